package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.AlertDialogBinding;
import unnamed.CardNetworkErrorBinding;
import unnamed.CommonServicesItemBinding;
import unnamed.DetailListBinding;
import unnamed.DishItemBinding;
import unnamed.DownloadStatusBinding2;
import unnamed.FlipperViewpagerBinding;
import unnamed.HomePopOnlineBinding;
import unnamed.HomeSaasDialogBinding;
import unnamed.ImAllListFragmentBinding;
import unnamed.ImHomeFragmentBinding;
import unnamed.ImHomeStateBinding;
import unnamed.ImNotReplyListFragmentBinding;
import unnamed.ImgDialogBinding;
import unnamed.ImportantMessageCardBinding;
import unnamed.ItemAnonymousReviewBinding;
import unnamed.ItemBusinessCardBinding;
import unnamed.ItemBusinessTypeBinding;
import unnamed.KeyValueItemBinding;
import unnamed.LeftRightTextBinding;
import unnamed.LinearLayoutBinding;
import unnamed.ManagerCardItemBinding;
import unnamed.ManagerMultipleItemBinding;
import unnamed.ManagerSingleItemBinding;
import unnamed.MenuCardItemLayoutBinding;
import unnamed.MrnCardLoadingBinding;
import unnamed.MrnContainerItemBinding;
import unnamed.NgHomeSingleSmartBinding;
import unnamed.NgImItemBinding;
import unnamed.NgImagePreviewBinding;
import unnamed.NoticeBinding;
import unnamed.PaymentLayoutBinding;
import unnamed.ProfileItemBinding;
import unnamed.RecommendCardItemBinding;
import unnamed.RecommendEmptyLayoutBinding;
import unnamed.RecommendItemLayoutBinding;
import unnamed.RecommendSectionItemLayoutBinding;
import unnamed.RecommendSectionLayoutBinding;
import unnamed.ReportCardItemLayoutBinding;
import unnamed.ReportSelectionBinding;
import unnamed.ReportSelectionGroupBinding;
import unnamed.ServiceRemindBinding;
import unnamed.TabLayoutBinding;
import unnamed.TakeawayDialogBinding2;
import unnamed.TakeawayDialogItemBinding;
import unnamed.TipCardBinding;
import unnamed.TitleDetailRecyclerBinding;
import unnamed.TodoCardBinding;
import unnamed.TvCustomBinding;
import unnamed.ViewFlipperBinding;
import unnamed.qv1;
import unnamed.rv1;

/**
 * Turns a layout id and an inflated view into its binding object. Only the id block from 301 to
 * 350 is handled in this class.
 */
