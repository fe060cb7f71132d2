package com.jalnezo.widget.system.panel;

import unnamed.BackgroundDesign;
import unnamed.BrandPanelFragment;

/** The network-stats panel's design: background and the panel's background kind. */
public class SystemPanelDesign extends BackgroundDesign {

    @Override
    public void initTools() {
        addSettings(new BrandPanelFragment());
    }
}
