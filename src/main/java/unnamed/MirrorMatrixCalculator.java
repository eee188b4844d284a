/*
 * A chart transformer whose offset matrix can mirror the x-axis for right-to-left layouts.
 */
package unnamed;

public class MirrorMatrixCalculator extends ChartTransformer {

    public MirrorMatrixCalculator(ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
    }

    @Override
    public void prepareOffsetMatrix(boolean rightToLeft) {
        offsetMatrix.reset();
        if (!rightToLeft) {
            offsetMatrix.postTranslate(viewPortHandler.offsetLeft(),
                    viewPortHandler.getChartHeight()
                            - viewPortHandler.offsetBottom());
        } else {
            // Translating and then scaling x by -1 maps x to width - offsetRight - x. With a width
            // of 500 and offsetRight of 20, x = 0 maps to 480 and x = 100 maps to 380.
            offsetMatrix.setTranslate(-(viewPortHandler.getChartWidth() - viewPortHandler
                    .offsetRight()), viewPortHandler.getChartHeight()
                    - viewPortHandler.offsetBottom());
            offsetMatrix.postScale(-1.0f, 1.0f);
        }
    }
}
