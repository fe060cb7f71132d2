/*
 * Draws the time as a row of digit cards and folds each card whose digit changes. setTime jumps
 * straight to a time, while play takes a Flip built by createFlipAnimator, records the old and new
 * digit strings, and lets the animator drive the shared progress field. onDraw lays out one card
 * per character of shown and draws it in halves through half, which draws into the shared rect set
 * just before the call. from and shown always have equal length, because onDraw indexes both by
 * position.
 */
package com.jalnezo.comm.widget.global.activity.flipclock;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The time as flip cards, HH mm and ss when shown; a flip folds each card that changes over to the new digit. */
public class FlipClockView extends View {
    private final Paint card = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Read by format. play overwrites it from each Flip, so a change alters the length of shown.
     */
    public boolean showSecond = true;
    private String from = "", shown = "";
    /**
     * 0 at the start of a flip and 1 when none is under way; at 1, onDraw shows every card flat
     * with its new digit.
     */
    private float progress = 1;

    public FlipClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        card.setColor(0xFF2B2B2B);
        text.setColor(0xFFF5F5F5);
        text.setTextAlign(Paint.Align.CENTER);
    }

    /** A flip to a time: a value animator from 0 to 1, with the time and whether seconds show. */
    public static class Flip extends ValueAnimator {
        public long time;
        public boolean showSecond;
    }

    /**
     * Only configures the animator. It starts and moves progress only once it is passed to play,
     * which adds the listeners.
     */
    public static Flip createFlipAnimator(int startDelay, int repeatCount, long time, boolean showSecond, int duration) {
        Flip flip = new Flip();
        flip.time = time;
        flip.showSecond = showSecond;
        flip.setFloatValues(0f, 1f);
        flip.setStartDelay(startDelay);
        flip.setRepeatCount(repeatCount);
        flip.setDuration(duration);
        return flip;
    }

    /** The digits of the time as shown, e.g. "123005" for 12:30:05. */
    public String format(long time) {
        // A new formatter is made on each call; showSecond chooses between six and four digits.
        return new SimpleDateFormat(showSecond ? "HHmmss" : "HHmm", Locale.getDefault()).format(time);
    }

    public String getShownText() {
        return shown;
    }

    public void setTime(long time) {
        // Both strings are equal, so onDraw finds no changed card and draws every card flat.
        from = shown = format(time);
        progress = 1;
        invalidate();
    }

    public void play(Flip flip) {
        showSecond = flip.showSecond;
        String next = format(flip.time);
        // When showSecond has changed, the lengths differ and from becomes next, so no card flips
        // and both strings stay indexable together.
        from = shown.length() == next.length() ? shown : next;
        shown = next;
        progress = 0;
        // Each frame stores the animated value, from 0 to 1, and redraws.
        flip.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        flip.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces the resting state once the animation ends, whatever value the last frame
                // had.
                progress = 1;
                invalidate();
            }
        });
        flip.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = shown.length();
        // Math.max avoids dividing by zero while shown is empty. For example, a 400 px view with 6
        // digits gives gap 10 and card width (400 - 70) / 6 = 55.
        float gap = getWidth() / 40f, width = (getWidth() - gap * (count + 1)) / Math.max(count, 1);
        // Height is capped at 1.4 times the card width and centred vertically: 55 wide gives 77
        // high when the view is taller than that.
        float height = Math.min(getHeight(), width * 1.4f), top = (getHeight() - height) / 2;
        text.setTextSize(height * 0.6f);
        for (int i = 0; i < count; i++) {
            // Card i spans from gap + i*(width+gap) to (i+1)*(width+gap); with the numbers above,
            // card 0 runs from 10 to 65.
            rect.set(gap + i * (width + gap), top, (i + 1) * (width + gap), top + height);
            char old = from.charAt(i), now = shown.charAt(i);
            // An unchanged digit counts as finished, so only changed cards fold.
            float p = old == now ? 1 : progress;
            // The new top half and the resting bottom half go down first; the fold is drawn over
            // them.
            half(canvas, now, true, 1);
            half(canvas, p >= 1 ? now : old, false, 1);
            // Below 0.5 the old top half folds down, at scale 1 - 2p (p 0.25 gives 0.5). From 0.5
            // the new bottom half unfolds, at scale 2p - 1.
            if (p < 0.5f) {
                half(canvas, old, true, 1 - 2 * p);
            } else if (p < 1) {
                half(canvas, now, false, 2 * p - 1);
            }
        }
    }

    /**
     * Clips to one half of rect and squashes it vertically about the centre line, then draws the
     * whole rounded card and digit so that only that half shows. save and restore keep the clip
     * and scale from reaching the next draw.
     */
    private void half(Canvas canvas, char digit, boolean upper, float scale) {
        float middle = rect.centerY();
        canvas.save();
        canvas.clipRect(rect.left, upper ? rect.top : middle, rect.right, upper ? middle : rect.bottom);
        canvas.scale(1, scale, rect.centerX(), middle);
        canvas.drawRoundRect(rect, rect.width() / 10, rect.width() / 10, card);
        // The baseline is lowered by a third of the text size so the digit sits about the centre
        // line.
        canvas.drawText(String.valueOf(digit), rect.centerX(), middle + text.getTextSize() / 3, text);
        canvas.restore();
    }
}
