// Stand-in for ActiveAndroid's ActiveAndroid (not served by any registry): opens the SQLite
// database named by the manifest meta-data AA_DB_NAME / AA_DB_VERSION on the app context.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        String name = "Application.db";
        int version = 1;
        try {
            Bundle meta = app.getPackageManager().getApplicationInfo(app.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("AA_DB_NAME") != null) {
                name = meta.get("AA_DB_NAME").toString();
            }
            if (meta != null && meta.get("AA_DB_VERSION") != null) {
                version = Integer.parseInt(meta.get("AA_DB_VERSION").toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // keep the defaults
        }
        TableInfo.created.clear();
        // Both callbacks are empty here, so neither creating the file nor raising its version
        // makes any table. ActiveAndroid's helper creates every model's table and runs its
        // migrations at that point; here TableInfo.open makes each table on first use.
        sHelper = new SQLiteOpenHelper(app, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void dispose() {
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
        TableInfo.created.clear();
    }

    static synchronized SQLiteDatabase getDatabase() {
        return sHelper.getWritableDatabase();
    }
}
