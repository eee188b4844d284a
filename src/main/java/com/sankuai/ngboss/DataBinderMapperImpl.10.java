package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.GoodsBuyAdditionBinding;
import unnamed.PromotionSelectedBinding;
import unnamed.PromotionIndicatorBinding;
import unnamed.OrderSummaryBinding;
import unnamed.DishItemBinding;
import unnamed.DishNameBinding;
import unnamed.PromotionManageItemBinding2;
import unnamed.PromotionSelectedDishItemBinding2;
import unnamed.GoodsBuyFreeFragmentBinding;
import unnamed.SingleTextBinding;
import unnamed.BuyFreePresentHeaderItemBinding;
import unnamed.PromotionEditFragmentBinding;
import unnamed.FrameButtonBinding;
import unnamed.RuleBinding;
import unnamed.PromotionEditBinding;
import unnamed.PromotionBinding;
import unnamed.PromotionTimeBindingImpl;
import unnamed.PromotionDetailBinding;
import unnamed.GoodsBuySingleFreeSelectItemBinding;
import unnamed.GoodsBuySingleFreeRuleBinding;
import unnamed.PurchaseLimitBinding2;
import unnamed.PurchaseLimitSettingBinding;
import unnamed.PurchaseLimitBinding3;
import unnamed.PromotionManageBinding;
import unnamed.PromotionMenuItemBinding;
import unnamed.PromotionMenuBinding;
import unnamed.PromotionMenuSelectItemBinding;
import unnamed.PromotionDishItemBinding;
import unnamed.DishListBottomButtonBinding;
import unnamed.RuleSummaryBinding;
import unnamed.PromotionRuleBinding;
import unnamed.WeightVersionBinding;
import unnamed.PromotionRefreshBinding2;
import unnamed.QuestionItemBinding;
import unnamed.PromotionTableSelectBinding;
import unnamed.PromotionTimeListItemBinding;
import unnamed.PromotionRuleSaveBinding;
import unnamed.PromotionVipSettingViewBinding;
import unnamed.ImageItemBinding;
import unnamed.RecyclerItemBinding2;
import unnamed.PromotionAddBinding;
import unnamed.DishPromotionItemBinding;
import unnamed.QuantityEditBinding;
import unnamed.NumberInputBinding;
import unnamed.NgPromotionItemBinding;
import unnamed.PromotionCategorySecondItemBinding;
import unnamed.PromotionChannelSelectBinding;
import unnamed.PromotionEditBinding2;
import unnamed.StoreCampaignBindingImpl;
import unnamed.PromotionDetailOperationRecordItemBinding;
import unnamed.qv1;
import unnamed.rv1;

/**
 * Every id from 401 to 450 has exactly one case here. A layout added to this range needs a case
 * whose id, tag string and error message all name the same layout, or a correct view will be
 * rejected with a misleading message.
 */
public class DataBinderMapperImpl extends qv1 {

