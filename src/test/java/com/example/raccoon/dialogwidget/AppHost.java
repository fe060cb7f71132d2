/*
 * Measures, lays out and draws each view into an ARGB bitmap of a fixed pixel size, because a view
 * drawn outside a window has no size of its own. The launcher gets a phone-sized frame. Each
 * widget is bound to a shadow host id and drawn by AppWidgetCenter, then captured at its preview
 * cell count.
 */
package com.example.raccoon.dialogwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.comm.widget.sdk.AppWidgetReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.RemoteViewsHost;
import unnamed.WidgetInfo;

/**
 * The app's start (README): Robolectric plays the phone. It launches the launcher activity, puts
 * each registered widget on the home screen through the provider, and writes a PNG of the
 * launcher and of each widget under target/app/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws IOException {
        File out = new File("target/app");
        // mkdirs also makes missing parents and does nothing if the folder exists; a folder that
        // cannot be made shows up later as an IOException from FileOutputStream.
        out.mkdirs();
        // setup() runs create, start and resume, so the decor view holds the inflated content
        // before it is drawn.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The frame is always 1080x1920, whatever display the test runs on.
        write(launcher.getWindow().getDecorView(), 1080, 1920, new File(out, "launcher.png"));

        AppWidgetManager manager = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        for (Class<? extends RemoteViewsHost> widget : AppWidgetCenter.WIDGETS) {
            WidgetInfo info = AppWidgetCenter.infoOf(widget);
            // The shadow host shows comm_view_background as the widget's first view; place() then
            // draws the real widget over it under the same id.
            int id = shadowOf(manager).createWidget(AppWidgetReceiver.class, R.layout.comm_view_background);
            AppWidgetCenter.instance.place(id, info.widgetId());
            // One grid cell is 90 dp in pixels. At a density of 2.0 that gives 180 px, so a widget
            // keeping the 2x2 default is written at 360x360.
            int cell = (int) (90 * metrics.density);
            write(shadowOf(manager).getViewFor(id), info.previewWidth() * cell, info.previewHeight() * cell,
                    new File(out, "widget_" + info.widgetId() + ".png"));
        }
    }

    private static void write(View view, int width, int height, File file) throws IOException {
        // EXACTLY specs force these exact pixel sizes whatever the view's layout params ask for.
        // Without measure and layout, a view that was never attached has a size of 0x0.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + file);
    }
}
