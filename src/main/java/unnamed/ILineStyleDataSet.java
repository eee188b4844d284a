/*
 * Extends DataProvider with line styling: line width, whether dashes and circles are drawn, and
 * the dash effect.
 */
package unnamed;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;

public interface ILineStyleDataSet<T extends Entry>  extends DataProvider<T> {

    boolean isDashedLineEnabled();

    boolean isDrawCirclesEnabled();

    float getLineWidth();

    DashPathEffect getDashPathEffect();
}
