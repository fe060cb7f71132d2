package com.example.raccoon.dialogwidget.app.activity.search;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.RemoteViewsHost;
import unnamed.WidgetInfo;

/** Finds the placed widgets whose name or a tag holds the text (any case) and lists their names. */
public class SearchController {
    public final ArrayAdapter<String> adapter;
    /** The app-widget ids of the listed widgets, in the list's order. */
    public final List<Integer> appWidgetIds = new ArrayList<>();

    public SearchController(Context context) {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
    }

    public void search(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        List<Integer> placed = AppWidgetCenter.instance.placedIds();
        placed.sort(null);
        adapter.clear();
        appWidgetIds.clear();
        for (int appWidgetId : placed) {
            RemoteViewsHost widget = AppWidgetCenter.instance.createHost(appWidgetId);
            if (widget != null && matches(AppWidgetCenter.infoOf(widget.getClass()), query)) {
                adapter.add(AppWidgetCenter.infoOf(widget.getClass()).widgetName());
                appWidgetIds.add(appWidgetId);
            }
        }
    }

    private static boolean matches(WidgetInfo info, String query) {
        if (info.widgetName().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        for (String tag : info.tags()) {
            if (tag.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }
}
