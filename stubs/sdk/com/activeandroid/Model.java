/*
 * Stand-in for ActiveAndroid (not served by any registry): a row of a model's table. Only fields
 * marked @Column are stored; the row id is transient so Gson and Parcelable never see it.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {

    private transient Long mId = null;

    public final Long getId() {
        return mId;
    }

    /**
     * Inserts the model, or updates its row once it has one. A unique column replaces the row
     * holding the same value when the column says so.
     */
    public final Long save() {
        String table = ActiveAndroid.getTableName(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : getClass().getFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    Object value = field.get(this);
                    values.put(column.name(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (mId == null) {
            mId = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "Id=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndex("Id"));
        for (Field field : getClass().getFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                int index = cursor.getColumnIndex(column.name());
                if (cursor.isNull(index)) {
                    continue;
                }
                if (field.getType() == String.class) {
                    field.set(this, cursor.getString(index));
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(this, cursor.getInt(index));
                } else {
                    field.set(this, cursor.getLong(index));
                }
            }
        }
    }
}
