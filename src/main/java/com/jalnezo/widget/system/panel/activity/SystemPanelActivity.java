/*
 * The panel screen opened from a widget tap. It reads the widget id from the intent and hands
 * itself to the two button listeners as their owner. setColor stores a background for that widget
 * and redraws it.
 */
package com.jalnezo.widget.system.panel.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.system.panel.databinding.AppwidgetSystemPanelActivityBinding;

import unnamed.BackgroundViews;
import unnamed.ConfigStore;
import unnamed.OpenAction;
import unnamed.RemoteViewsHost;
import unnamed.ViewClickListener;
import unnamed.OpenActionClickListener;
import unnamed.WidgetOwner;
import unnamed.WidgetPanel;

/** The system panel widget's screen: a white background for it, and Android's data usage. */
public class SystemPanelActivity extends Activity implements WidgetPanel, WidgetOwner {
    public AppwidgetSystemPanelActivityBinding binding;
    public int appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppwidgetSystemPanelActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without the extra the id is INVALID_APPWIDGET_ID, and setColor then works on the config
        // stored under that id.
        appWidgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        binding.whiteBtn.setOnClickListener(new ViewClickListener(this));
        binding.openBtn.setOnClickListener(new OpenActionClickListener(this));
    }

    /** Saves the widget's background colour (RGB), drawn as the panel's background instead of the brand's, and redraws it. */
    @Override
    public void setColor(int color) {
        ConfigStore config = AppWidgetCenter.instance.configManager.getConfig(appWidgetId);
        config.put(BackgroundViews.KEY_COLOR, color);
        // Any value but "brand" makes the network stats widget draw this background instead of the
        // brand panel.
        config.put("brand_panel_bg", "bg");
        // Saved before the host is created, so the redraw reads the new colour.
        AppWidgetCenter.instance.configManager.saveConfig(appWidgetId, config);
        RemoteViewsHost host = AppWidgetCenter.instance.createHost(appWidgetId);
        // When no host can be made for the id, the change is only stored and no redraw happens
        // here.
        if (host != null) {
            host.refresh();
        }
    }

    @Override
    public void open(OpenAction action) {
        // Runs the action at once, on the caller's thread.
        action.run();
    }
}
