/*
 * Chart data set contract that adds line width, a fill flag and drawable, a color and a circle
 * color count to ILineStyleDataSet.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

public interface IStyledDataSet<T extends Entry> extends ILineStyleDataSet<T> {

    float getLineWidth();

    boolean isDrawFilled();

    int getColor();

    Drawable getFillDrawable();

    int getCircleColorCount();
}
