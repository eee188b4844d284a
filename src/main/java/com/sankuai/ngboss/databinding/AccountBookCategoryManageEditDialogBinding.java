/*
 * Typed handle over the views of the ng_account_book_category_manage_edit_dialog layout, exposing
 * its content layout, count-text input row and divider as final fields. Callers get an instance
 * through inflate, which inflates the layout and returns the concrete binding the data binding
 * library builds for it. The views are fixed at construction and never reassigned.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.ui.counttext.CountTextSingleLineLayout;

public abstract class AccountBookCategoryManageEditDialogBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final CountTextSingleLineLayout countTextLayout;
    public final View dividerView;

    protected AccountBookCategoryManageEditDialogBinding(Object bindingComponent, View root, int localFieldCount,
                                                         LinearLayout contentLayout, CountTextSingleLineLayout countTextLayout, View dividerView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.countTextLayout = countTextLayout;
        this.dividerView = dividerView;
    }

    /**
     * Passes the library's default binding component, so callers need no component of their own.
     * The inflated view is attached to root only when attachToRoot is true.
     */
    public static AccountBookCategoryManageEditDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountBookCategoryManageEditDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AccountBookCategoryManageEditDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_category_manage_edit_dialog, root, attachToRoot, component);
    }

}
