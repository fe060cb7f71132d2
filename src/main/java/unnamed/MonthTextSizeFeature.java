/*
 * A NumberFeature row saved under month_text_size, default 18, with a seek bar from 10 to 36; get
 * reads the saved value or the caller's default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The text size of a calendar's month title, in dp. */
public class MonthTextSizeFeature extends NumberFeature {
    public static final String KEY = "month_text_size";

    public MonthTextSizeFeature() {
        // A null title leaves the row's label to titleRes.
        super(KEY, R.string.design_month_text_size, null, 18, 10, 36);
    }

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
