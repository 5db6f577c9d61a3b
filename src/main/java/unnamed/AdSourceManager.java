package unnamed;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.standin.StandInAdSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad sources of the app's saved source config (a JSON array of sources, each with its
 * sourceType), each served by the stand-in ad network.
 */
public class AdSourceManager {
    private static final AdSourceManager INSTANCE = new AdSourceManager();
    private final Map<String, AdSourceIDConfig> configs = new ConcurrentHashMap<>();
    private final Map<String, AdSource> sources = new ConcurrentHashMap<>();

    public static AdSourceManager getInstance() {
        return INSTANCE;
    }

    /** Reads the sources of the saved source config again. */
    public static void loadSources() {
        // Both maps are cleared first, so a missing or empty config leaves no sources at all
        // rather than the old ones.
        INSTANCE.configs.clear();
        INSTANCE.sources.clear();
        String config = AdCacheManager.getAppSourceConfig();
        if (config == null || config.isEmpty()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(config);
            // A repeated sourceType overwrites the earlier entry. Because the catch sits outside
            // the loop, an element without sourceType stops the loop and keeps only the sources
            // read before it.
            for (int i = 0; i < array.length(); i++) {
                JSONObject source = array.getJSONObject(i);
                String type = source.getString("sourceType");
                INSTANCE.configs.put(type, JSON.parseObject(source.toString(), AdSourceIDConfig.class));
                INSTANCE.sources.put(type, new StandInAdSource(type, source));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void refresh() {
        loadSources();
    }

    public AdSourceIDConfig getSourceConfig(String sourceType) {
        // ConcurrentHashMap rejects null keys, hence the null check in both getters.
        return sourceType == null ? null : configs.get(sourceType);
    }

    public AdSource getSource(String sourceType) {
        return sourceType == null ? null : sources.get(sourceType);
    }
}
