/*
 * A dialog button handler that builds a URI from a configured scheme and its params and tries to
 * open it from the fragment's context.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;
import com.xxxlin.core.utils.ToastUtils;

public class OpenSchemeClickListener implements CommAlertDialog.OnButtonClickListener {

    public final AlipayMiniAppFragment owner;
    public final SchemeConfig.SchemeInfo target;

    public OpenSchemeClickListener(AlipayMiniAppFragment owner, SchemeConfig.SchemeInfo target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        boolean isOpen = ActivityUtils.openUrl(owner.getContext(),
                DisplayUtils.buildUri(target.scheme, target.params), null);
        // A false result covers both a malformed scheme and no app installed to handle it, and the
        // toast asks the user to check both.
        if (!isOpen) {
            ToastUtils.show("失败，请检查Scheme是否填写正确或是否安装了相应的APP", Toast.LENGTH_SHORT);
        }
    }
}
