/*
 * Static helpers for React Native views. mapRect and getBoundsInGroup convert a rectangle from a
 * descendant view's coordinates into an ancestor's coordinates, including offsets, scrolling and
 * view transforms. Other helpers walk up the parent chain to find the enclosing support
 * FragmentManager or the ReactRootView.
 */
package com.meituan.android.mrn.component.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.ThemedReactContext;

public final class ViewUtils {

    /**
     * Each thread keeps one reusable Matrix and one RectF, so repeated mapping calls do not
     * allocate new objects and threads never share a buffer.
     */
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal();
    private static final ThreadLocal<RectF> rectCache = new ThreadLocal();


    /**
     * The input rect is in child coordinates and is overwritten in place with its bounds in parent
     * coordinates. If the matrix includes rotation or skew, the result is the axis-aligned box
     * around the transformed shape.
     */
    public static void mapRect(ViewGroup parent, View child, Rect rect) {
        Matrix matrix = (Matrix) matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            matrix.reset();
        }

        buildMatrix(parent, child, matrix);
        RectF rect2 = (RectF) rectCache.get();
        if (rect2 == null) {
            rect2 = new RectF();
            rectCache.set(rect2);
        }

        rect2.set(rect);
        matrix.mapRect(rect2);
        // Adding 0.5 before the int cast rounds non-negative edges to the nearest pixel, so 10.5
        // becomes 11 and 10.4 becomes 10. Negative edges are truncated toward zero instead.
        rect.set((int) (rect2.left + 0.5F), (int) (rect2.top + 0.5F), (int) (rect2.right + 0.5F), (int) (rect2.bottom + 0.5F));
    }

    public static void getBoundsInGroup(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapRect(parent, descendant, out);
    }

    /**
     * The recursion builds the matrix for the outermost ancestor first, and each preTranslate or
     * preConcat then applies before it. For the chain group, A, child, a point goes through the
     * child's own matrix, then the child's offset, then minus A's scroll, then A's matrix, then
     * A's offset. If group is not an ancestor, the walk continues until a parent that is not a
     * View.
     */
    private static void buildMatrix(ViewParent group, View child, Matrix matrix) {
        ViewParent parent = child.getParent();
        if (parent instanceof View && parent != group) {
            View vp = (View) parent;
            buildMatrix(group, vp, matrix);
            matrix.preTranslate((float) (-vp.getScrollX()), (float) (-vp.getScrollY()));
        }

        matrix.preTranslate((float) child.getLeft(), (float) child.getTop());
        if (!child.getMatrix().isIdentity()) {
            matrix.preConcat(child.getMatrix());
        }

    }


    /**
     * The check starts at containerView's parent, not at containerView itself. It returns the
     * first ancestor whose id matches a fragment registered in the manager, or null once the
     * parent chain leaves the view tree.
     */
    private static Fragment findFragment(FragmentManager manager, View containerView) {
        if (containerView == null || manager == null) {
            return null;
        }
        while (true) {
            if (containerView.getParent() instanceof View) {
                final View view = (View) containerView.getParent();
                Fragment f = manager.findFragmentById(view.getId());
                if (f == null) {
                    containerView = view;
                } else {
                    return f;
                }
            } else {
                break;
            }
        }
        return null;
    }

    /**
     * A ThemedReactContext gives its current activity, while a plain FragmentActivity context is
     * used directly; any other context yields null. The enclosing fragment's child manager is
     * preferred, so nested fragments are handled, and the activity's manager is the fallback.
     */
    public static FragmentManager getFragmentManager(View viewInFragment) {
        if (viewInFragment == null) {
            return null;
        }
        FragmentManager fragmentManager = null;
        Context context = viewInFragment.getContext();
        if (context instanceof ThemedReactContext) {
            Activity activity = ((ThemedReactContext) context).getCurrentActivity();
            if (activity instanceof FragmentActivity) {
                fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            }
        } else if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        }
        if (fragmentManager == null) {
            return null;
        }
        Fragment fragment = findFragment(fragmentManager, viewInFragment);
        return fragment != null ? fragment.getChildFragmentManager() : fragmentManager;
    }

    /**
     * sourceView itself is returned when it is a ReactRootView. The result is null when the view
     * is not attached under one.
     */
    public static ReactRootView getReactRootView(View sourceView) {
        View rootView = sourceView;
        ViewParent viewParent = rootView.getParent();
        while (!(rootView instanceof ReactRootView)) {
            if (viewParent instanceof View) {
                rootView = (View) viewParent;
                viewParent = rootView.getParent();
            } else {
                return null;
            }
        }
        return (ReactRootView) rootView;
    }


}
