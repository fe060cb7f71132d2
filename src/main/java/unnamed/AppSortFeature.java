/*
 * Two-value choice with a default of 0; get uses the same fallback, so an unset key reads as the
 * order of choice.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The order of the quick start apps: 0 as chosen, 1 by name. */
public class AppSortFeature extends ChoiceFeature {
    public static final String KEY = "app_sort";

    public AppSortFeature() {
        super(KEY, R.string.design_app_sort, R.array.design_app_sorts, 0, 0, 1);
    }

    public static int get(ConfigStore config) {
        return config.get(KEY, int.class, 0);
    }
}
