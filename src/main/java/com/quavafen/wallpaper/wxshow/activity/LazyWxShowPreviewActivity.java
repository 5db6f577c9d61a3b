/*
 * Pages horizontally through the records read from WallPaperSourceCache, starting at the intent's
 * index; LazyHomeInnerFrg fills that index after saving the same records. The layout manager
 * reports page changes back to this class. onPageSelected rebinds the page and updates
 * currentIndex, which onPreviewAction uses to pick the record to set. Setting a wallpaper reports
 * success or failure as the activity result, and openAdDialog asks the user before the ad SDK
 * shows anything.
 */
package com.quavafen.wallpaper.wxshow.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.wallpapersdk.service.WallpaperHost;
import com.quavafen.stepaward.module.wallpaper.WallpaperManager;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.quavafen.wallpaper.utils.WallpaperSetter;
import com.quavafen.wallpaper.view.LazyWallpaperDisplayView;
import com.quavafen.wallpaper.wxshow.adapter.LazyWallpaperDisplayLayoutManager;
import com.quavafen.wallpaper.wxshow.adapter.LazyWxShowAdapter;

import java.io.File;
import java.util.List;

import unnamed.DownloadCallback;
import unnamed.NumberParser;

/**
 * The full-screen wallpaper browser over the cached records, one page at a time from the given
 * index; its buttons set the shown wallpaper or offer an ad.
 */
public class LazyWxShowPreviewActivity extends AppCompatActivity implements WallpaperHost,
        LazyWallpaperDisplayLayoutManager.PageChangeListener {
    /**
     * This is the key of the start index. Without it the browser opens at index 0.
     */
    public static final String EXTRA_INDEX = "index";
    /**
     * This is passed as a string to the ad button's callback. openAdDialog parses such a string to
     * a long and narrows it to an int, so "1001" becomes 1001.
     */
    public static final String AD_POSITION = "1001";
    private List<WallPaperSourceBean.RecordsBean> records;
    /**
     * Starts at the intent's index and then follows onPageSelected.
     */
    private int currentIndex;
    /**
     * Holds the page that was last selected, or null once that page is unselected.
     */
    private LazyWallpaperDisplayView currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_show_preview);
        records = WallPaperSourceCache.loadRecords();
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        RecyclerView pager = findViewById(R.id.rv_preview);
        LazyWallpaperDisplayLayoutManager layoutManager =
                new LazyWallpaperDisplayLayoutManager(this, RecyclerView.HORIZONTAL);
        layoutManager.setPageListener(this);
        pager.setLayoutManager(layoutManager);
        LazyWxShowAdapter adapter = new LazyWxShowAdapter(this);
        pager.setAdapter(adapter);
        adapter.setRecords(records);
        // Jumps without animation to the tapped wallpaper's index in the cached list.
        pager.scrollToPosition(currentIndex);
        WxShowPreviewActionCallback setAction = new WxShowPreviewActionCallback(this);
        WxShowPreviewStringCallback adAction = new WxShowPreviewStringCallback(this);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(v -> setAction.invoke());
        findViewById(R.id.btn_watch_ad).setOnClickListener(v -> adAction.invoke(AD_POSITION));
    }

    @Override
    public void onPageSelected(LazyWallpaperDisplayView page, int index) {
        currentIndex = index;
        currentPage = page;
        // A page put back from the pager's cache was hidden when it left: show its record again.
        if (page != null) {
            page.bindRecord(records.get(index));
        }
    }

    @Override
    public void onPageUnselected(LazyWallpaperDisplayView page, int index) {
        // The field is cleared only when the unselected page is the current one, so a late
        // unselect of an older page does not wipe a newer selection.
        if (currentPage == page) {
            currentPage = null;
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** Sets the shown wallpaper: a video straight away, an image after its download. */
    public void onPreviewAction() {
        // Does nothing when no records were loaded or the index lies past the end, for example
        // index 5 with 5 records.
        if (records == null || currentIndex >= records.size()) {
            return;
        }
        WallPaperSourceBean.RecordsBean record = records.get(currentIndex);
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onSuccess(WallPaperSourceBean.RecordsBean set, File file) {
                setResult(RESULT_OK);
            }

            @Override
            public void fail() {
                setResult(RESULT_CANCELED);
            }
        };
        // Type 2 goes to the video setter with fixed arguments. Any other type goes to the image
        // setter, with the record's type passed on.
        if (record.getType() == 2) {
            WallpaperSetter.getInstance().setVideoWallpaperAsync(this, record, false, 2, callback, false,
                    WallpaperSetter.TYPE_HOME);
        } else {
            WallpaperSetter.getInstance().setWallpaperAsync(this, record, record.getType(), callback, false,
                    WallpaperSetter.TYPE_HOME);
        }
    }

    /** Offers the ad of the position; watching it shows it through the ad SDK. */
    public void openAdDialog(String adPosition) {
        // The watch button passes the parsed position to WallpaperManager.showAd, and cancel
        // simply closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.wallpaper_ad_offer)
                .setPositiveButton(R.string.wallpaper_ad_watch, (d, which) ->
                        WallpaperManager.getInstance().showAd(this, (int) NumberParser.parseLong(adPosition)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onWallpaperSet(int layoutType) {
        setResult(RESULT_OK);
    }
}
