package com.easemob.education.chat.inface;

/**
 * <p>Title: ICache.java </p><br>
 * <p>Descripton: 缓存接口  </p>
 * 
 */
public interface ICache<K,V> {
	/*获取缓存*/
	V getCache(K key);
	/*存入缓存*/
	void put(K key, V value);
	/*删除缓存*/
	void remove(K key);
	/*清除缓存*/
	void clearCache();
	/*限制内存缓存*/
	void limitCache(int limitCount);
}
