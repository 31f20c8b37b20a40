/*
 * Content provider that holds no data. Queries and inserts return null, deletes and updates report
 * zero rows, and getType returns an empty string. buildDataUri forms the provider's data URI from
 * the app's package name.
 */
package com.jalrivio.power.clean.cache.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class AccountSyncProvider extends ContentProvider {

    private static final String CONTENT_PROVIDER_AUTHORITY_SUFFIX = ".provider";
    private static final String CONTENT_PATH_DATA = "data";


    public static Uri buildDataUri(Context context) {
        String uriString = "content://" + (context.getPackageName() + CONTENT_PROVIDER_AUTHORITY_SUFFIX) + "/" + CONTENT_PATH_DATA;
        return Uri.parse(uriString);
    }

    public String getType(Uri uri) {
        return new String();
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Returning true reports a successful load to the platform.
     */
    public boolean onCreate() {
        return true;
    }

}
