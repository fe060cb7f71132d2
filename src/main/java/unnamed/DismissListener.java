/*
 * A dialog button listener that only closes the dialog it was clicked in. Because it holds no
 * state, the single INSTANCE can be shared.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener INSTANCE = new DismissListener();

    public DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
