/*
 * Binds a shortcut card component: a title with an icon, a detail link, and a four-column grid of
 * the component's elements. The view holder builds the grid, its spacing and an empty
 * MultiTypeAdapter once, when it is created. Each bind then loads the component's element list
 * into that adapter and registers an ElementAdapter carrying the host view and the component name.
 * Finally, each bind refreshes the grid. Tapping the detail link reports a click and posts an
 * ActivityResult with the WORK tab id on the event bus.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.Analytics3;
import unnamed.BaseView;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DimenRes;
import unnamed.DrawableRes;
import unnamed.ElementAdapter;
import unnamed.EventBus2;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.GridSpacingItemDecoration;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.NgHomeMenuCardLayoutBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ActivityResult;
import unnamed.TabRegistry;
import unnamed.TextViewDrawableKt;

/**
 * 功能快捷方式
 */
public final class MenuCardViewBinder extends BaseItemViewBinder<Component, MenuCardViewBinder.ViewHolder> {

    public MenuCardViewBinder(@NotNull BaseView hostView) {
        super(hostView);
        Intrinsics.checkNotNullParameter(hostView, "hostView");
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull Component item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The adapter belongs to the holder, so a recycled holder keeps its grid and only the data
        // changes here.
        MultiTypeAdapter adapter = holder.getAdapter();
        List<Element> elements = item.getElements();
        // A component with null elements shows an empty grid instead of failing.
        adapter.setItems(elements != null ? elements : CollectionUtils.emptyList());
        // String.valueOf turns a null component name into the text "null".
        adapter.register(Element.class, new ElementAdapter(getHostView(), String.valueOf(item.getName())));
        // A full refresh, because the whole element list may have been replaced.
        adapter.notifyDataSetChanged();
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,@NotNull  ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView attaches item views itself.
        NgHomeMenuCardLayoutBinding binding= NgHomeMenuCardLayoutBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final NgHomeMenuCardLayoutBinding binding;
        @NotNull
        private MultiTypeAdapter adapter;

        private final void onDetailClick(View view) {
            // The click is reported first, then the tab event is posted.
            Analytics3.reportClick("b_eco_pn8eqw8j_mc", "c_eco_ng010001");
            EventBus2.getDefault().post(new ActivityResult(TabRegistry.TabType.WORK.getId()));
        }

        @NotNull
        public final MultiTypeAdapter getAdapter() {
            return this.adapter;
        }

        public ViewHolder(@NotNull NgHomeMenuCardLayoutBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;

            // The title gets a start icon sized by ng_px40; the detail link gets an end arrow
            // sized by ng_px12 and ng_px22.
            AppCompatTextView tvTitle = this.binding.titleView;
            Intrinsics.checkNotNullExpressionValue(tvTitle, "tvTitle");
            TextViewDrawableKt.setStartDrawableRes(tvTitle, DrawableRes.ng_ic_function, DimenRes.ng_px40);
            TextView tvDetail = this.binding.textView;
            Intrinsics.checkNotNullExpressionValue(tvDetail, "tvDetail");
            TextViewDrawableKt.setEndDrawableWithSize(tvDetail, DrawableRes.ng_ic_line_arrow_right, DimenRes.ng_px12, DimenRes.ng_px22);
            this.binding.textView.setOnClickListener((v) -> {
                onDetailClick(v);
            });
            RecyclerView recycleView = this.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recycleView, "recycleView");
            // With nested scrolling off and the layout manager below refusing vertical scroll, the
            // grid never scrolls inside the card.
            recycleView.setHasFixedSize(false);
            recycleView.setNestedScrollingEnabled(false);
            // 子列表本身禁止滑动
            GridLayoutManager layoutManager = new GridLayoutManager(recycleView.getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recycleView.setLayoutManager(layoutManager);

            adapter = new MultiTypeAdapter();
            // Passes the same 4 as the grid's span count, together with a spacing dimension
            // converted to pixels.
            recycleView.addItemDecoration(new GridSpacingItemDecoration(4, 0, ResourceUtils.getDimenPx(DimenRes.ng_px40), false));
            recycleView.setAdapter(adapter);

        }
    }



}
