/*
 * Indexes cache tree nodes under registered path prefixes so that rule strings can later return
 * the nodes they select. registerRules has to run before addRecord, because nodes are kept only
 * for prefixes that already have a bucket. findRecords looks a rule up by its exact string, takes
 * its prefix bucket and lets the rule narrow it. Plain rules return the whole bucket. Pattern
 * rules walk down the nodes' children one level per remaining segment.
 */
package com.meituan.android.cipstorage;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

class FileDependencyIndex {

    /**
     * One bucket per registered prefix; nodes whose keys match no bucket are ignored by addRecord.
     */
    private final Map<String, Set<CacheNode>> dependents = new HashMap<>();
    /**
     * Keyed by the full rule string, so findRecords must be given the same string used at
     * registration.
     */
    private final Map<String, PathRule> rules = new HashMap<>();

    void registerRules(Collection<String> rulesStrList) {
        for (String ruleStr : rulesStrList) {
            PathRule rule = createRule(ruleStr);
            if (rule != null) {
                // Registering resets the prefix bucket to empty, so rules sharing a prefix share
                // one bucket and re-registering drops nodes added earlier.
                dependents.put(rule.getPrefix(), new HashSet<CacheNode>());
                rules.put(ruleStr, rule);
            }
        }
    }

    void addRecord(CacheNode node) {
        // A node lands in a bucket when its primary or secondary key equals a registered prefix;
        // adding the same node twice leaves one copy.
        Set<CacheNode> s = dependents.get(node.primaryKey);
        if (s != null) {
            s.add(node);
        }
        s = dependents.get(node.secondaryKey);
        if (s != null) {
            s.add(node);
        }
    }

    Set<CacheNode> findRecords(String ruleStr) {
        PathRule rule = rules.get(ruleStr);
        if (rule != null) {
            return rule.filterRecords(dependents.get(rule.getPrefix()));
        }
        // An unknown rule string gives an empty immutable set.
        return Collections.emptySet();
    }

    private static PathRule createRule(String ruleStr) {
        if (TextUtils.isEmpty(ruleStr)) return null;
        // Any string starting with r becomes a pattern rule, and that r is not part of its prefix.
        if (ruleStr.startsWith("r")) {
            return new PathPatternRule(ruleStr);
        } else {
            return new PlainPathRule(ruleStr);
        }
    }

    interface PathRule {
        String getPrefix();
        Set<CacheNode> filterRecords(Set<CacheNode> nodes);
    }

    static class PlainPathRule implements PathRule {
        String prefix;

        PlainPathRule(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public String getPrefix() {
            return prefix;
        }

        @Override
        public Set<CacheNode> filterRecords(Set<CacheNode> nodes) {
            // Returns a copy, so callers can change the result without touching the index.
            return new HashSet<>(nodes);
        }
    }

    // Rule strings start with 'r'; the part before the first "<regex>" segment is the prefix,
    // each following segment is matched one directory level deeper.
    static class PathPatternRule implements PathRule {
        String[] segments;
        String prefix;
        int depth;
        List<Pattern> patterns;

        PathPatternRule(String ruleStr) {
            // Example: r/data/cache/<regex>.*tmp/sub has <regex> at 13, giving prefix /data/cache,
            // depth 3 from the three slashes before it, and segments r, data, cache, <regex>.*tmp,
            // sub.
            segments = ruleStr.split("/");
            int pos = ruleStr.indexOf("<regex>");
            if (pos != -1) {
                prefix = ruleStr.substring(1, pos-1);
                int d = 0;
                for (int i=0; i<pos; i++) {
                    if (ruleStr.charAt(i) == '/') {
                        d ++;
                    }
                }
                depth = d;

                // One pattern slot per segment after the prefix; in the example slot 0 compiles
                // .*tmp and slot 1 stays null, so sub is matched by plain equality.
                int capacity = segments.length - depth;
                patterns = new ArrayList<>(capacity);
                int i = 0;
                while(depth + i < segments.length) {
                    String s = segments[depth + i];
                    patterns.add(null);
                    if (s.startsWith("<regex>")) {
                        String patternStr = s.substring(7);
                        try {
                            Pattern p = Pattern.compile(patternStr);
                            patterns.set(i, p);
                        } catch (PatternSyntaxException e) {
                            if (Environment2.isDebug()) {
                                Log.w("cips-test", Log.getStackTraceString(e));
                            }
                        }
                    }
                    i++;
                }
            } else {
                // Without <regex> the depth equals the segment count, so filterRecords returns the
                // whole bucket.
                prefix = ruleStr.substring(1);
                depth = segments.length;
            }
        }

        @Override
        public String getPrefix() {
            return prefix;
        }

        @Override
        public Set<CacheNode> filterRecords(Set<CacheNode> nodes) {

            if (depth >= segments.length) {
                return new HashSet<>(nodes);
            }

            Queue<CacheNode> queue = new ArrayDeque<>();
            for (CacheNode node: nodes) {
                queue.offer(node);
            }

            int i = 0;
            // Each pass replaces the queue with the children of its nodes whose names match that
            // level's segment, so only nodes exactly that many levels below the bucket nodes
            // remain.
            while (depth + i < segments.length) {
                Pattern pattern = patterns.get(i);
                String segment = segments[depth + i];

                // The size is fixed before polling so that children offered during this pass wait
                // for the next level.
                int size = queue.size();
                while (size != 0) {
                    CacheNode node = queue.poll();
                    if (node != null && node.children != null) {
                        for (CacheNode child : node.children) {
                            String fileName = child.file.getName();
                            if (matchSegment(fileName, segment, pattern)) {
                                queue.offer(child);
                            }
                        }
                    }
                    size--;
                }

                i++;
            }

            return new HashSet<>(queue);
        }

        private static boolean matchSegment(String name, String segment, Pattern pattern) {
            if (pattern == null) {
                return TextUtils.equals(name, segment);
            } else {
                return pattern.matcher(name).matches();
            }
        }
    }
}
