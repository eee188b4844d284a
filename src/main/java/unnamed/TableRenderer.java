/*
 * Draws a table onto a Canvas in passes and also acts as its touch handler. Each draw() call first
 * resets per-frame state in prepare(), then renders the header, the footer and the body cells,
 * then the selection helper and the optional decorator. The header pass moves the tops of
 * outerRect and visibleRect down by its height, so the later passes start below it. While drawing,
 * cells whose bounds contain the stored touch point are collected as hit entries and resolved to
 * one listener call. onPointerDown instead tests the cellBounds rectangles recorded by the last
 * draw. Fixed columns are pinned to the visible edges by shrinking scrollClip and nesting canvas
 * clips, which each pass restores before it ends.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class TableRenderer<T> implements TouchListener {
  private DecorationStyle style;

  private DecorationModel<T> data;
  /**
   * These are set by prepare() each frame. outerRect is the full table area and visibleRect is the
   * area shown on screen; drawHeader moves both tops down.
   */
  private Rect outerRect, visibleRect;

  /**
   * This is the header node chosen by handleTopHit in the current frame; prepare() clears it.
   */
  private TreeNode3 hitColumn;
  private CellPainter<DataItem, ?> highlightRenderer;
  private Decorator decorator;
  
  /* Touch related */
  private PointF touchPoint = new PointF(-1.0F, -1.0F);
  /**
   * Holds the center of the winning cell, used after draw() restores its clip to place the
   * highlight.
   */
  private PointF touchCenter = new PointF();
  /**
   * Set from the winning hit entry and drawn by drawSelection. prepare() resets it, so a highlight
   * lasts only for the frame in which the touch was hit.
   */
  private DataItem selectedItem;
  private int selectedIndex;
  private CellInfo2 cellInfo = new CellInfo2<>();

  private OnRowClickListener rowListener;
  private ResultListener7 columnListener;

  /**
   * Left edge for the left shadow, taken from scrollClip.left when a scrolling column has moved
   * under the pinned columns.
   */
  private float stickyX;
  /**
   * Set once a hit has been handled in this frame, so dispatchEvent makes no further cell click
   * calls; prepare() resets it.
   */
  private boolean dispatchBlocked;
  /**
   * Computed in drawHeader and reused by drawFooter to decide whether to draw the edge shadows.
   */
  private boolean overflowLeft = false, overflowRight = false;

  private float scrollY;

  /**
   * scrollClip is the area left for scrolling columns after fixed columns claim the edges, and
   * each pass resets it to visibleRect. tempRect is reused scratch space, so any rect that must
   * outlive a call is copied.
   */
  final private Rect scrollClip = new Rect();
  final private Rect tempRect = new Rect();

  /* Table selection utility */
  private SelectionHelper selector = new SelectionHelper();

  /* Used a intermediary to calculate adjusted width of rect spans */
  private SpanRectCalculator<T> layoutHelper = new SpanRectCalculator<>();

  /* cell rects per column, used for touch hit detection */
  private ArrayList<ArrayList<Rect>> cellBounds = new ArrayList<>();

  public void setRowListener(OnRowClickListener rowListener) {
    this.rowListener = rowListener;
  }

  public void setColumnListener(ResultListener7 columnListener) {
    this.columnListener = columnListener;
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    selector.setListener(selectionListener);
  }

  public void setHighlightRenderer(CellPainter<DataItem, ?> highlightRenderer) {
    this.highlightRenderer = highlightRenderer;
  }

  public OnRowClickListener getRowListener() {
    return rowListener;
  }

  public ResultListener7 getColumnListener() {
    return columnListener;
  }

  public SelectionHelper getSelector() {
    return selector;
  }

  /**
   * Forwards a body cell tap to the item's own click listener, unless a hit was already handled in
   * this frame.
   */
  private void dispatchEvent(DataItem item, int column, String text, Object value, Rect cellBounds, PointF touchPoint) {
    if (!dispatchBlocked && item.getOnCellClickListener() != null) {
      item.getOnCellClickListener().onClick(item, text, value, column, cellBounds, touchPoint);
    }
  }

  // picks the header hit with the lowest order and notifies the listeners
  private void handleTopHit(List<HitEntry> hitEntries) {
    if (hitEntries == null || hitEntries.size() == 0) return;

    HitEntry topHitEntry = null;
    for (HitEntry hitEntry : hitEntries) {
      // Strict greater-than keeps the first entry on ties, and an entry with order -1 beats any
      // non-negative order. Example: orders 2, 0, 0 pick the first 0.
      if (topHitEntry == null || topHitEntry.order > hitEntry.order) {
        topHitEntry = hitEntry;
      }
    }

    if (topHitEntry != null) {
      // Set before the body pass runs, so a header hit stops dispatchEvent from also firing for a
      // body cell in the same frame.
      dispatchBlocked = true;
      hitColumn = topHitEntry.cell;

      touchPoint.set(topHitEntry.touchPoint.x, topHitEntry.touchPoint.y);
      selectedIndex = topHitEntry.column;
      touchCenter.set(topHitEntry.center);
      selectedItem = topHitEntry.item;

      if (dispatchBlocked && hitColumn != null) {
        if (rowListener != null) {
          rowListener.onRowClick(hitColumn, touchPoint);
        }

        if (columnListener != null) {
          columnListener.onResult(hitColumn);
        }
      }

      // park the touch point outside of any cell
      touchPoint.set(-2.1474836E09F, -2.1474836E09F);
    }
  }

  // picks the cell hit on the top layer, selects it and dispatches its click
  private void handleHits(ArrayList<HitEntry> hitEntries) {
    // hitEntries is created only when a first hit is added, so a non-null list is never empty and
    // topHitEntry is always set below.
    if (hitEntries != null) {
      HitEntry topHitEntry = null;
      for (HitEntry hitEntry : hitEntries) {
        // An entry with order -1 replaces the pick whenever it appears. Once the pick is -1, only
        // another -1 replaces it. Otherwise a strictly higher order wins. Example: orders 0, 1, 1
        // pick the first 1; orders 1, -1, 2, -1 pick the last -1.
        if (topHitEntry == null || (topHitEntry.order != -1 && hitEntry.order > topHitEntry.order) || hitEntry.order == -1) {
          topHitEntry = hitEntry;
        }
      }

      selectedIndex = topHitEntry.column;
      touchCenter.set(topHitEntry.center);
      selectedItem = topHitEntry.item;

      // row holds the column position i and column holds the value index j, as filled in
      // drawCells.
      selector.select(topHitEntry.row, topHitEntry.column, topHitEntry.bounds);
      dispatchEvent(topHitEntry.item, topHitEntry.column, topHitEntry.text, topHitEntry.value, topHitEntry.bounds, topHitEntry.touchPoint);

      dispatchBlocked = true;
      touchPoint.set(-2.1474836E09F, -2.1474836E09F);
    }
  }

  /**
   * Render header before render main table data.
   */
  private void drawStickyLayer(Canvas canvas, DecorationStyle style) {
    if (!style.isHeaderVisible()) return;

    // The restore/save pair drops the clip set in draw() and re-clips to visibleRect, whose top
    // drawHeader has just moved below the header, so body cells scroll beneath it. This relies on
    // draw() having saved the canvas once before calling here.
    if (style.isHeaderFixed()) {
      drawHeader(canvas);
      canvas.restore();
      canvas.save();
      canvas.clipRect(visibleRect);
    } else {
      drawHeader(canvas);
    }
  }

  /**
   * Render all cell values based on accumulated rects, styles, renderers, etc.
   */
  private void drawCells(Canvas canvas) {
    // left advances by each column's zoomed width, and layersOffsetted counts the saves to undo at
    // the end. footerHidden marks that a fixed column was pinned, so the next scrolling column
    // opens a clip to scrollClip.
    float left = outerRect.left;
    int layersOffsetted = 0;
    int footerHidden = 0;
    boolean hasOverflowRight = false;
    
    List<DataItem> columns = data.getColumns();
    scrollClip.set(visibleRect);

    TableMetrics footerMetrics = data.getMetrics();
    int cellCount = columns.size();

    // Distance from visibleRect.bottom up to the end of the body area, using the footer size from
    // getScaledWidth(). Example: footer 40, visible bottom 800 and outer bottom 1000 give 40 - 200
    // = -160, which is clamped to 0, so the background reaches 800.
    int bottomBoundsOffset;
    if (style.isFooterFixed()) {
      bottomBoundsOffset = footerMetrics.getScaledWidth();
    } else {
      int absOffset = visibleRect.bottom - outerRect.bottom;
      bottomBoundsOffset = footerMetrics.getScaledWidth() + absOffset;
    }
    int boundsBottom = visibleRect.bottom - Math.max(bottomBoundsOffset, 0);

    // render table background
    if (style.getContentBackground() != null) {
      tempRect.set(visibleRect.left, visibleRect.top, visibleRect.right, boundsBottom);
      style.getContentBackground().draw(canvas, tempRect, style.getPaint());
    }

    // temp clip surface and maintain footer metrics
    if (style.isFooterFixed()) {
      canvas.save();
      canvas.clipRect(
          visibleRect.left,
          visibleRect.top,
          visibleRect.right,
          visibleRect.bottom - footerMetrics.getScaledWidth());
    }

    List<TreeNode3> rawColumns = data.getColumnNodes();
    ArrayList<HitEntry> hitEntries = null;
    TableMetrics spanMetrics = data.getMetrics();

    for (int i = 0; i < cellCount; i++) {
      float cellTop = outerRect.top;

      DataItem column = columns.get(i);
      float cellWidth = style.getZoom() * column.getWidth();

      // Whether a column is fixed is read from the root of its header tree, so every leaf under a
      // fixed group is pinned together.
      DataItem header = rawColumns.get(i).getRoot().column;
      float cellLeft;
      if (header.isFixed()) {
        // clip left
        if (left < scrollClip.left) {
          // The column sticks to the left edge, and scrollClip.left moves right past it so later
          // scrolling columns are clipped away from it. Example: scrollClip.left 0, left -50,
          // width 100 draws the column at 0 and sets scrollClip.left to 100.
          cellLeft = scrollClip.left;
          scrollClip.left = (int) (scrollClip.left + cellWidth);
          footerHidden = 1;
        } else {
          cellLeft = left;
          footerHidden = 0;
        }

        // clip right
        if (left + cellWidth >= scrollClip.right) {
          // This save adds no clip, but it is counted in layersOffsetted so the restore loop below
          // stays balanced.
          cellLeft = scrollClip.right - cellWidth;
          scrollClip.right = (int) (scrollClip.right - cellWidth);
          canvas.save();
          layersOffsetted++;
          footerHidden = 1;
        }
      } else if (footerHidden != 0) {
        // This is the first scrolling column after a pinned one, so it is clipped to the shrunk
        // scrollClip and slides under the fixed column. footerHidden then clears, so one clip
        // serves the scrolling columns that follow.
        canvas.save();
        canvas.clipRect(scrollClip);
        layersOffsetted++;
        cellLeft = left;
        footerHidden = 0;
      } else {
        cellLeft = left;
      }

      float cellRight = cellLeft + cellWidth;

      // A column that starts at or past the visible right edge draws nothing, and left is set to
      // cellLeft instead of advancing.
      if (cellLeft < visibleRect.right) {
        int rawCount = column.getValues().size();

        // index walks the row heights: each value covers rowSpan rows, starting where the previous
        // value stopped. Example: heights [20, 30, 25] with spans 2 then 1 give a first value of
        // height 50 over rows 0-1, and a next value at index 2 with height 25.
        int index = 0;
        for (int j = 0; j < rawCount; j++) {
          String cellText = column.getText(j);

          // calculate indexRange based on footer col span
          int rowSpan = spanMetrics.getRowSpan(column, j);
          int faststartY = index;
          int faststopY = index + rowSpan;

          int cellHeight = 0;
          for (int k = faststartY; k < faststopY; k++) {
            cellHeight += footerMetrics.getRowHeights()[k];
          }

          float cellBottom = cellHeight * style.getZoom() + cellTop;
          index = faststopY;

          tempRect.set((int) cellLeft, (int) cellTop, (int) cellRight, (int) cellBottom);
          Rect subRect = layoutHelper.getCellRect(j, i, tempRect, style.getZoom());

          // A null from getCellRect skips drawing, hit testing and bounds for that value, while
          // cellTop still advances by its height.
          if (subRect != null) {
            if (style.isTouchEnabled()) {
              // The slot is shifted by one when the header is visible, matching the lists built in
              // prepare().
              cellBounds.get(i).set(style.isHeaderVisible() ? j + 1 : j, new Rect(subRect));
            }

            // break skips the remaining values of this column, whose cellTop only grows from here.
            if (subRect.top >= visibleRect.bottom) {
              break;
            }

            // Values to the left of or above the view are neither drawn nor hit-tested, but their
            // bounds were already recorded above.
            if (subRect.right <= visibleRect.left || subRect.bottom <= visibleRect.top) {
              cellTop = cellBottom;
              continue;
            }

            Object value = column.getValues().get(j);
            if (RectUtils.containsPoint(subRect, touchPoint)) {
              if (hitEntries == null) {
                hitEntries = new ArrayList<>();
              }

              HitEntry entry = new HitEntry();
              // order is the number of clip layers opened so far, so cells from later scrolling
              // layers outrank earlier ones in handleHits. The value -1 lets prioritized fixed
              // cells win outright.
              if (style.isFixedColumnPriority() && header.isFixed()) {
                entry.order = -1; // fixed cells take priority
              } else {
                entry.order = layersOffsetted;
              }

              entry.item = column;
              entry.touchPoint.set(touchPoint.x, touchPoint.y);
              entry.row = i;
              entry.column = j;
              entry.center.set((cellLeft + cellRight) / 2f, (cellTop + cellBottom) / 2f);
              entry.bounds.set(subRect);
              entry.text = cellText;
              entry.value = value;

              hitEntries.add(entry);
            }

            // Each drawn cell is registered so the selection helper can draw over it later in
            // draw().
            selector.addCell(i, j, subRect);

            cellInfo.set(column, value, cellText, i, j);
            drawCell(canvas, cellInfo, subRect, style);
          }

          cellTop = cellBottom;
        }
        left += cellWidth;
      } else {
        left = cellLeft;
      }

      // Right overflow is checked only when the model has overflow items, and it stays true once
      // set.
      if (!hasOverflowRight && data.getOverflowItems() != null && !data.getOverflowItems().isEmpty()) {
        hasOverflowRight = left > visibleRect.right;
      }
    }

    // Hits are resolved after every column has been visited, so a single winning cell receives the
    // click.
    handleHits(hitEntries);

    // cleanup clip canvas stack
    for (int i = 0; i < layersOffsetted; i++) {
      canvas.restore();
    }

    if (hasOverflowRight) {
      drawRightShadow(canvas);
    }

    if (overflowLeft) {
      drawLeftShadow(canvas);
    }

    // cleanup clip canvas stack
    if (style.isFooterFixed()) {
      canvas.restore();
    }
  }

  /**
   * Render footer of table using footer layer
   */
  private void drawFooter(Canvas canvas) {
    if (!data.isFooterVisible()) return;

    float startX = outerRect.left;
    // A fixed footer sits at the lower of outerRect.bottom and visibleRect.bottom, which keeps it
    // in view while the body scrolls. Otherwise it sits at the table's own bottom.
    float endY = style.isFooterFixed() ? Math.min(outerRect.bottom, visibleRect.bottom) : outerRect.bottom;
    TableMetrics otherMetricsResolver = data.getMetrics();
    // The footer height comes from getScaledWidth(), the same value drawCells reserves above its
    // bottom.
    int scaledHeight = otherMetricsResolver.getScaledWidth();
    float startY = endY - scaledHeight;

    // render footer background
    if (style.getFooterBackground() != null) {
      tempRect.set((int) startX, (int) startY, visibleRect.right, (int) endY);
      style.getFooterBackground().draw(canvas, tempRect, style.getPaint());
    }

    List<TreeNode3> columns = data.getColumnNodes();
    // The footer cells are skipped when the footer band lies fully outside the visible area, but
    // the shadows below are still drawn.
    if (RectUtils.overlapsVertically(visibleRect, (int) startY, (int) endY)) {

      List<DataItem> items = data.getColumns();
      int itemsSize = items.size();
      float left = startX;

      scrollClip.set(visibleRect);

      int counter = 0;
      // offsetLayer stays set once a fixed column is pinned, so each later scrolling column saves
      // and clips again. counter records each save for the restore loop.
      boolean offsetLayer = false;
      for (int i = 0; i < itemsSize; i++) {
        DataItem cellItem = items.get(i);
        float cellWidth = cellItem.getWidth() * style.getZoom();
        float cellLeft;

        // clipping behavior
        if (columns.get(i).getRoot().column.isFixed()) {
          if (left < scrollClip.left) {
            cellLeft = scrollClip.left;
            scrollClip.left = (int) (scrollClip.left + cellWidth);
            offsetLayer = true;
          } else {
            cellLeft = left;
          }

          if (cellLeft + cellWidth > scrollClip.right) {
            cellLeft = scrollClip.right - cellWidth;
            scrollClip.right = (int) (scrollClip.right - cellWidth);
            offsetLayer = true;
          }
        } else {
          if (offsetLayer) {
            canvas.save();
            counter++;
            canvas.clipRect(scrollClip.left, startY, visibleRect.right, endY);
          }
          cellLeft = left;
        }

        tempRect.set((int) cellLeft, (int) startY, (int) (cellLeft + cellWidth), (int) endY);
        drawCellContent(canvas, cellItem, i, tempRect, cellItem.getFooterText(), style);
        left += cellWidth;
      }

      // cleanup clip canvas stack
      for (int i = 0; i < counter; i++) {
        canvas.restore();
      }
    }

    // These flags come from the latest drawHeader run, which draw() performs before the footer.
    if (overflowRight) drawRightShadow(canvas);
    if (overflowLeft) drawLeftShadow(canvas);
  }

  /**
   * Render cell based on item properties, its rect, styles, and renderer.
   */
  private void drawCellContent(Canvas canvas, DataItem item, int dataIndex, Rect cellRect, String cellString, DecorationStyle decorationStyle) {
    Paint cellPaint = decorationStyle.getPaint();
    // The footer item painter draws the cell backdrop, and its non-zero measureItem result is also
    // used as the text color.
    ItemPainter<DataItem> itemPainter = decorationStyle.getFooterItemPainter();

    if (itemPainter != null) {
      itemPainter.drawItem(canvas, cellRect, item, decorationStyle.getPaint());
    }

    if (decorationStyle.getGridDrawer() != null) {
      decorationStyle.getContentGridStyle().apply(cellPaint);
      decorationStyle.getGridDrawer().drawFooterGrid(canvas, dataIndex, cellRect, item, cellPaint);
    }

    // The footer text style goes on first, so the color and zoomed size set below override it.
    decorationStyle.getFooterTextStyle().apply(cellPaint);

    // apply text color
    if (itemPainter != null && itemPainter.measureItem(item) != 0) {
      cellPaint.setColor(itemPainter.measureItem(item));
    }

    // apply font scale
    float originalTextSize = cellPaint.getTextSize();
    // Example: a size of 14 at zoom 1.5 draws at 21.
    cellPaint.setTextSize(originalTextSize * decorationStyle.getZoom());

    // apply font alignment
    if (item.getTextAlign() != null) {
      cellPaint.setTextAlign(item.getTextAlign());
    }

    RectUtils.drawText(canvas, cellPaint, cellRect, decorationStyle.getTextPadding(), cellString);
  }

  private void drawLeftShadow(Canvas canvas) {
    if (style.getLeftShadow() != null) {
      // Drawn from stickyX, where scrolled content meets the left-pinned columns, across the
      // current scrollClip height.
      style.getLeftShadow().draw(canvas, stickyX, scrollClip.top, scrollClip.bottom, style);
    }
  }

  private void drawRightShadow(Canvas canvas) {
    if (style.getRightShadow() != null) {
      // Drawn at scrollClip.right, which pinned right columns have pulled in, so the shadow marks
      // where they begin.
      style.getRightShadow().draw(canvas, scrollClip.right, scrollClip.top, scrollClip.bottom, style);
    }
  }

  private void drawSelection(Canvas canvas, float left, float top, DataItem item, int columnIndex) {
    if (highlightRenderer != null) {
      // Called after draw() restores its clip, so the highlight is not limited by the table clip;
      // visibleRect is passed on to the renderer.
      highlightRenderer.drawCell(canvas, left, top, visibleRect, item, columnIndex);
    }
  }

  /**
   * Render header based on header layer data.
   */
  private void drawHeader(Canvas canvas) {
    // This is how far the visible top lies below the table top; a non-fixed header loses that much
    // of its height as it scrolls away.
    int absOffset = visibleRect.top - outerRect.top;

    TableMetrics layoutMetrics = data.getMetrics();

    // calculate header layer base length
    int height = layoutMetrics.getScaledHeight() * layoutMetrics.getSpanCount();
    // Example: scaled height 40 with 3 spans gives 120. Scrolled by 50, a scrolling header keeps
    // 70 visible pixels, while a fixed header keeps all 120.
    int boundsHeight = style.isHeaderFixed() ? height : Math.max(0, height - absOffset);

    // render header background
    if (style.getHeaderBackground() != null) {
      tempRect.set(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.top + boundsHeight);
      style.getHeaderBackground().draw(canvas, tempRect, style.getPaint());
    }

    scrollClip.set(visibleRect);
    List<TreeNode3> headerRows = data.getHeaderNodes();
    DecorationStyle decorationStyle = style;
    float scaledWidth = decorationStyle.getZoom();

    // Reset each frame, and set again below only when a scrolling root is found left of its model
    // offset and a left shadow is configured.
    overflowLeft = false;

    float startX = outerRect.left;
    ArrayList<HitEntry> hitEntries = new ArrayList<>();
    boolean offsetLayer = false, tempOverflowRight = false;
    int counter = 0;
    TreeNode3 prevTopNode = null;
    // Nodes with top 0 are roots, and only roots can be pinned. Deeper nodes take their place from
    // the last pinned root.
    for (int i = 0; i < headerRows.size(); i++) {
      TreeNode3 topNode = headerRows.get(i);
      int left = (int) (topNode.left * scaledWidth + outerRect.left);
      int realWidth = Math.round(topNode.width * scaledWidth);

      // Rightmost node edge so far, used only for overflow detection.
      startX = Math.max(startX, left + realWidth);

      if (!tempOverflowRight && data.getOverflowItems() != null && !data.getOverflowItems().isEmpty()) {
        tempOverflowRight = startX > visibleRect.right;
      }

      // apply clipping in very top nodes
      if (topNode.top == 0 && topNode.column.isFixed()) {
        // clip left
        if (left < scrollClip.left) {
          // The node is pinned to the left edge. continue skips the general drawRow call below,
          // and prevTopNode remembers this root for its children.
          drawRow(canvas, topNode, scrollClip.left, i, hitEntries);

          scrollClip.left = (int) (scrollClip.left + topNode.width * scaledWidth);
          offsetLayer = true;
          prevTopNode = topNode;
          continue;
        }

        // clip right
        if (left + realWidth >= scrollClip.right) {
          // The node is pinned against the right edge, and scrollClip.right moves left by its
          // width so later scrolling nodes stop before it.
          left = scrollClip.right - realWidth;
          drawRow(canvas, topNode, left, i, hitEntries);

          scrollClip.right -= realWidth;
          offsetLayer = true;
          prevTopNode = topNode;
          continue;
        }
      } else if (offsetLayer && topNode.top != 0) {
        // child nodes follow their clipped parent
        left = (int) (scrollClip.left - topNode.width * scaledWidth) + (topNode.left - prevTopNode.left);
      } else if (offsetLayer) {
        // This is the first scrolling root after pinned ones, so it is clipped to the area right
        // of them and to the header height. counter lets the restore loop undo the clip.
        canvas.save();
        counter++;
        canvas.clipRect(scrollClip.left, visibleRect.top, visibleRect.right, visibleRect.top + boundsHeight);

        // A node drawn left of its model offset has scrolled, so the left shadow is enabled at the
        // current scrollClip.left.
        if ((decorationStyle.getLeftShadow() != null && left < topNode.left)) {
          overflowLeft = true;
          stickyX = scrollClip.left;
        }

        offsetLayer = false;
      }

      drawRow(canvas, topNode, left, i, hitEntries);
    }

    // Header hits are resolved before the body pass, so a header tap blocks body dispatch in the
    // same frame.
    handleTopHit(hitEntries);

    // cleanup clip canvas stack
    for (int i = 0; i < counter; i++) {
      canvas.restore();
    }

    // Committed only after the loop, so drawFooter reads this frame's value.
    overflowRight = tempOverflowRight;
    if (overflowRight) {
      drawRightShadow(canvas);
    }
    if (overflowLeft) {
      drawLeftShadow(canvas);
    }

    // Both tops move by the full header height, so later passes draw body rows below the header. A
    // scrolled, non-fixed header takes only its still-visible part from visibleRect. These are the
    // Rect objects passed to draw(), so the caller sees the shifted tops.
    if (decorationStyle.isHeaderFixed()) {
      outerRect.top += height;
      visibleRect.top += height;
    } else {
      visibleRect.top += boundsHeight;
      outerRect.top += height;
    }
  }

  /**
   * Render one header node and collect it as a hit candidate.
   */
  private void drawRow(Canvas canvas, TreeNode3 row, int left, int x, List<HitEntry> hitEntries) {
    int top = visibleRect.top;
    // A fixed header is placed relative to the visible top, while a scrolling one is placed
    // relative to the table top and moves up with the content.
    if (!style.isHeaderFixed()) {
      top = outerRect.top;
    }

    top += (int) (row.top * style.getZoom());
    int right = (int) ((float) left + (row.width * style.getZoom()));
    int bottom = (int) ((float) top + (row.height * style.getZoom()));

    int finalRight = right;
    List<TreeNode3> topNodes = data.getHeaderNodes();
    DataItem lastDataItem = topNodes.get(topNodes.size() - 1).column;
    int maxRight = visibleRect.right;
    if (lastDataItem.isFixed()) {
      maxRight -= lastDataItem.getFixedWidth();
    }

    // Non-fixed nodes are cut at the visible right edge, less the width of the last header column
    // when that column is fixed, so they do not paint under it.
    if (!row.column.isFixed() && finalRight > maxRight) {
      finalRight = maxRight;
    }
    canvas.save();
    canvas.clipRect(left, top, finalRight, bottom);

    // Hit testing and drawing use the unclipped right edge, while only the canvas clip uses
    // finalRight.
    if (RectUtils.intersects(visibleRect, left, top, right, bottom)) {
      /* Find if hit is within the rect */
      if ((columnListener != null || rowListener != null) && RectUtils.isInside(left, top, right, bottom, touchPoint)) {
        HitEntry hitEntry = new HitEntry();
        hitEntry.item = row.column;

        if (style.isFixedColumnPriority() && row.column.isFixed()) {
          hitEntry.order = -1; // fixed cells take priority
        } else {
          // x is the node's index in the header list, and handleTopHit picks the lowest order, so
          // earlier nodes win unless a prioritized fixed node has -1.
          hitEntry.order = x;
        }

        hitEntry.cell = row;
        hitEntry.touchPoint.set(touchPoint.x, touchPoint.y);
        hitEntry.column = -1;
        hitEntry.center.set((left + right) / 2, (top + bottom) / 2);
        hitEntry.item = row.column;
        hitEntries.add(hitEntry);
      }

      Paint paint = style.getPaint();

      tempRect.set(left, top, right, bottom);
      if (style.isTouchEnabled()) {
        // x is the header node index, used here as the outer index of cellBounds, whose lists
        // prepare() builds from getAllColumns().
        cellBounds.get(x).set(0, new Rect(tempRect));
      }

      if (style.getHeaderCellBackground() != null) {
        style.getHeaderCellBackground().draw(canvas, tempRect, row.column, paint);
      }

      if (style.getGridDrawer() != null) {
        style.getHeaderGridStyle().apply(paint);
        int dataIndex = data.getColumns().indexOf(row.column);
        style.getGridDrawer().drawHeaderGrid(canvas, tempRect, row.column, dataIndex, paint);
      }

      data.getHeaderDrawer().draw(canvas, row.column, tempRect, style);
    }
    
    canvas.restore();
  }

  /**
   * Dispatches the current touch to the header or a cell of the given column.
   *
   * @param rawItem {@code DataItem} raw value
   * @param row     index of the column
   */
  private boolean hitTestCell(DataItem rawItem, int row) {
    DecorationStyle style = this.style;

    if (style == null || !style.isTouchEnabled()) return false;

    // Slot 0 is the header when it is visible, so values start at slot offsetIndex.
    int offsetIndex = style.isHeaderVisible() ? 1 : 0;
    int cellSize = rawItem.getValues().size() + offsetIndex;

    for (int i = 0; i < cellSize; i++) {
      Rect cellRect = cellBounds.get(row).get(i);
      if (cellRect == null) continue;

      // In the header slot, the column listener takes precedence and consumes the touch. The row
      // listener is called without returning, so the loop and the caller carry on.
      if (i < offsetIndex) {
        if (RectUtils.isInside(cellRect.left, cellRect.top, cellRect.right, cellRect.bottom, this.touchPoint)) {
          if (this.columnListener != null) {
            this.columnListener.onResult(data.getHeaderNodes().get(row));
            return true;
          } else if (this.rowListener != null) {
            this.rowListener.onRowClick(data.getHeaderNodes().get(row), touchPoint);
          }
        }
      } else {
        // Example: with the header visible, slot 3 maps to value 2. The touch is consumed only
        // when the column has a click listener.
        if (RectUtils.containsPoint(cellRect, this.touchPoint)) {
          int column = i - offsetIndex;
          if (rawItem.getOnCellClickListener() != null) {
            rawItem.getOnCellClickListener().onClick(rawItem, rawItem.getText(column), rawItem.getValues().get(column), column, cellRect, touchPoint);
            return true;
          }
        }
      }
    }

    return false;
  }

  protected void drawCell(Canvas canvas, CellInfo2<T> cellInfo, Rect bounds, DecorationStyle decorationStyle) {
    List<TreeNode3> rootCell = data.getHeaderNodes();
    DataItem headerDataItem = rootCell.get(rootCell.size() - 1).column;
    // This is the same right limit as in drawRow, so scrolling cells stop at a fixed last column,
    // while fixed cells keep their full bounds.
    int maxRight = visibleRect.right;
    if (headerDataItem.isFixed()) {
      maxRight -= headerDataItem.getFixedWidth();
    }
    canvas.save();

    if (cellInfo.column.isFixed()) {
      maxRight = bounds.right;
    } else {
      maxRight = Math.min(bounds.right, maxRight);
    }

    canvas.clipRect(bounds.left, bounds.top, maxRight, bounds.bottom);

    if (decorationStyle.getCellBackground() != null) {
      // The background is drawn on a copy inset by 1 pixel at the top and left, leaving bounds
      // untouched at this point.
      Rect rect = new Rect(bounds);
      rect.left += 1;
      rect.top += 1;
      decorationStyle.getCellBackground().draw(canvas, rect, cellInfo, decorationStyle.getPaint());
    }

    if (decorationStyle.getGridDrawer() != null) {
      decorationStyle.getContentGridStyle().apply(decorationStyle.getPaint());
      decorationStyle.getGridDrawer().drawContentGrid(canvas, cellInfo.colIndex, cellInfo.rowIndex, bounds, cellInfo, decorationStyle.getPaint());
    }

    // apply padding
    bounds.left += decorationStyle.getCellPadding();

    cellInfo.column.getDrawer().draw(canvas, bounds, cellInfo, decorationStyle);

    canvas.restore();
  }

  /**
   * Entrypoint
   */
  public void draw(Canvas canvas, Rect boundsBeforeDraw, Rect boundsAfterDraw, DecorationModel<T> data, DecorationStyle decorationStyle) {
    // prepare() must run first because it resets the per-frame hit state and rebuilds cellBounds
    // before any pass writes into it.
    prepare(boundsBeforeDraw, boundsAfterDraw, data, decorationStyle);

    canvas.save();
    canvas.clipRect(this.visibleRect);

    // The header runs first because it shifts the rect tops and resolves header hits before the
    // footer and body use them.
    drawStickyLayer(canvas, decorationStyle);
    drawFooter(canvas);
    drawCells(canvas);
    selector.draw(canvas, boundsAfterDraw, decorationStyle);

    if (decorator != null) {
      decorator.draw(canvas, boundsBeforeDraw, boundsAfterDraw, decorationStyle);
    }

    canvas.restore();

    // Drawn outside the restored clip, and only when a hit in this frame set selectedItem.
    if (selectedItem != null) {
      drawSelection(canvas, touchCenter.x, touchCenter.y, selectedItem, selectedIndex);
    }
  }

  private void prepare(Rect boundsBeforeDraw, Rect boundsAfterDraw, DecorationModel<T> data, DecorationStyle decorationStyle) {
    this.dispatchBlocked = false;
    this.hitColumn = null;
    this.selectedItem = null;

    selector.reset();

    this.outerRect = boundsBeforeDraw;
    this.visibleRect = boundsAfterDraw;
    this.style = decorationStyle;
    this.data = data;
    layoutHelper.setTable(data);

    // Builds one list of empty rects per column, with a header slot first when the header is
    // visible and then one per value; drawing overwrites them with real bounds.
    if (style.isTouchEnabled()) {
      cellBounds.clear();
      for (int row = 0; row < data.getAllColumns().size(); row++) {
        DataItem item = data.getAllColumns().get(row);
        ArrayList<Rect> rects = new ArrayList<>();

        if (decorationStyle.isHeaderVisible()) {
          rects.add(new Rect());
        }

        for (int col = 0; col < item.getValues().size(); col++) {
          rects.add(new Rect());
        }

        cellBounds.add(rects);
      }
    }
  }

  public void setScrollY(int scrollY) {
    this.scrollY = scrollY;
  }

  @Override
  public void onPointerDown(float x, float y) {
    // The point is stored first. When touch is off or nothing has been drawn yet, it stays set and
    // the next draw() hit-tests it while rendering.
    touchPoint.x = x;
    touchPoint.y = y;

    if (style == null || !style.isTouchEnabled()) return;

    List<DataItem> items = data.getAllColumns();
    DataItem item;

    boolean alteredDirection = false;

    // fixed columns are tested first, until one of them consumes the touch
    for (int row = 0; row < items.size(); row++) {
      item = items.get(row);
      if (item.isFixed() && style.isFixedColumnPriority()) {
        alteredDirection = alteredDirection || hitTestCell(item, row);
      }
    }

    // When a fixed column consumed the touch, the scrolling columns underneath are not tested.
    if (alteredDirection) {
      touchPoint.set(-2.1474836E09F, -2.1474836E09F);
      return;
    }

    // Otherwise each remaining column is tested and may fire its own listener, since return values
    // are ignored here.
    for (int row = 0; row < items.size(); row++) {
      item = items.get(row);
      if (item.isFixed() && style.isFixedColumnPriority()) continue;
      hitTestCell(item, row);
    }

    // Cleared afterward, so the next draw does not hit-test the same touch again.
    touchPoint.set(-2.1474836E09F, -2.1474836E09F);
  }

  /**
   * One hit candidate. Header entries use cell and column -1, while body entries use row, column,
   * bounds, text and value.
   */
  static class HitEntry {
    int order;    // hit priority, -1 for fixed cells
    TreeNode3 cell;
    DataItem item;
    PointF touchPoint = new PointF();
    PointF center = new PointF();
    Rect bounds = new Rect();
    int column;
    int row;
    String text;
    Object value;
  }
}
