/*
 * Wraps the given permission names in a fixed-size list bound to the host activity; nothing is
 * checked or asked until setCallback is called on the returned task.
 */
package unnamed;

import android.app.Activity;

import java.util.Arrays;

/** Starts permission requests from an activity. */
public class PermissionRequester {
    public final Activity host;

    public PermissionRequester(Activity host) {
        this.host = host;
    }

    /** The task of asking for these permissions; it starts when it is given its callback. */
    public PermissionTask request(String... permissions) {
        return new PermissionTask(host, Arrays.asList(permissions));
    }
}
