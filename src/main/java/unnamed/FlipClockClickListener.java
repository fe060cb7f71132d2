/*
 * A launch-type option that stores the flip-clock action.
 */
package unnamed;

import android.app.AlertDialog;

/** The launch type dialog's option of the flip clock. */
public final class FlipClockClickListener extends ActionClickListener {
    public FlipClockClickListener(LaunchFeature feature, AlertDialog dialog) {
        // DisplayUtils.launch opens FlipClockActivity for this prefix.
        super(feature, dialog, "flipClock://open");
    }
}
