/*
 * Adapts FeatureHost.ResultCallback to a two-argument callback: a result delivered as an Intent
 * alone is forwarded as Activity.RESULT_OK with that Intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/** The result of a screen started by FeatureHost.startForResult, with its result code. */
public interface ResultCallback extends FeatureHost.ResultCallback {
    void onResult(Object resultCode, Object data);

    @Override
    default void onResult(Intent data) {
        onResult(Activity.RESULT_OK, data);
    }
}
