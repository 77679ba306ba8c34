/*
 * Stand-in for ActiveAndroid (not served by any registry): the rows of one model that match the
 * where clauses, read or deleted. Values go in as SQL parameters.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mDelete;
    private final List<String> mClauses = new ArrayList<>();
    private final List<String> mArguments = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    public From where(String clause, Object... args) {
        mClauses.add("(" + clause + ")");
        for (Object arg : args) {
            mArguments.add(String.valueOf(arg));
        }
        return this;
    }

    public From and(String clause, Object... args) {
        return where(clause, args);
    }

    /**
     * The matching rows; a delete removes them and returns an empty list.
     */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        String table = ActiveAndroid.getTableName(mType);
        String where = mClauses.isEmpty() ? null : String.join(" AND ", mClauses);
        String[] args = mArguments.toArray(new String[0]);
        List<T> rows = new ArrayList<>();
        // A delete returns an empty list here, unlike ActiveAndroid, whose delete returns null.
        if (mDelete) {
            ActiveAndroid.getDatabase().delete(table, where, args);
            return rows;
        }
        // Rows always come back ordered by Id in this stub; ActiveAndroid applies no order unless
        // orderBy is called.
        try (Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, args, null, null, "Id")) {
            while (cursor.moveToNext()) {
                java.lang.reflect.Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
                constructor.setAccessible(true);
                Model row = constructor.newInstance();
                row.loadFromCursor(cursor);
                rows.add((T) row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
