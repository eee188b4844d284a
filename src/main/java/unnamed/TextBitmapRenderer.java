/*
 * Draws column cell text as an ellipsized multi-line layout, rendering each row once into a pooled
 * bitmap and then drawing that bitmap into the cell. Layouts and bitmaps are cached in arrays
 * indexed by row and sized from the column's data when first needed. prepareLayout returns the
 * bitmaps to the decoration style's pool and drops that cache, so the next draw renders again.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

/**
 * //DrawFormat 渲染器 ，支持 maxWidth/maxLines
 */
public class TextBitmapRenderer<T> extends TextDrawFormat<T> {
	private Bitmap[] bitmaps;
	private StaticLayout[] layouts;
	private TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int maxWidth, maxLines;
	private int textColor;


	public TextBitmapRenderer(int maxWidth, int maxLines) {
		this.maxWidth = maxWidth;
		this.maxLines = maxLines;
	}


	private StaticLayout getLayout(CellInfo2<T> cellInfo, int cellWidth) {
		if (layouts == null) {
			List<T> data = cellInfo.column.getData();
			// The array is sized once from the column data. A null data list gives an empty array,
			// so every row then takes the uncached path below.
			layouts = new StaticLayout[data == null ? 0 : data.size()];
		}
		StaticLayout layout = null;
		if (cellInfo.row >= 0  && cellInfo.row < layouts.length) {
            layout = layouts[cellInfo.row];
            if (null == layout){
                layout = createLayout(cellInfo.column, cellInfo.row, cellWidth);
                layouts[cellInfo.row] = layout;
            }
        }
		// Rows outside the cached range get a fresh layout on every call.
		if (null == layout){
			layout = createLayout(cellInfo.column, cellInfo.row, cellWidth);
		}
		return layout;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	private StaticLayout createLayout(Column<T> column, int rowNo, int cellWidth) {
		CharSequence data = column.getText(rowNo);
		// Text that goes beyond maxLines or cellWidth is cut off with an ellipsis at the end.
		return RectUtils.createStaticLayout(data, 0, data.length(), textPaint, cellWidth, Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics
				.FIRSTSTRONG_LTR, 1.0f, 0f, true, TextUtils.TruncateAt.END, cellWidth, maxLines);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public int measureWidth(Column<T> column, int rowNo, DecorationStyle decorationStyle) {
		LabelStyle labelStyle = decorationStyle.getLabelStyle();
		labelStyle.applyTo(textPaint);
		// Example: a column width of 200 with padding 10 lays the text out in 180.
		int expectedWidth = column.getWidth() - decorationStyle.getPadding() * 2;
		StaticLayout layout = createLayout(column, rowNo, expectedWidth);
		return layout.getHeight();
	}

	@Override
	public void drawItem(Canvas canvas, Rect displayRect, CellInfo2<T> cellInfo, DecorationStyle decorationStyle) {
		if (isRecycled()) {
			return;
		}
		configurePaint(decorationStyle, cellInfo, textPaint);
		if (cellInfo.column.getTextAlign() != null) {
			textPaint.setTextAlign(cellInfo.column.getTextAlign());
		}
		if (this.textColor != 0) {
			textPaint.setColor(this.textColor);
		}

		int padding = decorationStyle.getPadding();
		int width = displayRect.width() - padding * 2;
		if (bitmaps == null) {
			bitmaps = new Bitmap[cellInfo.column.getData().size()];
		}
		// A cached bitmap is reused as it is, so paint changes made above only reach rows rendered
		// after prepareLayout clears the cache.
		Bitmap renderedBitmap = bitmaps[cellInfo.row];
		if (null == renderedBitmap) {
			renderedBitmap = decorationStyle.getBitmapPool().obtain(displayRect.width(), displayRect.height());
			bitmaps[cellInfo.row] = renderedBitmap;

			StaticLayout layout = getLayout(cellInfo, width);
			Canvas tmpCanvas = new Canvas(renderedBitmap);
			tmpCanvas.save();
			// The vertical offset centers the layout. The int division runs before rounding, e.g.
			// a 50 px cell with a 31 px layout gives 19 / 2 = 9.
			tmpCanvas.translate(RectUtils.getTextStartX(padding, displayRect.width() - padding, textPaint), Math.round((displayRect.height() - layout.getHeight()) / 2));
			layout.draw(tmpCanvas);
			tmpCanvas.restore();
		}
		canvas.save();
		// A null source rect draws the whole bitmap scaled into displayRect.
		canvas.drawBitmap(renderedBitmap, null, displayRect, bitmapPaint);
		canvas.restore();
	}

	@Override
	public void prepareLayout(DecorationStyle decorationStyle) {
		super.prepareLayout(decorationStyle);
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				// Cached bitmaps go back to the pool. The array is then dropped, so the next draw
				// sizes it again and renders each row again.
				decorationStyle.getBitmapPool().release(bitmap);
			}
		}
		bitmaps = null;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public int measureHeight(Column<T> column, int rowNo, DecorationStyle decorationStyle) {
		LabelStyle labelStyle = decorationStyle.getLabelStyle();
		labelStyle.applyTo(textPaint);
		// Padding is scaled by zoom here, e.g. maxWidth 300, padding 10 and zoom 1.5 give 300 - 30
		// = 270. The result is the first line's width, capped at maxWidth.
		int cellWidth = maxWidth - Math.round(decorationStyle.getPadding() * 2 * decorationStyle.getZoom());
		StaticLayout layout = createLayout(column, rowNo, cellWidth);
		float width = layout.getLineWidth(0);
		return Math.min((int) width, maxWidth);
	}
}
