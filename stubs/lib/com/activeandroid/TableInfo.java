// Stand-in for ActiveAndroid's TableInfo (not served by any registry): a Model class's table name
// and @Column fields; makes the table when first used and reads rows back into new models.
package com.activeandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class TableInfo {
    static final Set<Class<?>> created = new HashSet<Class<?>>();

    private TableInfo() {
    }

    public static String getTableName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).name();
    }

    static List<Field> getColumns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** The database, with the table of this model class made if it is not there yet. */
    public static synchronized SQLiteDatabase open(Class<? extends Model> type) {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        // Here a class's table is made on its first open after initialize or dispose, both of
        // which clear this set. ActiveAndroid makes it when the database is created.
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(getTableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : getColumns(type)) {
                Column column = field.getAnnotation(Column.class);
                Class<?> t = field.getType();
                sql.append(", ").append(column.name()).append(t == String.class ? " TEXT"
                        : (t == double.class || t == Double.class || t == float.class
                        || t == Float.class) ? " REAL" : " INTEGER");
                if (column.unique()) {
                    sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Every row of the model's table in Id order, or only the first when limit is set. */
    public static <T extends Model> List<T> query(Class<T> type, String limit) {
        Cursor cursor = open(type).query(getTableName(type), null, null, null, null, null, "Id",
                limit);
        List<T> list = new ArrayList<T>();
        try {
            while (cursor.moveToNext()) {
                T model = type.getDeclaredConstructor().newInstance();
                model.loadFromCursor(cursor);
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }
}
