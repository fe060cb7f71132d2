/*
 * Dialog button listener that clears shortcuts for the owner's context through ShortcutResolver
 * and then dismisses the dialog's underlying window.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class DismissAfterActionListener implements CommAlertDialog.OnButtonClickListener {

    public final FeatureItem<?> owner;

    public DismissAfterActionListener(FeatureItem<?> owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(CommAlertDialog dialog, View v) {
        ShortcutResolver.clearShortcuts(owner.getContext());
        // Dismissal runs after clearing, so if clearShortcuts throws, the dialog stays open.
        dialog.dialog.dismiss();
    }
}
