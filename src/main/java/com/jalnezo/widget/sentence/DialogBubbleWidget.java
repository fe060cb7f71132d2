/*
 * Builds the widget's remote views from its stored style. The background layer is rendered and
 * swapped into bg_layout. One of four head views, picked by the stored side, is shown with the
 * stored shape, size and tint. The bubble text then gets its font, colour, alignment and tint.
 * Everything is read from style.config on each build, so a redraw only needs another call.
 */
package com.jalnezo.widget.sentence;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import unnamed.AlignSettingFragment;
import unnamed.BackgroundViews;
import unnamed.ColorOptionFeature;
import unnamed.DesignBackgroundTabsFragment;
import unnamed.FontFeature;
import unnamed.HeadSizeSetting;
import unnamed.HeadStyleFragment;
import unnamed.LayoutGravityFeature;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TemplateFeature;
import unnamed.TextColorHelper;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/**
 * A head saying a sentence in a bubble: the head on the stored side of the bubble, in its shape,
 * size and template colour 1; the bubble in template colour 0 says string_1 in template colour 3
 * (else the font colour), aligned as stored.
 */
@WidgetInfo(widgetName = "对话气泡",
        previewWidth = 4,
        previewHeight = 2,
        widgetId = 742,
        searchId = 1742,
        widgetDescription = "头像和一句话",
        tags = {"句子", "对话"})
@WidgetDesign(DesignBackgroundTabsFragment.class)
public class DialogBubbleWidget extends RemoteViewsHost {
    /** The head views by side: left, right, top, bottom. */
    public static final int[] HEADS = {R.id.head_left, R.id.head_right, R.id.head_top, R.id.head_bottom};
    // Kept parallel to HEADS: index i is the side that shows HEADS[i], so both arrays need the
    // same length and order.
    public static final int[] SIDES = {Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM};

    public DialogBubbleWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_sentence_bubble);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared before the add, so a build applied onto views already shown replaces the
        // background instead of stacking a second one.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        // The side defaults to left and the size to 50 dp; a stored side equal to none of SIDES
        // leaves all four heads gone.
        int side = LayoutGravityFeature.readDirection(style.config, Gravity.LEFT);
        int size = HeadSizeSetting.readHeadSize(style.config, 50);
        for (int i = 0; i < HEADS.length; i++) {
            views.setViewVisibility(HEADS[i], SIDES[i] == side ? View.VISIBLE : View.GONE);
            // Shape 0 gives the round head; any other value gives the square one.
            views.setImageViewResource(HEADS[i], HeadStyleFragment.get(style.config) == 0
                    ? R.drawable.appwidget_sentence_head_round : R.drawable.appwidget_sentence_head_square);
            views.setInt(HEADS[i], "setColorFilter", ColorOptionFeature.getTemplateColor(style.config, 1, 0));
            views.setViewLayoutWidth(HEADS[i], size, TypedValue.COMPLEX_UNIT_DIP);
            views.setViewLayoutHeight(HEADS[i], size, TypedValue.COMPLEX_UNIT_DIP);
        }
        FontFeature.setText(views, R.id.bubble_tv, style.config.getString("string_1", "Money!Money!Money!"), style, 14);
        views.setTextColor(R.id.bubble_tv, style.config.get(TemplateFeature.KEY, int.class, TextColorHelper.getTextColor(style)));
        // The stored alignment sets the horizontal place and vertical centring is always added, so
        // a left alignment gives LEFT | CENTER_VERTICAL.
        views.setInt(R.id.bubble_tv, "setGravity", AlignSettingFragment.get(style.config) | Gravity.CENTER_VERTICAL);
        views.setColorStateList(R.id.bubble_tv, "setBackgroundTintList",
                ColorStateList.valueOf(ColorOptionFeature.getTemplateColor(style.config, 0, 0xFFE3F2FD)));
        return views;
    }
}
