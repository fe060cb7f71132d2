/*
 * Static helpers for widget pictures and usage figures, all reaching the app through
 * BaseApp.instance, so they work only after BaseApp.onCreate has set it. Sizes are worked out from
 * home-screen cells or a layout's declared params, bitmaps are trimmed pixel by pixel, and the
 * last two helpers forward errors to RxJava's own handling.
 */
package com.jalnezo.comm.widget.global.utils;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import unnamed.DensityUtils;
import unnamed.RemoteViewsHost;
import unnamed.WidgetInfo;

/** The app's use as Android's usage statistics record it; sizes of widgets and layouts, and the bitmap work of exporting a widget's picture. */
public class UsageStatsUtils {
    /** The size of one home-screen cell, in dp. */
    public static final float CELL_DP = 79f;

    /** The widget's size on the home screen: its preview cells, CELL_DP each. */
    public static Point getWidgetSize(Class<? extends RemoteViewsHost> widget, Context context) {
        // Example: a preview of 2 by 2 cells gives 158 dp a side, which DensityUtils.dpToPx
        // converts and the cast truncates to whole pixels.
        WidgetInfo info = AppWidgetCenter.infoOf(widget);
        return new Point((int) DensityUtils.dpToPx(context, info.previewWidth() * CELL_DP),
                (int) DensityUtils.dpToPx(context, info.previewHeight() * CELL_DP));
    }

    /** The size the layout's root declares, times scale; 0 for a dimension it does not fix. */
    public static Point getLayoutSize(int layoutId, int scale) {
        // Inflated with a FrameLayout parent but not attached, so the root's declared width and
        // height become layout params instead of being dropped.
        ViewGroup.LayoutParams params = LayoutInflater.from(BaseApp.instance)
                .inflate(layoutId, new FrameLayout(BaseApp.instance), false).getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative, so they clamp to 0. For example, width 200
        // px, wrap height and scale 2 give (400, 0).
        return new Point(Math.max(params.width, 0) * scale, Math.max(params.height, 0) * scale);
    }

    /** The bitmap cropped to its pixels that are not fully transparent; itself when all are. */
    public static Bitmap clearTransparent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Holds every pixel at once: a 1000 by 1000 bitmap takes a million ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // >>> 24 takes the alpha byte of the ARGB value, so any alpha above zero counts as
                // drawn.
                if (pixels[y * width + x] >>> 24 != 0) {
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays -1 only when no pixel had any alpha, and the input itself, not a copy, comes
        // back.
        if (right < 0) {
            return bitmap;
        }
        int w = right - left + 1;
        int h = bottom - top + 1;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The offset top*width+left starts at the box's first pixel, and stride width walks the
        // source rows. A 10-wide bitmap with a box from (2,3) to (5,4) gives offset 32 and copies
        // 4 by 2.
        out.setPixels(pixels, top * width + left, width, 0, 0, w, h);
        return out;
    }


    /** Milliseconds this app has been in the foreground; 0 when the statistics hold none. */
    public static long getUsageTime() {
        UsageStatsManager manager = BaseApp.instance.getSystemService(UsageStatsManager.class);
        // The range runs from epoch 0 to now, aggregated per package; when this package has no
        // entry, the result is 0.
        UsageStats stats = manager.queryAndAggregateUsageStats(0, System.currentTimeMillis())
                .get(BaseApp.instance.getPackageName());
        return stats == null ? 0 : stats.getTotalTimeInForeground();
    }

    /** The application's context. */
    public static Context getContext() {
        return BaseApp.instance;
    }

    /** Rethrows an error no program can recover from, as RxJava does. */
    public static void throwIfFatal(Throwable error) {
        // Non-fatal errors return normally, so the caller goes on to handle them after this call.
        Exceptions.throwIfFatal(error);
    }

    /** Reports an error that has nowhere else to go to RxJava's error handler. */
    public static void reportError(Throwable error) {
        // RxJava's plugin handler takes the error; when none is installed, RxJava prints it and
        // hands it to the thread's uncaught-exception handler.
        RxJavaPlugins.onError(error);
    }
}
