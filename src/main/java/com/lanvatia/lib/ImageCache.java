/*
 * Process-wide cache of image bytes keyed by strings. Each key passes through KeyEncoder before
 * use. The bytes live in external storage when it is mounted, and in the internal store otherwise.
 * putBytes stores raw bytes and getBitmap decodes them back into a Bitmap.
 */
package com.lanvatia.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

public class ImageCache extends CacheBase {
    private static final String TAG = ImageCache.class.getName();
    private static ImageCache instance = null;
    KeyValueStore storage;

    private ImageCache(Context context) {
        this.storage = null;
        // The store is chosen once, when the singleton is built; a later change in mount state
        // does not switch stores.
        if (Environment.getExternalStorageState().equals("mounted")) {
            this.storage = new ExternalStore();
        } else {
            this.storage = new InternalStore(context);
        }
    }

    /**
     * Lazy singleton with no locking; only the first call's context reaches the store.
     */
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    public final boolean contains(String key) {
        // All three methods encode keys the same way so that lookups match stored entries.
        // getBytes uses the platform default charset.
        String cacheKey = new String(KeyEncoder.encode(key.getBytes()));
        return this.storage.contains(cacheKey);
    }

    public final Bitmap getBitmap(String key) {
        Bitmap result = null;
        try {
            String cacheKey = new String(KeyEncoder.encode(key.getBytes()));
            byte[] cached = this.storage.get(cacheKey);
            // If the store gives null or the bytes cannot be decoded, the result stays null.
            // Exceptions are printed, not thrown.
            result = BitmapFactory.decodeByteArray(cached, 0, cached.length);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    public final void putBytes(String key, byte[] bytes) {
        String cacheKey = new String(KeyEncoder.encode(key.getBytes()));
        this.storage.put(cacheKey, bytes);
    }
}
