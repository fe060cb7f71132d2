/*
 * Draws two tappable boxes on a tinted background. A tap reaches onClick with the box's view id,
 * which opens the target saved under launch_0 or launch_1. When nothing is saved, it falls back to
 * PAY_CODE or SCAN.
 */
package com.jalnezo.widget.pay;

import android.content.Context;
import android.content.Intent;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundDesign;
import unnamed.BackgroundViews;
import unnamed.ColorHelper;
import unnamed.DisplayUtils;
import unnamed.PayQrcodeViewHolder;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** Two boxes: the pay code and the scanner, each opening its launch target (launch_0, launch_1). */
@WidgetInfo(widgetName = "付款码",
        previewWidth = 2,
        previewHeight = 1,
        widgetId = 605,
        searchId = 1605,
        widgetDescription = "一点打开付款码或扫一扫",
        tags = {"付款", "扫码"})
@WidgetDesign(BackgroundDesign.class)
public class PayQrcodeWidget extends RemoteViewsHost {
    public static final String PAY_CODE = "alipays://platformapi/startapp?appId=20000056";
    public static final String SCAN = "alipays://platformapi/startapp?saId=10000007";

    public PayQrcodeWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        PayQrcodeViewHolder holder = new PayQrcodeViewHolder(new RemoteViewsBase(this, R.layout.appwidget_pay_qrcode));
        holder.parentLayout.setBackgroundColor(getBackgroundColor());
        // Uses the background colour setting, with 0x1677FF as its default, and passes 0xff as the
        // alpha for the tint.
        holder.payBgImg.setTint(ColorHelper.withAlpha(style.config.get(BackgroundViews.KEY_COLOR, int.class, 0x1677FF), 0xff));
        // Each box gets a click intent, so taps on it come back to onClick.
        holder.boxQrcode.views.setClickIntent(holder.boxQrcode.viewId, new Intent());
        holder.boxScan.views.setClickIntent(holder.boxScan.viewId, new Intent());
        return holder.getRemoteViews();
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Any view other than the two boxes does nothing.
        if (viewId == R.id.box_qrcode) {
            // A saved target wins, and the constant is only the default.
            DisplayUtils.launch(context, getConfig().getString("launch_0", PAY_CODE));
        } else if (viewId == R.id.box_scan) {
            DisplayUtils.launch(context, getConfig().getString("launch_1", SCAN));
        }
    }
}
