/*
 * Stand-in for the picture selector library (com.luck.picture.lib): the preview of pictures
 * given by path (a file or an http address). A long press offers to save the picture into the
 * app's pictures folder; a GIF shows its first frame as the placeholder of its surface.
 */
package com.luck.picture.lib;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import unnamed.PreviewDownloadLongClickListener;
import unnamed.PreviewSurfaceListener;

public class PictureExternalPreviewActivity extends PictureBaseActivity {
    public static final String EXTRA_PATHS = "preview_paths";
    public static final String EXTRA_MIME_TYPES = "preview_mime_types";
    public static final String EXTRA_POSITION = "preview_position";
    public final List<LocalMedia> images = new ArrayList<>();
    public SimpleFragmentAdapter adapter;
    /** What a long press chose to save, and its MIME type. */
    public String downloadPath;
    public String mMimeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        ArrayList<String> mimeTypes = getIntent().getStringArrayListExtra(EXTRA_MIME_TYPES);
        for (int i = 0; i < paths.size(); i++) {
            images.add(new LocalMedia(paths.get(i), mimeTypes != null ? mimeTypes.get(i) : null));
        }
        FrameLayout pager = new FrameLayout(this);
        pager.setBackgroundColor(0xFF000000);
        adapter = new SimpleFragmentAdapter(this);
        // Only the page at the given position is shown, with no paging; the library's preview
        // pages through all the pictures with a ViewPager.
        pager.addView(adapter.instantiateItem(pager, getIntent().getIntExtra(EXTRA_POSITION, 0)));
        setContentView(pager);
    }

    /** Asks whether to save the picture at downloadPath. */
    public void showDownLoadDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.preview_save_title)
                .setMessage(R.string.preview_save_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(downloadPath, mMimeType))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Copies the picture into the pictures folder off the main thread, then tells where. */
    void save(String path, String mimeType) {
        File folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String extension = mimeType != null && mimeType.startsWith("image/") ? mimeType.substring(6) : "jpeg";
        File out = new File(folder, System.currentTimeMillis() + "." + extension);
        new Thread(() -> {
            boolean saved;
            folder.mkdirs();
            try (InputStream in = PictureMimeType.isHasHttp(path) ? new URL(path).openStream() : new FileInputStream(path)) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            String message = saved ? getString(R.string.preview_saved, out.getPath()) : getString(R.string.preview_save_failed);
            runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** Makes the page of each picture. */
    public static class SimpleFragmentAdapter {
        public final PictureExternalPreviewActivity activity;

        public SimpleFragmentAdapter(PictureExternalPreviewActivity activity) {
            this.activity = activity;
        }

        public View instantiateItem(ViewGroup container, int position) {
            LocalMedia media = activity.images.get(position);
            String path = media.getPath();
            View page;
            if (PictureMimeType.isGif(media.getMimeType())) {
                TextureView surface = new TextureView(activity);
                surface.setSurfaceTextureListener(new PreviewSurfaceListener(canvas -> {
                    Bitmap frame = BitmapFactory.decodeFile(path);
                    if (frame != null) {
                        canvas.drawBitmap(frame, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                    }
                }));
                page = surface;
            } else {
                ImageView image = new ImageView(activity);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // An http picture stays blank here, where the library loads it through its image
                // engine.
                if (!PictureMimeType.isHasHttp(path)) {
                    image.setImageBitmap(BitmapFactory.decodeFile(path));
                }
                page = image;
            }
            page.setOnLongClickListener(new PreviewDownloadLongClickListener(this, path, media));
            return page;
        }
    }
}
