/*
 * Shows a dish's SKUs in a list on a titled spec detail page. A caller hands the list to setSkus,
 * which stores it in an observable value. The observer registered in initView binds the list to
 * the adapter only when it is non-empty. The "is_box_show" argument sets a static visibility flag
 * on SpecBinder.BoxDisplay before the binder is registered.
 */
package com.sankuai.ngboss.mainfeature.dish.browse;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.ObservableValue;
import unnamed.DishSpecBrowseBinding;

/**
 * 菜品浏览页-规格浏览页
 */
public final class DishSpecBrowseFragment extends BaseTitleBarFragment<BaseViewModel> {

    /**
     * Holds no members, and its private constructor keeps this one instance as the only one.
     */
    @NotNull
    public static final Companion Companion = new Companion();
    private DishSpecBrowseBinding binding;

    @NotNull
    private final MultiTypeAdapter specAdapter = new MultiTypeAdapter();

    /**
     * setSkus writes here rather than to the adapter. The observer added in initView moves each
     * value into the list.
     */
    @NotNull
    private ObservableValue<List<DishSkuTO>> skuLiveData = new ObservableValue<>();

    @NotNull
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup parent) {
        // The binding must exist before initView, because bindSkus later reads its recycler view.
        binding = DishSpecBrowseBinding.inflate(layoutInflater, parent, false);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        setTitle("规格详情");
        Bundle bundle = getArguments();
        if(bundle != null){
            // The flag is static and comes from the arguments. Without arguments it keeps whatever
            // value it already had.
            SpecBinder.BoxDisplay.setVisible(bundle.getBoolean("is_box_show"));
        }
        specAdapter.register(DishSkuTO.class,new SpecBinder());
        // The observer is tied to this fragment's lifecycle and hands each list to bindSkus.
        skuLiveData.observe(this,list -> bindSkus(DishSpecBrowseFragment.this,list));
    }
    private static final void bindSkus(DishSpecBrowseFragment fragment, List list){
        // A null or empty list is ignored, so the previous items stay on screen. Each non-empty
        // list sets the items and attaches the adapter again.
        if(list != null && !list.isEmpty()){
            fragment.specAdapter.setItems(list);
            fragment.binding.specRecyclerView.setAdapter(fragment.specAdapter);
        }
    }
    public final void setSkus(@NotNull List<DishSkuTO> skuTOs) {
        // The list is shown only through the observer registered in initView.
        skuLiveData.setValue(skuTOs);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
