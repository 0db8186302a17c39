// Part of the LitePal stand-in (LitePal is not served by any registry): maps one LitePalSupport
// subclass to one table of the LitePal database, built from the class's fields by reflection.
// A field named id (int or long) is the row key; static, transient and @Column(ignore = true)
// fields and fields of types SQLite cannot hold are not stored.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityTable {

    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<>();

    /** Tables known to exist, per open database. */
    private static final Map<SQLiteDatabase, Set<String>> CREATED = new ConcurrentHashMap<>();

    public final String name;
    private final Class<?> type;
    private final List<Field> columns = new ArrayList<>();
    private Field idField;

    private EntityTable(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName().toLowerCase(Locale.ROOT);
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                    continue;
                }
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) {
                    continue;
                }
                if (sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id") && isWholeNumber(f.getType())) {
                    idField = f;
                } else {
                    columns.add(f);
                }
            }
        }
    }

    /** The table of an entity class; it is created in the database (or given new columns) on first use. */
    public static EntityTable of(Class<?> type) {
        EntityTable table = TABLES.computeIfAbsent(type, EntityTable::new);
        table.ensureCreated(LitePal.getDatabase());
        return table;
    }

    /**
     * Unlike LitePal, which builds its tables from the mapping listed in litepal.xml and upgrades
     * them when the configured version number rises (adding, dropping and retyping columns), this
     * stub creates a table the first time its class is used with an open database. After that it
     * only adds the columns the table lacks, leaving out unique and leaving out not null unless a
     * default is given. Columns whose fields are gone stay in place, and existing columns keep
     * their types and constraints.
     */
    private void ensureCreated(SQLiteDatabase db) {
        Set<String> created = CREATED.computeIfAbsent(db, d -> ConcurrentHashMap.newKeySet());
        if (created.contains(name)) {
            return;
        }
        synchronized (EntityTable.class) {
            if (created.contains(name)) {
                return;
            }
            StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
                    .append(" (id integer primary key autoincrement");
            for (Field f : columns) {
                sql.append(", ").append(columnDefinition(f, true));
            }
            sql.append(")");
            db.execSQL(sql.toString());
            // A table made by an older entity class gets the columns it lacks.
            Set<String> present = new HashSet<>();
            try (Cursor c = db.rawQuery("pragma table_info(" + name + ")", null)) {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    present.add(c.getString(nameIndex).toLowerCase(Locale.ROOT));
                }
            }
            for (Field f : columns) {
                if (!present.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("alter table " + name + " add column " + columnDefinition(f, false));
                }
            }
            created.add(name);
        }
    }

    private static String columnDefinition(Field f, boolean withConstraints) {
        StringBuilder def = new StringBuilder(f.getName()).append(' ').append(sqlType(f.getType()));
        Column column = f.getAnnotation(Column.class);
        if (column != null) {
            boolean hasDefault = !column.defaultValue().isEmpty();
            if (withConstraints && column.unique()) {
                def.append(" unique");
            }
            if (!column.nullable() && (withConstraints || hasDefault)) {
                def.append(" not null");
            }
            if (hasDefault) {
                def.append(" default '").append(column.defaultValue().replace("'", "''")).append('\'');
            }
        }
        return def.toString();
    }

    private static boolean isWholeNumber(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "integer";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        }
        if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    // ---- object -> row

    /** The stored fields of an object; with skipNulls, null fields are left to the column default. */
    ContentValues toValues(Object entity, boolean skipNulls) {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object v = read(f, entity);
            if (v == null && skipNulls) {
                continue;
            }
            put(values, f.getName(), v);
        }
        return values;
    }

    /** The stored fields whose value differs from that of a newly made object of the class. */
    ContentValues changedValues(Object entity) {
        Object blank = newInstance();
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object v = read(f, entity);
            Object d = read(f, blank);
            boolean same = (v instanceof byte[] && d instanceof byte[])
                    ? Arrays.equals((byte[]) v, (byte[]) d) : Objects.equals(v, d);
            if (!same) {
                put(values, f.getName(), v);
            }
        }
        return values;
    }

    void setIdField(Object entity, long id) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) {
                idField.set(entity, (int) id);
            } else {
                idField.set(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Character) {
            values.put(key, v.toString());
        } else if (v instanceof Integer || v instanceof Short || v instanceof Byte) {
            values.put(key, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Float) {
            values.put(key, (Float) v);
        } else if (v instanceof Double) {
            values.put(key, (Double) v);
        } else if (v instanceof byte[]) {
            values.put(key, (byte[]) v);
        } else {
            values.put(key, v.toString());
        }
    }

    // ---- row -> object

    /** Reads every row of a query result into new objects of the class. */
    public <T> List<T> readAll(Cursor cursor) {
        List<T> list = new ArrayList<>();
        int idIndex = cursor.getColumnIndex("id");
        while (cursor.moveToNext()) {
            @SuppressWarnings("unchecked")
            T entity = (T) newInstance();
            for (Field f : columns) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                try {
                    f.set(entity, cellValue(cursor, index, f.getType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            long id = cursor.getLong(idIndex);
            ((LitePalSupport) entity).baseObjId = id;
            setIdField(entity, id);
            list.add(entity);
        }
        return list;
    }

    private static Object cellValue(Cursor c, int i, Class<?> t) {
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == Date.class) return new Date(c.getLong(i));
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == byte[].class) return c.getBlob(i);
        return c.getString(i);
    }

    /**
     * A new object of the entity class: through its no-argument constructor, or else (a Kotlin data
     * class, say) through the constructor with fewest parameters, given zero, false or "".
     */
    private Object newInstance() {
        try {
            Constructor<?>[] all = type.getDeclaredConstructors();
            Constructor<?> best = Arrays.stream(all)
                    .filter(c -> !c.isSynthetic())
                    .min(Comparator.comparingInt(Constructor::getParameterCount))
                    .orElseThrow(() -> new IllegalStateException("no constructor in " + type));
            best.setAccessible(true);
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = blankValue(params[i]);
            }
            return best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make a " + type.getName(), e);
        }
    }

    private static Object blankValue(Class<?> t) {
        if (t == int.class || t == Integer.class) return 0;
        if (t == long.class || t == Long.class) return 0L;
        if (t == short.class || t == Short.class) return (short) 0;
        if (t == byte.class || t == Byte.class) return (byte) 0;
        if (t == boolean.class || t == Boolean.class) return false;
        if (t == float.class || t == Float.class) return 0f;
        if (t == double.class || t == Double.class) return 0d;
        if (t == char.class || t == Character.class) return '\0';
        if (t == String.class) return "";
        return null;
    }
}
