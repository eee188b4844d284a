/*
 * Resolves this module's data-binding layouts. sLayoutIds turns an R.layout id into a local case
 * number, and getDataBinder checks the root view's "layout/<name>_0" tag before building the
 * matching binding class. Layout ids it does not know give null. collectDependencies adds the
 * base-adapters and widgets mappers so their layouts can be resolved as well. getLayoutId goes the
 * other way, from a tag to a layout id.
 */
package com.sankuai.ngboss.baselibrary;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.baselibrary.databinding.NgLocationDialogBindingImpl;
import com.sankuai.ngboss.baselibrary.databinding.NgRemindDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_NGLOCATIONDIALOG = 1;

  private static final int LAYOUT_NGREMINDDIALOG = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key. Case numbers therefore start at 1, and 0 means
   * the layout is not from this module.
   */
  private static final SparseIntArray sLayoutIds = new SparseIntArray(2);

  static {
    sLayoutIds.put(R.layout.ng_location_dialog, LAYOUT_NGLOCATIONDIALOG);
    sLayoutIds.put(R.layout.ng_remind_dialog, LAYOUT_NGREMINDDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = sLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is an error and throws, rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_NGLOCATIONDIALOG: {
          if ("layout/ng_location_dialog_0".equals(tag)) {
            return new NgLocationDialogBindingImpl(bindingComponent, view);
          }
          // A tag that is present but does not match, for example another layout's tag, throws
          // instead of building the wrong binding.
          throw new IllegalArgumentException("The tag for ng_location_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NGREMINDDIALOG: {
          if ("layout/ng_remind_dialog_0".equals(tag)) {
            return new NgRemindDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ng_remind_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutIds.get(layoutId);
    // For a known layout this only checks that the first view has a tag. It builds no binding from
    // a view array and returns null in every case.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Root tags of this module's layouts and their layout ids, for {@link #getLayoutId(String)}.
   */
  private static final java.util.HashMap<String, Integer> TAG_LAYOUT_IDS = new java.util.HashMap<>();

  static {
    TAG_LAYOUT_IDS.put("layout/ng_location_dialog_0", R.layout.ng_location_dialog);
    TAG_LAYOUT_IDS.put("layout/ng_remind_dialog_0", R.layout.ng_remind_dialog);
  }

  /**
   * The layout id of a root tag "layout/<name>_0" of this module, or 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = TAG_LAYOUT_IDS.get(tag);
    // An unknown tag yields 0 instead of unboxing a null Integer, which would throw a
    // NullPointerException.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a data-binding variable id (this module's layouts declare no variables, so every id is unknown), or null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
