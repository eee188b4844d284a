/*
 * Base binding for a layout whose only referenced view is a RecyclerView, exposed as a public
 * final field that the subclass constructor sets once.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DishCategoryListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected DishCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
