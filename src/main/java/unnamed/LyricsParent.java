/*
 * Fragment whose whole view is one button built in code; a click goes to LyricsLaunchClickListener
 * with this fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.raccoon.dialogwidget.R;

/** The sentence design's lyrics part: a button that opens the lyrics screen. */
public class LyricsParent extends BaseFragment {
    public Button launchBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContext() is only valid while the fragment is attached, as it is during onCreateView.
        launchBtn = new Button(getContext());
        launchBtn.setText(R.string.lyrics_title);
        launchBtn.setOnClickListener(new LyricsLaunchClickListener(this));
        return launchBtn;
    }
}
