package com.sankuai.ngboss;

import android.databinding.ViewDataBinding;
import android.view.View;
import unnamed.BindingComponent;
import unnamed.DataBinderMapperBase;
import unnamed.NgGoodsDiscountShowTitleItemBindingImpl;
import unnamed.NgGoodsFullReduceRuleCellBindingImpl;
import unnamed.NgGoodsFullReduceTypeViewBindingImpl;
import unnamed.NgGoodsPackageBargainGoodsItmeBindingImpl;
import unnamed.NgGoodsPackageBargainRuleItmeBindingImpl;
import unnamed.NgGoodsPackageBargainRuleShowItmeBindingImpl;
import unnamed.NgGoodsPackageDiscountRuleItemBindingImpl;
import unnamed.NgGoodsPackageReduceRuleDishItemBindingImpl;
import unnamed.NgGoodsPackageRuleShowItemBindingImpl;
import unnamed.NgGoodsPackageSpecialRuleDishItemBindingImpl;
import unnamed.NgGoodsSpecialDishNumItemBindingImpl;
import unnamed.NgGoodsSpecialFragmentBindingImpl;
import unnamed.NgGoodsSpecialRuleItemBindingImpl;
import unnamed.NgGoodsSpecialShowTitleItemBindingImpl;
import unnamed.NgGoodsSpecialTitleItemBindingImpl;
import unnamed.NgGuaZhangUseFragmentBindingImpl;
import unnamed.NgHarmonyMigrateDialogBindingImpl;
import unnamed.NgHomeAutoRenewImgDialogBindingImpl;
import unnamed.NgHomeAutoRenewalDialogBindingImpl;
import unnamed.NgHomeBannerCardBindingImpl;
import unnamed.NgHomeBannerItemLayoutBindingImpl;
import unnamed.NgHomeBottomBindingImpl;
import unnamed.NgHomeBusinessCardLayoutBindingImpl;
import unnamed.NgHomeBusinessCardLayoutNewBindingImpl;
import unnamed.NgHomeBusinessViewBindingImpl;
import unnamed.NgHomeCatLayoutBindingImpl;
import unnamed.NgHomeChainCardLayoutBindingImpl;
import unnamed.NgHomeChannelCompositionClassifyItemBindingImpl;
import unnamed.NgHomeChannelCompositionItemBindingImpl;
import unnamed.NgHomeChannelLegendItemBindingImpl;
import unnamed.NgHomeChannelPopupBindingImpl;
import unnamed.NgHomeChannelPopupItemBindingImpl;
import unnamed.NgHomeCommonServiceCardBindingImpl;
import unnamed.NgHomeCommonServiceMenuItemBindingImpl;
import unnamed.NgHomeCommonServiceReportItemBindingImpl;
import unnamed.NgHomeDataBannerLayoutBindingImpl;
import unnamed.NgHomeDataCardBindingImpl;
import unnamed.NgHomeDataCardCustomItemLayoutBindingImpl;
import unnamed.NgHomeDataCardItemLayoutBindingImpl;
import unnamed.NgHomeDataCardItemLayoutNewBindingImpl;
import unnamed.NgHomeDataCardLayoutBindingImpl;
import unnamed.NgHomeDishSaleRankClassifyItemBindingImpl;
import unnamed.NgHomeDishSaleRankItemBindingImpl;
import unnamed.NgHomeFoodInfoItemBindingImpl;
import unnamed.NgHomeFragmentBindingImpl;
import unnamed.NgHomeFragmentV3BindingImpl;
import unnamed.NgHomeHotMessageItemBindingImpl;
import unnamed.NgHomeHotMessgeBindingImpl;
import unnamed.NgHomeImportantMessageCardBindingImpl;
import unnamed.NgHomeImportantMessageCardItemBindingImpl;

