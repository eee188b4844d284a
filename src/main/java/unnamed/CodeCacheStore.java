/*
 * Keeps a persistent record of BundleId entries keyed by the complete bundle name that
 * MRNBundle.getCompleteName builds from a bundle's name and version. Records go through a
 * PersistentMap whose values are stored as JSON text via BundleUtil. Lookups hand back an empty
 * BundleId instead of null, and putInfo drops null records or ones whose key comes out empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.engine.MRNBundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class CodeCacheStore {

    private Map<String, BundleId> infoMap;

    public CodeCacheStore(Context context) {
        // Keys use the identity codec. Values are turned into JSON on write and parsed back into
        // BundleId on read, under the "CodeCacheStorageInfo" name in ConfigStore2's storage.
        infoMap = new PersistentMap<>(context, ConfigStore2.getStorage(context),
                "CodeCacheStorageInfo", StringCodec.IDENTITY, new StringCodec<BundleId>() {
            @Override
            public BundleId parse(String source) {
                return BundleUtil.fromJson(source, BundleId.class);
            }

            @Override
            public String format(BundleId value) {
                return BundleUtil.toJson(value);
            }
        });
    }

    /**
     * 获得指定bundle的缓存信息。 如果没有缓存信息，返回空的BundleId
     */
    public BundleId getInfo(String key) {
        // Both an empty key and a missing entry yield a fresh BundleId, so callers never receive
        // null here.
        if (TextUtils.isEmpty(key)) {
            return new BundleId();
        }
        //noinspection SuspiciousMethodCalls
        BundleId item = infoMap.get(key);
        if (item == null) {
            return new BundleId();
        }
        return item;
    }

    /**
     * 获得bundle相关的所有缓存的bundle version
     */
    public Collection<BundleId> getInfosByBundle(String target) {
        List<BundleId> result = new ArrayList<>();
        // A null name matches nothing; otherwise every stored record is scanned and compared by
        // getName.
        if (target == null) {
            return result;
        }
        for (BundleId info : infoMap.values()) {
            if (target.equals(info.getName())) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * 获得所有bundle占用的存储空间
     */
    public long getTotalSize() {
        long totalSize = 0;
        for (BundleId info : infoMap.values()) {
            totalSize += info.getTimestamp();
        }
        return totalSize;
    }

    /**
     * 添加BundleId到对应bundle的缓存列表
     */
    public void putInfo(BundleId bundleId) {
        if (bundleId == null) {
            return;
        }
        // Because the key comes from name plus version, putting a second record with the same pair
        // replaces the first.
        String key = MRNBundle.getCompleteName(bundleId.getName(), bundleId.getVersion());
        if (TextUtils.isEmpty(key)) {
            return;
        }
        infoMap.put(key, bundleId);
    }

    /**
     * 获取BundleId列表
     */
    public Collection<BundleId> getAllInfos() {
        return infoMap.values();
    }

    public void removeInfo(String key) {
        infoMap.remove(key);
    }

    public int size() {
        return infoMap.size();
    }
}
