/*
 * Read-only style values for a radar chart data set of RadarEntry points: fill, line width,
 * colors, alpha and highlight circle width.
 */
package unnamed;

import com.github.mikephil.charting.data.RadarEntry;

public interface RadarDataSetStyle extends LineRadarDataSetStyle<RadarEntry> {

    float getFillAlpha();

    float getLineWidth();

    int getFillColor();

    int getColor();

    int getAlpha();

    boolean isDrawFilled();

    float getHighlightCircleWidth();
}
