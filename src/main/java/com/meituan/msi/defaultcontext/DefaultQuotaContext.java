/*
 * Decides a per-call quota for an API name and instance id by trying sources in order. It asks a
 * delegate provider first. When the current SecurityPolicy rule is enabled and matches the
 * container, it then tries a keyed override map and a fallback value. It finishes with a
 * usage-based level or a flat 10. Every accepted value must lie in 0..10000. getQuota seeds a
 * usage counter of 0 per key and recordUsage raises it, so repeated use steps the quota down.
 */
package com.meituan.msi.defaultcontext;

import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.context.QuotaProvider;
import com.meituan.msi.util.SecurityPolicy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 配额控制器
public class DefaultQuotaContext implements QuotaProvider {
    private final Map<String, Integer> usageCounts = new ConcurrentHashMap<>();
    /**
     * Quota by usage count: index 0 gives 10000 and index 3 gives 10; counts never pass 3.
     */
    private final int[] thresholds = {10000, 1000, 100, 10};
    private QuotaProvider delegate;

    ContainerInfo containerInfo;

    public HashMap<String, Integer> quotaOverrides;

    public int fallbackQuota = -1;

    public DefaultQuotaContext() {
    }

    public DefaultQuotaContext(QuotaProvider delegate, ContainerInfo containerInfo) {
        this.delegate = delegate;
        this.containerInfo = containerInfo;
    }

    @Override
    public int getQuota(String apiName, String instanceId) {
        // -1 marks that the delegate gave no answer; any delegate value outside 0..10000 also
        // falls through.
        int quota = -1;
        if (delegate != null) {
            quota = delegate.getQuota(apiName, instanceId);
        }
        if (quota >= 0 && quota <= 10000) {
            return quota;
        }
        if (isAllowedByPolicy(containerInfo)) {
            // 1. 尝试从配置中获取
            Integer configQuota = null;
            if (quotaOverrides != null) {
                configQuota = quotaOverrides.get(buildKey(apiName, instanceId));
            }

            // 2. 验证配置有效性
            if (configQuota != null && configQuota >= 0 && configQuota <= 10000) {
                return configQuota;
            }
            if (fallbackQuota >= 0 && fallbackQuota <= 10000) {
                quota = fallbackQuota;
                return quota;
            }
        }
        // 回退到默认逻辑
        if (hasQuotaPolicy()) {
            quota = getQuotaLevel(buildKey(apiName, instanceId));
        } else {
            quota = 10;
        }
        return quota;
    }

    private boolean isAllowedByPolicy(ContainerInfo containerInfo) {
        SecurityPolicy.PolicyRule rule = SecurityPolicy.currentRule();
        if (rule != null && rule.isEnabled()) {
            return rule.matches(containerInfo);
        }
        return false;
    }

    private boolean hasQuotaPolicy() {
        SecurityPolicy.PolicyRule rule = SecurityPolicy.currentRule();
        if (rule != null) {
            return rule.allowsQuota();
        }
        return false;
    }

    // 3. 根据使用次数返回配额级别
    private int getQuotaLevel(String key) {
        // Seeds a first-seen key at 0, which is what lets recordUsage start counting it.
        if (usageCounts.get(key) == null) {
            usageCounts.put(key, 0);
        }
        Integer countInt = usageCounts.get(key);
        if (countInt == null || countInt < 0 || countInt >= thresholds.length) {
            return 10;
        }
        return thresholds[countInt];
    }

    /**
     * Plain concatenation, e.g. "scan" and "1" give "scan1"; override map keys must be built the
     * same way.
     */
    public static String buildKey(String apiName, String instanceId) {
        return apiName + instanceId;
    }

    // 4. 记录使用次数
    public void recordUsage(String apiName, String instanceId) {
        String key = buildKey(apiName, instanceId);
        Integer countInt = usageCounts.get(key);
        // Only keys already seeded by getQuota are counted; e.g. three calls move the quota 10000
        // to 1000 to 100 to 10, and after that it stays at 10.
        if (hasQuotaPolicy() && countInt != null && countInt >= 0 && countInt < thresholds.length - 1) {
            usageCounts.put(key, countInt + 1);
        }
    }

    // 5. 设置配额配置
    public void setQuotaOverrides(int fallback, HashMap<String, Integer> overrides) {
        this.fallbackQuota = fallback;
        this.quotaOverrides = overrides;
    }

}
