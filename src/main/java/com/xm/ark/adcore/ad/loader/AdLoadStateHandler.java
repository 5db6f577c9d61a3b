package com.xm.ark.adcore.ad.loader;

import com.obraren.step_obraren.StringDecoder;

class AdLoadStateHandler implements LoadCallback {

    private final AdLoadState state;

    public AdLoadStateHandler(AdLoadState state) {
        this.state = state;
    }

    @Override
    public Runnable getFinishTask() {
        return this::finishLoading;
    }

    private void finishLoading() {
        state.finishing = true;
        String cacheKey = state.cacheKey;
        String info = state.logPrefix + StringDecoder.decode(
                "") +
                state.positionKey;
        boolean initialized = state.initialized;
        // 分层方式加载完成
        if (state.stratifyEnabled) {
            AdLoader loader = state.currentLoader();
            state.filled = loader != null;
            state.finishStratify();
            return;
        }
        state.filled = state.isFilled();
        state.finishDirect();
    }

    @Override
    public void onLoadFailed() {
        state.filled = false;
        if (state.stratifyEnabled) {
            state.finishStratify();
        } else {
            state.finishDirect();
        }
    }

    @Override
    public boolean onBeforeShow() {
        if (state.stratifyGroup != null) {
            state.stratifyGroup.startLoading();
        } else {
            state.stopped = true;
            state.finished = true;
        }
        if (state.isFinished()) {
            onLoadFailed();
            return false;
        }
        return true;
    }

    @Override
    public void onAdLoaded() {
        state.clearLoaders(true);
        onLoadFailed();
    }

    @Override
    public void onPreparing() {
        if (state.preparing || state.isInvalid()) {
            return;
        }

        state.preparing = true;
        String cacheKey = state.cacheKey;
        String info = state.logPrefix + StringDecoder.decode(
                "");
        // 此时可以终结分层加载
        state.finishStratify();
    }
}
