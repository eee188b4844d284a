/*
 * Renders the value axis of a radar chart. computeAxisValues picks a step and fills the axis
 * entries, decimals and start/end values. drawYLabels places each entry's label along the
 * rotation-angle spoke at a radius scaled from its value. drawWeb draws each enabled limit line as
 * a closed polygon, reusing the single webPath.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.charts.RadarChart;

import java.util.List;

public class RadarWebRenderer extends c6g {
   private RadarChart chart;
   private Path webPath = new Path();

   public RadarWebRenderer(nyf viewPortHandler, ValueTransformer ValueTransformer, RadarChart chart) {
      super(viewPortHandler, ValueTransformer, null);
      this.chart = chart;
   }

   @Override
   protected void computeAxisValues(float min, float max) {
      int labelCount = axis.getLabelCount();
      double range = Math.abs(max - min);
      // No labels, an empty range, or an infinite range clears the entries and sets entryCount to
      // 0.
      if (labelCount != 0 && !(range <= 0.0D) && !Double.isInfinite(range)) {
         double interval = ChartUtils.roundToNextSignificant(range / labelCount);
         if (axis.isForceLabels() && interval < axis.getGranularity()) {
            interval = axis.getGranularity();
         }

         double intervalMagnitude = ChartUtils.roundToNextSignificant(Math.pow(10.0D, (int)Math.log10(interval)));
         // With a magnitude of 10, an interval of 70 gives a ratio of 7, which is above 5, so it
         // becomes 100.
         if ((int)(interval / intervalMagnitude) > 5) {
            double range10 = Math.floor(intervalMagnitude * 10.0D);
            interval = range10 != 0.0D ? Math.floor(intervalMagnitude * 10.0D) : interval;
         }

         boolean centeringEnabled = axis.isZeroLineEnabled();
         // When the zero-line flag is set, the step count starts at 1 instead of 0.
         int labelCount2 = centeringEnabled ? 1 : 0;
         if (axis.isInverted()) {
            // The inverted branch ignores the computed interval and spaces labels evenly from min.
            // For example, min 0, max 100 and 5 labels give a step of 25, producing 0, 25, 50, 75,
            // 100.
            float first = (float)range / (float)(labelCount - 1);
            axis.entryCount = labelCount;
            // The arrays are only grown, never shrunk; entryCount marks how many slots are in use.
            if (axis.entries.length < labelCount) {
               axis.entries = new float[labelCount];
            }

            for(int i = 0; i < labelCount; ++i) {
               axis.entries[i] = min;

               min += first;
            }
         } else {
            double v = 0.0D;
            if (interval != 0.0D) {
               v = Math.ceil(min / interval) * interval;
            }

            if (centeringEnabled) {
               v -= interval;
            }

            double last = 0.0D;
            if (interval != 0.0D) {
               // nextUp keeps floating-point drift in the loop below from dropping the last
               // multiple of interval.
               last = ChartUtils.nextUp(Math.floor(max / interval) * interval);
            }

            if (interval != 0.0D) {
               for(double current = v; current <= last; current += interval) {
                  ++labelCount2;
               }
            }

            // With min 0, max 100, interval 20 and no zero line, the loop counts 6 steps (0 to
            // 100), so 7 entries are written: 0, 20, ..., 120.
            labelCount = labelCount2 + 1;
            this.axis.entryCount = labelCount;
            if (this.axis.entries.length < labelCount) {
               axis.entries = new float[labelCount];
            }

            for(int i = 0; i < labelCount; ++i) {
               // turns -0.0 into 0.0
               if (v == 0.0D) {
                  v = 0.0D;
               }

               axis.entries[i] = (float)v;
               v += interval;
            }
         }

         if (interval < 1.0D) {
            // An interval of 0.05 gives -log10 of about 1.30, rounded up to 2 decimals.
            axis.decimals = (int)Math.ceil(-Math.log10(interval));
         } else {
            axis.decimals = 0;
         }

         if (centeringEnabled) {
            if (axis.centeredEntries.length < labelCount) {
               axis.centeredEntries = new float[labelCount];
            }

            // Each centered entry is shifted by half the gap between the first two entries.
            float offset = (axis.entries[1] - axis.entries[0]) / 2.0F;

            for(int i = 0; i < labelCount; ++i) {
               axis.centeredEntries[i] = axis.entries[i] + offset;
            }
         }

         // The axis start and end come from the first and last generated entries, not from the min
         // and max passed in.
         axis.customStartValue = axis.entries[0];
         axis.customEndValue = axis.entries[labelCount - 1];
         axis.range = Math.abs(axis.customEndValue - axis.customStartValue);
      } else {
         axis.entries = new float[0];
         axis.centeredEntries = new float[0];
         axis.entryCount = 0;
      }
   }

   @Override
   public void drawYLabels(Canvas c) {
      if (yAxis.isEnabled() && yAxis.isDrawLabelsEnabled()) {
         this.labelPaint.setTypeface(yAxis.getTypeface());
         this.labelPaint.setTextSize(yAxis.getTextSize());
         this.labelPaint.setColor(yAxis.getTextColor());
         PointF2 center = chart.getCenterOffsets();
         PointF2 offset = PointF2.obtain(0.0F, 0.0F);
         float factor = this.chart.getFactor();
         // The flags drop the first entry and/or the last entry from the label loop.
         int from = this.yAxis.isDrawBottomLabelEnabled() ? 0 : 1;
         int to = this.yAxis.isDrawTopLabelEnabled() ? this.yAxis.entryCount : this.yAxis.entryCount - 1;
         float xOffset = yAxis.getXOffset();

         for(int j = from; j < to; ++j) {
            ChartAxis axis = this.yAxis;
            // The radius is the entry's distance above customStartValue times the chart factor.
            float r = (axis.entries[j] - axis.customStartValue) * factor;
            ChartUtils.getPosition(center, r, this.chart.getRotationAngle(), offset);
            String label = this.yAxis.getFormattedLabel(j);
            c.drawText(label, offset.x + xOffset, offset.y, this.labelPaint);
         }

         // Both points are returned to the pool after use, including the one from
         // getCenterOffsets.
         PointF2.recycle(center);
         PointF2.recycle(offset);
      }

   }

   @Override
   public void drawWeb(Canvas c) {
      List<ax6> limitLines = yAxis.getLimitLines();
      // Returning here, before any pooled point is obtained, leaves nothing to recycle.
      if (limitLines == null) {
         return;
      }

      float sliceangle = chart.getSliceAngle();
      float factor = this.chart.getFactor();
      PointF2 center = chart.getCenterOffsets();
      PointF2 pOut = PointF2.obtain(0.0F, 0.0F);

      for(int i = 0; i < limitLines.size(); ++i) {
         ax6 l = limitLines.get(i);
         if (l.isEnabled()) {
            this.linePaint.setColor(l.getLineColor());
            this.linePaint.setPathEffect(l.getDashPathEffect());
            this.linePaint.setStrokeWidth(l.getLineWidth());
            // The radius is measured from the chart's Y minimum, not from the axis
            // customStartValue used for labels.
            float r = (l.getLimit() - this.chart.getYChartMin()) * factor;
            Path limitPath = this.webPath;
            limitPath.reset();

            // Places one vertex per loop step, at angle j times sliceangle plus the rotation.
            for(int j = 0; j < chart.getData().k().M0(); ++j) {
               ChartUtils.getPosition(center, r, j * sliceangle + this.chart.getRotationAngle(), pOut);
               if (j == 0) {
                  limitPath.moveTo(pOut.x, pOut.y);
               } else {
                  limitPath.lineTo(pOut.x, pOut.y);
               }
            }

            // close joins the last vertex back to the first. The shared path is reset above for
            // each limit line.
            limitPath.close();
            c.drawPath(limitPath, this.linePaint);
         }
      }

      PointF2.recycle(center);
      PointF2.recycle(pOut);
   }
}
