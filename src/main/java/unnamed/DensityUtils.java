/*
 * Converts dp values to pixels for the screen's display metrics.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Converts dp to pixels for the screen's density. */
public class DensityUtils {

    /**
     * For example, 16 dp at density 2.0 gives 32.0 px. The result is not rounded.
     */
    public static float dp(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float dpToPx(Context context, float dp) {
        return dp(dp, context.getResources());
    }
}
