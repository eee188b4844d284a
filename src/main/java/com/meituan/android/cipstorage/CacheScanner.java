/*
 * Builds an in-memory tree of the app's external and internal cache-parent directories and sorts
 * its nodes into priority queues keyed by size bucket for later eviction. buildIndex scans both
 * roots under a shared "/" node, feeding each node to a FileDependencyIndex and recording nodes
 * whose path appears in the reference rules. It then resolves the bucket rules and root-name rules
 * against that index. Nodes that are neither bucketed nor ancestors of a bucketed node are grouped
 * into queue 0. Visitor hooks drive the depth-first and breadth-first walks by deciding descent
 * and receiving per-node or per-level callbacks.
 */
package com.meituan.android.cipstorage;

import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * 扫描全部缓存文件，并整理出符合条件的结果
 */
class CacheScanner {

    static class CacheIndex {
        /**
         * 符合入选规则的item，按分组索引。key 为 0 的分组包含未被分组规则覆盖的节点
         */
        SparseArray<PriorityQueue<CacheNode>> queuesBySize = new SparseArray<>();
        /**
         * 路径在引用规则中的节点，以及根节点
         */
        Map<String, CacheNode> pathMap = new HashMap<>();
        /**
         * Synthetic root with path "/" and base length 0; both scanned roots are added under it as
         * children.
         */
        CacheNode root = new CacheNode(null, "/", 0);
        /**
         * 匹配 rootNames 规则的节点
         */
        Set<CacheNode> allEntries = new HashSet<>();
        /**
         * 未被分组规则覆盖的节点
         */
        List<CacheNode> unreferenced;
    }

    /**
     * 根据指定的config扫描全部文件，建立按分组排序的缓存节点索引
     */
    @SuppressWarnings("unchecked")
    static CacheIndex buildIndex(final CacheConfig config, CleanupRegistry.Callback2 allCleanupDone) {
        final CacheIndex index = new CacheIndex();
        // 按规则索引文件节点
        final FileDependencyIndex deps = new FileDependencyIndex();

        List<CacheNode> allWithBucket = new ArrayList<>();

        final Map<String, Integer> sizeConf = CacheNode.parseBucketRules(config.sizeBuckets());
        deps.registerRules(sizeConf.keySet());
        final Map<String, ?> refConf = CacheNode.parseRefRules(config.refPaths());
        List<String> rootConf = config.rootNames();
        deps.registerRules(rootConf);

        // Always returns true, so nothing prunes the scan; every scanned node is recorded for rule
        // lookup.
        CacheScanner.Visitor scannerLoop = new Visitor() {
            @Override
            public boolean onNode(CacheNode node, int level) {
                deps.addRecord(node);
                if (refConf.containsKey(node.path))
                    index.pathMap.put(node.path, node);
                return true;
            }
        };
        // 首先将根加入pathMap
        index.root.isDir = true;
        index.pathMap.put("/", index.root);
        // 扫描外部存储
        scanRoot(index.root, true, scannerLoop);
        // 中途进行清理
        if (allCleanupDone != null)
            allCleanupDone.onPhaseDone();
        // 扫描内部存储
        scanRoot(index.root, false, scannerLoop);
        if (allCleanupDone != null)
            allCleanupDone.onPhaseDone();
        // Nodes matched by any root-name rule are merged into one set, so duplicates across rules
        // collapse.
        for (String root : rootConf) {
            Set<CacheNode> roots = deps.findRecords(root);
            index.allEntries.addAll(roots);
        }
        // 按预设的分组合并文件索引
        SparseArray<Set<CacheNode>> sizedBuckets = new SparseArray<>();
        for (Map.Entry<String, Integer> record : sizeConf.entrySet()) {
            Set<CacheNode> nodes = deps.findRecords(record.getKey());
            // A bucket whose rules match nothing gets no queue, which is why eviction null-checks
            // each bucket.
            if (nodes.isEmpty())
                continue;
            int bucket = record.getValue();
            // Several rules may share a bucket; the HashSet merges them so a node matched twice is
            // queued once there, though one node can still sit in two different buckets.
            Set<CacheNode> group = sizedBuckets.get(bucket);
            if (group == null) {
                group = new HashSet<>();
                sizedBuckets.put(bucket, group);
            }
            group.addAll(nodes);
        }
        for (int i = 0; i < sizedBuckets.size(); i++) {
            int groupSize = sizedBuckets.keyAt(i);
            Set<CacheNode> queued = sizedBuckets.get(groupSize);
            allWithBucket.addAll(queued);
            PriorityQueue<CacheNode> sort = CacheNode.newQueue();
            sort.addAll(queued);
            index.queuesBySize.put(groupSize, sort);
        }
        index.unreferenced = collectUnreferenced(index.root, allWithBucket);

        // Queue 0 may already exist if a bucket rule maps to 0; unreferenced nodes are then
        // appended to it.
        PriorityQueue<CacheNode> unrefQueue = index.queuesBySize.get(0);
        if (unrefQueue == null) {
            unrefQueue = CacheNode.newQueue();
            index.queuesBySize.put(0, unrefQueue);
        }
        unrefQueue.addAll(index.unreferenced);
        return index;
    }

    static void visitTree(CacheNode root, Visitor callback) {
        if (root == null || callback == null)
            return;
        visitNode(root, callback, 0);
    }

