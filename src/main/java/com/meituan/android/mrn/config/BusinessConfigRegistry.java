/*
 * Collects IMRNConfigProvider services from ServiceLoaderRegistry and groups them by business
 * name, keeping each business's ReactPackages and pooling every provider's global packages. The
 * registry then answers queries for a business's packages and its metrics tags. loadProviders does
 * nothing until the registry reports it is loaded, and it keeps a table of pending provider
 * entries, removing each one once its service is found. Repeated calls therefore only retry
 * entries that yielded no service. Every method is static and synchronized on the class.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.WritableMap;
import com.sankuai.meituan.serviceloader.ServiceLoaderRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusinessConfigRegistry {
    /**
     * Business name to providers in load order; several providers may share one name.
     */
    private static Map<String, List<IMRNConfigProvider>> providersByBiz = new HashMap<String, List<IMRNConfigProvider>>();
    /**
     * Business packages accumulated across all providers of the same business name.
     */
    private static Map<String, List<ReactPackage>> reactPackagesByBiz = new HashMap<String, List<ReactPackage>>();
    /**
     * getGlobalReactPackages returns this list itself, so callers see later additions.
     */
    private static List<ReactPackage> globalReactPackages = new ArrayList<ReactPackage>();
    /**
     * Null until the first load after the registry is ready; after that it holds only the config
     * entries still waiting for a service.
     */
    private static Map<String, String> providerConfigs;

    public static synchronized void loadProviders() {
        // 服务未加载完成时不执行
        if (!ServiceLoaderRegistry.isLoaded()) return;

        // The service table is read once; later calls work on the pending entries left in it.
        if (providerConfigs == null) {
            Map<String, Map<String, String>> allServices = ServiceLoaderRegistry.getAllServices();
            if (allServices != null)
                providerConfigs = allServices.get(IMRNConfigProvider.class.getName());

            // 未配置provider时使用空表
            if (providerConfigs == null) providerConfigs = new HashMap<>();
        }

        // 没有待加载的provider时直接返回
        if (providerConfigs.size() <= 0) return;

        Set<String> finishedSet = new HashSet<String>();

        for (Map.Entry<String, String> config : providerConfigs.entrySet()) {
            List<IMRNConfigProvider> services = ServiceLoaderRegistry.getServices(IMRNConfigProvider.class, config.getKey());
            // Entries with no service stay pending and are retried on the next call.
            if (services == null || services.size() <= 0) continue;

            // Only the first service registered under a key is used.
            IMRNConfigProvider configProvider = services.get(0);

            List<IMRNConfigProvider> configProviders = null;
            String bizName = configProvider.getBizName();
            if (providersByBiz.containsKey(bizName)) {
                configProviders = providersByBiz.get(bizName);
            } else {
                configProviders = new ArrayList<IMRNConfigProvider>();
                providersByBiz.put(bizName, configProviders);
            }

            configProviders.add(configProvider);

            List<ReactPackage> reactPackages = null;
            if (reactPackagesByBiz.containsKey(bizName)) {
                reactPackages = reactPackagesByBiz.get(bizName);
            } else {
                reactPackages = new ArrayList<ReactPackage>();
                reactPackagesByBiz.put(bizName, reactPackages);
            }

            List<ReactPackage> reactPackage = configProvider.getBusinessReactPackage();
            if (reactPackage != null) reactPackages.addAll(reactPackage);

            if (configProvider.getGlobalReactPackage() != null)
                globalReactPackages.addAll(configProvider.getGlobalReactPackage());


            // Keys are collected and removed after the loop because removing from the map while
            // iterating its entrySet would throw ConcurrentModificationException.
            finishedSet.add(config.getKey());
        }

        for (String key : finishedSet) {
            providerConfigs.remove(key);
        }
    }

    /**
     * Returns null when either name is empty, the business has no providers, or the providers give
     * no keys for the bundle; otherwise it returns a list, which may be empty.
     */
    public static synchronized List<ReactPackage> getReactPackages(String bizName, String bundleName) {

        if (TextUtils.isEmpty(bizName) || TextUtils.isEmpty(bundleName)) return null;

        List<IMRNConfigProvider> configProviders = providersByBiz.get(bizName);
        if (configProviders == null || configProviders.size() <= 0) return null;

        List<ReactPackageKey> result = new ArrayList<ReactPackageKey>();
        for (IMRNConfigProvider provider : configProviders) {
            List<ReactPackageKey> info = provider.getReactPackageKeyList(bundleName);
            if (info != null) result.addAll(info);
        }

        if (result.size() <= 0) return null;

        Set<String> finishedSet = new HashSet<String>();
        Map<String, List<String>> dependencySet = new HashMap<String, List<String>>();

        // A key with no bundle name means "all packages of the business"; a key with one records a
        // bundle the package name depends on.
        for (ReactPackageKey key : result) {
            if (TextUtils.isEmpty(key.bundleName)) {
                finishedSet.add(key.packageName);
            } else {
                List<String> packages = null;
                if (dependencySet.containsKey(key.packageName)) {
                    packages = dependencySet.get(key.packageName);
                } else {
                    packages = new ArrayList<String>();
                    dependencySet.put(key.packageName, packages);
                }
                packages.add(key.bundleName);
            }
        }

        List<ReactPackage> reactPackageList = new ArrayList<ReactPackage>();

        // 未指定bundle的key加载该业务的全部ReactPackage
        for (String pkg : finishedSet) {
            // A package name that appears both with and without a bundle is handled only as the
            // all-packages case. Example: keys (p, none) and (p, "b1") give finishedSet {p} and
            // dependencySet {p:[b1]}, and the entry for p is dropped here.
            dependencySet.remove(pkg);
        }
        // Any key without a bundle adds the whole business list once.
        if (!finishedSet.isEmpty()) {
            List<ReactPackage> configReactPackages = reactPackagesByBiz.get(bizName);
            if(configReactPackages != null)  reactPackageList.addAll(configReactPackages);
        }

        // 加载相关bundle的ReactPackage
        for (Map.Entry<String, List<String>> entry : dependencySet.entrySet()) {
            List<ReactPackage> configReactPackages = reactPackagesByBiz.get(bizName);
            if (configReactPackages != null) {
                for (ReactPackage configPkg : configReactPackages) {
                    if (!(configPkg instanceof MRNReactPackageInfo)) {
                        continue;
                    }
                    MRNReactPackageInfo pkgInfo = (MRNReactPackageInfo) configPkg;
                    for (String bundle : entry.getValue()) {
                        if (android.text.TextUtils.equals(bundle, pkgInfo.getBundleName())) {
                            reactPackageList.add(configPkg);
                            break;
                        }
                    }
                }
            }
        }

        return reactPackageList;
    }

    public static synchronized List<ReactPackage> getGlobalReactPackages() {
        return globalReactPackages;
    }

    /**
     * Merges tags from each provider of the business. Later providers overwrite earlier keys, and
     * a provider's custom-tag result, fetched only when customTags is non-null, overwrites that
     * provider's plain tags.
     */
    public static synchronized Map<String, String> getBusinessMetricsTags(String business, String bundleName, WritableMap customTags) {
        if (providersByBiz == null || TextUtils.isEmpty(business) || TextUtils.isEmpty(bundleName))
            return null;

        List<IMRNConfigProvider> configProviders = providersByBiz.get(business);
        if (configProviders == null || configProviders.size() <= 0) return null;

        Map<String, String> providerTags = new HashMap<String, String>();

        for (IMRNConfigProvider provider : configProviders) {
            if (provider == null) continue;

            Map<String, String> tags = provider.getBusinessMetricsTag(bundleName);
            if (tags != null) providerTags.putAll(tags);
            if (customTags != null) {
                Map<String, String> customMetricsTags = provider.getBusinessMetricsTag(bundleName, customTags);
                if (customMetricsTags != null) providerTags.putAll(customMetricsTags);
            }
        }

        return providerTags;
    }

    public static synchronized Map<String, String> getMetricsTags(String bundleUrl) {
        return getMetricsTagsByKey(bundleUrl, null);
    }

    public static synchronized Map<String, String> getMetricsTagsByKey(String bundleUrl, WritableMap customTags) {
        if (TextUtils.isEmpty(bundleUrl)) return null;
        // Expects exactly three underscore-separated parts, with the business second and the
        // bundle third. Example: "rn_food_home" gives business "food" and bundle "home"; any other
        // count returns null.
        String[] bundleUrlArrays = bundleUrl.split("_");
        return bundleUrlArrays != null && bundleUrlArrays.length == 3 ? getBusinessMetricsTags(bundleUrlArrays[1], bundleUrlArrays[2], customTags) : null;
    }
}
