package com.meituan.android.cipstorage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sums up the disk space of the channels.
 */
final class StorageScanner {

    private StorageScanner() {
    }

    /**
     * Usage per channel: all known channels, or only the given one. includeGenerated adds the
     * centers' own records (SELF_INFO).
     */
    static Map<String, ChannelUsage> collectSizes(boolean includeDetails, String onlyChannel, boolean includeGenerated) {
        Map<String, ChannelUsage> result = new HashMap<>();
        for (String channel : CenterRegistry.knownChannels()) {
            if (onlyChannel != null && !onlyChannel.equals(channel)) {
                continue;
            }
            final ChannelUsage usage = new ChannelUsage();
            for (StorageScope scope : StorageScope.values()) {
                if (scope == StorageScope.SELF_INFO && !includeGenerated) {
                    continue;
                }
                StorageOperator operator = new KvStorageOperator(channel, scope, CIPStorageCenter.MODE_MULTI_PROCESS);
                long valuesSize = operator.getUsedSize();
                usage.size += valuesSize;
                if (includeDetails && valuesSize > 0) {
                    usage.details.put("cips_" + channel + "_" + scope.name().toLowerCase(java.util.Locale.ROOT) + ".xml", valuesSize);
                }
                String internalPath = PathResolver.getChannelPath(channel, scope, false);
                String externalPath = PathResolver.getChannelPath(channel, scope, true);
                // Without external storage both resolve to the same directory, counted once.
                String[] paths = internalPath.equals(externalPath) ? new String[]{internalPath} : new String[]{internalPath, externalPath};
                for (String path : paths) {
                    final String prefix = scope.name().toLowerCase(java.util.Locale.ROOT) + File.separator;
                    FileUtils.walkWith(new File(path), new FileUtils.FileVisitor() {
                        @Override
                        void onFileVisited(File file, long size, int depth, String relativePath) {
                            if (depth == 0) {
                                usage.size += size;
                            } else if (includeDetails && file.isFile()) {
                                usage.details.put(prefix + relativePath, size);
                            }
                        }
                    });
                }
            }
            result.put(channel, usage);
        }
        return result;
    }
}
