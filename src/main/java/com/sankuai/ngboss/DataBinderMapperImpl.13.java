package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import unnamed.LayoutRes4;
import unnamed.qv1;
import unnamed.rv1;

public class DataBinderMapperImpl extends qv1 {
  /**
   * Local ids are 1 to 541. SparseIntArray.get returns 0 for an absent key, so 0 is kept free to
   * mean "not mapped".
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(541);

  private static void initLayoutIds() {
    final SparseIntArray lookup = layoutIdLookup;
    // Ids 501 to 541 are the last block, handled by createBinding501To541. Each id must be unique
    // and stay in 1..541 to reach a helper.
    lookup.put(LayoutRes4.ng_surveys_layout, 501);
    lookup.put(LayoutRes4.ng_switch_dialog, 502);
    lookup.put(LayoutRes4.ng_table_area_edit_fragment, 503);
    lookup.put(LayoutRes4.ng_table_area_fragment, 504);
    lookup.put(LayoutRes4.ng_table_area_rank_fragment, 505);
    lookup.put(LayoutRes4.ng_table_batch_add_table_fragment, 506);
    lookup.put(LayoutRes4.ng_table_batch_set_img_fragment, 507);
    lookup.put(LayoutRes4.ng_table_batch_set_men_code_fragment, 508);
    lookup.put(LayoutRes4.ng_table_batch_set_men_code_head_layout, 509);
    lookup.put(LayoutRes4.ng_table_batch_set_men_code_item_layout, 510);
    lookup.put(LayoutRes4.ng_table_bottom_msg_dialog, 511);
    lookup.put(LayoutRes4.ng_table_fragment_add_table, 512);
    lookup.put(LayoutRes4.ng_table_fragment_batch_delete_table, 513);
    lookup.put(LayoutRes4.ng_table_fragment_edit_table, 514);
    lookup.put(LayoutRes4.ng_table_fragment_select_unlucky_numbers, 515);
    lookup.put(LayoutRes4.ng_table_fragment_table_sort, 516);
    lookup.put(LayoutRes4.ng_table_generate_men_code_fragment, 517);
    lookup.put(LayoutRes4.ng_table_img_preview_fragment, 518);
    lookup.put(LayoutRes4.ng_table_manager_fragment, 519);
    lookup.put(LayoutRes4.ng_table_select_fragment, 520);
    lookup.put(LayoutRes4.ng_table_select_table_area_fragment, 521);
    lookup.put(LayoutRes4.ng_tag_item, 522);
    lookup.put(LayoutRes4.ng_tag_main_fragment, 523);
    lookup.put(LayoutRes4.ng_tax_rate, 524);
    lookup.put(LayoutRes4.ng_time_interval_settings, 525);
    lookup.put(LayoutRes4.ng_time_multi_dish_view, 526);
    lookup.put(LayoutRes4.ng_time_multi_price_item, 527);
    lookup.put(LayoutRes4.ng_time_multi_price_view, 528);
    lookup.put(LayoutRes4.ng_title_item, 529);
    lookup.put(LayoutRes4.ng_unbind_wechat_dialog, 530);
    lookup.put(LayoutRes4.ng_unify_price_item, 531);
    lookup.put(LayoutRes4.ng_update_multi_price_item, 532);
    lookup.put(LayoutRes4.ng_update_rate_fragment, 533);
    lookup.put(LayoutRes4.ng_upgrade_dialog, 534);
    lookup.put(LayoutRes4.ng_video_loading, 535);
    lookup.put(LayoutRes4.ng_video_refresh_layout, 536);
    lookup.put(LayoutRes4.ng_video_status_layout, 537);
    lookup.put(LayoutRes4.ng_video_view_layout_landscape, 538);
    lookup.put(LayoutRes4.ng_video_view_layout_portrait, 539);
    lookup.put(LayoutRes4.ng_video_wifi, 540);
    lookup.put(LayoutRes4.ng_wheel_day_header_dialog, 541);
  }

  @Override
  public List<qv1> a() {
    // The capacity matches the four mappers added below.
    ArrayList<qv1> result = new ArrayList<qv1>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.knb.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding b(rv1 component, View view, int layoutId) {
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Unmapped layouts read back as 0 and fall through to null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless view fails here, before any helper builds a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created by helpers that each cover a block of 50 layout ids
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 give block 0, id 51 gives block 1, and 541 gives (541 - 1) / 50 = 10. The
        // last block ends at 541 rather than 550.
        case 0:
          return createBinding1To50(component, view, localizedLayoutId, tag);
        case 1:
          return createBinding51To100(component, view, localizedLayoutId, tag);
        case 2:
          return createBinding101To150(component, view, localizedLayoutId, tag);
        case 3:
          return createBinding151To200(component, view, localizedLayoutId, tag);
        case 4:
          return createBinding201To250(component, view, localizedLayoutId, tag);
        case 5:
          return createBinding251To300(component, view, localizedLayoutId, tag);
        case 6:
          return createBinding301To350(component, view, localizedLayoutId, tag);
        case 7:
          return createBinding351To400(component, view, localizedLayoutId, tag);
        case 8:
          return createBinding401To450(component, view, localizedLayoutId, tag);
        case 9:
          return createBinding451To500(component, view, localizedLayoutId, tag);
        case 10:
          return createBinding501To541(component, view, localizedLayoutId, tag);
        // Only ids above 550 can land here, and they return null.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(rv1 component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so an empty array cannot throw an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null tag throws, the same as the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
