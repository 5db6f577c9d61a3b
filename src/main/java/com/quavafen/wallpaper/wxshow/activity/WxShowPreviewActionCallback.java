package com.quavafen.wallpaper.wxshow.activity;

import unnamed.ActionCallback;

public final class WxShowPreviewActionCallback implements ActionCallback {
    public final LazyWxShowPreviewActivity activity;

    public WxShowPreviewActionCallback(LazyWxShowPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.activity.onPreviewAction();
        return null;
    }
}
