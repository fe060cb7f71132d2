/*
 * Wraps the platform seek bar so a caller gets three plain callbacks. setOnListener installs one
 * SeekBar listener that forwards the drag's start and stop with the current progress. It forwards
 * progress changes only when the user caused them.
 */
package com.jalnezo.comm.widget.global.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** A seek bar that reports the user's drag: its start, each move and its stop. */
public class ControlSeekbar extends SeekBar {

    public ControlSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any listener set before. The listener must not be null, since every callback calls
     * it directly.
     */
    public void setOnListener(OnProgressListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onProgressStart(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onProgressStop(seekBar.getProgress());
            }
        });
    }

    public interface OnProgressListener {
        void onProgressStart(int progress);

        void onProgressChanged(int progress);

        void onProgressStop(int progress);
    }
}
