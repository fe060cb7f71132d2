/*
 * A toggle row for the calendar highlight, default on.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** Whether a calendar highlights today. */
public class HighlightFeature extends ToggleFeature {
    public static final String KEY = "calendar_highlight";

    public HighlightFeature() {
        super(KEY, R.string.design_highlight, null, true);
    }

    /**
     * Gives defaultValue when unset.
     */
    public static boolean get(ConfigStore config, boolean defaultValue) {
        return config.get(KEY, boolean.class, defaultValue);
    }
}
