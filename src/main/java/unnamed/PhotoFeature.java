/*
 * Subclasses implement applyPhoto, and a row calls pickPhoto to start the flow. pickPhoto opens
 * PictureSelector from the row's context, with an ImageCompressEngine limited by MAX_SIZE and
 * writing to a compress folder under the cache directory, and hands the result to a
 * PhotoResultListener.
 */
package unnamed;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

import java.io.File;

/** A design row that takes a photo from the picker, compressed, and applies it. */
public abstract class PhotoFeature<B> extends FeatureItem<B> {
    /** The longest side in pixels, and the most KB, of a compressed photo. */
    public static final int MAX_SIZE = 1080;

    /** Opens the picker; the first picked photo, compressed, comes to applyPhoto. */
    public void pickPhoto() {
        String folder = new File(getContext().getCacheDir(), "compress").getPath();
        // The cast requires the row's context to be an Activity; any other context throws
        // ClassCastException.
        PictureSelector.create((Activity) getContext())
                .compressEngine(ImageCompressEngine.create(MAX_SIZE, folder))
                .forResult(new PhotoResultListener(this));
    }

    public abstract void applyPhoto(File photo);
}
