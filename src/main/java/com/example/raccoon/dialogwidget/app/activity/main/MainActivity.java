package com.example.raccoon.dialogwidget.app.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.RemoteViewsHost;

/** The launcher: lists the registered widgets by name; a tap opens the widget's design. */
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
        widgetList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        widgetList.setOnItemClickListener((parent, view, position, id) ->
                WidgetDesignActivity.open(this, AppWidgetCenter.WIDGETS.get(position)));
        setContentView(widgetList);
    }
}
