/*
 * Builds and at once shows a titleless dialog that holds a CircleLoading view inside a vertical
 * layout padded by 24 dp converted to pixels. Constructing the object is what shows it, so callers
 * make one instance for each loading period and call dismiss when done. dismiss first checks
 * isShowing, so repeated calls have no effect.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;

import com.xxxlin.core.widget.loading.CircleLoading;

public class LoadingDialog {

    public Dialog progressDialog = null;

    public LoadingDialog(Context context) {
        int padding = (int) DensityUtils.dp(24f, context.getResources());
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(padding, padding, padding, padding);

        CircleLoading circleLoading = new CircleLoading(context);
        contentLayout.addView(circleLoading);

        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(contentLayout);
        // Only touches outside are blocked; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismiss() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