  // Creates the binding for layout ids 401 to 450 once the view's tag matches the layout.
  private final ViewDataBinding createBinding401To450(rv1 component, View view, int layoutId, Object tag) {
    // No case has a break. Each one ends in either a return or a throw, and that is what keeps it
    // from falling into the next case. Removing a throw would let a mismatched tag be tested
    // against the next layout's string, and if that matched, the wrong binding would be built.
    switch(layoutId) {
      // 401 is the lowest id this method handles; 400 and below skip every case and return null.
      case 401:
      // The literal is the receiver of equals, so a null tag gives false and ends in the
      // IllegalArgumentException below with "Received: null", not a NullPointerException. The
      // match is exact and case-sensitive, so "layout/ng_preview_image_fragment_1", or a tag
      // without the "layout/" prefix, is rejected the same way.
      if ("layout/ng_preview_image_fragment_0".equals(tag)) {
        // Only the layout id and tag decide which binding is built. Class names do not track
        // layout names: 402 (ng_promotion_add) builds RecyclerItemBinding2 while 403
        // (ng_promotion_add_list_item) builds PromotionAddBinding. When changing an entry, go by
        // the case, not by the class name.
        return new ImageItemBinding(component, view);
      }
      // The message drops the "layout/" prefix and "_0" suffix from the expected name but prints
      // the received tag unchanged. A mismatch therefore shows which layout the id asked for next
      // to what the view actually carried.
      throw new IllegalArgumentException("The tag for ng_preview_image_fragment is invalid. Received: " + tag);
      case 402:
      // Tags that share a prefix never satisfy each other, because equals compares the whole
      // string: a view tagged for ng_promotion_add_list_item fails this check and throws instead
      // of reaching case 403.
      if ("layout/ng_promotion_add_0".equals(tag)) {
        return new RecyclerItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_add is invalid. Received: " + tag);
      case 403:
      if ("layout/ng_promotion_add_list_item_0".equals(tag)) {
        return new PromotionAddBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_add_list_item is invalid. Received: " + tag);
      case 404:
      if ("layout/ng_promotion_buy_addition_dish_item_0".equals(tag)) {
        return new DishPromotionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_addition_dish_item is invalid. Received: " + tag);
      case 405:
      if ("layout/ng_promotion_buy_addition_fragment_0".equals(tag)) {
        return new GoodsBuyAdditionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_addition_fragment is invalid. Received: " + tag);
      case 406:
      if ("layout/ng_promotion_buy_free_dish_item_view_0".equals(tag)) {
        return new DishItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_dish_item_view is invalid. Received: " + tag);
      case 407:
      if ("layout/ng_promotion_buy_free_fragment_0".equals(tag)) {
        return new GoodsBuyFreeFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_fragment is invalid. Received: " + tag);
      case 408:
      if ("layout/ng_promotion_buy_free_header_item_0".equals(tag)) {
        return new RuleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_header_item is invalid. Received: " + tag);
      case 409:
      if ("layout/ng_promotion_buy_free_present_header_item_0".equals(tag)) {
        return new BuyFreePresentHeaderItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_present_header_item is invalid. Received: " + tag);
      case 410:
      if ("layout/ng_promotion_buy_free_present_same_item_0".equals(tag)) {
        return new QuantityEditBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_present_same_item is invalid. Received: " + tag);
      case 411:
      if ("layout/ng_promotion_buy_free_purchase_header_item_0".equals(tag)) {
        return new NumberInputBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_buy_free_purchase_header_item is invalid. Received: " + tag);
      case 412:
      if ("layout/ng_promotion_category_first_item_0".equals(tag)) {
        return new NgPromotionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_category_first_item is invalid. Received: " + tag);
      case 413:
      if ("layout/ng_promotion_category_second_item_0".equals(tag)) {
        return new PromotionCategorySecondItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_category_second_item is invalid. Received: " + tag);
      case 414:
      if ("layout/ng_promotion_channel_select_fragment_0".equals(tag)) {
        return new PromotionChannelSelectBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_channel_select_fragment is invalid. Received: " + tag);
      case 415:
      if ("layout/ng_promotion_demo_fragment_0".equals(tag)) {
        return new PromotionEditBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_demo_fragment is invalid. Received: " + tag);
      case 416:
      if ("layout/ng_promotion_detail_header_item_0".equals(tag)) {
        return new StoreCampaignBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_detail_header_item is invalid. Received: " + tag);
      case 417:
      if ("layout/ng_promotion_detail_operation_record_item_0".equals(tag)) {
        return new PromotionDetailOperationRecordItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_detail_operation_record_item is invalid. Received: " + tag);
      case 418:
      if ("layout/ng_promotion_dish_selected_list_0".equals(tag)) {
        return new PromotionSelectedBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_dish_selected_list is invalid. Received: " + tag);
      case 419:
      if ("layout/ng_promotion_dish_show_item_0".equals(tag)) {
        return new DishNameBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_dish_show_item is invalid. Received: " + tag);
      case 420:
      if ("layout/ng_promotion_dish_uneffective_item_0".equals(tag)) {
        return new SingleTextBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_dish_uneffective_item is invalid. Received: " + tag);
      case 421:
      if ("layout/ng_promotion_edit_common_view_0".equals(tag)) {
        return new PromotionEditFragmentBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_edit_common_view is invalid. Received: " + tag);
      case 422:
      if ("layout/ng_promotion_edit_partly_fragment_0".equals(tag)) {
        return new PromotionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_edit_partly_fragment is invalid. Received: " + tag);
      case 423:
      if ("layout/ng_promotion_edit_time_view_0".equals(tag)) {
        return new PromotionTimeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_edit_time_view is invalid. Received: " + tag);
      case 424:
      if ("layout/ng_promotion_execution_rule_setting_fragment_0".equals(tag)) {
        return new PromotionDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_execution_rule_setting_fragment is invalid. Received: " + tag);
      case 425:
      if ("layout/ng_promotion_goods_buy_single_free_select_item_0".equals(tag)) {
        return new GoodsBuySingleFreeSelectItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_goods_buy_single_free_select_item is invalid. Received: " + tag);
      case 426:
      if ("layout/ng_promotion_goods_buy_single_free_show_rule_item_0".equals(tag)) {
        return new GoodsBuySingleFreeRuleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_goods_buy_single_free_show_rule_item is invalid. Received: " + tag);
      case 427:
      if ("layout/ng_promotion_limit_fragment_0".equals(tag)) {
        return new PurchaseLimitBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_limit_fragment is invalid. Received: " + tag);
      case 428:
      if ("layout/ng_promotion_limit_item_0".equals(tag)) {
        return new PurchaseLimitSettingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_limit_item is invalid. Received: " + tag);
      case 429:
      if ("layout/ng_promotion_limit_show_item_0".equals(tag)) {
        return new PurchaseLimitBinding3(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_limit_show_item is invalid. Received: " + tag);
      case 430:
      if ("layout/ng_promotion_manage_fragment_0".equals(tag)) {
        return new PromotionManageBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_manage_fragment is invalid. Received: " + tag);
      case 431:
      if ("layout/ng_promotion_manage_indicator_0".equals(tag)) {
        return new PromotionIndicatorBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_manage_indicator is invalid. Received: " + tag);
      case 432:
      if ("layout/ng_promotion_manage_item_0".equals(tag)) {
        return new PromotionManageItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_manage_item is invalid. Received: " + tag);
      case 433:
      if ("layout/ng_promotion_menu_0".equals(tag)) {
        return new PromotionMenuItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_menu is invalid. Received: " + tag);
      case 434:
      if ("layout/ng_promotion_menu_select_fragment_0".equals(tag)) {
        return new PromotionMenuBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_menu_select_fragment is invalid. Received: " + tag);
      case 435:
      if ("layout/ng_promotion_menu_select_item_0".equals(tag)) {
        return new PromotionMenuSelectItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_menu_select_item is invalid. Received: " + tag);
      case 436:
      if ("layout/ng_promotion_menu_selected_num_title_0".equals(tag)) {
        return new PromotionDishItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_menu_selected_num_title is invalid. Received: " + tag);
      case 437:
      if ("layout/ng_promotion_nth_discount_edit_header_layout_0".equals(tag)) {
        return new PromotionEditBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_nth_discount_edit_header_layout is invalid. Received: " + tag);
      case 438:
      if ("layout/ng_promotion_nth_discount_fragment_0".equals(tag)) {
        return new DishListBottomButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_nth_discount_fragment is invalid. Received: " + tag);
      case 439:
      if ("layout/ng_promotion_nth_discount_header_item_0".equals(tag)) {
        return new RuleSummaryBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_nth_discount_header_item is invalid. Received: " + tag);
      case 440:
      if ("layout/ng_promotion_nth_discount_header_layout_0".equals(tag)) {
        return new PromotionRuleBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_nth_discount_header_layout is invalid. Received: " + tag);
      case 441:
      if ("layout/ng_promotion_nth_discount_select_item_0".equals(tag)) {
        return new WeightVersionBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_nth_discount_select_item is invalid. Received: " + tag);
      case 442:
      if ("layout/ng_promotion_refresh_fragment_0".equals(tag)) {
        return new PromotionRefreshBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_refresh_fragment is invalid. Received: " + tag);
      case 443:
      if ("layout/ng_promotion_rule_detail_list_header_item_0".equals(tag)) {
        return new QuestionItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_rule_detail_list_header_item is invalid. Received: " + tag);
      case 444:
      if ("layout/ng_promotion_rule_detail_list_item_0".equals(tag)) {
        return new OrderSummaryBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_rule_detail_list_item is invalid. Received: " + tag);
      case 445:
      if ("layout/ng_promotion_selected_dish_item_0".equals(tag)) {
        return new PromotionSelectedDishItemBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_selected_dish_item is invalid. Received: " + tag);
      case 446:
      if ("layout/ng_promotion_stock_tip_fragment_0".equals(tag)) {
        return new FrameButtonBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_stock_tip_fragment is invalid. Received: " + tag);
      case 447:
      if ("layout/ng_promotion_table_select_fragment_0".equals(tag)) {
        return new PromotionTableSelectBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_table_select_fragment is invalid. Received: " + tag);
      case 448:
      if ("layout/ng_promotion_time_list_item_0".equals(tag)) {
        return new PromotionTimeListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_time_list_item is invalid. Received: " + tag);
      case 449:
      if ("layout/ng_promotion_update_fragment_0".equals(tag)) {
        return new PromotionRuleSaveBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_update_fragment is invalid. Received: " + tag);
      // 450 is the highest id handled here; 451 and above skip every case and return null.
      case 450:
      if ("layout/ng_promotion_vip_setting_view_0".equals(tag)) {
        // The component and view go to the constructor as received. This method does no null check
        // on either, so a null view is passed straight through whenever its tag matches.
        return new PromotionVipSettingViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_vip_setting_view is invalid. Received: " + tag);
    }
    // Any layout id outside 401 to 450 ends up here and gets null instead of an exception. Callers
    // must read null as "id not covered by this range", not as a failed tag check, which always
    // throws.
    return null;
  }
}
