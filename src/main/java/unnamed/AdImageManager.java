/*
 * Resolves an ad's image through loaders supplied by a subclass and keeps a map of image URL to
 * local path, saved as JSON in StorageProvider under the key "adImagePaths" and capped at 20
 * entries. loadAdImage checks the URL and calls loadImage, whose result goes to handleImageResult.
 * That method either reads the saved path for an image loadImage found, or falls back to
 * loadFromNetwork and saves the new path. Every path write goes through cacheImagePath, which
 * evicts through removeOldestCache before adding a new URL at the cap and then rewrites the stored
 * JSON. Results reach the caller only through AdListener callbacks, with onStatusChanged(-1) for
 * each failure branch.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.reflect.KTypeProjection;
import kotlin.text.StringsKt;
import com.sankuai.ng.kmp.common.logger.Logger;
import org.jetbrains.annotations.NotNull;

/**
 * T is the image resource type produced by the subclass's loadImage and loadFromNetwork.
 */
public abstract class AdImageManager<T> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Reads the JSON saved under spKey (default "") and returns it as a mutable map. A null or
     * blank string, or a parse that yields null, gives a new empty HashMap, so callers can always
     * put into the result. Changes reach storage only when the map is passed to cacheImagePath.
     */
    @NotNull
    public final Map<String, String> getImagePathMap(@NotNull String spKey) {
        Map<String, String> map;
        Intrinsics.checkNotNullParameter(spKey, "spKey");
        String stringData = StorageProvider.getInstance().getString(spKey, "");
        if (stringData != null) {
            if (!StringsKt.isBlank(stringData)) {
                // The reflected type describes a mutable Map of nullable String to nullable String
                // so the JSON utility can rebuild the map, and asMutableMap casts the result so it
                // accepts put calls.
                map = TypeIntrinsics.asMutableMap(RmsJsonUtils.instance.fromJson(stringData, Reflection.mutableCollectionType(Reflection.nullableTypeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.nullableTypeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.nullableTypeOf(String.class))))));
                if (map == null) {
                    map = new HashMap<>();
                }
                return map;
            }
        }
        map = new HashMap<>();
        return map;
    }

    /**
     * Continuation for loadImage. A null t makes it fetch the image from the network, while a
     * non-null t needs the local path saved for imgUrl. Returns Unit.INSTANCE so it can be the
     * body of the Function1 passed to loadImage.
     */
    private static final <T> Unit handleImageResult(AdImageManager<T> manager, String imgUrl, AdListener<T> onAdImageLoadListener, AdBean adBean, T t) {
        if (t == null) {
            onAdImageLoadListener.onAdClicked(adBean);
            manager.loadFromNetwork(imgUrl, new ResultCallback42<T>() {
                @Override
                public void onSuccess(T imageResource, String imagePath) {
                    Intrinsics.checkNotNullParameter(imagePath, "path");
                    // Re-reads the stored map so the new path is added to the latest saved entries
                    // before the 20-entry check.
                    manager.cacheImagePath(imgUrl, imagePath, "adImagePaths", manager.getImagePathMap("adImagePaths"));
                    onAdImageLoadListener.onAdShown(imageResource, imagePath, adBean);
                }

                @Override
                public void onFail() {
                    Logger.INSTANCE.i("RmsBossAdManager", "广告配置未命中缓存，异步下载失败,-1, adBean: " + adBean);
                    onAdImageLoadListener.onStatusChanged(-1);
                }
            });
        } else {
            // A found image still needs its saved path for onAdLoaded. Writing the path back
            // through cacheImagePath rewrites storage without growing the map, because the URL is
            // already a key.
            Map<String, String> imagePathMap = manager.getImagePathMap("adImagePaths");
            String str = imagePathMap.get(imgUrl);
            if (str != null) {
                manager.cacheImagePath(imgUrl, str, "adImagePaths", imagePathMap);
                onAdImageLoadListener.onAdLoaded(t, str, adBean);
            } else {
                // Without a saved path the image is not reported to the listener, even though
                // loadImage returned it.
                Logger.INSTANCE.i("RmsBossAdManager", Intrinsics.stringPlus("缓存路径为空，adBean: ", adBean));
                onAdImageLoadListener.onStatusChanged(-1);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point. A null or blank image URL is logged and reported as status -1 without calling
     * loadImage; otherwise the outcome arrives later through the listener, possibly from the
     * asynchronous network path.
     */
    public final void loadAdImage(@NotNull AdBean adBean, @NotNull AdListener<T> onAdImageLoadListener) {
        Intrinsics.checkNotNullParameter(adBean, "adBean");
        Intrinsics.checkNotNullParameter(onAdImageLoadListener, "onAdImageLoadListener");
        final String imgUrl = adBean.getImgUrl();
        if (imgUrl != null) {
            if (!StringsKt.isBlank(imgUrl)) {
                final AdImageManager<T> manager = this;
                loadImage("adImagePaths", imgUrl, result -> handleImageResult(manager, imgUrl, onAdImageLoadListener, adBean, result));
                return;
            }
        }
        Logger.INSTANCE.i("RmsBossAdManager", Intrinsics.stringPlus("广告图片URL为空，adBean: ", adBean));
        onAdImageLoadListener.onStatusChanged(-1);
    }

    /**
     * Subclass hook: must call onSuccess with the loaded resource, or with null to make
     * handleImageResult fall back to loadFromNetwork. spKey is passed as "adImagePaths" here.
     */
    public abstract void loadImage(@NotNull String spKey, @NotNull String url, @NotNull Function1<? super T, Unit> onSuccess);

    /**
     * Must call onSuccess with the resource and its local path, or onFail; the path becomes the
     * cached value for url.
     */
    public abstract void loadFromNetwork(@NotNull String url, @NotNull ResultCallback42<T> onResult);

    /**
     * Adds url→path to map and saves the whole map as JSON under spKey. Eviction runs only for an
     * unseen URL when the map already holds 20: removeOldestCache drops one (19), then put brings
     * it back to 20, while a known URL is simply overwritten. If eviction throws, the error is
     * logged and the put still happens, so the map can then hold 21. A null JSON result skips the
     * write, leaving storage unchanged while the in-memory map keeps the new entry.
     */
    public final void cacheImagePath(@NotNull String url, @NotNull String path, @NotNull String spKey, @NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(spKey, "spKey");
        Intrinsics.checkNotNullParameter(map, "map");
        try {
            if (map.size() >= 20 && !map.containsKey(url)) {
                Logger.INSTANCE.i("RmsBossAdManager", "广告配置已达最大缓存数量 20，移除最近最少使用的一个缓存");
                removeOldestCache(map);
                Logger.INSTANCE.i("RmsBossAdManager", "移除缓存成功!");
            }
        } catch (Exception e) {
            Logger.INSTANCE.i("RmsBossAdManager", Intrinsics.stringPlus("移除缓存失败! ", e));
        }
        map.put(url, path);
        String jsonByType = RmsJsonUtils.instance.toJsonByType(map, Reflection.mutableCollectionType(Reflection.nullableTypeOf(Map.class, KTypeProjection.Companion.invariant(Reflection.nullableTypeOf(String.class)), KTypeProjection.Companion.invariant(Reflection.nullableTypeOf(String.class)))));
        if (jsonByType != null) {
            StorageProvider.getInstance().putString(spKey, jsonByType);
        }
    }

    /**
     * Subclass chooses which entry to drop; it has to remove at least one entry from map for the
     * cap of 20 to hold.
     */
    public abstract void removeOldestCache(@NotNull Map<String, String> map);

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
