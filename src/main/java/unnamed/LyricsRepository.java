/*
 * SQLiteOpenHelper for lyrics.db, with a category table and a sentence table linked by
 * sentence.category_id, plus a SharedPreferences file that remembers the chosen category id.
 * Categories are created once, when the database is first created, from a string array. Sentences
 * are added and changed through save and read back in id order through query.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.db.entities.SentenceCategoryDto;
import com.jalnezo.comm.widget.global.db.entities.SentenceDto;

import java.util.ArrayList;
import java.util.List;

/**
 * The lyrics in the app's SQLite database: the categories (made from lyrics_categories) and their
 * sentences; and the category the lyrics screens show, kept across starts.
 */
public class LyricsRepository extends SQLiteOpenHelper {
    private final Context context;
    private final SharedPreferences prefs;

    public LyricsRepository(Context context) {
        // Version 1, so onCreate runs only when lyrics.db does not exist yet.
        super(context, "lyrics.db", null, 1);
        this.context = context;
        this.prefs = context.getSharedPreferences("lyrics", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE sentence (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id INTEGER NOT NULL, content TEXT NOT NULL)");
        // In an empty table AUTOINCREMENT numbers rows from 1, so categories get ids 1, 2, … in
        // array order. Changing the array later does not touch an existing database.
        for (String name : context.getResources().getStringArray(R.array.lyrics_categories)) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            db.insert("category", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<SentenceCategoryDto> getCategories() {
        List<SentenceCategoryDto> categories = new ArrayList<>();
        // Null columns select every column in CREATE order, so index 0 is id and index 1 is name.
        try (Cursor cursor = getReadableDatabase().query("category", null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                SentenceCategoryDto category = new SentenceCategoryDto();
                category.id = cursor.getLong(0);
                category.name = cursor.getString(1);
                categories.add(category);
            }
        }
        return categories;
    }

    /** The chosen category, else the first. */
    public SentenceCategoryDto getCategory() {
        List<SentenceCategoryDto> categories = getCategories();
        // When nothing is stored, the first category (lowest id) is the default. There must be at
        // least one category, or get(0) throws.
        long id = prefs.getLong("category_id", categories.get(0).id);
        for (SentenceCategoryDto category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        // A stored id that matches no row also falls back to the first category.
        return categories.get(0);
    }

    public void setCategory(SentenceCategoryDto category) {
        prefs.edit().putLong("category_id", category.id).apply();
    }

    public List<SentenceDto> getSentences(long categoryId) {
        // Rows come back in id order, that is, the order they were inserted.
        return query("category_id = ?", categoryId);
    }

    /** The sentence of the id, or null. */
    public SentenceDto getSentence(long id) {
        List<SentenceDto> sentences = query("id = ?", id);
        return sentences.isEmpty() ? null : sentences.get(0);
    }

    private List<SentenceDto> query(String selection, long value) {
        List<SentenceDto> sentences = new ArrayList<>();
        // The value is bound as an argument, not spliced into the SQL. SQLite compares it to the
        // integer column by type affinity.
        try (Cursor cursor = getReadableDatabase().query("sentence", new String[]{"id", "category_id", "content"},
                selection, new String[]{String.valueOf(value)}, null, null, "id")) {
            while (cursor.moveToNext()) {
                SentenceDto sentence = new SentenceDto();
                sentence.id = cursor.getLong(0);
                sentence.categoryId = cursor.getLong(1);
                sentence.content = cursor.getString(2);
                sentences.add(sentence);
            }
        }
        return sentences;
    }

    /** Adds a new sentence (id 0), else stores the changed one. */
    public void save(SentenceDto sentence) {
        ContentValues values = new ContentValues();
        values.put("category_id", sentence.categoryId);
        values.put("content", sentence.content);
        // An id of 0 means unsaved. insertOrThrow writes the new row id back into the object, so a
        // second save updates instead of inserting twice, and it throws on failure instead of
        // returning -1.
        if (sentence.id == 0) {
            sentence.id = getWritableDatabase().insertOrThrow("sentence", null, values);
        } else {
            // An id that matches no row changes nothing and raises no error.
            getWritableDatabase().update("sentence", values, "id = ?", new String[]{String.valueOf(sentence.id)});
        }
    }
}
