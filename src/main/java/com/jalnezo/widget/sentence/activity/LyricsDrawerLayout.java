/*
 * Treats its last child as the drawer and opens or closes it by toggling that child's visibility,
 * the same state isOpened reads back.
 */
package com.jalnezo.widget.sentence.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The lyrics screen's frame: the content, and over it the drawer (the last child), shown while opened. */
public class LyricsDrawerLayout extends FrameLayout {

    public LyricsDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOpened(boolean opened) {
        // Needs at least one child; GONE also takes the drawer out of the layout.
        getChildAt(getChildCount() - 1).setVisibility(opened ? View.VISIBLE : View.GONE);
    }

    public boolean isOpened() {
        return getChildAt(getChildCount() - 1).getVisibility() == View.VISIBLE;
    }
}
