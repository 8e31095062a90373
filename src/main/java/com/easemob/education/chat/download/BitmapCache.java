/*
 * Bitmap memory cache keyed by string, implementing ICache by passing every call to a
 * BitmapLruCache built once per instance.
 */
package com.easemob.education.chat.download;

import android.graphics.Bitmap;

import com.easemob.education.chat.inface.ICache;

/**
 * 图片内存缓存：最多 30 张，总大小不超过可用内存的 1/8
 */
public class BitmapCache implements ICache<String, Bitmap> {

    private BitmapLruCache<String> cache = new BitmapLruCache<>(30, Runtime.getRuntime().maxMemory() / 8);

    @Override
    public Bitmap getCache(String key) {
        return cache.get(key);
    }

    @Override
    public void put(String key, Bitmap value) {
        cache.put(key, value);
    }

    @Override
    public void remove(String key) {
        cache.remove(key);
    }

    @Override
    public void clearCache() {
        cache.evictAll();
    }

    @Override
    public void limitCache(int limitCount) {
        // limitCount is passed through unchanged as the trim target.
        cache.trimToSize(limitCount);
    }
}
