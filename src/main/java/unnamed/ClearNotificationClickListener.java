/*
 * On any click, saves null under the notification box widget's key through the owning options
 * fragment.
 */
package unnamed;

import android.view.View;

import com.jalnezo.widget.notification.box.NotificationBoxWidget;

/** Empties the notification box's stored notifications. */
public class ClearNotificationClickListener implements View.OnClickListener {
    public final NotificationOptionFragment fragment;

    public ClearNotificationClickListener(NotificationOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveValue(NotificationBoxWidget.KEY, null);
    }
}
