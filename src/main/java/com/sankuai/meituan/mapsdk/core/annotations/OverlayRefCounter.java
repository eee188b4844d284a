/*
 * Counts how many users hold each marker icon and each item within a named group. The first
 * counted retain of an icon uploads its bitmap to the render engine through a main-thread post,
 * and the release that drops its count from 1 removes it. Group counts are bookkeeping only. None
 * of the maps is synchronized.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

import com.sankuai.meituan.mapsdk.core.MapViewImpl;
import com.sankuai.meituan.mapsdk.core.utils.SafeBlockingQueue;
import com.sankuai.meituan.mapsdk.maps.model.BitmapIcon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OverlayRefCounter {

	private MapViewImpl mapView;

	/**
	 * key icon, value refcount. non-thread safety.
	 */
	private Map<BitmapIcon, Integer> markerCounts;

	private List<String> ids;

	/**
	 * groupId, Map<itemId, refcount>. 数值刻画某个item在group内被引用的次数。
	 */
	private Map<String, Map<String, Integer>> groupCounts;

	OverlayRefCounter(MapViewImpl mapView) {
		this.mapView = mapView;
		markerCounts = new LinkedHashMap<>();
		ids = new ArrayList<>();
		groupCounts = new HashMap<>();
	}

	public void retain(BitmapIcon icon) {
		retain(icon, true);
	}

	/**
	 * With refCount false, a new icon is uploaded but not recorded, so a later retain uploads it
	 * again and release ignores it; an already counted icon keeps its count.
	 */
	public void retain(final BitmapIcon icon, boolean refCount) {
		if (icon == null) {
			return;
		}
		Integer count = markerCounts.get(icon);
		if (count == null) {
			addToRenderEngine(icon);
			if (refCount) {
				markerCounts.put(icon, 1);
			}
		} else if (refCount) {
			markerCounts.put(icon, count + 1);
		}
	}

	public void release(final BitmapIcon icon) {
		if (icon == null) {
			return;
		}
		Integer count = markerCounts.get(icon);
		// A count of 3 becomes 2, a count of 1 removes the icon from both the engine and the map,
		// and icons never counted are ignored.
		if (count != null && count == 1) {
			removeFromRenderEngine(icon);
			markerCounts.remove(icon);
		} else if (count != null) {
			markerCounts.put(icon, count - 1);
		}
	}

	public void retainGroupItem(String groupId, String item) {
		// 1. 更新ref
		Map<String, Integer> itemRefCount = groupCounts.get(groupId);
		if (itemRefCount == null) {
			itemRefCount = new HashMap<>();
			groupCounts.put(groupId, itemRefCount);
		}
		Integer refCount = itemRefCount.get(item);
		if (refCount == null) {
			itemRefCount.put(item, 1);
		} else {
			itemRefCount.put(item, refCount + 1);
		}
	}

	public void releaseGroupItem(String groupId, String item) {
		// 1. 更新ref
		Map<String, Integer> itemRefCount = groupCounts.get(groupId);
		// An item's entry is dropped when its count reaches zero, but the group's inner map stays,
		// so getGroupItems then returns an empty list.
		if (itemRefCount == null) {
			return;
		}
		Integer refCount = itemRefCount.get(item);
		if (refCount == null) {
			return;
		}
		if (refCount == 1) {
			itemRefCount.remove(item);
		} else {
			itemRefCount.put(item, refCount - 1);
		}
	}

	public List<String> getGroupItems(String groupId) {
		// The group must have been used by retainGroupItem before, since an unknown groupId gives
		// no map to read keys from.
		return new ArrayList<>(groupCounts.get(groupId).keySet());
	}

	private void addToRenderEngine(final BitmapIcon icon) {
		final SafeBlockingQueue<String> queue = new SafeBlockingQueue<>(1);
		// The runnable puts an entry into the one-slot queue passed with the post, both after
		// adding the image and when no render engine exists.
		mapView.postToMainThread(queue, new Runnable() {
			@Override
			public void run() {
				if (mapView == null || mapView.getRenderEngine() == null) {
					queue.put("");
					return;
				}
				mapView.getRenderEngine().addImage(icon.getId(), icon.getBitmap());
				queue.put("");
			}
		});
	}

	private void removeFromRenderEngine(final BitmapIcon icon) {
		final SafeBlockingQueue<String> queue = new SafeBlockingQueue<>(1);
		mapView.postToMainThread(queue, new Runnable() {
			@Override
			public void run() {
				// On a destroyed view the runnable returns before putting anything into the queue.
				if (mapView.isDestroyed()) {
					return;
				}
				if (mapView == null || mapView.getRenderEngine() == null) {
					queue.put("");
					return;
				}
				mapView.getRenderEngine().removeImage(icon.getId());
				queue.put("");
			}
		});
	}

	void removeAll() {
		// Only counted icons are removed from the engine; icons retained with refCount false are
		// not in markerCounts.
		for (BitmapIcon icon : markerCounts.keySet()) {
			removeFromRenderEngine(icon);
		}
		markerCounts.clear();
		groupCounts.clear();
	}
}
