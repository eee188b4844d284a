/*
 * Reserves a strip of fixed size 100 on one side of a content area and draws text inside it.
 * applyLayout must run before drawText, because it fills the shared bounds and shrinks the
 * caller's rects in place, and drawText then reads those bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

public class LineTextRenderer implements TextRenderer {

  protected int position; // 0 left, 1 top, 2 right, 3 bottom

  private int size = 100;
  private Rect bounds = new Rect();

  @Override
  public void applyLayout(Rect paddedRect, Rect contentRect, DecorationStyle decoration) {
    bounds.left = contentRect.left;
    bounds.right = contentRect.right;
    bounds.top = contentRect.top;
    // The strip never reaches below the padded bottom, even when the content rect extends further.
    bounds.bottom = Math.min(contentRect.bottom, paddedRect.bottom);

    // Both incoming rects are changed so that later content is laid out past the strip. For
    // example, contentRect left 0 and right 500 with position 0 gives bounds 0 to 100 and moves
    // both lefts to 100. A position outside 0 to 3 leaves the rects unchanged and the bounds equal
    // to the clamped content rect.
    switch (position) {
      case 0: // left
        bounds.right = bounds.left + size;
        paddedRect.left += size;
        contentRect.left += size;
        break;
      case 2: // right
        bounds.left = bounds.right - size;
        paddedRect.right -= size;
        contentRect.right -= size;
        break;
      case 1: // top
        bounds.bottom = bounds.top + size;
        paddedRect.top += size;
        contentRect.top += size;
        break;
      case 3: // bottom
        bounds.top = bounds.bottom - size;
        paddedRect.bottom -= size;
        contentRect.bottom -= size;
    }
  }

  @Override
  public void drawText(Canvas canvas, Rect parentBound, String text, DecorationStyle decoration) {

    // The decoration's own Paint is restyled in place, so the text style stays applied to it after
    // this call.
    Paint paint = decoration.getPaint();

    decoration.getTextStyle().applyTo(paint);

    Rect bound = getBounds();
    int middle = bound.centerX();

    Path path = new Path();

    switch (position) {
      case 1: // top
      case 3: // bottom
        String[] lines = text.split("\n");
        // The text is split on newlines, and the lines are handed to RectUtils to draw inside the
        // strip bounds.
        RectUtils.drawMultiLineText(canvas, paint, bound, lines);
        break;
      case 0: // left
      case 2: // right
        // text runs vertically along the center line of the bounds
        int width = (int) paint.measureText(text);
        // For a strip 300 high and text measuring 100 wide, the offset is (300 - 100) / 2 = 100.
        // Text wider than the strip gives a negative offset.
        path.moveTo(middle, bound.top);
        path.lineTo(middle, bound.bottom);
        // The path runs top to bottom on the center line; the offset along it centres the text
        // within the path length.
        canvas.drawTextOnPath(text, path, (bound.height() - width) / 2, 0, paint);
    }
  }

  @Override
  public int getPosition() {
    return position;
  }

  @Override
  public void setPosition(int position) {
    this.position = position;
  }

  public Rect getBounds() {
    return bounds;
  }

  @Override
  public int getSize() {
    return size;
  }

}
