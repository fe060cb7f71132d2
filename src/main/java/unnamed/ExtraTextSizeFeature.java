/*
 * A number row for the year label's size, stored under KEY.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The text size of a calendar's year label, in dp. */
public class ExtraTextSizeFeature extends NumberFeature {
    public static final String KEY = "extra_text_size";

    public ExtraTextSizeFeature() {
        // Default 8, range 6 to 20, with no title override.
        super(KEY, R.string.design_extra_text_size, null, 8, 6, 20);
    }

    /**
     * Gives defaultValue when the size is unset.
     */
    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
