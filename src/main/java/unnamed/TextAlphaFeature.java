/*
 * A number row for text alpha under text_alpha, built with 255, 0 and 255. The static reader
 * returns the stored alpha or the caller's default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The text alpha (0-255) of a widget. */
public class TextAlphaFeature extends NumberFeature {
    public static final String KEY = "text_alpha";

    public TextAlphaFeature() {
        super(KEY, R.string.design_text_alpha, null, 255, 0, 255);
    }

    public static int get(ConfigStore config, int defaultValue) {
        return config.get(KEY, int.class, defaultValue);
    }
}
