/*
 * Shared helpers for the wallpaper tests. host attaches a fragment to a freshly set-up
 * FragmentActivity and drains the main looper, so the fragment's view exists on return. record
 * builds a RecordsBean from an id, a type and a url.
 */
package com.quavafen.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import org.robolectric.Robolectric;

/** Hosts the wallpaper screens in an activity and makes records, as the app would. */
public final class WallpaperTestSupport {
    private WallpaperTestSupport() {
    }

    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously; the idle then runs anything the fragment
        // posted while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static WallPaperSourceBean.RecordsBean record(int id, int type, String url) {
        WallPaperSourceBean.RecordsBean record = new WallPaperSourceBean.RecordsBean();
        record.setId(id);
        record.setType(type);
        // The title is built from the id, so id 3 gives "wallpaper 3"; the full and small urls get
        // the same string.
        record.setTitle("wallpaper " + id);
        record.setSourceUrl(url);
        record.setSourceUrlSmall(url);
        return record;
    }
}
