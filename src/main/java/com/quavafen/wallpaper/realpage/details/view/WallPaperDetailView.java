package com.quavafen.wallpaper.realpage.details.view;

import com.quavafen.wallpaper.bean.WallPaperSourceBean;

import unnamed.DownloadCallback;

public interface WallPaperDetailView {
    void bindData(WallPaperSourceBean.RecordsBean data, int position);
    WallPaperSourceBean.RecordsBean getData();
    void refresh();
    void setItemState(DownloadCallback callback, boolean isAnim, int selectedPosition);
    void setItemSelected(DownloadCallback callback, boolean isSelected);
    int getWallpaperType();
    void setLoading(boolean isLoading);
}
