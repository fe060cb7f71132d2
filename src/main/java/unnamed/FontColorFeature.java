/*
 * A colour row that stores under TextColorHelper's key, with default opaque black.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The font colour that TextColorHelper reads. */
public class FontColorFeature extends ColorOptionFeature {

    public FontColorFeature() {
        super(R.string.design_font_color, 0xFF000000, TextColorHelper.KEY);
    }
}
