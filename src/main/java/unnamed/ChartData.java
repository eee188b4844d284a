/*
 * Holds a list of chart data sets and caches their overall and per-axis extremes. calcMinMax
 * rebuilds the X and Y bounds by folding each set through calcMinMaxDataSet. It then rebuilds the
 * left- and right-axis Y bounds from only the sets whose getMode() matches that side. Every bound
 * starts at a sentinel: the negative of Float.MAX_VALUE for maxima and Float.MAX_VALUE for minima,
 * so a bound still at its sentinel means no set fed it. Within this class the bounds are
 * recomputed only by applyOffsets and refresh, so one of them must run after the sets change and
 * before the getters are read.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ChartData<T extends ChartDataSet<? extends Entry>> {
   /**
    * -3.4028235E38F equals -Float.MAX_VALUE, so any real value compares greater and the first set
    * seen replaces it.
    */
   protected float maxX = -3.4028235E38F;
   protected float minX = Float.MAX_VALUE;
   protected float maxY = -3.4028235E38F;
   protected float minY = Float.MAX_VALUE;
   protected float leftMaxY = -3.4028235E38F;
   protected float leftMinY = Float.MAX_VALUE;
   protected float rightMaxY = -3.4028235E38F;
   protected float rightMinY = Float.MAX_VALUE;
   /**
    * The constructor builds this empty. Several readers tolerate null, but getEntryCount,
    * applyOffsets and getEntryForHighlight iterate or index it directly and so require it to be
    * non-null.
    */
   protected List<T> dataSets;

   public ChartData() {
      this.dataSets = new ArrayList<>();
   }

   protected void calcMinMax() {
      // With a null list nothing is reset and the previous bounds stay.
      if (this.dataSets != null) {
         this.maxX = -3.4028235E38F;
         this.minX = Float.MAX_VALUE;
         this.maxY = -3.4028235E38F;
         this.minY = Float.MAX_VALUE;
         Iterator<T> iterator = this.dataSets.iterator();

         while(iterator.hasNext()) {
            T dataSet = iterator.next();
            this.calcMinMaxDataSet(dataSet);
         }

         // The axis bounds are reset after the loop, so what calcMinMaxDataSet wrote into them is
         // replaced by the two passes below.
         this.leftMaxY = -3.4028235E38F;
         this.leftMinY = Float.MAX_VALUE;
         this.rightMaxY = -3.4028235E38F;
         this.rightMinY = Float.MAX_VALUE;
         T dataSetLeft = this.getLeftDataSet(this.dataSets);
         if (dataSetLeft != null) {
            // Seeds the left bounds from the first LEFT set, then the scan widens them: the max
            // comes from getAlpha() and the min from getYMax(). Example: LEFT sets with (getAlpha,
            // getYMax) of (8, 2) and (5, -1) give leftMaxY 8 and leftMinY -1.
            this.leftMaxY = dataSetLeft.getAlpha();
            this.leftMinY = dataSetLeft.getYMax();
            iterator = this.dataSets.iterator();

            while(iterator.hasNext()) {
               T dataSet = iterator.next();
               if (dataSet.getMode() == ChartYAxis.AxisDependency.LEFT) {
                  if (dataSet.getYMax() < this.leftMinY) {
                     this.leftMinY = dataSet.getYMax();
                  }

                  if (dataSet.getAlpha() > this.leftMaxY) {
                     this.leftMaxY = dataSet.getAlpha();
                  }
               }
            }
         }

         // Same pass for sets with RIGHT dependency; if there is none, the right bounds stay at
         // their sentinels.
         T dataSetRight = this.getRightDataSet(this.dataSets);
         if (dataSetRight != null) {
            this.rightMaxY = dataSetRight.getAlpha();
            this.rightMinY = dataSetRight.getYMax();
            iterator = this.dataSets.iterator();

            while(iterator.hasNext()) {
               T dataSet = iterator.next();
               if (dataSet.getMode() == ChartYAxis.AxisDependency.RIGHT) {
                  if (dataSet.getYMax() < this.rightMinY) {
                     this.rightMinY = dataSet.getYMax();
                  }

                  if (dataSet.getAlpha() > this.rightMaxY) {
                     this.rightMaxY = dataSet.getAlpha();
                  }
               }
            }
         }

      }
   }

   /**
    * Widens the running bounds with one set: maxX takes the largest getAlpha(), minX the smallest
    * getYMax(), maxY the largest getYMin() and minY the smallest getValueTextSize().
    */
   protected void calcMinMaxDataSet(T d) {
      if (this.maxX < d.getAlpha()) {
         this.maxX = d.getAlpha();
      }

      if (this.minX > d.getYMax()) {
         this.minX = d.getYMax();
      }

      if (this.maxY < d.getYMin()) {
         this.maxY = d.getYMin();
      }

      if (this.minY > d.getValueTextSize()) {
         this.minY = d.getValueTextSize();
      }

      // Any mode other than LEFT, including null, counts toward the right-axis bounds here.
      if (d.getMode() == ChartYAxis.AxisDependency.LEFT) {
         if (this.leftMaxY < d.getAlpha()) {
            this.leftMaxY = d.getAlpha();
         }

         if (this.leftMinY > d.getYMax()) {
            this.leftMinY = d.getYMax();
         }
      } else {
         if (this.rightMaxY < d.getAlpha()) {
            this.rightMaxY = d.getAlpha();
         }

         if (this.rightMinY > d.getYMax()) {
            this.rightMinY = d.getYMax();
         }
      }

   }

   /**
    * Each set recomputes its own Y range from the two offsets first, because calcMinMax then reads
    * the values those sets hold.
    */
   public void applyOffsets(float offsetY, float offsetYBottom) {
      Iterator<T> iterator = this.dataSets.iterator();

      while(iterator.hasNext()) {
         T set = iterator.next();
         set.calcMinMaxY(offsetY, offsetYBottom);
      }

      this.calcMinMax();
   }

   public T getDataSetByIndex(int index) {
      // A negative or out-of-range index, or a null list, yields null instead of throwing.
      return this.dataSets != null && index >= 0 && index < this.dataSets.size() ? this.dataSets.get(index) : null;
   }

   public int getDataSetCount() {
      return this.dataSets == null ? 0 : this.dataSets.size();
   }

   public int getEntryCount() {
      int count = 0;

      T set;
      // Sums every set's entry count; an empty list gives 0.
      for(Iterator<T> iterator = this.dataSets.iterator(); iterator.hasNext(); count += set.getEntryCount()) {
         set = iterator.next();
      }

      return count;
   }

   public Entry getEntryForHighlight(ChartHighlight highlight) {
      // An index at or past the end yields null; otherwise the set at that index looks up the
      // entry for the highlight's x and y.
      return highlight.getDataSetIndex() >= this.dataSets.size() ? null : this.dataSets.get(highlight.getDataSetIndex()).getEntryForXY(highlight.getX(), highlight.getY());
   }

   protected T getLeftDataSet(List<T> pDataSets) {
      // Returns the first set in list order whose mode is LEFT, or null if there is none.
      Iterator<T> iterator = pDataSets.iterator();

      T set;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         set = iterator.next();
      } while(set.getMode() != ChartYAxis.AxisDependency.LEFT);

      return set;
   }

   public T getRightDataSet(List<T> pDataSets) {
      Iterator<T> iterator = pDataSets.iterator();

      T set;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         set = iterator.next();
      } while(set.getMode() != ChartYAxis.AxisDependency.RIGHT);

      return set;
   }

   public T getMostEntriesDataSet() {
      T max = null;
      if (this.dataSets != null && !this.dataSets.isEmpty()) {
         max = this.dataSets.get(0);
         Iterator<T> iterator = this.dataSets.iterator();

         while(iterator.hasNext()) {
            T set = iterator.next();
            // The strict comparison keeps the earliest set on ties; a null or empty list returns
            // null.
            if (set.getEntryCount() > max.getEntryCount()) {
               max = set;
            }
         }

      }
      return max;
   }

   public float getYMaxForAxis(ChartYAxis.AxisDependency axis) {
      if (axis == ChartYAxis.AxisDependency.LEFT) {
         // An axis with no sets of its own borrows the other side's bound, and if neither side has
         // sets the sentinel is returned. Example: if there are only RIGHT sets and their largest
         // getAlpha() is 10, the LEFT query returns 10.
         return this.leftMaxY == -3.4028235E38F ? this.rightMaxY : this.leftMaxY;
      } else {
         return this.rightMaxY == -3.4028235E38F ? this.leftMaxY : this.rightMaxY;
      }
   }

   public float getYMinForAxis(ChartYAxis.AxisDependency axis) {
      if (axis == ChartYAxis.AxisDependency.LEFT) {
         return this.leftMinY == Float.MAX_VALUE ? this.rightMinY : this.leftMinY;
      } else {
         return this.rightMinY == Float.MAX_VALUE ? this.leftMinY : this.rightMinY;
      }
   }

   public List<T> getDataSets() {
      return this.dataSets;
   }

   public float getYMax() {
      return this.maxY;
   }

   public float getYMin() {
      return this.minY;
   }

   public float getXMax() {
      return this.maxX;
   }

   public float getXMin() {
      return this.minX;
   }

   public void refresh() {
      // Recomputes the cached bounds from the sets' current values, without asking the sets to
      // recompute as applyOffsets does.
      this.calcMinMax();
   }
}
