/*
 * render clamps the fraction, rounds it to tenths and builds two RemoteViews from the eleven line
 * layouts picked by index. The first piece gets the tenths and the second gets the rest, so their
 * indices always add up to ten.
 */
package unnamed;

import android.widget.RemoteViews;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;

/**
 * The two pieces of a range bar on either side of its dot: line pieces whose layout weights (of
 * ten) are the progress and the rest, so the dot sits at progress (0 to 1, in tenths) along the bar.
 */
public class ProgressRenderer {
    /**
     * The index is the piece's weight, so the layouts must stay in order from 0 to 10.
     */
    private static final int[] LINES = {
            R.layout.appwidget_weather_style_2_child_line_0,
            R.layout.appwidget_weather_style_2_child_line_1,
            R.layout.appwidget_weather_style_2_child_line_2,
            R.layout.appwidget_weather_style_2_child_line_3,
            R.layout.appwidget_weather_style_2_child_line_4,
            R.layout.appwidget_weather_style_2_child_line_5,
            R.layout.appwidget_weather_style_2_child_line_6,
            R.layout.appwidget_weather_style_2_child_line_7,
            R.layout.appwidget_weather_style_2_child_line_8,
            R.layout.appwidget_weather_style_2_child_line_9,
            R.layout.appwidget_weather_style_2_child_line_10};

    public static RemoteViews[] render(float progress) {
        // 0.46 becomes 4.6 and rounds to 5, giving LINES[5] twice; 1.3 clamps to 1, giving 10 and
        // 0; NaN rounds to 0.
        int tenths = Math.round(Math.max(0, Math.min(1, progress)) * 10);
        // BaseApp.instance must already be set when this runs.
        String packageName = BaseApp.instance.getPackageName();
        return new RemoteViews[]{
                new RemoteViews(packageName, LINES[tenths]),
                new RemoteViews(packageName, LINES[10 - tenths])};
    }
}
