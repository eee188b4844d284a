/*
 * Screen for reordering the SKUs of a dish combo. The list passed in the arguments is deep-copied
 * element by element, and only the copies are shown in the sort view and reordered there. When the
 * user confirms, the original list's contents are replaced by the copies in their new order and
 * the page closes. onInitBusinessView must inflate the binding and load the arguments before
 * initView wires the sort view.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboSkuTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.ArrayList;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;

public class DishComboFragment extends BaseStateFragment<DishComboViewModel> {

    /**
     * Set in onInitBusinessView; it is used by initView and is null before that.
     */
    private DishComboSkuSortFragmentBinding binding;
    /**
     * List from the arguments; its contents are overwritten only when the sort is confirmed.
     */
    private ArrayList<DishComboSkuTO> comboSkus;
    /**
     * Copies that the sort view reorders; the order of comboSkus stays untouched until
     * confirmation.
     */
    private ArrayList<DishComboSkuTO> clonedSkus;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is not attached to container here; the root it returns is attached by the
        // caller.
        binding = DishComboSkuSortFragmentBinding.inflate(inflater, container, Boolean.FALSE);
        binding.setLifecycleOwner(this);
        // Must run before initView, which returns early while clonedSkus is null or empty.
        loadArguments();
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // With no arguments or an empty list the sort view gets no data and no listener.
        if (CollectionUtils.isCollectionEmpty(clonedSkus)) {
            return;
        }
        binding.sortView.setData(clonedSkus);
        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortTapped() {
                // Replaces the contents of comboSkus with the copies in their current sorted
                // order, then closes the page.
                comboSkus.clear();
                comboSkus.addAll(clonedSkus);
                finishPage();
            }

            @Override
            public void onSortChanged(String tag, int index) {
                // this is the anonymous listener, not the fragment, so SortHelper receives the
                // listener object.
                SortHelper.handleSortChanged(this, tag, index);
            }
        });
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        comboSkus = bundle.getParcelableArrayList("combo_group_sku_list");
        clonedSkus = new ArrayList<>();
        // Copies are made in list order, so clonedSkus starts in the same order as comboSkus.
        io.reactivex.Observable.fromIterable(comboSkus).forEach(this::cloneSku);
    }

    private void cloneSku(
            DishComboSkuTO dishComboSkuTO) throws Exception {
        // clone may throw, which is why this method declares Exception.
        clonedSkus.add((DishComboSkuTO) dishComboSkuTO.clone());
    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        // The ViewModel is scoped to this fragment.
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }
}
