/*
 * Multi-type adapter that forwards RecyclerView attach and detach events to each registered binder
 * extending BaseItemViewBinder, after the base adapter has handled them. Other binders are
 * skipped.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecyclerAttachDispatcher extends MultiTypeAdapter {

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The pool size is read once, before the loop, so binders registered during a callback are
        // not visited this time.
        int max = getTypePool().size();
        for (int i = 0; i < max; i++) {
            final ItemViewBinder itemViewBinder = getTypePool().getItemViewBinder(i);
            if (itemViewBinder instanceof BaseItemViewBinder) {
                ((BaseItemViewBinder) itemViewBinder).onAttachedToRecyclerView(recyclerView);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detach walks the same pool in the same order, so while the pool is unchanged, each
        // binder that got an attach call also gets the detach.
        int max = getTypePool().size();
        for (int i = 0; i < max; i++) {
            final ItemViewBinder itemViewBinder = getTypePool().getItemViewBinder(i);
            if (itemViewBinder instanceof BaseItemViewBinder) {
                ((BaseItemViewBinder) itemViewBinder).onDetachedFromRecyclerView(recyclerView);
            }
        }
    }
}
