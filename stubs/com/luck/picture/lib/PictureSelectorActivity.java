/*
 * Stand-in for the picture selector library (com.luck.picture.lib): the picker. It lets the
 * system's picker choose the images, copies each into the cache (so that it has a path), runs
 * the compress engine on them and hands them to the listener.
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends PictureBaseActivity {
    static final int REQUEST_PICK = 1;
    private CompressEngine engine;
    private OnResultCallbackListener<LocalMedia> listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = PictureSelector.pendingEngine;
        listener = PictureSelector.pendingListener;
        if (savedInstanceState == null) {
            // Uses the system's picker instead of the library's own album grid, so folders, counts
            // and the camera are left to the system.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            listener.onCancel();
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data.getData() != null) {
            uris.add(data.getData());
        }
        // A picture that cannot be read is left out; none readable gives an empty result.
        List<LocalMedia> list = new ArrayList<>();
        File folder = new File(getCacheDir(), "picked");
        folder.mkdirs();
        for (Uri uri : uris) {
            String mimeType = getContentResolver().getType(uri);
            mimeType = mimeType != null ? mimeType : PictureMimeType.getImageMimeType(uri.getPath());
            File copy = new File(folder, System.nanoTime() + "_" + new File(uri.getPath()).getName());
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                list.add(new LocalMedia(copy.getPath(), mimeType));
            } catch (IOException | RuntimeException e) {
                copy.delete();
            }
        }
        if (engine == null || list.isEmpty()) {
            listener.onResult(list);
            finish();
            return;
        }
        engine.onCompress(this, list, compressed -> {
            listener.onResult(compressed);
            finish();
        });
    }
}
