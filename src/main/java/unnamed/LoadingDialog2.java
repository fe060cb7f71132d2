package unnamed;

import android.app.Dialog;
import android.content.Context;

/** LoadingDialog under the second name some callers use; `dialog` and `alertDialog` are its dialog. */
public class LoadingDialog2 extends LoadingDialog {
    public final Dialog dialog = progressDialog, alertDialog = progressDialog;

    public LoadingDialog2(Context context) {
        super(context);
    }
}
