/*
 * Hosts a Fragment built from a page URL inside this FrameLayout, using the view's own id as the
 * fragment container id. setPageUrl(String) removes any earlier fragment, creates a new one
 * through MRNPageViewFragments and mounts it. Inside a ThemedReactContext, mounting waits via
 * pendingMount until the React root and container can be found, and the attach listener retries
 * it. onViewHidden overlays a bitmap of the fragment's view and hides the fragment; onViewShown
 * shows it again and hides the bitmap 200 ms later. Layout requests are replayed as a posted exact
 * measure and layout pass.
 */
package com.meituan.android.mrn.component.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.react.uimanager.ThemedReactContext;

import unnamed.ViewCoordinates;
import android.support.v4.app.FragmentTransaction;

/**
 * 将 react native 的页面映射为 android 原生的 Fragment。
 */

public class MRNPageView extends FrameLayout {

    /**
     * Last URL accepted by setPageUrl(String), kept so that setting the same value again does
     * nothing; null until the first non-empty URL.
     */
    @Nullable
    private String pageUrl;

    /**
     * The fragment from the latest createFragment call; it is overwritten on each call and is null
     * if MRNPageViewFragments returned null.
     */
    @Nullable
    private Fragment fragment;

    /**
     * Set by mountFragment when the React root or container view cannot be found yet; the attach
     * listener reads it, retries the mount and clears it.
     */
    private boolean pendingMount = false;

    /**
     * Filled lazily by getFragmentManager; stays null until a lookup succeeds.
     */
    @Nullable
    private FragmentManager fragmentManager = null;

    /**
     * Placeholder that shows the last snapshot while the fragment is hidden; it is GONE at all
     * other times.
     */
    private ImageView snapshotView;

    public MRNPageView(@NonNull ThemedReactContext themedContext) {
        super(themedContext);
        initViews(themedContext);
    }

