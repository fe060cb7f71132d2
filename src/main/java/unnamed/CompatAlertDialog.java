/*
 * Collects dialog settings in a public Params object. create then turns them into a
 * CompatAlertDialog, applying only the fields that were set, and show creates and displays in one
 * step. The negative and neutral buttons get no listener, so a click on them only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** An AlertDialog built by its Builder, whose params carry what the callers set. */
public class CompatAlertDialog extends AlertDialog {

    protected CompatAlertDialog(Context context) {
        super(context);
    }

    /** The values a Builder gives the dialog it creates. */
    public static class Params {
        public final Context mContext;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public CharSequence mNeutralButtonText;
        public View mView;
        /** The view is laid in without the dialog's own spacing around it. */
        public boolean mViewSpacingSpecified;

        /**
         * Code outside the package gets Params only through a Builder.
         */
        Params(Context context) {
            mContext = context;
        }
    }

    public static class Builder {
        public final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public CompatAlertDialog create() {
            // Each create builds a new dialog from the params as they are now, so later changes
            // affect only later dialogs.
            CompatAlertDialog dialog = new CompatAlertDialog(params.mContext);
            if (params.mMessage != null) {
                dialog.setMessage(params.mMessage);
            }
            if (params.mPositiveButtonText != null) {
                // Only the positive button carries a listener; a null text leaves that button out.
                dialog.setButton(BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                dialog.setButton(BUTTON_NEGATIVE, params.mNegativeButtonText, (OnClickListener) null);
            }
            if (params.mNeutralButtonText != null) {
                dialog.setButton(BUTTON_NEUTRAL, params.mNeutralButtonText, (OnClickListener) null);
            }
            if (params.mView != null && params.mViewSpacingSpecified) {
                // With mViewSpacingSpecified the view gets zero spacing on all four sides;
                // otherwise the platform's default spacing applies.
                dialog.setView(params.mView, 0, 0, 0, 0);
            } else if (params.mView != null) {
                dialog.setView(params.mView);
            }
            return dialog;
        }

        public CompatAlertDialog show() {
            CompatAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
