package unnamed;

import android.content.Context;

/** Screen density arithmetic. */
public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
