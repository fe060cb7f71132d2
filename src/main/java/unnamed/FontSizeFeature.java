/*
 * A number row for the font size in dp, stored under KEY, with defaults and range given by its
 * constructors.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The font size in dp, from min to max. */
public class FontSizeFeature extends NumberFeature {
    public static final String KEY = "font_size";

    public FontSizeFeature() {
        // Default 14, range 8 to 30.
        this(14, 8, 30);
    }

    public FontSizeFeature(int defaultValue, int min, int max) {
        this(defaultValue, min, max, null);
    }

    public FontSizeFeature(int defaultValue, int min, int max, String title) {
        // A null title means the string resource is used.
        super(KEY, R.string.design_font_size, title, defaultValue, min, max);
    }

    public FontSizeFeature(boolean vip, int defaultValue, int min, int max) {
        this(defaultValue, min, max);
        // vip true locks the row, as with the other vip constructors.
        locked = vip;
    }

    public static int get(ConfigStore config, int defaultValue) {
        // Gives defaultValue when unset.
        return config.get(KEY, int.class, defaultValue);
    }
}
