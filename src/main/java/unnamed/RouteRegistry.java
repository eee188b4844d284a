/*
 * Maps route paths to the classes that handle them, in one public static table filled once when
 * the class is initialized. Each key is an exact, case-sensitive path string starting with a
 * slash, and each value is a raw Class of whatever kind the target is. Several paths share one
 * target class. A repeated key would silently replace the earlier mapping, since HashMap.put keeps
 * only the last value.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookEditActivity;
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookHomeActivity;
import com.sankuai.ngboss.mainfeature.accountbook.view.hq.HQAccountBookHomeActivity;
import com.sankuai.ngboss.mainfeature.codepay.view.CodePayActivity;
import com.sankuai.ngboss.mainfeature.common.select.AsyncSelectActivity;
import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragmentView;
import com.sankuai.ngboss.mainfeature.dish.dishselect.ChooseDishActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishTagManagerFragment;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingActivity;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingActivityV2;
import com.sankuai.ngboss.mainfeature.dish.record.VoiceRecordActivity;
import com.sankuai.ngboss.mainfeature.dish.update.DishUpdateCallback;
import com.sankuai.ngboss.mainfeature.dish.update.lib.SelectSidesFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.BannerPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.CategoryIconGifPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.CategoryIconPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.DishIconPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.DishIconPreviewFragmentV2;
import com.sankuai.ngboss.mainfeature.im.view.ImHomeActivity;
import com.sankuai.ngboss.mainfeature.knb.BizNativeWebActivity;
import com.sankuai.ngboss.mainfeature.main.chooserole.view.ChooseRoleActivity;
import com.sankuai.ngboss.mainfeature.main.ruyiAi.view.MEPSlideModalActivity;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;
import com.sankuai.ngboss.mainfeature.mrn.MrnBundleContainerActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishLunchBoxFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.AuthVerifyFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.PromotionNavActivity;
import com.sankuai.ngboss.mainfeature.router.TestActivity;
import com.sankuai.ngboss.mainfeature.setting.view.BusinessSwitchFragment;
import com.sankuai.ngboss.mainfeature.setting.view.StoreParamsSettingFragment;
import com.sankuai.ngboss.mainfeature.setting.vm.comment.CommentSettingFragment;
import com.sankuai.ngboss.mainfeature.setting.vm.screen.ScreenSettingFragment;
import com.sankuai.ngboss.mainfeature.smart.view.SmartTableActivity;
import com.sankuai.ngboss.mainfeature.table.view.TableManagerActivity;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantInfoActivity;
import com.tencent.msepay.sdk.activity.WebViewActivity;

import java.util.HashMap;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;

public class RouteRegistry {
    /**
     * The field is final but the map's contents can still be changed by any caller. Looking up an
     * unknown path returns null from HashMap.get, so callers must handle a missing route.
     */
    public static final HashMap<String, Class> routes;

    static {
        // The class literals below only load each target class; none of their static initializers
        // run in this block. The JVM finishes this block before the map can be read through
        // RouteRegistry.
        routes = new HashMap<>();
        routes.put("/home", MainActivity.class);
        routes.put("/mrn", MrnBundleContainerActivity.class);
        routes.put("/webview", BizNativeWebActivity.class);
        routes.put("/qrcode", CaptureActivity.class);
        routes.put("/tableManage", TableManagerActivity.class);
        // DishMainFragment, like several targets below, has no import, so it resolves to a class
        // in this same package.
        routes.put("/dishHome", DishMainFragment.class);
        routes.put("/commentSetting", CommentSettingFragment.class);

        // 原生菜品页面
        routes.put("/dishCategoryManage", DishCategoryManageFragment.class);
        routes.put("/dishUnitList", DishUnitFragment.class);
        routes.put("/dishSpecList", DishSpecFragment.class);
        routes.put("/dishMethodCategoryList", DishPracticeCategoryFragment.class);
        routes.put("/dishTagList", DishTagManagerFragment.class);
        routes.put("/dishSideCategoryList", DishSideCategoryFragment.class);
        routes.put("/dishLibrary", DishLibraryFragment.class);
        routes.put("/secondScreenSetting", ScreenSettingFragment.class);
        // Three paths lead to MerchantInfoActivity: /storeManage, /groupManage and /merchantInfo.
        // The map alone does not tell them apart, so any difference must come from how the route
        // is opened.
        routes.put("/storeManage", MerchantInfoActivity.class);
        routes.put("/groupManage", MerchantInfoActivity.class);
        routes.put("/timeIntervalMenu", TimeIntervalMenuFragment.class);
        routes.put("/dishLunchBoxList", DishLunchBoxFragment.class);
        routes.put("/promotionManage", PromotionManageFragment2.class);
        routes.put("/billingBook", AccountBookHomeActivity.class);
        routes.put("/billingBookEdit", AccountBookEditActivity.class);
        routes.put("/codePay", CodePayActivity.class);

        routes.put("/batchEditDishImage", UploadImageFragment.class);
        routes.put("/editDish", DishUpdateCallback.class);
        // /editDishCombo and /addDishCombo both point at DishComboFragmentView.
        routes.put("/editDishCombo", DishComboFragmentView.class);
        routes.put("/profitLossSetting", BreakEvenFragment.class);
        // /billingBook_Group is a separate key from /billingBook and maps to its own class;
        // matching is exact, so no prefix lookup joins the two.
        routes.put("/billingBook_Group", HQAccountBookHomeActivity.class);
        routes.put("/banquetMenu", BanquetMenuFragment.class);

        routes.put("/merchantInfo", MerchantInfoActivity.class);// 门店信息设置
        routes.put("/storeParamsSetting", StoreParamsSettingFragment.class);// 门店参数设置
        // /businessSwitch opens the business switch list alone, whereas /storeParamsSetting opens the tab host.
        routes.put("/businessSwitch", BusinessSwitchFragment.class);
        routes.put("/taxRateSetting", TaxRateFragment.class);

        routes.put("/banquetClassifyList", BanquetClassificationFragment2.class);// 宴会菜单-宴会类型列表
        routes.put("/addDishCombo", DishComboFragmentView.class);// 新建组合套餐
        routes.put("/addPromotion", PromotionAddFragment.class);// 营销活动-新建营销活动

        routes.put("/default", DefaultFragment.class);// 通用（默认错误提示页）
        routes.put("/taxRateSelect", TaxRateSelectFragment.class);
        routes.put("/departmentSelect", DepartmentTaxRateFragment.class);// 部门选择
        routes.put("/tableSelect", TableSelectFragment.class);// 桌台
        routes.put("/timeSelect", PromotionTimeFragment.class); // 选择时间
        routes.put("/kuailv", AuthVerifyFragment.class); // 认证dialog

        // Written fully qualified; /setDishMethod below maps to the same class.
        routes.put("/libMethod", com.sankuai.ngboss.mainfeature.dish.update.lib.MethodSettingsFragment.class); // 库做法
        //菜品图片预览
        routes.put("/dishIconPreview", DishIconPreviewFragment.class);
        //菜品图片预览2.0
        routes.put("/dishIconPreviewV2", DishIconPreviewFragmentV2.class);
        //菜品分类icon预览
        routes.put("/categoryIconPreview", CategoryIconPreviewFragment.class);
        //菜品分类banner预览
        routes.put("/categoryBannerPreview", BannerPreviewFragment.class);

        routes.put("/categoryIconGifPreview", CategoryIconGifPreviewFragment.class);

        // Registered unconditionally, like every entry in this block.
        routes.put("/test", TestActivity.class);
        routes.put("/setDishMethod", com.sankuai.ngboss.mainfeature.dish.update.lib.MethodSettingsFragment.class);
        routes.put("/setDishSide", SelectSidesFragment.class);
        routes.put("/setCloudImage", PictureMatchingActivity.class);
        // /setCloudImage and /setCloudImageV2 are separate keys for two different classes, so a
        // caller picks a version by path.
        routes.put("/setCloudImageV2", PictureMatchingActivityV2.class);
        routes.put("/selectDish", ChooseDishActivity.class);
        routes.put("/dishRecord",DishRecordFragment.class);
        routes.put("/dishBatchDelete",BatchDeleteFragment.class);
        routes.put("/displayCategoryManagerList",DisplayCategoryFragment.class);
        routes.put("/publishList", PublishListFragment.class);
        routes.put("/categoryEntrance", DisplayCategoryEntranceFragment.class);
        routes.put("/menuRecognitionRecord", TakePhotoRecognizeFragment.class);
        routes.put("/takeOutImport", TakeOutImportFragment.class);

        routes.put("/voiceRecord", VoiceRecordActivity.class);
        routes.put("/promotion", PromotionNavActivity.class);
        routes.put("/selectPromotionDish", PromotionDishSelectFragment.class);

        //Guqing
        routes.put("/promotionGuqingTipPage", SettingsTipFragment.class);


        routes.put("/msepay", WebViewActivity.class);//新面开线上收款

        //扫码点餐
        routes.put("/smart", SmartTableActivity.class);//云点餐订单详情
        routes.put("/waimaiIM", ImHomeActivity.class);//外卖IM聊天

        // /chooseRole and /chooseRolePage map to different classes: ChooseRoleFragment from this
        // package and the imported ChooseRoleActivity.
        routes.put("/chooseRole", ChooseRoleFragment.class);
        routes.put("/allReport", ReportFragment.class);
        routes.put("/chooseRolePage", ChooseRoleActivity.class);
        //门店选择组件
        routes.put("/asyncSelectPage", AsyncSelectActivity.class);

        routes.put("/downloadCenter", DownloadCenterFragment.class);
        routes.put("/slideModal",MEPSlideModalActivity.class);

        //新首页
        routes.put("/homeDefault", HomeFragment.class);//原生首页
        // /homeDefault, /homeV3 and /mrnReport each name a distinct class, all from this package.
        routes.put("/homeV3", HomeFragmentV3.class);
        routes.put("/mrnReport", HomeContainerFragment.class);//新报表页

        // The fully qualified name selects the notification package's class; the unqualified
        // NotificationFragment used for /nativeMine resolves to a different class in this package.
        routes.put("/notification", com.sankuai.ngboss.mainfeature.notification.view.NotificationFragment.class);

        // Unqualified, so this is this package's NotificationFragment, not the one registered for
        // /notification.
        routes.put("/nativeMine", NotificationFragment.class);
    }
}
