// Stand-in for ActiveAndroid's Model (not served by any registry): a row of the class's @Table,
// its @Column fields stored by save(), its row id kept in the column Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long mId;

    /** The row id (column Id), null until the model is saved or read from the table. */
    public final Long getRowId() {
        return mId;
    }

    public Long save() {
        SQLiteDatabase db = TableInfo.open(getClass());
        String table = TableInfo.getTableName(getClass());
        ContentValues values = new ContentValues();
        int conflict = SQLiteDatabase.CONFLICT_NONE;
        try {
            for (Field field : TableInfo.getColumns(getClass())) {
                Column column = field.getAnnotation(Column.class);
                if (column.unique() && column.onUniqueConflict() == Column.ConflictAction.REPLACE) {
                    conflict = SQLiteDatabase.CONFLICT_REPLACE;
                }
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(column.name());
                } else if (value instanceof Boolean) {
                    values.put(column.name(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Number) {
                    if (value instanceof Double || value instanceof Float) {
                        values.put(column.name(), ((Number) value).doubleValue());
                    } else {
                        values.put(column.name(), ((Number) value).longValue());
                    }
                } else {
                    // Here any other value, a Date or a related Model among them, is stored as its
                    // toString() text. ActiveAndroid stores a related model as its id and stores
                    // dates through its serializers.
                    values.put(column.name(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (mId == null) {
            mId = db.insertWithOnConflict(table, null, values, conflict);
        } else {
            db.updateWithOnConflict(table, values, "Id=?", new String[]{mId.toString()}, conflict);
        }
        return mId;
    }

    public void delete() {
        TableInfo.open(getClass()).delete(TableInfo.getTableName(getClass()), "Id=?",
                new String[]{String.valueOf(mId)});
    }

    final void loadFromCursor(Cursor cursor) throws IllegalAccessException {
        mId = cursor.getLong(cursor.getColumnIndex("Id"));
        // A field of any type not listed below, such as a Date or a Model, keeps its old value
        // when read back here. ActiveAndroid rebuilds such fields.
        for (Field field : TableInfo.getColumns(getClass())) {
            int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
            Class<?> t = field.getType();
            if (cursor.isNull(index)) {
                if (!t.isPrimitive()) {
                    field.set(this, null);
                }
            } else if (t == String.class) {
                field.set(this, cursor.getString(index));
            } else if (t == int.class || t == Integer.class) {
                field.set(this, cursor.getInt(index));
            } else if (t == long.class || t == Long.class) {
                field.set(this, cursor.getLong(index));
            } else if (t == double.class || t == Double.class) {
                field.set(this, cursor.getDouble(index));
            } else if (t == float.class || t == Float.class) {
                field.set(this, cursor.getFloat(index));
            } else if (t == boolean.class || t == Boolean.class) {
                field.set(this, cursor.getInt(index) != 0);
            }
        }
    }
}
