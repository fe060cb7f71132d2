/*
 * A choice row storing the head picture's shape as 0 or 1.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The head picture's shape: 0 round, 1 square. */
public class HeadStyleFragment extends ChoiceFeature {
    public static final String KEY = "head_style";

    public HeadStyleFragment() {
        // Default 0, with choices 0 and 1.
        super(KEY, R.string.design_head_style, R.array.design_head_styles, 0, 0, 1);
    }

    /**
     * Gives 0 when unset.
     */
    public static int get(ConfigStore config) {
        return config.get(KEY, int.class, 0);
    }
}
