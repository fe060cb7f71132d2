/*
 * Wires the notification option view's entry button and clear button to listeners that hold this
 * feature; the passed config store is not read.
 */
package unnamed;

import com.jalnezo.widget.notification.box.databinding.AppwidgetNotificationBoxViewFeatureNotificationOptionBinding;

public class NotificationOptionFragment extends FeatureItem<AppwidgetNotificationBoxViewFeatureNotificationOptionBinding> {

    @Override
    public void bindOptions(ConfigStore configStore) {
        this.binding.entryNotificationBtn.setOnClickListener(new EntryNotificationClickListener(this));
        this.binding.clearBtn.setOnClickListener(new ClearNotificationClickListener(this));
    }
}
