/*
 * Exposes typed handles to seven views of the ng_account_book_welcome layout and inflates that
 * layout into this binding type. Callers use inflate, which hands the layout id to the data
 * binding library. A subclass receives the located views through the protected constructor and
 * stores each one in a final field.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R2;

public abstract class AccountBookWelcomeBinding extends ViewDataBinding {

    public final Button backButton;
    public final RelativeLayout bookContainerOne;
    public final RelativeLayout bookContainerTwo;
    public final TextView welcomeTitleOne;
    public final TextView welcomeTitleTwo;
    public final TextView welcomeTitleThree;
    public final TextView bookTitle;

    /**
     * Takes views already found in the inflated tree and assigns each one to its final field once
     * the ViewDataBinding base is set up. A subclass must pass them in exactly this parameter
     * order.
     */
    protected AccountBookWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button backButton
        , RelativeLayout bookContainerOne
        , RelativeLayout bookContainerTwo
        , TextView welcomeTitleOne
        , TextView welcomeTitleTwo
        , TextView welcomeTitleThree
        , TextView bookTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bookContainerOne = bookContainerOne;
        this.bookContainerTwo = bookContainerTwo;
        this.welcomeTitleOne = welcomeTitleOne;
        this.welcomeTitleTwo = welcomeTitleTwo;
        this.welcomeTitleThree = welcomeTitleThree;
        this.bookTitle = bookTitle;
    }

    /**
     * Uses the library's default binding component, so a caller without a custom component can
     * inflate with three arguments.
     */
    public static AccountBookWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountBookWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object viewBindingComponent) {
        // The cast holds only if the binding class the library builds for this layout id is a
        // subtype of this class.
        return (AccountBookWelcomeBinding) ViewDataBinding.inflateInternal(
            inflater, R2.Layout.ng_account_book_welcome, root, attachToRoot, viewBindingComponent);
    }
}
