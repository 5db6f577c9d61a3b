/*
 * Hooks block monitoring into app startup: Android creates a registered content provider as its
 * process starts and calls onCreate, which installs a LogMonitor on the main looper in debug
 * builds only. The data methods serve nothing. Queries, inserts and type lookups return null, and
 * deletes and updates report zero affected rows, so any client using this provider gets empty
 * answers.
 */
package com.obraren.block;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.tool.utils.DebugUtils;

public class BlockCanaryContentProvider extends ContentProvider {

    /**
     * Reports zero rows deleted because the provider holds no data.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
                      @Nullable String[] selectionArgs) {

        for (int i = 0; i < 10; i++) {

        }
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        for (int i = 0; i < 10; i++) {

        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // The debug gate leaves the main looper's message logging untouched in release builds.
        if (DebugUtils.isDebug()) {
            LogMonitorInstaller.install(getContext());
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Returning true tells the system the provider loaded, whether or not monitoring was
        // installed.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {

        for (int i = 0; i < 10; i++) {

        }
        return null;
    }

    /**
     * Reports zero rows updated in every case.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values,
                      @Nullable String selection, @Nullable String[] selectionArgs) {
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return 0;
    }
}
