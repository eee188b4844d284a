/*
 * Inflates its data-binding layout into itself and shows the prices of a MultiPriceVO in a
 * recycler view. The constructor attaches a two-span NoScrollGridLayoutManager, a divider
 * decoration and an adapter that starts with an empty list. setData then binds the model to the
 * layout and hands the model's item list to that adapter. The setM* setters only replace fields
 * and do not touch the binding or the recycler view, so setData is the call that refreshes what is
 * shown.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.multidish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes3;
import unnamed.OtherPriceAdapter2;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import unnamed.TimeMultiDishViewBinding;
import unnamed.DividerItemDecoration;

/**
 * Binds an MultiPriceVO to the inflated layout and lists its prices in a two-column grid.
 */
public final class TimeMultiPriceView extends RelativeLayout {

    @NotNull
    private final String tag;

    @NotNull
    private final TimeMultiDishViewBinding binding;

    @NotNull
    private ArrayList<OtherPriceItemVO> priceData;

    @NotNull
    private MultiPriceVO data;

    @NotNull
    private OtherPriceAdapter2 adapter;

    public TimeMultiPriceView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.tag = "MultiDishView";
        // Passing true attaches the inflated layout as a child of this RelativeLayout, so no
        // separate addView is needed.
        TimeMultiDishViewBinding viewBinding = TimeMultiDishViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = viewBinding;
        this.priceData = new ArrayList<>();
        // This placeholder keeps data non-null until the first setData call replaces it.
        this.data = new MultiPriceVO("");
        // A span count of 2 lays out the price cells in two columns.
        this.binding.recyclerView.setLayoutManager(new NoScrollGridLayoutManager(context, 2));
        DividerItemDecoration recyclerHorDivider = new DividerItemDecoration(context, 0);
        Drawable drawable = context.getResources().getDrawable(DrawableRes3.ng_recycler_hor_divider);
        recyclerHorDivider.setDivider(drawable);
        this.binding.recyclerView.addItemDecoration(recyclerHorDivider);
        // The adapter starts with the empty priceData list, so nothing is shown until setData
        // supplies items.
        this.adapter = new OtherPriceAdapter2(this.priceData);
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    public final void setData(@NotNull MultiPriceVO data) {
        this.data = data;
        this.binding.setItem(data);
        // This applies the new item to the views immediately rather than on the next frame, so the
        // header matches before the list refreshes.
        this.binding.executePendingBindings();
        // priceData now refers to the same list object the model returns, and the adapter is given
        // that same reference.
        this.priceData = this.data.getItems();
        this.adapter.setPrices(this.priceData);
        // Every row is redrawn, because the whole list may have changed.
        this.adapter.notifyDataSetChanged();
    }

    @NotNull
    public final OtherPriceAdapter2 getMAdapter() {
        return this.adapter;
    }

    @NotNull
    public final MultiPriceVO getMData() {
        return this.data;
    }

    @NotNull
    public final ArrayList<OtherPriceItemVO> getMPriceData() {
        return this.priceData;
    }

    @NotNull
    public final TimeMultiDishViewBinding getMbinding() {
        return this.binding;
    }

    @NotNull
    public final String getTAG() {
        return this.tag;
    }

    /**
     * This only replaces the field; the recycler view keeps the adapter that the constructor
     * attached.
     */
    public final void setMAdapter(@NotNull OtherPriceAdapter2 otherPriceAdapter2) {
        this.adapter = otherPriceAdapter2;
    }

    public final void setMData(@NotNull MultiPriceVO otherPriceModel) {
        this.data = otherPriceModel;
    }

    /**
     * This only replaces the field; the adapter keeps its previous list until setData or setPrices
     * is called.
     */
    public final void setMPriceData(@NotNull ArrayList<OtherPriceItemVO> arrayList) {
        this.priceData = arrayList;
    }
}
