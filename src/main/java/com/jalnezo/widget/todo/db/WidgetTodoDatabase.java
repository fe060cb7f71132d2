package com.jalnezo.widget.todo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalnezo.comm.widget.global.app.BaseApp;

/** The to-do widgets' database: a table of to-dos, each with the serial id of its widget. */
public class WidgetTodoDatabase extends SQLiteOpenHelper {
    public static final String NAME = "widget_todo.db";
    private static WidgetTodoDatabase instance;
    private final Context context;
    /**
     * Built around this helper, so the DAO is replaced together with it.
     */
    private final TodoDao todoDao = new TodoDao(this);

    private WidgetTodoDatabase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    /** The app's database, opened again for a new app (each test starts one). */
    public static synchronized WidgetTodoDatabase getInstance() {
        // Compared by identity: a different BaseApp.instance closes the old helper and opens a new
        // one on the same file.
        if (instance == null || instance.context != BaseApp.instance) {
            if (instance != null) {
                instance.close();
            }
            instance = new WidgetTodoDatabase(BaseApp.instance);
        }
        return instance;
    }

    public TodoDao getTodoDao() {
        return todoDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // serial_id and title are NOT NULL with no default, so an insert with either one null
        // fails.
        db.execSQL("CREATE TABLE todo (id INTEGER PRIMARY KEY AUTOINCREMENT, serial_id TEXT NOT NULL,"
                + " title TEXT NOT NULL, done INTEGER NOT NULL DEFAULT 0, quadrant INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
