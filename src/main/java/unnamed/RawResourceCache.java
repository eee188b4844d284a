/*
 * Single shared cache of AnimationComposition objects keyed by string. Raw resource ids are turned
 * into their decimal strings, so id lookups and plain key lookups share the same entries.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.annotation.RestrictTo;
import android.support.annotation.VisibleForTesting;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RawResourceCache {

	private static final RawResourceCache INSTANCE = new RawResourceCache();
	private final LruCache3<String, AnimationComposition> cache ;

	@VisibleForTesting
	RawResourceCache() {
		// The size limit handed to LruCache3 is 10485760, which is 10 × 1024 × 1024.
		this.cache = new LruCache3<>(1024 * 1024 * 10);
	}

	public static RawResourceCache getInstance() {
		return INSTANCE;
	}

	/**
	 * 根据key值从缓存中获取animationcModel对象，并返回
	 * 如果对象为null, 则返回null
	 */
	@Nullable
	public AnimationComposition getByKey(String key) {
		return this.cache.get(key);
	}

	/**
	 * 根据资源id从缓存中获取animationcModel对象，并返回
	 * 如果对象为null, 则返回null
	 */
	@Nullable
	public AnimationComposition getByResId(@RawRes int resId) {
		// The id becomes its decimal text, so resId 42 is stored and found under the key "42".
		return getByKey(Integer.toString(resId));
	}

	/**
	 * 写入animationcModel对象到缓存
	 */
	public void putByResId(@RawRes int resId, @Nullable AnimationComposition animationComposition) {
		put(Integer.toString(resId), animationComposition);
	}

	/**
	 * 根据key值写入animationcModel对象到缓存
	 */
	public void put(@Nullable String key, @Nullable AnimationComposition animationComposition) {
		// A null key is ignored without error, and nothing is stored.
		if (key == null) {
			return;
		}

		this.cache.put(key, animationComposition);
	}
}
