/*
 * Draws a table cell as two parts, the superclass bitmap drawing and text drawn by a TextSizer,
 * placed side by side or stacked according to direction 0 to 3. onDraw paints the background
 * first. When the column has a bitmap, it splits the cell area into two boxes, held in one
 * reusable Rect, and draws each part into its own box; without a bitmap the text fills the whole
 * area. getSectionHeight and getItemOffset report the combined unzoomed size, which onDraw scales
 * by the style zoom to place the pair within the cell.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class DirectionalDecorator extends BitmapCache {

  /**
   * Measures and draws the text part; onDraw switches its standalone mode depending on whether a
   * bitmap is present.
   */
  private TextSizer content = new TextSizer();
  /**
   * direction picks the layout (0 drawing left, 1 text above, 2 drawing right, 3 text below) and
   * spacing is the unzoomed gap between the two parts.
   */
  private int direction, spacing;
  /**
   * Scratch rectangle overwritten for every box drawn, so no Rect is allocated per draw.
   */
  private Rect bounds;

  public DirectionalDecorator(int width, int height, int direction, int spacing) {
    super(width, height);
    this.direction = direction;
    this.spacing = spacing;
    // Values outside 0 to 3 are rejected here, after the superclass is built, so onDraw's switch
    // always has a matching case.
    if (direction > 3 || direction < 0) {
      throw new AppRuntimeException("Please set the direction less than 3 greater than 0");
    }
    bounds = new Rect();
  }

  @Override
  public void onDraw(Canvas canvas, Column ci, Rect area,
    DecorationStyle style) {
    // The background pass flag is on only while drawBackground runs and is cleared before any
    // content is drawn.
    setBackgroundPass(true);
    drawBackground(canvas, ci, area, style);
    setBackgroundPass(false);

    content.setCacheEnabled(false);
    // With no bitmap for this column the text is drawn alone over the whole area and no split
    // takes place.
    if (getBitmap(ci) == null) {
      content.setStandalone(true);
      content.drawText(canvas, ci, area, style);
    } else {
      content.setStandalone(false);
      Paint.Align align = ci.getTextAlign();
      int insetPadding = (int) (style.getHorizontalPadding() * style.getZoom());
      int contentSpacing = (int) (spacing * style.getZoom());
      switch(direction) {
        // 0: own drawing on the left, text to its right
        case 0: {
          // The combined width, scaled by zoom, is placed by the column's text alignment; for
          // example a centred pair of width 80 in an area from 0 to 200 starts at 0 + (200 - 80) /
          // 2 = 60, and the text starts contentSpacing after the drawing's zoomed width.
          int sectionWidth = (int) (getSectionHeight(ci, style) * style.getZoom());
          int sectionLeft;
          if (align == Paint.Align.LEFT) {
            sectionLeft = area.left + insetPadding;
          } else if (align == Paint.Align.RIGHT) {
            sectionLeft = area.right - insetPadding - sectionWidth;
          } else {
            sectionLeft = area.left + (area.width() - sectionWidth) / 2;
          }
          int drawRight = (int) (sectionLeft + getDrawWidth() * style.getZoom());
          bounds.set(sectionLeft, area.top, drawRight, area.bottom);
          super.onDraw(canvas, ci, bounds, style);

          int textWidth = (int) (content.measureWidth(ci, style) * style.getZoom());
          int textLeft = drawRight + contentSpacing;
          bounds.set(textLeft, area.top, textWidth + textLeft, area.bottom);
          content.drawText(canvas, ci, bounds, style);
        }
        break;
        // 1: first slot at the top, second slot below it
        case 1: {
          int sectionHeight = (int) (getItemOffset(style) * style.getZoom());
          // The stacked pair is centred vertically: in an area from 0 to 100 with a combined
          // height of 40, the first slot starts at 0 + (100 - 0 - 40) / 2 = 30.
          int slotTop = area.top + (area.bottom - area.top - sectionHeight) / 2;
          int slotBottom = (int) (slotTop + getDrawHeight() * style.getZoom());
          bounds.set(area.left, slotTop, area.right, slotBottom);
          content.drawText(canvas, ci, bounds, style);

          // The second box starts contentSpacing below the first and is as tall as the zoomed text
          // height.
          int nextHeight = (int) (content.measureHeight(style) * style.getZoom());
          int nextTop = slotBottom + contentSpacing;
          bounds.set(area.left, nextTop, area.right, nextHeight + nextTop);
          super.onDraw(canvas, ci, bounds, style);
        }
        break;
        // 2: own drawing on the right, text to its left
        case 2: {
          int sectionWidth = (int) (getSectionHeight(ci, style) * style.getZoom());
          int sectionLeft;
          if (align == Paint.Align.LEFT) {
            sectionLeft = area.left + insetPadding;
          } else if (align == Paint.Align.RIGHT) {
            sectionLeft = area.right - insetPadding - sectionWidth;
          } else {
            sectionLeft = area.left + (area.width() - sectionWidth) / 2;
          }
          // Mirror of direction 0: the drawing ends at the pair's right edge and the text ends
          // contentSpacing to the left of the drawing.
          int sectionRight = sectionLeft + sectionWidth;
          int drawLeft = (int) (sectionRight - getDrawWidth() * style.getZoom());
          bounds.set(drawLeft, area.top, sectionRight, area.bottom);
          super.onDraw(canvas, ci, bounds, style);

          int textWidth = (int) (content.measureWidth(ci, style) * style.getZoom());
          int textRight = drawLeft - contentSpacing;
          bounds.set(textRight - textWidth, area.top, textRight, area.bottom);
          content.drawText(canvas, ci, bounds, style);
        }
        break;
        // 3: first slot at the bottom, second slot above it
        case 3: {
          int sectionHeight = (int) (getItemOffset(style) * style.getZoom());
          // Mirror of direction 1 measured from the bottom: with an area from 0 to 100 and a
          // combined height of 40, the first slot ends at 100 - (100 - 0 - 40) / 2 = 70 and the
          // second box sits above it.
          int slotBottom = area.bottom - (area.bottom - area.top - sectionHeight) / 2;
          int slotTop = (int) (slotBottom - getDrawHeight() * style.getZoom());
          bounds.set(area.left, slotTop, area.right, slotBottom);
          content.drawText(canvas, ci, bounds, style);

          int nextHeight = (int) (content.measureHeight(style) * style.getZoom());
          int nextBottom = slotTop - contentSpacing;
          bounds.set(area.left, nextBottom - nextHeight, area.right, nextBottom);
          super.onDraw(canvas, ci, bounds, style);
        }
        break;
      }
    }
  }

  @Override
  public int getItemOffset(DecorationStyle style) {
    // Stacked directions add drawing height, text height and spacing; side-by-side ones take the
    // taller part, so a superclass height of 20 and a text height of 16 give 20. Values are
    // unzoomed and onDraw applies the zoom.
    int sh = super.getItemOffset(style);
    int eh = content.measureHeight(style);
    lastHeight = style.getHeight();
    if (direction == 1 ||
        direction == 3) {
      return getDrawHeight() + eh + spacing;
    } else {
      return Math.max(sh, eh);
    }
  }

  /**
   * Style width and height recorded at the last measurement call.
   */
  private int lastWidth, lastHeight;

  @Override
  public int getSectionHeight(Column ci, DecorationStyle style) {
    // Side-by-side directions sum drawing width, text width and spacing, for example 24 + 50 + 8 =
    // 82; stacked ones take the wider part. onDraw uses this value as the pair's width in
    // directions 0 and 2.
    int ew = content.measureWidth(ci, style);
    lastWidth = style.getWidth();
    if (direction == 0 ||
        direction == 2) {
      return getDrawWidth() + ew + spacing;
    } else {
      return Math.max(super.getSectionHeight(ci, style), ew);
    }
  }
}
