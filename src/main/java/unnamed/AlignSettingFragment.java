/*
 * Three-way choice feature whose stored value is the Gravity constant itself, so get returns a
 * value usable as gravity without any mapping.
 */
package unnamed;

import android.view.Gravity;

import com.example.raccoon.dialogwidget.R;

/** The text's alignment: left, centre or right, as a Gravity. */
public class AlignSettingFragment extends ChoiceFeature {
    public static final String KEY = "text_align";

    public AlignSettingFragment() {
        super(KEY, R.string.design_text_align, R.array.design_text_aligns, Gravity.LEFT,
                Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT);
    }

    public static int get(ConfigStore config) {
        // Falls back to LEFT when the key is unset, the same default the constructor gives.
        return config.get(KEY, int.class, Gravity.LEFT);
    }
}
