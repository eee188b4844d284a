/*
 * Process-wide registry that groups IMRNConfigProvider services by business name and answers
 * lookups for metrics tags and React package providers. loadProviders fills the maps, but only
 * once ServiceRegistry2 is initialized. It can be called again, and since resolved keys are
 * removed, later calls retry only the keys that have not resolved yet. Lookups merge data from
 * every provider registered for a biz. Every method is static synchronized on the class, so
 * loading and lookups never interleave.
 */
package unnamed;

import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.config.IMRNConfigProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MrnConfigProviderRegistry {

    /**
     * Providers for each biz name, in load order. Only loadProviders fills it, and both lookups
     * read it.
     */
    private static Map<String, List<IMRNConfigProvider>> providersByBizName = new HashMap<>();
    /**
     * The business React packages of every provider of a biz, joined in load order.
     */
    private static Map<String, List<ReactPackageProvider>> packagesByBizName = new HashMap<>();
    /**
     * Global packages from every loaded provider, kept in one list shared by all biz names.
     */
    private static List<ReactPackageProvider> globalReactPackages = new ArrayList<>();
    /**
     * Service keys still waiting to resolve. It stays null until the first call made after
     * initialization, and from then on holds only the keys that have not resolved.
     */
    private static Map<String, String> configKeys;

    /**
     * Returns null for an empty tag, for a wrong part count, or when the biz has no providers.
     */
    public static synchronized Map<String, String> parseBusinessMetricsTag(String tag, WritableMap extra) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // biz_xxxx_yyyy
        String[] arr = tag.split("_");
        if (arr.length != 3) {
            return null;
        }
        return getBusinessMetricsTags(arr[1], arr[2], extra);
    }

    /**
     * Returns a map, possibly empty, merged from each provider of the biz. On equal keys, later
     * providers overwrite earlier ones, and within one provider the custom-tag result overwrites
     * its plain-tag result.
     */
    public static synchronized Map<String, String> getBusinessMetricsTags(String bizName, String tag, WritableMap customTagsInfo) {
        if (providersByBizName == null || TextUtils.isEmpty(bizName) || TextUtils.isEmpty(tag)) {
            return null;
        }
        List<IMRNConfigProvider> list = providersByBizName.get(bizName);
        if (list != null && list.size() > 0) {
            Map<String, String> resultMap = new HashMap<>();
            for (IMRNConfigProvider iMrnConfigProvider: list) {
                if (iMrnConfigProvider == null) {
                    continue;
                }
                Map<String, String> properties = iMrnConfigProvider.getBusinessMetricsTag(tag);
                if (properties != null) {
                    resultMap.putAll(properties);
                }
                if (customTagsInfo != null) {
                    properties = iMrnConfigProvider.getBusinessMetricsTag(tag, customTagsInfo);
                    if (properties != null) {
                        resultMap.putAll(properties);
                    }
                }
            }
            return resultMap;
        }
        return null;
    }

    /**
     * Builds the package list for a tag from the key/value pairs that every provider of the biz
     * reports. A pair with an empty value marks its key as necessary, which adds the biz's whole
     * package list once. Keys that carry values select only packages whose NamedEntity name
     * matches one of those values. Example: the pairs (a,""), (a,"x") and (b,"y") make a necessary
     * and drop a's "x", then add all biz packages plus any package named "y".
     */
    public static synchronized List<ReactPackageProvider> getReactPackages(String bizName, String tag) {
        if (TextUtils.isEmpty(bizName) || TextUtils.isEmpty(tag)) {
            return null;
        }
        final List<IMRNConfigProvider> list = providersByBizName.get(bizName);
        if (list != null && list.size() > 0) {
            final List<KeyValue2> keyList = new ArrayList<>();
            for (IMRNConfigProvider iMrnConfigProvider: list) {
                List<KeyValue2> tmp = iMrnConfigProvider.getReactPackageKeyList(tag);
                if (tmp != null) {
                    keyList.addAll(tmp);
                }
            }
            // When no provider reports any pair, the result is null rather than an empty list.
            if (keyList.size() <= 0) {
                return null;
            }
            Set<String> necessaryNames = new HashSet<>();
            Map<String, List<String>> optionalNames = new HashMap<>();
            for (KeyValue2 item: keyList) {
                if (TextUtils.isEmpty(item.value)) {
                    necessaryNames.add(item.key);
                    continue;
                }
                List<String> namesList;
                if (optionalNames.containsKey(item.key)){
                    namesList = optionalNames.get(item.key);
                } else {
                    namesList = new ArrayList<>();
                    optionalNames.put(item.key, namesList);
                }
                namesList.add(item.value);
            }
            final List<ReactPackageProvider> resultList = new ArrayList<>();
            // A necessary key drops its optional names; the biz's full package list is added once
            // when any key is necessary.
            for (String item: necessaryNames) {
                optionalNames.remove(item);
            }
            if (!necessaryNames.isEmpty()) {
                List<ReactPackageProvider> packageProviderList = packagesByBizName.get(bizName);
                if (packageProviderList != null) {
                    resultList.addAll(packageProviderList);
                }
            }
            // For each optional key, every package of the biz is scanned. A package is added at
            // most once per key, when any of that key's names equals its name. Packages that are
            // not a NamedEntity never match.
            for (Map.Entry<String, List<String>> item: optionalNames.entrySet()) {
                List<ReactPackageProvider> packageProviderList = packagesByBizName.get(bizName);
                if (packageProviderList == null) {
                    continue;
                }
                for (ReactPackageProvider provider: packageProviderList) {
                    if (!(provider instanceof NamedEntity)) {
                        continue;
                    }
                    NamedEntity key = (NamedEntity) provider;
                    for (String name: item.getValue()) {
                        if (TextUtils.equals(name, key.getName())) {
                            resultList.add(provider);
                            break;
                        }
                    }
                }
            }
            return resultList;
        }
        return null;
    }

    /**
     * Takes the first registered provider for each pending service key, files it under that
     * provider's biz name, and appends its business and global packages. A key is removed from
     * configKeys only after it resolves, so unresolved keys are retried on the next call and
     * resolved ones are not loaded twice.
     */
    public synchronized static void loadProviders() {
        if (!ServiceRegistry2.isInitialized()) { // 保证 ServiceRegistry2 初始化完成，再调用方法。
            return;
        }
        // The key map is copied from the service registry only once. If the registry has no entry,
        // an empty map is used, and every later call then returns at the size check.
        if (configKeys == null) {
            Map<String, Map<String, String>> registryMap = ServiceRegistry2.copyServiceMap();
            if (registryMap != null) {
                configKeys = registryMap.get(IMRNConfigProvider.class.getName());
            }
            if (configKeys == null) {
                configKeys = new HashMap<>();
            }
        }
        if (configKeys.size() <= 0) {
            return;
        }
        Set<String> removeKeySet = new HashSet<>();
        for (Map.Entry<String, String> item: configKeys.entrySet()) {
            List<? extends IMRNConfigProvider> providerList = ServiceRegistry2.getServices(IMRNConfigProvider.class, item.getKey());
            if (providerList != null && providerList.size() > 0) {
                // Only the first service under each key is used; any other services under that key
                // are ignored.
                IMRNConfigProvider provider = providerList.get(0);
                String bizName = provider.getBizName();
                List<IMRNConfigProvider> list;
                if (providersByBizName.containsKey(bizName)) {
                    list = providersByBizName.get(bizName);
                } else {
                    list = new ArrayList<>();
                    providersByBizName.put(bizName, list);
                }
                list.add(provider);
                List<ReactPackageProvider> reactPackageList;
                if (packagesByBizName.containsKey(bizName)) {
                    reactPackageList = packagesByBizName.get(bizName);
                } else {
                    reactPackageList = new ArrayList<>();
                    packagesByBizName.put(bizName, reactPackageList);
                }
                List<ReactPackageProvider> packageProviderList = provider.getBusinessReactPackage();
                if (packageProviderList != null) {
                    reactPackageList.addAll(packageProviderList);
                }
                if (provider.getGlobalReactPackage() != null) {
                    globalReactPackages.addAll(provider.getGlobalReactPackage());
                }
                removeKeySet.add(item.getKey());
            }
        }
        // Keys are removed after the loop, because removing from a HashMap while iterating its
        // entry set throws ConcurrentModificationException.
        for (String item: removeKeySet) {
            configKeys.remove(item);
        }
    }

    /**
     * 根据业务自定义指标上报的 tag 获取相关联的业务指标标签信息
     * @param tag biz_bizName_tag
     */
    public synchronized static Map<String, String> getBusinessMetricsTag(String tag) {
        // No custom tag info is passed, so each provider's two-argument lookup is skipped.
        return parseBusinessMetricsTag(tag, null);
    }

    public synchronized static List<ReactPackageProvider> getGlobalReactPackages() {
        // Returns the internal list itself, not a copy, so callers also see packages added by
        // later loads.
        return globalReactPackages;
    }

}
