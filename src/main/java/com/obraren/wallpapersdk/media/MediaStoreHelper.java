/*
 * Adds or refreshes the MediaStore external images row for a file path, matching on the DATA
 * column. An existing row is updated and its content Uri is rebuilt from its _ID; otherwise a new
 * row is inserted and the Uri the resolver returns is passed back.
 */
package com.obraren.wallpapersdk.media;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 介质库方面操作辅助类
 */
public class MediaStoreHelper {


    public static Uri insertImage(Context context, String path) {
        // A null or empty path returns null without touching the content resolver.
        if (TextUtils.isEmpty(path)) {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // File.length() gives 0 for a missing file, so the row can still be written with size 0.
        values.put(MediaStore.Images.Media.SIZE, file.length());

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri newUri;
        String whereClause = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArg = new String[]{file.getAbsolutePath()};
        Cursor cursor = context.getContentResolver().query(contentUri,
                null, whereClause, selectionArg, null);
        if (cursor != null && cursor.moveToFirst()) {
            long imageId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed before the update so it is not held open during the write.
            cursor.close();
            context.getContentResolver().update(contentUri, values, whereClause, selectionArg);
            // For _ID 42 this yields the external images content Uri with /42 appended.
            newUri = ContentUris.withAppendedId(contentUri, imageId);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // insert may return null if the provider rejects the row, and that null is returned as
            // is.
            newUri = context.getContentResolver().insert(contentUri, values);
        }
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return newUri;
    }
}
