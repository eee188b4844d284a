package com.sankuai.ngboss.knb;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The web module's binding mapper. The module has no binding layouts, so it maps nothing and leaves
 * every layout to the mappers in {@link #collectDependencies()}.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Returns null: no layout of this module has a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    /**
     * Returns null: no layout of this module has a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0: no root tag belongs to this module.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Returns null: this module declares no binding variables.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * The mappers of the modules this one builds on: the library's base adapters and the base library.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
        return result;
    }
}
