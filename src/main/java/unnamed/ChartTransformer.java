package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

/**
 * Transformer class for the chart that controls all transformations and translations of the
 * complete chart.
 */
public class ChartTransformer {

    /**
     * matrix to map the values to the screen pixels
     */
    protected Matrix valueMatrix = new Matrix();

    /**
     * matrix for handling the different offsets of the chart
     */
    protected Matrix offsetMatrix = new Matrix();

    /**
     * Temporarily cache place for line data
     */
    protected float[] lineBuffer = new float[1];

    /**
     * Temporarily cache place for bar data
     */
    protected float[] barBuffer = new float[1];

    /**
     * Temporarily cache place for scatter data
     */
    protected float[] scatterBuffer = new float[1];

    /**
     * Temporarily cache place for candle data
     */
    protected float[] candleBuffer = new float[1];

    /**
     * matrix used for the pixel-to-value transformation
     */
    protected Matrix pixelInvertMatrix  = new Matrix();

    /** the viewport that keeps track of the screen dimensions of the chart */
    protected ChartViewPort viewPortHandler;

    public ChartTransformer(ChartViewPort viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /**
     * Returns a shared buffer of x,y pairs for entries min..max inclusive. It is reallocated only
     * when the size changes, and the next call overwrites it. Example: min 2, max 5 gives 8
     * floats.
     */
    public float[] generateBarBuffer(BarEntrySet dataSet, float phaseY, int min, int max) {

        final int size = (max - min + 1) * 2;
        if (barBuffer.length != size) {
            barBuffer = new float[size];
        }
        final float[] buffer = barBuffer;

        for (int i = 0; i < size; i += 2) {
            final Entry entry = dataSet.getEntryForIndex(i / 2 + min);

            // A missing entry becomes (0,0) before mapping, so the pair count stays fixed.
            if (entry != null) {
                buffer[i] = entry.getX();
                buffer[i + 1] = entry.getY() * phaseY;
            } else {
                buffer[i] = 0;
                buffer[i + 1] = 0;
            }
        }

        // One combined matrix maps the whole buffer in a single pass, in the same order as
        // valueToPixel.
        getValueToPixelMatrix().mapPoints(buffer);
        return buffer;
    }

    public float[] generateCandleBuffer(CandleDataSetConfig dataSet, float phaseX, float phaseY, int min, int max) {

        // phaseX shrinks the range. max - min = 10 with phaseX 0.5 gives (int) 6.0 = 6 points, 12
        // floats.
        int dataSetEntryCount = ((int) ((max - min) * phaseX + 1)) * 2;
        if (candleBuffer.length != dataSetEntryCount) {
            candleBuffer = new float[dataSetEntryCount];
        }
        final float[] buffer = candleBuffer;

        for (int b = 0; b < dataSetEntryCount; b += 2) {

            CandleEntry entry = dataSet.getEntryForIndex(b / 2 + min);

            if (entry != null) {
                buffer[b] = entry.getX();
                buffer[b + 1] = entry.getHigh() * phaseY;
            } else {
                buffer[b] = 0.0f;
                buffer[b + 1] = 0.0f;
            }
        }

        getValueToPixelMatrix().mapPoints(buffer);
        return buffer;
    }

    public float[] generateScatterBuffer(ScoreInput dataSet, float phaseX, float phaseY, int min, int max) {

        final int size = ((int) ((max - min) * phaseX) + 1) * 2;
        if (scatterBuffer.length != size) {
            scatterBuffer = new float[size];
        }
        final float[] buffer = scatterBuffer;

        for (int i = 0; i < size; i += 2) {
            final Entry entry = dataSet.getEntryForIndex(i / 2 + min);

            if (entry != null) {
                buffer[i] = entry.getX();
                buffer[i + 1] = entry.getY() * phaseY;
            } else {
                buffer[i] = 0;
                buffer[i + 1] = 0;
            }
        }

        getValueToPixelMatrix().mapPoints(buffer);
        return buffer;
    }

    public float[] generateLineBuffer(ChartEntryDataSet dataSet, float phaseX, float phaseY, int min, int max) {

        int minx = min;
        int maxx = max;
        int dataSetEntryCount = ((int) ((maxx - minx) * phaseX + 1)) * 2;
        if (lineBuffer.length != dataSetEntryCount) {
            lineBuffer = new float[dataSetEntryCount];
        }
        final float[] buffer = lineBuffer;

        for (int b = 0; b < dataSetEntryCount; b += 2) {

            Entry e = dataSet.getEntryForIndex(b / 2 + minx);

            if (e != null) {
                buffer[b] = e.getX();
                buffer[b + 1] = e.getY() * phaseY;
            } else {
                buffer[b] = 0.0f;
                buffer[b + 1] = 0.0f;
            }
        }

        getValueToPixelMatrix().mapPoints(buffer);
        return buffer;
    }

    float[] pointBuffer = new float[2];

    /**
     * Maps the given values to pixels and returns the result as a PointD.
     */
    public PointD getValuesByTouch(float x, float y) {

        // Maps x,y from values to pixels via valueToPixel. pointBuffer is reused, so the result is
        // copied into a PointD.
        float[] pts = pointBuffer;
        pts[0] = x;
        pts[1] = y;

        valueToPixel(pts);

        return PointD.obtain(pts[0], pts[1]);
    }

    /**
     * holds the combined value-to-pixel matrix
     */
    private Matrix valueMatrixCache = new Matrix();

    private Matrix tempMatrix = new Matrix();

    /**
     * Prepares the offset matrix; when inverted, the y-axis is flipped.
     *
     * @param inverted
     */
    public void prepareOffsetMatrix(boolean inverted) {

        // Not inverted: the origin moves to the content's bottom-left. Inverted: y flips, so the
        // axis minimum sits at offsetTop and values grow downward.
        offsetMatrix.reset();

        if (!inverted)
            offsetMatrix.postTranslate(viewPortHandler.getOffsetLeft(), viewPortHandler.getChartHeight()
                    - viewPortHandler.getOffsetBottom());
        else {
            offsetMatrix.setTranslate(viewPortHandler.getOffsetLeft(), -viewPortHandler.getOffsetTop());
            offsetMatrix.postScale(1.0f, -1.0f);
        }
    }

    /**
     * Prepares the matrix that transforms values to pixels. Calculates the
     * scale factors from the charts size and offsets.
     *
     */
    public void prepareValueToPixelMatrix(float minx, float xrange, float yrange, float axisMinimum) {

        // scaleX is contentWidth / xrange, e.g. 300 px over 10 units gives 30 px per unit. A zero
        // range yields infinity, which is clamped to 0 so points collapse onto the translated
        // origin.
        float scaleX = (viewPortHandler.getContentWidth() / xrange);
        float scaleY = (viewPortHandler.getContentHeight() / yrange);

        if (Float.isInfinite(scaleX)) {
            scaleX = 0;
        }
        if (Float.isInfinite(scaleY)) {
            scaleY = 0;
        }

        valueMatrix.reset();
        valueMatrix.postTranslate(-minx, -axisMinimum);
        // The y scale is negative because screen y grows downward. With the non-inverted offset,
        // chart height 500, bottom offset 20, content height 400 and yrange 100, a value 50 above
        // axisMinimum lands at y 280.
        valueMatrix.postScale(scaleX, -scaleY);
    }

    /**
     * Transforms a path with all the given matrices.
     *
     * @param path
     */
    public void transformPath(Path path) {

        path.transform(valueMatrix);
        path.transform(viewPortHandler.getMatrixTouch());
        path.transform(offsetMatrix);
    }

    /**
     * Transforms an array of pixel points back to values by applying the
     * inverted matrices in the order "offset-touch-value".
     *
     * @param pts
     */
    public void pixelToValue(float[] pts) {
        // The inverses are applied in reverse order to valueToPixel: offset, touch, then value.
        // One scratch matrix is reused for each.
        Matrix tmp = pixelInvertMatrix;
        tmp.reset();
        offsetMatrix.invert(tmp);
        tmp.mapPoints(pts);

        viewPortHandler.getMatrixTouch().invert(tmp);
        tmp.mapPoints(pts);

        valueMatrix.invert(tmp);
        tmp.mapPoints(pts);
    }

    /**
     * Transform a rectangle with all matrices.
     *
     * @param r
     */
    public void rectToPixelVertical(RectF r, float phaseY) {
        // phaseY scales only the top and bottom edges, in value space, before any mapping. The
        // horizontal variant scales left and right instead.
        r.top *= phaseY;
        r.bottom *= phaseY;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    public void rectToPixelHorizontal(RectF r, float phaseY) {
        r.left *= phaseY;
        r.right *= phaseY;
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Rectangle to pixels with all matrices.
     * @param r
     */
    public void rectToPixel(RectF r) {
        valueMatrix.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        offsetMatrix.mapRect(r);
    }

    /**
     * Transform an array of points with all matrices. VERY IMPORTANT: Keep
     * matrix order "value-touch-offset" when transforming.
     *
     * @param pts
     */
    public void valueToPixel(float[] pts) {

        // Order matters because matrices do not commute, and pixelToValue relies on the exact
        // reverse.
        valueMatrix.mapPoints(pts);
        viewPortHandler.getMatrixTouch().mapPoints(pts);
        offsetMatrix.mapPoints(pts);
    }

    public Matrix getValueToPixelMatrix() {
        // Returns one cached instance that is rebuilt on each call, so a held reference changes on
        // the next call.
        valueMatrixCache.set(valueMatrix);
        valueMatrixCache.postConcat(viewPortHandler.matrixTouch);
        valueMatrixCache.postConcat(offsetMatrix);
        return valueMatrixCache;
    }

    public PointD getValueAtPixel(float xPx, float yPx) {
        PointD pt = PointD.obtain(0.0, 0.0);
        getValueAtPixelInto(xPx, yPx, pt);
        return pt;
    }

    /**
     * 把屏幕像素点转换为对应的坐标系中点
     * @param xPx x坐标,px
     * @param yPx y坐标,px
     * @param pt 输出转换好后的坐标位置
     */
    public void getValueAtPixelInto(float xPx, float yPx, PointD pt) {
        float[] pts = pointBuffer;
        pts[0] = xPx;
        pts[1] = yPx;

        pixelToValue(pts);

        pt.x = pts[0];
        pt.y = pts[1];
    }
}
