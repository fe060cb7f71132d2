/*
 * PermissionTask calls this with the not-yet-granted permissions before asking the system, when a
 * rationale is set.
 */
package unnamed;

import java.util.List;

/** Explains, in a RationaleDialog, why the permissions are asked for before the system asks. */
public interface PermissionRationale {
    void showPermissionDialog(RationaleDialog dialog, List permissions);
}
