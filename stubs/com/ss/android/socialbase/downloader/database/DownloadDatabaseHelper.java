/*
 * Stand-in for the downloader library's database helper (the library cannot be had here): opens
 * the download store's SQLite file, with its two tables, in the context the downloader runs in.
 */
package com.ss.android.socialbase.downloader.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.android.socialbase.downloader.constants.DownloadSql;
import com.ss.android.socialbase.downloader.downloader.DownloadRuntime;

public abstract class DownloadDatabaseHelper {
    private static SQLiteOpenHelper helper;

    static synchronized SQLiteOpenHelper getInstance() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(DownloadRuntime.getContext(), "downloader.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(DownloadSql.DOWNLOADER_CREATE_SQL);
                    db.execSQL(DownloadSql.CHUNK_CREATE_SQL);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper;
    }
}
