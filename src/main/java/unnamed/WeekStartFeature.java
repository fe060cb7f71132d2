/*
 * Shows a switch for week_start_monday, off by default; the static get lets a widget read that key
 * with its own default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether a calendar's week starts on Monday. */
public class WeekStartFeature extends ToggleFeature {
    public static final String KEY = "week_start_monday";

    public WeekStartFeature() {
        super(KEY, R.string.design_week_start_monday, null, false);
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
