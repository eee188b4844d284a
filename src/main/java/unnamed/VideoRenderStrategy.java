/*
 * Keeps an ordered list of filter render items for each frame in frameRenderInfos and edits those
 * lists. A reset gives every frame a RendererFilter item followed by a given filter, with filter
 * groups flattened into their leaves; items can also be inserted at an index or removed by filter
 * identity. frameRenderInfos has to be set, by setFrameRenderInfos or by a subclass, before any of
 * the editing methods run. Subclasses prepare themselves through initStrategy with a state and
 * viewport size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class VideoRenderStrategy {
    protected static final String TAG = "fuf";

    public CanvasState renderStrategyModel;
    protected UpdatableItem[] frameRenderInfos;
    /**
     * A list separate from the per-frame renderItems lists that the methods below edit.
     */
    private ArrayList<RenderFilterInfo> renderItems = new ArrayList<>();

    // Flattens nested filter groups into single render items
    private void collectLeaves(ArrayList<RenderFilterInfo> result, GpuFilterGroup net) {
        // The walk is depth-first, so a nested group's leaves take its place in order; for
        // example, [A, [B, C], D] becomes A, B, C, D.
        for (int i = 0; i < net.getFilters().size(); i++) {
            GpuImageFilter subFilter = (GpuImageFilter) net.getFilters().get(i);
            if (subFilter instanceof GpuFilterGroup) {
                collectLeaves(result, (GpuFilterGroup) subFilter);
            } else {
                RenderFilterInfo bottomRenderItem = new RenderFilterInfo();
                bottomRenderItem.gpuImageFilter = subFilter;
                result.add(bottomRenderItem);
            }
        }
    }

    public void addRenderInfo(int frameIndex, int index, RenderFilterInfo renderFilterInfo) {
        // Ignores null items and items that carry neither a filter instance nor a filter class.
        if (null == renderFilterInfo
                || (renderFilterInfo.gpuImageFilter == null && renderFilterInfo.filterClass == null)) {
            return;
        }
        // An index past the end appends instead of throwing; for example, with 3 items, index 5
        // lands at position 3. An index equal to the size also appends, through add, and a
        // negative index throws IndexOutOfBoundsException.
        if (index > frameRenderInfos[frameIndex].renderItems.size()) {
            frameRenderInfos[frameIndex].renderItems.add(renderFilterInfo);
        } else {
            frameRenderInfos[frameIndex].renderItems.add(index, renderFilterInfo);
        }
    }

    public void resetRenderInfos(RenderFilterInfo _filter) {
        // Each frame gets its own base item and its own leaf wrappers, but all frames share the
        // same _filter object or the same leaf filter instances.
        for (UpdatableItem renderModel : frameRenderInfos) {
            renderModel.renderItems.clear();
            renderModel.renderItems.add(new RenderFilterInfo(RendererFilter.class));

            // _filter must not be null; when it reports itself empty, each frame keeps only the
            // RendererFilter item.
            if (!_filter.isEmpty()) {
                GpuImageFilter gpuImageFilter = _filter.gpuImageFilter;
                if (gpuImageFilter instanceof GpuFilterGroup) {
                    collectLeaves(renderModel.renderItems, (GpuFilterGroup) gpuImageFilter);
                } else {
                    renderModel.renderItems.add(_filter);
                }
            }
        }
    }

    public void removeRenderInfo(int frameIndex, GpuImageFilter gpuImageFilter) {
        if (gpuImageFilter == null) {
            return;
        }

        Iterator<RenderFilterInfo> iterator = frameRenderInfos[frameIndex].getRenderItems().iterator();
        while (iterator.hasNext()) {
            RenderFilterInfo item = iterator.next();
            // Matches by reference and removes only the first hit; if the same filter appears
            // twice, the second one stays.
            if (item.gpuImageFilter == gpuImageFilter) {
                iterator.remove();
                break;
            }
        }
    }

    public ArrayList<RenderFilterInfo> getRenderItems() {
        return renderItems;
    }

    public UpdatableItem[] getFrameRenderInfos() {
        return frameRenderInfos;
    }

    public void setFrameRenderInfos(UpdatableItem[] frameRenderInfos) {
        this.frameRenderInfos = frameRenderInfos;
    }

    public abstract void initStrategy(CanvasState canvasState, int viewportWidth, int viewportHeight);

    @Override
    public String toString() {
        return "VideoRenderStrategy{" +
                "renderStrategyModel=" + renderStrategyModel +
                ", frameRenderInfos=" + Arrays.toString(frameRenderInfos) +
                '}';
    }
}
