/*
 * Adds the notification options tool to the background design's settings, forming the notification
 * box's settings page.
 */
package com.jalnezo.widget.notification.box;

import unnamed.BackgroundDesign;
import unnamed.NotificationOptionFragment;

/** The notification box's design: background, notification access and clearing. */
public class NotificationBoxDesign extends BackgroundDesign {

    @Override
    public void initTools() {
        addSettings(new NotificationOptionFragment());
    }
}
