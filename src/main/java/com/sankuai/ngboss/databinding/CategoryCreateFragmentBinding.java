/*
 * Declares the binding for the category-create screen layout. It holds four views as public final
 * fields: two buttons, a bottom container and a list. It inflates that layout through
 * ViewDataBinding.inflateInternal. A concrete subclass finds the views and passes them up through
 * the protected constructor, so callers get them from inflate without doing their own lookups.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;

public abstract class CategoryCreateFragmentBinding extends ViewDataBinding {
    // views
    public final android.widget.Button addContinueButton;
    public final android.widget.LinearLayout bottomContainer;
    public final android.widget.Button saveButton;
    public final RecyclerView recyclerView;

    /**
     * Parameters arrive in the order add-continue button, save button, bottom container, list,
     * which is not the field order. A subclass must pass its views in this parameter order.
     */
    protected CategoryCreateFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button addContinueButton
        , android.widget.Button saveButton
        , android.widget.LinearLayout bottomContainer
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addContinueButton = addContinueButton;
        this.saveButton = saveButton;
        this.bottomContainer = bottomContainer;
        this.recyclerView = recyclerView;
    }

    public static CategoryCreateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CategoryCreateFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CategoryCreateFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_display_category_create_fragment,
                    root, attachToRoot, bindingComponent);
    }
}
