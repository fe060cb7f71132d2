/*
 * Maps a checked radio id to its index in gravityValues and saves that index as square_gravity,
 * but only when it differs from the stored value. If the feature requires VIP and the user is not
 * VIP, it re-runs initView instead to restore the previous state.
 */
package unnamed;

import android.widget.RadioGroup;

public final class SquareGravityListener implements RadioGroup.OnCheckedChangeListener {

    public final SquareGravityFeature view;
    public final ConfigStore prefs;

    public SquareGravityListener(SquareGravityFeature view, ConfigStore prefs) {
        this.view = view;
        this.prefs = prefs;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        SquareGravityFeature squareGravityFeature = view;
        // 会员守卫
        if (squareGravityFeature.vipRequired && !VipChecker.isVip(squareGravityFeature.getContext())) {
            squareGravityFeature.initView(squareGravityFeature.getPrefs());
            return;
        }
        // Example: with gravityValues = {a, b, c}, checking b while 0 is stored saves 1, and
        // checking b while 1 is stored saves nothing.
        for (int i = 0; i < squareGravityFeature.gravityValues.length; i++) {
            if (squareGravityFeature.gravityValues[i] == checkedId) {
                Integer oldValue = prefs.getValue("square_gravity", int.class, squareGravityFeature.defaultGravity);
                if (oldValue != i) {
                    squareGravityFeature.saveValue("square_gravity", i);
                    return;
                }
            }
        }
    }
}
