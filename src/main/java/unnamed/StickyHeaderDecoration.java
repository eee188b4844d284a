/*
 * Lays out and paints a header band over a scrolling table and keeps fixed columns pinned at the
 * left edge. measure must run before draw. It sizes the band, shifts the given container and
 * content rects down, and stores the container and offset that draw and drawHeader read. draw
 * paints the background, then walks the columns left to right. It pins fixed columns that have
 * scrolled past the left edge and clips later columns so they don't paint over the pinned ones.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class StickyHeaderDecoration<T> implements ViewLayoutDrawer<DecorationModel<T>> {

    private Rect stickyBounds = new Rect();
    /**
     * Copy of the content rect whose left edge moves right past each pinned column during draw.
     */
    private Rect clipBounds = new Rect();
    private CanvasRenderer renderer;
    private Rect parentBounds;
    private int height;
    private int pinnedOffset;
    private Rect tempBounds = new Rect();

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public void measure(Rect container, Rect rect, DecorationStyle decorationStyle) {
        boolean headerOnTop = decorationStyle.isHeaderOnTop();

        // Zoom above 1 is capped, so the header never grows taller than height. With height 40 it
        // is 40 at zoom 1.5 and 20 at zoom 0.5.
        int headerHeight = (int) (height * (decorationStyle.getZoom() > 1 ? 1 : decorationStyle.getZoom()));

        stickyBounds.top = headerOnTop ? rect.top : container.top;
        stickyBounds.bottom = stickyBounds.top + headerHeight;
        stickyBounds.left = container.left;
        stickyBounds.right = container.right;

        if (!headerOnTop) {
            // Content that the header overlaps is pushed down. For example, headerHeight 40,
            // rect.top 100 and container.top 80 give pinnedOffset 20 and rect.top 120, while
            // content 40 or more below the container top gives 0.
            pinnedOffset = Math.max(0, headerHeight - (rect.top - container.top));
            rect.top = rect.top + pinnedOffset;
            container.top = container.top + headerHeight;
        } else {
            rect.top = rect.top + headerHeight;
            container.top = container.top + headerHeight;
            pinnedOffset = headerHeight;
        }

        parentBounds = container;
    }

    public void draw(Canvas canvas, Rect rect, DecorationModel<T> tDecorationModel, DecorationStyle decorationStyle) {
        this.renderer = tDecorationModel.getRenderer();

        List<Column> columnInfoList = tDecorationModel.getColumns();
        int size = columnInfoList.size();
        float xPos = stickyBounds.left;
        int top = rect.top - pinnedOffset;

        int restoreCount = 0;
        canvas.save();
        canvas.clipRect(rect.left, top, rect.right, rect.top);
        drawHeader(canvas, rect, decorationStyle, top);
        boolean isInClip = false;
        this.clipBounds.set(rect);
        List<TreeNode3> nodes = tDecorationModel.getColumnNodes();

        for (int i = 0; i < size; i++) {
            Column column = columnInfoList.get(i);
            float width = column.getWidth() * decorationStyle.getZoom();
            // nodes is indexed in parallel with the columns, so it needs at least as many entries.
            TreeNode3 node = nodes.get(i);
            boolean isSticky = node.getColumn().config.isFixed();

            float nextStartPos = xPos + width;

            if (isSticky) {
                // a fixed column scrolled past the left edge stays pinned there
                if (xPos < clipBounds.left) {
                    // Example: with clipBounds.left 0, a fixed column of width 50 that starts at
                    // -30 is drawn over 0 to 50, and the next pinned column starts at 50.
                    drawSegment(canvas, rect, decorationStyle, clipBounds.left, i, (int) (clipBounds.left + width));
                    clipBounds.left = (int) (clipBounds.left + width);
                    isInClip = true;
                    xPos = nextStartPos;
                    continue;
                }
            } else if (isInClip) {
                // Each nested clip begins at the pinned edge. It is counted so its restore runs
                // after the loop and before the outer restore.
                restoreCount++;
                canvas.save();
                canvas.clipRect(clipBounds.left, stickyBounds.top, rect.right, stickyBounds.bottom);
                isInClip = false;
            }

            if (rect.right >= xPos) {
                nextStartPos = drawSegment(canvas, rect, decorationStyle, xPos, i, nextStartPos);
            } else {
                // Once a column starts past the right edge, the later columns start further right,
                // so they are off screen as well.
                break;
            }
            xPos = nextStartPos;
        }

        for (int i = 0; i < restoreCount; i++) {
            canvas.restore();
        }

        canvas.restore();
    }

    protected void drawHeader(Canvas canvas, Rect rect, DecorationStyle decorationStyle, int top) {
        if (decorationStyle.getHeaderBackground() != null) {
            tempBounds.set(Math.max(parentBounds.left, rect.left), top, Math.min(rect.right, parentBounds.right), rect.top);
            decorationStyle.getHeaderBackground().draw(canvas, tempBounds, decorationStyle.getPaint());
        }
    }

    private void drawItem(final Canvas canvas, final int left, final int top, final int right, final int bottom, final int index, final DecorationStyle config) {
        Paint bg = config.getPaint();
        tempBounds.set(left, top, right, bottom);
        ItemPainter<Integer> customPainter = config.getItemPainter();
        if (customPainter != null) {
            customPainter.drawItem(canvas, tempBounds, index, bg);
        }
        if (config.getItemDrawListener() != null) {
            config.getBackgroundStyle().apply(bg);
            config.getItemDrawListener().draw(canvas, index, tempBounds, bg);
        }

        config.getTextStyle().apply(bg);
        // A nonzero value from measureItem overrides the colour set by the text style; zero keeps
        // that colour.
        if (customPainter != null && customPainter.measureItem(Integer.valueOf(index)) != 0) {
            bg.setColor(customPainter.measureItem(Integer.valueOf(index)));
        }

        renderer.draw(canvas, index, tempBounds, config);
    }

    private float drawSegment(final Canvas canvas, final Rect rect, final DecorationStyle config, float startPos, int index, float endPos) {
        // Columns that don't overlap rect horizontally are not drawn. endPos is still returned, so
        // the caller's x keeps moving forward.
        boolean inBounds = RectUtils.intersectsHorizontally(rect, (int) startPos, (int) endPos);
        if (inBounds) {
            drawItem(canvas, (int) startPos, stickyBounds.top, (int) endPos, stickyBounds.bottom, index, config);
        }
        return endPos;
    }
}
