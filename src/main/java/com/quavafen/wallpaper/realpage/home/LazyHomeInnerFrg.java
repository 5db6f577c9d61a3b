/*
 * Shows one home tab's wallpapers in a two-column grid and opens the full-screen browser on a tap.
 * newInstance stores the tab index and mode as arguments. onViewCreated builds the grid around the
 * records list and then calls loadRecords, which requests that tab and mode from the back end.
 * Both callbacks end in show, which refills records from the response or, on failure, from
 * WallPaperSourceCache. openBrowser saves the grid's records to that same cache, which is where
 * the browser reads its pages from.
 */
package com.quavafen.wallpaper.realpage.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.tool.network.ApiUrls;
import com.obraren.tool.network.NetRequest;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.wallpaper.R;
import com.quavafen.wallpaper.bean.WallPaperSourceBean;
import com.quavafen.wallpaper.realpage.home.adapter.LazyHomeListAdapter;
import com.quavafen.wallpaper.utils.WallPaperSourceCache;
import com.quavafen.wallpaper.wxshow.activity.LazyWxShowPreviewActivity;
import com.quavafen.wallpaper.wxshow.adapter.TwoColumnItemDecoration;

import java.util.ArrayList;

/**
 * A grid of wallpapers of one home tab (index) and mode: the back end's records, kept in
 * WallPaperSourceCache (the cached ones when the back end fails); a tap opens the browser there.
 */
public class LazyHomeInnerFrg extends BaseFragment {
    /**
     * These are the argument keys. loadRecords reads them through requireArguments, which throws
     * when no arguments were set, so the fragment has to be made through newInstance.
     */
    private static final String ARG_INDEX = "index";
    private static final String ARG_MODE = "mode";
    /**
     * This is the list handed to the adapter in onViewCreated. show clears and refills this same
     * list rather than assigning a new one.
     */
    private final ArrayList<WallPaperSourceBean.RecordsBean> records = new ArrayList<>();
    private LazyHomeListAdapter adapter;

    /**
     * LazyHomeAdapter uses this overload for every tab, so its pages request mode 0.
     */
    public static LazyHomeInnerFrg newInstance(int index) {
        return newInstance(index, 0);
    }

    public static LazyHomeInnerFrg newInstance(int index, int mode) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_INDEX, index);
        arguments.putInt(ARG_MODE, mode);
        LazyHomeInnerFrg fragment = new LazyHomeInnerFrg();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_lazy_home_inner;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rv_wallpaper);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list.addItemDecoration(new TwoColumnItemDecoration(getResources().getDimensionPixelSize(R.dimen.wallpaper_grid_spacing)));
        adapter = new LazyHomeListAdapter(this, requireActivity(), records);
        adapter.setOnItemClickListener(this::openBrowser);
        list.setAdapter(adapter);
        loadRecords();
    }

    /**
     * For tab 1 in mode 0 the request path is /api/wallpaper/list?tab=1&mode=0, resolved through
     * ApiUrls.
     */
    private void loadRecords() {
        int index = requireArguments().getInt(ARG_INDEX);
        int mode = requireArguments().getInt(ARG_MODE);
        NetRequest.build(ApiUrls.resolve("/api/wallpaper/list?tab=" + index + "&mode=" + mode))
                .execute(new IResponse<WallPaperSourceBean>() {
                    @Override
                    public void onSuccess(WallPaperSourceBean data) {
                        // The cache call is passed no tab or mode, only the records.
                        WallPaperSourceCache.saveRecords(data.getRecords());
                        show(data.getRecords());
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        show(WallPaperSourceCache.loadRecords());
                    }
                });
    }

    /**
     * A null list, whether from the response or the cache, leaves the grid empty. The adapter is
     * notified only once it exists.
     */
    private void show(java.util.List<WallPaperSourceBean.RecordsBean> loaded) {
        records.clear();
        if (loaded != null) {
            records.addAll(loaded);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The grid's current records are saved first because the browser loads its pages from
     * WallPaperSourceCache. That makes position here an index into the same list the browser pages
     * through.
     */
    private void openBrowser(int position) {
        WallPaperSourceCache.saveRecords(records);
        startActivity(new Intent(getContext(), LazyWxShowPreviewActivity.class)
                .putExtra(LazyWxShowPreviewActivity.EXTRA_INDEX, position));
    }
}
