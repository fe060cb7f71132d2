/*
 * Click handler that opens LyricsActivity, starting it through the host of the given LyricsParent
 * fragment with the fragment's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnezo.widget.sentence.activity.LyricsActivity;

public final class LyricsLaunchClickListener implements View.OnClickListener {
   public final LyricsParent parent;

   public LyricsLaunchClickListener(LyricsParent parent) {
      this.parent = parent;
   }

   @Override
   public final void onClick(View view) {
      // Used here as a BaseFragment; only its host and context are needed.
      BaseFragment fragment = this.parent;
      fragment.host.startActivity(new Intent(fragment.getContext(), LyricsActivity.class));
   }
}
