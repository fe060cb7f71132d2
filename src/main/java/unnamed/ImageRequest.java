/*
 * Holds one load's settings, set through the chained builder methods, and carries them out in
 * into(). An icon source is loaded at once on the calling thread. A file is decoded on
 * WorkSchedulers.io and the result is posted back to the view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * A picture to load into an image view: it shows the placeholder, decodes the file off the main
 * thread, scaled down to about the view's size, and then shows it (the placeholder stays when the
 * file cannot be decoded).
 */
public class ImageRequest {
    public final File file;
    public int placeholder;
    public Drawable placeholderDrawable;
    /** An icon to show instead of the file. */
    public ImageSource source;

    public ImageRequest(File file) {
        this.file = file;
    }

    public ImageRequest placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public ImageRequest placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public void into(ImageView view) {
        if (source != null) {
            Drawable icon = source.load(view.getContext());
            // A missing icon falls back to placeholderDrawable; the int placeholder is not used on
            // this path.
            view.setImageDrawable(icon != null ? icon : placeholderDrawable);
            return;
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // The tag records which file the view last asked for, so a result for a view since reused
        // for another file is dropped.
        view.setTag(file);
        WorkSchedulers.io.scheduleDirect(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only reads the image size and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int target = Math.max(view.getResources().getDisplayMetrics().widthPixels / 2, 1);
            options.inSampleSize = 1;
            // Doubles the sample size while the image, halved once more, is still at least half
            // the screen width. On a 1080 px screen the target is 540, and a 4000 px image stops
            // at inSampleSize 4, decoding about 1000 px. An unreadable file leaves outWidth at -1,
            // so the sample size stays 1.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            // The bitmap is set on the main thread. A null decode leaves the placeholder showing.
            view.post(() -> {
                if (bitmap != null && file.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }
}
