/*
 * Stand-in for the picture selector library (com.luck.picture.lib): its entry point, which
 * opens the picker with a compress engine and a result listener.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Here forResult sits on PictureSelector itself, with no openGallery step between create and it as
 * the library has.
 */
public final class PictureSelector {
    static CompressEngine pendingEngine;
    static OnResultCallbackListener<LocalMedia> pendingListener;
    private final Activity activity;
    private CompressEngine engine;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector compressEngine(CompressEngine engine) {
        this.engine = engine;
        return this;
    }

    /** Opens the picker; the listener hears the picked (and compressed) pictures. */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        pendingEngine = engine;
        pendingListener = listener;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
    }
}
