/*
 * Binds the business-tip row in a multitype RecyclerView list. onCreateViewHolder inflates a
 * ShopGroupTipItemBinding for each row, and onBindViewHolder hands the DividerItem to
 * ViewHolder.bind. bind builds spanned tip text whose trailing part is colored, clickable and not
 * underlined. A tap on that part goes through BusinessTipClickSpan, which fetches the binder's
 * optional listener with getClickListener and calls it with the bound item.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ColorRes2;
import unnamed.DividerItem;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ShopGroupTipItemBinding;
import unnamed.StringRes3;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class MerchantInfoBussinessTipBinder extends ItemViewBinder<DividerItem, MerchantInfoBussinessTipBinder.ViewHolder> {
    /**
     * When this is null the link text still renders, but taps on it are ignored.
     */
    @Nullable
    private final Function1<DividerItem, Unit> clickListener;

    public MerchantInfoBussinessTipBinder(@Nullable Function1<? super DividerItem, Unit> clickListener) {
        this.clickListener = (Function1<DividerItem, Unit>) clickListener;
    }

    /**
     * Static accessor that lets BusinessTipClickSpan, a separate class, reach the private
     * listener.
     */
    public static final Function1 getClickListener(MerchantInfoBussinessTipBinder binder) {
        return binder.clickListener;
    }

    @Override
    protected void onBindViewHolder(@NotNull MerchantInfoBussinessTipBinder.ViewHolder holder, @NotNull DividerItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        ShopGroupTipItemBinding binding = ShopGroupTipItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ShopGroupTipItemBinding binding;

        public final void bind(@NotNull DividerItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            String content = ResourceUtils.getString(StringRes3.ng_shop_info_bussiness_time_desc);
            Intrinsics.checkNotNull(content);
            String str = content;
            // Stays -1 unless the description contains character code 29983. The spans below need
            // a real index, so the resource text must contain that character.
            int startIndex = -1;
            int length = str.length();
            // the link starts at the first '生' of the description
            for (int i = 0; i < length; i++) {
                char c = str.charAt(i);
                if (c == (char) 29983) {
                    startIndex = i;
                    break;
                }
            }
            // The link runs to the end of the description. For a 34-character description with the
            // match at index 30, the spans cover indices 30 to 33, the last four characters.
            int endIndex = content.length();

            SpannableString ss = new SpannableString("\u62a5\u8868\u4e2d\u5fc3\u4f1a\u6309\u8425\u4e1a\u7ed3\u7b97\u65f6\u95f4\uff0c\u7edf\u8ba1\u6bcf\u4e2a\u8425\u4e1a\u65e5\u7684\u8425\u4e1a\u6570\u636e\u3002\u67e5\u770b \u751f\u6548\u8bb0\u5f55");
            // Three spans share one range: a foreground color, the click target, and
            // LinkColorSpan, which sets the same link color and removes the underline.
            ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.NGLinkColor)),
                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new BusinessTipClickSpan(MerchantInfoBussinessTipBinder.this, item),
                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new LinkColorSpan(),
                    startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            binding.tipText.setText(ss);
            // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so
            // the link would not respond.
            binding.tipText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public ViewHolder(@NotNull ShopGroupTipItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

}
