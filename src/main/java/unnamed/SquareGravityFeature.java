/*
 * Shows three radio buttons and keeps the choice as a single index into both GRAVITIES and
 * gravityValues, so the two arrays must keep the same order. initView first checks the stored
 * button, then hides the row when it depends on squareness that is off, and only after that
 * attaches the saving listener. loadValue reruns initView, so any later change to the store
 * refreshes both the checked button and the visibility.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureSquareGravityBinding;

/**
 * Where a widget's content sits: top-left, centre or bottom-right, stored as the index into
 * GRAVITIES under "square_gravity" (SquareGravityListener saves it).
 */
public class SquareGravityFeature extends FeatureItem<CommViewFeatureSquareGravityBinding> {
    public static final String KEY = "square_gravity";
    public static final int[] GRAVITIES = {Gravity.LEFT | Gravity.TOP, Gravity.CENTER, Gravity.RIGHT | Gravity.BOTTOM};
    /** The radio button of each index. */
    public final int[] gravityValues = {R.id.square_top_left_rb, R.id.square_center_rb, R.id.square_bottom_right_rb};
    /**
     * Index 1, the centre, which is also the default getGravity uses.
     */
    public final int defaultGravity = 1;
    public final boolean vipRequired;
    /** When set, the row shows only while the widget keeps its content square. */
    public final boolean followsSquare;

    public SquareGravityFeature() {
        this(false, false);
    }

    public SquareGravityFeature(boolean vipRequired, boolean followsSquare) {
        this.vipRequired = vipRequired;
        this.followsSquare = followsSquare;
    }

    public static int getGravity(ConfigStore config) {
        // Maps the stored index to a Gravity value, for example 2 gives RIGHT | BOTTOM. The stored
        // index must be 0 to 2.
        return GRAVITIES[config.get(KEY, int.class, 1)];
    }

    @Override
    public void initView(ConfigStore store) {
        // The listener is detached first so that checking the stored button does not save the same
        // value back.
        binding.squareGravityGroup.setOnCheckedChangeListener(null);
        binding.squareGravityGroup.check(gravityValues[store.get(KEY, int.class, defaultGravity)]);
        // Visible unless followsSquare is set and the square flag is off. An unset square flag
        // counts as off here.
        binding.getRoot().setVisibility(!followsSquare || SquareFeature.get(store, false) ? View.VISIBLE : View.GONE);
        binding.squareGravityGroup.setOnCheckedChangeListener(new SquareGravityListener(this, store));
    }

    @Override
    public void loadValue(ConfigStore store) {
        initView(store);
    }
}
