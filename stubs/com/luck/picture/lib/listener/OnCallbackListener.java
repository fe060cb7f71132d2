/*
 * Stand-in for the picture selector library (com.luck.picture.lib): a callback with one value.
 */
package com.luck.picture.lib.listener;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
