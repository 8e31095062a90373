/*
 * Extends the package's LruCache with a second limit on total bitmap bytes. put adds each bitmap's
 * row bytes times height to mByteSize, evicting older entries first while the total would exceed
 * mMaxByteSize. entryRemoved subtracts the size again.
 */
package com.easemob.education.chat.download;

import android.graphics.Bitmap;

public  class BitmapLruCache<K> extends LruCache<K, Bitmap> {
  /**
   * A value of zero or less turns byte accounting off, and only the entry-count limit applies.
   */
  protected long mMaxByteSize = -1;
  protected long mByteSize = 0;

  public BitmapLruCache(int maxSize,long mMaxByteSize) {
    super(maxSize);
    mByteSize = 0;
    this.mMaxByteSize = mMaxByteSize;
  }

  @Override
  public Bitmap put(K key, Bitmap value) {
    if (key == null || value == null) {
      throw new NullPointerException("key == null || value == null");
    }
    if(mMaxByteSize > 0){
      // For example, a bitmap of 100 rows at 400 bytes per row counts as 40000 bytes.
      long tmpSize = (long) value.getRowBytes() * value.getHeight();
      while (tmpSize + mByteSize > mMaxByteSize) {
        // Eviction stops once fewer than 3 entries remain, so the new bitmap is still added even
        // if the total then exceeds mMaxByteSize.
        if (size() >= 3) {
          trimToSize(size() - 1);
        }else {
          break;
        }
      }
      mByteSize = mByteSize + tmpSize;
    }
    return super.put(key, value);
  }

  @Override
  protected void entryRemoved(K key, Bitmap oldValue) {
    if (mMaxByteSize > 0) {
      mByteSize = mByteSize - (long) oldValue.getRowBytes() * oldValue.getHeight();
    }
  }

}
