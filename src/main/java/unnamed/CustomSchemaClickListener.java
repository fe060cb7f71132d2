/*
 * A launch-type option that opens the custom-scheme picking screen, using the
 * ScreenPickClickListener flow.
 */
package unnamed;

import android.app.AlertDialog;

import com.jalnezo.comm.widget.global.activity.scheme.CustomSchemeActivity;

/** The launch type dialog's custom scheme option. */
public final class CustomSchemaClickListener extends ScreenPickClickListener {
    public CustomSchemaClickListener(LaunchFeature feature, AlertDialog dialog) {
        // The base class is given the activity class to start for the pick.
        super(feature, dialog, CustomSchemeActivity.class);
    }
}
