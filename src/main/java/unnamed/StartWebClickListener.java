package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

/** The launch type dialog's web option: asks for the address and stores startWeb://address. */
public final class StartWebClickListener implements View.OnClickListener {
    public final LaunchFeature feature;
    public final AlertDialog dialog;

    public StartWebClickListener(LaunchFeature feature, AlertDialog dialog) {
        this.feature = feature;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The launch type dialog is closed first, so only the input dialog stays on screen.
        dialog.dismiss();
        CommAlertDialog input = new CommAlertDialog(feature.getContext(), true);
        input.setTitle(R.string.launch_web);
        input.setInputVisible(true);
        input.binding.txtEt.setText("https://");
        input.setNegativeButton(R.string.cancel, (d, view) -> d.dialog.dismiss());
        input.setPositiveButton(R.string.save, (d, view) -> {
            String url = d.binding.txtEt.getText().toString().trim();
            if (url.isEmpty()) {
                ToastUtils.show("请输入网址", Toast.LENGTH_SHORT);
                return;
            }
            d.dialog.dismiss();
            feature.launch(feature.getKey(), "startWeb://" + url);
        });
        input.dialog.show();
    }
}
