/*
 * Number feature with a default of 4 and a range of 2 to 6 columns; get reads it back with the
 * same default.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** How many app columns the quick start grid has. */
public class AppDrawerFeature extends NumberFeature {
    public static final String KEY = "app_columns";

    public AppDrawerFeature() {
        super(KEY, R.string.design_app_columns, null, 4, 2, 6);
    }

    public static int get(ConfigStore config) {
        return config.get(KEY, int.class, 4);
    }
}
