package unnamed;

import android.content.Intent;

import java.util.Objects;

public final class QuickIdsResultListener implements ResultCallback {
    public final AppShortcutFeature feature;

    public QuickIdsResultListener(AppShortcutFeature quickStartFeature) {
        this.feature = quickStartFeature;
    }

    @Override
    public final void onResult(Object obj, Object obj2) {
        FeatureItem configFeature = this.feature;
        Integer resultCode = (Integer) obj;
        Intent intent = (Intent) obj2;
        Objects.requireNonNull(configFeature);
        // -1 is Activity.RESULT_OK. A cancelled result or a null Intent leaves "quick_ids"
        // unchanged.
        if (resultCode.intValue() == -1 && intent != null) {
            configFeature.putConfig("quick_ids", intent.getStringExtra("ids"));
        }
    }
}
