/*
 * Runs layout animations for React Native views. configure loads create, update and delete
 * settings from a config map. animateLayout picks the create or update animator depending on
 * whether the view has been laid out yet, and animateExit plays the delete animation before
 * calling back. Animations that implement BoundsCallback are tracked by view id while they run, so
 * a new layout for that view retargets them instead of starting another. The longest duration seen
 * so far decides when the configure callback is posted on the main looper with true.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

import javax.annotation.concurrent.NotThreadSafe;

/**
 * Animations for view layout.
 */
@NotThreadSafe
public class LayoutAnimationManager {

    private final AnimationBuilder createAnimator = new DisabledFeatureHandler();
    private final AnimationBuilder updateAnimator = new MoveAnimationProvider();
    private final AnimationBuilder deleteAnimator = new AlwaysAllowedRule();

    /**
     * Keyed by view id. Entries are added in onAnimationStart and removed in onAnimationEnd, so
     * only animations that have actually started are found.
     */
    private final SparseArray<BoundsCallback> runningAnimations = new SparseArray<>(0);

    private boolean hasAnimations;

    /**
     * -1 means nothing has been scheduled since the last reset, so any duration of zero or more
     * becomes the new maximum.
     */
    private long maxDuration = -1L;

    @Nullable
    private Runnable clearRunnable;

    /**
     * Static, created on first use and bound to the main looper, so all instances share it.
     */
    @Nullable
    private static Handler handler;

    /**
     * Turns off clicks on the view and, recursively, on every descendant, so an exiting view stops
     * taking taps while it animates out.
     */
    private void disableClicks(View v) {
        v.setClickable(false);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                disableClicks(vg.getChildAt(i));
            }
        }
    }

    // Reposts the pending runnable so it runs once the longest animation has finished.
    private void scheduleClear(long delay) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // With no runnable (no callback was configured, or reset ran) nothing is posted. Otherwise
        // the earlier post is removed, so the callback fires once, delay ms from now. For example,
        // a 300 ms animation and then a 500 ms one started 100 ms later fire it at 600 ms.
        if (clearRunnable != null) {
            handler.removeCallbacks(clearRunnable);
            handler.postDelayed(clearRunnable, delay);
        }
    }

    public void animateLayout(
            final View view,
            int localX,
            int localY,
            int width,
            int height) {
        UiThreadUtil.assertOnUiThread();

        final int viewId = view.getId();
        // Update the running animation on this view with the new bounds.
        BoundsCallback previous = runningAnimations.get(viewId);
        // The running animation takes over the new bounds itself, so no new animation is created.
        if (previous != null) {
            previous.onBoundsChanged(localX, localY, width, height);
            return;
        }

        final AnimationBuilder animator;
        // A zero width or height means the view has never been laid out.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // The view was just created.
            animator = createAnimator;
        } else {
            animator = updateAnimator;
        }

        Animation animation = animator.createAnimation(
                view,
                localX,
                localY,
                width,
                height);

        if (animation instanceof BoundsCallback) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    runningAnimations.put(viewId, (BoundsCallback) animation);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    runningAnimations.remove(viewId);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // If the animation isn't one which we can tune on the fly, just reset the bounds now.
            view.layout(localX, localY, localX + width, localY + height);
        }

        // createAnimation may return null. Null is not a BoundsCallback, so the else branch above
        // has already set the bounds directly.
        if (animation != null) {
            long duration = animation.getDuration();
            // Only a new longest duration moves the scheduled callback.
            if (duration > maxDuration) {
                maxDuration = duration;
                scheduleClear(duration);
            }
            view.startAnimation(animation);
        }
    }

    public void animateExit(final View view, final ExitCallback callback) {
        UiThreadUtil.assertOnUiThread();
        Animation animation = deleteAnimator.createAnimation(
                view, view.getLeft(), view.getTop(), view.getWidth(), view.getHeight());

        // With no delete animation the callback runs at once.
        if (animation != null) {
            disableClicks(view);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    callback.onFinished();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            long duration = animation.getDuration();
            if (duration > maxDuration) {
                scheduleClear(duration);
                maxDuration = duration;
            }
            view.startAnimation(animation);
        } else {
            callback.onFinished();
        }
    }

    public void configure(
            @Nullable ReadableMap config,
            Callback error) {
        if (config == null) {
            reset();
            return;
        }
        hasAnimations = false;
        // Stays 0 when the map has no duration key. Each configured animator gets it along with
        // its own sub-map.
        int globalDuration = 0;
        if (config.hasKey("duration")) {
            globalDuration = config.getInt("duration");
        }
        if (config.hasKey(AnimationKind.keyOf(AnimationKind.CREATE))) {
            createAnimator.initializeFromConfig(config.getMap(AnimationKind.keyOf(AnimationKind.CREATE)), globalDuration);
            hasAnimations = true;
        }
        if (config.hasKey(AnimationKind.keyOf(AnimationKind.UPDATE))) {
            updateAnimator.initializeFromConfig(config.getMap(AnimationKind.keyOf(AnimationKind.UPDATE)), globalDuration);
            hasAnimations = true;
        }
        if (config.hasKey(AnimationKind.keyOf(AnimationKind.DELETE))) {
            deleteAnimator.initializeFromConfig(config.getMap(AnimationKind.keyOf(AnimationKind.DELETE)), globalDuration);
            hasAnimations = true;
        }
        // The runnable is built only when at least one kind was configured and a callback was
        // given; otherwise clearRunnable keeps its earlier value.
        if (hasAnimations && error != null) {
            final Callback callback = error;
            clearRunnable = new Runnable() {
                @Override
                public void run() {
                    callback.invoke(true);
                }
            };
        }
    }

    public void reset() {
        createAnimator.reset();
        updateAnimator.reset();
        deleteAnimator.reset();

        clearRunnable = null;
        hasAnimations = false;
        // Back to -1 so the next animation of any length schedules the callback again.
        maxDuration = -1;
    }

    public boolean isAnimating(View v) {
        if (v == null) {
            return false;
        }
        // While a config is active, any view with a parent counts as animating, even if no
        // animation has started on it.
        return (hasAnimations && v.getParent() != null) || runningAnimations.get(v.getId()) != null;
    }
}
