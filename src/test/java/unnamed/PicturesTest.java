/*
 * Exercises the background picture feature: its row listing saved pictures with a preview that can
 * delete one, the add flow that takes a picked photo through the selector, compression and the
 * crop screen before the widget draws it, and the matrix helper that places images inside views. A
 * launcher MainActivity serves as context, inflater and owner of the files and cache folders. The
 * helpers pick and crop drive the selector and crop screens by hand and relay their results, while
 * await idles the main looper as background work completes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivityTest;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.widget.time.ListTimeWidget;
import com.luck.picture.lib.PictureSelectorActivity;
import com.xxxlin.core.activity.CropActivity;
import com.yqritc.scalableimageview.PivotPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh launcher and an empty
     * ConfigStore for the rows to read and write.
     */
    private final MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ConfigStore config = new ConfigStore();

    /** Native graphics set up their JNI class references on this thread before the compress engine's. */
    @Before
    public void initNativeGraphicsOnThisThread() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Writes a solid-colour PNG of the given size, creating the parent folders first so nested
     * paths such as bg_picture/a.png work.
     */
    private static File png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The background picture row, as the design screen shows it. */
    private BackgroundImageFeature openRow() {
        BackgroundImageFeature row = new BackgroundImageFeature();
        row.createView(LayoutInflater.from(launcher), null, config, null);
        return row;
    }

    @Test
    public void tapOnPictureOpensPreviewWhoseDeleteRemovesThatFileAndCloseKeepsIt() throws Exception {
        File first = png(new File(launcher.getFilesDir(), "bg_picture/a.png"), 8, 8);
        png(new File(launcher.getFilesDir(), "bg_picture/b.png"), 8, 8);
        // The config points at the first file, so deleting that file must also clear the setting,
        // as the last check asserts.
        config.put(BackgroundImageFeature.KEY, first.getPath());
        BackgroundImageFeature row = openRow();
        row.binding.pictureList.getChildAt(0).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertNotNull(preview.findViewById(R.id.img));
        // The negative button only closes the preview; the file stays on disk.
        preview.findViewById(R.id.negative_btn).performClick();
        assertFalse(preview.isShowing());
        assertTrue(first.exists());

        row.binding.pictureList.getChildAt(0).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // The positive button deletes the previewed file, drops its entry so one of the two
        // remains, and clears the config key that named it.
        again.findViewById(R.id.positive_btn).performClick();
        assertFalse(again.isShowing());
        assertFalse(first.exists());
        assertEquals(1, row.binding.pictureList.getChildCount());
        assertNull(BackgroundImageFeature.get(config));
    }

    /** Adds a photo through the row's button; the system picker answers with the uri. */
    private PictureSelectorActivity pick(BackgroundImageFeature row, Uri uri) {
        row.binding.addBtn.performClick();
        // The add button starts the selector from the activity hosting the row; the selector in
        // turn asks the system for content, answered here with RESULT_OK and the uri.
        Intent picker = shadowOf((Activity) row.getContext()).getNextStartedActivity();
        PictureSelectorActivity selector = Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, system.intent.getAction());
        shadowOf(selector).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return selector;
    }

    /** Finishes the crop screen that the design started, by its button or by back, and hands its result back. */
    private static void crop(WidgetDesignActivity design, boolean done) throws InterruptedException {
        Intent started = shadowOf(design).getNextStartedActivityForResult().intent;
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started).setup().get();
        // The done button is taken as child 1 of the crop view's parent; leaving by back is
        // expected to keep the stored picture unchanged.
        if (done) {
            ((ViewGroup) crop.cropWidget.getParent()).getChildAt(1).performClick();
        } else {
            crop.onBackPressed();
        }
        // The crop result is set after asynchronous work, so its code and intent are read only
        // once the screen is finishing, then relayed to the design.
        await(crop::isFinishing);
        shadowOf(design).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void pickedPhotoIsCompressedThenCroppedAndTheCutIsWhatTheWidgetDraws() throws Exception {
        WidgetDesignActivity design = WidgetDesignActivityTest.open(ListTimeWidget.class);
        BackgroundImageFeature row = WidgetDesignActivityTest.row(design, 0, BackgroundImageFeature.class);
        // A 2000 by 1000 photo goes in, and a progress dialog shows while it is being compressed.
        PictureSelectorActivity selector = pick(row, Uri.fromFile(png(new File(launcher.getCacheDir(), "big.png"), 2000, 1000)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        await(selector::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Compression writes a single file into a single folder under cache/compress; the expected
        // bounds bring the width down to 1080 and keep the 2:1 ratio, 1000 × 1080 / 2000 = 540.
        File[] folders = new File(launcher.getCacheDir(), "compress").listFiles();
        assertEquals(1, folders.length);
        File compressed = folders[0].listFiles()[0];
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(compressed.getPath(), bounds);
        assertEquals(1080, bounds.outWidth);
        assertEquals(540, bounds.outHeight);
        crop(design, true);
        String cut = BackgroundImageFeature.get(design.widgetConfig.config);
        // The cut is stored in the row's folder under the compressed file's name, and the preview
        // draws it as a 540 by 540 square, the full height of the 1080 by 540 image.
        assertEquals(new File(row.folder(), compressed.getName()).getPath(), cut);
        Bitmap drawn = ((BitmapDrawable) ((ImageView) design.binding.wrapWidgetPreview.findViewById(R.id.bg_img)).getDrawable()).getBitmap();
        assertEquals(540, drawn.getWidth());
        assertEquals(540, drawn.getHeight());

        pick(row, Uri.fromFile(png(new File(launcher.getCacheDir(), "other.png"), 300, 200)));
        // Here the test waits until the crop screen has been requested, which means the second
        // photo got through compression.
        await(() -> shadowOf(design).peekNextStartedActivityForResult() != null);
        crop(design, false);
        // Leaving the crop by back keeps the earlier cut in the config and adds no picture to the
        // list.
        assertEquals(cut, BackgroundImageFeature.get(design.widgetConfig.config));
        assertEquals(1, row.binding.pictureList.getChildCount());

        File notPicture = new File(launcher.getCacheDir(), "notes.png");
        Files.write(notPicture.toPath(), new byte[]{1, 2, 3});
        // Three bytes cannot be decoded as an image; the failure is reported by a toast and the
        // selector stays open for another pick.
        PictureSelectorActivity failed = pick(row, Uri.fromFile(notPicture));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Not a picture"));
        assertFalse(failed.isFinishing());

        pick(row, Uri.fromFile(new File(launcher.getCacheDir(), "missing.png")));
        // A missing file is checked with no wait, so its toast must already be shown by the time
        // pick returns.
        assertEquals(launcher.getString(R.string.handle_img_fail), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Compares only the scale on both axes and the translation, to within 1e-4; skew and
     * perspective entries of the 3 by 3 matrix are not checked.
     */
    private static void assertMatrix(Matrix matrix, float scale, float x, float y) {
        float[] values = new float[9];
        matrix.getValues(values);
        assertEquals(scale, values[Matrix.MSCALE_X], 1e-4);
        assertEquals(scale, values[Matrix.MSCALE_Y], 1e-4);
        assertEquals(x, values[Matrix.MTRANS_X], 1e-4);
        assertEquals(y, values[Matrix.MTRANS_Y], 1e-4);
    }

    @Test
    public void launcherRowShowsTheCalendarPictureCentreCroppedByTheMatrixHelper() {
        // Idling lets the launcher fill its widget list before the first row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) launcher.widgetList.getChildAt(0);
        assertEquals("日历#3", ((TextView) row.getChildAt(1)).getText().toString());
        ImageView preview = (ImageView) row.getChildAt(0);
        float width = preview.getDrawable().getIntrinsicWidth();
        float height = preview.getDrawable().getIntrinsicHeight();
        // Centre crop is expected: the larger ratio so the image covers the view, then half the
        // overflow on each side; a 200 by 100 drawable in a 100 by 100 view gives scale 1 and
        // offsets of -50 and 0.
        float scale = Math.max(preview.getWidth() / width, preview.getHeight() / height);
        assertMatrix(preview.getImageMatrix(), scale, (preview.getWidth() - scale * width) / 2, (preview.getHeight() - scale * height) / 2);
    }

    @Test
    public void matricesAnchorTheImageAtEachOfTheNinePivotPoints() {
        Dimensions view = new Dimensions(100, 100);
        for (PivotPoint pivot : PivotPoint.values()) {
            // Pivot ordinals are expected in threes by horizontal position: ordinal / 3 gives 0, 1
            // or 2 across and ordinal % 3 gives 0, 1 or 2 down.
            int horizontal = pivot.ordinal() / 3;
            int vertical = pivot.ordinal() % 3;
            ImageMatrixHelper wide = new ImageMatrixHelper(view, new Dimensions(200, 100));
            // A 200 by 100 image in a 100 by 100 view: centre crop keeps scale 1 and shifts by 0,
            // -50 or -100 across; fit centre scales by 0.5 to 100 by 50, leaving 50 spare rows,
            // offset by 0, 25 or 50.
            assertMatrix(wide.centerCropMatrix(pivot), 1, -50f * horizontal, 0);
            assertMatrix(wide.fitCenterMatrix(pivot), 0.5f, 0, 25f * vertical);
            // A 100 by 200 image crops by shifting 0, -50 or -100 down; translation alone of a 300
            // by 200 image spreads its 200 by 100 overflow as 0, -100, -200 across and 0, -50,
            // -100 down.
            assertMatrix(new ImageMatrixHelper(view, new Dimensions(100, 200)).centerCropMatrix(pivot), 1, 0, -50f * vertical);
            assertMatrix(new ImageMatrixHelper(view, new Dimensions(300, 200)).pivotTranslationMatrix(pivot),
                    1, -100f * horizontal, -50f * vertical);
        }
    }
}
