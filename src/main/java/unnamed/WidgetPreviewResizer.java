/*
 * Sizes the widget preview container on the design screen and records the size in the activity's
 * previewSize. A fixed size is applied as it is. Otherwise the size comes from the widget itself,
 * or from its layout with the widget size as a fallback. It becomes a 158dp square when the device
 * SDK is below the widget's minimum. In the layout case, the width is then narrowed to fit the
 * outer container.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignBinding;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

public final class WidgetPreviewResizer implements Runnable {
    public final WidgetDesignActivity activity;

    @Override
    public final void run() {
        WidgetDesignActivity activity = this.activity;
        Context ctx = activity.getContext();

        if (activity.previewSizeFixed) {
            ((ActivityDesignBinding) activity.binding).wrapWidgetPreview.setLayoutParams(new LinearLayout.LayoutParams(activity.previewSize.x, activity.previewSize.y));
            activity.onPreviewSizeChanged();
        } else {
            int layoutId = activity.widgetConfig.entry.layoutId;
            // View.NO_ID marks an entry without its own layout, so the widget's own size is used.
            if (layoutId == View.NO_ID) {
                Point point = UsageStatsUtils.getWidgetSize(activity.widgetConfig.entry.widget, ctx);
                WidgetMeta widgetMeta = activity.widgetConfig.entry.meta;
                // fixed preview size below the widget's minimum SDK
                if (Build.VERSION.SDK_INT < widgetMeta.minSdk) {
                    point.x = (int) DensityUtils.dpToPx(ctx, 158F);
                    point.y = (int) DensityUtils.dpToPx(ctx, 158F);
                }
                activity.previewSize = new Point(point.x, point.y);
                ((ActivityDesignBinding) activity.binding).wrapWidgetPreview.setLayoutParams(new LinearLayout.LayoutParams(point.x, point.y));
                activity.onPreviewSizeChanged();
            } else {
                Point point = UsageStatsUtils.getLayoutSize(layoutId, 1);
                // A zero in either dimension means the layout gave no usable size, so both
                // dimensions come from the widget instead.
                if (point.x == 0 || point.y == 0) {
                    Point point2 = UsageStatsUtils.getWidgetSize(activity.widgetConfig.entry.widget, activity);
                    point.set(point2.x, point2.y);
                }
                WidgetMeta widgetMeta = activity.widgetConfig.entry.meta;
                if (Build.VERSION.SDK_INT < widgetMeta.minSdk) {
                    point.x = (int) DensityUtils.dpToPx(ctx, 158F);
                    point.y = (int) DensityUtils.dpToPx(ctx, 158F);
                }
                int width = ((ActivityDesignBinding) activity.binding).wrapWrapWidgetPreview.getWidth();
                // Only the width is clamped, and only after the outer container has a width. A
                // 600px preview in a 500px container becomes 500 wide and keeps its height, while
                // a container width of 0 leaves the preview unclamped.
                if (width > 0 && point.x > width) {
                    point.x = width;
                }

                activity.previewSize = new Point(point.x, point.y);
                ((ActivityDesignBinding) activity.binding).wrapWidgetPreview.setLayoutParams(new LinearLayout.LayoutParams(point.x, point.y));
            }
        }
    }

    public WidgetPreviewResizer(WidgetDesignActivity activity) {
        this.activity = activity;
    }
}
