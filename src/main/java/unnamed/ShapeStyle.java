/*
 * Axis shape style with per-side border widths, a corner radius, a hidden flag and an anchor. It
 * defaults to borders of 1, no radius, shown and top-anchored.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class ShapeStyle extends ChartAxis {

    public enum Anchor {
        TOP,
        BOTTOM,
        BOTH_SIDED,
        TOP_INSIDE,
        BOTTOM_INSIDE,
    }

    public int borderTop = 1;
    public int borderRight = 1;
    public int borderBottom = 1;
    public int borderLeft = 1;
    protected float radius = 0;
    private boolean hidden = false;
    private Anchor anchor = Anchor.TOP;

    public float getRadius() {
        return radius;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public boolean isHidden() {
        return hidden;
    }

    public ShapeStyle() {
        // The inherited axis offset defaults to 4 dp, converted to pixels for this display.
        axisOffset = DisplayUtils.dpToPx(4.0F);
    }

}
