/*
 * Routes a promotion request to the screen for its type and mode. onCreate calls
 * openPromotionPage, which reads the promotion type and operate type from the launching intent's
 * extras and matches the type against PromotionType codes in a fixed order. The matching branch
 * passes three candidate page classes to startPageByOperateType. That method picks one class by
 * comparing the operate type with EditMode codes, then opens it with the same extras bundle. An
 * unknown type or a missing operate type ends in a toast and opens nothing, while a missing extras
 * bundle ends silently.
 */
package com.sankuai.ngboss.mainfeature.promotion.view;

import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.EditMode;
import unnamed.GoodsBuySingleFreeFragment;
import unnamed.GoodsDiscountEditFragment;
import unnamed.GoodsDiscountFragment;
import unnamed.GoodsDiscountPage;
import unnamed.GoodsFullReduceFragment;
import unnamed.GoodsPackageBargainFragment;
import unnamed.GoodsPackageBargainFragment2;
import unnamed.GoodsPackageBargainPresenter;
import unnamed.GoodsPackageDiscountFragment;
import unnamed.GoodsPackageReducePage;
import unnamed.GoodsPackageSpecialFragment;
import unnamed.GoodsSpecialFragment;
import unnamed.CampaignCopyPage;
import unnamed.CategoryDiscountFragment;
import unnamed.FullFreeFragment;
import unnamed.FullFreeRuleActivity;
import unnamed.NthDiscountEditPage;
import unnamed.OrderDiscountFragment;
import unnamed.OrderDiscountPage;
import unnamed.OrderFullAdditionFragment;
import unnamed.OrderFullAdditionFragment2;
import unnamed.OrderFullFreeFragment;
import unnamed.OrderFullDiscountFragment;
import unnamed.OrderFullDiscountFragment2;
import unnamed.OrderFullReduceFragment;
import unnamed.PromotionAddOnBundleFragment;
import unnamed.PromotionAddOnBundlePage;
import unnamed.PromotionBuyFreeFragment;
import unnamed.PromotionBuyFreeFragment2;
import unnamed.PromotionCampaignFragment;
import unnamed.PromotionCampaignFragment2;
import unnamed.PromotionCampaignFragment3;
import unnamed.PromotionCampaignPage;
import unnamed.PromotionCampaignPage2;
import unnamed.PromotionCampaignPage3;
import unnamed.PromotionCampaignPage4;
import unnamed.PromotionCategoryDiscountFragment;
import unnamed.PromotionFragment;
import unnamed.PromotionFragment2;
import unnamed.PromotionFragment3;
import unnamed.PromotionFragment4;
import unnamed.PromotionFragment5;
import unnamed.PromotionListFragment;
import unnamed.PromotionNthDiscountFragment;
import unnamed.PartlyEditPage;
import unnamed.PromotionPage;
import unnamed.PromotionPageFragment;
import unnamed.PromotionEditFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import unnamed.SpecialPriceEditPage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields; all input comes from the intent extras, read once in onCreate.
 */
public final class PromotionNavActivity extends BaseServiceFloatActivity {

