/*
 * Click handler that forwards a view click to a CommAlertDialogFix button callback. It always
 * reports the dialog's first button as the clicked view, whichever view was actually clicked.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialogFix;

public final class FixDialogClickListener implements View.OnClickListener {
   public final CommAlertDialogFix fix;
   public final CommAlertDialogFix.OnButtonClickListener callback;

   @Override
   public final void onClick(View view) {
      this.callback.onClick(fix, fix.binding.firstBtn);
   }

   public FixDialogClickListener(CommAlertDialogFix fix, CommAlertDialogFix.OnButtonClickListener callback) {
      this.fix = fix;
      this.callback = callback;
   }
}
