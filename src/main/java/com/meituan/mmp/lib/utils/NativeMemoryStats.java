/*
 * Sums the virtual address space of memory mappings by category, reading a /proc maps file line by
 * line. Each line's address range is added to a per-pathname total and to every category whose
 * patterns occur in the lowercased pathname. The returned map holds only categories that matched
 * at least one mapping. Any I/O failure yields an empty map.
 */
package com.meituan.mmp.lib.utils;

import com.meituan.mmp.lib.trace.TraceLogger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class NativeMemoryStats {
    /**
     * When true, each trimmed maps line is written to the debug trace log.
     */
    public static boolean enabled;

    public static Map<String, Long> getMemoryUsage() {
        return parseMemoryMaps("/proc/self/maps");
    }

    public static Map<String, Long> parseMemoryMaps(String memoryMapsFilePath) {
        BufferedReader bufferedReader = null;

        // Categories are kept in insertion order, and patterns are matched as substrings of the
        // lowercased pathname. For example ".so" matches "/system/lib64/libc.so" for code.
        Map<String, String[]> categoryDef = new LinkedHashMap<String, String[]>();
        categoryDef.put("code", new String[]{".apk", ".dex", ".vdex", ".odex", ".oat", ".art", ".so"});
        categoryDef.put("dalvik", new String[]{"dalvik"});
        categoryDef.put("malloc", new String[]{"libc_malloc"});
        categoryDef.put("webview", new String[]{"webview", "chrom"});
        categoryDef.put("render", new String[]{"kgsl"});
        categoryDef.put("font", new String[]{".ttc", ".ttf", ".otf"});
        categoryDef.put("stack", new String[]{"stack"});
        categoryDef.put("thread", new String[]{"thread"});
        categoryDef.put("cips", new String[]{"/kv"});

        // A null or empty path returns an empty map without opening any file.
        if (memoryMapsFilePath == null || memoryMapsFilePath.length() <= 0) {
            return new HashMap<String, Long>();
        }
        try {
            bufferedReader = new BufferedReader(new FileReader(memoryMapsFilePath));
            Map<String, Long> pageUsageByPage = new HashMap<String, Long>();
            Map<String, Long> result = new HashMap<String, Long>();
            String lineData;
            while ((lineData = bufferedReader.readLine()) != null) {
                String trimmedLine = lineData.trim();
                if (enabled) {
                    TraceLogger.debug("NativeMemoryHeapAnalysis", trimmedLine);
                }
                // fields: address range, perms, offset, dev, inode and an optional pathname that may contain spaces
                String[] sec = trimmedLine.replaceAll(" {2,}", " ").split(" ");
                // Collapsing runs of spaces removes column padding; fields from the seventh on are
                // then rejoined into sec[5] with single spaces, so a pathname containing spaces
                // stays one key.
                if (sec.length > 6) {
                    for (int i = 6; i < sec.length; i++) {
                        sec[5] += " " + sec[i];
                    }
                }
                String pageKey = "unknown";

                // Lines with fewer than five fields are skipped. Lines with exactly five, which
                // have no pathname, are counted under "unknown".
                if (sec.length < 5) {
                    System.out.println("skiped line " + lineData);
                    continue;
                }
                if (sec.length >= 6) {
                    pageKey = sec[5];
                }
                // Sizes add up per pathname, so several mappings of one file accumulate into one
                // total.
                Long pageUsage = pageUsageByPage.get(pageKey);
                if (pageUsage == null)
                    pageUsage = 0L;

                // Start and end are hex addresses, and the size in bytes is end minus start. For
                // example "7f00001000-7f00003000" adds 0x2000 = 8192. Only a range with exactly
                // two parts is counted.
                String[] range = sec[0].split("-");
                switch (range.length) {
                    case 2:
                        try {
                            pageUsage += Long.parseLong(range[1], 16) - Long.parseLong(range[0], 16);
                            pageUsageByPage.put(pageKey, pageUsage);

                            // Every category is checked, and the inner break only stops after a
                            // category's first matching pattern. A mapping can therefore count
                            // toward several categories; for example a pathname containing both
                            // "stack" and "thread" adds to both.
                            for (Map.Entry<String, String[]> entry : categoryDef.entrySet()) {
                                String category = entry.getKey();
                                String[] patterns = entry.getValue();
                                for (String pattern : patterns) {
                                    if (pageKey.toLowerCase().contains(pattern)) {
                                        Long categoryUsage = result.get(category);
                                        if (categoryUsage == null)
                                            categoryUsage = 0L;
                                        categoryUsage += Long.parseLong(range[1], 16) - Long.parseLong(range[0], 16);
                                        result.put(category, categoryUsage);
                                        break;
                                    }
                                }
                            }
                            break;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            System.out.println("skiped line " + lineData);
                            break;
                        }
                }
            }

            return result;
        } catch (IOException ee) {
            ee.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ee) {
                    ee.printStackTrace();
                }
            }
        }
        return new HashMap<String, Long>();
    }
}
