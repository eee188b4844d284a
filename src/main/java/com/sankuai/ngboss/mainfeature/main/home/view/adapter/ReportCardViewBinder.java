/*
 * Binds a report card component: a title with a report icon, a detail button, and a two-column
 * grid of the component's elements with a gap below each. The holder creates the grid, its spacing
 * and an empty MultiTypeAdapter once. Each bind stores the component name and registers an
 * ElementAdapter3 built from the host view and that name. It then loads the elements and refreshes
 * the grid. The detail button reports a click and posts an ActivityResult with the REPORT tab id
 * on the event bus.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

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
import unnamed.ElementAdapter3;
import unnamed.EventBus2;
import kotlin.jvm.internal.Intrinsics;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.BaseDetailListBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ActivityResult;
import unnamed.TabRegistry;
import unnamed.TextViewDrawableKt;

public final class ReportCardViewBinder extends BaseItemViewBinder<Component, ReportCardViewBinder.ViewHolder> {
    /**
     * Holds the name of the most recently bound component, shared by every holder of this binder;
     * it stays empty until the first bind.
     */
    @NotNull
    private String name = "";

    public ReportCardViewBinder(@NotNull BaseView hostView) {
        super(hostView);
        Intrinsics.checkNotNullParameter(hostView, "hostView");
    }

    @Override
    protected void onBindViewHolder(@NotNull ViewHolder holder, @NotNull Component item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // String.valueOf turns a null component name into the text "null".
        name = String.valueOf(item.getName());
        MultiTypeAdapter adapter = holder.getAdapter();
        // The element binder is registered before the items are set, so the Element type has a
        // binder when the refresh below runs.
        adapter.register(Element.class, new ElementAdapter3(getHostView(), name));
        List<Element> elements = item.getElements();
        // A component with null elements shows an empty grid.
        adapter.setItems(elements != null ? elements : CollectionUtils.emptyList());
        adapter.notifyDataSetChanged();
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,@NotNull  ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseDetailListBinding binding= BaseDetailListBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BaseDetailListBinding binding;

        @NotNull
        private MultiTypeAdapter adapter;

        private final void onDetailClick(View view) {
            // The click is reported first, then the tab event is posted.
            Analytics3.reportClick("b_eco_uiglsdpa_mc", "c_eco_ng010001");
            EventBus2.getDefault().post(new ActivityResult(TabRegistry.TabType.REPORT.getId()));
        }

        @NotNull
        public final MultiTypeAdapter getAdapter() {
            return this.adapter;
        }

        public ViewHolder(@NotNull BaseDetailListBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            TextView title = this.binding.title;
            Intrinsics.checkNotNullExpressionValue(title, "title");
            // The title gets a start icon sized by ng_px40; the detail button gets an end arrow
            // sized by ng_px12 and ng_px22.
            TextViewDrawableKt.setStartDrawableRes(title, DrawableRes.ng_ic_report, DimenRes.ng_px40);
            TextView btnDetail = this.binding.btnDetail;
            Intrinsics.checkNotNullExpressionValue(btnDetail, "btnDetail");
            TextViewDrawableKt.setEndDrawableWithSize(btnDetail, DrawableRes.ng_ic_line_arrow_right, DimenRes.ng_px12, DimenRes.ng_px22);
            this.binding.btnDetail.setOnClickListener((v) -> {
                onDetailClick(v);
            });
            RecyclerView recyclerView = this.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            // With nested scrolling off and the layout manager below refusing vertical scroll, the
            // grid never scrolls inside the card.
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(false);
            // 子列表本身禁止滑动
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            recyclerView.setLayoutManager(layoutManager);
            adapter = new MultiTypeAdapter();
            recyclerView.setAdapter(adapter);
            // Every element, the last included, gets a bottom gap of ng_px40 converted to pixels.
            recyclerView.addItemDecoration(new ItemSpacingDecoration(ResourceUtils.getDimenPx(DimenRes.ng_px40)));

        }
    }






}
