package unnamed;

import com.github.mikephil.charting.data.BubbleEntry;

/**
 * Interface for a bubble data set.
 */
public interface IBubbleDataSet extends DataProvider<BubbleEntry> {

    float getMaxSize();

    /**
     * The highlight flag and the highlight alpha are declared together, and implementations supply
     * both.
     */
    boolean isHighlightEnabled();

    float getHighlightAlpha();
}
