/*
 * Maps this module's layout resource ids and root-view tags to their data binding classes for the
 * Android data binding library. getDataBinder looks the layout id up in a SparseIntArray to get a
 * local constant, checks that the root view's tag is the expected "layout/<name>_0" string, and
 * builds the matching binding; ids not in the table give null. getLayoutId goes the other way,
 * from tag to layout id, and convertBrIdToString turns a BR variable id back into its field name.
 * collectDependencies reports the library's base-adapters mapper as this mapper's one dependency.
 */
package com.sankuai.ngboss.widgets;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.widgets.databinding.AddSubNumberLayoutBindingImpl;
import com.sankuai.ngboss.widgets.databinding.CalculatorBindingImpl;
import com.sankuai.ngboss.widgets.databinding.CheckBoxItemBindingImpl;
import com.sankuai.ngboss.widgets.databinding.CountTextLayoutBindingImpl;
import com.sankuai.ngboss.widgets.databinding.CountTextSingleLineLayoutBindingImpl;
import com.sankuai.ngboss.widgets.databinding.DishFieldTipLayoutBindingImpl;
import com.sankuai.ngboss.widgets.databinding.LineTextViewBindingImpl;
import com.sankuai.ngboss.widgets.databinding.LineViewBindingImpl;
import com.sankuai.ngboss.widgets.databinding.SelectItemBindingImpl;
import com.sankuai.ngboss.widgets.databinding.SortViewBindingImpl;
import com.sankuai.ngboss.widgets.databinding.TopNoteLayoutBindingImpl;
import com.sankuai.ngboss.widgets.databinding.WheelDialogBindingImpl;
import com.sankuai.ngboss.widgets.databinding.WheelDurationBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder reads as a layout outside this module.
   */
  private static final int LAYOUT_NGADDSUBNUMBERLAYOUT = 1;

  private static final int LAYOUT_NGBOSSDISHFIELDTIPLAYOUT = 2;

  private static final int LAYOUT_NGBOSSTOPNOTELAYOUT = 3;

  private static final int LAYOUT_NGBOSSWHEELBOTTOMDIALOG = 4;

  private static final int LAYOUT_NGBOSSWHEELMONTHDURATIONDIALOG = 5;

  private static final int LAYOUT_NGCALCULATORVIEW = 6;

  private static final int LAYOUT_NGCOUNTTEXTLAYOUT = 7;

  private static final int LAYOUT_NGCOUNTTEXTSINGLELINELAYOUT = 8;

  private static final int LAYOUT_NGLINETEXTVIEW = 9;

  private static final int LAYOUT_NGLINEVIEW = 10;

  private static final int LAYOUT_NGSELECTITEM = 11;

  private static final int LAYOUT_NGSELECTITEMDATABINDINGNODIVIDER = 12;

  private static final int LAYOUT_NGSORTVIEW = 13;

  /**
   * Keyed by R.layout id, with one of the local constants above as the value; the capacity 13
   * matches the 13 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_add_sub_number_layout, LAYOUT_NGADDSUBNUMBERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_boss_dish_field_tip_layout, LAYOUT_NGBOSSDISHFIELDTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_boss_top_note_layout, LAYOUT_NGBOSSTOPNOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_boss_wheel_bottom_dialog, LAYOUT_NGBOSSWHEELBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_boss_wheel_month_duration_dialog, LAYOUT_NGBOSSWHEELMONTHDURATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_calculator_view, LAYOUT_NGCALCULATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_count_text_layout, LAYOUT_NGCOUNTTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_count_text_single_line_layout, LAYOUT_NGCOUNTTEXTSINGLELINELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_line_text_view, LAYOUT_NGLINETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_line_view, LAYOUT_NGLINEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_select_item, LAYOUT_NGSELECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_select_item_databinding_no_divider, LAYOUT_NGSELECTITEMDATABINDINGNODIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sankuai.ngboss.widgets.R.layout.ng_sort_view, LAYOUT_NGSORTVIEW);
  }

  /**
   * Builds the binding for a single root view. For example, R.layout.ng_line_view looks up to 10,
   * and a view tagged "layout/ng_line_view_0" yields a LineViewBindingImpl; the same id with any
   * other tag throws IllegalArgumentException naming that tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A lookup result of 0 means the id is not one of this module's layouts, so the method returns
    // null without reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be checked against the expected string, so it fails with
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with the prefix "layout/" and the
      // suffix "_0", and throws for anything else.
      switch(localizedLayoutId) {
        case  LAYOUT_NGADDSUBNUMBERLAYOUT: {
          if("layout/ng_add_sub_number_layout_0".equals(tag)) {
            return new AddSubNumberLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_add_sub_number_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NGBOSSDISHFIELDTIPLAYOUT: {
          if("layout/ng_boss_dish_field_tip_layout_0".equals(tag)) {
            return new DishFieldTipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_boss_dish_field_tip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NGBOSSTOPNOTELAYOUT: {
          if("layout/ng_boss_top_note_layout_0".equals(tag)) {
            return new TopNoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_boss_top_note_layout is invalid. Received: " + tag);
        }
        // Pair binding classes with layouts, not with names: ng_boss_wheel_bottom_dialog builds
        // WheelDialogBindingImpl, and ng_boss_wheel_month_duration_dialog builds
        // WheelDurationBindingImpl.
        case  LAYOUT_NGBOSSWHEELBOTTOMDIALOG: {
          if("layout/ng_boss_wheel_bottom_dialog_0".equals(tag)) {
            return new WheelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_boss_wheel_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NGBOSSWHEELMONTHDURATIONDIALOG: {
          if("layout/ng_boss_wheel_month_duration_dialog_0".equals(tag)) {
            return new WheelDurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_boss_wheel_month_duration_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NGCALCULATORVIEW: {
          if("layout/ng_calculator_view_0".equals(tag)) {
            return new CalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_calculator_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NGCOUNTTEXTLAYOUT: {
          if("layout/ng_count_text_layout_0".equals(tag)) {
            return new CountTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_count_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NGCOUNTTEXTSINGLELINELAYOUT: {
          if("layout/ng_count_text_single_line_layout_0".equals(tag)) {
            return new CountTextSingleLineLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_count_text_single_line_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NGLINETEXTVIEW: {
          if("layout/ng_line_text_view_0".equals(tag)) {
            return new LineTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_line_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NGLINEVIEW: {
          if("layout/ng_line_view_0".equals(tag)) {
            return new LineViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_line_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NGSELECTITEM: {
          if("layout/ng_select_item_0".equals(tag)) {
            return new SelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_select_item is invalid. Received: " + tag);
        }
        // This layout builds CheckBoxItemBindingImpl, whose name does not follow the layout's
        // name.
        case  LAYOUT_NGSELECTITEMDATABINDINGNODIVIDER: {
          if("layout/ng_select_item_databinding_no_divider_0".equals(tag)) {
            return new CheckBoxItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_select_item_databinding_no_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_NGSORTVIEW: {
          if("layout/ng_sort_view_0".equals(tag)) {
            return new SortViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ng_sort_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from the lookup, since every local constant has a case
    // that either returns or throws.
    return null;
  }

  /**
   * Variant for several root views. For a known layout id it requires the first root to have a tag
   * and throws if it does not; otherwise it returns null for every layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // The single dependency is the library's base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Root tags of this module's layouts and their layout ids, for {@link #getLayoutId(String)}.
   */
  private static final java.util.HashMap<String, Integer> TAG_LAYOUT_IDS = new java.util.HashMap<>();

  static {
    // Must hold the same 13 layouts and tag strings as the lookup and the switch above; a layout
    // added there but not here makes getLayoutId return 0 for its tag.
    TAG_LAYOUT_IDS.put("layout/ng_add_sub_number_layout_0", com.sankuai.ngboss.widgets.R.layout.ng_add_sub_number_layout);
    TAG_LAYOUT_IDS.put("layout/ng_boss_dish_field_tip_layout_0", com.sankuai.ngboss.widgets.R.layout.ng_boss_dish_field_tip_layout);
    TAG_LAYOUT_IDS.put("layout/ng_boss_top_note_layout_0", com.sankuai.ngboss.widgets.R.layout.ng_boss_top_note_layout);
    TAG_LAYOUT_IDS.put("layout/ng_boss_wheel_bottom_dialog_0", com.sankuai.ngboss.widgets.R.layout.ng_boss_wheel_bottom_dialog);
    TAG_LAYOUT_IDS.put("layout/ng_boss_wheel_month_duration_dialog_0", com.sankuai.ngboss.widgets.R.layout.ng_boss_wheel_month_duration_dialog);
    TAG_LAYOUT_IDS.put("layout/ng_calculator_view_0", com.sankuai.ngboss.widgets.R.layout.ng_calculator_view);
    TAG_LAYOUT_IDS.put("layout/ng_count_text_layout_0", com.sankuai.ngboss.widgets.R.layout.ng_count_text_layout);
    TAG_LAYOUT_IDS.put("layout/ng_count_text_single_line_layout_0", com.sankuai.ngboss.widgets.R.layout.ng_count_text_single_line_layout);
    TAG_LAYOUT_IDS.put("layout/ng_line_text_view_0", com.sankuai.ngboss.widgets.R.layout.ng_line_text_view);
    TAG_LAYOUT_IDS.put("layout/ng_line_view_0", com.sankuai.ngboss.widgets.R.layout.ng_line_view);
    TAG_LAYOUT_IDS.put("layout/ng_select_item_0", com.sankuai.ngboss.widgets.R.layout.ng_select_item);
    TAG_LAYOUT_IDS.put("layout/ng_select_item_databinding_no_divider_0", com.sankuai.ngboss.widgets.R.layout.ng_select_item_databinding_no_divider);
    TAG_LAYOUT_IDS.put("layout/ng_sort_view_0", com.sankuai.ngboss.widgets.R.layout.ng_sort_view);
  }

  /**
   * The layout id of a root tag "layout/<name>_0" of this module, or 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get returns null for an unknown or null tag, and the check turns that into 0 so no
    // null is unboxed.
    Integer layoutId = TAG_LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a data-binding variable id of {@link BR}, or null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR by reflection and returns the name of a field whose int value
    // equals the id; the null target reads the value as a static field. For example, if a BR field
    // holds 3, convertBrIdToString(3) returns that field's name.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any one field ends the whole search with null, without trying the
        // remaining fields.
        return null;
      }
    }
    return null;
  }
}
