/*
 * Stand-in for the ScalableImageView library (com.yqritc.scalableimageview), which no registry
 * serves: the scale types that the app uses.
 */
package com.yqritc.scalableimageview;

public enum ScalableType {
    CENTER_CROP
}
