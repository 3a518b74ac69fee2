/*
 * Each save, query and delete reaches its table through table(), which builds a class's mapping
 * once, runs its CREATE TABLE IF NOT EXISTS and caches the mapping under a lock; insert and read
 * then walk the mapping's parallel field and column lists by index. Unlike LiteOrm, which adds
 * columns for new fields, this stub never changes a table that already exists, so a field added
 * later has no column: saving such an object throws, and reading leaves that field at the value
 * the no-argument constructor gave it.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the LiteOrm SQLite object mapper, which can't be had here. Each class is stored in
 * one table, made on first use: its name is the @Table value (or the class name with '_' for '.'),
 * and it has one column per non-static, non-transient field of the class and its superclasses,
 * named by @Column (or the field name). The @PrimaryKey field is the key; with
 * AssignType.AUTO_INCREMENT a key of 0 or null is numbered by the database on save and written
 * back to the object. Fields may be primitives, their boxes, String or byte[]. Values are bound
 * as parameters.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    private static final int DB_VERSION = 1;

    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, EntityTable> mTables = new HashMap<Class<?>, EntityTable>();
    private boolean mDebugged;

    private LiteOrm(Context context, String dbName) {
        // A name that is a path opens that file; its folders are made first.
        if (dbName.startsWith(File.separator)) {
            File parent = new File(dbName).getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mHelper = new SQLiteOpenHelper(appContext, dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Unlike LiteOrm's cascade instance, which also saves and loads objects linked by its relation
     * annotations, this one maps each class on its own and follows no links between objects.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** When on, the SQL that makes tables and deletes ranges is logged. */
    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    /**
     * Saves one object, or each element of a collection, replacing a row with the same key.
     * Returns the row id of the object, or the number of elements saved.
     */
    public long save(Object entity) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (entity instanceof Collection) {
            long count = 0;
            db.beginTransaction();
            try {
                for (Object element : (Collection<?>) entity) {
                    insert(db, element);
                    count++;
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return count;
        }
        return insert(db, entity);
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        EntityTable table = table(claxx);
        Cursor cursor = mHelper.getReadableDatabase().query(table.quotedName, null, null, null, null, null, null);
        try {
            ArrayList<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(read(table, claxx, cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The object whose key is id, or null when there is none. */
    public <T> T queryById(long id, Class<T> claxx) {
        EntityTable table = table(claxx);
        Cursor cursor = mHelper.getReadableDatabase().query(table.quotedName, null,
                quote(table.keyColumn) + " = ?", new String[]{String.valueOf(id)}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? read(table, claxx, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    public long queryCount(Class<?> claxx) {
        EntityTable table = table(claxx);
        return DatabaseUtils.queryNumEntries(mHelper.getReadableDatabase(), table.quotedName);
    }

    /** Deletes the rows of the given objects, found by key. Returns how many rows went. */
    public <T> int delete(Collection<T> collection) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : collection) {
                EntityTable table = table(entity.getClass());
                Object key = get(table.key, entity);
                if (key != null) {
                    count += db.delete(table.quotedName, quote(table.keyColumn) + " = ?",
                            new String[]{String.valueOf(key)});
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * With the rows ordered by orderAscColumn ascending, deletes those at positions start
     * (inclusive) to end (exclusive), counted from 0. Returns how many rows went.
     */
    public int delete(Class<?> claxx, long start, long end, String orderAscColumn) {
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("bad range " + start + ".." + end);
        }
        EntityTable table = table(claxx);
        if (!table.columns.contains(orderAscColumn)) {
            throw new IllegalArgumentException("no column " + orderAscColumn + " in " + table.name);
        }
        String key = quote(table.keyColumn);
        String sql = "DELETE FROM " + table.quotedName + " WHERE " + key + " IN (SELECT " + key + " FROM "
                + table.quotedName + " ORDER BY " + quote(orderAscColumn) + " ASC LIMIT ? OFFSET ?)";
        debug(sql + " [" + (end - start) + ", " + start + "]");
        SQLiteStatement statement = mHelper.getWritableDatabase().compileStatement(sql);
        try {
            statement.bindLong(1, end - start);
            statement.bindLong(2, start);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public int deleteAll(Class<?> claxx) {
        EntityTable table = table(claxx);
        return mHelper.getWritableDatabase().delete(table.quotedName, null, null);
    }

    private long insert(SQLiteDatabase db, Object entity) {
        EntityTable table = table(entity.getClass());
        ContentValues values = new ContentValues();
        boolean numberedByDb = false;
        for (int i = 0; i < table.fields.size(); i++) {
            Field field = table.fields.get(i);
            Object value = get(field, entity);
            if (field == table.key && table.autoIncrement && isUnsetKey(value)) {
                numberedByDb = true;
                continue;
            }
            put(values, table.columns.get(i), value);
        }
        long rowId = db.insertWithOnConflict(table.quotedName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && numberedByDb) {
            setKey(table.key, entity, rowId);
        }
        return rowId;
    }

    private <T> T read(EntityTable table, Class<T> claxx, Cursor cursor) {
        T entity;
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            entity = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make a " + claxx.getName(), e);
        }
        for (int i = 0; i < table.fields.size(); i++) {
            int index = cursor.getColumnIndex(table.columns.get(i));
            if (index >= 0) {
                set(table.fields.get(i), entity, cursor, index);
            }
        }
        return entity;
    }

    private EntityTable table(Class<?> claxx) {
        synchronized (mTables) {
            EntityTable table = mTables.get(claxx);
            if (table == null) {
                table = new EntityTable(claxx);
                debug(table.createSql);
                mHelper.getWritableDatabase().execSQL(table.createSql);
                mTables.put(claxx, table);
            }
            return table;
        }
    }

    private void debug(String msg) {
        if (mDebugged) {
            Log.d(TAG, msg);
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isUnsetKey(Object value) {
        return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setKey(Field field, Object entity, long rowId) {
        try {
            Class<?> type = field.getType();
            if (type == long.class || type == Long.class) {
                field.set(entity, rowId);
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, (int) rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Boolean) {
            values.put(column, ((Boolean) value) ? 1L : 0L);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static void set(Field field, Object entity, Cursor cursor, int index) {
        Class<?> type = field.getType();
        try {
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == short.class || type == Short.class) {
                field.set(entity, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(entity, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == byte[].class) {
                field.set(entity, cursor.getBlob(index));
            } else {
                field.set(entity, cursor.getString(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sqlType(Field field) {
        Class<?> type = field.getType();
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // LiteOrm also stores other field types, such as Serializable objects; this stub throws
        // for any type not listed above, and it does so the first time the class is used, since
        // table() builds the mapping then.
        throw new IllegalArgumentException("field " + field.getName() + " has a type that cannot be stored: " + type);
    }

    /** How one class maps to its table. */
    private static final class EntityTable {
        final String name;
        final String quotedName;
        final List<Field> fields = new ArrayList<Field>();
        final List<String> columns = new ArrayList<String>();
        Field key;
        String keyColumn;
        boolean autoIncrement;
        final String createSql;

        EntityTable(Class<?> claxx) {
            Table tableAnnotation = claxx.getAnnotation(Table.class);
            name = tableAnnotation != null ? tableAnnotation.value() : claxx.getName().replace('.', '_');
            quotedName = quote(name);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quotedName).append(" (");
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column != null ? column.value() : field.getName();
                    if (!fields.isEmpty()) {
                        sql.append(", ");
                    }
                    sql.append(quote(columnName)).append(' ').append(sqlType(field));
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null) {
                        key = field;
                        keyColumn = columnName;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                        sql.append(" PRIMARY KEY");
                        if (autoIncrement) {
                            sql.append(" AUTOINCREMENT");
                        }
                    }
                    fields.add(field);
                    columns.add(columnName);
                }
            }
            if (key == null) {
                throw new IllegalArgumentException(claxx.getName() + " has no @PrimaryKey field");
            }
            createSql = sql.append(')').toString();
        }
    }
}
