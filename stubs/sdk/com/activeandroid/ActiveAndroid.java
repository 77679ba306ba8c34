/*
 * Stand-in for ActiveAndroid (not served by any registry): a small ORM on Android's SQLite.
 * The database is opened here; each model's table is made from its annotations on first use.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        if (sDatabase != null) {
            sDatabase.close();
        }
        sDatabase = new SQLiteOpenHelper(context.getApplicationContext(), "Application.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        sTables.clear();
    }

    public static SQLiteDatabase getDatabase() {
        return sDatabase;
    }

    /**
     * The table of a model class, created on first use: an "Id" key and one column per field.
     */
    public static synchronized String getTableName(Class<?> type) {
        String name = type.getAnnotation(Table.class).name();
        if (sTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : type.getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    sql.append(", ").append(column.name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
                    if (column.unique()) {
                        sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                    }
                }
            }
            sDatabase.execSQL(sql.append(")").toString());
        }
        return name;
    }

    public static void beginTransaction() {
        sDatabase.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        sDatabase.setTransactionSuccessful();
    }

    public static void endTransaction() {
        sDatabase.endTransaction();
    }
}
