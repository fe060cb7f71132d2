/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: the point of the view that the image is anchored to. The order matters: ordinal / 3 is
 * the horizontal anchor (left, centre, right), ordinal % 3 the vertical one (top, centre, bottom).
 */
package com.yqritc.scalableimageview;

public enum PivotPoint {
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM,
    CENTER_TOP, CENTER, CENTER_BOTTOM,
    RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM
}
