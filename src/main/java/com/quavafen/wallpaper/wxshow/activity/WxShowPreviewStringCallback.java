package com.quavafen.wallpaper.wxshow.activity;

import unnamed.ItemClickListener;

public final class WxShowPreviewStringCallback implements ItemClickListener {
    public final LazyWxShowPreviewActivity activity;

    public WxShowPreviewStringCallback(LazyWxShowPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        this.activity.openAdDialog((String) obj);
        return null;
    }
}
