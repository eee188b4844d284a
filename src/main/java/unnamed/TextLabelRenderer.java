/*
 * Draws table cell text and reports cell sizes for a column. A Builder holds alignment, max width
 * and height, and the private constructor copies them and creates an anti-aliased TextPaint.
 * drawItem draws the cell text through RectUtils, and returns early when the format is recycled.
 * Both measure methods use the decoration's measure paint after applying its paint setup, and they
 * measure the value's split lines. prepareLayout only sets the dirty flag.
 */
package unnamed;

import com.sankuai.ng.widget.form.data.column.Column;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.text.TextPaint;

public class TextLabelRenderer<T> extends TextDrawFormat<T> {

	protected TextPaint textPaint;
	protected int maxWidth;
	protected int height;
	/**
	 * Set to true by prepareLayout and never cleared or read in this class.
	 */
	protected boolean dirty;

	public static class Builder<T> {

		private Context context;
		@ColorInt
		private int color;
		/**
		 * Text is left-aligned unless setAlign is called.
		 */
		private Paint.Align align = Paint.Align.LEFT;
		private float textSize;
		private int maxWidth;
		private int height;

		Builder(Context context) {
			this.context = context;
		}

		public Builder<T> setAlign(Paint.Align align) {
			this.align = align;
			return this;
		}


		public Builder<T> setMaxWidth(int maxWidth) {
			this.maxWidth = maxWidth;
			return this;
		}


		public Builder<T> setHeight(int height) {
			this.height = height;
			return this;
		}


		/**
		 * 构建TextLabelRenderer实例的方法
		 * 创建并返回一个新的TextLabelRenderer对象
		 *
		 * @return 返回一个新的TextLabelRenderer实例
		 */
		public TextLabelRenderer<T> build() {
			return new TextLabelRenderer<T>(this);
		}
	}

	/**
	 * Public entry point: the Builder constructor is package-private, so code outside the package
	 * gets a builder through this method.
	 */
	public static <T> Builder<T> builder(Context context) {
		return new Builder<T>(context);
	}


	/**
	 * The builder's values are copied once, so changing the builder later does not affect this
	 * renderer.
	 */
	private TextLabelRenderer(Builder<T> builder) {
		this.maxWidth = builder.maxWidth;
		this.height = builder.height;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(builder.align);
		textPaint.setColor(builder.color);
		textPaint.setTextSize(builder.textSize);
	}

	@Override
	public void drawItem(Canvas canvas, Rect area, CellInfo2<T> cellInfo, DecorationStyle decorationDrawer) {
		if (isRecycled()) {
			return;
		}
		String text = cellInfo.text; // 获取单元格的文本内容

		// The text is drawn with both this renderer's textPaint and the decoration's draw paint
		// inside the cell area.
		RectUtils.drawText(canvas, textPaint, area, decorationDrawer.getDrawPaint(), text);
	}

	@Override
	public int measureWidth(Column<T> columnInfo, int i, DecorationStyle decorationSettings) {
		Paint paint = decorationSettings.getMeasurePaint();
		// The shared measure paint is reset from the decoration's setup first, so sizes don't
		// depend on how another format left it.
		decorationSettings.getPaintSetup().apply(paint);
		// The measured width of the split lines is capped at maxWidth.
		return Math.min(RectUtils.measureText(paint, splitLines(columnInfo.getValue(i))), maxWidth);
	}

	@Override
	public int measureHeight(Column<T> columnInfo, int index, DecorationStyle decorationSettings) {
		Paint paint = decorationSettings.getMeasurePaint(); // 获取测量用的画笔
		decorationSettings.getPaintSetup().apply(paint); // 应用画笔设置
		// The result comes from the same computation as measureWidth. Example: with maxWidth 200,
		// text measuring 250 gives 200; if setMaxWidth was never called, maxWidth is 0 and the
		// result is always 0.
		return Math.min(RectUtils.measureText(paint, splitLines(columnInfo.getValue(index))), maxWidth); // 测量结果不超过 maxWidth
	}

	@Override
	public void prepareLayout(DecorationStyle decorationSettings) {
		dirty = true;
	}
}
