/*
 * Checks that MediaStoreHelper inserts a row for a new image path, returns the stored row's uri
 * for a path it already holds, and returns null for an empty path. The media store is a local
 * provider registered under the MediaStore authority and backed by an in-memory SQLite table, so
 * the helper's inserts and queries land there.
 */
package com.obraren.wallpapersdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {
    /** The host's media store, which Robolectric leaves out: one table of images in SQLite. */
    public static class HostMediaStore extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, fresh for each provider instance, so each
            // test starts with an empty table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, mime_type TEXT, _size INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri is ignored: every query reads the one images table.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri, so the helper gets back a content uri
            // carrying that id.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update("images", values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return db.delete("images", selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void insertsNewPathsAndUpdatesStoredOnes() {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(HostMediaStore.class).create(MediaStore.AUTHORITY);

        assertNull(MediaStoreHelper.insertImage(context, ""));
        Uri first = MediaStoreHelper.insertImage(context, "/sdcard/a.jpg");
        Uri second = MediaStoreHelper.insertImage(context, "/sdcard/b.jpg");
        assertNotNull(first);
        // The second id is exactly one more than the first, so the two paths made two consecutive
        // rows.
        assertEquals(2, ContentUris.parseId(second) - ContentUris.parseId(first) + 1);
        // Inserting a stored path again returns its first uri, and the count of 2 below shows that
        // no third row was added.
        assertEquals(first, MediaStoreHelper.insertImage(context, "/sdcard/a.jpg"));

        try (Cursor rows = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(2, rows.getCount());
        }
    }
}
