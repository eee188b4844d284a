package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.barcode.UpdateBarCodeFragment;

/**
 * Views of the batch barcode page (ng_dish_batch_list_submit_fragment): the dish list and the
 * submit button.
 */
public final class FragmentUpdateBarCodeBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button submitButton;

    @Nullable
    private UpdateBarCodeFragment fragment;

    private FragmentUpdateBarCodeBinding(@NonNull View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.ng_batch_list);
        submitButton = root.findViewById(R.id.ng_batch_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setFragment(@Nullable UpdateBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentUpdateBarCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_list_submit_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentUpdateBarCodeBinding(root);
    }
}
