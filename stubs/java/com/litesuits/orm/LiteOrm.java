/* Stand-in for LiteOrm (library not served): a small object store over android.database.sqlite, in the
 * single (non-cascade) mode the app uses. Own code, written from the callers in LiteOrmHelper. */
package com.litesuits.orm;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.UnsafeAllocator;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores plain Java objects in SQLite, one table per entity class:
 * <ul>
 * <li>the table is named by @Table, else after the full class name, and is created the first time
 * the class is saved, read or deleted;</li>
 * <li>every field that is not static, transient, @Ignore or @Mapping is a column named like the
 * field: String as TEXT, integer types and boolean (1 / 0) as INTEGER, float and double as REAL,
 * anything else (lists, nested objects) as JSON text; @Default gives the column's DEFAULT;</li>
 * <li>the @PrimaryKey field is the key. A class without one gets a hidden auto-increment key
 * column; the row id of each object read or saved is remembered so that update, delete and a
 * repeated save of that same object find its row.</li>
 * </ul>
 * Single mode stores no relations: a @Mapping field is neither saved nor filled. Every value goes
 * into the SQL as a bound ? argument. Errors of SQLite are thrown to the caller.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";
    /** Hidden key column of a table whose class has no @PrimaryKey. */
    private static final String ROW_ID = "_orm_id";
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, EntityInfo> INFOS = new ConcurrentHashMap<>();
    /**
     * Row ids of the objects of key-less classes that were read or saved. Keys are compared with
     * equals(), which the entity classes leave as Object's identity.
     */
    private static final Map<Object, Long> ROW_IDS =
            Collections.synchronizedMap(new WeakHashMap<Object, Long>());

    private final SQLiteHelper mHelper;
    private final Set<String> mCreatedTables = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean mDebugged;

    private LiteOrm(DataBaseConfig config) {
        mHelper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
        mDebugged = config.debugged;
    }

    /**
     * Opens the configured database in single mode: saving or deleting an object touches only
     * its own table. Each call gives a LiteOrm of its own over the file.
     */
    public static LiteOrm newSingleInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    /**
     * Turns the logging of every SQL statement run (tag "LiteOrm") on or off.
     */
    public void setDebugged(boolean debugged) {
        mDebugged = debugged;
    }

    public void close() {
        mHelper.close();
    }

    /**
     * Inserts the object's row, replacing a row with the same key. A null field is left out, so
     * its column gets its @Default (or NULL). An AUTO_INCREMENT key that is 0 is generated and
     * written back into the object.
     *
     * @return the row id of the written row
     */
    public long save(Object entity) {
        EntityInfo info = tableOf(entity.getClass());
        Object key = keyValue(info, entity);
        boolean generated = info.key == null ? key == null : info.autoIncrement && isUnset(key);
        List<String> columns = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Field field : info.fields) {
            Object value = columnValue(field, entity);
            if (value != null && !(field == info.key && generated)) {
                columns.add(quote(field.getName()));
                values.add(value);
            }
        }
        if (info.key == null && !generated) {
            columns.add(quote(ROW_ID));
            values.add(key);
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(quote(info.table));
        if (columns.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            sql.append(" (").append(TextUtils.join(",", columns)).append(") VALUES (?")
                    .append(TextUtils.join("", Collections.nCopies(columns.size() - 1, ",?"))).append(')');
        }
        long rowId = executeInsert(sql.toString(), values.toArray());
        if (info.key == null) {
            ROW_IDS.put(entity, rowId);
        } else if (generated) {
            Class<?> type = info.key.getType();
            set(info.key, entity, type == long.class || type == Long.class ? (Object) rowId : (Object) (int) rowId);
        }
        return rowId;
    }

    /**
     * Saves every object, as save(Object) does, in one transaction.
     *
     * @return the number of rows written
     */
    public <T> int save(Collection<T> entities) {
        for (T entity : entities) {
            // Tables are created before the transaction, so a rollback cannot drop a new table.
            tableOf(entity.getClass());
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return entities.size();
    }

    /**
     * Writes the named columns of each object's row, with the values of the object's fields of
     * those names; other columns keep their values. Runs in one transaction.
     *
     * @return the number of rows changed
     */
    public <T> int update(Collection<T> entities, ColumnsValue columnsValue, ConflictAlgorithm conflictAlgorithm) {
        for (T entity : entities) {
            tableOf(entity.getClass());
        }
        String[] columns = columnsValue.getColumns();
        int count = 0;
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T entity : entities) {
                EntityInfo info = tableOf(entity.getClass());
                List<String> sets = new ArrayList<>();
                Object[] args = new Object[columns.length + 1];
                for (int i = 0; i < columns.length; i++) {
                    sets.add(quote(columns[i]) + "=?");
                    Field field = info.byName.get(columns[i]);
                    // An unknown name stays in the SQL, and SQLite reports the missing column.
                    args[i] = field == null ? null : columnValue(field, entity);
                }
                args[columns.length] = keyValue(info, entity);
                count += executeUpdateDelete("UPDATE" + conflictAlgorithm.getSql() + " " + quote(info.table)
                        + " SET " + TextUtils.join(",", sets) + " WHERE " + quote(info.keyColumn()) + "=?", args);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Deletes the object's row, found by its key (an object with no key value deletes nothing).
     *
     * @return the number of rows deleted
     */
    public int delete(Object entity) {
        EntityInfo info = tableOf(entity.getClass());
        int count = executeUpdateDelete("DELETE FROM " + quote(info.table) + " WHERE "
                + quote(info.keyColumn()) + "=?", new Object[]{keyValue(info, entity)});
        if (info.key == null) {
            ROW_IDS.remove(entity);
        }
        return count;
    }

    /**
     * Deletes the rows of the builder's class that match its clause (all rows if it is empty).
     *
     * @return the number of rows deleted
     */
    public int delete(WhereBuilder where) {
        EntityInfo info = tableOf(where.getTableClass());
        return executeUpdateDelete("DELETE FROM " + quote(info.table) + whereSql(where),
                (Object[]) where.createWhereArgs());
    }

    /**
     * Deletes every row of the class's table.
     *
     * @return the number of rows deleted
     */
    public int deleteAll(Class<?> claxx) {
        EntityInfo info = tableOf(claxx);
        return executeUpdateDelete("DELETE FROM " + quote(info.table), new Object[0]);
    }

    /**
     * Reads every row of the class's table.
     */
    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    /**
     * Reads the rows that match the builder's clause, in table order, each into a new object.
     */
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        Class<T> claxx = builder.getQueryClass();
        EntityInfo info = tableOf(claxx);
        String sql = "SELECT * FROM " + quote(info.table) + whereSql(builder.getWhereBuilder());
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db().rawQuery(sql, builder.getWhereBuilder().createWhereArgs());
        try {
            int[] indexes = new int[info.fields.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = cursor.getColumnIndex(info.fields.get(i).getName());
            }
            int rowIdIndex = info.key == null ? cursor.getColumnIndex(ROW_ID) : -1;
            while (cursor.moveToNext()) {
                T entity = newInstance(claxx);
                for (int i = 0; i < indexes.length; i++) {
                    if (indexes[i] >= 0) {
                        readColumn(cursor, indexes[i], info.fields.get(i), entity);
                    }
                }
                if (rowIdIndex >= 0) {
                    ROW_IDS.put(entity, cursor.getLong(rowIdIndex));
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private SQLiteDatabase db() {
        return mHelper.getWritableDatabase();
    }

    /**
     * The mapping of a class, with its table created in this database if not done yet.
     */
    private EntityInfo tableOf(Class<?> claxx) {
        EntityInfo info = INFOS.get(claxx);
        if (info == null) {
            info = new EntityInfo(claxx);
            INFOS.put(claxx, info);
        }
        if (!mCreatedTables.contains(info.table)) {
            String sql = info.createSql();
            log(sql);
            db().execSQL(sql);
            mCreatedTables.add(info.table);
        }
        return info;
    }

    private long executeInsert(String sql, Object[] args) {
        SQLiteStatement statement = compile(sql, args);
        try {
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    private int executeUpdateDelete(String sql, Object[] args) {
        SQLiteStatement statement = compile(sql, args);
        try {
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private SQLiteStatement compile(String sql, Object[] args) {
        log(sql);
        SQLiteStatement statement = db().compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            Object value = args[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Float || value instanceof Double) {
                statement.bindDouble(i + 1, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
        return statement;
    }

    private void log(String sql) {
        if (mDebugged) {
            Log.d(TAG, sql);
        }
    }

    private static String whereSql(WhereBuilder where) {
        String clause = where.createWhereString();
        return clause.isEmpty() ? "" : " WHERE " + clause;
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    /**
     * The value identifying the object's row: its key field, or the remembered hidden row id.
     */
    private static Object keyValue(EntityInfo info, Object entity) {
        return info.key != null ? columnValue(info.key, entity) : ROW_IDS.get(entity);
    }

    private static boolean isUnset(Object key) {
        return key == null || (key instanceof Number && ((Number) key).longValue() == 0);
    }

    /**
     * The field's value as stored: String and numbers as they are, boolean as 1 / 0, anything
     * else as JSON.
     */
    private static Object columnValue(Field field, Object entity) {
        Object value;
        try {
            value = field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Class<?> type = field.getType();
        if (value == null || type == String.class || isInteger(type) || isReal(type)) {
            return value;
        }
        if (type == boolean.class || type == Boolean.class) {
            return (Boolean) value ? 1L : 0L;
        }
        return GSON.toJson(value, field.getGenericType());
    }

    /**
     * Sets the field from the cursor's column. A NULL leaves a primitive field at its default.
     */
    private static void readColumn(Cursor cursor, int index, Field field, Object entity) {
        Class<?> type = field.getType();
        Object value;
        if (cursor.isNull(index)) {
            if (type.isPrimitive()) {
                return;
            }
            value = null;
        } else if (type == String.class) {
            value = cursor.getString(index);
        } else if (type == int.class || type == Integer.class) {
            value = cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            value = cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            value = cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            value = (byte) cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cursor.getInt(index) != 0;
        } else if (type == float.class || type == Float.class) {
            value = cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            value = cursor.getDouble(index);
        } else {
            value = GSON.fromJson(cursor.getString(index), field.getGenericType());
        }
        set(field, entity, value);
    }

    private static void set(Field field, Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new object to fill from a row: through the empty constructor, or, for a class without
     * one (e.g. DelRoomEntity), allocated without running a constructor.
     */
    private static <T> T newInstance(Class<T> claxx) {
        try {
            try {
                Constructor<T> constructor = claxx.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (NoSuchMethodException e) {
                return UnsafeAllocator.create().newInstance(claxx);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + claxx.getName(), e);
        }
    }

    private static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class;
    }

    private static boolean isReal(Class<?> type) {
        return type == float.class || type == Float.class || type == double.class || type == Double.class;
    }

    /**
     * How one entity class maps to its table.
     */
    private static final class EntityInfo {
        final String table;
        /** The stored fields, in declaration order. */
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        /** The @PrimaryKey field; null when the table has the hidden ROW_ID key. */
        Field key;
        boolean autoIncrement;

        EntityInfo(Class<?> claxx) {
            Table table = claxx.getAnnotation(Table.class);
            this.table = table != null ? table.value() : claxx.getName().replace('.', '_').replace('$', '_');
            for (Field field : claxx.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(Ignore.class) || field.isAnnotationPresent(Mapping.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                byName.put(field.getName(), field);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null) {
                    key = field;
                    autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                }
            }
        }

        String keyColumn() {
            return key != null ? key.getName() : ROW_ID;
        }

        String createSql() {
            List<String> columns = new ArrayList<>();
            if (key == null) {
                columns.add(quote(ROW_ID) + " INTEGER PRIMARY KEY AUTOINCREMENT");
            }
            for (Field field : fields) {
                Class<?> type = field.getType();
                StringBuilder column = new StringBuilder(quote(field.getName())).append(' ')
                        .append(isReal(type) ? "REAL" : isInteger(type) || type == boolean.class
                                || type == Boolean.class ? "INTEGER" : "TEXT");
                if (field == key) {
                    column.append(autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                Default value = field.getAnnotation(Default.class);
                if (value != null) {
                    // A table definition takes no bound arguments: the default is an escaped literal.
                    column.append(" DEFAULT ").append(DatabaseUtils.sqlEscapeString(value.value()));
                }
                columns.add(column.toString());
            }
            return "CREATE TABLE IF NOT EXISTS " + quote(table) + " (" + TextUtils.join(", ", columns) + ")";
        }
    }
}
