/*
 * Frees cache space in two passes over the scanner's bucket queues, taken in the fixed order 4000,
 * 3000, 2000, 1000. Before each bucket it stops once the root node's meta.size is below the quota.
 * The first pass deletes only expired entries. After the callback is notified, a second pass, run
 * only when the config is enabled, deletes every node in each remaining bucket. When the config is
 * disabled, the second notification never happens.
 */
package com.meituan.android.cipstorage;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

/**
 * 扫描配置对应的所有节点，淘汰缓存直到总大小低于配额
 */
class CacheEvictor {

    /**
     * 分两个阶段淘汰缓存节点：先按分组顺序删除过期节点；若仍超出配额且配置启用，再按分组顺序整体删除节点
     */
    static void evict(CacheConfig config, CleanupRegistry.Callback2 allCleanupDone, CacheScanner.CacheIndex index) {
        long now = System.currentTimeMillis() / 1000;

        final int SIZE_ORDER[] = {
                4000,
                3000,
                2000,
                1000
        };

        // The 1024L literals make the product long, e.g. maxSizeMb() of 50 gives 52,428,800 bytes.
        long quotaInBytes = config.maxSizeMb() * 1024L * 1024L;
        int bucketIndex;

        // 先移除超过有效期的节点
        for (bucketIndex = 0; bucketIndex < SIZE_ORDER.length; bucketIndex++) {
            int bucket = SIZE_ORDER[bucketIndex];
            if (index.root.meta.size < quotaInBytes)
                break;
            PriorityQueue<CacheNode> queue = index.queuesBySize.get(bucket);
            // Buckets with no matching nodes have no queue in the index and are skipped.
            if (queue == null)
                continue;
            evictQueue(queue, now, CacheNode.expiresAsSeconds(config.rootDir(), bucket));
        }

        allCleanupDone.onPhaseDone();
        if (!config.isEnabled())
            return;

        for (bucketIndex = 0; bucketIndex < SIZE_ORDER.length; bucketIndex++) {
            int bucket = SIZE_ORDER[bucketIndex];
            if (index.root.meta.size < quotaInBytes)
                break;
            PriorityQueue<CacheNode> queue = index.queuesBySize.get(bucket);
            if (queue == null)
                continue;
            // 仍超出配额时，整组删除
            for (CacheNode node : queue)
                node.delete();
        }
        allCleanupDone.onPhaseDone();
    }

    /**
     * 删除队列中已过期的节点；文件夹检查其直接子节点
     */
    static void evictQueue(PriorityQueue<CacheNode> queue, long now, long expiresInSeconds) {
        List<CacheNode> children;
        for (CacheNode current : queue) {
            children = new ArrayList<>();
            // A directory itself is never tested, only its direct children; a plain file is tested
            // as itself.
            if (current.isDir) {
                if (current.children != null)
                    children.addAll(current.children);
            } else
                children.add(current);
            for (CacheNode child : children) {
                // A missing meta counts as expired, and Math.abs also expires future timestamps,
                // e.g. now=1000, timestamp=5000, window 3600 gives 4000 > 3600, so the node is
                // deleted.
                if (child.meta == null || Math.abs(now - child.meta.timestampSeconds()) > expiresInSeconds)
                    child.delete();
            }
        }
    }
}
