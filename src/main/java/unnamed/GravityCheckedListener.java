/*
 * Saves the radio choice of square gravity as a Gravity int.
 */
package unnamed;

import android.view.Gravity;
import android.widget.RadioGroup;

import com.example.raccoon.dialogwidget.R;

/** Saves the square gravity that the user checks. */
public class GravityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    private final GravityFeature feature;

    public GravityCheckedListener(GravityFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the two corner buttons counts as CENTER.
        int gravity = Gravity.CENTER;
        if (checkedId == R.id.android_top_let_rb) {
            // LEFT | TOP for the top-left button, RIGHT | BOTTOM for the bottom-right one.
            gravity = Gravity.LEFT | Gravity.TOP;
        } else if (checkedId == R.id.android_bottom_right_rb) {
            gravity = Gravity.RIGHT | Gravity.BOTTOM;
        }
        // Saved under the literal key "android_square_gravity".
        feature.saveValue("android_square_gravity", gravity);
    }
}
