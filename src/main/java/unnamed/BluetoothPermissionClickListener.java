/*
 * On click, starts a permission request for BluetoothPermissionHost.PERMISSION from the host's
 * stored host object, attaching a rationale and a callback that reports the result back to the
 * same permissionHost.
 */
package unnamed;

import android.view.View;

public final class BluetoothPermissionClickListener implements View.OnClickListener {
    public final BluetoothPermissionHost permissionHost;

    public BluetoothPermissionClickListener(BluetoothPermissionHost permissionHost) {
        this.permissionHost = permissionHost;
    }

    @Override
    public final void onClick(View view) {
        PermissionRequester requester = new PermissionRequester(permissionHost.host);
        PermissionTask task = requester.request(BluetoothPermissionHost.PERMISSION);
        task.rationale = BluetoothPermissionRationale.INSTANCE;
        task.setCallback(new BluetoothPermissionResult(permissionHost));
    }
}
