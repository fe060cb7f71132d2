package com.jalnezo.widget.todo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.TodoItem;

/** Reads and writes the to-dos of WidgetTodoDatabase. */
public class TodoDao {
    private final SQLiteOpenHelper helper;

    /**
     * Package-private: only WidgetTodoDatabase builds it, once per helper.
     */
    TodoDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /** A widget's to-dos, in the order they were added. */
    public List<TodoItem> getAll(String serialId) {
        List<TodoItem> items = new ArrayList<>();
        // Sorted by id, which AUTOINCREMENT raises on every insert, so rows come in insertion
        // order. try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor cursor = helper.getReadableDatabase().query("todo", null, "serial_id = ?",
                new String[]{serialId}, null, null, "id")) {
            while (cursor.moveToNext()) {
                TodoItem item = new TodoItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                item.serialId = cursor.getString(cursor.getColumnIndexOrThrow("serial_id"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                // done is stored as 1 or 0; any non-zero value reads as true.
                item.done = cursor.getInt(cursor.getColumnIndexOrThrow("done")) != 0;
                item.quadrant = cursor.getInt(cursor.getColumnIndexOrThrow("quadrant"));
                items.add(item);
            }
        }
        return items;
    }

    public void insert(TodoItem item) {
        // insertOrThrow throws instead of returning -1, so after a normal return the item's id is
        // the new row's id.
        item.id = helper.getWritableDatabase().insertOrThrow("todo", null, values(item));
    }

    public void update(TodoItem item) {
        // Matched by id only: an item with no matching row changes nothing.
        helper.getWritableDatabase().update("todo", values(item), "id = ?", new String[]{String.valueOf(item.id)});
    }

    public void delete(TodoItem item) {
        helper.getWritableDatabase().delete("todo", "id = ?", new String[]{String.valueOf(item.id)});
    }

    /**
     * Leaves id out, so SQLite assigns it on insert and update never rewrites it.
     */
    private static ContentValues values(TodoItem item) {
        ContentValues values = new ContentValues();
        values.put("serial_id", item.serialId);
        values.put("title", item.title);
        values.put("done", item.done ? 1 : 0);
        values.put("quadrant", item.quadrant);
        return values;
    }
}
