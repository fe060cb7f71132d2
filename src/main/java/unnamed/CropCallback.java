/*
 * Receives the cropped bitmap, writes it as a JPEG to a fixed path and ends the crop activity with
 * that path as its result. The loading dialog is closed on success and on failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.xxxlin.core.activity.CropActivity;
import com.xxxlin.core.widget.CropWidget;

import java.io.FileOutputStream;
import java.io.IOException;

public final class CropCallback implements CropWidget.CropListener {

    public final CropActivity activity;
    public final LoadingDialog listener;
    public final String path;

    public CropCallback(CropActivity activity, LoadingDialog listener, String path) {
        this.activity = activity;
        this.listener = listener;
        this.path = path;
    }

    /** Writes the cropped picture to path, closes the loading dialog and returns the path. */
    @Override
    public void onCropFinish(Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 90 on the 0–100 scale; the stream is closed by the try block before the
            // catch or the dismiss runs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra(CropActivity.EXTRA_OUTPUT, path));
        } catch (IOException e) {
            // If the file cannot be opened or written, the caller gets RESULT_CANCELED and no
            // path.
            activity.setResult(Activity.RESULT_CANCELED);
        }
        // Runs after both outcomes, so the dialog never stays open once cropping finishes.
        listener.dismiss();
        activity.finish();
    }
}
