/*
 * Click handler that closes a dialog and opens the app list screen for a result. The picked app
 * comes back through an AppPickCallback bound to the same LaunchFeature.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.jalnezo.comm.widget.global.activity.AppListActivity;

import java.util.Objects;

public final class AppPickClickListener implements View.OnClickListener {
   public final LaunchFeature host;
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      LaunchFeature feature = this.host;
      AlertDialog dialog = this.dialog;
      Objects.requireNonNull(feature);
      // The dialog is dismissed first, so it is closed before the app list screen opens.
      dialog.dismiss();
      Intent intent = new Intent(feature.getContext(), AppListActivity.class);
      // The activity is started through the feature's host. The AppPickCallback holds the feature
      // and receives the result.
      feature.host.startForResult(intent, new AppPickCallback(feature));
   }

   public AppPickClickListener(LaunchFeature host, AlertDialog dialog) {
      this.host = host;
      this.dialog = dialog;
   }
}
