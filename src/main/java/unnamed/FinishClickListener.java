/*
 * Click handler that finishes the given AppListActivity on any click of the view it is attached
 * to.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.activity.AppListActivity;

public final class FinishClickListener implements View.OnClickListener {
   public final AppListActivity activity;

   public FinishClickListener(AppListActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
