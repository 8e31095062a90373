package com.easemob.education.chat.download;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 按条数限制的 LRU 缓存，put 可被子类覆盖（android.util.LruCache 的 put 是 final）
 */
public class LruCache<K, V> {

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
        trimToSize(maxSize);
        return previous;
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized void trimToSize(int maxSize) {
        Iterator<K> iterator = map.keySet().iterator();
        while (map.size() > maxSize && iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void evictAll() {
        map.clear();
    }
}
