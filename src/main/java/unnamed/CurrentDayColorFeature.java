/*
 * A colour row for today's mark, stored as a colour key and a separate alpha key.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The colour, with its alpha, that a calendar marks today with. */
public class CurrentDayColorFeature extends ColorOptionFeature {
    public static final String KEY = "current_day_color";
    public static final String KEY_ALPHA = "current_day_color_alpha";

    public CurrentDayColorFeature() {
        super(R.string.design_current_day_color, 0xFF1E88E5, KEY);
    }

    /**
     * Each part falls back to its own default on its own, e.g. a stored colour with no stored
     * alpha is combined with defaultAlpha.
     */
    public static int get(ConfigStore config, int defaultColor, int defaultAlpha) {
        return ColorHelper.withAlpha(config.get(KEY, int.class, defaultColor),
                config.get(KEY_ALPHA, int.class, defaultAlpha));
    }
}
