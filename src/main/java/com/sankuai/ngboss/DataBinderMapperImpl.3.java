package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.AddTableFragmentBinding;
import unnamed.AssistCodeInputBinding;
import unnamed.BottomBarBinding;
import unnamed.DataBindingComponent;
import unnamed.DataBindingMapper;
import unnamed.DishScaleScopeBinding;
import unnamed.GroupTitleBinding;
import unnamed.IKnowDialogBinding;
import unnamed.IconTitleCloseBinding;
import unnamed.LinkedSelectBinding;
import unnamed.LoadingItemBinding;
import unnamed.MultiDishItemBinding;
import unnamed.MultiPriceViewBinding2;
import unnamed.NgQuestionBinding;
import unnamed.OtherPriceItemBinding3;
import unnamed.RecyclerBindingImpl;
import unnamed.RefreshImageBinding;
import unnamed.SortViewBinding4;
import unnamed.SortViewBinding5;
import unnamed.SwitchDialogBindingImpl;
import unnamed.TableAreaListBindingImpl;
import unnamed.TableBatchSetMenCodeHeadBinding;
import unnamed.TableContentBinding;
import unnamed.TableEditBinding2;
import unnamed.TableImgPreviewFragmentBinding;
import unnamed.TableItemBinding;
import unnamed.TableLayoutBindingImpl;
import unnamed.TableManagerFragmentBinding;
import unnamed.TableSelectTableAreaFragmentBinding;
import unnamed.TableSettingsBinding;
import unnamed.TablesListBinding;
import unnamed.TagLinkItemBinding;
import unnamed.TaxRateDetailBinding;
import unnamed.TimeIntervalSettingsBinding;
import unnamed.TimeMultiDishViewBinding;
import unnamed.TodayYesterdayBindingImpl;
import unnamed.UnbindWechatConfirmBinding;
import unnamed.UpdateMultiPriceItemBinding;
import unnamed.UpgradeBannerBinding;
import unnamed.VideoLoadingBinding;
import unnamed.VideoLoadingIndicatorBinding;
import unnamed.VideoPlayerBinding;
import unnamed.VideoPlayerBinding2;
import unnamed.VideoViewLandscapeBinding;
import unnamed.VideoViewLayoutPortraitBinding;

/**
 * Maps one block of internal layout ids to their binding classes. Each id is tied to exactly one
 * tag string and one binding type, so adding or moving a layout means keeping the id, the tag
 * literal and the constructed class together in a single case. Every id may appear in only one
 * case.
 */
public class DataBinderMapperImpl extends DataBindingMapper {

