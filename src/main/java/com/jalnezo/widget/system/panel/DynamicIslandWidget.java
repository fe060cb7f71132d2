/*
 * Builds the dynamic island widget from style.config on each redraw. It renders the background
 * into bg_layout, then sets the emoji, the greeting text and the dot's tint.
 */
package com.jalnezo.widget.system.panel;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.feat.DynamicIslandEmojiFeature;

import unnamed.BackgroundViews;
import unnamed.ColorOptionFeature;
import unnamed.DesignStyleTabsFragment;
import unnamed.FontFeature;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TextContentFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** A dynamic island: a pill with an emoji, a line of text and a dot in the template colour. */
@WidgetInfo(widgetName = "灵动岛",
        previewWidth = 4,
        previewHeight = 1,
        widgetId = 741,
        searchId = 1741,
        widgetDescription = "一句问候",
        tags = {"系统", "文字"})
@WidgetDesign(value = DesignStyleTabsFragment.class, previewLayout = R.layout.appwidget_system_panel_dynamic_island)
public class DynamicIslandWidget extends RemoteViewsHost {

    public DynamicIslandWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_system_panel_dynamic_island);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Emptied before the add, so repeated builds keep a single background layer.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        // Falls back to the first emoji when none is stored.
        views.setTextViewText(R.id.emoji_tv, DynamicIslandEmojiFeature.get(style.config));
        // Uses the stored text content, or the greeting when none is stored, drawn with the
        // style's font.
        FontFeature.setText(views, R.id.content_tv, TextContentFeature.get(style.config, "Hi，今天也要元气满满"), style, 14);
        // Template colour 0 tints the dot, falling back to the given opaque colour when unset.
        views.setInt(R.id.dot_img, "setColorFilter", ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF43A047));
        return views;
    }
}
