/*
 * Toggle that defaults to false on the design screen, while get lets each caller choose the
 * fallback used when the key is unset.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether the quick start grid hides the app names. */
public class AppHideFeature extends ToggleFeature {
    public static final String KEY = "app_hide_label";

    public AppHideFeature() {
        super(KEY, R.string.design_app_hide_label, null, false);
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
