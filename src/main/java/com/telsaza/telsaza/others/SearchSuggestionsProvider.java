/*
 * A content provider whose query answers every URI with the same two-row cursor of an _ID column
 * and an "item" column; the URI is only logged. Insert returns null, delete and update report 0
 * rows and getType returns null, so nothing is ever stored.
 */
package com.telsaza.telsaza.others;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

public class SearchSuggestionsProvider extends ContentProvider {

    public SearchSuggestionsProvider() {
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        Log.d("tchdbg", "ContentProvider created");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Log.d("tchdbg", uri.toString());

        MatrixCursor cursor = new MatrixCursor(
                new String[] { BaseColumns._ID, "item"});

        // These two rows are returned whatever the projection, selection, arguments or sort order.
        cursor.addRow(new Object[] { 1, "test1" });
        cursor.addRow(new Object[] { 2, "test2" });


        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
