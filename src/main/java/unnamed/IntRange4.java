/*
 * A serializable integer range with a type code, offering containment and overlap tests against
 * another range.
 */
package unnamed;

import java.io.Serializable;

public class IntRange4 implements Serializable
{
    private static final long serialVersionUID = 1L;

    public int startIndex;
    public int endIndex;

    public int type;
    public int index;

    public Class<? extends GpuImageFilter> typeClass;

    /**
     * Turns one of three known filter classes into code 1, 2 or 3 and clears typeClass, so later
     * calls return the stored code. A null or other class leaves type unchanged.
     */
    public int resolveType() {
        if (typeClass == GaussianBlurFilter.class) {
            typeClass = null;
            type = 1;
        }
        else if (typeClass == GpuImageBlurFilter.class) {
            typeClass = null;
            type = 2;
        }
        else if (typeClass == RenderScriptBlurFilter.class) {
            typeClass = null;
            type = 3;
        }
        return type;
    }

    public boolean startsBefore(IntRange4 range) {
        // True when this range contains the other but differs from it. Example: this [2,10]
        // against other [2,8] gives true, while equal ranges give false.
        return startIndex < range.startIndex && endIndex > range.endIndex
                || startIndex == range.startIndex && endIndex > range.endIndex
                || startIndex < range.startIndex && endIndex == range.endIndex;
    }

    public boolean endsAfter(IntRange4 range) {
        // True when this range lies inside the other but differs from it. Example: [3,8] inside
        // [2,10] gives true.
        return startIndex > range.startIndex && endIndex < range.endIndex
                || startIndex == range.startIndex && endIndex < range.endIndex
                || startIndex > range.startIndex && endIndex == range.endIndex;
    }

    public boolean sameRange(IntRange4 range) {
        return startIndex == range.startIndex && endIndex == range.endIndex;
    }

    public boolean startsInside(IntRange4 range) {
        // The bounds are strict, so a start equal to either end of the other range gives false.
        return startIndex > range.startIndex && startIndex < range.endIndex;
    }

    public boolean endsInside(IntRange4 range) {
        return endIndex < range.endIndex && endIndex > range.startIndex;
    }
}
