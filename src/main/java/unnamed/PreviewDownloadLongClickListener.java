/*
 * Handles a long press on the external preview page to start downloading the shown media. When the
 * config flag allows it and write-storage permission is held, it stores the download URL and a
 * resolved MIME type on the activity and then opens the download dialog. Without the permission,
 * it only requests it.
 */
package unnamed;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;

public final class PreviewDownloadLongClickListener implements View.OnLongClickListener {
    public final PictureExternalPreviewActivity.SimpleFragmentAdapter adapter;
    public final String downloadUrl;
    public final LocalMedia media;

    @Override
    public final boolean onLongClick(View view) {
        final PictureExternalPreviewActivity.SimpleFragmentAdapter adapter = this.adapter;
        String downloadUrl = this.downloadUrl;
        LocalMedia media = this.media;
        PictureBaseActivity activity = adapter.activity;
        // When this flag is false, the press does nothing but is still consumed below.
        if (activity.config.isNotPreviewDownload) {
            if (PermissionChecker.checkSelfPermission(activity.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                adapter.activity.downloadPath = downloadUrl;
                String mimeType;
                // A remote URL with no stored MIME type falls back to a type guessed from the
                // media path; local media, or media that already has a type, keeps the stored one.
                if (PictureMimeType.isHasHttp(downloadUrl) && TextUtils.isEmpty(media.getMimeType())) {
                    mimeType = PictureMimeType.getImageMimeType(media.getPath());
                } else {
                    mimeType = media.getMimeType();
                }
                // Any JPG variant is normalised to image/jpeg.
                adapter.activity.mMimeType = PictureMimeType.isJPG(mimeType) ? "image/jpeg" : mimeType;

                adapter.activity.showDownLoadDialog();
            } else {
                // request code 1: storage permission
                PermissionChecker.requestPermissions(adapter.activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
        // Returning true consumes the long press in every branch, including the permission request
        // and the disabled case.
        return true;
    }

    public PreviewDownloadLongClickListener(PictureExternalPreviewActivity.SimpleFragmentAdapter adapter, String downloadUrl, LocalMedia media) {
        this.adapter = adapter;
        this.downloadUrl = downloadUrl;
        this.media = media;
    }
}
