/*
 * Acts as a notification listener. For each posted notification it joins the title and the text,
 * scans every placed widget, and passes the line to each notification box, which stores it and
 * redraws.
 */
package com.jalnezo.widget.notification.box;

import android.app.Notification;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import unnamed.RemoteViewsHost;

/** With notification access granted, hands each posted notification's title and text to the placed boxes. */
public class NotificationBoxService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;
        // A missing title or text reads as empty, so "null" never shows. The trim then removes the
        // space left over when one part is empty.
        String text = extras.getCharSequence(Notification.EXTRA_TITLE, "") + " " + extras.getCharSequence(Notification.EXTRA_TEXT, "");
        for (int appWidgetId : AppWidgetCenter.instance.placedIds()) {
            RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
            if (host instanceof NotificationBoxWidget) {
                ((NotificationBoxWidget) host).add(text.trim());
            }
        }
    }
}
