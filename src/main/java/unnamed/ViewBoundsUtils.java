/*
 * Maps a descendant view's bounds into an ancestor's coordinates, applying each view's transform
 * matrix as well as its position and scroll offsets. transformMatrixToAncestor walks up the parent
 * chain to build one combined matrix, and getDescendantRectInternal maps the rect through it. Both
 * use a thread-local Matrix and RectF that are reused across calls.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.RestrictTo;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ViewBoundsUtils {

    private static final ThreadLocal<Matrix> sMatrix = new ThreadLocal<Matrix>();
    private static final ThreadLocal<RectF> sRectF = new ThreadLocal<RectF>();

    /**
     * Computes the bounds of {@code descendant} in {@code parent}'s coordinates,
     * like {@link ViewGroup#offsetDescendantRectToMyCoords(View, Rect)}, except that
     * this version handles matrices.
     */
    public static void getDescendantRect(ViewGroup parent, View descendant,
                                         Rect out) {
        // Starts from the descendant's own local bounds.
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        getDescendantRectInternal(parent, descendant, out);
    }

    /**
     * Recurses to the topmost view below parent first, so outer offsets are composed before inner
     * ones. At each step it subtracts the parent's scroll, adds the child's left and top, then
     * applies the child's matrix if that matrix is not the identity.
     */
    private static void transformMatrixToAncestor(ViewParent parent, View descendant,
                                                  Matrix matrix) {
        final ViewParent parentParent = descendant.getParent();
        if (parentParent instanceof View && parentParent != parent) {
            final View p = (View) parentParent;
            transformMatrixToAncestor(parent, p, matrix);
            matrix.preTranslate(-p.getScrollX(), -p.getScrollY());
        }

        matrix.preTranslate(descendant.getLeft(), descendant.getTop());

        if (!descendant.getMatrix().isIdentity()) {
            matrix.preConcat(descendant.getMatrix());
        }
    }

    /**
     * out holds the rect in the descendant's coordinates on entry and in the parent's coordinates
     * on return.
     */
    static void getDescendantRectInternal(ViewGroup parent, View descendant, Rect out) {
        Matrix inverse = sMatrix.get();
        if (inverse == null) {
            inverse = new Matrix();
            sMatrix.set(inverse);
        } else {
            inverse.reset();
        }

        transformMatrixToAncestor(parent, descendant, inverse);
        final RectF rect = sRectF.get();
        if (rect == null) {
            sRectF.set(new RectF());
        }
        sRectF.get().set(out);
        inverse.mapRect(sRectF.get());
        // Rounds by adding 0.5 and truncating toward zero: 10.4 becomes 10, 10.6 becomes 11, and
        // -2.3 becomes -1.
        out.set(
                (int) (sRectF.get().left + 0.5f),
                (int) (sRectF.get().top + 0.5f),
                (int) (sRectF.get().right + 0.5f),
                (int) (sRectF.get().bottom + 0.5f));
    }
}
