/*
 * Shows the headquarters account book as one scrolling list under its own title bar, which fades
 * in as the list scrolls. Loading is requested from the view model when the fragment is added. The
 * view built in onInitBusinessView registers one delegate per item class with a MultiTypeAdapter
 * and observes the view model's item list, replacing the adapter contents on each update. The
 * header delegate sends expand changes back to the view model, and a scroll listener works out the
 * title bar's white background alpha from the first row's position.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view.hq;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPayables;
import com.sankuai.ngboss.mainfeature.accountbook.model.PoiPrePayments;
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.HqAccountBookHomeViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HqAccountBookHomeBinding;
import unnamed.HqIncomeHeaderDelegate;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PoiPayablesDelegate;
import unnamed.PoiPrePaymentsDelegate;
import unnamed.StringDelegate;
import kotlin.Unit;

public final class HqAccountBookHomeFragment extends BaseStateFragment<HqAccountBookHomeViewModel> {
    private HqAccountBookHomeBinding binding;
    @NotNull
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    @NotNull
    private HqIncomeHeaderDelegate headerDelegate = new HqIncomeHeaderDelegate();

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Loading starts on add, and results reach the list only through the items observer set up
        // in initData.
        getViewModel().loadData();
    }


    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = HqAccountBookHomeBinding.inflate(inflater, container, false);
        // The base title bar is hidden because the layout has its own titleBar, and the scroll
        // listener fades that one's background.
        setTitleBarVisibility(false);
        // initView runs first so every delegate is registered before the observer in initData can
        // hand items to the adapter.
        initView();
        initData();
        return binding.getRoot();
    }


    private void initView() {
        binding.btnBack.setOnClickListener(view -> {
            finishPage();
        });
        headerDelegate.setOnExpandListener((expand) -> {
            getViewModel().setExpanded(expand);
            // The listener is a Kotlin function type, so the lambda must return Unit.
            return Unit.INSTANCE;
        });
        // The list mixes item classes, and each class is bound by its own delegate; plain String
        // rows use StringDelegate.
        adapter.register(HqIncomeExpenseTO.class, headerDelegate);
        adapter.register(PoiPrePayments.class, new PoiPrePaymentsDelegate());
        adapter.register(PoiPayables.class, new PoiPayablesDelegate());
        adapter.register(String.class,new StringDelegate());
        //更新列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        //滚动监听
        binding.recyclerView.addOnScrollListener(new ScrollListener(layoutManager, this));

    }

    private void initData() {
        getViewModel().getItems().observe(this, (list) -> {
            // A null list is ignored and the previous items stay; otherwise the whole list is
            // replaced and redrawn.
            if (list != null) {
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public class ScrollListener extends RecyclerView.OnScrollListener {
        final LinearLayoutManager layoutManager;
        final HqAccountBookHomeFragment fragment;


        ScrollListener(LinearLayoutManager layoutManager, HqAccountBookHomeFragment fragment) {
            this.layoutManager = layoutManager;
            this.fragment = fragment;
        }

        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            float headerAlpha;
            super.onScrolled(recyclerView, dx, dy);
            // Once the first row has scrolled off, the title bar is fully opaque white.
            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                updateHeaderAlpha(fragment, Color.WHITE, 1f);
            } else {
                View itemView = recyclerView.getChildAt(0);
                //获得变色稳点；
                int buttream = itemView.getMeasuredHeight() - binding.titleBar.getMeasuredHeight();
                // The first row's top goes negative as it scrolls up; with a top of -250 and a
                // distance of 500 the ratio is 0.5.
                headerAlpha = Math.abs((float) itemView.getTop() / buttream);
                // A 0.05 offset is added and the result is capped at 1, so 0.5 becomes 0.55.
                headerAlpha = Math.min(headerAlpha + 0.05f, 1f);
                updateHeaderAlpha(fragment, Color.WHITE, headerAlpha);
            }

        }
    }

    /**
     * Keeps the color's RGB and scales its own alpha by the factor: white has alpha 255, so 0.55
     * gives (int) 140.25 = 140.
     */
    private static final void updateHeaderAlpha(HqAccountBookHomeFragment fragment, int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alphaInt = (int) (Color.alpha(color) * alpha);
        fragment.binding.titleBar.setBackgroundColor(Color.argb(alphaInt, red, green, blue));
    }


    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_39ruh8gj";
    }

    @NotNull
    @Override
    protected HqAccountBookHomeViewModel obtainViewModel() {
        // The view model is scoped to this fragment, not shared with the host activity.
        return ViewModelProviders.of(this).get(HqAccountBookHomeViewModel.class);
    }
}
