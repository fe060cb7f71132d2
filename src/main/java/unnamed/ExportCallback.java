/*
 * Saves an exported widget bitmap. Its corners are first made transparent, and it is saved through
 * the design activity under the widget's name in the given format.
 */
package unnamed;

import android.graphics.Bitmap;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

/** Saves the exported picture with its corners rounded to 38 px, under the widget's name. */
public class ExportCallback implements Runnable {
    public static final int CORNER_PX = 38;
    public final WidgetDesignActivity activity;
    public final Bitmap bitmap;
    public final Bitmap.CompressFormat format;

    public ExportCallback(WidgetDesignActivity activity, Bitmap bitmap, Bitmap.CompressFormat format) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.format = format;
    }

    @Override
    public void run() {
        // The file name comes from the widget info that AppWidgetCenter returns for the entry's
        // widget.
        activity.saveBitmap(roundCorners(bitmap, CORNER_PX), AppWidgetCenter.infoOf(activity.widgetConfig.entry.widget).widgetName(), format);
    }

    /** A copy whose pixels outside the rounded corners of the given radius are transparent. */
    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        // Works on a copy of all pixels and returns a new ARGB_8888 bitmap, so the input bitmap is
        // not changed.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The distance from the nearest corner circle's centre, for pixels in a corner square.
                float dx = x < radius ? radius - x - 0.5f : x >= width - radius ? x - (width - radius) + 0.5f : 0;
                float dy = y < radius ? radius - y - 0.5f : y >= height - radius ? y - (height - radius) + 0.5f : 0;
                // A pixel is cleared only when it lies in a corner square on both axes and outside
                // the circle. Edge pixels have dx or dy equal to 0 and always stay.
                if (dx > 0 && dy > 0 && dx * dx + dy * dy > radius * radius) {
                    pixels[y * width + x] = 0;
                }
            }
        }
        // The output is always ARGB_8888, so the cleared pixels stay transparent whatever config
        // the input had.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
