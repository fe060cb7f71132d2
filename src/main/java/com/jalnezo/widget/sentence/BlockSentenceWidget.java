package com.jalnezo.widget.sentence;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;

import unnamed.BackgroundViews;
import unnamed.BlockSentenceToastAction;
import unnamed.ConfigStore;
import unnamed.LoginActivity;
import unnamed.LogoutStatusView;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.WidgetInfo;

/** One sentence in a block; a tap shows the next one and toasts it. Needs sign-in. */
@WidgetInfo(widgetName = "方块句子",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 603,
        searchId = 1603,
        widgetDescription = "每次点击换一句",
        tags = {"句子", "文字"})
public class BlockSentenceWidget extends RemoteViewsHost {

    public BlockSentenceWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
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
        views.setTextViewText(R.id.sentence_tv, getSentence());
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    public String getSentence() {
        String[] sentences = context.getResources().getStringArray(R.array.block_sentences);
        return sentences[cache.getInt("index", 0) % sentences.length];
    }

    /** Each update from the home screen moves on to the next sentence, without a toast. */
    @Override
    public void onEnable(ConfigStore config) {
        nextSentence(false);
    }

    /** Moves to the next sentence and redraws; show asks for the sentence as a toast. */
    public void nextSentence(boolean show) {
        cache.putInt("index", cache.getInt("index", 0) + 1);
        refresh();
        new BlockSentenceToastAction(this, show).accept(getSentence());
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        if ("logout".equals(intent.getStringExtra("flag"))) {
            // Signed out: the need-login status leads to the login screen.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            nextSentence(true);
        }
    }
}
