/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves here: the calls LiteOrmDBUtil
 * makes, over Android's SQLite. A table is made from a class's public fields (long, int, boolean,
 * double, float and String; @Ignore leaves a field out), named by @Table, keyed by @PrimaryKey,
 * with @Default values and @UniqueCombine groups. Values always go in as SQL parameters.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.UniqueCombine;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class LiteOrm {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * Inserts the row, or replaces the one with the same key or the same unique columns. A zero
     * auto-increment key gets the new row's id.
     */
    public long save(Object entity) {
        Field key = key(entity.getClass());
        ContentValues values = values(entity);
        if (((Number) get(key, entity)).longValue() == 0) {
            values.remove(key.getName());
        }
        long id = db.insertWithOnConflict(table(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        set(key, entity, id);
        return id;
    }

    /** Writes the row with the entity's key. */
    public int update(Object entity) {
        Field key = key(entity.getClass());
        return db.update(table(entity.getClass()), values(entity), key.getName() + "=?", new String[]{String.valueOf(get(key, entity))});
    }

    public int delete(WhereBuilder where) {
        return db.delete(table(where.getTableClass()), where.getWhere(), where.getArgs());
    }

    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        Class<T> type = query.getQueryClass();
        WhereBuilder where = query.getWhereBuilder();
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table(type), null, where == null ? null : where.getWhere(),
                where == null ? null : where.getArgs(), null, null, query.getOrderBy())) {
            while (cursor.moveToNext()) {
                T row = type.newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> t = field.getType();
                    Object value = t == String.class ? cursor.getString(index)
                            : t == boolean.class ? cursor.getInt(index) != 0
                            : t == double.class || t == float.class ? cursor.getDouble(index)
                            : (Object) cursor.getLong(index);
                    set(field, row, value);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** The class's table name, creating the table on first use. */
    private String table(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        String name = table == null ? type.getSimpleName() : table.value();
        if (tables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            Map<Integer, List<String>> unique = new TreeMap<>();
            for (Field field : columns(type)) {
                Class<?> t = field.getType();
                sql.append(field.getName()).append(t == String.class ? " TEXT" : t == double.class || t == float.class ? " REAL" : " INTEGER");
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    sql.append(" PRIMARY KEY AUTOINCREMENT");
                }
                Default def = field.getAnnotation(Default.class);
                if (def != null) {
                    // Only numeric defaults work here: a non-numeric value makes Long.parseLong
                    // throw, while the library accepts any default text.
                    sql.append(" DEFAULT ").append(Long.parseLong(def.value()));
                }
                UniqueCombine combine = field.getAnnotation(UniqueCombine.class);
                if (combine != null) {
                    unique.computeIfAbsent(combine.value(), group -> new ArrayList<>()).add(field.getName());
                }
                sql.append(", ");
            }
            for (List<String> group : unique.values()) {
                sql.append("UNIQUE (").append(String.join(", ", group)).append("), ");
            }
            db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        }
        return name;
    }

    /**
     * Only public fields of these six types become columns here. The library also maps non-public
     * fields and stores other types, so in this stub any other field is quietly not saved.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> columns = new ArrayList<>();
        for (Field field : type.getFields()) {
            Class<?> t = field.getType();
            if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)
                    && (t == long.class || t == int.class || t == boolean.class || t == double.class
                    || t == float.class || t == String.class)) {
                columns.add(field);
            }
        }
        return columns;
    }

    private static Field key(Class<?> type) {
        for (Field field : columns(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type + " has no @PrimaryKey");
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object value = get(field, entity);
            if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Number) {
                values.put(field.getName(), value instanceof Double || value instanceof Float
                        ? ((Number) value).doubleValue() : ((Number) value).longValue());
            } else {
                values.put(field.getName(), (String) value);
            }
        }
        return values;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a column read back as a long, double, boolean or String into the field's own type. */
    private static void set(Field field, Object entity, Object value) {
        Class<?> t = field.getType();
        try {
            if (t == int.class) {
                field.setInt(entity, ((Number) value).intValue());
            } else if (t == float.class) {
                field.setFloat(entity, ((Number) value).floatValue());
            } else {
                field.set(entity, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
