/*
 * Lets the user anchor an element at the top-left, the centre or the bottom-right, stored under
 * the "android_square_gravity" key. The constructors and readGravity reject any other default
 * through validateGravity. setupView picks the VIP or the normal title, restores the stored value
 * while the toggle group has no listener, and then attaches a GravityCheckedListener. loadValue
 * also shows or hides the whole row according to FeatureVisibility.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureAndroidSquareGravityBinding;

public class GravityFeature extends FeatureItem<CommViewFeatureAndroidSquareGravityBinding> {

    /**
     * The fallback used when the key is missing. Only the three values accepted by validateGravity
     * are allowed.
     */
    public int gravity = Gravity.CENTER;
    public boolean vip;
    public boolean visible = true;

    public GravityFeature() {
    }

    public GravityFeature(int gravity) {
        this.gravity = gravity;
        // The value is assigned first, but an invalid one throws a RuntimeException, so no
        // instance is returned.
        validateGravity(gravity);
    }

    public GravityFeature(boolean vip, boolean visible, int gravity) {
        this.vip = vip;
        this.gravity = gravity;
        validateGravity(gravity);
        this.visible = visible;
    }

    @Override
    public void loadValue(ConfigStore store) {
        int gravity = store.get("android_square_gravity", int.class, this.gravity);
        // Gravity constants are bit flags, so each corner is compared as an OR of two flags. Any
        // other stored value, including an unexpected one, checks the centre button.
        if (gravity == (Gravity.LEFT | Gravity.TOP)) {
            binding.androidSquareGravityToggleGroup.check(R.id.android_top_let_rb);
        } else if (gravity == (Gravity.RIGHT | Gravity.BOTTOM)) {
            binding.androidSquareGravityToggleGroup.check(R.id.android_bottom_right_rb);
        } else {
            binding.androidSquareGravityToggleGroup.check(R.id.android_center_rb);
        }
        // initial visibility
        binding.getRoot().setVisibility(FeatureVisibility.isVisible(store, visible) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupView(ConfigStore store) {
        if (vip) {
            binding.featureTitleTvVip.setVisibility(View.VISIBLE);
            binding.featureTitleTvNormal.setVisibility(View.GONE);
        } else {
            binding.featureTitleTvVip.setVisibility(View.GONE);
            binding.featureTitleTvNormal.setVisibility(View.VISIBLE);
        }

        // 先取消上一次 View 中存在的监听
        binding.androidSquareGravityToggleGroup.setOnCheckedChangeListener(null);
        loadValue(store);
        binding.androidSquareGravityToggleGroup.setOnCheckedChangeListener(new GravityCheckedListener(this));
    }

    /**
     * Accepts exactly CENTER, LEFT|TOP and RIGHT|BOTTOM. For example, Gravity.LEFT on its own
     * throws.
     */
    public static void validateGravity(int gravity) {
        if (gravity != Gravity.CENTER
                && gravity != (Gravity.LEFT | Gravity.TOP)
                && gravity != (Gravity.RIGHT | Gravity.BOTTOM)) {
            throw new RuntimeException("gravity value invalid");
        }
    }

    /**
     * Only the default is validated; a value already in the store is returned as it was stored.
     */
    public static int readGravity(ConfigStore configStore, int defGravity) {
        validateGravity(defGravity);
        return configStore.get("android_square_gravity", int.class, defGravity);
    }

}
