// Stand-in for LitePal's storage engine: one SQLite database, a table per model class (named by its
// simple name) with an "id" primary key and a column per instance field, created when first used
// or, for the classes that assets/litepal.xml maps, when the database is opened.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.annotation.Column;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Storage {
    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    /** Tables created (or found) through the current helper. */
    private static final Set<String> sTables = new HashSet<>();

    private Storage() {
    }

    /** Opens the database of this context; a new context (e.g. a new test's Application) reopens it. */
    public static synchronized void open(Context context) {
        if (context == sContext) {
            return;
        }
        if (sHelper != null) {
            sHelper.close();
        }
        sContext = context;
        sTables.clear();
        // Version 1 is fixed and onUpgrade is empty, so a field added to a model gets no new
        // column in an existing database file; LitePal instead upgrades its tables when the
        // version in litepal.xml rises.
        sHelper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try {
            // Only the mapping class names are read from litepal.xml; its dbname and version are
            // ignored, so the file is always litepal.db.
            Scanner scanner = new Scanner(context.getAssets().open("litepal.xml"), "UTF-8").useDelimiter("\\A");
            Matcher mapping = Pattern.compile("<mapping\\s+class=\"([^\"]+)\"").matcher(scanner.next());
            while (mapping.find()) {
                table(Class.forName(mapping.group(1)));
            }
            scanner.close();
        } catch (IOException | ClassNotFoundException e) {
            // no litepal.xml or an unknown class: tables are made when first used
        }
    }

    public static synchronized SQLiteDatabase database() {
        if (sHelper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        return sHelper.getWritableDatabase();
    }

    public static synchronized <T> List<T> find(Class<T> modelClass, String where, String[] args) {
        String table = table(modelClass);
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = database().query(table, null, where, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                result.add(read(modelClass, cursor, fields));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read a " + modelClass.getName() + " row", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    static synchronized int delete(Class<?> modelClass, long id) {
        return database().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /** Inserts the object's row, or updates it when the object already has an id. */
    static synchronized boolean save(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        String table = table(modelClass);
        Field idField = null;
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                if (isId(field)) {
                    idField = field;
                } else {
                    put(values, field.getName(), field.get(model));
                }
            }
            long id = model.rowId;
            if (idField != null) {
                Object value = idField.get(model);
                id = value == null ? 0 : ((Number) value).longValue();
            }
            SQLiteDatabase db = database();
            if (id != 0) {
                return db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insertOrThrow(table, null, values);
            model.rowId = id;
            if (idField != null) {
                setInteger(idField, model, id);
            }
            return true;
        } catch (SQLException e) {
            // e.g. SQLiteConstraintException: a unique value is already taken
            return false;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the model's table if this helper has not seen it yet; returns its name. */
    private static String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        if (!sTables.contains(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                if (isId(field)) {
                    continue;
                }
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                Column column = field.getAnnotation(Column.class);
                if (column != null && column.unique()) {
                    sql.append(" UNIQUE");
                }
                if (column != null && !column.nullable()) {
                    sql.append(" NOT NULL");
                }
            }
            database().execSQL(sql.append(')').toString());
            sTables.add(name);
        }
        return name;
    }

    /** Non-static, non-transient fields of a storable type, from the model class up to LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** A model's own integer field named "id" is the table's primary key column. */
    private static boolean isId(Field field) {
        // Only a field named id becomes the key here; LitePal also takes one named _id.
        return field.getName().equals("id") && "INTEGER".equals(sqlType(field.getType()));
    }

    /**
     * Any other type, such as Date or byte[], gives null, so columns leaves the field out and it
     * is never stored; LitePal stores Date and byte[] fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return null;
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else {
            values.put(column, ((Number) value).longValue());
        }
    }

    private static void setInteger(Field field, Object target, long value) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
            field.set(target, (int) value);
        } else if (type == short.class || type == Short.class) {
            field.set(target, (short) value);
        } else if (type == byte.class || type == Byte.class) {
            field.set(target, (byte) value);
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(target, value != 0);
        } else {
            field.set(target, value);
        }
    }

    /** A new instance (no-arg constructor) with each field set from its column. */
    private static <T> T read(Class<T> modelClass, Cursor cursor, List<Field> fields)
            throws ReflectiveOperationException {
        Constructor<T> constructor = modelClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T model = constructor.newInstance();
        for (Field field : fields) {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (type == String.class) {
                field.set(model, cursor.getString(index));
            } else if (type == float.class || type == Float.class) {
                field.set(model, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(model, cursor.getDouble(index));
            } else {
                setInteger(field, model, cursor.getLong(index));
            }
        }
        if (model instanceof LitePalSupport) {
            ((LitePalSupport) model).rowId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        }
        return model;
    }
}
