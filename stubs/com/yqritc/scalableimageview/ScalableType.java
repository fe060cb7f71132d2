/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: the scale types that the app uses, each a crop anchored at a pivot point.
 */
package com.yqritc.scalableimageview;

/**
 * Two of the library's many types.
 */
public enum ScalableType {
    CENTER_CROP(PivotPoint.CENTER),
    CENTER_TOP_CROP(PivotPoint.CENTER_TOP);

    public final PivotPoint pivot;

    ScalableType(PivotPoint pivot) {
        this.pivot = pivot;
    }
}
