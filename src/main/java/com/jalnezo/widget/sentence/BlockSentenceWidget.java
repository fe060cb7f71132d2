/*
 * Shows one sentence from a string array, picked by an index kept in the host's cache, with the
 * author at the same index of a second array. Each home-screen update and each plain tap moves the
 * index on through nextSentence, which redraws and passes the new sentence to a toast action. A
 * saved touch action replaces the tap's advance, and sign-in or sign-out broadcasts trigger a
 * redraw. Signed-out users see a status view instead.
 */
package com.jalnezo.widget.sentence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import unnamed.BackgroundViews;
import unnamed.BlockSentenceToastAction;
import unnamed.ColorOptionFeature;
import unnamed.ConfigStore;
import unnamed.DesignFontTabsFragment;
import unnamed.DisplayUtils;
import unnamed.FontFeature;
import unnamed.LoginActivity;
import unnamed.LogoutStatusView;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.SquareFeature;
import unnamed.StyleContext;
import unnamed.TextColorHelper;
import unnamed.TouchActionFeature;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/**
 * One sentence in a block, in the chosen font, under a quote mark in the template colour, with its
 * author unless author_show is off; a tap
 * runs the touch action, else shows the next sentence and toasts it. Needs sign-in.
 */
@WidgetInfo(widgetName = "方块句子",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 603,
        searchId = 1603,
        widgetDescription = "每次点击换一句",
        tags = {"句子", "文字"})
@WidgetDesign(DesignFontTabsFragment.class)
public class BlockSentenceWidget extends RemoteViewsHost {

    public BlockSentenceWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        // This status replaces the whole widget until sign-in. Its tap is handled by the logout
        // branch in onClick.
        if (!BaseApp.instance.isLoggedIn()) {
            LogoutStatusView status = new LogoutStatusView(this, R.layout.comm_view_status, View.NO_ID);
            status.showStatus(R.drawable.comm_ic_status_go);
            return status;
        }
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_sentence_block);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared first: a redraw re-applies onto the shown views, which would stack another.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        views.setTextColor(R.id.quote_tv, ColorOptionFeature.getTemplateColor(style.config, 0, 0xFF1E88E5));
        FontFeature.setText(views, R.id.sentence_tv, getSentence(), style, 20);
        String[] authors = context.getResources().getStringArray(R.array.block_sentence_authors);
        // Uses the same index, modulo this array's own length, so the two arrays may differ in
        // size. E.g. index 7 with 5 authors picks author 2.
        views.setTextViewText(R.id.author_tv, "—— " + authors[cache.getInt("index", 0) % authors.length]);
        views.setTextColor(R.id.author_tv, TextColorHelper.getTextColor(style));
        views.setViewVisibility(R.id.author_tv, style.config.get("author_show", boolean.class, true) ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.square, SquareFeature.get(style.config, false) ? View.VISIBLE : View.GONE);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    public String getSentence() {
        String[] sentences = context.getResources().getStringArray(R.array.block_sentences);
        // The index is 0 when unset, and the modulo wraps it past the end. E.g. index 12 with 10
        // sentences gives sentence 2.
        return sentences[cache.getInt("index", 0) % sentences.length];
    }

    /** Each update from the home screen moves on to the next sentence, without a toast. */
    @Override
    public void onEnable(ConfigStore config) {
        // Also runs on placement, so with an empty cache a new block starts at index 1, not 0.
        nextSentence(false);
    }

    /** Moves to the next sentence and redraws; show asks for the sentence as a toast. */
    public void nextSentence(boolean show) {
        // The index only grows. Readers wrap it with modulo.
        cache.putInt("index", cache.getInt("index", 0) + 1);
        refresh();
        new BlockSentenceToastAction(this, show).accept(getSentence());
    }

    /** Signing in or out redraws: the sentence or the need-login status. */
    @Override
    public void onReceiveAction(String action, Bundle bundle) {
        if (AppWidgetCenter.ACTION_LOGIN.equals(action) || AppWidgetCenter.ACTION_LOGOUT.equals(action)) {
            refresh();
        }
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Order: the logout flag wins, then a saved touch action, else the default advance with a
        // toast.
        if ("logout".equals(intent.getStringExtra("flag"))) {
            // Signed out: the need-login status leads to the login screen.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (!TextUtils.isEmpty(getConfig().getString(TouchActionFeature.KEY, null))) {
            DisplayUtils.launch(context, getConfig().getString(TouchActionFeature.KEY, null));
        } else {
            // Passes true to ask for the toast, unlike the update path.
            nextSentence(true);
        }
    }
}
