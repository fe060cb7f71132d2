/*
 * Dialog button handler that checks whether the stored scheme can be handled on this device and
 * shows a failure toast if not. When the check passes, it does nothing further.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.activity.scheme.CustomSchemeActivity;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Objects;

public class SchemeCheckDialogListener implements CommAlertDialog.OnClickListener {
    public final CustomSchemeActivity activity;
    public final SchemeConfig.SchemeInfo info;

    public SchemeCheckDialogListener(CustomSchemeActivity activity, SchemeConfig.SchemeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(CommAlertDialog alert, View view) {
        CustomSchemeActivity activity = this.activity;
        // Fails with NullPointerException if the listener was built with a null activity.
        Objects.requireNonNull(activity);
        if (!SchemeUtils.canHandleScheme(activity, info.scheme)) {
            ToastUtils.showMessage("失败，请检查Scheme是否填写正确或是否安装了相应的APP", Toast.LENGTH_SHORT);
        }
    }
}
