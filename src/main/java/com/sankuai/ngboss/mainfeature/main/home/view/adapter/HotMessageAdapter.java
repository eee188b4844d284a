/*
 * Shows a HotMessageTO as a ViewFlipper that cycles through one inflated row per message, each row
 * with an optional icon, a title, a time, an arrow and a red badge. Binding stops any running
 * flip, discards the old rows and rebuilds them. It then flips every 3000 ms only when there are
 * at least two rows. Each row carries its URL in its view tag, and the holder's shared click
 * handler reads that tag to log a click and open the URL.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageItem;
import com.sankuai.ngboss.mainfeature.main.home.model.to.HotMessageTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics3;
import unnamed.BaseView;
import unnamed.DimenRes2;
import unnamed.HotMessageBinding;
import unnamed.NgHomeHotMessageItemBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.ViewExtensionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.Glide;

public final class HotMessageAdapter extends BaseItemViewBinder<HotMessageTO, HotMessageAdapter.HotMessageHolder> {
    public HotMessageAdapter(@NotNull BaseView mHostView) {
        super(mHostView);
        Intrinsics.checkNotNullParameter(mHostView, "mHostView");
    }

    @Override
    protected void onBindViewHolder(@NotNull HotMessageHolder holder, @NotNull HotMessageTO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected HotMessageHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        HotMessageBinding binding = HotMessageBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HotMessageHolder(binding);
    }

    public final class HotMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Computed once per holder as the screen width minus the ng_px326 dimension. It is applied
         * as the maximum width of each row's subtitle view, which shows the message title.
         */
        private int maxTitleWidth;
        @NotNull
        private final HotMessageBinding binding;

        public HotMessageHolder(@NotNull HotMessageBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            this.maxTitleWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimen(DimenRes2.ng_px326);
        }

        public final void bind(@NotNull HotMessageTO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            List<HotMessageItem> items = item.getItems();
            // A null list returns before anything is cleared, so the rows and flipping from the
            // previous bind stay as they were.
            if (items == null) {
                return;
            }
            HotMessageAdapter hotMessageAdapter = HotMessageAdapter.this;
            // Flipping is stopped before the rows are cleared, and it restarts below only for two
            // or more items, so a list of 0 or 1 leaves it stopped.
            if (this.binding.viewFlipper.isFlipping()) {
                this.binding.viewFlipper.stopFlipping();
            }
            this.binding.viewFlipper.removeAllViews();
            for (HotMessageItem hotMessageItem : items) {
                // Passing true attaches each inflated row directly to the flipper, in list order;
                // the inflater comes from the host activity.
                NgHomeHotMessageItemBinding hotMessageItemBinding = NgHomeHotMessageItemBinding.inflate(LayoutInflater.from(hotMessageAdapter.getHostView().getHostActivity()), this.binding.viewFlipper, true);
                Intrinsics.checkNotNullExpressionValue(hotMessageItemBinding, "inflate(...)");
                CharSequence icon = hotMessageItem.getIcon();
                boolean z = false;
                // The icon is shown and loaded only for a non-empty string; a null or empty icon
                // hides the avatar.
                if (icon != null && icon.length() > 0) {
                    z = true;
                }
                if (z) {
                    ImageView imageView = hotMessageItemBinding.avatar;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ngHomeMessageIcon");
                    ViewExtensionsKt.setVisible(imageView, true);
                    // One request option between load and into (b0() in the shrunk chain) is not known here, so
                    // this build loads the icon with Glide's defaults.
                    Glide.with(this.binding.getRoot().getContext()).load(hotMessageItem.getIcon()).into(hotMessageItemBinding.avatar);
                } else {
                    ImageView imageView2 = hotMessageItemBinding.avatar;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "ngHomeMessageIcon");
                    ViewExtensionsKt.setVisible(imageView2, false);
                }
                TextView textView = hotMessageItemBinding.subtitle;
                String title = hotMessageItem.getTitle();
                if (title == null) {
                    title = "";
                }
                textView.setText(title);
                hotMessageItemBinding.subtitle.setMaxWidth(this.maxTitleWidth);
                TextView textView2 = hotMessageItemBinding.title;
                String ctime = hotMessageItem.getCtime();
                if (ctime == null) {
                    ctime = "";
                }
                textView2.setText(ctime);
                // The URL, possibly null, is kept in the row's tag, and every row shares this
                // holder as its click listener.
                hotMessageItemBinding.getRoot().setTag(hotMessageItem.getUrl());
                hotMessageItemBinding.getRoot().setOnClickListener(this);
                ImageView imageView3 = hotMessageItemBinding.arrow;
                Intrinsics.checkNotNullExpressionValue(imageView3, "ngHomeArrow");
                CharSequence url = hotMessageItem.getUrl();
                // The arrow appears only for a non-empty URL.
                ViewExtensionsKt.setVisible(imageView3, url != null && url.length() > 0);
                ImageView imageView4 = hotMessageItemBinding.badge;
                Intrinsics.checkNotNullExpressionValue(imageView4, "ngHomeRedTip");
                Integer status = hotMessageItem.getStatus();
                // The badge appears only when status is exactly 1; null or any other value hides
                // it.
                ViewExtensionsKt.setVisible(imageView4, status != null && status.intValue() == 1);
            }
            // E.g. 3 items cycle every 3000 ms; a single item stays static, and an empty list
            // leaves the flipper with no rows.
            if (items.size() > 1) {
                this.binding.viewFlipper.setFlipInterval(3000);
                this.binding.viewFlipper.startFlipping();
            }
        }

        @Override
        public void onClick(@Nullable View view) {
            if (view != null) {
                // A null tag, from a row whose URL was null, makes the click do nothing and log no
                // event; an empty-string tag still goes through.
                Object tag = view.getTag();
                if (tag != null) {
                    HotMessageAdapter hotMessageAdapter = HotMessageAdapter.this;
                    Analytics3.clickEvent("b_eco_rhfr0n3k_mc", "c_eco_ng010001");
                    ActivityRouter.openUrl(hotMessageAdapter.getHostView(), (String) tag);
                }
            }
        }
    }
}
