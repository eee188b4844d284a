/*
 * Holds four r0d points from a ue0 and the extremes derived from them, filling in a missing pair
 * of points from the other pair. a returns a new instance with up to two points shifted by their
 * d() value and clamped. j joins two instances by taking the first two points of one and the last
 * two of the other. Results of a and j are rebuilt through the main constructor, so their extremes
 * are recomputed.
 */
package unnamed;

final class al0 {
    private final ue0 a;
    private final r0d b;
    private final r0d c;
    private final r0d d;
    private final r0d e;
    private final int f;
    private final int g;
    private final int h;
    private final int i;

    /**
     * Throws only when both pairs are incomplete. If topLeft or topRight is null, both are rebuilt
     * from 0 and the d() values of bottomLeft and bottomRight. If bottomLeft or bottomRight is
     * null, both are rebuilt from image.l() - 1 and the d() values of the top points. Afterwards
     * all four points are non-null.
     */
    al0(ue0 image, r0d topLeft, r0d topRight, r0d bottomLeft, r0d bottomRight) throws LightweightException {
        boolean leftUnspecified = topLeft == null || topRight == null;
        boolean rightUnspecified = bottomLeft == null || bottomRight == null;
        if (leftUnspecified && rightUnspecified) {
            throw LightweightException.getInstance();
        } else {
            if (leftUnspecified) {
                topLeft = new r0d(0.0F, bottomLeft.d());
                topRight = new r0d(0.0F, bottomRight.d());
            } else if (rightUnspecified) {
                bottomLeft = new r0d(image.l() - 1, topLeft.d());
                bottomRight = new r0d(image.l() - 1, topRight.d());
            }

            this.a = image;
            this.b = topLeft;
            this.c = topRight;
            this.d = bottomLeft;
            this.e = bottomRight;
            // f and g are the smaller top c() and the larger bottom c(); h and i are the smaller
            // left d() and the larger right d(). Example: top c() values of 10 and 12 with bottom
            // c() values of 50 and 48 give f = 10 and g = 50.
            this.f = (int) Math.min(topLeft.c(), topRight.c());
            this.g = (int) Math.max(bottomLeft.c(), bottomRight.c());
            this.h = (int) Math.min(topLeft.d(), bottomLeft.d());
            this.i = (int) Math.max(topRight.d(), bottomRight.d());
        }
    }

    /**
     * Leaves this box unchanged. leftPadding lowers the d() of topLeft (when updateLeftSide is
     * true) or of bottomLeft, stopping at 0. rightPadding raises the d() of topRight or
     * bottomRight, capped at image.h() - 1. Example: d() = 3 with leftPadding 5 gives 3 - 5 = -2,
     * clamped to 0. Non-positive paddings change nothing.
     */
    al0 a(int leftPadding, int rightPadding, boolean updateLeftSide) throws LightweightException {
        r0d newTopLeft = this.b;
        r0d newTopRight = this.c;
        r0d newBottomLeft = this.d;
        r0d newBottomRight = this.e;
        r0d target;
        if (leftPadding > 0) {
            target = updateLeftSide ? newTopLeft : newBottomLeft;
            int nX = (int) target.d() - leftPadding;
            if (nX < 0) {
                nX = 0;
            }

            target = new r0d(target.c(), nX);
            if (updateLeftSide) {
                newTopLeft = target;
            } else {
                newBottomLeft = target;
            }
        }

        if (rightPadding > 0) {
            target = updateLeftSide ? this.c : this.e;
            int nX = (int) target.d() + rightPadding;
            if (nX >= this.a.h()) {
                nX = this.a.h() - 1;
            }

            target = new r0d(target.c(), nX);
            if (updateLeftSide) {
                newTopRight = target;
            } else {
                newBottomRight = target;
            }
        }

        return new al0(this.a, newTopLeft, newTopRight, newBottomLeft, newBottomRight);
    }

    /**
     * Field-for-field copy through the getters; the extremes are copied, not recomputed.
     */
    al0(al0 boundingBox) {
        this.a = boundingBox.a;
        this.b = boundingBox.h();
        this.c = boundingBox.b();
        this.d = boundingBox.i();
        this.e = boundingBox.c();
        this.f = boundingBox.f();
        this.g = boundingBox.d();
        this.h = boundingBox.g();
        this.i = boundingBox.e();
    }

    /**
     * A null argument returns the other one as is, so two nulls give null. Otherwise the result
     * keeps leftBox's first two points and rightBox's last two, with the extremes recomputed. The
     * constructor's throw cannot fire here, because every constructed box holds four non-null
     * points.
     */
    static al0 j(al0 leftBox, al0 rightBox) throws LightweightException {
        if (leftBox == null) {
            return rightBox;
        } else {
            return rightBox == null ? leftBox : new al0(leftBox.a, leftBox.b, leftBox.c, rightBox.d, rightBox.e);
        }
    }

    r0d b() {
        return this.c;
    }

    r0d c() {
        return this.e;
    }

    int d() {
        return this.g;
    }

    int e() {
        return this.i;
    }

    int f() {
        return this.f;
    }

    int g() {
        return this.h;
    }

    r0d h() {
        return this.b;
    }

    r0d i() {
        return this.d;
    }
}
