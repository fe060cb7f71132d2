/*
 * Handles the picture picker's result for a PhotoFeature. It takes the compressed path of the
 * first selected item, logs it, and passes it to applyPhoto as a File. An empty result shows a
 * failure toast instead.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xxxlin.core.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class PhotoResultListener implements OnResultCallbackListener<LocalMedia> {

    public final PhotoFeature owner;

    public PhotoResultListener(PhotoFeature owner) {
        this.owner = owner;
    }


    @Override
    public void onResult(List<LocalMedia> result) {
        // 结果回调
        if (!result.isEmpty()) {
            // Only the first entry is used, and any further selections are ignored.
            String compressPath = result.get(0).getCompressPath();
            PhotoFeature feature = owner;
            File outputMedia = new File(compressPath);
            Logger.log("head_0=" + outputMedia.getAbsolutePath());
            feature.applyPhoto(outputMedia);
        } else {
            ToastUtils.show(R.string.handle_img_fail);
        }
    }

    /**
     * Cancelling shows nothing and leaves the feature unchanged.
     */
    @Override
    public void onCancel() {

    }
}
