package com.xm.ark.adcore.ad.loader.cache;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

public interface LoaderPool extends ICacheOperate {
    String keyPrefix = StringDecoder.decode("");

    void addLoader(String key, AdLoader loader);

    AdLoader peekLoader(String key, boolean allowExpired);

    void storeLoader(String key, AdLoader loader);

    AdLoader findLoaderFallback(String key, @Nullable AdLoader target, boolean forceBid, boolean allowExpired);

    AdLoader[] listLoaders(String key, @Nullable AdLoader target, boolean forceBid);

    boolean hasLoader(String key);
}
