/*
 * Stand-in for the picture selector library (com.luck.picture.lib): how its screens behave,
 * read from the intent that opens them.
 */
package com.luck.picture.lib.config;

import android.content.Intent;

public final class PictureSelectionConfig {
    public static final String EXTRA_PREVIEW_DOWNLOAD = "picture_preview_download";
    /** A long press on a preview offers to save the picture. */
    public boolean isNotPreviewDownload;

    public static PictureSelectionConfig from(Intent intent) {
        PictureSelectionConfig config = new PictureSelectionConfig();
        config.isNotPreviewDownload = intent.getBooleanExtra(EXTRA_PREVIEW_DOWNLOAD, false);
        return config;
    }
}
