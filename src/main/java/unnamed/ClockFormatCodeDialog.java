/*
 * A dialog builder that, once constructed, already shows the clock format code table as its
 * message, with a close button that dismisses it.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;

public class ClockFormatCodeDialog extends CompatAlertDialog.Builder {
    public ClockFormatCodeDialog(Context context) {
        super(context);
        params.mMessage = params.mContext.getText(R.string.clock_format_code_table);
        params.mPositiveButtonText = params.mContext.getText(R.string.close);
        params.mPositiveButtonListener = DismissListener.INSTANCE;
        show();
    }
}
