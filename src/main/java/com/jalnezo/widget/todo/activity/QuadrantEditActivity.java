/*
 * Lists one widget's to-dos, sorted by QuadrantSorter, as "quadrant · title" lines. The intent
 * must supply serial_id, which picks the to-dos, and system_widget_id, which names the widget to
 * redraw. A tap cycles that to-do's quadrant, saves it, reloads the list in its new order and
 * refreshes the widget.
 */
package com.jalnezo.widget.todo.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.todo.db.TodoDao;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import java.util.List;

import unnamed.QuadrantSorter;
import unnamed.RemoteViewsHost;
import unnamed.TodoItem;

/**
 * Puts a widget's to-dos into quadrants: the to-dos of serial_id, most pressing first, each with
 * its quadrant; a tap moves one to the next quadrant and redraws the widget system_widget_id.
 */
public class QuadrantEditActivity extends Activity {
    public int systemWidgetId;
    public String serialId;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    /**
     * Holds the sorted to-dos in the same order as the adapter's lines, so a click position
     * indexes both.
     */
    public List<TodoItem> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemWidgetId = getIntent().getIntExtra("system_widget_id", AppWidgetManager.INVALID_APPWIDGET_ID);
        serialId = getIntent().getStringExtra("serial_id");
        listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TodoItem item = items.get(position);
            // Wraps around: with four weights, quadrant 3 goes back to 0.
            item.quadrant = (item.quadrant + 1) % QuadrantSorter.WEIGHTS.length;
            // Saved before load, since load reads from the database.
            dao().update(item);
            load();
            RemoteViewsHost widget = AppWidgetCenter.instance.createHost(systemWidgetId);
            // When createHost gives null, only the list is redrawn.
            if (widget != null) {
                widget.refresh();
            }
        });
        setContentView(listView);
        // Fills items before any tap can reach the click listener.
        load();
    }

    private static TodoDao dao() {
        return WidgetTodoDatabase.getInstance().getTodoDao();
    }

    public void load() {
        String[] quadrants = getResources().getStringArray(R.array.todo_quadrants);
        items = new QuadrantSorter().sort(dao().getAll(serialId));
        adapter.clear();
        for (TodoItem item : items) {
            adapter.add(quadrants[item.quadrant] + " · " + item.title);
        }
    }
}
