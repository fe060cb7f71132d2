package com.jalnezo.widget.sentence;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.BackgroundViews;
import unnamed.ColorOptionFeature;
import unnamed.DesignFontTabsFragment;
import unnamed.DisplayUtils;
import unnamed.FontFeature;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.SquareFeature;
import unnamed.StyleContext;
import unnamed.TouchActionFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** One sentence in a block, in the chosen font, under a quote mark in the template colour. */
@WidgetInfo(widgetName = "方块句子",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 603,
        searchId = 1603,
        widgetDescription = "一句话",
        tags = {"句子", "文字"})
@WidgetDesign(DesignFontTabsFragment.class)
public class BlockSentenceWidget extends RemoteViewsHost {

    public BlockSentenceWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_sentence_block);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        views.setTextColor(R.id.quote_tv, ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5));
        FontFeature.setText(views, R.id.sentence_tv, context.getString(R.string.sentence_default), style, 20);
        views.setViewVisibility(R.id.square, SquareFeature.get(style.config, false) ? View.VISIBLE : View.GONE);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        String launch = getConfig().getString(TouchActionFeature.KEY, null);
        if (!TextUtils.isEmpty(launch)) {
            DisplayUtils.launch(context, launch);
        }
    }
}
