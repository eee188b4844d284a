/*
 * Style settings for candlestick chart entries: colours for rising, falling and neutral candles,
 * shadow colour and width, paint styles, and the space between bars.
 */
package unnamed;

import android.graphics.Paint;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * K线样式配置
 */
public interface CandleDataSetConfig extends ILineStyleDataSet<CandleEntry> {

    public boolean isShadowColorSameAsCandle();

    public int getNeutralColor();

    public int getShadowColor();

    public boolean isShowCandleBar();

    public int getIncreasingColor();

    public int getDecreasingColor();

    public float getShadowWidth();

    public Paint.Style getIncreasingPaintStyle();

    public float getBarSpace();

    public Paint.Style getDecreasingPaintStyle();
}
