/*
 * Maps a view's rectangle into the coordinate space of one of its ancestors, accounting for each
 * intermediate view's position, scroll offset and transformation such as scale or rotation.
 * getViewRectInAncestor starts from the view's own bounds; transformRectToAncestor builds a matrix
 * by walking up the parent chain and maps the rect through it, reusing one Matrix and RectF per
 * thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.RestrictTo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ViewBoundsUtil {
    private static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();
    private static final ThreadLocal<RectF> rectFCache = new ThreadLocal<>();

    public static void getViewRectInAncestor(ViewGroup viewGroup, View view, Rect viewRect) {
        viewRect.set(0, 0, view.getWidth(), view.getHeight());
        transformRectToAncestor(viewGroup, view, viewRect);
    }

    /**
     * Recurses up to the outermost view below viewParent first, so translations are prepended from
     * the ancestor down to the child; the walk also stops at the first parent that is not a View.
     * Example: a view at left 10, top 20 inside a parent at left 5 that is scrolled down 30 maps
     * its origin to (15, -10).
     */
    private static void accumulateAncestorMatrix(ViewParent viewParent, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if (parent instanceof View && parent != viewParent) {
            View parentView = (View) parent;
            accumulateAncestorMatrix(viewParent, parentView, matrix);
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void transformRectToAncestor(ViewGroup viewGroup, View view, Rect viewRect) {
        ThreadLocal<Matrix> matrixLocal = matrixCache;
        Matrix matrix = matrixLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixLocal.set(matrix);
        } else {
            // The cached matrix must be reset because accumulateAncestorMatrix only prepends to
            // whatever it already holds.
            matrix.reset();
        }
        accumulateAncestorMatrix(viewGroup, view, matrix);
        ThreadLocal<RectF> rectFLocal = rectFCache;
        RectF rectF = rectFLocal.get();
        if (rectF == null) {
            rectF = new RectF();
            rectFLocal.set(rectF);
        }
        rectF.set(viewRect);
        matrix.mapRect(rectF);
        // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest integer,
        // e.g. 14.5 becomes 15.
        viewRect.set((int) (rectF.left + 0.5f), (int) (rectF.top + 0.5f), (int) (rectF.right + 0.5f), (int) (rectF.bottom + 0.5f));
    }

    /**
     * Returns the part of view that is visible on screen, in window coordinates; an empty rect
     * for a null view.
     */
    public static Rect getBounds(View view) {
        Rect rect = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }
}
