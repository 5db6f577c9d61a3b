package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public interface LoaderCache extends ICacheOperate {
    String keyPrefix = StringDecoder.decode("");

    void putLoader(String positionId, AdLoader adLoader);

    AdLoader getLoader(String positionId, boolean allowExpired);

    int countLoaders(String positionId, boolean allowExpired);

    AdLoader pollLoader(String positionId);

    AdLoader getLoaderFallback(String positionId, @Nullable AdLoader except, boolean isFinal, boolean allowExpired);

    AdLoader[] getLoaders(String positionId, @Nullable AdLoader except, boolean isFinal);
}
