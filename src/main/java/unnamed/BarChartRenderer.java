/*
 * Draws horizontal bars, their shadows, highlight rectangles and value labels for each bar data
 * set. initBuffers sizes one buffer per data set. drawDataSet fills that data set's buffer through
 * setPhases, setDataSetIndex, setInverted, setBarWidth and feed, converts it to pixels and paints
 * the rectangles. drawValues then reads those same pixel rectangles, four floats per bar (left,
 * top, right, bottom), to place labels and icons at the horizontal end of each bar. The entry's x
 * value maps to the vertical extent of a bar and its y value to the horizontal extent.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChartRenderer extends BaseBarRenderer {

	/**
	 * Reused for every shadow rectangle in drawDataSet, so each bar needs no new allocation; its
	 * left and right are overwritten before each draw.
	 */
	private RectF valueBounds = new RectF();

	public BarChartRenderer(BarDataProvider chart, ChartAnimator animator,
							ViewPortHandler viewPortHandler) {
		super(chart, animator, viewPortHandler);

		// The label offsets below assume the text starts at the given x, so a label placed to the
		// left of an anchor must subtract its own measured width.
		valuePaint.setTextAlign(Paint.Align.LEFT);
	}

	@Override
	public void drawValues(Canvas c) {

		// if values are drawn
		if (shouldDraw(dataProvider)) {

			List<BarDataSet> dataSets = dataProvider.getBarData().getDataSets();

			// Gap between a bar end and its label: 5 dp converted to pixels once per call and
			// shared by all data sets.
			final float valueOffsetPlus = ChartUtils.convertDpToPixel(5f);
			float posOffset = 0f;
			float negOffset = 0f;
			boolean drawValueAboveBar = dataProvider.isDrawValueAboveBarEnabled();

			// Index i selects both the data set and its buffer in barBuffers, and it is passed to
			// the formatter as the data set index.
			for (int i = 0; i < dataProvider.getBarData().getDataSetCount(); i++) {

				BarDataSet dataSet = dataSets.get(i);

				if (!shouldDrawValues(dataSet))
					continue;

				boolean isInverted = dataProvider.isInverted(dataSet.getAxisDependency());

				applyValueTextStyle(dataSet);

				// calculate the correct offset depending on the draw position of
				// the value
				float valueTextHeight = ChartUtils.calcTextHeight(valuePaint, "10") / 2f;
				EntryValueFormatter formatter = dataSet.getValueFormatter();

				// This buffer holds pixel coordinates only after drawDataSet has fed and
				// transformed it for the same index, so labels follow the bars as last drawn.
				FloatBuffer2 buffer = barBuffers[i];
				float phaseY = animator.getScaleY();

				// The pooled point is a copy of the data set's icon offset, converted from dp to
				// pixels, and goes back to the pool at the end of this data set's pass. The
				// earlier continue runs before it is taken, so a skipped data set takes nothing
				// from the pool.
				PointF2 iconsOffset = PointF2.getInstance(dataSet.getIconsOffset());
				iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
				iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

				if (!dataSet.isStacked()) {

					// The limit scales the float count by the horizontal animation phase; with 10
					// bars (40 floats) and phaseX 0.5, j stops below 20, so only the first 5 bars
					// get labels.
					for (int j = 0; j < buffer.buffer.length * animator.getScaleX(); j += 4) {

						// Vertical centre of the bar, from its top and bottom slots.
						float y = (buffer.buffer[j + 1] + buffer.buffer[j + 3]) / 2f;

						// The first bar whose top fails the top-bound check ends the pass for this
						// data set, and the bars after it are not examined.
						if (!viewPortHandler.isInBoundsTop(buffer.buffer[j + 1]))
							break;

						if (!viewPortHandler.isInBoundsX(buffer.buffer[j])
								|| !viewPortHandler.isInBoundsBottom(buffer.buffer[j + 1]))
							continue;

						BarEntry entry = dataSet.getEntryForIndex(j / 4);
						float val = entry.getY();
						String formattedValue = formatter.format(val, entry, i, viewPortHandler);

						float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);
						// Outside mode puts the label offsetPlus right of the bar's right slot and
						// inside mode pulls it back by its own width plus offsetPlus. For negative
						// values the bar width is then subtracted so the anchor becomes the left
						// slot. With left 200, right 300, text width 40 and offsetPlus 10, outside
						// mode gives negOffset -50 - 100 = -150, so the text spans 150 to 190,
						// ending 10 px before 200.
						posOffset = (drawValueAboveBar ? valueOffsetPlus
								: -(valueTextWidth + valueOffsetPlus));
						negOffset = (drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus)
								: valueOffsetPlus);
						// negative values are placed relative to the left edge of the bar
						negOffset -= buffer.buffer[j + 2] - buffer.buffer[j];

						// Mirrors each offset for an inverted axis; posOffset 10 with text width
						// 40 becomes -50, so the text ends 10 px left of the anchor instead of
						// starting 10 px right of it.
						if (isInverted) {
							posOffset = -posOffset - valueTextWidth;
							negOffset = -negOffset - valueTextWidth;
						}

						// 绘制
						if (dataSet.isDrawValuesEnabled()) {

							// The anchor is the bar's right slot plus the offset chosen by the
							// sign of the value, and half the text height is added to the centre
							// so the baseline sits near the middle.
							drawValue(c, formattedValue, buffer.buffer[j + 2]
											+ (val >= 0 ? posOffset : negOffset),
									y + valueTextHeight,
									dataSet.getValueTextColor(j / 4));
						}

						// The icon uses the same horizontal anchor as the label, plus the icon
						// offset, and is centred on the bar's vertical middle without the
						// text-height shift.
						if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
							Drawable icon = entry.getIcon();

							ChartUtils.drawImage(
									c,
									icon,
									(int) (buffer.buffer[j + 2] + (val >= 0 ? posOffset
											: negOffset) + iconsOffset.x),
									(int) (y + iconsOffset.y),
									icon.getIntrinsicWidth(),
									icon.getIntrinsicHeight());
						}
					}

					// 有分段数据，且可以绘制堆积数据
				} else {

					Transformer trans = dataProvider
							.getTransformer(dataSet.getAxisDependency());

					// Walks the pixel buffer apart from the entry index l, because a stacked entry
					// occupies one four-float rectangle per stack value.
					int bufferIndex = 0;

					// Entry count is scaled by phaseX, as in the plain branch.
					for (int l = 0; l < dataSet.getEntryCount() * animator.getScaleX(); l++) {

						BarEntry entry = dataSet.getEntryForIndex(l);
						int color = dataSet.getValueTextColor(l);
						float[] vals = entry.getYVals();

						if (vals != null) {
							// Pairs of (value, unused) floats; only the even slots are written,
							// and the odd slots stay 0 before the transform.
							float[] transformed = new float[vals.length * 2];

							float posY = 0f;
							// Negative segments start at minus the entry's negative sum and move
							// toward zero. For vals {3, -2, 4, -1} and a negative sum of 3, the
							// positions are 3, -3, 7, -1: positive values report their running
							// top, negative ones their starting edge.
							float negY = -entry.getNegativeSum();

							for (int k = 0, idx = 0; k < transformed.length; k += 2, idx++) {

								float value = vals[idx];
								float y;

								// A zero value is placed on the axis at 0 while either running sum
								// is still 0, and it does not change either sum.
								if (value == 0.0f
										&& (posY == 0.0f || negY == 0.0f)) {
									// Take care of the situation of a 0.0 value, which overlaps a non-zero bar
									y = value;
								} else if (value >= 0.0f) {
									posY += value;
									y = posY;
								} else {
									y = negY;
									negY -= value;
								}

								// Scaling by phaseY animates the segment ends outward from the
								// axis.
								transformed[k] = y * phaseY;
							}

							// Converts the stacked positions in place with the transformer of the
							// data set's axis, so transformed[k] becomes a horizontal pixel.
							trans.pointValuesToPixel(transformed);

							for (int k = 0; k < transformed.length; k += 2) {

								float val = vals[k / 2];
								String formattedValue = formatter.format(val, entry, i, viewPortHandler);
								float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);
								posOffset = (drawValueAboveBar ? valueOffsetPlus
										: -(valueTextWidth + valueOffsetPlus));
								negOffset = (drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus) : valueOffsetPlus);

								if (isInverted) {
									posOffset = -posOffset - valueTextWidth;
									negOffset = -negOffset - valueTextWidth;
								}

								// A zero is labelled on the negative side only when no negative
								// room remains (negY is 0) and some positive value came first; any
								// value below 0 is negative.
								boolean isNegative = (val == 0.0f && negY == 0.0f && posY > 0.0f) || val < 0.0f;

								float x = transformed[k] + (isNegative ? negOffset : posOffset);
								// Every segment label of the entry uses the vertical centre of the
								// entry's first rectangle, because bufferIndex does not move
								// inside this loop.
								float y = (buffer.buffer[bufferIndex + 1] + buffer.buffer[bufferIndex + 3]) / 2f;

								// The top check ends the entry loop with break, while the x and
								// bottom checks below skip only this segment.
								if (!viewPortHandler.isInBoundsTop(y))
									break;

								if (!viewPortHandler.isInBoundsX(x))
									continue;

								if (!viewPortHandler.isInBoundsBottom(y))
									continue;

								if (dataSet.isDrawValuesEnabled()) {

									drawValue(c, formattedValue, x, y + valueTextHeight, color);
								}

								if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
									Drawable icon = entry.getIcon();

									ChartUtils.drawImage(
											c,
											icon,
											(int) (x + iconsOffset.x),
											(int) (y + iconsOffset.y),
											icon.getIntrinsicWidth(),
											icon.getIntrinsicHeight());
								}
							}

						} else {
							// An entry without stack values uses one rectangle and is labelled as
							// in the plain branch, using its own y value.
							if (!viewPortHandler.isInBoundsTop(buffer.buffer[bufferIndex + 1]))
								break;

							if (!viewPortHandler.isInBoundsX(buffer.buffer[bufferIndex])) {
								// The advance at the end of the loop is skipped by continue, so
								// the index must move past this rectangle here.
								bufferIndex += 4;
								continue;
							}

							if (!viewPortHandler.isInBoundsBottom(buffer.buffer[bufferIndex + 1])) {
								bufferIndex += 4;
								continue;
							}

							String formattedValue = formatter.format(entry.getY(), entry, i, viewPortHandler);
							float valueTextWidth = ChartUtils.calcTextWidth(valuePaint, formattedValue);
							posOffset = (drawValueAboveBar ? valueOffsetPlus
									: -(valueTextWidth + valueOffsetPlus));
							negOffset = (drawValueAboveBar ? -(valueTextWidth + valueOffsetPlus)
									: valueOffsetPlus);
							if (isInverted) {
								posOffset = -posOffset - valueTextWidth;
								negOffset = -negOffset - valueTextWidth;
							}

							if (dataSet.isDrawValuesEnabled()) {
								drawValue(
										c,
										formattedValue,
										buffer.buffer[bufferIndex + 2]
												+ (entry.getY() >= 0 ? posOffset : negOffset),
										buffer.buffer[bufferIndex + 1] + valueTextHeight,
										color);
							}

							if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
								Drawable icon = entry.getIcon();

								ChartUtils.drawImage(
										c,
										icon,
										(int) (buffer.buffer[bufferIndex + 2]
												+ (entry.getY() >= 0 ? posOffset : negOffset) + iconsOffset.x),
										(int) (buffer.buffer[bufferIndex + 1] + iconsOffset.y),
										icon.getIntrinsicWidth(),
										icon.getIntrinsicHeight());
							}
						}

						// Advances past the rectangles this entry used, four floats per stack
						// value or four for a plain entry.
						if (vals == null) {
							bufferIndex += 4;
						} else {
							bufferIndex += 4 * vals.length;
						}
					}
				}

				// Returns the point taken at the start of this data set's pass.
				PointF2.recycleInstance(iconsOffset);
			}
		}
	}

	@Override
	public void initBuffers() {

		BarData barData = dataProvider.getBarData();
		// One buffer per data set, sized entryCount × 4 × stackSize for stacked sets; 10 entries
		// with stack size 3 need 120 floats.
		barBuffers = new HorizontalBarBuffer[barData.getDataSetCount()];

		for (int i = 0; i < barBuffers.length; i++) {
			BarDataSet set = (BarDataSet) barData.getDataSetByIndex(i);
			barBuffers[i] = new HorizontalBarBuffer(
					set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1),
					barData.getDataSetCount(), set.isStacked());
		}
	}

	@Override
	protected boolean shouldDraw(HighlightProvider chart) {

		// Labels are drawn only while the total entry count stays below the visible limit scaled
		// by the vertical zoom; with a limit of 100 and scaleY 1.5, at most 149 entries get
		// labels.
		return chart.getData().getEntryCount() < chart.getMaxVisibleCount()
				* viewPortHandler.getScaleY();
	}

	@Override
	protected void drawDataSet(Canvas c, BarDataSet dataSet, int index) {

		Transformer trns = dataProvider.getTransformer(dataSet.getAxisDependency());

		borderPaint.setColor(dataSet.getBarBorderColor());
		borderPaint.setStrokeWidth(ChartUtils.convertDpToPixel(dataSet.getBarBorderWidth()));
		// A border is drawn only for a positive width. The paint is set up first either way.
		boolean drawBorder = dataSet.getBarBorderWidth() > 0f;
		float phaseX = animator.getScaleX();
		float phaseY = animator.getScaleY();

		// draw the bar shadow before the values
		if (dataProvider.isDrawBarShadowEnabled()) {
			shadowPaint.setColor(dataSet.getBarShadowColor());
			float space = dataProvider.getBarData().getBarWidth() / 2f;
			// Rounds up so a partly animated phase still shows the next shadow, capped at the
			// entry count; 10 entries at phaseX 0.35 give ceil(3.5) = 4.
			int count = Math.min((int) Math.ceil((float) (dataSet.getEntryCount()) * phaseX), dataSet.getEntryCount());

			for (int i = 0; i < count; i++) {
				float x = dataSet.getEntryForIndex(i).getX();

				// A shadow spans the bar's slot on the vertical axis, x ± half the bar width, and
				// is converted to pixels before the bounds checks.
				valueBounds.top = x - space;
				valueBounds.bottom = x + space;
				trns.rectValueToPixel(valueBounds);

				// Shadows above the view are skipped, and the first one below the view ends the
				// loop.
				if (!viewPortHandler.isInBoundsTop(valueBounds.bottom))
					continue;
				else if (!viewPortHandler.isInBoundsBottom(valueBounds.top))
					break;
				else {
					// Horizontally a shadow covers the whole content area, not only the bar
					// length.
					valueBounds.left = viewPortHandler.getContentLeft();
					valueBounds.right = viewPortHandler.getContentRight();
					c.drawRect(valueBounds, shadowPaint);
				}
			}
		}

		BarBuffer buffer = barBuffers[index];
		// Phases, index, inversion and width must be set before feed, which computes the
		// rectangles from them. The transform below then converts the same array in place.
		buffer.setPhases(phaseX, phaseY);
		buffer.setDataSetIndex(index);
		buffer.setInverted(dataProvider.isInverted(dataSet.getAxisDependency()));
		buffer.setBarWidth(dataProvider.getBarData().getBarWidth());
		buffer.feed(dataSet);

		trns.pointValuesToPixel(buffer.buffer);

		boolean hasFills = dataSet.getFills() != null && !dataSet.getFills().isEmpty();
		// With a single colour the paint is set once, and otherwise for every bar from its colour
		// index.
		boolean singleColor = dataSet.getColors().size() == 1;
		boolean isInverted = dataProvider.isInverted(dataSet.getAxisDependency());

		if (singleColor) {
			renderPaint.setColor(dataSet.getColor());
		}

		// The loop continues while the current bar's bottom passes the top-bound check. Bars whose
		// top fails the bottom-bound check are skipped.
		for (int pIndex = 0, index2 = 0; pIndex < buffer.size() && viewPortHandler.isInBoundsTop(buffer.buffer[pIndex + 3]); pIndex += 4, index2++) {
			if (!viewPortHandler.isInBoundsBottom(buffer.buffer[pIndex + 1])) {
				continue;
			}

			if (!singleColor) {
				renderPaint.setColor(dataSet.getColorAt(pIndex / 4));
			}

			if (hasFills) {
				dataSet.getFill(index2);
				float left = buffer.buffer[pIndex];
				float top = buffer.buffer[pIndex + 1];
				float right = buffer.buffer[pIndex + 2];
				float bottom = buffer.buffer[pIndex + 3];

				BarFill.Direction barType = (isInverted ? BarFill.Direction.LEFT : BarFill.Direction.RIGHT);
				// drawing filled bars is not supported here and always fails
				throw null;
			}

			c.drawRect(buffer.buffer[pIndex], buffer.buffer[pIndex + 1],
					buffer.buffer[pIndex + 2],
					buffer.buffer[pIndex + 3], renderPaint);

			// The border is drawn after the fill with the same rectangle, so it lies on top of it.
			if (drawBorder) {
				c.drawRect(buffer.buffer[pIndex],
						buffer.buffer[pIndex + 1],
						buffer.buffer[pIndex + 2],
						buffer.buffer[pIndex + 3], borderPaint);
			}
		}
	}

	/**
	 * Sets the drawing position of the highlighting rectangle.
	 */
	@Override
	protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {

		// The entry's x gives the vertical span, x ± half the bar width, and the y range, scaled
		// by the animation phase, gives the horizontal span before the transform.
		float top = x - barWidthHalf;
		float bottom = x + barWidthHalf;
		float left = y1 * animator.getScaleY();
		float right = y2 * animator.getScaleY();

		barRect.set(left, top, right, bottom);

		trans.rectValueToPixel(barRect);
	}

	/**
	 * Draws the value of the given entry to the canvas.
	 */
	protected void drawValue(Canvas c, String valueText, float x, float y, int color) {
		// The colour is set on each call because it can differ per entry.
		valuePaint.setColor(color);
		c.drawText(valueText, x, y, valuePaint);
	}

	@Override
	protected void prepareValuePosition(HighlightPoint pos, RectF rect) {
		// The highlight point is at the rectangle's vertical centre and right edge.
		pos.setDrawPosition(rect.centerY(), rect.right);
	}
}
