/*
 * Static entry points that run analytics JSON objects through fixed chains of builder singletons,
 * giving every builder call a time from TimeUtil2. processObject and processAll work on the object
 * they are given and log any exception instead of throwing it. processCacheList hands each cached
 * item's two objects to the cache builder and collects the items it got through.
 */
package com.meituan.android.common.statistics.InnerDataBuilder;

import android.content.Context;

import com.meituan.android.common.statistics.cache.ICacheHandler;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.TimeUtil2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * 数据处理器合集
 */
public final class DataProcessors {

    /**
     * 处理单条数据
     */
    public static JSONObject processObject(final Context context, final JSONObject rawData) {
        try {
            // Both builders get the same rawData and no priority info. Their return values are
            // dropped, and rawData itself is what the method returns.
            ReceivedDataBuilder.SingletonHolder.instance.processData(context, rawData, null, TimeUtil2.currentTime());
            AutoEffectType.SingletonHolder.instance.processData(context, rawData, null, TimeUtil2.currentTime());
        } catch (Exception e) {
            LogUtil.logE(e);
        }
        // If the first builder throws, the second one is skipped and rawData comes back unchanged
        // by it.
        return rawData;
    }

    /**
     * 处理所有数据（注意，不包括ImmediateBuilder）
     * @param obj
     * @return 最后一个处理器的处理结果，出错时返回原数据
     */
    public static JSONObject processAll(final Context context, final JSONObject obj) {
        try {
            // The order matters: the first four return values are dropped, and only SeqBuilder's
            // result is returned, so the seq builder runs after the other four.
            UploadDataBuilder.SingletonHolder.instance.processData(context, obj, null, TimeUtil2.currentTime());
            UploadExtraBuilder.SingletonHolder.instance.processData(context, obj, null, TimeUtil2.currentTime());
            SalesChannel.getInstance().processData(context, obj, null, TimeUtil2.currentTime());
            HighFlowBuilder.getInstance().processData(context, obj, null, TimeUtil2.currentTime());
            return SeqBuilder.SingletonHolder.instance.processData(context, obj, null, TimeUtil2.currentTime());
        } catch (Exception e) {
            LogUtil.logE(e);
            // A failure part way through returns obj together with whatever the earlier builders
            // had already put into it.
            return obj;
        }
    }

    /**
     * 处理从缓存取出来的数据
     */
    public static List<ICacheHandler.CacheItem> processCacheList(final Context context, final List<ICacheHandler.CacheItem> origin) {
        // Null or empty input comes back as the same reference, not as a new list.
        if (origin == null || origin.size() == 0) {
            return origin;
        }
        List<ICacheHandler.CacheItem> afterProcess = new LinkedList<ICacheHandler.CacheItem>();
        try {
            // One timestamp is taken for the whole batch, so every item gets the same processTime.
            long processTime = TimeUtil2.currentTime();
            for (int i = 0; i < origin.size(); i ++) {
                final ICacheHandler.CacheItem item = origin.get(i);
                JSONObject dataCache = item.getDataCache();
                JSONObject data = item.getData();
                // The cache metadata goes in as the first object and the payload as the second.
                CacheDataBuilder.SingletonHolder.instance.processData(context, dataCache, data, processTime);
                afterProcess.add(item);
            }
        } catch (Exception e) {
            // An exception stops the loop, so only the items before the failing one are returned.
            // For example, a failure at index 2 of 5 returns items 0 and 1.
            LogUtil.logE(e);
        }
        return afterProcess;
    }
}
