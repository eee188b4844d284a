package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.uimanager.ViewGroupManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tracks the children of a view group that have a z-index and supplies a drawing order
 * sorted by z-index.
 */
public class ZIndexTracker {

    private final ViewGroup viewGroup;
    private int zIndexChildCount = 0;
    @Nullable
    private int[] sortedChildIndices;

    public ZIndexTracker(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    /**
     * Returns the child index drawn at position index, lowest z-index first. The mapping is built
     * once and reused until a hierarchy change clears it, so childCount must be the current count.
     * For example, z-indices [2, none, 1] give [1, 2, 0].
     */
    public int getChildDrawingOrder(int childCount, int index){
        if(sortedChildIndices == null){
            // we don't have the mapping yet, create it
            List<View> childViews = new ArrayList<>();
            for(int i = 0; i < childCount; i++){
                childViews.add(viewGroup.getChildAt(i));
            }
            Collections.sort(childViews, new Comparator<View>() {
                @Override
                public int compare(View lhs, View rhs) {
                    Integer lZ = ViewGroupManager.getViewZIndex(lhs);
                    Integer rZ = ViewGroupManager.getViewZIndex(rhs);

                    // Children without a z-index sort as 0. The sort is stable, so children with
                    // equal z-index keep their child order.
                    lZ = lZ != null ? lZ : 0;
                    rZ = rZ != null ? rZ : 0;

                    return lZ - rZ;
                }
            });

            sortedChildIndices = new int[childCount];
            for(int i = 0; i < childCount; i++) {
                View childView = childViews.get(i);
                sortedChildIndices[i] = viewGroup.indexOfChild(childView);
            }
        }
        return sortedChildIndices[index];
    }

    public void onViewAdded(View view) {
        Integer zIndex = ViewGroupManager.getViewZIndex(view);
        if(zIndex != null){
            zIndexChildCount++;
        }

        // we dirty the mapping when hierachy changes regardless
        sortedChildIndices = null;
    }

    public void onViewRemoved(View view) {
        Integer zIndex = ViewGroupManager.getViewZIndex(view);
        if (zIndex != null){
            zIndexChildCount--;
        }

        // we dirty the mapping when hierachy changes regardless
        sortedChildIndices = null;
    }

    /**
     * Recounts from scratch. Call it after a child's z-index changes, because add and remove only
     * see the z-index at that moment.
     */
    public void updateZIndexCount(){
        zIndexChildCount = 0;
        for(int i = 0; i < viewGroup.getChildCount(); i++){
            Integer zIndex = ViewGroupManager.getViewZIndex(viewGroup.getChildAt(i));
            if(zIndex != null){
                zIndexChildCount++;
            }
        }

        // we dirty the mapping when hierachy changes regardless
        sortedChildIndices = null;
    }

    public boolean hasZIndexViews() {
        return zIndexChildCount > 0;
    }
}