public class DataBinderMapperImpl extends qv1 {
  /**
   * Picks the binding class from internalId, then checks that the view's tag names the expected
   * layout before constructing it. Each id from 301 to 350 is tied to exactly one tag string and
   * one binding class. The component and view go straight to the binding constructor.
   */
  private final ViewDataBinding createLayoutBinding3(rv1 component, View view,
      int internalId, Object tag) {
    // The switch is keyed on the id alone, so the tag is a second check, not the selector. A view
    // whose tag belongs to another layout in this range fails here rather than being routed to
    // that layout's case.
    switch(internalId) {
      case 301: {
        // With the literal on the left of equals, a null tag gives false and falls through to the
        // exception below instead of raising a NullPointerException. The match is exact and
        // case-sensitive. The trailing "_0" is the form data binding uses for a layout's root view
        // tag, so a tag without it, or with another suffix, is rejected.
        if ("layout/ng_home_important_message_card_page_item_0".equals(tag)) {
          return new ImportantMessageCardBinding(component, view);
        }
        // Every case ends this way: a known id with a wrong tag throws IllegalArgumentException
        // instead of returning null. Callers can therefore tell a tag mismatch apart from an
        // unknown id, which returns null below. The message includes the received tag, which
        // prints as "null" when the view has no tag.
        throw new IllegalArgumentException("The tag for ng_home_important_message_card_page_item is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/ng_home_item_common_services_0".equals(tag)) {
          return new CommonServicesItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_item_common_services is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/ng_home_manager_card_item_0".equals(tag)) {
          return new ManagerCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_manager_card_item is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/ng_home_manager_multiple_item_0".equals(tag)) {
          return new ManagerMultipleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_manager_multiple_item is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/ng_home_manager_single_item_0".equals(tag)) {
          return new ManagerSingleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_manager_single_item is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/ng_home_menu_card_item_layout_0".equals(tag)) {
          return new MenuCardItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_menu_card_item_layout is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/ng_home_menu_card_layout_0".equals(tag)) {
          // Binding class names do not follow layout names here. ng_home_menu_card_layout builds
          // TitleDetailRecyclerBinding. The pairing is fixed by the case, so any rename must keep
          // each case's tag and constructor together.
          return new TitleDetailRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_menu_card_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/ng_home_message_card_0".equals(tag)) {
          // ng_home_message_card builds FlipperViewpagerBinding, and its item layout in case 309
          // builds TipCardBinding. Neither name can be inferred from the layout.
          return new FlipperViewpagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_message_card is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/ng_home_message_card_item_0".equals(tag)) {
          return new TipCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_message_card_item is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/ng_home_mrn_card_error_0".equals(tag)) {
          return new CardNetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_mrn_card_error is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/ng_home_mrn_card_loading_0".equals(tag)) {
          return new MrnCardLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_mrn_card_loading is invalid. Received: " + tag);
      }
      case 312: {
        if ("layout/ng_home_mrn_container_0".equals(tag)) {
          return new MrnContainerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_mrn_container is invalid. Received: " + tag);
      }
      case 313: {
        if ("layout/ng_home_payment_layout_0".equals(tag)) {
          return new PaymentLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_payment_layout is invalid. Received: " + tag);
      }
      case 314: {
        if ("layout/ng_home_recommend_card_0".equals(tag)) {
          // ng_home_recommend_card builds TabLayoutBinding, not a class named after the recommend
          // card.
          return new TabLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_card is invalid. Received: " + tag);
      }
      case 315: {
        if ("layout/ng_home_recommend_card_item_0".equals(tag)) {
          return new RecommendCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_card_item is invalid. Received: " + tag);
      }
      case 316: {
        if ("layout/ng_home_recommend_empty_layout_0".equals(tag)) {
          return new RecommendEmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_empty_layout is invalid. Received: " + tag);
      }
      case 317: {
        if ("layout/ng_home_recommend_item_layout_0".equals(tag)) {
          return new RecommendItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_item_layout is invalid. Received: " + tag);
      }
      case 318: {
        if ("layout/ng_home_recommend_section_item_layout_0".equals(tag)) {
          return new RecommendSectionItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_section_item_layout is invalid. Received: " + tag);
      }
      case 319: {
        if ("layout/ng_home_recommend_section_layout_0".equals(tag)) {
          return new RecommendSectionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_recommend_section_layout is invalid. Received: " + tag);
      }
      case 320: {
        if ("layout/ng_home_report_card_item_layout_0".equals(tag)) {
          return new ReportCardItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_report_card_item_layout is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/ng_home_report_card_layout_0".equals(tag)) {
          // ng_home_report_card_layout builds DetailListBinding, while its item layout in case 320
          // keeps a matching name.
          return new DetailListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_report_card_layout is invalid. Received: " + tag);
      }
      case 322: {
        if ("layout/ng_home_saas_notice_0".equals(tag)) {
          return new ViewFlipperBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_saas_notice is invalid. Received: " + tag);
      }
      case 323: {
        if ("layout/ng_home_saas_notice_item_0".equals(tag)) {
          return new NoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_saas_notice_item is invalid. Received: " + tag);
      }
      case 324: {
        if ("layout/ng_home_sass_controll_dialog_0".equals(tag)) {
          return new HomeSaasDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_sass_controll_dialog is invalid. Received: " + tag);
      }
      case 325: {
        if ("layout/ng_home_sass_controll_dialog_item_0".equals(tag)) {
          return new ServiceRemindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_sass_controll_dialog_item is invalid. Received: " + tag);
      }
      case 326: {
        if ("layout/ng_home_single_smart_reconciliation_layout_0".equals(tag)) {
          return new NgHomeSingleSmartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_single_smart_reconciliation_layout is invalid. Received: " + tag);
      }
      case 327: {
        if ("layout/ng_home_takeaway_dialog_0".equals(tag)) {
          // ng_home_takeaway_dialog builds AlertDialogBinding, while ng_home_takeaway_order_dialog
          // in case 329 builds TakeawayDialogBinding2. Swapping the two would construct the wrong
          // class for each view.
          return new AlertDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_takeaway_dialog is invalid. Received: " + tag);
      }
      case 328: {
        if ("layout/ng_home_takeaway_dialog_item_0".equals(tag)) {
          return new TakeawayDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_takeaway_dialog_item is invalid. Received: " + tag);
      }
      case 329: {
        if ("layout/ng_home_takeaway_order_dialog_0".equals(tag)) {
          return new TakeawayDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_takeaway_order_dialog is invalid. Received: " + tag);
      }
      case 330: {
        if ("layout/ng_home_todo_card_0".equals(tag)) {
          return new TodoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_todo_card is invalid. Received: " + tag);
      }
      case 331: {
        if ("layout/ng_home_todo_card_item_0".equals(tag)) {
          // The to-do card item layout builds DishItemBinding. The class name says nothing about
          // which layout it serves.
          return new DishItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_todo_card_item is invalid. Received: " + tag);
      }
      case 332: {
        if ("layout/ng_im_all_list_fragment_0".equals(tag)) {
          return new ImAllListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_all_list_fragment is invalid. Received: " + tag);
      }
      case 333: {
        if ("layout/ng_im_home_fragment_0".equals(tag)) {
          return new ImHomeFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_home_fragment is invalid. Received: " + tag);
      }
      case 334: {
        if ("layout/ng_im_home_pop_0".equals(tag)) {
          return new HomePopOnlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_home_pop is invalid. Received: " + tag);
      }
      case 335: {
        if ("layout/ng_im_home_titlebar_layout_0".equals(tag)) {
          // The title bar layout builds ImHomeStateBinding rather than a title bar class.
          return new ImHomeStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_home_titlebar_layout is invalid. Received: " + tag);
      }
      case 336: {
        if ("layout/ng_im_list_item_content_0".equals(tag)) {
          return new NgImItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_list_item_content is invalid. Received: " + tag);
      }
      case 337: {
        if ("layout/ng_im_list_item_footer_0".equals(tag)) {
          // The list footer layout builds LinearLayoutBinding. That name could fit many layouts,
          // but only this tag is accepted for id 337.
          return new LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_list_item_footer is invalid. Received: " + tag);
      }
      case 338: {
        if ("layout/ng_im_not_reply_list_fragment_0".equals(tag)) {
          return new ImNotReplyListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_im_not_reply_list_fragment is invalid. Received: " + tag);
      }
      case 339: {
        if ("layout/ng_image_preview_layout_0".equals(tag)) {
          return new NgImagePreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_image_preview_layout is invalid. Received: " + tag);
      }
      case 340: {
        if ("layout/ng_img_dialog_0".equals(tag)) {
          return new ImgDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_img_dialog is invalid. Received: " + tag);
      }
      case 341: {
        if ("layout/ng_item_anonymous_review_0".equals(tag)) {
          return new ItemAnonymousReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_anonymous_review is invalid. Received: " + tag);
      }
      case 342: {
        if ("layout/ng_item_business_card_0".equals(tag)) {
          return new ItemBusinessCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_business_card is invalid. Received: " + tag);
      }
      case 343: {
        if ("layout/ng_item_business_type_0".equals(tag)) {
          return new ItemBusinessTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_business_type is invalid. Received: " + tag);
      }
      case 344: {
        if ("layout/ng_item_card_custom_0".equals(tag)) {
          return new TvCustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_card_custom is invalid. Received: " + tag);
      }
      case 345: {
        if ("layout/ng_item_download_file_0".equals(tag)) {
          return new DownloadStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_download_file is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/ng_item_pager_0".equals(tag)) {
          // ng_item_pager builds ProfileItemBinding.
          return new ProfileItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_pager is invalid. Received: " + tag);
      }
      case 347: {
        if ("layout/ng_item_report_selection_0".equals(tag)) {
          return new ReportSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_report_selection is invalid. Received: " + tag);
      }
      case 348: {
        if ("layout/ng_item_report_selection_extra_0".equals(tag)) {
          // The "extra" selection row builds LeftRightTextBinding, while the plain and group
          // selection rows in cases 347 and 349 use matching names.
          return new LeftRightTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_report_selection_extra is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/ng_item_report_selection_group_0".equals(tag)) {
          return new ReportSelectionGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_report_selection_group is invalid. Received: " + tag);
      }
      case 350: {
        if ("layout/ng_item_supply_card_0".equals(tag)) {
          // ng_item_supply_card builds KeyValueItemBinding. This is the last id handled, so a new
          // layout here needs a new case above the default.
          return new KeyValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_supply_card is invalid. Received: " + tag);
      }
      // Any id outside 301 to 350, including zero or negative ids, returns null without the tag
      // being read. Callers must check for null before using the result.
      default: {
        return null;
      }
    }
  }

}
