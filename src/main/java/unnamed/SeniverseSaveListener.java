/*
 * Save handler for the key dialog. It writes through the owner so that its saveValue override runs
 * too.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

/** Saves the typed key and closes the dialog. */
public class SeniverseSaveListener implements CommAlertDialog.OnButtonClickListener {
    public final SeniverseKeyOwner owner;

    public SeniverseSaveListener(SeniverseKeyOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View view) {
        // trim drops surrounding spaces; an empty field is still saved.
        owner.saveValue("weather_seniverse_key", dialog.binding.txtEt.getText().toString().trim());
        dialog.dialog.dismiss();
    }
}
