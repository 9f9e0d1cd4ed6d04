// Stand-in for the LitePal ORM's entry class (not served by any registry): stores models in SQLite
// (database "litepal.db"), one table per model class (named after the class, lower case) with a
// row id column "_id" and a column per non-static, non-transient field of a simple type (int, long,
// boolean, float, double, their boxes, String); other fields are not stored. Missing tables and
// columns are created on first use. Values always travel as SQL parameters.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase db;
    private static final Set<String> checkedTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();

    public static synchronized void initialize(Context c) {
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
        try {
            if (db != null) db.close();
        } catch (RuntimeException ignored) {
        }
        db = null;
    }

    private static synchronized SQLiteDatabase db() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (db == null || !db.isOpen()) {
            // The file name is fixed here. The library takes the database name and version from
            // its litepal.xml.
            db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            checkedTables.clear();
        }
        return db;
    }

    // ---- queries ----
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, new String[0], null, null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, null, new String[0], "_id", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] is a where clause with ? placeholders, the rest are its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    /** Deletes all rows of the model's table; returns how many. */
    public static synchronized int deleteAll(Class<?> modelClass) {
        return db().delete(table(modelClass), null, null);
    }

    // ---- engine (used by FluentQuery and LitePalSupport) ----
    static synchronized <T> List<T> query(Class<T> cls, String where, String[] args, String order, String limit) {
        String table = table(cls);
        List<Field> fields = fields(cls);
        List<T> out = new ArrayList<>();
        Cursor c = db().query(table, null, where, args, null, null, order != null ? order : "_id", limit);
        try {
            while (c.moveToNext()) {
                T o = newInstance(cls);
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0) continue;
                    Class<?> ty = f.getType();
                    if (c.isNull(i)) {
                        if (!ty.isPrimitive()) f.set(o, null);
                        continue;
                    }
                    Object v;
                    if (ty == String.class) v = c.getString(i);
                    else if (ty == int.class || ty == Integer.class) v = c.getInt(i);
                    else if (ty == long.class || ty == Long.class) v = c.getLong(i);
                    else if (ty == boolean.class || ty == Boolean.class) v = c.getInt(i) != 0;
                    else if (ty == float.class || ty == Float.class) v = c.getFloat(i);
                    else v = c.getDouble(i);
                    f.set(o, v);
                }
                if (o instanceof LitePalSupport) baseIdField().setLong(o, c.getLong(c.getColumnIndex("_id")));
                out.add(o);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return out;
    }

    /** Updates the model's row (id > 0) or inserts a new one; returns the row id. */
    public static synchronized long store(Object model, long id) {
        String table = table(model.getClass());
        List<Field> fields = fields(model.getClass());
        StringBuilder sql;
        if (id > 0) {
            sql = new StringBuilder("UPDATE ").append(table).append(" SET _id = _id");
            for (Field f : fields) sql.append(", \"").append(f.getName()).append("\" = ?");
            SQLiteStatement st = db().compileStatement(sql.append(" WHERE _id = ?").toString());
            try {
                bind(st, model, fields);
                st.bindLong(fields.size() + 1, id);
                if (st.executeUpdateDelete() > 0) return id;
            } finally {
                st.close();
            }
        }
        sql = new StringBuilder("INSERT INTO ").append(table);
        if (fields.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? " (\"" : ", \"").append(fields.get(i).getName()).append('"');
                marks.append(i == 0 ? "?" : ",?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        SQLiteStatement st = db().compileStatement(sql.toString());
        try {
            bind(st, model, fields);
            return st.executeInsert();
        } finally {
            st.close();
        }
    }

    private static void bind(SQLiteStatement st, Object model, List<Field> fields) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object v = fields.get(i).get(model);
                if (v == null) st.bindNull(i + 1);
                else if (v instanceof Boolean) st.bindLong(i + 1, (Boolean) v ? 1 : 0);
                else if (v instanceof Float || v instanceof Double) st.bindDouble(i + 1, ((Number) v).doubleValue());
                else if (v instanceof Number) st.bindLong(i + 1, ((Number) v).longValue());
                else st.bindString(i + 1, v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The quoted table name; creates the table or its missing columns on first use. */
    private static synchronized String table(Class<?> cls) {
        String name = cls.getSimpleName().toLowerCase(Locale.ROOT);
        String quoted = "\"" + name + "\"";
        SQLiteDatabase d = db();
        if (checkedTables.contains(name)) return quoted;
        Set<String> cols = new HashSet<>();
        Cursor c = d.rawQuery("PRAGMA table_info(" + quoted + ")", null);
        try {
            int i = c.getColumnIndex("name");
            while (c.moveToNext()) cols.add(c.getString(i).toLowerCase(Locale.ROOT));
        } finally {
            c.close();
        }
        if (cols.isEmpty()) {
            // Tables get an _id key in this stub. The library's own tables key rows by an id
            // column.
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(quoted).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(cls)) sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
            d.execSQL(sql.append(')').toString());
        } else {
            // This stub only adds the columns of new fields, on first use per opened database. The
            // library upgrades tables when the version in litepal.xml rises, and that upgrade also
            // drops the columns of fields that were removed.
            for (Field f : fields(cls)) {
                if (!cols.contains(f.getName().toLowerCase(Locale.ROOT)))
                    d.execSQL("ALTER TABLE " + quoted + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        checkedTables.add(name);
        return quoted;
    }

    private static String sqlType(Class<?> ty) {
        if (ty == String.class) return "TEXT";
        if (ty == int.class || ty == Integer.class || ty == long.class || ty == Long.class
                || ty == boolean.class || ty == Boolean.class) return "INTEGER";
        if (ty == float.class || ty == Float.class || ty == double.class || ty == Double.class) return "REAL";
        return null;
    }

    /** Stored fields of the class and its superclasses up to LitePalSupport. */
    private static synchronized List<Field> fields(Class<?> cls) {
        List<Field> list = fieldCache.get(cls);
        if (list != null) return list;
        list = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add("_id");
        for (Class<?> k = cls; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of any other type are skipped, including Date, byte[] and associated
                // models or lists. The library stores Date and byte[] columns and maps
                // associations between models.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                if (!seen.add(f.getName().toLowerCase(Locale.ROOT))) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        fieldCache.put(cls, list);
        return list;
    }

    private static Field baseIdField() {
        try {
            Field f = LitePalSupport.class.getDeclaredField("baseObjId");
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> T newInstance(Class<T> cls) {
        try {
            Constructor<T> k = cls.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("LitePal needs a no-argument constructor in " + cls.getName(), e);
        }
    }
}
