/*
 * Shows the shared rationale dialog for Bluetooth permissions, passing the requested permissions
 * with a fixed title, confirm text and deny text.
 */
package unnamed;

import java.util.List;

/**
 * 蓝牙权限申请时的说明弹窗。
 */
public final class BluetoothPermissionRationale implements PermissionRationale {

    /**
     * Single shared instance. The class keeps no state.
     */
    public static final BluetoothPermissionRationale INSTANCE = new BluetoothPermissionRationale();

    @Override
    public void showPermissionDialog(RationaleDialog dialog, List permissions) {
        dialog.showDialog(
            permissions,
            "访问其他蓝牙设备权限",
            "去打开",
            "拒绝"
        );
    }
}
