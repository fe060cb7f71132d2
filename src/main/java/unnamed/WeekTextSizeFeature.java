/*
 * Sets up a number row for week_text_size and a static read of it that takes the caller's default
 * when nothing is saved.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The text size of a calendar's weekday labels, in dp. */
public class WeekTextSizeFeature extends NumberFeature {
    public static final String KEY = "week_text_size";

    public WeekTextSizeFeature() {
        super(KEY, R.string.design_week_text_size, null, 11, 6, 24);
    }

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
