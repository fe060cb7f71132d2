/*
 * A switch row that keeps one boolean under its key. loadValue sets the switch from the store, and
 * the change listener saves only when the new state differs from what the config already holds.
 * The (vip, title, default) constructor uses the shared key boolean_1 with no title resource, and
 * the static get reads that shared key.
 */
package unnamed;

import com.jalnezo.comm.widget.global.databinding.CommViewFeatureToggleBinding;

/** A row with a switch that saves its state under its key; by title alone, under "boolean_1". */
public class ToggleFeature extends FeatureItem<CommViewFeatureToggleBinding> {
    public static final String KEY = "boolean_1";
    public final String key;
    public final int titleRes;
    public final String title;
    public final boolean defaultValue;

    public ToggleFeature(boolean vip, String title, boolean defaultValue) {
        this(KEY, 0, title, defaultValue);
        // Set after this(...), since the delegating call has to come first in a constructor.
        locked = vip;
    }

    public ToggleFeature(String key, int titleRes, String title, boolean defaultValue) {
        this.key = key;
        this.titleRes = titleRes;
        this.title = title;
        this.defaultValue = defaultValue;
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(titleOf(title, titleRes));
        binding.toggleSwitch.setOnCheckedChangeListener((button, checked) -> {
            // This check keeps the setChecked in loadValue from saving back the value it just
            // read.
            if (checked != getConfig().get(key, boolean.class, defaultValue)) {
                saveValue(key, checked);
            }
        });
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.toggleSwitch.setChecked(store.get(key, boolean.class, defaultValue));
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
