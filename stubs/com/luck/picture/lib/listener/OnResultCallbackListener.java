/*
 * Stand-in for the picture selector library (com.luck.picture.lib): hears the pictures picked,
 * or that the pick was cancelled.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
