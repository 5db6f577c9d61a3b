package com.obraren.tool.bucket;

import com.obraren.tool.utils.KeyValueStore;

/** The A/B bucket this install is in: chosen once, from 0 to 99, and kept. */
public class BucketManager {
    private static final BucketManager INSTANCE = new BucketManager();

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public String getBucketId() {
        String bucket = KeyValueStore.getString("bucket_id");
        // An empty value means no bucket yet; the new one is saved so later calls return the same.
        if (bucket.isEmpty()) {
            bucket = String.valueOf(new java.util.Random().nextInt(100));
            KeyValueStore.putString("bucket_id", bucket);
        }
        return bucket;
    }
}
