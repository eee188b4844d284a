package unnamed;

import android.graphics.RectF;
import android.view.View;

/**
 * Lights up a view: its bounds grown by padding on each side, drawn in the given shape.
 */
public class ViewHighlight implements Highlight {
    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private GuideItem guide;

    public ViewHighlight(View view, Shape shape, int round, int padding) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    @Override
    public RectF getRect(View parent) {
        int[] viewPos = new int[2];
        int[] parentPos = new int[2];
        if (view == null) {
            return new RectF();
        }
        view.getLocationOnScreen(viewPos);
        parent.getLocationOnScreen(parentPos);
        float left = viewPos[0] - parentPos[0] - padding;
        float top = viewPos[1] - parentPos[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public GuideItem getGuide() {
        return guide;
    }

    @Override
    public void setGuide(GuideItem guide) {
        this.guide = guide;
    }
}
