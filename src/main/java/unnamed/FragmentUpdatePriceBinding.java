package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sankuai.ngboss.R;

/**
 * Views of the batch price page (ng_dish_batch_update_price_fragment): the sku price rows and the
 * save button.
 */
public final class FragmentUpdatePriceBinding {

    @NonNull
    private final View root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button settingButton;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private FragmentUpdatePriceBinding(@NonNull View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.ng_batch_price_list);
        settingButton = root.findViewById(R.id.ng_batch_price_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentUpdatePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_update_price_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentUpdatePriceBinding(root);
    }
}
