package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;

/**
 * Data binding for ng_home_data_card_item_layout_new, one metric of the new business card.
 * Subclasses implement setItem.
 */
public abstract class ItemHomeMetricBinding extends ViewDataBinding {

    @Bindable
    protected Element mItem;
    @NonNull
    public final LinearLayout llCompareContainer;
    @NonNull
    public final TextView tvCompareText;
    @NonNull
    public final TextView tvCompareResult;
    @NonNull
    public final ImageView ivTbUp;
    @NonNull
    public final ImageView ivTbDown;
    @NonNull
    public final LinearLayout llRingCompareContainer;
    @NonNull
    public final TextView tvRingCompareText;
    @NonNull
    public final TextView tvRingCompareResult;
    @NonNull
    public final ImageView ivHbUp;
    @NonNull
    public final ImageView ivHbDown;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final ImageView ivInfo;
    @NonNull
    public final ImageView aiEntryView;
    @NonNull
    public final TextView tvName;

    protected ItemHomeMetricBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llCompareContainer, TextView tvCompareText, TextView tvCompareResult, ImageView ivTbUp,
            ImageView ivTbDown, LinearLayout llRingCompareContainer, TextView tvRingCompareText,
            TextView tvRingCompareResult, ImageView ivHbUp, ImageView ivHbDown, TextView tvDescription,
            ImageView ivInfo, ImageView aiEntryView, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llCompareContainer = llCompareContainer;
        this.tvCompareText = tvCompareText;
        this.tvCompareResult = tvCompareResult;
        this.ivTbUp = ivTbUp;
        this.ivTbDown = ivTbDown;
        this.llRingCompareContainer = llRingCompareContainer;
        this.tvRingCompareText = tvRingCompareText;
        this.tvRingCompareResult = tvRingCompareResult;
        this.ivHbUp = ivHbUp;
        this.ivHbDown = ivHbDown;
        this.tvDescription = tvDescription;
        this.ivInfo = ivInfo;
        this.aiEntryView = aiEntryView;
        this.tvName = tvName;
    }

    public abstract void setItem(@Nullable Element item);

    @Nullable
    public Element getItem() {
        return mItem;
    }

    @NonNull
    public static ItemHomeMetricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds while this layout inflates to an ItemHomeMetricBinding subtype.
        return (ItemHomeMetricBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_data_card_item_layout_new, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