/**
 * Maps an internal layout id and the root view's tag to the matching binding class. This part of
 * the mapper covers ids 251 through 300, one case per id, each tied to a single layout name and a
 * single binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapperBase {

  // Creates the binding for layout ids 251..300 after checking the root view's tag; null for other ids.
  private final ViewDataBinding createBindingForTag(BindingComponent component, View view, int internalId, Object tag) {
    // Every id from 251 to 300 has a case, so null comes back only for ids outside that range.
    // Within the range, each case either returns a binding or throws. Adding a layout here means
    // keeping the id, the tag string and the binding class together in one case. A case that pairs
    // an id with another layout's tag throws for every view of that layout.
    switch (internalId) {
      case 251: {
        // The literal is the receiver of equals, so a null tag compares false and reaches the
        // throw below instead of failing with a NullPointerException. The same order is used in
        // every case.
        if ("layout/ng_goods_discount_show_title_item_0".equals(tag)) {
          // A new binding object is built on every call. Nothing is cached, so two calls with the
          // same view give two distinct bindings.
          return new NgGoodsDiscountShowTitleItemBindingImpl(component, view);
        }
        // A known id with a wrong or missing tag is an error, not a lookup miss. The throw keeps
        // it apart from the null returned for unknown ids. A null tag shows as "null" in the
        // message, because string concatenation turns it into that text.
        throw new IllegalArgumentException("The tag for ng_goods_discount_show_title_item is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/ng_goods_full_reduce_rule_cell_0".equals(tag)) {
          return new NgGoodsFullReduceRuleCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_full_reduce_rule_cell is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/ng_goods_full_reduce_type_view_0".equals(tag)) {
          return new NgGoodsFullReduceTypeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_full_reduce_type_view is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/ng_goods_package_bargain_goods_itme_0".equals(tag)) {
          return new NgGoodsPackageBargainGoodsItmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_bargain_goods_itme is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/ng_goods_package_bargain_rule_itme_0".equals(tag)) {
          return new NgGoodsPackageBargainRuleItmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_bargain_rule_itme is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/ng_goods_package_bargain_rule_show_itme_0".equals(tag)) {
          return new NgGoodsPackageBargainRuleShowItmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_bargain_rule_show_itme is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/ng_goods_package_discount_rule_item_0".equals(tag)) {
          return new NgGoodsPackageDiscountRuleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_discount_rule_item is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/ng_goods_package_reduce_rule_dish_item_0".equals(tag)) {
          return new NgGoodsPackageReduceRuleDishItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_reduce_rule_dish_item is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/ng_goods_package_rule_show_item_0".equals(tag)) {
          return new NgGoodsPackageRuleShowItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_rule_show_item is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/ng_goods_package_special_rule_dish_item_0".equals(tag)) {
          return new NgGoodsPackageSpecialRuleDishItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_special_rule_dish_item is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/ng_goods_special_dish_num_item_0".equals(tag)) {
          return new NgGoodsSpecialDishNumItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_dish_num_item is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/ng_goods_special_fragment_0".equals(tag)) {
          return new NgGoodsSpecialFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_fragment is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/ng_goods_special_rule_item_0".equals(tag)) {
          return new NgGoodsSpecialRuleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_rule_item is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/ng_goods_special_show_title_item_0".equals(tag)) {
          return new NgGoodsSpecialShowTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_show_title_item is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/ng_goods_special_title_item_0".equals(tag)) {
          return new NgGoodsSpecialTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_title_item is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ng_gua_zhang_use_fragment_0".equals(tag)) {
          return new NgGuaZhangUseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_gua_zhang_use_fragment is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/ng_harmony_migrate_dialog_0".equals(tag)) {
          return new NgHarmonyMigrateDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_harmony_migrate_dialog is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/ng_home_auto_renew_img_dialog_0".equals(tag)) {
          return new NgHomeAutoRenewImgDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_auto_renew_img_dialog is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/ng_home_auto_renewal_dialog_0".equals(tag)) {
          return new NgHomeAutoRenewalDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_auto_renewal_dialog is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/ng_home_banner_card_0".equals(tag)) {
          return new NgHomeBannerCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_banner_card is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/ng_home_banner_item_layout_0".equals(tag)) {
          return new NgHomeBannerItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_banner_item_layout is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/ng_home_bottom_0".equals(tag)) {
          return new NgHomeBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_bottom is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/ng_home_business_card_layout_0".equals(tag)) {
          return new NgHomeBusinessCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_business_card_layout is invalid. Received: " + tag);
      }
      case 274: {
        // This tag differs from case 273 only by the "_new" part. The match must stay exact,
        // because a prefix or contains test would let a view of either layout build the other
        // layout's binding.
        if ("layout/ng_home_business_card_layout_new_0".equals(tag)) {
          return new NgHomeBusinessCardLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_business_card_layout_new is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/ng_home_business_view_0".equals(tag)) {
          return new NgHomeBusinessViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_business_view is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/ng_home_cat_layout_0".equals(tag)) {
          return new NgHomeCatLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_cat_layout is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/ng_home_chain_card_layout_0".equals(tag)) {
          return new NgHomeChainCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_chain_card_layout is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/ng_home_channel_composition_classify_item_0".equals(tag)) {
          return new NgHomeChannelCompositionClassifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_channel_composition_classify_item is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/ng_home_channel_composition_item_0".equals(tag)) {
          return new NgHomeChannelCompositionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_channel_composition_item is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/ng_home_channel_legend_item_0".equals(tag)) {
          return new NgHomeChannelLegendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_channel_legend_item is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/ng_home_channel_popup_0".equals(tag)) {
          return new NgHomeChannelPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_channel_popup is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/ng_home_channel_popup_item_0".equals(tag)) {
          return new NgHomeChannelPopupItemBindingImpl(component, view);
        }
        // The tag spelling, including "itme", matches the class name as it stands. Renaming the
        // layout means changing the tag literal, the message and the class together, or every view
        // of it throws.
        throw new IllegalArgumentException("The tag for ng_home_channel_popup_item is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/ng_home_common_service_card_0".equals(tag)) {
          return new NgHomeCommonServiceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_common_service_card is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/ng_home_common_service_menu_item_0".equals(tag)) {
          return new NgHomeCommonServiceMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_common_service_menu_item is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/ng_home_common_service_report_item_0".equals(tag)) {
          return new NgHomeCommonServiceReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_common_service_report_item is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/ng_home_data_banner_layout_0".equals(tag)) {
          return new NgHomeDataBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_banner_layout is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/ng_home_data_card_0".equals(tag)) {
          return new NgHomeDataCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/ng_home_data_card_custom_item_layout_0".equals(tag)) {
          return new NgHomeDataCardCustomItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_custom_item_layout is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/ng_home_data_card_item_layout_0".equals(tag)) {
          return new NgHomeDataCardItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_item_layout is invalid. Received: " + tag);
      }
      case 290: {
        // The tag has to equal the full string, including the trailing "_0". A tag carrying any
        // other suffix for this layout does not match and throws.
        if ("layout/ng_home_data_card_item_layout_new_0".equals(tag)) {
          return new NgHomeDataCardItemLayoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_item_layout_new is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/ng_home_data_card_layout_0".equals(tag)) {
          return new NgHomeDataCardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_layout is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/ng_home_dish_sale_rank_classify_item_0".equals(tag)) {
          return new NgHomeDishSaleRankClassifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_dish_sale_rank_classify_item is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/ng_home_dish_sale_rank_item_0".equals(tag)) {
          return new NgHomeDishSaleRankItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_dish_sale_rank_item is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/ng_home_food_info_item_0".equals(tag)) {
          return new NgHomeFoodInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_food_info_item is invalid. Received: " + tag);
      }
      case 295: {
        if ("layout/ng_home_fragment_0".equals(tag)) {
          return new NgHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_fragment is invalid. Received: " + tag);
      }
      case 296: {
        // This tag differs from case 295 only by "_v3". Exact equality is what keeps the two
        // fragment layouts from being taken for each other.
        if ("layout/ng_home_fragment_v3_0".equals(tag)) {
          return new NgHomeFragmentV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_fragment_v3 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/ng_home_hot_message_item_0".equals(tag)) {
          return new NgHomeHotMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_hot_message_item is invalid. Received: " + tag);
      }
      case 298: {
        // "messge" is spelled here exactly as in the layout name and in
        // NgHomeHotMessgeBindingImpl. Case 297 uses "message", so these two tags cannot be made to
        // agree by fixing the spelling in only one place.
        if ("layout/ng_home_hot_messge_0".equals(tag)) {
          return new NgHomeHotMessgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_hot_messge is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/ng_home_important_message_card_0".equals(tag)) {
          return new NgHomeImportantMessageCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_important_message_card is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/ng_home_important_message_card_item_0".equals(tag)) {
          return new NgHomeImportantMessageCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_important_message_card_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId falls outside 251..300, since every case in range returns or
    // throws. Callers get null and must treat it as "not handled here" rather than as a failed tag
    // check.
    return null;
  }

}
