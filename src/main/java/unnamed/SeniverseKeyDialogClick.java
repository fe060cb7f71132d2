/*
 * Opens an input dialog for the Seniverse weather key. Cancel and done go to listeners built on
 * the same owner, and once the dialog is shown, its text field is pre-filled with the stored
 * weather_seniverse_key, or an empty string if none is stored.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

public final class SeniverseKeyDialogClick implements View.OnClickListener {

    public final SeniverseKeyOwner owner;

    public SeniverseKeyDialogClick(SeniverseKeyOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SeniverseKeyOwner weatherFeature = this.owner;
        CommAlertDialog alertDialog = new CommAlertDialog(weatherFeature.getContext(), false);
        alertDialog.setTitle(R.string.input_pri_key);
        alertDialog.setInputVisible(true);
        alertDialog.setNegativeText(R.string.cancel);
        alertDialog.setNegativeListener(new SeniverseCancelListener(weatherFeature));
        alertDialog.setPositiveText(R.string.done);
        // 保存监听器
        alertDialog.setPositiveListener(new SeniverseSaveListener(weatherFeature));

        // The dialog is shown first, and its input field is filled in afterwards from the host's
        // config.
        alertDialog.dialog.show();
        ConfigStore config = weatherFeature.host.config;
        alertDialog.binding.txtEt.setText(config.getString("weather_seniverse_key", ""));
    }
}
