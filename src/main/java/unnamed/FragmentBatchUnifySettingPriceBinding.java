package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updateprice.BatchUnifySettingPriceFragment;

/**
 * Views of the unify-price page (ng_dish_batch_unify_price_fragment): the chosen dish count, the
 * chosen price types (a tap opens their pick page) and the price rows.
 */
public final class FragmentBatchUnifySettingPriceBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView tvSelectCount;

    @NonNull
    public final View selectRow;

    @NonNull
    public final TextView tvSelectedTitles;

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    @Nullable
    private BatchUnifySettingPriceFragment fragment;

    private FragmentBatchUnifySettingPriceBinding(@NonNull View root) {
        this.root = root;
        tvSelectCount = root.findViewById(R.id.ng_batch_unify_select_count);
        selectRow = root.findViewById(R.id.ng_batch_unify_select_row);
        tvSelectedTitles = root.findViewById(R.id.ng_batch_unify_selected_titles);
        recyclerView = root.findViewById(R.id.ng_batch_unify_price_list);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Binds the page: a tap on the price-type row opens the pick page.
     */
    public void setFragment(@Nullable BatchUnifySettingPriceFragment fragment) {
        this.fragment = fragment;
        selectRow.setOnClickListener(fragment == null ? null : v -> fragment.openSelectPage());
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static FragmentBatchUnifySettingPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_unify_price_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentBatchUnifySettingPriceBinding(root);
    }
}
