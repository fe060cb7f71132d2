/*
 * Exports the widget preview shown on the design screen as an image when the export button is
 * clicked. It reads the format and options from the export dialog's binding and draws the
 * preview's first child into a bitmap sized by the activity's previewSize. It can strip
 * transparency from that bitmap. Then it either saves the bitmap under the widget's name or posts
 * an ExportCallback that handles the corner option.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignViewExportBinding;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.xxxlin.core.BaseApplication;

import java.util.Objects;

public final class ExportWidgetClickListener implements View.OnClickListener {
    public final WidgetDesignActivity activity;
    public final ActivityDesignViewExportBinding binding;

    @Override
    public final void onClick(View v) {
        Objects.requireNonNull(activity);
        // Any state other than a checked PNG radio yields JPEG, and the choice is also kept on the
        // activity.
        activity.exportFormat = binding.rbFileFormatPng.isChecked() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;

        boolean clearTransparent = binding.cbClearTransparent.isChecked();
        Bitmap.CompressFormat format = activity.exportFormat;
        boolean corner38px = binding.cbCorner38px.isChecked();

        // The size comes from previewSize, not from the child's measured size, so any part of the
        // child beyond that box is cut off.
        Bitmap outBitmap = Bitmap.createBitmap(activity.previewSize.x, activity.previewSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outBitmap);
        activity.binding.wrapWidgetPreview.getChildAt(0).draw(canvas);

        if (clearTransparent) {
            outBitmap = UsageStatsUtils.clearTransparent(outBitmap);
        }

        if (corner38px) {
            ExportCallback callback = new ExportCallback(activity, outBitmap, format);
            BaseApplication.postDelayed(callback, 0L);
        } else {
            activity.saveBitmap(outBitmap, AppWidgetCenter.infoOf(activity.widgetConfig.entry.widget).widgetName(), format);
        }

    }

    public ExportWidgetClickListener(WidgetDesignActivity activity, ActivityDesignViewExportBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }
}
