/*
 * Plays looping Lottie animations, keeping parsed compositions in a static cache keyed by the hash
 * of the image URL. playCached serves a cached composition directly; on a miss it hands a callback
 * and a config key to ConfigRepository. loadComposition parses JSON given inline or, when that is
 * empty, downloads it from the URL. It then applies and caches the composition, and after a
 * download it hands the JSON to ConfigRepository under the same key.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.ehcore.skeleton.view.EHLottieView;
import com.sankuai.ehcore.tools.RequestUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.lang.ref.WeakReference;

public class LottieCompositionLoader {
    /**
     * Weak references let the garbage collector drop compositions, so a lookup can find an entry
     * whose value is gone.
     */
    private static final SparseArray<WeakReference<AnimationComposition>> compositionCache = new SparseArray<>();

    /**
     * Parse errors in either branch are logged and the view is left as it was.
     */
    static void loadComposition(final EHLottieView view, final int cacheKey, String imageUrl, String compositionJson) {
        if (!TextUtils.isEmpty(compositionJson)) {
            try {
                AnimationComposition composition = AnimationComposition.factory.parse(compositionJson);
                applyComposition(view, composition);
                compositionCache.put(cacheKey, new WeakReference<>(composition));
            } catch (Throwable e) {
                EhLogger.error(e.getMessage());
            }
        } else {
            RequestUtils.getInstance()
                    .requestLottie(imageUrl, new RetrofitCallback2<ResponseBody>() {
                        @Override
                        public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                            // Non-200 responses and empty bodies are ignored, as are failed
                            // requests.
                            if (response.code() == 200 && response.body() != null) {
                                try {
                                    String json = response.body().string();
                                    AnimationComposition composition = AnimationComposition.factory.parse(json);
                                    applyComposition(view, composition);
                                    compositionCache.put(cacheKey, new WeakReference<>(composition));
                                    // Passes the downloaded JSON with code 10 under the same key
                                    // that playCached queries with code 11.
                                    ConfigRepository.dispatch(10, null,
                                            "eh_config/lottie/" + cacheKey, json);
                                } catch (Throwable e) {
                                    EhLogger.error(e.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onFailure(final Call<ResponseBody> call, final Throwable t) {

                        }
                    });
        }
    }

    public static void playCached(EHLottieView view, String imageUrl) {
        // Two URLs with equal hash codes share one cache entry and one config key.
        final int cacheKey = imageUrl.hashCode();
        WeakReference<AnimationComposition> ref = compositionCache.get(cacheKey);
        // A cleared reference counts as a miss.
        AnimationComposition cached = ref == null ? null : ref.get();
        if (cached == null) {
            ConfigRepository.dispatch(11,
                    CompositionCallbacks.create(view, cacheKey, imageUrl),
                    "eh_config/lottie/" + cacheKey);
        } else {
            applyComposition(view, cached);
        }
    }

    private static void applyComposition(EHLottieView view, AnimationComposition composition) {
        view.setComposition(composition);
        view.setRepeatMode(1);
        // Integer.MAX_VALUE repeats make the animation loop for practical purposes.
        view.setRepeatCount(Integer.MAX_VALUE);
        view.playAnimation();
    }
}
