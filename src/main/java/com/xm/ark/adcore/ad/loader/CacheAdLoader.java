package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.obraren.step_obraren.StringDecoder;

public class CacheAdLoader extends BaseLoaderScheduler {


    /**
     * 构造函数
     *
     * @param requestParams 加载参数
     */
    public CacheAdLoader(AdRequest requestParams, PositionConfigBean positionConfig) {
        super(requestParams, positionConfig);
        this.cacheEnabled = true;
        this.logPrefix = StringDecoder.decode("")
                + positionKey + StringDecoder.decode("")
                + requestParams.getRequestId()
                + StringDecoder.decode("") +
                level + StringDecoder.decode("");
    }

    @Override
    public boolean isPreloadable() {
        return false;
    }

    @Override
    protected boolean canPreload(AdLoader loader) {
        return false;
    }


    @Override
    public void appendLoader(AdLoader loader) {
        // 缓存模式下只接受支持缓存的加载器
        if (!loader.isSupportCache()) {
            String info = logPrefix + loader
                    + StringDecoder.decode("");
            return;
        }
        super.appendLoader(loader);
    }

    @Override
    public void onDisplay(Activity activity, int startIndex) {

    }

    @Override
    protected void onLoaderReady(AdLoader loader) {
        String info = logPrefix + StringDecoder.decode(
                "");
        if (observerHolder == null) {
            cacheLoader(workerName, loader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader, false);
            cacheLoader(workerName, loader);
            insertLoader(loader);
        }
        super.onLoaderReady(loader);
    }
}
