/*
 * A click listener that opens the system's notification-listener access settings.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Opens the system's notification-access settings, where the notification box is let read notifications. */
public class EntryNotificationClickListener implements View.OnClickListener {
    public final NotificationOptionFragment fragment;

    public EntryNotificationClickListener(NotificationOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The intent is started from the fragment's context.
        fragment.getContext().startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