    /**
     * Every branch passes its classes in the same slot order: first the page for partly-edit mode,
     * second the page for any other non-browse mode, third the browse page. This matches the
     * choices made in startPageByOperateType.
     */
    private final void openPromotionPage() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is neither a type nor an operate type, so nothing is shown, not
        // even the unsupported-type toast.
        if (bundle == null) {
            return;
        }
        // Reading with get plus toString accepts the extra whether it was put as a String or as a
        // number, so the String "12" and the Integer 12 both give 12. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException. A missing key leaves the value null.
        Object promotionTypeObj = bundle.get("promotionType");
        Integer promotionTypeValue = promotionTypeObj != null ? Integer.valueOf(Integer.parseInt(promotionTypeObj.toString())) : null;
        Object operateTypeObj = bundle.get("operate_type");
        // A missing operate type stays null here and is only rejected in startPageByOperateType,
        // after the type has matched. An unmatched type with no operate type therefore shows the
        // unsupported-type toast instead.
        Integer operateType = operateTypeObj != null ? Integer.valueOf(Integer.parseInt(operateTypeObj.toString())) : null;
        // Each code is read just before its comparison, so later PromotionType codes are only
        // fetched once every earlier check has failed. If two types ever shared a code, the
        // earlier branch would win.
        int PROMOTION_TYPE_ORDER_DISCOUNT = PromotionType.ORDER_DISCOUNT.getCode();
        // Each branch null-checks promotionTypeValue before unboxing. A missing type extra then
        // falls through every branch to the final toast instead of throwing.
        if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_DISCOUNT) {
            // 订单整单折扣
            startPageByOperateType(OrderDiscountFragment.class, OrderDiscountPage.class, PromotionFragment3.class, bundle, operateType);
        } else {
            int PROMOTION_TYPE_ORDER_MULTI_DISCOUNT_VALUE = PromotionType.ORDER_MULTI_DISCOUNT.getCode();
            if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_MULTI_DISCOUNT_VALUE) {
                // 订单多件折扣
                startPageByOperateType(CategoryDiscountFragment.class, PromotionCategoryDiscountFragment.class, CampaignCopyPage.class, bundle, operateType);
            } else {
                int PROMOTION_TYPE_GOODS_DISCOUNT_VALUE = PromotionType.GOODS_DISCOUNT.getCode();
                if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_DISCOUNT_VALUE) {
                    // 商品折扣
                    startPageByOperateType(GoodsDiscountFragment.class, GoodsDiscountEditFragment.class, GoodsDiscountPage.class, bundle, operateType);
                } else {
                    int PROMOTION_TYPE_GOODS_SPECIAL_VALUE = PromotionType.GOODS_SPECIAL.getCode();
                    if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_SPECIAL_VALUE) {
                        // 商品特价
                        startPageByOperateType(PartlyEditPage.class, SpecialPriceEditPage.class, GoodsSpecialFragment.class, bundle, operateType);
                    } else {
                        // This branch and the next two send GOODS_NTH_DISCOUNT, GOODS_NTH_REDUCE
                        // and GOODS_NTH_SPECIAL to one page triple. Any difference between the
                        // three variants is left to those pages, which receive the same bundle.
                        int PROMOTION_TYPE_GOODS_NTH_DISCOUNT_VALUE = PromotionType.GOODS_NTH_DISCOUNT.getCode();
                        if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_NTH_DISCOUNT_VALUE) {
                            // 第N件优惠
                            startPageByOperateType(PromotionNthDiscountFragment.class, NthDiscountEditPage.class, PromotionFragment5.class, bundle, operateType);
                        } else {
                            int PROMOTION_TYPE_GOODS_NTH_REDUCE_VALUE = PromotionType.GOODS_NTH_REDUCE.getCode();
                            if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_NTH_REDUCE_VALUE) {
                                // 第N件优惠
                                startPageByOperateType(PromotionNthDiscountFragment.class, NthDiscountEditPage.class, PromotionFragment5.class, bundle, operateType);
                            } else {
                                int PROMOTION_TYPE_GOODS_NTH_SPECIAL_VALUE = PromotionType.GOODS_NTH_SPECIAL.getCode();
                                if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_NTH_SPECIAL_VALUE) {
                                    // 第N件优惠
                                    startPageByOperateType(PromotionNthDiscountFragment.class, NthDiscountEditPage.class, PromotionFragment5.class, bundle, operateType);
                                } else {
                                    int PROMOTION_TYPE_GOODS_BUY_FREE_VALUE = PromotionType.GOODS_BUY_FREE.getCode();
                                    if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_BUY_FREE_VALUE) {
                                        // 买A送B
                                        startPageByOperateType(PromotionBuyFreeFragment2.class, PromotionBuyFreeFragment.class, PromotionCampaignFragment.class, bundle, operateType);
                                    } else {
                                        int PROMOTION_TYPE_GOODS_BUY_ADDITION_VALUE = PromotionType.GOODS_BUY_ADDITION.getCode();
                                        if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_BUY_ADDITION_VALUE) {
                                            // 商品加价购
                                            startPageByOperateType(PromotionAddOnBundleFragment.class, PromotionAddOnBundlePage.class, PromotionCampaignFragment3.class, bundle, operateType);
                                        } else {
                                            int PROMOTION_TYPE_GOODS_PACKAGE_DISCOUNT_VALUE = PromotionType.GOODS_PACKAGE_DISCOUNT.getCode();
                                            if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_PACKAGE_DISCOUNT_VALUE) {
                                                // 商品套餐折扣
                                                startPageByOperateType(GoodsPackageDiscountFragment.class, PromotionEditFragment.class, PromotionPageFragment.class, bundle, operateType);
                                            } else {
                                                int PROMOTION_TYPE_GOODS_PACKAGE_REDUCE_VALUE = PromotionType.GOODS_PACKAGE_REDUCE.getCode();
                                                if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_PACKAGE_REDUCE_VALUE) {
                                                    // 商品套餐减价
                                                    startPageByOperateType(PromotionFragment.class, GoodsPackageReducePage.class, PromotionCampaignPage4.class, bundle, operateType);
                                                } else {
                                                    int PROMOTION_TYPE_GOODS_PACKAGE_PRICE_VALUE = PromotionType.GOODS_PACKAGE_PRICE.getCode();
                                                    if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_PACKAGE_PRICE_VALUE) {
                                                        // 商品套餐
                                                        startPageByOperateType(PromotionFragment4.class, GoodsPackageSpecialFragment.class, PromotionListFragment.class, bundle, operateType);
                                                    } else {
                                                        // This branch and the previous one carry the same
                                                        // label comment but route to different page triples;
                                                        // only the PromotionType code tells them apart.
                                                        int PROMOTION_TYPE_GOODS_PACKAGE_BARGAIN_VALUE = PromotionType.GOODS_PACKAGE_BARGAIN.getCode();
                                                        if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_GOODS_PACKAGE_BARGAIN_VALUE) {
                                                            // 商品套餐
                                                            startPageByOperateType(GoodsPackageBargainFragment.class, GoodsPackageBargainFragment2.class, GoodsPackageBargainPresenter.class, bundle, operateType);
                                                        } else {
                                                            int PROMOTION_TYPE_ORDER_FULL_REDUCE_VALUE = PromotionType.ORDER_FULL_REDUCE.getCode();
                                                            if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_FULL_REDUCE_VALUE) {
                                                                // 整单满减
                                                                startPageByOperateType(PromotionFragment2.class, OrderFullReduceFragment.class, PromotionPage.class, bundle, operateType);
                                                            } else {
                                                                int PROMOTION_TYPE_ORDER_FULL_FREE_VALUE = PromotionType.ORDER_FULL_FREE.getCode();
                                                                if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_FULL_FREE_VALUE) {
                                                                    // 整单满赠
                                                                    startPageByOperateType(FullFreeFragment.class, FullFreeRuleActivity.class, OrderFullFreeFragment.class, bundle, operateType);
                                                                } else {
                                                                    int PROMOTION_TYPE_ORDER_FULL_ADDITION_VALUE = PromotionType.ORDER_FULL_ADDITION.getCode();
                                                                    if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_FULL_ADDITION_VALUE) {
                                                                        // 整单加价购
                                                                        startPageByOperateType(OrderFullAdditionFragment2.class, OrderFullAdditionFragment.class, PromotionCampaignPage2.class, bundle, operateType);
                                                                    } else {
                                                                        int PROMOTION_TYPE_ORDER_FULL_DISCOUNT_VERSION_VALUE = PromotionType.ORDER_FULL_DISCOUNT.getCode();
                                                                        if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_FULL_DISCOUNT_VERSION_VALUE) {
                                                                            // 整单满折
                                                                            startPageByOperateType(OrderFullDiscountFragment.class, OrderFullDiscountFragment2.class, PromotionCampaignPage.class, bundle, operateType);
                                                                        } else {
                                                                            int PROMOTION_TYPE_ORDER_FULL_GOODS_REDUCE_VERSION_VALUE = PromotionType.ORDER_FULL_GOODS_REDUCE.getCode();
                                                                            if (promotionTypeValue != null && promotionTypeValue.intValue() == PROMOTION_TYPE_ORDER_FULL_GOODS_REDUCE_VERSION_VALUE) {
                                                                                // The same class fills the first two slots, so
                                                                                // partly-edit and every other non-browse operate
                                                                                // type open one screen for ORDER_FULL_GOODS_REDUCE.
                                                                                startPageByOperateType(GoodsFullReduceFragment.class, GoodsFullReduceFragment.class, PromotionCampaignPage3.class, bundle, operateType);
                                                                            } else {
                                                                                int GOODS_BUY_SINGLE_FREE_VERSION_VALUE = PromotionType.GOODS_BUY_SINGLE_FREE.getCode();
                                                                                if (promotionTypeValue != null && promotionTypeValue.intValue() == GOODS_BUY_SINGLE_FREE_VERSION_VALUE) {
                                                                                    // GOODS_BUY_SINGLE_FREE also uses one class for both
                                                                                    // edit slots; only browse mode opens a different
                                                                                    // page.
                                                                                    startPageByOperateType(GoodsBuySingleFreeFragment.class, GoodsBuySingleFreeFragment.class, PromotionCampaignFragment2.class, bundle, operateType);
                                                                                } else {
                                                                                    // Reached both for an unmatched code and for a
                                                                                    // missing type. The message appends
                                                                                    // promotionTypeValue, which prints as "null" in the
                                                                                    // second case, and no page is opened.
                                                                                    showToast("当前应用版本太低，不支持查看该活动，请升级管家App。活动类型为：" + promotionTypeValue);
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The page is chosen right after the base activity is set up. The shown code opens the chosen
     * page through startPage and never calls finish on this activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPromotionPage();
    }

    /**
     * The generic bounds only require each class to extend BaseFragment. The three classes may
     * differ, and the same class may be passed in more than one slot.
     */
    public final <BF extends BaseFragment<?>, BF2 extends BaseFragment<?>, BF3 extends BaseFragment<?>> void startPageByOperateType(@NotNull Class<BF> clazz1, @NotNull Class<BF2> clazz2, @NotNull Class<BF3> clazz3, @NotNull Bundle args, @Nullable Integer operateType) {
        // Kotlin's checkNotNullParameter throws on a null argument, so a null class or bundle
        // fails before the operate type is looked at.
        Intrinsics.checkNotNullParameter(clazz1, "clazz1");
        Intrinsics.checkNotNullParameter(clazz2, "clazz2");
        Intrinsics.checkNotNullParameter(clazz3, "clazz3");
        Intrinsics.checkNotNullParameter(args, "args");
        // A null operate type cannot select a page, so the user gets a toast naming the accepted
        // operate values and nothing opens.
        if (operateType == null) {
            showToast("操作类型不能为空，0-详情，1-新建 2-编辑 3-复制 4-部分编辑");
            return;
        }
        int detailMode = EditMode.BROWSE.getCode();
        // Browse mode takes the third slot. For example, an operate type equal to
        // EditMode.BROWSE's code with the order-discount triple opens PromotionFragment3.
        if (operateType.intValue() == detailMode) {
            // args is the very bundle read from the intent, so the opened page sees promotionType,
            // operate_type and any other extras unchanged.
            startPage(clazz3, args);
        } else {
            // Only an exact match with EditMode.EDIT_PARTLY's code selects the first slot.
            int partlyEditMode = EditMode.EDIT_PARTLY.getCode();
            if (operateType.intValue() == partlyEditMode) {
                startPage(clazz1, args);
            } else {
                // Every other non-null value, including codes this method does not name, opens the
                // second slot. An unexpected operate type therefore lands on an edit page rather
                // than being rejected.
                startPage(clazz2, args);
            }
        }
    }

}
