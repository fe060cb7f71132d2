/*
 * Shows on a design row whether BLUETOOTH_CONNECT is granted, and wires the grant button to a
 * click listener that is handed this row.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBluetoothPermissionBinding;

/** A design row that shows whether the app may talk to Bluetooth devices and asks for it. */
public class BluetoothPermissionHost extends FeatureItem<CommViewFeatureBluetoothPermissionBinding> {
    public static final String PERMISSION = "android.permission.BLUETOOTH_CONNECT";
    /** The activity that asks. */
    public Activity host;

    @Override
    public void setupView(ConfigStore store) {
        // The row's context must be an activity; host is set before the loadValue call below,
        // which reads it.
        host = (Activity) getContext();
        binding.grantBtn.setOnClickListener(new BluetoothPermissionClickListener(this));
        loadValue(store);
    }

    @Override
    public void loadValue(ConfigStore store) {
        // Reads the live grant state on each call, so calling loadValue again after a request
        // refreshes the label.
        boolean granted = host.checkSelfPermission(PERMISSION) == PackageManager.PERMISSION_GRANTED;
        binding.statusTv.setText(granted ? R.string.bluetooth_permission_granted : R.string.bluetooth_permission_denied);
    }
}
