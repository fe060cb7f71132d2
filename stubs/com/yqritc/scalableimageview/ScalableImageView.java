/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: an ImageView that scales its image by a ScalableType, with the matrix that
 * ImageMatrixHelper computes for the view's and the image's sizes.
 */
package com.yqritc.scalableimageview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import unnamed.Dimensions;
import unnamed.ImageMatrixHelper;

public class ScalableImageView extends ImageView {
    private ScalableType scalableType = ScalableType.CENTER_CROP;

    /**
     * Only this constructor, so the view cannot be inflated from a layout as the library's can.
     */
    public ScalableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScalableType(ScalableType type) {
        scalableType = type;
        setScaleType(ScaleType.MATRIX);
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        updateMatrix();
        return changed;
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || scalableType == null || width <= 0 || height <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        ImageMatrixHelper helper = new ImageMatrixHelper(new Dimensions(width, height),
                new Dimensions(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
        setImageMatrix(helper.centerCropMatrix(scalableType.pivot));
    }
}
