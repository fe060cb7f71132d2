/*
 * Shows a bitmap scaled by FIT_CENTER and outlines the centred square that crop later cuts. onDraw
 * maps the picture's bounds into view space to place the frame. crop takes the same centred square
 * in bitmap pixels on a worker thread and hands it back through CropListener on the view's thread.
 */
package com.xxxlin.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Shows a picture with the square frame that crop() cuts out: the largest square in its centre. */
public class CropWidget extends ImageView {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public CropWidget(Context context) {
        super(context);
        // FIT_CENTER scales both axes alike, so the square drawn on screen matches the square crop
        // takes from the bitmap.
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        // A 2dp white outline, scaled by screen density.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        frame.set(getDrawable().getBounds());
        // The image matrix turns drawable bounds into view coordinates, but it leaves out the
        // padding.
        getImageMatrix().mapRect(frame);
        float side = Math.min(frame.width(), frame.height());
        // Shrinks the longer side around the centre: an 800 by 600 picture area gives a 600 square
        // inset 100 on the left and right.
        frame.inset((frame.width() - side) / 2, (frame.height() - side) / 2);
        // Adds back the padding the image matrix leaves out.
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    /** Cuts the framed square out of the picture off the main thread; the listener gets it there. */
    public void crop(CropListener listener) {
        // The drawable must be a BitmapDrawable, as setImageBitmap gives.
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        new Thread(() -> {
            int side = Math.min(source.getWidth(), source.getHeight());
            // A 400 by 300 bitmap gives a side of 300 at x 50, y 0.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            // post runs the callback on the thread that handles this view.
            post(() -> listener.onCropFinish(square));
        }).start();
    }

    public interface CropListener {
        void onCropFinish(Bitmap bitmap);
    }
}
