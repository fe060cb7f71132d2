/*
 * Offers a single static hook that takes a feature item and the AdapterView it belongs to.
 */
package unnamed;

import android.widget.AdapterView;

public final class AdapterViewUtils {
    public static void bind(FeatureItem<?> config, AdapterView lv) {
    }
}