    /**
     * onNode fires before the descent check, so a node is reported even when its children are
     * skipped; null children are ignored and recursion depth equals tree depth.
     */
    private static void visitNode(CacheNode node, Visitor callback, int level) {
        callback.onNode(node, level);
        int childLevel = level + 1;
        if (!node.isDir || node.children == null || !callback.shouldDescend(node, level))
            return;
        for (CacheNode child : node.children) {
            if (child == null)
                continue;
            visitNode(child, callback, childLevel);
        }
    }

    // 找出既不在elements中、也不在其祖先路径上的节点
    static List<CacheNode> collectUnreferenced(CacheNode root, List<CacheNode> elements) {
        // Marks each element and all its ancestors; the inner walk stops at an already marked
        // parent because that parent's ancestors are marked too, e.g. element /internal/cache/a
        // marks a, cache, internal and "/".
        final HashSet<CacheNode> onPath = new HashSet<>();
        for (CacheNode level : elements) {
            onPath.add(level);
            CacheNode parent = level.parent;
            while (parent != null && !onPath.contains(parent)) {
                onPath.add(parent);
                parent = parent.parent;
            }
        }
        final List<CacheNode> result = new ArrayList<>();
        final HashSet<CacheNode> targets = new HashSet<>(elements);
        // Descends only through marked nodes that are not elements, so element subtrees are never
        // reported, and each unmarked node is reported without visiting its descendants. For
        // example, with "/" → internal → {cache → a, files} and element a, the result is [files];
        // with no elements it is just the root.
        visitTree(root, new Visitor() {
            @Override
            boolean shouldDescend(CacheNode node, int level) {
                if (!onPath.contains(node))
                    return false;
                if (targets.contains(node))
                    return false;
                return true;
            }

            @Override
            boolean onNode(CacheNode node, int level) {
                if (!onPath.contains(node))
                    result.add(node);
                return super.onNode(node, level);
            }
        });
        return result;
    }

    /**
     * 纯非递归机制的树广度优先遍历。使用visitor.shouldDescend()来判断是否需要跟进扫描子节点
     */
    @SuppressWarnings("unchecked")
    static void visitBreadthFirst(CacheNode root, Visitor visitor) {
        if (root == null)
            return;
        Queue<CacheNode> left = new LinkedList<>();
        left.offer(root);
        int level = 0;
        while (!left.isEmpty()) {
            // Nodes are grouped by parent, and the root's group uses a null key, which HashMap
            // permits.
            Map<CacheNode, List<CacheNode>> thisLevel = new HashMap<>();
            int size = left.size();
            while (size-- > 0) {
                CacheNode node = left.poll();
                List<CacheNode> childrenOfParent = thisLevel.get(node.parent);
                if (childrenOfParent == null) {
                    childrenOfParent = new ArrayList<>();
                    thisLevel.put(node.parent, childrenOfParent);
                }
                childrenOfParent.add(node);
                if (!node.isDir || node.children == null || !visitor.shouldDescend(node, level))
                    continue;
                for (CacheNode child : node.children)
                    left.offer(child);
            }
            level++;
            // onLevel receives the level just completed, after shouldDescend has already run for
            // its nodes; returning false stops before the children queued for the next level are
            // reported.
            if (!visitor.onLevel(thisLevel, level - 1))
                break;
        }
    }

    @SuppressWarnings("unchecked")
    static CacheNode scanDirectory(File file, int level, String rootName, int baseLength, Visitor callback) {
        // Children are scanned before onNode is called for this node, so callbacks arrive in
        // post-order.
        CacheNode node = new CacheNode(file, rootName, baseLength);
        FileMeta meta = MMKV.b(file);
        node.meta = meta;
        if (!file.isDirectory() || !callback.shouldDescend(node, level))
            ;
        else {
            // The size reset happens only when the directory is descended into; skipped
            // directories and files keep the size from the meta read for them.
            meta.size = 0;
            File[] children = file.listFiles();
            if (children != null && children.length > 0) {
                for (File child : children)
                    node.addChild(scanDirectory(child, level + 1, rootName, baseLength, callback));
            }
        }
        if (callback != null)
            callback.onNode(node, level);
        return node;
    }

    static void scanRoot(CacheNode root, boolean external, Visitor callback) {
        File file;
        String prefix;
        if (external) {
            // getExternalCacheDir() returns null when external storage is unavailable, and then no
            // external subtree is added.
            File cacheDir = CIPSMonitor.context.getExternalCacheDir();
            if (cacheDir != null) {
                file = cacheDir.getParentFile();
            } else {
                file = null;
            }
            prefix = "/external";
        } else {
            file = CIPSMonitor.context.getCacheDir().getParentFile();
            prefix = "/internal";
        }
        if (file == null)
            return;
        // The absolute path length of the scanned directory is passed as the base length for every
        // node in the subtree.
        CacheNode base = scanDirectory(file, 0, prefix, file.getAbsolutePath().length(), callback);
        root.addChild(base);
    }

    abstract static class Visitor {
        /**
         * 返回true，表示需要继续遍历当前文件夹的子节点
         */
        boolean shouldDescend(CacheNode node, int level) {
            return true;
        }

        /**
         * 返回true，继续遍历当前树的下层。这层的所有信息可以进行合并统计或者单独处理
         */
        boolean onLevel(Map<CacheNode, List<CacheNode>> levelData, int level) {
            return true;
        }

        /**
         * 访问到节点时回调
         */
        boolean onNode(CacheNode node, int level) {
            return true;
        }
    }
}
