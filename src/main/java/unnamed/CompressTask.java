/*
 * Runs as an RxJava source. On subscribe it ensures the engine's output folder exists. Then, for
 * each picked picture, it decodes it scaled to maxPixels, writes a JPEG under a fresh id, and
 * lowers the quality until the file fits. Each media item gets its compressed path set in place,
 * and completion is signalled once the whole list is done. A thrown IOException ends the stream
 * with an error instead, and items already handled keep their paths.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Compresses each picked picture into the engine's folder as a JPEG: its longer side at most
 * maxPixels, its file at most maxSize KB where lowering the quality gets there; sets each
 * picture's compressed path. A picture that cannot be decoded or written fails the whole task.
 */
public final class CompressTask implements ObservableOnSubscribe<Object> {
    public final ImageCompressEngine engine;
    public final List<LocalMedia> list;
    public final Context context;

    public CompressTask(ImageCompressEngine engine, List<LocalMedia> list, Context context) {
        this.engine = engine;
        this.list = list;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws IOException {
        File folder = new File(engine.outputDir);
        // Creates missing parent folders too; an existing folder passes without a mkdirs call.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        for (LocalMedia media : list) {
            File out = new File(folder, IdGenerator.nextId() + ".jpg");
            Bitmap bitmap = decode(media.getPath(), engine.maxPixels);
            int quality = 90;
            write(bitmap, out, quality);
            // Quality steps through 90, 70, 50, 30 and 10, and each step rewrites the same file.
            // At 10 it stops, so a file still above maxSize KB is kept, and a maxSize of 0 always
            // runs down to 10.
            while (out.length() > engine.maxSize * 1024L && quality > 10) {
                quality -= 20;
                write(bitmap, out, quality);
            }
            // Pixel memory is freed once the final write is done.
            bitmap.recycle();
            media.setCompressPath(out.getPath());
        }
        emitter.onComplete();
    }

    /** The picture, its longer side scaled down to at most maxPixels. */
    static Bitmap decode(String path, int maxPixels) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode that finds no size means the file could not be read as a picture.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }
        options.inSampleSize = 1;
        // Doubles the sample while half the longer side still reaches maxPixels, so the decoded
        // side stays at or above maxPixels. With maxPixels 1000, a 4000 px side gives sample 4
        // (1000 px) and a 3000 px side gives sample 2 (1500 px).
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Not a picture: " + path);
        }
        // Then scales exactly: with maxPixels 1000, a decoded 1500 px side becomes 1000 px, the
        // other side shrinks by the same ratio, and each side is at least 1.
        float scale = Math.min(1f, (float) maxPixels / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale == 1f) {
            // Pictures that are already small enough are returned as decoded and never enlarged.
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        bitmap.recycle();
        return scaled;
    }

    private static void write(Bitmap bitmap, File out, int quality) throws IOException {
        // Each write replaces the file's content, and try-with-resources closes the stream even
        // when compress throws.
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
    }
}
