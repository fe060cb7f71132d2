/*
 * PermissionTask calls this with the subset denied for good after a system request.
 */
package unnamed;

import java.util.List;

/** Shows, in a PermissionDialog, the permissions that the user has denied for good. */
public interface PermissionCallback {
    void showPermissionDenied(PermissionDialog dialog, List permissions);
}
