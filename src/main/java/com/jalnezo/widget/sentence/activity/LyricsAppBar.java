/*
 * Exposes the toolbar inside the inflated bar through a field that is set once the layout's
 * children exist.
 */
package com.jalnezo.widget.sentence.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import com.example.raccoon.dialogwidget.R;

/** The lyrics screen's bar, holding its toolbar. */
public class LyricsAppBar extends LinearLayout {
    public Toolbar toolbar;

    public LyricsAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Null until inflation finishes, since the child is only looked up here.
        toolbar = findViewById(R.id.toolbar);
    }
}
