/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: the scale types that the app uses (ScalableImageView draws each as CENTER_CROP).
 */
package com.yqritc.scalableimageview;

public enum ScalableType {
    CENTER_CROP,
    CENTER_TOP_CROP
}
