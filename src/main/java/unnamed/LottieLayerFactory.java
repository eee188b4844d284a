package unnamed;

import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

/**
 * Builds an animation node for one layer of a LottieDrawable; it may return null.
 */
public interface LottieLayerFactory {
    @Nullable
    TreeNode createAnimation(LottieDrawable lottieDrawable, BaseLayer layer);
}
