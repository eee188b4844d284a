/*
 * Chart marker contract: update content from an entry and its highlight, and draw at a canvas
 * position.
 */
package unnamed;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;

public interface ChartMarker
{
	void drawMarker(Canvas canvas, float posX, float posY);

	void refreshContent(Entry e, ChartHighlight highlight);
}