    /**
     * Only a non-null result is cached, so a failed lookup is repeated on the next call, and the
     * debug log records each lookup's cost.
     */
    @Nullable
    private FragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            long startTime = System.currentTimeMillis();
            fragmentManager = ViewCoordinates.getFragmentManager(this);
            long endTime = System.currentTimeMillis();
            Log.d("MRNPageView", "ViewGroupUtils.getFragmentManager costTime:" + (endTime - startTime) + "ms");
        }
        return fragmentManager;
    }

    public MRNPageView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public MRNPageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MRNPageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The attach listener must be registered here so a deferred mount can run later; the snapshot
     * view starts hidden until detachWithSnapshot sets a bitmap.
     */
    private void initViews(Context context) {
        addOnAttachStateChangeListener(attachStateListener);

        snapshotView = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(snapshotView, layoutParams);
        snapshotView.setVisibility(GONE);
    }

    /**
     * Measures with EXACTLY the current width and height, then lays out at the current bounds, so
     * children added by fragment transactions are laid out without changing this view's size or
     * position.
     */
    @NonNull
    private final Runnable layoutRunnable = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @NonNull
    private final Runnable hidePlaceholderRunnable = new Runnable() {
        @Override
        public void run() {
            if (snapshotView != null) {
                snapshotView.setVisibility(GONE);
            }
        }
    };

    /**
     * The fragment is hidden rather than removed, so restoreFragment can show it again with its
     * state intact.
     */
    private void detachWithSnapshot() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // A fragment that is not resumed is left as it is, and no snapshot is taken.
        if (fragment.isResumed()) {
            try {
                // The snapshot is shown before the hide commits, so the area shows the last frame
                // instead of going blank.
                Bitmap snapshot = takeScreenshot();
                if (snapshot != null) {
                    snapshotView.setImageBitmap(snapshot);
                    snapshotView.setVisibility(VISIBLE);
                }
            } catch (Throwable ignore) {

            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void mountFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            Log.e("MRNPageView", "mountFragment but fragment manager is null!");
            return;
        }
        // Outside a ThemedReactContext these checks are skipped and the fragment is added at once.
        if (isThemedContext()) { // 容器尚未挂到根视图下时，等 attach 后再挂载。
            FrameLayout reactRootView = ViewCoordinates.findReactRootView(this);
            if (reactRootView == null) {
                pendingMount = true;
                return;
            }
            // The container is searched for by this view's id under the React root; if it is not
            // there, this view has not yet been placed in that hierarchy.
            View containerView = reactRootView.findViewById(getContainerId());
            if (containerView == null) {
                pendingMount = true;
                return;
            }
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Example: with view id 42, the fragment is added to container 42 under the tag
        // "mrn_page_fragment_42".
        transaction.add(getContainerId(), fragment, getFragmentTag());
        transaction.commitAllowingStateLoss();
    }

    /**
     * The fragment goes into whichever view the FragmentManager finds with this view's id.
     */
    private int getContainerId() {
        return getId();
    }

    private String getFragmentTag() {
        return "mrn_page_fragment_" + getContainerId();
    }

    private boolean isThemedContext() {
        return getContext() instanceof ThemedReactContext;
    }

    /**
     * Returns null if there is no fragment, no fragment view, no drawing cache or a failure while
     * copying.
     */
    private Bitmap takeScreenshot() {
        if (fragment == null) {
            return null;
        }
        View fragmentView = fragment.getView();
        if (fragmentView == null) {
            return null;
        }
        // The width is the view's full width and the height is its visible height on screen.
        final int renderWidth = fragmentView.getWidth();
        Rect renderBounds = new Rect();
        fragmentView.getGlobalVisibleRect(renderBounds);
        final int renderHeight = renderBounds.height();

        fragmentView.setDrawingCacheEnabled(true);
        fragmentView.buildDrawingCache();
        try {
            final Bitmap cacheBitmap = fragmentView.getDrawingCache();
            if (cacheBitmap == null) {
                return null;
            }
            // Copies the top-left region. Example: a 1080-wide view with a visible rect 1500 high
            // and a 1920-high cache gives a 1080×1500 bitmap.
            return Bitmap.createBitmap(
                    cacheBitmap,
                    0,
                    0,
                    renderWidth,
                    Math.min(renderHeight, cacheBitmap.getHeight()),
                    null,
                    false
            );
        } catch (Throwable e) {
            Log.e("MRNPageView", "takeScreenShot", e);
            return null;
        } finally {
            // Always runs, so the drawing cache is turned off again even on an early return or an
            // exception.
            fragmentView.setDrawingCacheEnabled(false);
        }
    }

    /**
     * Only an added fragment is removed; the fragment field is kept.
     */
    private void removeFragment() {
        if (fragment != null && fragment.isAdded()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void forceLayout() {
        super.forceLayout();
        if (getContext() != null) {
            // Removing the pending runnable first collapses many layout requests made before it
            // runs into a single pass.
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (getContext() != null) {
            removeCallbacks(layoutRunnable);
            post(layoutRunnable);
        }
    }

    /**
     * Called from MRNPageViewManager.onDropViewInstance; it removes the fragment and stops further
     * deferred mounts.
     */
    public void release() {
        removeFragment();
        removeOnAttachStateChangeListener(attachStateListener);
    }

    @Nullable
    public Fragment createFragment(String pageUrl) {
        fragment = MRNPageViewFragments.createFragment(getContext(), pageUrl);
        return fragment;
    }

    /**
     * Adds to the given manager at once, with no React root check and no duplicate-URL check, and
     * leaves the pageUrl field unchanged.
     */
    public void setPageUrl(FragmentManager fragmentManager, String pageUrl) {
        fragment = createFragment(pageUrl);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), fragment, getFragmentTag());
            transaction.commitAllowingStateLoss();
        }
    }

    public void setPageUrl(String pageUrl) {
        if (getContext() == null) {
            return;
        }
        // Example: setting "a" and then "a" again does nothing; an empty or null URL also does
        // nothing and keeps the current fragment.
        if (TextUtils.isEmpty(pageUrl) || pageUrl.equals(this.pageUrl)) {
            return;
        }
        this.pageUrl = pageUrl;
        // The old fragment is removed before the field is overwritten, while the reference still
        // points to it.
        removeFragment();
        createFragment(pageUrl);

        mountFragment();
    }

    /**
     * Only attach matters here, because it is when a deferred mount can succeed.
     */
    private final View.OnAttachStateChangeListener attachStateListener = new OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (pendingMount) {
                mountFragment();
                pendingMount = false;
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // do nothing
        }
    };

    /**
     * Shows a fragment hidden by onViewHidden; calling it when nothing is hidden has no effect.
     */
    public void onViewShown() {
        restoreFragment();
    }

    /**
     * Hides the fragment behind a snapshot, but only while it is resumed.
     */
    public void onViewHidden() {
        detachWithSnapshot();
    }

    private void restoreFragment() {
        if (fragment == null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Only a hidden fragment is shown, so repeated calls do not stack transactions.
        if (fragment.isHidden()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();

            // 恢复显示后延迟隐藏占位截图。
            removeCallbacks(hidePlaceholderRunnable);
            // Clearing any pending hide first means the 200 ms delay counts from the latest show.
            postDelayed(hidePlaceholderRunnable, 200);
        }
    }
}
