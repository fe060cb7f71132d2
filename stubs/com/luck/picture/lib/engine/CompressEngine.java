/*
 * Stand-in for the picture selector library (com.luck.picture.lib): compresses the picked
 * pictures, setting each one's compressed path, and hands the list on.
 */
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnCallbackListener;

import java.util.List;

public interface CompressEngine {
    void onCompress(Context context, List<LocalMedia> list, OnCallbackListener<List<LocalMedia>> listener);
}
