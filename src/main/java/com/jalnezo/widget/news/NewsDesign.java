/*
 * Builds the hot-list widget's settings page on the background design by adding, in this order,
 * list selection, auto update and RSS subscriptions.
 */
package com.jalnezo.widget.news;

import unnamed.AutoUpdateFeature;
import unnamed.BackgroundDesign;
import unnamed.RssSubFragment;

/** The hot-list widget's design: background, which lists show, how they update, and the RSS subscriptions. */
public class NewsDesign extends BackgroundDesign {

    @Override
    public void initTools() {
        addSettings(new HotStyleFeature(), new AutoUpdateFeature(), new RssSubFragment());
    }
}
