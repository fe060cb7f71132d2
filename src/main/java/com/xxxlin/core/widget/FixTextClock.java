/*
 * Watches the system 12/24-hour setting while attached; on each change it sets the current formats
 * again, which makes TextClock pick the applying format anew. The observer is registered in
 * onAttachedToWindow, and detaching runs ClockDetachRunnable for this clock.
 */
package com.xxxlin.core.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.TextClock;

import unnamed.ClockDetachRunnable;

/** A TextClock that applies its formats again when the 12/24-hour setting changes, and stops listening once detached. */
public class FixTextClock extends TextClock {
    public ContentObserver contentObserver;

    public FixTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new observer on every attach, called back on the main thread so onChange may touch the
        // view.
        contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Setting the same formats again makes TextClock re-check the setting and redraw.
                setFormat12Hour(getFormat12Hour());
                setFormat24Hour(getFormat24Hour());
            }
        };
        // false: only this exact setting is observed, not any URI below it.
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), false, contentObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        new ClockDetachRunnable(this).run();
    }
}
