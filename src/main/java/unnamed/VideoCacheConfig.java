/*
 * Holds the cache directories, file naming, eviction policy and database provider for video
 * caching, built through Builder from a Context. Each URL is turned into a file name and placed
 * under an optional category folder. Builder defaults to a 128 MB limit and uses the default
 * directory when no preferred one exists. build passes the builder's preferred directory as the
 * config's cacheDir and the default directory as its secondaryCacheDir.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class VideoCacheConfig {
    private final File cacheDir;
    private final File secondaryCacheDir;
    private final StringTransformer fileNameGenerator;
    private final MrnManager databaseProvider;
    private final FileProcessor cacheEvictor;

    /**
     * Builds cacheDir, then a separator and the category if one is given, then the file name. For
     * example, category hls gives cacheDir/hls/name, and an empty or null category gives
     * cacheDir/name.
     */
    File getFile(String url, String category) {
        String fileName = this.fileNameGenerator.transform(url);
        StringBuilder path = new StringBuilder();
        path.append(this.cacheDir);
        path.append((TextUtils.isEmpty(category) ? "" : File.separator + category));
        return new File(path.toString(), fileName);
    }

    // Looks in the secondary directory first, then in the primary one if it differs.
    File findCachedFile(String url, String category) {
        String fileName = this.fileNameGenerator.transform(url);
        // Unlike getFile, this requires a non-null category, because File rejects a null child
        // name, while an empty category adds no folder.
        File target = new File(new File(this.secondaryCacheDir, category), fileName);
        // For a missing file, length reports 0 and exists reports false, so this log line also
        // records misses.
        Logger8.debug("VideoConfig", "getCacheFile 11 " + url + " " + target.length() + " " + target.exists() + " " + target.getAbsolutePath() + " " + this.hashCode());
        if(target.exists()) {
            return target;
        }

        if(this.cacheDir != null) {
            // When both directories are the same, the second lookup would repeat the first, so the
            // method returns null.
            if(this.cacheDir.equals(this.secondaryCacheDir)) {
                return null;
            }

            target = new File(new File(this.cacheDir, category), fileName);
            Logger8.debug("VideoConfig", "getCacheFile 22 " + url + " " + target.length() + " " + target.exists() + " " + target.getAbsolutePath() + " " + this.hashCode());
            if(!target.exists()) {
                return null;
            }

            return target;
        }

        return null;
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private VideoCacheConfig(File cacheDir, File secondaryCacheDir, StringTransformer fileNameGenerator, FileProcessor cacheEvictor, MrnManager databaseProvider) {
        super();
        this.cacheDir = cacheDir;
        this.secondaryCacheDir = secondaryCacheDir;
        Logger8.debug("VideoConfig", "Config: " + cacheDir + "  " + secondaryCacheDir + " " + this.hashCode());
        this.fileNameGenerator = fileNameGenerator;
        this.cacheEvictor = cacheEvictor;
        this.databaseProvider = databaseProvider;
    }

    FileProcessor getCacheEvictor() {
        return this.cacheEvictor;
    }

    MrnManager getDatabaseProvider() {
        return this.databaseProvider;
    }

    public static final class Builder {
        private MrnManager databaseProvider;
        private File cacheDir;
        private FileProcessor cacheEvictor;
        private StringTransformer fileNameGenerator;
        private File secondaryCacheDir;

        public Builder(Context context) {
            super();
            ObjectsHelper.requireNonNull(context);
            // Uses the application context, so the provider does not hold on to the given context.
            this.databaseProvider = MrnManagerProvider.getMrnManager(context.getApplicationContext());
            this.cacheDir = CacheDirectories.getDefault(context);
            this.secondaryCacheDir = CacheDirectories.getPreferred(context);
            // Falls back to the default directory so that both directories refer to the same place
            // when no preferred one exists.
            if(this.secondaryCacheDir == null) {
                this.secondaryCacheDir = this.cacheDir;
            }

            // 128 MB
            this.cacheEvictor = new SizeLimitedDiskCache(134217728L);
            this.fileNameGenerator = new UrlFileNamer();
        }
        public VideoCacheConfig build() {
            // Passes the preferred directory as cacheDir and the default one as secondaryCacheDir,
            // so findCachedFile checks the default directory first.
            return new VideoCacheConfig(this.secondaryCacheDir, this.cacheDir, this.fileNameGenerator, this.cacheEvictor, this.databaseProvider);
        }
    }
}
