/*
 * Binds FoodInformation articles as cards with a cover image, a title and a read-count line, and
 * opens the article's URL when a card is tapped. The constructor reads the margin, corner radius
 * and two drawables once, and all holders share them. Attaching the adapter to a RecyclerView
 * installs a decoration that spaces only this adapter's cards. Each holder remembers its last
 * bound item so that its click handler can log a click event and route to that item's URL.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics3;
import unnamed.BaseView;
import com.sankuai.ngboss.mainfeature.main.foodinformation.util.RoundedCornerTransformation;
import unnamed.DimenRes2;
import unnamed.DrawableRes3;
import unnamed.FoodInfoItemBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ResourceUtils3;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class FoodInformationAdapter extends BaseItemViewBinder<FoodInformation, FoodInformationAdapter.FoodInformationHolder> {
    private final int horizontalMargin;
    private final float cornerRadius;
    @NotNull
    private final Drawable placeholderDrawable;
    @NotNull
    private final Drawable failDrawable;

    public FoodInformationAdapter(@NotNull BaseView mHostView) {
        super(mHostView);
        Intrinsics.checkNotNullParameter(mHostView, "mHostView");
        // Resource values are read once here, so every card uses the same spacing, radius and
        // drawables; the radius is stored as a float taken from a pixel offset.
        this.horizontalMargin = ResourceUtils3.getResources2().getDimensionPixelOffset(DimenRes2.ng_px20);
        this.cornerRadius = ResourceUtils3.getResources2().getDimensionPixelOffset(DimenRes2.ng_px8);
        this.placeholderDrawable = ResourceUtils.getDrawable(DrawableRes3.ng_image_loading_place_holder);
        this.failDrawable = ResourceUtils.getDrawable(DrawableRes3.ng_image_load_fail);
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Only rows held by FoodInformationHolder get margins, so other view types in the
                // same list keep their own spacing. With a margin of m px, each card gets left m,
                // right m, bottom m and top 0, so stacked cards are separated by one m gap.
                if (parent.getChildViewHolder(view) instanceof FoodInformationHolder) {
                    outRect.left = horizontalMargin;
                    outRect.right = horizontalMargin;
                    outRect.top = 0;
                    outRect.bottom = horizontalMargin;
                }
            }
        });
    }

    @Override
    protected void onBindViewHolder(@NotNull FoodInformationHolder holder, @NotNull FoodInformation item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected FoodInformationHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        FoodInfoItemBinding binding = FoodInfoItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FoodInformationHolder(binding);
    }

    public final class FoodInformationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        private final FoodInfoItemBinding binding;
        @Nullable
        private FoodInformation currentItem;

        /**
         * The binding is kept so that bind can refill the same views when the holder is reused.
         */
        public FoodInformationHolder(@NotNull FoodInfoItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }

        @SuppressLint("SetTextI18n")
        public final void bind(@NotNull FoodInformation item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Stored so that onClick opens the item bound most recently, not the one first shown
            // in this recycled view.
            this.currentItem = item;
            // descView shows the title and titleView shows the description line; a null title
            // becomes an empty string.
            this.binding.descView.setText(item.getTitle() == null ? "" : item.getTitle());
            // With a description, the line reads like "desc | 12 查看"; without one, only "12 查看" is
            // shown, 12 standing for getDisplayReadNum.
            if (item.getDesc() != null) {
                this.binding.titleView.setText(item.getDesc() + " | " + item.getDisplayReadNum() + " 查看");
            } else {
                this.binding.titleView.setText(item.getDisplayReadNum() + " 查看");
            }
            String coverImgUrl = item.getCoverImgUrl();
            // A non-null URL is requested with placeholder, failure drawable and rounded corners;
            // a null URL replaces any earlier request on this view and shows the placeholder.
            if (coverImgUrl != null) {
                Glide.with(this.binding.getRoot().getContext()).load(coverImgUrl).placeholder(placeholderDrawable).error(failDrawable).transform(new RoundedCornerTransformation(this.binding.getRoot().getContext(), cornerRadius)).into(this.binding.imageView);
            } else {
                Glide.with(this.binding.getRoot().getContext()).load(coverImgUrl).placeholder(placeholderDrawable).into(this.binding.imageView);
            }
            // The holder is the listener, so each click reaches onClick with currentItem from the
            // latest bind.
            this.binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(@Nullable View view) {
            Analytics3.clickEvent("b_eco_2kfs038h_mc", "c_eco_ng010001");
            // The click event is logged first either way; a null currentItem, before any bind,
            // passes a null URL to openUrl.
            ActivityRouter.openUrl(FoodInformationAdapter.this.getHostView(), this.currentItem != null ? this.currentItem.getUrl() : null);
        }
    }
}
