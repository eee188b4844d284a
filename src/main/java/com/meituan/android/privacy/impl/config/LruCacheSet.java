/*
 * Keeps a bounded set of elements as keys of an android.util.LruCache. addToCache either caps how
 * many distinct elements it will ever insert or puts unconditionally and lets LruCache evict the
 * least recently used key. Reads go through a snapshot taken under the same lock.
 */
package com.meituan.android.privacy.impl.config;

import android.util.LruCache;

import java.util.Map;
import java.util.Set;

/**
 * LRU缓存集合
 */
class LruCacheSet<T> {
  /**
   * 当前缓存的元素个数
   */
  private int size;

  /**
   * 最大可以缓存的元素个数
   */
  private final int maxSize;

  /**
   * 缓存实际载体(接口线程安全)
   */
  private final LruCache<T, Boolean> cache;

  /**
   * 创建指定最大容量的缓存集合
   */
  LruCacheSet(int maxSize) {
    this.maxSize = maxSize;
    cache = new LruCache<>(maxSize);
  }

  /**
   * 往缓存添加一个元素
   */
  void addToCache(T value, boolean maxible) {
    //no put more than maxSize elements in cache
    if (maxible) {
      if (size >= maxSize) {
        return;
      }
      synchronized (this) {
        // Checked again under the lock because another thread may raise size after the unlocked
        // check.
        if (size >= maxSize) {
          return;
        }
        if (cache.get(value) == null) {
          // size counts only capped insertions and never drops on eviction: with maxSize 2, a and
          // b are accepted and c is then ignored.
          size++;
          cache.put(value, true);
        }
      }
    } else {
      synchronized (this) {
        cache.put(value, true);
      }
    }
  }

  public Set<T> getKeys() {
    synchronized (this) {
      Map<T, Boolean> snapshot = cache.snapshot();
      return snapshot.keySet();
    }
  }

  @Override
  public String toString() {
    Set<T> values;
    synchronized (this) {
      Map<T, Boolean> snapshot = cache.snapshot();
      values = snapshot.keySet();
    }
    StringBuilder sb = new StringBuilder();
    for (T t : values) {
      sb.append(t).append(",");
    }
    if(sb.length() > 0){
      sb.setLength(sb.length() - 1);
    }
    return "LruCacheSet{" + "mCurrentNum=" + size + ", mMaxNum=" + maxSize + ", mCache=" + sb.toString() + '}';
  }
}
