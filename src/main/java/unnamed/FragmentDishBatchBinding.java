package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;

/**
 * Views of the dish batch menu page (ng_dish_batch_fragment): the list of batch operations.
 */
public final class FragmentDishBatchBinding {

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentDishBatchBinding(@NonNull RecyclerView root) {
        this.recyclerView = root;
    }

    @NonNull
    public View getRoot() {
        return recyclerView;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentDishBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentDishBatchBinding((RecyclerView) root);
    }
}
