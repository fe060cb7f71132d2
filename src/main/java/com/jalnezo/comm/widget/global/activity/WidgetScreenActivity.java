package com.jalnezo.comm.widget.global.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.raccoon.dialogwidget.R;

/**
 * A widget's own screen, opened by a tap on the widget: the fragments the intent names, one under
 * another, all for that widget. Its settings are stored under serialId, the app-widget id.
 */
public class WidgetScreenActivity extends Activity {
    public static final String EXTRA_FRAGMENTS = "fragments";
    public int widgetId;
    public String serialId;

    public static Intent intent(Context context, int widgetId, Class<?>... fragments) {
        String[] names = new String[fragments.length];
        for (int i = 0; i < fragments.length; i++) {
            names[i] = fragments[i].getName();
        }
        return new Intent(context, WidgetScreenActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                .putExtra(EXTRA_FRAGMENTS, names);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comm_activity_widget_screen);
        widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        serialId = String.valueOf(widgetId);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (String name : getIntent().getStringArrayExtra(EXTRA_FRAGMENTS)) {
                transaction.add(R.id.screen_layout, Fragment.instantiate(this, name));
            }
            transaction.commit();
        }
    }
}
