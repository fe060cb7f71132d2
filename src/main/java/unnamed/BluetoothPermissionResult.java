/*
 * Refreshes the Bluetooth row's status from the live grant state once a request ends, ignoring the
 * granted and denied lists it is given.
 */
package unnamed;

import java.util.List;

/** The outcome of the Bluetooth permission request, shown on its row. */
public final class BluetoothPermissionResult implements PermissionTask.ResultCallback {
    public final BluetoothPermissionHost permissionHost;

    public BluetoothPermissionResult(BluetoothPermissionHost permissionHost) {
        this.permissionHost = permissionHost;
    }

    @Override
    public void onResult(boolean allGranted, List<String> granted, List<String> denied) {
        permissionHost.loadValue(permissionHost.getConfig());
    }
}
