// Stand-in for LitePal's org.litepal.LitePal (LitePal is not served by any registry).
// Keeps the rows in one SQLite database of the app (Android's SQLiteDatabase), one table per
// entity class (org.litepal.crud.EntityTable). Conditions are a where clause with ? placeholders
// followed by the values bound to them.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.EntityTable;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    /** File name of the database, under the app's databases folder. */
    static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteDatabase database;

    /** Called by the application before any other call; a new application gets its own database. */
    public static synchronized void initialize(Context ctx) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (app != context && database != null) {
            database.close();
            database = null;
        }
        context = app;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen()) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        return database;
    }

    // ---- queries

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /** The row with the given id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = query(modelClass, "id = ?", new String[]{String.valueOf(id)}, null, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every row of the table, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, "id", null);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String orderBy, String limit) {
        EntityTable table = EntityTable.of(modelClass);
        try (Cursor cursor = getDatabase().query(table.name, null, where, args, null, null, orderBy, limit)) {
            return table.readAll(cursor);
        }
    }

    // ---- changes

    /** Writes the values to every row that meets the conditions (every row when none are given). */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        EntityTable table = EntityTable.of(modelClass);
        return getDatabase().update(table.name, values, whereClause(conditions), whereArgs(conditions));
    }

    /** Writes the values to the row with the given id; returns the number of rows changed. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        EntityTable table = EntityTable.of(modelClass);
        return getDatabase().update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the row with the given id; returns the number of rows deleted. */
    public static int delete(Class<?> modelClass, long id) {
        EntityTable table = EntityTable.of(modelClass);
        return getDatabase().delete(table.name, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes every row that meets the conditions (every row when none are given). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        EntityTable table = EntityTable.of(modelClass);
        return getDatabase().delete(table.name, whereClause(conditions), whereArgs(conditions));
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- transactions

    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
