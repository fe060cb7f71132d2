/*
 * A choice row for the font style, stored as a Typeface style int.
 */
package unnamed;

import android.graphics.Typeface;

import com.example.raccoon.dialogwidget.R;

/** The font style: normal, bold, italic or both, as a Typeface style. */
public class FontOptionFeature extends ChoiceFeature {
    public static final String KEY = "font_style";

    public FontOptionFeature() {
        this(false);
    }

    public FontOptionFeature(boolean vip) {
        // Key, title, labels and default NORMAL, followed by the four stored styles.
        super(KEY, R.string.design_font_style, R.array.design_font_styles, Typeface.NORMAL,
                Typeface.NORMAL, Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC);
        // vip true makes this a locked row.
        locked = vip;
    }

    public static int get(ConfigStore config) {
        // Gives NORMAL when unset.
        return config.get(KEY, int.class, Typeface.NORMAL);
    }
}
