/*
 * Maps a stored boolean to one of two radio buttons. get is static, so other code reads the
 * setting with the same default of true.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.news.databinding.AppwidgetNewsViewFeatureAutoUpdateBinding;

/** Whether the hot lists update by themselves (auto_update true) or only when the refresh button is tapped. */
public class AutoUpdateFeature extends FeatureItem<AppwidgetNewsViewFeatureAutoUpdateBinding> {

    @Override
    public void setupView(ConfigStore store) {
        // The listener is detached during loadValue, so the initial check is not reported to
        // AutoUpdateRadioListener as a user change.
        binding.autoUpdateGroup.setOnCheckedChangeListener(null);
        loadValue(store);
        binding.autoUpdateGroup.setOnCheckedChangeListener(new AutoUpdateRadioListener(this));
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.autoUpdateGroup.check(get(store) ? R.id.auto_rb : R.id.click_rb);
    }

    public static boolean get(ConfigStore store) {
        return store.get("auto_update", boolean.class, true);
    }
}
