/*
 * Deletes a background picture file. If it was the stored background, the setting is cleared, and
 * the row reloads.
 */
package unnamed;

import android.view.View;

import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.io.File;

/**
 * Deletes the previewed background picture, closes the preview and shows the pictures left; a
 * widget whose background it was goes back to having none.
 */
public final class DeleteClickListener implements CommAlertDialog.OnButtonClickListener {
    public final BackgroundImageFeature fragment;
    public final File file;

    public DeleteClickListener(BackgroundImageFeature fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(CommAlertDialog dialog, View v) {
        file.delete();
        // The stored path is compared with the file's path, so only the widget actually using this
        // picture is reset.
        if (file.getPath().equals(BackgroundImageFeature.get(fragment.getConfig()))) {
            // Saving null stores JSON null, which BackgroundImageFeature.get then reads as unset.
            fragment.saveValue(BackgroundImageFeature.KEY, null);
        }
        dialog.dialog.dismiss();
        // The row reloads after the dismiss, so the row's list no longer shows the file.
        fragment.loadValue(fragment.getConfig());
    }
}
