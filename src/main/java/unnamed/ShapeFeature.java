/*
 * Choice setting stored as a boolean under bg_rounded, with a static reader so other code can get
 * it without an instance.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The background's shape: rounded corners or right angles. BackgroundViews reads it. */
public class ShapeFeature extends ChoiceFeature {
    public static final String KEY = "bg_rounded";

    public ShapeFeature() {
        // The no-argument form is not locked and rounded by default.
        this(false, true);
    }

    /** rounded is the widget's default. */
    public ShapeFeature(boolean vip, boolean rounded) {
        super(KEY, R.string.design_shape, R.array.design_shapes, rounded, true, false);
        locked = vip;
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
