/*
 * Keeps up to maxSize entries and evicts the least recently used first, reporting every eviction,
 * replacement or removal through entryRemoved. All public methods are synchronized on the cache.
 */
package com.easemob.education.chat.download;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按条数限制的 LRU 缓存，put 可被子类覆盖（android.util.LruCache 的 put 是 final）
 */
public class LruCache<K, V> {

    /**
     * Access order (true) means get and put move an entry to the end, so iteration starts at the
     * least recently used one.
     */
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
    private int maxSize;

    public LruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        V previous = map.put(key, value);
        if (previous != null) {
            entryRemoved(key, previous);
        }
        // Example: maxSize 2, put a, put b, get a, put c; b is now eldest and gets evicted.
        trimToSize(maxSize);
        return previous;
    }

    public synchronized V remove(K key) {
        V previous = map.remove(key);
        if (previous != null) {
            entryRemoved(key, previous);
        }
        return previous;
    }

    public synchronized void trimToSize(int maxSize) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        // Removes entries from the head (oldest use) until the size fits.
        while (map.size() > maxSize && iterator.hasNext()) {
            Map.Entry<K, V> eldest = iterator.next();
            iterator.remove();
            entryRemoved(eldest.getKey(), eldest.getValue());
        }
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void evictAll() {
        // With -1 even an empty map passes the size check, so every entry is removed and reported.
        trimToSize(-1);
    }

    /**
     * 条目被挤出、替换或移除后调用，子类可据此扣减自己的统计
     */
    protected void entryRemoved(K key, V oldValue) {
    }
}
