/*
 * Callbacks from a TurboNode list for clicks, expansion, removal and moves. Drags are reported as
 * start, drag, release and end, and findDropTarget chooses the node a dragged one lands on.
 * getContainerView supplies the hosting view.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.android.mrn.component.list.turbo.TurboNode;

public interface TurboNodeListener {

    TurboNode findDropTarget(@NonNull TurboNode dragNode, TurboNode target);

    void onNodeExpanded(TurboNode node, boolean expanded);

    void onNodeRemoved(@NonNull TurboNode removed);

    void onNodeClick(@NonNull TurboNode node);

    void onNodeMoved(@NonNull TurboNode node, @NonNull TurboNode target, int index);

    void onNodeDragStart(@NonNull TurboNode node, float touchX, float touchY);

    void onNodeDrag(@NonNull TurboNode node, float touchX, float touchY);

    void onNodeDragEnd(@NonNull TurboNode node);

    void onNodeDragRelease(@NonNull TurboNode node, float touchX, float touchY, boolean isDrop);

    View getContainerView();
}
