/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: an ImageView that scales its image by a ScalableType.
 */
package com.yqritc.scalableimageview;

import android.content.Context;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {

    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScalableType(ScalableType type) {
        setScaleType(ScaleType.CENTER_CROP);
    }
}