  /*
   * Builds the binding for layout ids 501 to 541 after checking the view's tag;
   * returns null for any other id.
   */
  private final ViewDataBinding createLayoutBinding2(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // The cases run contiguously from 501 to 541. Any id outside that range, including zero or a
    // negative value, matches no case and reaches the final return without looking at the tag.
    switch(internalId) {
      // The binding class names do not follow the layout names. Which class goes with which layout
      // is fixed only by these cases, so the names cannot be used to infer the pairing or to check
      // it.
      case  501: {
        // The tag must equal "layout/" plus the layout name plus "_0" exactly, with no trimming or
        // case folding. The literal is the receiver of equals, so a null tag gives false and leads
        // to the exception below rather than a NullPointerException. A non-String tag also gives
        // false.
        if ("layout/ng_surveys_layout_0".equals(tag)) {
          // The tag is checked before construction, so no binding object is created for a view
          // whose tag does not match.
          return new IconTitleCloseBinding(bindingComponent, view);
        }
        // A known id with a wrong tag is treated as an error, not a miss. It throws instead of
        // returning null, so the caller can tell a view that does not belong to this layout apart
        // from an id this method does not handle. The message shows the received tag, and string
        // concatenation prints a null tag as "null".
        throw new IllegalArgumentException("The tag for ng_surveys_layout is invalid. Received: " + tag);
      }
      case  502: {
        if ("layout/ng_switch_dialog_0".equals(tag)) {
          return new SwitchDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_switch_dialog is invalid. Received: " + tag);
      }
      case  503: {
        if ("layout/ng_table_area_edit_fragment_0".equals(tag)) {
          return new DishScaleScopeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_area_edit_fragment is invalid. Received: " + tag);
      }
      case  504: {
        if ("layout/ng_table_area_fragment_0".equals(tag)) {
          return new TableAreaListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_area_fragment is invalid. Received: " + tag);
      }
      case  505: {
        if ("layout/ng_table_area_rank_fragment_0".equals(tag)) {
          return new SortViewBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_area_rank_fragment is invalid. Received: " + tag);
      }
      case  506: {
        if ("layout/ng_table_batch_add_table_fragment_0".equals(tag)) {
          return new TableSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_batch_add_table_fragment is invalid. Received: " + tag);
      }
      case  507: {
        if ("layout/ng_table_batch_set_img_fragment_0".equals(tag)) {
          return new NgQuestionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_batch_set_img_fragment is invalid. Received: " + tag);
      }
      case  508: {
        if ("layout/ng_table_batch_set_men_code_fragment_0".equals(tag)) {
          return new TablesListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_batch_set_men_code_fragment is invalid. Received: " + tag);
      }
      case  509: {
        if ("layout/ng_table_batch_set_men_code_head_layout_0".equals(tag)) {
          return new TableBatchSetMenCodeHeadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_batch_set_men_code_head_layout is invalid. Received: " + tag);
      }
      case  510: {
        if ("layout/ng_table_batch_set_men_code_item_layout_0".equals(tag)) {
          return new TableItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_batch_set_men_code_item_layout is invalid. Received: " + tag);
      }
      case  511: {
        if ("layout/ng_table_bottom_msg_dialog_0".equals(tag)) {
          return new IKnowDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_bottom_msg_dialog is invalid. Received: " + tag);
      }
      case  512: {
        if ("layout/ng_table_fragment_add_table_0".equals(tag)) {
          return new AddTableFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_fragment_add_table is invalid. Received: " + tag);
      }
      case  513: {
        if ("layout/ng_table_fragment_batch_delete_table_0".equals(tag)) {
          return new TableContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_fragment_batch_delete_table is invalid. Received: " + tag);
      }
      case  514: {
        if ("layout/ng_table_fragment_edit_table_0".equals(tag)) {
          return new TableEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_fragment_edit_table is invalid. Received: " + tag);
      }
      case  515: {
        if ("layout/ng_table_fragment_select_unlucky_numbers_0".equals(tag)) {
          return new TableLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_fragment_select_unlucky_numbers is invalid. Received: " + tag);
      }
      case  516: {
        if ("layout/ng_table_fragment_table_sort_0".equals(tag)) {
          return new SortViewBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_fragment_table_sort is invalid. Received: " + tag);
      }
      case  517: {
        if ("layout/ng_table_generate_men_code_fragment_0".equals(tag)) {
          return new AssistCodeInputBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_generate_men_code_fragment is invalid. Received: " + tag);
      }
      case  518: {
        if ("layout/ng_table_img_preview_fragment_0".equals(tag)) {
          return new TableImgPreviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_img_preview_fragment is invalid. Received: " + tag);
      }
      case  519: {
        if ("layout/ng_table_manager_fragment_0".equals(tag)) {
          return new TableManagerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_manager_fragment is invalid. Received: " + tag);
      }
      case  520: {
        if ("layout/ng_table_select_fragment_0".equals(tag)) {
          return new LinkedSelectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_select_fragment is invalid. Received: " + tag);
      }
      case  521: {
        if ("layout/ng_table_select_table_area_fragment_0".equals(tag)) {
          return new TableSelectTableAreaFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_select_table_area_fragment is invalid. Received: " + tag);
      }
      case  522: {
        if ("layout/ng_tag_item_0".equals(tag)) {
          return new TagLinkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_tag_item is invalid. Received: " + tag);
      }
      case  523: {
        if ("layout/ng_tag_main_fragment_0".equals(tag)) {
          return new RecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_tag_main_fragment is invalid. Received: " + tag);
      }
      case  524: {
        if ("layout/ng_tax_rate_0".equals(tag)) {
          return new BottomBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_tax_rate is invalid. Received: " + tag);
      }
      case  525: {
        if ("layout/ng_time_interval_settings_0".equals(tag)) {
          return new TimeIntervalSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_time_interval_settings is invalid. Received: " + tag);
      }
      case  526: {
        if ("layout/ng_time_multi_dish_view_0".equals(tag)) {
          return new TimeMultiDishViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_time_multi_dish_view is invalid. Received: " + tag);
      }
      case  527: {
        if ("layout/ng_time_multi_price_item_0".equals(tag)) {
          return new MultiDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_time_multi_price_item is invalid. Received: " + tag);
      }
      case  528: {
        if ("layout/ng_time_multi_price_view_0".equals(tag)) {
          return new MultiPriceViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_time_multi_price_view is invalid. Received: " + tag);
      }
      case  529: {
        if ("layout/ng_title_item_0".equals(tag)) {
          return new GroupTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_title_item is invalid. Received: " + tag);
      }
      case  530: {
        if ("layout/ng_unbind_wechat_dialog_0".equals(tag)) {
          return new UnbindWechatConfirmBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_unbind_wechat_dialog is invalid. Received: " + tag);
      }
      case  531: {
        if ("layout/ng_unify_price_item_0".equals(tag)) {
          return new OtherPriceItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_unify_price_item is invalid. Received: " + tag);
      }
      case  532: {
        if ("layout/ng_update_multi_price_item_0".equals(tag)) {
          return new UpdateMultiPriceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_update_multi_price_item is invalid. Received: " + tag);
      }
      case  533: {
        if ("layout/ng_update_rate_fragment_0".equals(tag)) {
          return new TaxRateDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_update_rate_fragment is invalid. Received: " + tag);
      }
      case  534: {
        if ("layout/ng_upgrade_dialog_0".equals(tag)) {
          return new UpgradeBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_upgrade_dialog is invalid. Received: " + tag);
      }
      case  535: {
        if ("layout/ng_video_loading_0".equals(tag)) {
          return new VideoLoadingIndicatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_loading is invalid. Received: " + tag);
      }
      case  536: {
        if ("layout/ng_video_refresh_layout_0".equals(tag)) {
          return new LoadingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_refresh_layout is invalid. Received: " + tag);
      }
      case  537: {
        if ("layout/ng_video_status_layout_0".equals(tag)) {
          return new VideoLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_status_layout is invalid. Received: " + tag);
      }
      case  538: {
        if ("layout/ng_video_view_layout_landscape_0".equals(tag)) {
          return new VideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_view_layout_landscape is invalid. Received: " + tag);
      }
      case  539: {
        if ("layout/ng_video_view_layout_portrait_0".equals(tag)) {
          return new VideoPlayerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_view_layout_portrait is invalid. Received: " + tag);
      }
      case  540: {
        if ("layout/ng_video_wifi_0".equals(tag)) {
          return new RefreshImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_video_wifi is invalid. Received: " + tag);
      }
      case  541: {
        if ("layout/ng_wheel_day_header_dialog_0".equals(tag)) {
          return new TodayYesterdayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_wheel_day_header_dialog is invalid. Received: " + tag);
      }
    }
    // Null here means only that the id lies outside 501 to 541. Every listed case either returns a
    // new binding or throws, so a known id never produces null.
    return null;
  }

}
