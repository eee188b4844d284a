package unnamed;

import java.util.ArrayList;

/**
 * Builds a VideoRenderStrategy: one frame entry per inner list of filter items (kept in list
 * order), with the canvas state (video size, scale type, matrix) and the view size applied.
 * The strategy is chosen by name; "Nomal" (the spelling callers use) is the normal one.
 */
public class FilterBuilder {

    // This build's choice of names: the tree names only "Nomal".
    public static final String NORMAL = "Nomal";
    public static final String CORNER = "Corner";
    public static final String CANVAS = "Canvas";
    public static final String RANGE = "Range";

    private final String strategyName;
    private CanvasState.ScaleType scaleType = CanvasState.ScaleType.CENTER_CROP;
    private float[] matrix;
    private int viewWidth;
    private int viewHeight;
    private int videoWidth;
    private int videoHeight;
    private boolean primaryFlag;
    private boolean secondaryFlag;

    public FilterBuilder(String strategyName) {
        this.strategyName = strategyName;
    }

    public FilterBuilder setScaleType(CanvasState.ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FilterBuilder setMatrix(float[] matrix) {
        this.matrix = matrix;
        return this;
    }

    public FilterBuilder setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        return this;
    }

    public FilterBuilder setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        return this;
    }

    public FilterBuilder setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
        return this;
    }

    public FilterBuilder setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
        return this;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    private VideoRenderStrategy createStrategy() {
        if (CORNER.equals(strategyName)) {
            return new CornerVideoRenderStrategy();
        } else if (CANVAS.equals(strategyName)) {
            return new CanvasUpdater();
        } else if (RANGE.equals(strategyName)) {
            return new RangeUpdateDecoration();
        }
        return new VideoRenderNormalStrategy();
    }

    public VideoRenderStrategy build(ArrayList<ArrayList<RenderFilterInfo>> renderFilterInfoList) {
        CanvasState canvasState = new CanvasState();
        canvasState.setScaleType(scaleType);
        canvasState.setMatrix(matrix);
        canvasState.setVideoWidth(videoWidth);
        canvasState.setVideoHeight(videoHeight);

        int count = renderFilterInfoList == null ? 0 : renderFilterInfoList.size();
        UpdatableItem[] frames = new UpdatableItem[count];
        for (int i = 0; i < count; i++) {
            frames[i] = new UpdatableItem();
            ArrayList<RenderFilterInfo> items = renderFilterInfoList.get(i);
            if (items != null) {
                frames[i].renderItems.addAll(items);
            }
        }

        VideoRenderStrategy strategy = createStrategy();
        strategy.renderStrategyModel = canvasState;
        strategy.setFrameRenderInfos(frames);
        strategy.initStrategy(canvasState, viewWidth, viewHeight);
        return strategy;
    }
}
