/*
 * Adds its two settings on top of what BackgroundDesign sets up, when initTools runs.
 */
package com.jalnezo.widget.system.panel;

import unnamed.BackgroundDesign;
import unnamed.BluetoothPermissionHost;
import unnamed.BrandPanelFragment;

/** The network-stats panel's design: background, the panel's background kind and the Bluetooth permission. */
public class SystemPanelDesign extends BackgroundDesign {

    @Override
    public void initTools() {
        addSettings(new BrandPanelFragment(), new BluetoothPermissionHost());
    }
}
