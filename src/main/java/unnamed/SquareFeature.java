/*
 * A toggle row that saves under android_square whether a widget keeps its content square. A static
 * reader returns the stored flag or the caller's default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether a widget keeps its content square. */
public class SquareFeature extends ToggleFeature {
    public static final String KEY = "android_square";

    public SquareFeature() {
        this(false, false);
    }

    /** square is the widget's default. */
    public SquareFeature(boolean vip, boolean square) {
        super(KEY, R.string.design_square, null, square);
        // When vip is set, the row is locked, so TabListFragment shows it disabled to users who
        // are not VIP.
        locked = vip;
    }

    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
