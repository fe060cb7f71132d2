/*
 * Draws the to-dos that WidgetTodoDatabase stores under this widget's id. After the background, it
 * adds up to MAX_ROWS rows, each a status icon, a title and a strike line styled by whether the
 * to-do is done. The empty note shows when there are none. A tap opens the list screen together
 * with the quadrant screen.
 */
package com.jalnezo.widget.todo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.activity.WidgetScreenActivity;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import unnamed.BackgroundViews;
import unnamed.QuadrantWidgetFragment;
import unnamed.RemoteViewsBase;
import unnamed.RemoteViewsHost;
import unnamed.StyleContext;
import unnamed.TodoItem;
import unnamed.TodoItemViewHolder;
import unnamed.TodoListFragment;
import unnamed.WidgetDesign;
import unnamed.WidgetInfo;

/** The to-do list: a row per to-do of WidgetTodoDatabase, a done one struck through; a tap opens the list. */
@WidgetInfo(widgetName = "待办清单",
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 604,
        searchId = 1604,
        widgetDescription = "待办事项一览",
        tags = {"待办", "清单"})
@WidgetDesign(TodoDesign.class)
public class TodoListWidget extends RemoteViewsHost {
    // Rows drawn at most; further to-dos stay in the database but are not shown.
    public static final int MAX_ROWS = 5;

    public TodoListWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public RemoteViewsBase buildRemoteViews(StyleContext style) {
        RemoteViewsBase views = new RemoteViewsBase(this, R.layout.appwidget_todo_list);
        BackgroundViews background = new BackgroundViews(this, style, false, true);
        background.renderer.render(style);
        // Cleared first: a redraw re-applies onto the shown views, which would stack another.
        views.removeAllViews(R.id.bg_layout);
        views.addView(R.id.bg_layout, background);
        TodoItem[] rows = WidgetTodoDatabase.getInstance().getTodoDao().getAll(String.valueOf(widgetId)).toArray(new TodoItem[0]);
        int textColor = style.night ? Color.WHITE : Color.BLACK;
        // Cleared so a redraw does not add rows after the previous ones.
        views.removeAllViews(R.id.todo_list);
        for (int i = 0; i < rows.length && i < MAX_ROWS; i++) {
            TodoItemViewHolder holder = new TodoItemViewHolder(new RemoteViewsBase(this, R.layout.appwidget_todo_item));
            // A done to-do gets a grey icon, a grey title and a visible strike line. An open one
            // uses the accent colour and the day or night text colour.
            holder.statusIconHolder.setTint(rows[i].done ? Color.GRAY : context.getColor(R.color.colorAccent));
            holder.titleHolder.setText(rows[i].title);
            holder.titleHolder.setTextColor(rows[i].done ? Color.GRAY : textColor);
            holder.delLineHolder.setVisibility(rows[i].done ? View.VISIBLE : View.GONE);
            holder.delLineHolder.setBackgroundColor(Color.GRAY);
            views.addView(R.id.todo_list, holder.getRemoteViews());
        }
        // Based on all stored to-dos: with seven, five rows show and the note stays hidden.
        views.setViewVisibility(R.id.empty_tv, rows.length == 0 ? View.VISIBLE : View.GONE);
        views.setClickIntent(R.id.parent_layout, new Intent());
        return views;
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Opens WidgetScreenActivity with the list and quadrant fragments; NEW_TASK is needed
        // because the context may not be an activity.
        context.startActivity(WidgetScreenActivity.intent(context, widgetId, TodoListFragment.class, QuadrantWidgetFragment.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
