/*
 * Takes the hosting WidgetScreenActivity in onAttach and builds its whole view in code as a single
 * button; the button's click goes to an OpenQuadrantEditListener given this fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.activity.WidgetScreenActivity;

/** The to-do widget's quadrant part: a button that opens the quadrant editor for this widget. */
public class QuadrantWidgetFragment extends BaseFragment {
    public WidgetScreenActivity activity;
    public Button editBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (WidgetScreenActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment is attached by now, so getContext is not null here.
        editBtn = new Button(getContext());
        editBtn.setText(R.string.todo_quadrant_edit);
        editBtn.setOnClickListener(new OpenQuadrantEditListener(this));
        return editBtn;
    }
}
