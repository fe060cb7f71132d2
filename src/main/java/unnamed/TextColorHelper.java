/*
 * Reads the font_color int. getTextColor picks its fallback from the style's night flag, while get
 * leaves the fallback to the caller.
 */
package unnamed;

import android.graphics.Color;

/** A widget's font colour: the stored one, else white at night and black by day. */
public class TextColorHelper {
    public static final String KEY = "font_color";

    public static int getTextColor(StyleContext style) {
        return style.config.get(KEY, int.class, style.night ? Color.WHITE : Color.BLACK);
    }

    /** The stored font colour, else defaultColor. */
    public static int get(ConfigStore config, int defaultColor) {
        return config.get(KEY, int.class, defaultColor);
    }
}
