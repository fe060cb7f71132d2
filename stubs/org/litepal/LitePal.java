/*
 * Stand-in for LitePal (org.litepal, an ORM that no registry serves): the members the app calls,
 * on Android's SQLite. res/xml/litepal.xml names the database and the mapped classes, as LitePal's
 * litepal.xml does; each mapped class gets a table of its fields (long, int, boolean as integers,
 * others as text) whose long "id" is the row id. @Encrypt("AES") fields are stored AES-encrypted
 * with a key made once per install. The app calls initialize(context) when it starts.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Encrypt;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;

    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
    }

    public static int deleteAll(Class<?> modelClass) {
        return db().delete(table(modelClass), null, null);
    }

    /** The row of the lowest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        try (Cursor cursor = db().query(table(modelClass), null, null, null, null, null, "id", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : fields(modelClass)) {
                int column = cursor.getColumnIndexOrThrow(field.getName().toLowerCase());
                Class<?> type = field.getType();
                if (cursor.isNull(column)) {
                    continue;
                } else if (type == long.class) {
                    field.setLong(model, cursor.getLong(column));
                } else if (type == int.class) {
                    field.setInt(model, cursor.getInt(column));
                } else if (type == boolean.class) {
                    field.setBoolean(model, cursor.getInt(column) != 0);
                } else {
                    String text = cursor.getString(column);
                    field.set(model, field.isAnnotationPresent(Encrypt.class) ? aes(text, Cipher.DECRYPT_MODE) : text);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Always inserts a new row; LitePal's save() on a model already saved updates its row instead.
     */
    public static boolean save(Object model) {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String column = field.getName().toLowerCase();
                if (column.equals("id")) {
                    idField = field;
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value);
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).longValue());
                } else if (value == null) {
                    values.putNull(column);
                } else {
                    // Any @Encrypt value is AES-GCM encrypted here whatever algorithm it names,
                    // with this install's own key; LitePal also accepts MD5, a one-way digest, and
                    // uses the key set through aesKey, so text it stored is not readable here.
                    values.put(column, field.isAnnotationPresent(Encrypt.class)
                            ? aes(value.toString(), Cipher.ENCRYPT_MODE) : value.toString());
                }
            }
            long id = db().insert(table(model.getClass()), null, values);
            idField.setLong(model, id);
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != Object.class && !c.getName().startsWith("org.litepal."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Opens the configured database and makes the tables of the mapped classes. */
    private static synchronized SQLiteDatabase db() {
        if (db != null) {
            return db;
        }
        String dbName = "litepal";
        List<String> mappings = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(
                context.getResources().getIdentifier("litepal", "xml", context.getPackageName()))) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("dbname")) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("mapping")) {
                    mappings.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("litepal.xml", e);
        }
        SQLiteDatabase database = context.openOrCreateDatabase(dbName + ".db", Context.MODE_PRIVATE, null);
        for (String mapping : mappings) {
            // Tables are only made when missing: a field added later gets no column and the
            // version in litepal.xml is not read, where LitePal alters its tables when that
            // version rises.
            StringBuilder sql = new StringBuilder("create table if not exists ");
            try {
                Class<?> modelClass = Class.forName(mapping);
                sql.append(table(modelClass)).append(" (id integer primary key autoincrement");
                for (Field field : fields(modelClass)) {
                    Class<?> type = field.getType();
                    if (!field.getName().equals("id")) {
                        sql.append(", ").append(field.getName().toLowerCase()).append(
                                type == long.class || type == int.class || type == boolean.class ? " integer" : " text");
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(mapping, e);
            }
            database.execSQL(sql.append(")").toString());
        }
        db = database;
        return db;
    }

    /** AES-GCM with this install's key; the text is Base64 of the IV and the cipher text. */
    private static String aes(String text, int mode) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("litepal", Context.MODE_PRIVATE);
            String key = prefs.getString("aes_key", null);
            if (key == null) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                key = Base64.getEncoder().encodeToString(bytes);
                prefs.edit().putString("aes_key", key).commit();
            }
            SecretKeySpec spec = new SecretKeySpec(Base64.getDecoder().decode(key), "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                cipher.init(mode, spec, new GCMParameterSpec(128, iv));
                byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
                byte[] out = new byte[iv.length + sealed.length];
                System.arraycopy(iv, 0, out, 0, iv.length);
                System.arraycopy(sealed, 0, out, iv.length, sealed.length);
                return Base64.getEncoder().encodeToString(out);
            }
            byte[] bytes = Base64.getDecoder().decode(text);
            cipher.init(mode, spec, new GCMParameterSpec(128, bytes, 0, 12));
            return new String(cipher.doFinal(bytes, 12, bytes.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
