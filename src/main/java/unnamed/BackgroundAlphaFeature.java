/*
 * Number feature on BackgroundViews.KEY_ALPHA, defaulting to fully opaque 255.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The background's alpha, 0 to 255. */
public class BackgroundAlphaFeature extends NumberFeature {

    public BackgroundAlphaFeature() {
        super(BackgroundViews.KEY_ALPHA, R.string.design_bg_alpha, null, 255, 0, 255);
    }

    public BackgroundAlphaFeature(boolean vip) {
        this();
        // The vip flag becomes the inherited locked state.
        locked = vip;
    }
}
