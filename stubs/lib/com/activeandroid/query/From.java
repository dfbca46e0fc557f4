// Stand-in for ActiveAndroid's From (not served by any registry): runs a Select (all rows in Id
// order, or the first) or a Delete (all rows) on one model's table.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
    private final Class<? extends Model> mType;
    private final boolean mDelete;

    From(Class<? extends Model> type, boolean delete) {
        mType = type;
        mDelete = delete;
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        if (mDelete) {
            TableInfo.open(mType).delete(TableInfo.getTableName(mType), null, null);
            return null;
        }
        // Here rows come back in Id order. ActiveAndroid's From adds no ORDER BY unless orderBy is
        // called.
        return (List<T>) TableInfo.query(mType, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<? extends Model> list = TableInfo.query(mType, "1");
        return list.isEmpty() ? null : (T) list.get(0);
    }
}
