package com.sankuai.ngboss.databinding;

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
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem;

/**
 * Binding of ng_report_item: one report row with up to two menu entries. selectedItem fills the
 * first entry, item the second one (whose row hides when item is null).
 */
public abstract class ReportItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstItemLayout;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final TextView firstItemName;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final TextView secondItemName;
    @NonNull
    public final LinearLayout secondItemLayout;
    @Nullable
    protected MenuItem mItem;
    @Nullable
    protected MenuItem mSelectedItem;

    protected ReportItemBinding(Object component, View root, int localFieldCount, LinearLayout firstItemLayout,
            ImageView firstIcon, TextView firstItemName, ImageView secondIcon, TextView secondItemName,
            LinearLayout secondItemLayout) {
        super(component, root, localFieldCount);
        this.firstItemLayout = firstItemLayout;
        this.firstIcon = firstIcon;
        this.firstItemName = firstItemName;
        this.secondIcon = secondIcon;
        this.secondItemName = secondItemName;
        this.secondItemLayout = secondItemLayout;
    }

    /** Sets the entry shown first. */
    public abstract void setSelectedItem(@Nullable MenuItem selectedItem);

    /** Sets the entry shown second; null hides the second row. */
    public abstract void setItem(@Nullable MenuItem item);

    @NonNull
    public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ReportItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_report_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /** Binds an already inflated ng_report_item view. */
    @NonNull
    public static ReportItemBinding bind(@NonNull View view) {
        return (ReportItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_report_item);
    }
}
