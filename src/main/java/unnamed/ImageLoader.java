/*
 * Starts a fluent load: with() wraps a Context, and each load() returns a fresh ImageRequest to
 * configure and finish with into().
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** Loads pictures (a file, or an app's or a shortcut's icon) into image views: with(context).load(file).placeholder(res).into(view). */
public class ImageLoader {
    /**
     * The requests built here take their context from the target view, not from this field.
     */
    public final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(File file) {
        return new ImageRequest(file);
    }

    public ImageRequest load(ImageSource source) {
        // A source request has no file, and into() checks source first, so the file path is never
        // touched.
        ImageRequest request = new ImageRequest(null);
        request.source = source;
        return request;
    }
}
