/*
 * Number feature under bg_blur, 0 to 25, default 0; BackgroundViews.blur treats 0 as no blur and
 * returns the picture as is.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** How much the background picture is blurred, 0 (sharp) to 25. */
public class BackgroundBlurFeature extends NumberFeature {
    public static final String KEY = "bg_blur";

    public BackgroundBlurFeature() {
        super(KEY, R.string.design_bg_blur, null, 0, 0, 25);
    }

    public static int get(ConfigStore config) {
        return config.get(KEY, int.class, 0);
    }
}
