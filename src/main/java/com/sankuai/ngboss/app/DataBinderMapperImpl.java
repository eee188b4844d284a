/*
 * Data binding mapper for this module, which declares no layouts of its own. getDependencies
 * returns six module mappers for the binding framework to consult. tagFlags is empty, so both
 * create methods only run a tag check that cannot fail, then return null.
 */
package com.sankuai.ngboss.app;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import android.databinding.DataBindingComponent;
import unnamed.DataBindingMapper;

public class DataBinderMapperImpl extends DataBindingMapper {
  /**
   * Created with capacity 0 and never filled, so no layout id has a tag flag here.
   */
  private static final android.util.SparseIntArray tagFlags = new android.util.SparseIntArray(0);
  @Override
  public List<DataBindingMapper> getDependencies() {
    // Capacity 6 matches the number of mappers added below.
    ArrayList<DataBindingMapper> mappers = new ArrayList<DataBindingMapper>(6);
    mappers.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.sankuai.ngboss.DataBinderMapperImpl());
    mappers.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
    mappers.add(new com.sankuai.ngboss.knb.DataBinderMapperImpl());
    mappers.add(new com.sankuai.ngboss.login.DataBinderMapperImpl());
    mappers.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding createBinding(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With the empty table, tag is always 0, so
    // this check never throws.
    int tag = tagFlags.get(layoutId);
    if(tag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding createBindings(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns early, before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int tag = tagFlags.get(layoutId);
    // Only the first view's tag is checked; the other views are not.
    if(tag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
}
