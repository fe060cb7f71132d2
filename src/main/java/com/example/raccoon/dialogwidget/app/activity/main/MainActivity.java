package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.profile.MainProfileFragment;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.app.activity.search.AddedSearchActivity;
import com.example.raccoon.dialogwidget.app.activity.test.TestActivity;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.today.on.history.TodayOnHistoryActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.WidgetConfig;

/** The launcher: lists the registered widgets, each by its preview at the widget's own size and its name below; a tap opens the widget's design, the menu the profile, search, today on history and the test screen. */
public class MainActivity extends Activity {
    public ListView widgetList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> names = new ArrayList<>();
        for (Class<? extends RemoteViewsHost> widget : AppWidgetCenter.WIDGETS) {
            names.add(AppWidgetCenter.infoOf(widget).widgetName());
        }
        widgetList = new ListView(this);
        widgetList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Class<? extends RemoteViewsHost> widget = AppWidgetCenter.WIDGETS.get(position);
                WidgetConfig design = new WidgetConfig(widget, AppWidgetManager.INVALID_APPWIDGET_ID);
                boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                Point size = UsageStatsUtils.getWidgetSize(widget, getContext());
                row.addView(AppWidgetCenter.newHost(widget, getContext(), design.appWidgetId)
                        .createPreview(new StyleContext(getContext(), design.config, night)), size.x, size.y);
                row.addView(super.getView(position, null, row));
                return row;
            }
        });
        widgetList.setOnItemClickListener((parent, view, position, id) ->
                WidgetDesignActivity.open(this, AppWidgetCenter.WIDGETS.get(position)));
        setContentView(widgetList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_profile, Menu.NONE, R.string.profile_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, R.id.menu_search, Menu.NONE, R.string.search_hint);
        menu.add(Menu.NONE, R.id.menu_today_on_history, Menu.NONE, R.string.today_on_history);
        menu.add(Menu.NONE, R.id.menu_test, Menu.NONE, R.string.launch_test);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, AddedSearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_today_on_history) {
            startActivity(new Intent(this, TodayOnHistoryActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_test) {
            startActivity(new Intent(this, TestActivity.class));
            return true;
        }
        if (item.getItemId() != R.id.menu_profile) {
            return super.onOptionsItemSelected(item);
        }
        getFragmentManager().beginTransaction().add(android.R.id.content, new MainProfileFragment()).addToBackStack(null).commit();
        return true;
    }
}
