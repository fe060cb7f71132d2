/*
 * Deletes everything under the cache directory depth-first and emits the total byte length of the
 * files it managed to delete; the directory itself stays. The directory is read in the
 * constructor, so the fragment must have a context at that point.
 */
package unnamed;

import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;

import java.io.File;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/** The profile's work: empties the app's cache folder and gives the bytes it freed. */
public final class ProfileSource implements SingleOnSubscribe<Long> {
    public final File cacheDir;

    public ProfileSource(MainProfileFragment fragment) {
        this.cacheDir = fragment.getContext().getCacheDir();
    }

    @Override
    public void subscribe(SingleEmitter<Long> emitter) {
        long freed = 0;
        File[] children = cacheDir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read; that case
        // counts as empty and emits 0.
        for (File child : children != null ? children : new File[0]) {
            freed += delete(child);
        }
        emitter.onSuccess(freed);
    }

    private static long delete(File file) {
        long freed = 0;
        File[] children = file.listFiles();
        // Children go first because a directory can be deleted only when it is empty.
        for (File child : children != null ? children : new File[0]) {
            freed += delete(child);
        }
        // A directory adds nothing for itself; a file adds its length, read before it is deleted.
        long length = children != null ? 0 : file.length();
        // The length counts only if the delete succeeds, but what the children freed is kept
        // either way: a directory whose 100-byte file was deleted still returns 100 if the
        // directory itself stays.
        return file.delete() ? freed + length : freed;
    }
}
