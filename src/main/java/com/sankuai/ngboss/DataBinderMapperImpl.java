/*
 * Turns a layout resource id and an inflated root view into a typed ViewDataBinding. A static
 * SparseIntArray, filled once when the class loads, translates each resource id into a local code;
 * getDataBinder divides that code into blocks of fifty and passes it to the helper for that block.
 * Each helper's switch checks the root view's tag against the expected layout before constructing
 * the binding class for the code. getLayoutId and convertBrIdToString work the other way, scanning
 * R.layout and BR fields by reflection. collectDependencies builds four further mapper objects on
 * each call.
 */
package com.sankuai.ngboss;

import static com.sankuai.ngboss.R.layout.*;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import unnamed.BussinessTipFragmentBinding;
import unnamed.NgCountTextBinding;
import unnamed.IncomeTabBinding;
import unnamed.WheelPickerDialogBinding;
import unnamed.AccountBookCategoryManageFragmentBinding;
import unnamed.PoiItemBinding;
import unnamed.DialogBinding;
import unnamed.NgBossDialogBinding;
import unnamed.CategoryDiscountEditBinding;
import unnamed.AccountBookCategoryManageHeaderBinding;
import unnamed.ExpenseLayoutBinding;
import unnamed.TimeFilterDialogBinding2;
import unnamed.CategoryDiscountItemBinding;
import unnamed.HeaderBinding2;
import unnamed.LoanDebtBinding;
import unnamed.AlertDialogBinding3;
import unnamed.DataBindingImpl;
import unnamed.AccountBookEmptyBinding;
import unnamed.SubItemDialogBinding;
import unnamed.NgTextBinding;
import unnamed.AccountBookRuleSortBinding;
import unnamed.EmptyStateBinding;
import unnamed.WheelPickerDialogBinding3;
import unnamed.IncludeDcErrorBinding;
import unnamed.RootFragmentBinding;
import unnamed.DishPrintNoteBinding2;
import unnamed.DepartmentItemBinding;
import unnamed.DownloadStatusBinding;
import unnamed.DishLunchBoxSettingBindingImpl;
import unnamed.DishComboOptionalGroupSetItemBindingImpl;
import unnamed.NgListItemBinding;
import unnamed.TableEditBinding;
import unnamed.TableManagerFragmentBindingImpl;
import unnamed.TableImgPreviewFragmentBindingImpl;
import com.sankuai.ngboss.databinding.BoxCategoryDialogBindingImpl;
import unnamed.NgDateItemBinding;
import unnamed.DishMenuListBinding;
import android.databinding.DataBinderMapper;
import unnamed.PromotionSelectedDishBinding;
import unnamed.DishScreenFragmentBindingImpl;
import unnamed.LibPrintFragmentBindingImpl;
import unnamed.DisplayCategoryDetailBindingImpl;
import unnamed.DisplayCategoryEntranceBindingImpl;
import unnamed.AdDialogBindingImpl;
import unnamed.SelectListBindingImpl;
import com.sankuai.ngboss.databinding.FragmentBanquetMenuPushDetailBindingImpl;
import unnamed.NgPromotionGoodsBuySingleFreeSelectItemBindingImpl;
import unnamed.NoRelatedCategoryHeaderBindingImpl;
import unnamed.ReportCardItemBindingImpl;
import unnamed.ElementItemBindingImpl;
import unnamed.HomeDataCardBindingImpl;
import unnamed.DishCategoryBindingImpl;
import unnamed.NgDishBanquetMenuPublishListItemBindingImpl;
import unnamed.BanquetClassificationBinding;
import unnamed.DataCardBinding4;
import unnamed.GoodsSpecialElementBinding;
import unnamed.EditFieldBindingImpl;
import unnamed.SingleLineBinding;
import unnamed.BargainRuleBinding;
import unnamed.UpgradeDialogBinding;
import unnamed.ReduceRuleItemBinding;
import unnamed.IconTitleContentBinding;
import unnamed.RankItemBinding;
import unnamed.HomeBottomBinding;
import unnamed.GoodsPriceBinding;
import com.sankuai.ngboss.databinding.DisplayCategoryDetailDishItemBindingImpl;
import com.sankuai.ngboss.databinding.ComplianceRiskBindingImpl;
import unnamed.ItemWmMarketGoodsBindingImpl;
import com.sankuai.ngboss.databinding.CreateOrEditDishItemBindingImpl;
import com.sankuai.ngboss.databinding.NgDishCategorySourcePopBinding;
import com.sankuai.ngboss.databinding.BanquetDishDetailItemBinding;
import com.sankuai.ngboss.databinding.WheelDateDurationDialogBindingImpl;
import unnamed.SecondCategoryItemBindingImpl;
import unnamed.DishComboGroupMoreItemBindingImpl;
import unnamed.CommentCellBindingImpl;
import unnamed.DishPublishDetailSkuItemBindingImpl;
import unnamed.PictureMatchingFragmentBindingImpl;
import unnamed.PictureMatchingBinding;
import com.sankuai.ngboss.databinding.DishCategorySettingItemBindingImpl;
import com.sankuai.ngboss.databinding.FragmentHqAccountBookHomeBindingImpl;
import unnamed.DishMainFragmentBindingImpl;
import unnamed.RateTemplateSelectFragmentBindingImpl;
import unnamed.OrderFullReduceTypeViewBindingImpl;
import unnamed.FullReduceRuleItemBinding2Impl;
import unnamed.PromotionCategorySecondItemBindingImpl;
import unnamed.DishSubCategorySelectItemBindingImpl;
import unnamed.DishMainManagerItemBindingImpl;
import unnamed.DishCategoryGroupItemBindingImpl;
import unnamed.PromotionTableSelectBindingImpl;
import unnamed.OrderFullAdditionRuleCellBindingImpl;
import unnamed.MultiCategorySelectFragmentBindingImpl;
import unnamed.SupplyWarehouseItemBindingImpl;
import unnamed.ReportSelectionGroupBindingImpl;
import unnamed.ItemBusinessCardBindingImpl;
import unnamed.MrnCardLoadingBindingImpl;
import unnamed.FoodInformationLoadMoreBindingImpl;
import unnamed.DishRelatedItemBindingImpl;
import unnamed.PhotoRecognizeBindingImpl;
import unnamed.OtherPriceListItemBindingImpl;
import unnamed.DishComboSkuSortFragmentBindingImpl;
import unnamed.DishCategorySortFragmentBindingImpl;
import unnamed.DialogSupplyTimeSelectorBindingImpl;
import unnamed.DepartmentSelectFragmentBindingImpl;
import unnamed.ChooseRoleItemBindingImpl;
import unnamed.DishRecyclerBinding;
import unnamed.FreezeAccountNoticeBinding;
import com.sankuai.ngboss.databinding.DishIconPreviewFragmentBindingImpl;
import unnamed.SaveListBinding;
import com.sankuai.ngboss.databinding.AccountBookWelcomeBindingImpl;
import android.databinding.DataBindingComponent;
import unnamed.AccountBookHomeInformationHeaderBinding2;
import unnamed.AccountBookDetailBinding;
import unnamed.BaseDishParamsFragmentBinding;
import unnamed.RecyclerButtonBinding;
import unnamed.AuditedItemBinding;
import unnamed.ConfirmDialogBinding3;
import unnamed.CampaignDetailBinding;
import unnamed.BillingRecommendBinding;
import unnamed.ItemDateMoneyBinding;
import unnamed.StateNoticeBinding;
import unnamed.NameCostItemBinding;
import unnamed.ItemTextBindingImpl;
import unnamed.TaxRateBinding;
import unnamed.BrowseLineItemBinding;
import unnamed.DishRecordItemBinding;
import unnamed.DishInfoBinding;
import unnamed.CategoryTitleBinding;
import unnamed.RefreshListBinding;
import unnamed.DepartmentFooterBinding;
import unnamed.ChangeAccountNameBinding;
import unnamed.CommentEditBinding;
import unnamed.DishBanquetClassificationItemBinding;
import unnamed.CommentSettingFragmentBinding;
import unnamed.DishBanquetClassificationManageFragmentBinding;
import unnamed.DepartmentTaxBinding;
import unnamed.DishItemBindingImpl2;
import unnamed.DateRangePickerBinding;
import com.sankuai.ngboss.databinding.BanquetMenuCreateEditBinding;
import unnamed.DialogDatePickerLandBinding;
import unnamed.CategoryDiscountTopBinding;
import com.sankuai.ngboss.databinding.BanquetMenuCreateEditHeaderBinding;
import unnamed.ChooseParamsCategoryFragmentBinding;
import unnamed.ConfirmListDialogBinding;
import unnamed.ShareIconPreviewBinding;
import unnamed.OneLinearLayoutBinding;
import unnamed.ConfirmDialogBinding2;
import unnamed.ChooseRoleFragmentBindingImpl;
import unnamed.DishIconPreviewBinding;
import unnamed.CommonListLayoutBinding;
import unnamed.DishBanquetMenuDetailFragmentBinding;
import unnamed.CategoryItemBinding;
import unnamed.SaveLayoutBinding;
import unnamed.MultiSelectDialogBinding;
import unnamed.DishBanquetMenuBinding;
import unnamed.CityCheckBoxBinding;
import unnamed.CategoryManagerFragmentBinding;
import unnamed.DishUpdateBindingImpl;
import unnamed.BanquetMenuManageBindingImpl;
import unnamed.ClassifyViewLayoutBinding;
import unnamed.SelectedItemBinding;
import unnamed.DishSkuBinding;
import unnamed.BanquetMenuItemBinding3;
import unnamed.CategorySelectedTitleBinding;
import unnamed.BindCountBinding;
import unnamed.ConfirmDialogBinding5;
import unnamed.DishAddSpecTitleBinding;
import unnamed.SmartKefuBinding;
import unnamed.TextBannerBinding;
import unnamed.DishBanquetMenuPublishListFooterItemBinding;
import unnamed.AssistCodeInputBinding;
import unnamed.BottomBarBinding;
import unnamed.DishScaleScopeBinding;
import unnamed.GroupTitleBinding;
import unnamed.IKnowDialogBinding;
import unnamed.IconTitleCloseBinding;
import unnamed.LinkedSelectBinding;
import unnamed.LoadingItemBinding;
import unnamed.MultiDishItemBinding;
import unnamed.DishTimeItemBinding;
import unnamed.NgQuestionBinding;
import unnamed.OtherPriceItemBinding3;
import unnamed.RecyclerBindingImpl;
import unnamed.RefreshImageBinding;
import unnamed.SortViewBinding4;
import unnamed.SortViewBinding5;
import unnamed.SwitchDialogBindingImpl;
import unnamed.TableAreaListBindingImpl;
import unnamed.TableAreaBinding;
import unnamed.TableContentBinding;
import unnamed.TableEditBinding2;
import unnamed.TableItemBinding;
import unnamed.TableLayoutBindingImpl;
import unnamed.TableSettingsBinding;
import unnamed.TablesListBinding;
import unnamed.TagLinkItemBinding;
import unnamed.TaxRateDetailBinding;
import unnamed.TimeIntervalSettingsBinding;
import unnamed.OtherPriceBinding;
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
import unnamed.DishComboBrowseBinding;
import unnamed.DishComboSkuItemBinding;
import unnamed.DishComboSkuBinding2;
import unnamed.ComboSkuBinding;
import unnamed.DishComboFixedGroupUpdateFragmentBinding;
import unnamed.EhcoreDebugLogcatBinding;
import unnamed.DishComboGroupBinding2;
import unnamed.DishComboGroupSortBinding;
import unnamed.DishComboGroupBinding3;
import unnamed.GroupAddBinding;
import unnamed.DishComboBinding2;
import unnamed.DishComboSkuBinding;
import unnamed.ComboSkuItemBinding2;
import unnamed.DishComboGroupBindingImpl;
import unnamed.DishComboOptionalSetBinding2;
import unnamed.DishComboSetTipsBinding;
import unnamed.DishComboBinding;
import unnamed.DishEditBinding;
import unnamed.DishCategoryDetailBinding2;
import unnamed.DishCategoryItemBinding;
import unnamed.DishCategoryItemBinding2;
import unnamed.NgEndpointBinding;
import unnamed.RecyclerViewBinding;
import unnamed.CropPictureBinding;
import unnamed.DishLunchBoxBinding2;
import unnamed.LunchBoxItemBinding2;
import unnamed.DishItemBinding2;
import unnamed.SortViewBinding2;
import unnamed.DishBrowseBinding;
import unnamed.DishCategoryItemBinding3;
import unnamed.DishCategoryEditorBindingImpl;
import com.sankuai.ngboss.databinding.DishCategoryDetailBinding;
import com.sankuai.ngboss.databinding.NgDishCategoryManageFragmentBinding;
import unnamed.DisplayCategoryItemBinding;
import unnamed.BarcodeDishItemBinding;
import unnamed.MethodItemBinding;
import unnamed.DishMenuBatchBinding;
import unnamed.DishBatchPrintBinding;
import unnamed.SelectCategoryBinding;
import unnamed.MnemonicHeaderBinding;
import unnamed.SingleLineEditBinding;
import unnamed.DishMenuBatchBinding2;
import unnamed.RelativeLayoutBinding;
import unnamed.PriceListItemBinding;
import unnamed.ItemIndicatorBinding;
import unnamed.NgCheckBoxItemBinding;
import unnamed.SetCommonFragmentBinding;
import unnamed.DishMethodSettingBinding;
import unnamed.SetMethodListItemBinding;
import unnamed.SetMethodSelectFragmentBinding;
import unnamed.ItemGroupPriceBinding;
import unnamed.LoginBinding;
import unnamed.NgItemBinding;
import unnamed.DishMenuBatchBinding3;
import unnamed.DishDiscountSwitchBinding;
import unnamed.DishComboSettingBinding;
import unnamed.InventoryManagementBinding;
import unnamed.SaleStateBindingImpl;
import unnamed.SideSelectBindingImpl;
import unnamed.UploadImageItemBinding;
import unnamed.DishCategoryOperationBinding;
import unnamed.EmptyItemBinding;
import unnamed.DishMenuBinding;
import unnamed.NgDishMenuItemBinding;
import unnamed.DishSelectionBinding2;
import unnamed.DishSelectFragmentBinding;
import unnamed.SelectedDishPopwindowBinding;
import unnamed.DishParameterBinding;
import unnamed.MethodCategoryManagerBinding;
import unnamed.OtherPriceFragmentBinding;
import unnamed.DishEditBinding2;
import unnamed.SortFragmentBinding;
import unnamed.DishPhotoIntroBinding2;
import unnamed.PhotoRecognizeResultBinding;
import unnamed.DishPhotoRecognizeResultBinding;
import unnamed.PictureFooterItemBinding;
import unnamed.PictureItemBinding;
import unnamed.PublishMenuDetailBinding;
import unnamed.PublishDetailItemBinding;
import unnamed.RecyclerViewBinding3;
import unnamed.DoubleLayerListBinding;
import unnamed.DishSearchFragmentBinding;
import unnamed.DishSkuUpdateBinding;
import unnamed.GoodsDiscountFragmentBinding;
import unnamed.DownloadCenterFragmentBinding;
import unnamed.GoodsDiscountRuleItemBinding;
import unnamed.GoodsDiscountRuleItemBindingImpl;
import unnamed.DownloadEditFragmentBinding;
import unnamed.SingleLineViewBinding;
import unnamed.SubcategoryLayoutBinding;
import unnamed.DishDiscountBinding;
import unnamed.MeterEditBinding;
import unnamed.RuleDescriptionBinding;
import unnamed.NgDishTimeIntervalBinding;
import unnamed.FullReduceDishBinding;
import unnamed.DishSearchBinding;
import unnamed.DishTimeIntervalMenuBindingImpl;
import unnamed.FoodInformationBinding;
import unnamed.ReduceRuleBinding;
import unnamed.DishSellOutImportBinding;
import unnamed.TimeMenuDetailBinding2;
import unnamed.FoodInformationItemBinding;
import unnamed.FullReduceShowDishNumItemBinding;
import unnamed.DishSellOutRuleBinding;
import unnamed.DishTimeIntervalBinding;
import unnamed.DishSellOutImportSuccessBinding;
import unnamed.DishTimeIntervalItemBinding;
import unnamed.RecyclerViewBinding2;
import unnamed.FullReduceShowTitleItemBinding;
import unnamed.DishSortBinding;
import unnamed.DishTimeIntervalTimeItemBinding;
import unnamed.DishSortItemBinding;
import unnamed.DishUnitConversionBinding;
import unnamed.GoodsBuyAdditionBinding2;
import unnamed.FoodInformationTabContainerBinding;
import unnamed.RecyclerBinding2;
import unnamed.DishMainItemBinding;
import unnamed.GoodsBuySingleFreeCalRuleBinding;
import unnamed.NgDishPublishListItemBinding;
import unnamed.DishSkuItemBinding;
import unnamed.GoodsBuySingleFreeRuleBinding2;
import unnamed.DishRecordBindingImpl;
import unnamed.DishSpecBinding;
import unnamed.GoodsDiscountDishItemBinding;
import unnamed.GoodsDiscountDishItemBindingImpl;
import unnamed.NgGoodsDiscountShowTitleItemBindingImpl;
import unnamed.NgGoodsPackageBargainGoodsItmeBindingImpl;
import unnamed.NgGoodsPackageBargainRuleShowItmeBindingImpl;
import unnamed.NgGoodsPackageDiscountRuleItemBindingImpl;
import unnamed.NgGoodsPackageReduceRuleDishItemBindingImpl;
import unnamed.NgGoodsPackageRuleShowItemBindingImpl;
import unnamed.NgGoodsSpecialDishNumItemBindingImpl;
import unnamed.NgGoodsSpecialFragmentBindingImpl;
import unnamed.NgGoodsSpecialShowTitleItemBindingImpl;
import unnamed.NgGuaZhangUseFragmentBindingImpl;
import unnamed.NgHomeAutoRenewImgDialogBindingImpl;
import unnamed.NgHomeAutoRenewalDialogBindingImpl;
import unnamed.NgHomeBannerCardBindingImpl;
import unnamed.NgHomeBannerItemLayoutBindingImpl;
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
import unnamed.NgHomeDataCardCustomItemLayoutBindingImpl;
import unnamed.NgHomeDataCardItemLayoutNewBindingImpl;
import unnamed.NgHomeDataCardLayoutBindingImpl;
import unnamed.NgHomeFragmentBindingImpl;
import unnamed.StoreMainBinding;
import unnamed.NgHomeHotMessageItemBindingImpl;
import unnamed.NgHomeHotMessgeBindingImpl;
import unnamed.NgHomeImportantMessageCardBindingImpl;
import unnamed.NgHomeImportantMessageCardItemBindingImpl;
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
import unnamed.ItemBusinessTypeBinding;
import unnamed.KeyValueItemBinding;
import unnamed.LeftRightTextBinding;
import unnamed.LinearLayoutBinding;
import unnamed.ManagerCardItemBinding;
import unnamed.ManagerMultipleItemBinding;
import unnamed.ManagerSingleItemBinding;
import unnamed.MenuCardItemLayoutBinding;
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
import unnamed.ReportSelectionBinding;
import unnamed.ServiceRemindBinding;
import unnamed.TabLayoutBinding;
import unnamed.TakeawayDialogBinding2;
import unnamed.TakeawayDialogItemBinding;
import unnamed.TipCardBinding;
import unnamed.TitleDetailRecyclerBinding;
import unnamed.TodoCardBinding;
import unnamed.TvCustomBinding;
import unnamed.ViewFlipperBinding;
import unnamed.NgOpenAccountDialogBinding;
import unnamed.OrderDiscountRuleShowItemBinding;
import unnamed.OrderFullAdditionTypeViewBinding;
import unnamed.OrderFullDiscountRuleShowItemBinding;
import unnamed.OutRuleViewBinding;
import unnamed.PaymethodSortFragmentBinding;
import unnamed.LibBoxFragmentBinding;
import unnamed.LibSpecsFragmentBinding;
import unnamed.LibStatisticTagFragmentBinding;
import unnamed.MainBinding;
import unnamed.LibUnitFragmentBinding;
import unnamed.TaxRateItemBinding;
import unnamed.SubItemAddBinding;
import unnamed.ListSelectFragmentBinding;
import unnamed.LoadMoreItemBinding;
import unnamed.LoginBigHqItemBinding;
import unnamed.LoginDivideItemBinding;
import unnamed.HqItemBinding;
import unnamed.LunchBoxLinkDishItemBinding;
import unnamed.MainTabBinding;
import unnamed.NgMenuCategoryItemBinding;
import unnamed.ProductCategoryBinding;
import unnamed.MenuCategoryItemBinding2;
import unnamed.TitleNameItemBinding;
import unnamed.DishListBinding;
import unnamed.DataBindingSyncView;
import unnamed.DishExtensionItemBinding;
import unnamed.MoneyOffRuleBinding;
import unnamed.OtherPriceItemBinding;
import unnamed.OtherPriceItemBinding2;
import unnamed.RecyclerBinding;
import unnamed.DishControlBinding;
import unnamed.NotificationMrnBinding;
import unnamed.OrderDiscountRuleBinding;
import unnamed.ExchangeDishItemBinding;
import unnamed.DiscountRuleBinding;
import unnamed.OrderFullPresentBinding;
import unnamed.OrderFullFreeRuleBinding;
import unnamed.ParamsLinkDishBinding3;
import unnamed.NgViewBinding;
import unnamed.ImageViewBinding;
import unnamed.GoodsBuyAdditionBinding;
import unnamed.PromotionSelectedBinding;
import unnamed.PromotionIndicatorBinding;
import unnamed.OrderSummaryBinding;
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
import unnamed.PromotionChannelSelectBinding;
import unnamed.PromotionEditBinding2;
import unnamed.StoreCampaignBindingImpl;
import unnamed.PromotionDetailOperationRecordItemBinding;
import unnamed.NGSelectViewBinding;
import unnamed.NgRecyclerBinding;
import unnamed.SmartTableBinding;
import unnamed.StoreSwitchItemBinding2;
import unnamed.SecondResaleBinding;
import unnamed.SubItemAddTextBinding;
import unnamed.BrowseSingleLineViewsBinding;
import unnamed.ShopAndGroupBussinessTipItemBinding;
import unnamed.SubItemBinding;
import unnamed.DishLabelsBindingImpl;
import unnamed.ParamsLinkDishBinding2;
import unnamed.PromotionLayoutBinding;
import unnamed.NgSubItemDialogBinding;
import unnamed.NoteSelectLayoutBinding;
import unnamed.SpecLinkDishTitleItemBinding;
import unnamed.ShopAndGroupBinding;
import unnamed.SurveyItemBinding2;
import unnamed.ConfirmDialogBinding;
import unnamed.MultiDishItemBinding2;
import unnamed.ShopAndGroupInfoFragmentBinding;
import unnamed.MoneyOffRuleBinding2;
import unnamed.StoreAppBarViewBinding2;
import unnamed.SimpleTextBinding;
import unnamed.LinearLayoutBinding4;
import unnamed.ShopAndGroupInfoHeaderItemBinding;
import unnamed.ValidityModeBindingImpl;
import unnamed.DishSearchBinding2;
import unnamed.StoreReportBinding;
import unnamed.ShopAndGroupInfoTipsItemBinding;
import unnamed.QrCodeBindingImpl;
import unnamed.SaasServiceExpireBinding;
import unnamed.EmailInputBinding;
import unnamed.StoreBoxDetailBindingImpl;
import unnamed.CategoryTitleBinding2;
import unnamed.TitleBarLogoPreviewBinding;
import unnamed.SettingsMenuItemLayoutBinding;
import unnamed.SingleTextBinding2;
import unnamed.MenuItemBinding2;
import unnamed.ItemsPanelBinding;
import unnamed.SettlementTimeBinding;
import unnamed.StoreParamsItemBinding;
import unnamed.MenuItemBinding4;
import unnamed.UrlBrowserBinding;
import unnamed.TimeIntervalBinding;
import unnamed.SwitchLineBinding2;
import unnamed.TabLayoutBinding2;
import unnamed.ReportItemBinding2;
import unnamed.ScreenSettingItemBinding;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps integer layout codes to generated binding classes. Each code from 1 to 541 pairs one layout
 * name with exactly one binding class, and the tag check below keeps a view from being bound by
 * the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The 541 is only the initial capacity. SparseIntArray grows past it, so entries beyond that
   * count are still stored.
   * Local ids are 1 to 541. SparseIntArray.get returns 0 for an absent key, so 0 is kept free to
   * mean "not mapped".
   * The initial capacity of 541 leaves 41 spare slots above the 500 entries written below. If
   * more entries are added past 541, SparseIntArray grows its arrays rather than failing, so the
   * number only sets the starting size. SparseIntArray is not synchronized, so filling it and
   * reading it from different threads needs outside ordering. get() on a key that was never put
   * returns 0 unless another default is passed. Because the codes start at 1, a result of 0
   * never coincides with a mapped layout.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(541);

  static {
    // Runs once, while the class is initialized. layoutIdLookup must already exist when this runs.
    // It does, because its field initializer sits above this block and static initializers run in
    // source order. If the field declaration were moved below this block, the field would still be
    // null here and the first put would throw NullPointerException.
    fillLayoutIdToCode();
    // Called after fillLayoutIdToCode. The two methods put disjoint sets of layout names, so their
    // order matters only if one name were ever written in both. put() keeps the last value for a
    // key, so in that case the code from initLayoutIds would replace the one from
    // fillLayoutIdToCode.
    initLayoutIds();
  }

  /**
   * Named constants exist only for codes 451 to 500, where they serve as case labels in
   * createBinding451To500; the other helpers write bare numbers. Each is a static final int set
   * from a literal, so it is a compile-time constant that Java inlines into the switch. Declaring
   * these after the static block therefore does not leave them zero while the table is being
   * filled. This value must equal the code fillLayoutIdToCode gives ng_province_item.
   */
  private static final int LAYOUT_NGPROVINCEITEM = 451;

  /**
   * If this value stopped matching the 452 written for ng_qr_code_dialog in fillLayoutIdToCode,
   * getDataBinder would still send code 452 to createBinding451To500. That switch would find no
   * case for 452 and return null instead of a binding, and the tag check would never run. The
   * mismatch would show up only as a missing binding at run time, not as a compile error.
   */
  private static final int LAYOUT_NGQRCODEDIALOG = 452;

  /**
   * Code 453 lands in block (453 - 1) / 50 = 9, which getDataBinder hands to
   * createBinding451To500. A value moved outside 451 to 500 would still compile but would never
   * reach this switch, because the helper is chosen from the code before any case label is
   * compared.
   */
  private static final int LAYOUT_NGRATETEMPLATESELECTFRAGMENT = 453;

  /**
   * The constants run upward from 451 in the same order as the matching puts in
   * fillLayoutIdToCode, one layout per number, with no gaps. Keeping that order lets each constant
   * be checked against its put line by position. Inserting a layout in the middle would mean
   * renumbering every later constant and put together.
   */
  private static final int LAYOUT_NGREPORTFOOTERLAYOUT = 454;

  /**
   * Case labels must be constant expressions, which is why these are static final with literal
   * initializers. A value computed at run time, such as one read back from layoutIdLookup, could
   * not appear as a case label, so the table and these constants have to be kept equal by hand.
   */
  private static final int LAYOUT_NGREPORTFRAGMENT = 455;

  private static final int LAYOUT_NGREPORTGROUPLAYOUT = 456;

  private static final int LAYOUT_NGREPORTITEM = 457;

  private static final int LAYOUT_NGREPORTITEMLAYOUT = 458;

  private static final int LAYOUT_NGREPORTRECYCLERVIEWITEMLAYOUT = 459;

  /**
   * Code 460 builds ConfirmDialogBinding, while codes 26, 73 and the landscape tag of 79 build
   * ConfirmDialogBinding3, ConfirmDialogBinding5 and ConfirmDialogBinding2. The numeric suffix
   * makes each a different class, so the dialog layouts cannot be handled through a single cast to
   * one of these names.
   */
  private static final int LAYOUT_NGRISKDIALOG = 460;

  private static final int LAYOUT_NGRULEANDDISHTITLEITEM = 461;

  private static final int LAYOUT_NGSAASSERVICEEXPIRE = 462;

  private static final int LAYOUT_NGSCANRESULTFRAGMENT = 463;

  private static final int LAYOUT_NGSCREENSETTINGFRAGMENT = 464;

  private static final int LAYOUT_NGSECONDRESALELAYOUT = 465;

  /**
   * Code 466 builds BrowseSingleLineViewsBinding, and code 46 builds BrowseLineItemBinding. The
   * two class names look alike but are separate entries, each tied to its own layout tag; the
   * constant here only selects the case, and the case alone decides the class.
   */
  private static final int LAYOUT_NGSELECTDISHSHOWVIEW = 466;

  private static final int LAYOUT_NGSELECTDISHVIEW = 467;

  private static final int LAYOUT_NGSELECTFRAGMENT = 468;

  private static final int LAYOUT_NGSELECTVALIDITYMODEDIALOG = 469;

  private static final int LAYOUT_NGSENDEMAILFRAGMENT = 470;

  private static final int LAYOUT_NGSETTINGSMENUITEMLAYOUT = 471;

  private static final int LAYOUT_NGSETTLEMENTTIMEAXISLAYOUT = 472;

  private static final int LAYOUT_NGSETTLEMENTTIMETIPSITEM = 473;

  /**
   * The layout name keeps its spelling, "bussiness", in this constant, in the tag literal and in
   * the binding class name. The tag compare is exact, so the literal in the case must follow the
   * layout file name exactly as it is spelled, or every inflation of that layout would throw.
   */
  private static final int LAYOUT_NGSHOPANDGROUPBUSSINESSTIPITEM = 474;

  private static final int LAYOUT_NGSHOPANDGROUPDIVIDEITEM = 475;

  private static final int LAYOUT_NGSHOPANDGROUPINFOCOMMONITEM = 476;

  private static final int LAYOUT_NGSHOPANDGROUPINFOFRAGMENT = 477;

  private static final int LAYOUT_NGSHOPANDGROUPINFOHEADERITEM = 478;

  private static final int LAYOUT_NGSHOPANDGROUPINFOTIPSITEM = 479;

  private static final int LAYOUT_NGSHOPLOGOPREVIEWFRAGMENT = 480;

  private static final int LAYOUT_NGSIDEDISHLIBFRAGMENT = 481;

  private static final int LAYOUT_NGSINGLESALEITEM = 482;

  private static final int LAYOUT_NGSINGLESELECTFRAGMENT = 483;

  private static final int LAYOUT_NGSMARTTABLEFRAGMENT = 484;

  /**
   * Code 485 builds SortFragmentBinding, the same class code 190 builds for
   * ng_dish_param_sort_fragment. Because one class serves two layouts, a SortFragmentBinding by
   * itself does not tell which layout produced it; only the code or the view's tag does.
   */
  private static final int LAYOUT_NGSORTFRAGMENT = 485;

  private static final int LAYOUT_NGSPECLINKDISHITEM = 486;

  private static final int LAYOUT_NGSPECLINKDISHTITLEITEM = 487;

  private static final int LAYOUT_NGSPECMULTIPRICEITEM = 488;

  private static final int LAYOUT_NGSTOREAPPBARVIEW = 489;

  /**
   * Code 490 is the only code here whose binding class shares its stem with codes 203 and 207,
   * which build DishSearchFragmentBinding and DishSearchBinding. All three are separate classes
   * selected by separate cases, so a change to one case leaves the other two untouched.
   */
  private static final int LAYOUT_NGSTOREPARAMSBOXDETAILFRAGMENT = 490;

  private static final int LAYOUT_NGSTOREPARAMSBOXDETAILITEM = 491;

  private static final int LAYOUT_NGSTOREPARAMSCATEGORY = 492;

  private static final int LAYOUT_NGSTOREPARAMSITEM = 493;

  private static final int LAYOUT_NGSTOREPARAMSSETTINGFRAGMENT = 494;

  private static final int LAYOUT_NGSTOREPARAMSSETTINGTABFRAGMENT = 495;

  /**
   * Code 496 builds StoreSwitchItemBinding2. Like every constant in this run, its value must be
   * distinct from all the others: two constants with the same value would put two identical case
   * labels in createBinding451To500, and Java refuses to compile a switch with duplicate labels.
   */
  private static final int LAYOUT_NGSTORESWITCHITEM = 496;

  private static final int LAYOUT_NGSUBITEM = 497;

  private static final int LAYOUT_NGSUBITEMADD = 498;

  private static final int LAYOUT_NGSUBLISTDIALOG = 499;

  /**
   * Code 500 is the highest this block can take: (500 - 1) / 50 = 9, while 501 gives 500 / 50 = 10
   * and goes to createBinding501To541 instead. A constant above 500 would compile but its case
   * would never be reached.
   */
  private static final int LAYOUT_NGSURVEYITEM = 500;

  // Creates the binding for the given layout code, after checking that the view's tag matches that layout.
  private  final ViewDataBinding createBinding1To50(DataBindingComponent component, View view, int layoutId, Object tag) {
    // layoutId is the local code from layoutIdLookup, not the resource id. getDataBinder calls
    // this helper only when (code - 1) / 50 is 0, which holds exactly for codes 1 to 50. Any other
    // value would pass every case label and end at the null return below.
    switch (layoutId) {
      // Each case compares by calling equals on the literal, with the tag as the argument. A tag
      // that is not a String, or is a different string, makes equals return false without a cast;
      // the message below then turns the tag into text through string concatenation, which calls
      // its toString.
      case 1: {
        // The expected tag is the layout file name written as "layout/<name>_0". The error text
        // below names the layout without that wrapper, so renaming a layout means editing the
        // literal, the message and the put in fillLayoutIdToCode together; missing any one of them
        // breaks the pairing for that code.
        if ("layout/include_dc_error_0".equals(tag)) {
          return new IncludeDcErrorBinding(component, view);
        }
        // Reaching this line means the code said include_dc_error but the view's tag named
        // something else, for instance a view inflated from one layout but looked up with another
        // layout's id. The exception stops a binding class from being built around a view tree it
        // was not written for.
        throw new IllegalArgumentException("The tag for include_dc_error is invalid. Received: " + tag);
      }
      // The class built for a code cannot be derived from the layout name: include_dc_progress
      // yields DownloadStatusBinding, and code 345 yields DownloadStatusBinding2 for
      // ng_item_download_file. A caller that casts the result must use the class named in the case
      // for that code.
      case 2: {
        if ("layout/include_dc_progress_0".equals(tag)) {
          return new DownloadStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_dc_progress is invalid. Received: " + tag);
      }
      // ng_account_book_category_edit_dialog builds DishRecordItemBinding, while
      // DishRecordBindingImpl belongs to code 202, ng_dish_record_fragment. The names are close
      // but they are different classes chosen by different cases, so the two should not be mixed
      // up when a case is edited.
      case 3: {
        if ("layout/ng_account_book_category_edit_dialog_0".equals(tag)) {
          return new DishRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_edit_dialog is invalid. Received: " + tag);
      }
      // Code 4 builds NgCountTextBinding. Codes 3 and 4 are neighbouring dialog layouts that build
      // unrelated classes; numbers are handed out by layout name order, not by binding class, so
      // neighbouring codes carry no shared meaning.
      case 4: {
        if ("layout/ng_account_book_category_manage_edit_dialog_0".equals(tag)) {
          return new NgCountTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_edit_dialog is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/ng_account_book_category_manage_fragment_0".equals(tag)) {
          return new AccountBookCategoryManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_fragment is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/ng_account_book_category_manage_header_0".equals(tag)) {
          return new AccountBookCategoryManageHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_header is invalid. Received: " + tag);
      }
      // Code 7 builds HeaderBinding2 for an item layout, while code 6, the header layout, builds
      // AccountBookCategoryManageHeaderBinding. Which class a layout gets is fixed only by this
      // case, so the class name is not a reliable guide to what kind of row the layout is.
      case 7: {
        if ("layout/ng_account_book_category_manage_item_0".equals(tag)) {
          return new HeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_category_manage_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/ng_account_book_empty_0".equals(tag)) {
          return new AccountBookEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_empty is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/ng_account_book_home_footer_0".equals(tag)) {
          return new NgTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_footer is invalid. Received: " + tag);
      }
      // Code 10 builds RootFragmentBinding for the account book home fragment. Code 16, the
      // headquarters home fragment, builds FragmentHqAccountBookHomeBindingImpl instead, so the
      // two home fragments are bound by different classes even though their layout names differ by
      // one word.
      case 10: {
        if ("layout/ng_account_book_home_fragment_0".equals(tag)) {
          return new RootFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_fragment is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/ng_account_book_home_header_0".equals(tag)) {
          return new NgDateItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_header is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/ng_account_book_home_information_header_0".equals(tag)) {
          return new AccountBookHomeInformationHeaderBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_information_header is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/ng_account_book_home_item_0".equals(tag)) {
          return new AuditedItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_item is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/ng_account_book_home_stick_header_0".equals(tag)) {
          return new ItemDateMoneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_home_stick_header is invalid. Received: " + tag);
      }
      // Code 15 builds ItemTextBindingImpl for a footer layout. Several classes in this file end
      // in Impl and several do not; the suffix is simply part of each class name and changes
      // nothing in how the case checks the tag or passes component and view to the constructor.
      case 15: {
        if ("layout/ng_account_book_hq_home_footer_0".equals(tag)) {
          return new ItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_footer is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/ng_account_book_hq_home_fragment_0".equals(tag)) {
          return new FragmentHqAccountBookHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_fragment is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/ng_account_book_hq_home_header_0".equals(tag)) {
          return new IncomeTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_home_header is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/ng_account_book_hq_item_0".equals(tag)) {
          return new PoiItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_hq_item is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/ng_account_book_information_header_inout_0".equals(tag)) {
          return new ExpenseLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_information_header_inout is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/ng_account_book_information_header_loan_0".equals(tag)) {
          return new LoanDebtBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_information_header_loan is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/ng_account_book_list_dialog_0".equals(tag)) {
          // Code 21 builds SubItemDialogBinding, while code 499, ng_sub_list_dialog, builds
          // NgSubItemDialogBinding. They are two classes with similar names and separate cases;
          // edits meant for one dialog layout must go into the case whose tag literal names that
          // layout.
          return new SubItemDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_list_dialog is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/ng_account_book_rule_sort_0".equals(tag)) {
          return new AccountBookRuleSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_rule_sort is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/ng_account_book_sub_item_sort_fragment_0".equals(tag)) {
          return new DishPrintNoteBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_sub_item_sort_fragment is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/ng_account_book_welcome_0".equals(tag)) {
          return new AccountBookWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_book_welcome is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/ng_account_edit_fragment_0".equals(tag)) {
          return new AccountBookDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_edit_fragment is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/ng_account_resale_dialog_0".equals(tag)) {
          return new ConfirmDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_account_resale_dialog is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/ng_add_rule_item_0".equals(tag)) {
          return new DishInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_add_rule_item is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/ng_adjust_order_dialog_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_adjust_order_dialog is invalid. Received: " + tag);
      }
      // Code 29, ng_alert_dialog, builds AlertDialogBinding3, while code 327,
      // ng_home_takeaway_dialog, builds AlertDialogBinding. The unsuffixed name belongs to the
      // other layout, which matters when a caller picks a type to cast to.
      case 29: {
        if ("layout/ng_alert_dialog_0".equals(tag)) {
          return new AlertDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_alert_dialog is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/ng_auth_verify_fragment_0".equals(tag)) {
          return new EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_auth_verify_fragment is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/ng_base_department_0".equals(tag)) {
          return new DepartmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_department is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/ng_base_dish_menu_fragment_0".equals(tag)) {
          return new DishMenuListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_dish_menu_fragment is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/ng_base_dish_params_fragment_0".equals(tag)) {
          return new BaseDishParamsFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_dish_params_fragment is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/ng_base_promotion_show_fragment_0".equals(tag)) {
          return new CampaignDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_promotion_show_fragment is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/ng_base_state_view_0".equals(tag)) {
          return new StateNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_state_view is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/ng_base_tax_rate_item_0".equals(tag)) {
          return new TaxRateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_base_tax_rate_item is invalid. Received: " + tag);
      }
      // Codes 37, 40 and 41 are all date duration dialogs and build three different classes:
      // WheelPickerDialogBinding, WheelDateDurationDialogBindingImpl and
      // WheelPickerDialogBinding3. Each is reached only through its own code and tag.
      case 37: {
        if ("layout/ng_boss_dialog_date_duration_0".equals(tag)) {
          return new WheelPickerDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_date_duration is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/ng_boss_dialog_time_duration_0".equals(tag)) {
          return new NgBossDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_time_duration is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/ng_boss_dialog_time_filter_0".equals(tag)) {
          return new TimeFilterDialogBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_dialog_time_filter is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/ng_boss_wheel_date_duration_dialog_0".equals(tag)) {
          return new WheelDateDurationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_wheel_date_duration_dialog is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/ng_boss_wheel_single_date_duration_dialog_0".equals(tag)) {
          return new WheelPickerDialogBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_boss_wheel_single_date_duration_dialog is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/ng_box_category_dialog_0".equals(tag)) {
          return new BoxCategoryDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_box_category_dialog is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/ng_break_even_settings_0".equals(tag)) {
          return new RecyclerButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/ng_break_even_settings_head_item_0".equals(tag)) {
          return new BillingRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings_head_item is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/ng_break_even_settings_manual_item_0".equals(tag)) {
          return new NameCostItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_break_even_settings_manual_item is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/ng_browse_single_line_view_0".equals(tag)) {
          return new BrowseLineItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_browse_single_line_view is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/ng_bussiness_tip_fragment_0".equals(tag)) {
          return new BussinessTipFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_bussiness_tip_fragment is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/ng_category_discount_edit_fragment_0".equals(tag)) {
          return new CategoryDiscountEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_edit_fragment is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/ng_category_discount_item_0".equals(tag)) {
          return new CategoryDiscountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_item is invalid. Received: " + tag);
      }
      // Code 50 is the last code this helper handles: (50 - 1) / 50 = 0, while code 51 gives 50 /
      // 50 = 1 and goes to createBinding51To100. A case moved across that boundary without moving
      // it to the other helper would never be reached.
      case 50: {
        if ("layout/ng_category_discount_title_0".equals(tag)) {
          return new DataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_title is invalid. Received: " + tag);
      }
    }
    // Reached only for a code with no case here. getDataBinder returns this null to its caller
    // unchanged, so a missing case shows up as an absent binding rather than as an exception.
    return null;
  }

  /**
   * Maps a numeric layout id plus the tag found on an inflated root view to the binding class for
   * that layout. Each case pairs one id with one layout name, and that pairing is the only link
   * between the two. Class names often don't echo the layout name: id 66 tags "ng_code_pay_fragment"
   * but builds a BindCountBinding. So a renamed layout needs its case, tag string and error text
   * changed together.
   *
   * Returns a new binding wrapped around the given view, or null when the id has no case here.
   * bindingComponent and view are passed straight to the binding constructor without any check.
   * The tag is compared by value and is never cast, so any Object is accepted.
   */
  private final ViewDataBinding createBinding51To100(DataBindingComponent bindingComponent, View view, int mLayoutId, Object tag) {
    // mLayoutId is the local code. This helper receives codes 51 to 100 because (code - 1) / 50
    // equals 1 exactly for them: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1, while 101 gives
    // 2.
    switch (mLayoutId) {
      case  51:{
        if ("layout/ng_category_discount_top_item_0".equals(tag)) {
          return new CategoryDiscountTopBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_discount_top_item is invalid. Received: " + tag);
      }
      // Codes 52 and 53 are neighbouring icon preview layouts but build different classes,
      // ShareIconPreviewBinding and DishIconPreviewBinding. Codes 143 and 144 are further icon
      // preview layouts with their own classes again, so these screens do not share one binding
      // type.
      case  52:{
        if ("layout/ng_category_icon_gif_preview_fragment_0".equals(tag)) {
          return new ShareIconPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_icon_gif_preview_fragment is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/ng_category_icon_preview_fragment_0".equals(tag)) {
          return new DishIconPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_icon_preview_fragment is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/ng_category_item_view_0".equals(tag)) {
          return new CategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_item_view is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/ng_category_manager_fragment_0".equals(tag)) {
          return new CategoryManagerFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_manager_fragment is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/ng_category_selected_item_0".equals(tag)) {
          return new SelectedItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_item is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/ng_category_selected_item_title_0".equals(tag)) {
          return new CategorySelectedTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_item_title is invalid. Received: " + tag);
      }
      // ng_category_selected_popwindow builds PromotionSelectedDishBinding, while code 184,
      // ng_dish_menu_selected_dish_popwindow, builds SelectedDishPopwindowBinding. The class whose
      // name mentions a popwindow belongs to the other layout, so a caller must go by the case,
      // not by the name.
      case  58:{
        if ("layout/ng_category_selected_popwindow_0".equals(tag)) {
          return new PromotionSelectedDishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_selected_popwindow is invalid. Received: " + tag);
      }
      // Code 59 builds CategoryTitleBinding; code 456, ng_report_group_layout, builds
      // CategoryTitleBinding2. The numeric suffix makes them separate classes, so the title
      // layouts for categories and for report groups are bound by different types.
      case  59:{
        if ("layout/ng_category_show_view_0".equals(tag)) {
          return new CategoryTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_category_show_view is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/ng_change_account_name_fragment_0".equals(tag)) {
          return new ChangeAccountNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_change_account_name_fragment is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/ng_choose_params_category_fragment_0".equals(tag)) {
          return new ChooseParamsCategoryFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_params_category_fragment is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/ng_choose_role_fragment_0".equals(tag)) {
          return new ChooseRoleFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_role_fragment is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/ng_choose_role_item_0".equals(tag)) {
          return new ChooseRoleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_choose_role_item is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/ng_city_item_0".equals(tag)) {
          return new CityCheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_city_item is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/ng_classify_view_layout_0".equals(tag)) {
          return new ClassifyViewLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_classify_view_layout is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/ng_code_pay_fragment_0".equals(tag)) {
          return new BindCountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_code_pay_fragment is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/ng_comment_cell_0".equals(tag)) {
          return new CommentCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_cell is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/ng_comment_edit_fragment_0".equals(tag)) {
          return new CommentEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_edit_fragment is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/ng_comment_setting_fragment_0".equals(tag)) {
          return new CommentSettingFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_comment_setting_fragment is invalid. Received: " + tag);
      }
      // ng_common_empty_layout builds OneLinearLayoutBinding. Several generic names in this file,
      // such as RelativeLayoutBinding, LinearLayoutBinding and RecyclerViewBinding, are each tied
      // to particular codes; none of them is a general fallback used when a tag fails.
      case  70:{
        if ("layout/ng_common_empty_layout_0".equals(tag)) {
          return new OneLinearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_empty_layout is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/ng_common_list_layout_0".equals(tag)) {
          return new CommonListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_list_layout is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/ng_common_list_save_layout_0".equals(tag)) {
          return new SaveLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_common_list_save_layout is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/ng_coupon_remind_dialog_0".equals(tag)) {
          return new ConfirmDialogBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_coupon_remind_dialog is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/ng_custom_service_view_0".equals(tag)) {
          return new SmartKefuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_custom_service_view is invalid. Received: " + tag);
      }
      // ng_department builds DepartmentFooterBinding, while code 31, ng_base_department, builds
      // DepartmentItemBinding. The shortest layout name does not get the most general class, so
      // each department layout must be looked up by its own case.
      case  75:{
        if ("layout/ng_department_0".equals(tag)) {
          return new DepartmentFooterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/ng_department_select_fragment_0".equals(tag)) {
          return new DepartmentSelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department_select_fragment is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/ng_department_tax_rate_0".equals(tag)) {
          return new DepartmentTaxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_department_tax_rate is invalid. Received: " + tag);
      }
      // Cases 78 and 79 are the only ones in this helper that accept two tags. A layout with a
      // landscape variant gives both inflated roots the same resource id, hence the same code, so
      // only the tag tells them apart: the portrait tag builds DateRangePickerBinding and
      // "layout-land/ng_dialog_date_picker_0" builds DialogDatePickerLandBinding.
      case  78:{
        if ("layout/ng_dialog_date_picker_0".equals(tag)) {
          return new DateRangePickerBinding(bindingComponent, view);
        }
        // Tested only after the portrait tag fails, so a tag matching neither form falls through
        // to the throw. The two classes differ, so code holding the result has to allow for either
        // class, depending on which variant was inflated.
        if ("layout-land/ng_dialog_date_picker_0".equals(tag)) {
          return new DialogDatePickerLandBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_date_picker is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/ng_dialog_report_choose_0".equals(tag)) {
          return new ConfirmListDialogBinding(bindingComponent, view);
        }
        // The landscape variant of ng_dialog_report_choose builds ConfirmDialogBinding2, while the
        // portrait tag above builds ConfirmListDialogBinding. Their names differ more than the two
        // date picker classes do, yet the same rule holds: the tag prefix alone picks the class.
        if ("layout-land/ng_dialog_report_choose_0".equals(tag)) {
          return new ConfirmDialogBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_report_choose is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/ng_dialog_supply_time_selector_0".equals(tag)) {
          return new DialogSupplyTimeSelectorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_supply_time_selector is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/ng_dialog_supply_warehouse_selector_0".equals(tag)) {
          return new MultiSelectDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dialog_supply_warehouse_selector is invalid. Received: " + tag);
      }
      // ng_dish_add_fragment builds DishUpdateBindingImpl. The class name says update while the
      // layout says add; the case is the only link between them, and the error message keeps the
      // layout name so a failure can be traced to the layout file.
      case  82:{
        if ("layout/ng_dish_add_fragment_0".equals(tag)) {
          return new DishUpdateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_fragment is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/ng_dish_add_spec_cell_0".equals(tag)) {
          return new DishSkuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_spec_cell is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/ng_dish_add_spec_title_0".equals(tag)) {
          return new DishAddSpecTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_add_spec_title is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/ng_dish_association_item_0".equals(tag)) {
          return new TextBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_association_item is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/ng_dish_banquet_classification_edit_fragment_0".equals(tag)) {
          return new BanquetClassificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_edit_fragment is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/ng_dish_banquet_classification_item_0".equals(tag)) {
          return new DishBanquetClassificationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_item is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/ng_dish_banquet_classification_manage_fragment_0".equals(tag)) {
          return new DishBanquetClassificationManageFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_classification_manage_fragment is invalid. Received: " + tag);
      }
      // Code 89 builds DishItemBindingImpl2. Other codes build DishItemBinding, DishItemBinding2
      // and DishItemBindingImpl, each for another layout, so these four classes with nearly equal
      // names must not be confused when cases are edited.
      case  89:{
        if ("layout/ng_dish_banquet_menu_create_edit_dish_item_0".equals(tag)) {
          return new DishItemBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_dish_item is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/ng_dish_banquet_menu_create_edit_fragment_0".equals(tag)) {
          return new BanquetMenuCreateEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_fragment is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/ng_dish_banquet_menu_create_edit_header_0".equals(tag)) {
          return new BanquetMenuCreateEditHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_create_edit_header is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/ng_dish_banquet_menu_detail_dish_item_0".equals(tag)) {
          return new BanquetDishDetailItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_dish_item is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/ng_dish_banquet_menu_detail_fragment_0".equals(tag)) {
          return new DishBanquetMenuDetailFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_fragment is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/ng_dish_banquet_menu_detail_header_0".equals(tag)) {
          return new DishBanquetMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_detail_header is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/ng_dish_banquet_menu_manage_fragment_0".equals(tag)) {
          return new BanquetMenuManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_manage_fragment is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/ng_dish_banquet_menu_manage_item_0".equals(tag)) {
          return new BanquetMenuItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_manage_item is invalid. Received: " + tag);
      }
      // Code 97, a publish detail fragment, builds FragmentBanquetMenuPushDetailBindingImpl.
      // Layout name and class name use different words, so a search for the class by the layout's
      // wording would not find it; search by the tag literal instead.
      case  97:{
        if ("layout/ng_dish_banquet_menu_publish_detail_fragment_0".equals(tag)) {
          return new FragmentBanquetMenuPushDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_detail_fragment is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/ng_dish_banquet_menu_publish_list_footer_item_0".equals(tag)) {
          return new DishBanquetMenuPublishListFooterItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_footer_item is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/ng_dish_banquet_menu_publish_list_fragment_0".equals(tag)) {
          return new RefreshListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_fragment is invalid. Received: " + tag);
      }
      // Code 100 is the last code in this block: (100 - 1) / 50 = 1. Code 101 starts the next
      // block, handled by createBinding101To150, even though it belongs to the same banquet menu
      // group of layouts.
      case  100:{
        if ("layout/ng_dish_banquet_menu_publish_list_item_0".equals(tag)) {
          return new NgDishBanquetMenuPublishListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_publish_list_item is invalid. Received: " + tag);
      }
    }
    // The null return covers any code from 51 to 100 that lacks a case. Every code in this range
    // has a case, so with the table as filled this line is reached only if a put and a case fall
    // out of step.
    return null;
  }

  /**
   * Maps layout ids to their binding classes for the data binding runtime. Each id pairs with
   * exactly one expected tag and one binding class. The pairing comes from the id and the tag, so a
   * binding class whose name does not echo its layout name is still the class that layout gets.
   */
  // Creates the bindings for layout ids 101 to 150, checking the view's tag first
  private final ViewDataBinding createBinding101To150(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // layoutId is the local code, 101 to 150 for this helper: (101 - 1) / 50 = 2 and (150 - 1) /
    // 50 = 2. The resource id the caller passed in is not seen here at all.
    switch (layoutId) {
      case 101: {
        if ("layout/ng_dish_banquet_menu_second_category_item_0".equals(tag)) {
          return new SecondCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_second_category_item is invalid. Received: " + tag);
      }
      // Code 102 builds SortViewBinding2; codes 516 and 505 build SortViewBinding4 and
      // SortViewBinding5. Sort screens in different parts of the layout list each get their own
      // class, tied to their code and tag.
      case 102: {
        if ("layout/ng_dish_banquet_menu_sort_fragment_0".equals(tag)) {
          return new SortViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_banquet_menu_sort_fragment is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/ng_dish_browse_fragment_0".equals(tag)) {
          return new DishBrowseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_browse_fragment is invalid. Received: " + tag);
      }
      // Codes 104, 138 and 139 build DishCategoryItemBinding3, DishCategoryItemBinding and
      // DishCategoryItemBinding2. The suffix order follows no code order, so a class cannot be
      // found from the code by counting suffixes.
      case 104: {
        if ("layout/ng_dish_category_child_item_0".equals(tag)) {
          return new DishCategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_child_item is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/ng_dish_category_editor_fragment_0".equals(tag)) {
          return new DishCategoryEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_editor_fragment is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/ng_dish_category_group_item_0".equals(tag)) {
          return new DishCategoryGroupItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_group_item is invalid. Received: " + tag);
      }
      // Every case has the same shape. An exact tag match builds the binding from the shared
      // component and the given root view, and anything else throws. For example, id 101 with tag
      // "layout/ng_dish_banquet_menu_second_category_item_0" yields a
      // SecondCategoryItemBindingImpl. The same id with tag
      // "layout/ng_dish_main_fragment_0" throws, even though that tag is valid for id 148.
      case 107: {
        if ("layout/ng_dish_category_layout_0".equals(tag)) {
          return new DishCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_layout is invalid. Received: " + tag);
      }
      // ng_dish_category_look_fragment builds DishCategoryDetailBinding, while code 135's header
      // item builds DishCategoryDetailBinding2. The suffix makes them two classes; the fragment
      // and the header item are bound separately.
      case 108: {
        if ("layout/ng_dish_category_look_fragment_0".equals(tag)) {
          return new DishCategoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_look_fragment is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/ng_dish_category_manage_fragment_0".equals(tag)) {
          return new NgDishCategoryManageFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_manage_fragment is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/ng_dish_category_select_item_0".equals(tag)) {
          return new DisplayCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_select_item is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/ng_dish_category_sort_fragment_0".equals(tag)) {
          return new DishCategorySortFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_sort_fragment is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/ng_dish_category_source_pop_0".equals(tag)) {
          return new NgDishCategorySourcePopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_category_source_pop is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/ng_dish_combo_browse_fragment_0".equals(tag)) {
          return new DishComboBrowseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_browse_fragment is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/ng_dish_combo_fixed_group_content_item_0".equals(tag)) {
          return new DishComboSkuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_content_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/ng_dish_combo_fixed_group_item_0".equals(tag)) {
          return new DishComboSkuBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_item is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/ng_dish_combo_fixed_group_item_with_price_0".equals(tag)) {
          return new ComboSkuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_item_with_price is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/ng_dish_combo_fixed_group_update_fragment_0".equals(tag)) {
          return new DishComboFixedGroupUpdateFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_fixed_group_update_fragment is invalid. Received: " + tag);
      }
      // Code 118 builds EhcoreDebugLogcatBinding for a combo group list item. The class name
      // shares no word with the layout name, and this case is the only place that records the
      // pairing; the tag literal is the reliable handle for finding it.
      case 118: {
        if ("layout/ng_dish_combo_group_linear_item_0".equals(tag)) {
          return new EhcoreDebugLogcatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_linear_item is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/ng_dish_combo_group_manager_fragment_0".equals(tag)) {
          return new DishComboGroupBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_manager_fragment is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/ng_dish_combo_group_more_item_0".equals(tag)) {
          return new DishComboGroupMoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_more_item is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/ng_dish_combo_group_sort_fragment_0".equals(tag)) {
          return new DishComboGroupSortBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_sort_fragment is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/ng_dish_combo_group_title_item_0".equals(tag)) {
          return new DishComboGroupBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_title_item is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/ng_dish_combo_group_type_select_pop_0".equals(tag)) {
          return new GroupAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_group_type_select_pop is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/ng_dish_combo_mnmonic_line_layout_0".equals(tag)) {
          return new DishComboBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_mnmonic_line_layout is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/ng_dish_combo_optional_group_content_item_0".equals(tag)) {
          return new DishComboSkuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_content_item is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/ng_dish_combo_optional_group_item_0".equals(tag)) {
          return new ComboSkuItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_item is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/ng_dish_combo_optional_group_set_item_0".equals(tag)) {
          return new DishComboOptionalGroupSetItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_set_item is invalid. Received: " + tag);
      }
      // Code 128 builds DishComboGroupBindingImpl, code 119 DishComboGroupBinding2 and code 122
      // DishComboGroupBinding3. The three classes bind three different combo group layouts, each
      // reached only through its own case.
      case 128: {
        if ("layout/ng_dish_combo_optional_group_update_fragment_0".equals(tag)) {
          return new DishComboGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_group_update_fragment is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/ng_dish_combo_optional_set_fragment_0".equals(tag)) {
          return new DishComboOptionalSetBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_optional_set_fragment is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/ng_dish_combo_set_tips_0".equals(tag)) {
          return new DishComboSetTipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_set_tips is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/ng_dish_combo_sku_sort_fragment_0".equals(tag)) {
          return new DishComboSkuSortFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_sku_sort_fragment is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/ng_dish_combo_update_fragment_0".equals(tag)) {
          return new DishComboBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_combo_update_fragment is invalid. Received: " + tag);
      }
      // Code 133 builds DishEditBinding and code 189 builds DishEditBinding2, both for content
      // binder item layouts. They are separate classes chosen by separate tags.
      case 133: {
        if ("layout/ng_dish_content_binder_item_0".equals(tag)) {
          return new DishEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_content_binder_item is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/ng_dish_display_category_create_fragment_0".equals(tag)) {
          return new SaveListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_fragment is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/ng_dish_display_category_create_header_item_0".equals(tag)) {
          return new DishCategoryDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_header_item is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/ng_dish_display_category_create_or_edit_dish_item_0".equals(tag)) {
          return new CreateOrEditDishItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_create_or_edit_dish_item is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/ng_dish_display_category_detail_dish_item_0".equals(tag)) {
          return new DisplayCategoryDetailDishItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_detail_dish_item is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/ng_dish_display_category_detail_header_item_0".equals(tag)) {
          return new DishCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_detail_header_item is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/ng_dish_display_category_edit_header_item_0".equals(tag)) {
          return new DishCategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_edit_header_item is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/ng_dish_display_category_setting_fragment_0".equals(tag)) {
          return new NgEndpointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_setting_fragment is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/ng_dish_display_category_setting_item_0".equals(tag)) {
          return new DishCategorySettingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_setting_item is invalid. Received: " + tag);
      }
      // RecyclerViewBinding is built here for ng_dish_home_batch_popwindow and again for code 160.
      // One class serving two layouts means the class alone does not show which layout a binding
      // came from; only the code or tag does.
      case 142: {
        if ("layout/ng_dish_home_batch_popwindow_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_home_batch_popwindow is invalid. Received: " + tag);
      }
      // The class is written with its package prefix because no import covers it; an import would
      // let the short name be used. The result is the same either way: the constructor gets the
      // shared component and the root view.
      case 143: {
        if ("layout/ng_dish_icon_preview_fragment_0".equals(tag)) {
          return new unnamed.PhotoClipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_icon_preview_fragment is invalid. Received: " + tag);
      }
      // Code 144, the newer icon preview layout, builds CropPictureBinding, while code 143 builds
      // the class on the line above. Two preview layouts whose names differ only by a suffix are
      // bound by unrelated classes.
      case 144: {
        if ("layout/ng_dish_icon_preview_fragment_new_0".equals(tag)) {
          return new CropPictureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_icon_preview_fragment_new is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/ng_dish_lunch_box_bg_0".equals(tag)) {
          return new DishLunchBoxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_bg is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/ng_dish_lunch_box_item_0".equals(tag)) {
          return new LunchBoxItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_item is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/ng_dish_lunch_box_setting_0".equals(tag)) {
          return new DishLunchBoxSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_lunch_box_setting is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/ng_dish_main_fragment_0".equals(tag)) {
          return new DishMainFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_fragment is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/ng_dish_main_item_0".equals(tag)) {
          return new DishItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_item is invalid. Received: " + tag);
      }
      // Code 150 is the last code this helper accepts: (150 - 1) / 50 = 2. Code 151 gives 150 / 50
      // = 3 and goes to createBinding151To200.
      case 150: {
        if ("layout/ng_dish_main_manager_item_0".equals(tag)) {
          return new DishMainManagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_main_manager_item is invalid. Received: " + tag);
      }
    }
    // Reached only if a code from 101 to 150 has no case. All fifty codes have one, so as filled
    // this line runs only when the table and the switch disagree.
    return null;
  }

  /**
   * Each layout index has exactly one tag and one binding class, pinned in a single case below. If
   * the index passed in and the view's root tag disagree, inflation fails with
   * IllegalArgumentException instead of binding the wrong class to the view. Adding a layout in this
   * range means adding a case with both its tag literal and its class.
   */
  // Creates the binding for layout indices 151..200, checking the view's layout tag first.
  private final ViewDataBinding createBinding151To200(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Here the cases test the mismatch first and throw, then construct. The outcome is the same as
    // the match-then-throw shape of the other helpers: a matching tag yields the binding and
    // anything else yields IllegalArgumentException.
    switch(layoutId) {
        case 151:{
          // The negated equals keeps the same rules as elsewhere. A null tag cannot get here
          // because getDataBinder throws first, and a tag that is not a String makes equals false,
          // so it lands in the throw with its toString text in the message.
          if(!"layout/ng_dish_menu_batch_change_barcode_dish_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_barcode_dish_item_layout is invalid. Received: " + tag);
          }
          return new BarcodeDishItemBinding(component, view);
        }
        case 152:{
          if(!"layout/ng_dish_menu_batch_change_category_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_category_list_fragment is invalid. Received: " + tag);
          }
          return new SelectCategoryBinding(component, view);
        }
        case 153:{
          if(!"layout/ng_dish_menu_batch_change_mnemonic_code_list_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_mnemonic_code_list_header_layout is invalid. Received: " + tag);
          }
          return new MnemonicHeaderBinding(component, view);
        }
        case 154:{
          if(!"layout/ng_dish_menu_batch_change_mnemonic_code_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_mnemonic_code_list_item_layout is invalid. Received: " + tag);
          }
          return new SingleLineEditBinding(component, view);
        }
        case 155:{
          if(!"layout/ng_dish_menu_batch_change_price_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding2(component, view);
        }
        case 156:{
          if(!"layout/ng_dish_menu_batch_change_price_list_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_header_layout is invalid. Received: " + tag);
          }
          // Code 156 builds RelativeLayoutBinding, and code 233, ng_food_information_list_bottom,
          // builds the same class. The same binding type thus wraps two unrelated layouts; only
          // the tag check keeps each view with its own code.
          return new RelativeLayoutBinding(component, view);
        }
        case 157:{
          if(!"layout/ng_dish_menu_batch_change_price_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_change_price_list_item_layout is invalid. Received: " + tag);
          }
          return new PriceListItemBinding(component, view);
        }
        case 158:{
          if(!"layout/ng_dish_menu_batch_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_item_layout is invalid. Received: " + tag);
          }
          return new ItemIndicatorBinding(component, view);
        }
        case 159:{
          if(!"layout/ng_dish_menu_batch_method_select_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_method_select_item is invalid. Received: " + tag);
          }
          return new NgCheckBoxItemBinding(component, view);
        }
        // Code 160 builds RecyclerViewBinding, as code 142 does. The tag check here still accepts
        // only the batch recycler view fragment, so a view from code 142 passed with code 160
        // fails, even though the same class would result.
        case 160:{
          if(!"layout/ng_dish_menu_batch_recycler_view_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_recycler_view_fragment is invalid. Received: " + tag);
          }
          return new RecyclerViewBinding(component, view);
        }
        case 161:{
          if(!"layout/ng_dish_menu_batch_set_common_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_common_fragment is invalid. Received: " + tag);
          }
          return new SetCommonFragmentBinding(component, view);
        }
        case 162:{
          if(!"layout/ng_dish_menu_batch_set_method_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_fragment is invalid. Received: " + tag);
          }
          return new DishMethodSettingBinding(component, view);
        }
        case 163:{
          if(!"layout/ng_dish_menu_batch_set_method_list_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_item_layout is invalid. Received: " + tag);
          }
          return new SetMethodListItemBinding(component, view);
        }
        case 164:{
          if(!"layout/ng_dish_menu_batch_set_method_list_item_sub_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_list_item_sub_layout is invalid. Received: " + tag);
          }
          return new MethodItemBinding(component, view);
        }
        case 165:{
          if(!"layout/ng_dish_menu_batch_set_method_select_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_method_select_fragment is invalid. Received: " + tag);
          }
          return new SetMethodSelectFragmentBinding(component, view);
        }
        case 166:{
          if(!"layout/ng_dish_menu_batch_set_print_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_print_list_fragment is invalid. Received: " + tag);
          }
          return new DishBatchPrintBinding(component, view);
        }
        case 167:{
          if(!"layout/ng_dish_menu_batch_set_side_group_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_group_item_layout is invalid. Received: " + tag);
          }
          return new ItemGroupPriceBinding(component, view);
        }
        case 168:{
          if(!"layout/ng_dish_menu_batch_set_side_header_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_header_layout is invalid. Received: " + tag);
          }
          // ng_dish_menu_batch_set_side_header_layout builds LoginBinding. The class name does not
          // reflect the layout, so a search by the class name would not suggest this header
          // layout; use the tag literal to find it.
          return new LoginBinding(component, view);
        }
        case 169:{
          if(!"layout/ng_dish_menu_batch_set_side_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_set_side_item_layout is invalid. Received: " + tag);
          }
          return new NgItemBinding(component, view);
        }
        case 170:{
          if(!"layout/ng_dish_menu_batch_unify_price_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_unify_price is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding3(component, view);
        }
        case 171:{
          if(!"layout/ng_dish_menu_batch_updata_discount_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_updata_discount_fragment is invalid. Received: " + tag);
          }
          return new DishDiscountSwitchBinding(component, view);
        }
        // ng_dish_menu_batch_update_box_fragment builds DishComboSettingBinding. The pairing of an
        // update box screen with a combo setting name rests only on this case, and must be kept
        // when either side is renamed.
        case 172:{
          if(!"layout/ng_dish_menu_batch_update_box_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_box_fragment is invalid. Received: " + tag);
          }
          return new DishComboSettingBinding(component, view);
        }
        case 173:{
          if(!"layout/ng_dish_menu_batch_update_inventory_switch_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_inventory_switch_fragment is invalid. Received: " + tag);
          }
          return new InventoryManagementBinding(component, view);
        }
        case 174:{
          if(!"layout/ng_dish_menu_batch_update_sale_state_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_sale_state_fragment is invalid. Received: " + tag);
          }
          // Code 174 builds SaleStateBindingImpl and code 175 SideSelectBindingImpl. Both end in
          // Impl while their neighbours do not, but construction is the same: the component and
          // root view go to the constructor once the tag matches.
          return new SaleStateBindingImpl(component, view);
        }
        case 175:{
          if(!"layout/ng_dish_menu_batch_update_sides_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_update_sides_fragment is invalid. Received: " + tag);
          }
          return new SideSelectBindingImpl(component, view);
        }
        case 176:{
          if(!"layout/ng_dish_menu_batch_upload_image_item_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_upload_image_item_layout is invalid. Received: " + tag);
          }
          return new UploadImageItemBinding(component, view);
        }
        case 177:{
          if(!"layout/ng_dish_menu_batch_upload_image_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_batch_upload_image_list_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBatchBinding(component, view);
        }
        case 178:{
          if(!"layout/ng_dish_menu_category_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_category_item is invalid. Received: " + tag);
          }
          return new DishCategoryOperationBinding(component, view);
        }
        case 179:{
          if(!"layout/ng_dish_menu_empty_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_empty_item is invalid. Received: " + tag);
          }
          return new EmptyItemBinding(component, view);
        }
        case 180:{
          if(!"layout/ng_dish_menu_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_fragment is invalid. Received: " + tag);
          }
          return new DishMenuBinding(component, view);
        }
        case 181:{
          if(!"layout/ng_dish_menu_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_item is invalid. Received: " + tag);
          }
          return new NgDishMenuItemBinding(component, view);
        }
        case 182:{
          if(!"layout/ng_dish_menu_select_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_select_fragment is invalid. Received: " + tag);
          }
          return new DishSelectionBinding2(component, view);
        }
        case 183:{
          if(!"layout/ng_dish_menu_select_v2_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_select_v2_fragment is invalid. Received: " + tag);
          }
          return new DishSelectFragmentBinding(component, view);
        }
        case 184:{
          if(!"layout/ng_dish_menu_selected_dish_popwindow_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_menu_selected_dish_popwindow is invalid. Received: " + tag);
          }
          return new SelectedDishPopwindowBinding(component, view);
        }
        case 185:{
          if(!"layout/ng_dish_method_category_detail_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_method_category_detail_fragment is invalid. Received: " + tag);
          }
          return new DishParameterBinding(component, view);
        }
        case 186:{
          if(!"layout/ng_dish_method_category_manager_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_method_category_manager_fragment is invalid. Received: " + tag);
          }
          return new MethodCategoryManagerBinding(component, view);
        }
        case 187:{
          if(!"layout/ng_dish_other_price_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_other_price_fragment is invalid. Received: " + tag);
          }
          return new OtherPriceFragmentBinding(component, view);
        }
        case 188:{
          if(!"layout/ng_dish_other_price_list_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_other_price_list_item is invalid. Received: " + tag);
          }
          return new OtherPriceListItemBindingImpl(component, view);
        }
        case 189:{
          if(!"layout/ng_dish_param_content_binder_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_param_content_binder_item is invalid. Received: " + tag);
          }
          return new DishEditBinding2(component, view);
        }
        // Code 190 builds SortFragmentBinding, the same class code 485 builds for
        // ng_sort_fragment. A change to the tag here affects only this layout; code 485 keeps its
        // own literal.
        case 190:{
          if(!"layout/ng_dish_param_sort_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_param_sort_fragment is invalid. Received: " + tag);
          }
          return new SortFragmentBinding(component, view);
        }
        case 191:{
          if(!"layout/ng_dish_photo_introduction_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_introduction is invalid. Received: " + tag);
          }
          return new DishPhotoIntroBinding2(component, view);
        }
        case 192:{
          if(!"layout/ng_dish_photo_recognize_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize is invalid. Received: " + tag);
          }
          return new PhotoRecognizeBindingImpl(component, view);
        }
        case 193:{
          if(!"layout/ng_dish_photo_recognize_result_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize_result is invalid. Received: " + tag);
          }
          return new PhotoRecognizeResultBinding(component, view);
        }
        case 194:{
          if(!"layout/ng_dish_photo_recognize_result_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_photo_recognize_result_item is invalid. Received: " + tag);
          }
          return new DishPhotoRecognizeResultBinding(component, view);
        }
        case 195:{
          if(!"layout/ng_dish_picture_footer_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_picture_footer_item is invalid. Received: " + tag);
          }
          return new PictureFooterItemBinding(component, view);
        }
        case 196:{
          if(!"layout/ng_dish_picture_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_picture_item is invalid. Received: " + tag);
          }
          return new PictureItemBinding(component, view);
        }
        case 197:{
          if(!"layout/ng_dish_publish_detail_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_fragment is invalid. Received: " + tag);
          }
          return new PublishMenuDetailBinding(component, view);
        }
        case 198:{
          if(!"layout/ng_dish_publish_detail_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_item is invalid. Received: " + tag);
          }
          return new PublishDetailItemBinding(component, view);
        }
        case 199:{
          if(!"layout/ng_dish_publish_detail_sku_item_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_detail_sku_item is invalid. Received: " + tag);
          }
          return new DishPublishDetailSkuItemBindingImpl(component, view);
        }
        // Code 200 closes this block: (200 - 1) / 50 = 3. Its class, RecyclerViewBinding3, is a
        // third recycler view class next to those built for codes 142, 160 and 234.
        case 200:{
          if(!"layout/ng_dish_publish_list_fragment_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ng_dish_publish_list_fragment is invalid. Received: " + tag);
          }
          return new RecyclerViewBinding3(component, view);
        }
    }
    // Null for a code from 151 to 200 without a case. The inverted checks above never reach this
    // line, because each case either throws or returns.
    return null;
  }

  /**
   * Maps a layout index plus the tag on the inflated root view to the binding object for that
   * layout, refusing any view whose tag names a different layout.
   */
  // Builds the binding for layout indexes 201 to 250 after checking the view's layout tag.
  private final ViewDataBinding createBinding201To250(DataBindingComponent bindingComponent, View view, int id, Object tag) {
    // id is the local code; this helper gets 201 to 250 because (201 - 1) / 50 = 4 and (250 - 1) /
    // 50 = 4. The name differs from the other helpers' parameter names, but the meaning is the
    // same.
    switch (id) {
      case 201: {
        if ("layout/ng_dish_publish_list_item_layout_0".equals(tag)) {
          return new NgDishPublishListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_publish_list_item_layout is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/ng_dish_record_fragment_0".equals(tag)) {
          return new DishRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_record_fragment is invalid. Received: " + tag);
      }
      // ng_dish_related_bg builds DishSearchFragmentBinding, while code 207,
      // ng_dish_search_fragment, builds DishSearchBinding. The class whose name mentions a search
      // fragment belongs to the related-dish background layout, not to the search fragment.
      case 203: {
        if ("layout/ng_dish_related_bg_0".equals(tag)) {
          return new DishSearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_related_bg is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/ng_dish_related_item_0".equals(tag)) {
          return new DishRelatedItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_related_item is invalid. Received: " + tag);
      }
      // Code 205 builds SingleLineViewBinding and code 253 SingleLineBinding. The two names differ
      // by one word and belong to different layouts, so each must be kept with its own case.
      case 205: {
        if ("layout/ng_dish_rule_type_item_0".equals(tag)) {
          return new SingleLineViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_rule_type_item is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/ng_dish_screen_fragment_0".equals(tag)) {
          return new DishScreenFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_screen_fragment is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/ng_dish_search_fragment_0".equals(tag)) {
          return new DishSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_search_fragment is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/ng_dish_sell_out_import_fragment_0".equals(tag)) {
          return new DishSellOutImportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_import_fragment is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/ng_dish_sell_out_rule_0".equals(tag)) {
          return new DishSellOutRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_rule is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/ng_dish_sell_out_success_0".equals(tag)) {
          return new DishSellOutImportSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sell_out_success is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/ng_dish_sort_fragment_0".equals(tag)) {
          return new DishSortBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sort_fragment is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/ng_dish_sort_item_0".equals(tag)) {
          return new DishSortItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sort_item is invalid. Received: " + tag);
      }
      // Code 213 builds RecyclerBinding2; code 379 builds RecyclerBinding and code 523
      // RecyclerBindingImpl. These three similar names are three classes bound to three different
      // list layouts.
      case 213: {
        if ("layout/ng_dish_spec_browse_fragment_0".equals(tag)) {
          return new RecyclerBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_spec_browse_fragment is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/ng_dish_spec_browse_item_0".equals(tag)) {
          return new DishSkuItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_spec_browse_item is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/ng_dish_specs_fragment_0".equals(tag)) {
          return new DishSpecBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_specs_fragment is invalid. Received: " + tag);
      }
      // Code 216 builds DishSkuUpdateBinding, code 214 DishSkuItemBinding and code 83
      // DishSkuBinding. Layouts about specs and SKUs spread over different codes and classes, and
      // a change to one case leaves the other two untouched.
      case 216: {
        if ("layout/ng_dish_specs_item_0".equals(tag)) {
          return new DishSkuUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_specs_item is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/ng_dish_sub_category_select_item_0".equals(tag)) {
          return new DishSubCategorySelectItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_sub_category_select_item is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/ng_dish_subcategory_layout_0".equals(tag)) {
          return new SubcategoryLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_subcategory_layout is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/ng_dish_time_interval_list_fragment_0".equals(tag)) {
          return new NgDishTimeIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_list_fragment is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/ng_dish_time_interval_menu_create_0".equals(tag)) {
          return new DishTimeIntervalMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_create is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/ng_dish_time_interval_menu_detail_0".equals(tag)) {
          return new TimeMenuDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_detail is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/ng_dish_time_interval_menu_dish_item_0".equals(tag)) {
          return new DishTimeIntervalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_dish_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/ng_dish_time_interval_menu_item_0".equals(tag)) {
          return new DishTimeIntervalItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_menu_item is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/ng_dish_time_interval_time_item_0".equals(tag)) {
          return new DishTimeIntervalTimeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_time_interval_time_item is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/ng_dish_unit_content_binder_item_0".equals(tag)) {
          return new DishUnitConversionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_unit_content_binder_item is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/ng_dish_workbench_item_0".equals(tag)) {
          return new DishMainItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_workbench_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/ng_double_layer_sort_view_0".equals(tag)) {
          return new DoubleLayerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_double_layer_sort_view is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/ng_download_center_fragment_0".equals(tag)) {
          return new DownloadCenterFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_download_center_fragment is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/ng_download_edit_fragment_0".equals(tag)) {
          return new DownloadEditFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_download_edit_fragment is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/ng_expense_meter_view_0".equals(tag)) {
          return new MeterEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_expense_meter_view is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/ng_food_information_container_fragment_0".equals(tag)) {
          return new FoodInformationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_container_fragment is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/ng_food_information_item_0".equals(tag)) {
          return new FoodInformationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_item is invalid. Received: " + tag);
      }
      // Code 233 builds RelativeLayoutBinding, as code 156 does. The tag literal here is what ties
      // this case to the food information list bottom; the class itself carries no record of which
      // layout it wraps.
      case 233: {
        if ("layout/ng_food_information_list_bottom_0".equals(tag)) {
          return new RelativeLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_list_bottom is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/ng_food_information_list_fragment_0".equals(tag)) {
          return new RecyclerViewBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_list_fragment is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/ng_food_information_load_more_0".equals(tag)) {
          return new FoodInformationLoadMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_load_more is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/ng_food_information_tab_container_0".equals(tag)) {
          return new FoodInformationTabContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_food_information_tab_container is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/ng_freeze_account_fragment_0".equals(tag)) {
          return new FreezeAccountNoticeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_freeze_account_fragment is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/ng_full_free_show_header_view_0".equals(tag)) {
          return new RuleDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_free_show_header_view is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/ng_full_reduce_exclude_dish_item_0".equals(tag)) {
          return new FullReduceDishBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_exclude_dish_item is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/ng_full_reduce_rule_item_0".equals(tag)) {
          return new ReduceRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_rule_item is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/ng_full_reduce_show_dish_num_item_0".equals(tag)) {
          return new FullReduceShowDishNumItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_dish_num_item is invalid. Received: " + tag);
      }
      // Code 242 builds FullReduceRuleItemBinding2Impl, with the suffix in the middle of the name.
      // The name must be written exactly as shown; the constructor takes the same component and
      // root view as every other case.
      case 242: {
        if ("layout/ng_full_reduce_show_rule_item_0".equals(tag)) {
          return new FullReduceRuleItemBinding2Impl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_rule_item is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/ng_full_reduce_show_title_item_0".equals(tag)) {
          return new FullReduceShowTitleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_full_reduce_show_title_item is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/ng_goods_buy_addition_show_header_view_0".equals(tag)) {
          return new GoodsBuyAdditionBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_addition_show_header_view is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/ng_goods_buy_single_free_cal_rule_type_view_0".equals(tag)) {
          return new GoodsBuySingleFreeCalRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_single_free_cal_rule_type_view is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/ng_goods_buy_single_free_rule_type_view_0".equals(tag)) {
          return new GoodsBuySingleFreeRuleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_buy_single_free_rule_type_view is invalid. Received: " + tag);
      }
      // Codes 247 and 249 construct Impl classes, GoodsDiscountDishItemBindingImpl and
      // GoodsDiscountRuleItemBindingImpl. The object returned is whatever the case constructs, so
      // the case decides which class a caller receives.
      case 247: {
        if ("layout/ng_goods_discount_dish_item_0".equals(tag)) {
          return new GoodsDiscountDishItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_dish_item is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/ng_goods_discount_fragment_0".equals(tag)) {
          return new GoodsDiscountFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_fragment is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/ng_goods_discount_rule_item_0".equals(tag)) {
          return new GoodsDiscountRuleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_rule_item is invalid. Received: " + tag);
      }
      // Code 250 closes this block: (250 - 1) / 50 = 4. Code 251 gives 250 / 50 = 5 and goes to
      // createBinding251To300.
      case 250: {
        if ("layout/ng_goods_discount_show_rate_item_0".equals(tag)) {
          return new DishDiscountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_show_rate_item is invalid. Received: " + tag);
      }
    }
    // Null for a code between 201 and 250 with no case; getDataBinder returns it unchanged, so the
    // caller sees a missing binding.
    return null;
  }

  /**
   * Maps an internal layout id and the root view's tag to the matching binding class. This part of
   * the mapper covers ids 251 through 300, one case per id, each tied to a single layout name and a
   * single binding class.
   */
  // Creates the binding for layout ids 251..300 after checking the root view's tag; null for other ids.
  private final ViewDataBinding createBinding251To300(DataBindingComponent component, View view, int internalId, Object tag) {
    // internalId is the local code 251 to 300; (251 - 1) / 50 = 5 and (300 - 1) / 50 = 5. Only
    // getDataBinder calls this helper, after the null tag check.
    switch (internalId) {
      case 251: {
        if ("layout/ng_goods_discount_show_title_item_0".equals(tag)) {
          return new NgGoodsDiscountShowTitleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_discount_show_title_item is invalid. Received: " + tag);
      }
      // Code 252 builds ReduceRuleItemBinding, while code 240 builds ReduceRuleBinding. Both
      // belong to full-reduce rule layouts but are separate classes, chosen by separate tags.
      case 252: {
        if ("layout/ng_goods_full_reduce_rule_cell_0".equals(tag)) {
          return new ReduceRuleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_full_reduce_rule_cell is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/ng_goods_full_reduce_type_view_0".equals(tag)) {
          return new SingleLineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_full_reduce_type_view is invalid. Received: " + tag);
      }
      // The tag literal must match the layout file name exactly as it is spelled, "itme" included,
      // and so must the class name. Changing the spelling in one place only would make every
      // inflation of this layout throw, because the compare is an exact string equality.
      case 254: {
        if ("layout/ng_goods_package_bargain_goods_itme_0".equals(tag)) {
          return new NgGoodsPackageBargainGoodsItmeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_package_bargain_goods_itme is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/ng_goods_package_bargain_rule_itme_0".equals(tag)) {
          return new BargainRuleBinding(component, view);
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
      // ng_goods_package_special_rule_dish_item builds EditFieldBindingImpl. The class name tells
      // nothing about the layout, so this case is the only record of the pairing.
      case 260: {
        if ("layout/ng_goods_package_special_rule_dish_item_0".equals(tag)) {
          return new EditFieldBindingImpl(component, view);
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
          return new GoodsSpecialElementBinding(component, view);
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
          return new GoodsPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_goods_special_title_item is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/ng_gua_zhang_use_fragment_0".equals(tag)) {
          return new NgGuaZhangUseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_gua_zhang_use_fragment is invalid. Received: " + tag);
      }
      // Code 267 builds UpgradeDialogBinding, while code 534, ng_upgrade_dialog, builds
      // UpgradeBannerBinding. The class named for an upgrade dialog belongs to code 267, not to
      // the layout called upgrade dialog.
      case 267: {
        if ("layout/ng_harmony_migrate_dialog_0".equals(tag)) {
          return new UpgradeDialogBinding(component, view);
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
          return new HomeBottomBinding(component, view);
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
          return new HomeDataCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/ng_home_data_card_custom_item_layout_0".equals(tag)) {
          return new NgHomeDataCardCustomItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_custom_item_layout is invalid. Received: " + tag);
      }
      // Code 289 builds ElementItemBindingImpl and code 290, its new variant, builds
      // NgHomeDataCardItemLayoutNewBindingImpl. The old and new item layouts are bound by
      // unrelated classes, so code switching between them must change the type it casts to as
      // well.
      case 289: {
        if ("layout/ng_home_data_card_item_layout_0".equals(tag)) {
          return new ElementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_data_card_item_layout is invalid. Received: " + tag);
      }
      case 290: {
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
          return new RankItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_dish_sale_rank_classify_item is invalid. Received: " + tag);
      }
      // Code 293 builds DataCardBinding4 for a sale rank item. The suffix is part of the class
      // name; no DataCardBinding with another suffix is built by any case in this file.
      case 293: {
        if ("layout/ng_home_dish_sale_rank_item_0".equals(tag)) {
          return new DataCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_dish_sale_rank_item is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/ng_home_food_info_item_0".equals(tag)) {
          return new IconTitleContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_food_info_item is invalid. Received: " + tag);
      }
      // Codes 295 and 296 are two home fragment layouts. The first builds
      // NgHomeFragmentBindingImpl and the v3 variant builds StoreMainBinding, so the two versions
      // need different casts.
      case 295: {
        if ("layout/ng_home_fragment_0".equals(tag)) {
          return new NgHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_fragment is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/ng_home_fragment_v3_0".equals(tag)) {
          return new StoreMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_fragment_v3 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/ng_home_hot_message_item_0".equals(tag)) {
          return new NgHomeHotMessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_hot_message_item is invalid. Received: " + tag);
      }
      // The literal follows the layout name as spelled, "messge". Correcting the spelling only
      // here, or only in the layout file, would break the exact match and make this case throw for
      // a correct view.
      case 298: {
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
      // Code 300 closes this block: (300 - 1) / 50 = 5. Code 301 gives 6 and is handled by
      // createBinding301To350.
      case 300: {
        if ("layout/ng_home_important_message_card_item_0".equals(tag)) {
          return new NgHomeImportantMessageCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_important_message_card_item is invalid. Received: " + tag);
      }
    }
    // Null for a code in 251 to 300 with no case. All fifty codes have cases, so this is reached
    // only if the table gains a code without a matching case.
    return null;
  }

  /**
   * Turns a layout id and an inflated view into its binding object. Only the id block from 301 to
   * 350 is handled in this class.
   *
   * Picks the binding class from internalId, then checks that the view's tag names the expected
   * layout before constructing it. Each id from 301 to 350 is tied to exactly one tag string and
   * one binding class. The component and view go straight to the binding constructor.
   */
  private final ViewDataBinding createBinding301To350(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is 301 to 350 here, since (301 - 1) / 50 = 6 and (350 - 1) / 50 = 6. Unlike most
    // helpers, this switch ends in a default branch instead of a return after the switch.
    switch(internalId) {
      case 301: {
        if ("layout/ng_home_important_message_card_page_item_0".equals(tag)) {
          return new ImportantMessageCardBinding(component, view);
        }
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
      // ng_home_menu_card_layout builds TitleDetailRecyclerBinding. Card layouts on the home
      // screen use a range of differently named classes, each fixed by its case.
      case 307: {
        if ("layout/ng_home_menu_card_layout_0".equals(tag)) {
          return new TitleDetailRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_menu_card_layout is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/ng_home_message_card_0".equals(tag)) {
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
          return new MrnCardLoadingBindingImpl(component, view);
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
      // Code 314 builds TabLayoutBinding for a recommend card, and code 494 builds
      // TabLayoutBinding2 for a settings fragment. The two tab layout classes belong to unrelated
      // screens and each is reached only through its code.
      case 314: {
        if ("layout/ng_home_recommend_card_0".equals(tag)) {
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
          return new ReportCardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_report_card_item_layout is invalid. Received: " + tag);
      }
      case 321: {
        if ("layout/ng_home_report_card_layout_0".equals(tag)) {
          return new DetailListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_report_card_layout is invalid. Received: " + tag);
      }
      // Code 322 builds ViewFlipperBinding, while code 308 builds FlipperViewpagerBinding. The
      // similar words in the class names do not make the two layouts interchangeable; each tag is
      // checked separately.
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
      // Code 337 builds LinearLayoutBinding and code 454 builds LinearLayoutBinding4. The generic
      // name belongs to a list footer; neither class is used as a default when a tag does not
      // match.
      case 337: {
        if ("layout/ng_im_list_item_footer_0".equals(tag)) {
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
          return new ItemBusinessCardBindingImpl(component, view);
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
      // Code 345 builds DownloadStatusBinding2, the partner of code 2's DownloadStatusBinding. The
      // two codes sit in different helpers, so editing one download layout's case does not touch
      // the other.
      case 345: {
        if ("layout/ng_item_download_file_0".equals(tag)) {
          return new DownloadStatusBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_download_file is invalid. Received: " + tag);
      }
      case 346: {
        if ("layout/ng_item_pager_0".equals(tag)) {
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
          return new LeftRightTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_report_selection_extra is invalid. Received: " + tag);
      }
      case 349: {
        if ("layout/ng_item_report_selection_group_0".equals(tag)) {
          return new ReportSelectionGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_report_selection_group is invalid. Received: " + tag);
      }
      // Code 350 closes this block: (350 - 1) / 50 = 6. Code 351 goes to createBinding351To400.
      case 350: {
        if ("layout/ng_item_supply_card_0".equals(tag)) {
          return new KeyValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_supply_card is invalid. Received: " + tag);
      }
      // Returns null for any internalId without a case, matching the trailing return in the other
      // helpers. Either way getDataBinder hands the null back to its caller unchanged.
      default: {
        return null;
      }
    }
  }

  /**
   * Maps a layout id in the range 351 to 400 to its generated binding class, and checks that the
   * inflated view's tag matches the expected layout before building the binding.
   *
   * Returns a new binding for internalId when tag matches that id's layout tag, and null when the
   * id is not in 351 to 400. A known id whose tag does not match never returns null; it throws
   * IllegalArgumentException instead.
   */
  private final ViewDataBinding createBinding351To400(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Cases 397 to 400 come before 351 in the source. A Java switch dispatches by value, not by
    // position, so this ordering has no effect on which case runs; a new case can go anywhere in
    // the switch as long as its value is unique.
    switch (internalId) {
      case 397: {
        if ("layout/ng_photo_teach_dialog_0".equals(tag)) {
          return new NgViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_photo_teach_dialog is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/ng_photo_teach_item_0".equals(tag)) {
          return new ImageViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_photo_teach_item is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/ng_picture_matching_fragment_0".equals(tag)) {
          return new PictureMatchingFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_picture_matching_fragment is invalid. Received: " + tag);
      }
      case 400: {
        if ("layout/ng_picture_matching_fragment_new_0".equals(tag)) {
          return new PictureMatchingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_picture_matching_fragment_new is invalid. Received: " + tag);
      }
      // Code 351 is the lowest code this helper receives: (351 - 1) / 50 = 7. Its place after case
      // 400 changes nothing; only its value ties it to the put for ng_item_supply_warehouse.
      case 351: {
        if ("layout/ng_item_supply_warehouse_0".equals(tag)) {
          return new SupplyWarehouseItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_item_supply_warehouse is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/ng_lib_box_fragment_0".equals(tag)) {
          return new LibBoxFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_box_fragment is invalid. Received: " + tag);
      }
      // The literal follows the layout name as spelled, "framgnet". The exact compare leaves no
      // tolerance, so the literal, the message and the layout file must all keep this spelling
      // together.
      case 353: {
        if ("layout/ng_lib_print_framgnet_0".equals(tag)) {
          return new LibPrintFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_print_framgnet is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/ng_lib_specs_fragment_0".equals(tag)) {
          return new LibSpecsFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_specs_fragment is invalid. Received: " + tag);
      }
      case 355: {
        if ("layout/ng_lib_statistic_tag_fragment_0".equals(tag)) {
          return new LibStatisticTagFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_statistic_tag_fragment is invalid. Received: " + tag);
      }
      // ng_lib_tag_fragment builds MainBinding, while code 367, ng_main_fragment_v2, builds
      // MainTabBinding. The class with the more general name belongs to the tag library fragment,
      // not to the main fragment.
      case 356: {
        if ("layout/ng_lib_tag_fragment_0".equals(tag)) {
          return new MainBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_tag_fragment is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/ng_lib_unit_fragment_0".equals(tag)) {
          return new LibUnitFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lib_unit_fragment is invalid. Received: " + tag);
      }
      // ng_line_item builds TaxRateItemBinding, while code 36, ng_base_tax_rate_item, builds
      // TaxRateBinding. The tax rate class names are spread across layouts whose names do not all
      // mention tax.
      case 358: {
        if ("layout/ng_line_item_0".equals(tag)) {
          return new TaxRateItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_line_item is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/ng_list_item_0".equals(tag)) {
          return new NgListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_item is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/ng_list_item_add_0".equals(tag)) {
          return new SubItemAddBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_item_add is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/ng_list_select_fragment_0".equals(tag)) {
          return new ListSelectFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_list_select_fragment is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/ng_load_more_item_0".equals(tag)) {
          return new LoadMoreItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_load_more_item is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/ng_login_big_hq_item_0".equals(tag)) {
          return new LoginBigHqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_big_hq_item is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/ng_login_divide_item_0".equals(tag)) {
          return new LoginDivideItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_divide_item is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/ng_login_hq_item_0".equals(tag)) {
          return new HqItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_login_hq_item is invalid. Received: " + tag);
      }
      case 366: {
        if ("layout/ng_lunch_box_link_dish_item_0".equals(tag)) {
          return new LunchBoxLinkDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_lunch_box_link_dish_item is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/ng_main_fragment_v2_0".equals(tag)) {
          return new MainTabBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_main_fragment_v2 is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/ng_menu_category_edit_item_0".equals(tag)) {
          return new NgMenuCategoryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_edit_item is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/ng_menu_category_fragment_0".equals(tag)) {
          return new ProductCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_fragment is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/ng_menu_category_item_0".equals(tag)) {
          return new MenuCategoryItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_item is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/ng_menu_category_normal_item_0".equals(tag)) {
          return new TitleNameItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_category_normal_item is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/ng_menu_dish_list_fragment_0".equals(tag)) {
          return new DishListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_dish_list_fragment is invalid. Received: " + tag);
      }
      // Code 373 builds DataBindingSyncView, a name without the Binding suffix at the end. It is
      // still constructed with the same component and root view as every other case.
      case 373: {
        if ("layout/ng_menu_price_sync_dialog_0".equals(tag)) {
          return new DataBindingSyncView(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_menu_price_sync_dialog is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/ng_money_off_dish_cell_0".equals(tag)) {
          return new DishExtensionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_money_off_dish_cell is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/ng_money_off_rule_fragment_0".equals(tag)) {
          return new MoneyOffRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_money_off_rule_fragment is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/ng_multi_category_select_fragment_0".equals(tag)) {
          return new MultiCategorySelectFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_category_select_fragment is invalid. Received: " + tag);
      }
      // Codes 377, 378 and 531 build OtherPriceItemBinding, OtherPriceItemBinding2 and
      // OtherPriceItemBinding3 for two multi-dish layouts and one unify price item. The suffixes
      // do not follow the code order.
      case 377: {
        if ("layout/ng_multi_dish_item_0".equals(tag)) {
          return new OtherPriceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_dish_item is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/ng_multi_dish_view_0".equals(tag)) {
          return new OtherPriceItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_multi_dish_view is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/ng_no_related_category_list_fragment_0".equals(tag)) {
          return new RecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/ng_no_related_category_list_fragment_header_0".equals(tag)) {
          return new NoRelatedCategoryHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment_header is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/ng_no_related_category_list_fragment_item_0".equals(tag)) {
          return new DishControlBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_no_related_category_list_fragment_item is invalid. Received: " + tag);
      }
      case 382: {
        if ("layout/ng_notification_fragment_0".equals(tag)) {
          return new NotificationMrnBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_notification_fragment is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/ng_open_account_dialog_0".equals(tag)) {
          return new NgOpenAccountDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_open_account_dialog is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/ng_order_discount_rule_item_0".equals(tag)) {
          return new OrderDiscountRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_discount_rule_item is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/ng_order_discount_rule_show_item_0".equals(tag)) {
          return new OrderDiscountRuleShowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_discount_rule_show_item is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/ng_order_full_addition_rule_cell_0".equals(tag)) {
          return new OrderFullAdditionRuleCellBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_rule_cell is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/ng_order_full_addition_rule_item_0".equals(tag)) {
          return new ExchangeDishItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_rule_item is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/ng_order_full_addition_type_view_0".equals(tag)) {
          return new OrderFullAdditionTypeViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_addition_type_view is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/ng_order_full_discount_rule_item_0".equals(tag)) {
          return new DiscountRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_discount_rule_item is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/ng_order_full_discount_rule_show_item_0".equals(tag)) {
          return new OrderFullDiscountRuleShowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_discount_rule_show_item is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/ng_order_full_free_rule_cell_0".equals(tag)) {
          return new OrderFullPresentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_free_rule_cell is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/ng_order_full_free_type_view_0".equals(tag)) {
          return new OrderFullFreeRuleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_free_type_view is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/ng_order_full_reduce_type_view_0".equals(tag)) {
          return new OrderFullReduceTypeViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_order_full_reduce_type_view is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/ng_out_rule_view_0".equals(tag)) {
          return new OutRuleViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_out_rule_view is invalid. Received: " + tag);
      }
      // Code 395 builds ParamsLinkDishBinding3, while code 486 builds ParamsLinkDishBinding2. Both
      // are link dish item layouts bound by separate classes.
      case 395: {
        if ("layout/ng_params_link_dish_item_0".equals(tag)) {
          return new ParamsLinkDishBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_params_link_dish_item is invalid. Received: " + tag);
      }
      // Code 396 is the last code before 397 in value, though it appears last in the source. The
      // switch matches by value, so this order does not affect dispatch.
      case 396: {
        if ("layout/ng_paymethod_sort_fragment_0".equals(tag)) {
          return new PaymethodSortFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_paymethod_sort_fragment is invalid. Received: " + tag);
      }
    }
    // Null for a code between 351 and 400 without a case; all fifty have one, so this is reached
    // only when the table and switch disagree.
    return null;
  }

  /**
   * Every id from 401 to 450 has exactly one case here. A layout added to this range needs a case
   * whose id, tag string and error message all name the same layout, or a correct view will be
   * rejected with a misleading message.
   */
  // Creates the binding for layout ids 401 to 450 once the view's tag matches the layout.
  private final ViewDataBinding createBinding401To450(DataBindingComponent component, View view, int layoutId, Object tag) {
    // These cases have no braces and no break. That works only because every case ends in a return
    // or a throw; a new case that ended any other way would fall through into the next case's tag
    // check and could return that layout's binding.
    switch(layoutId) {
      // Code 401 is the lowest this helper receives: (401 - 1) / 50 = 8. The lookup put for
      // ng_preview_image_fragment must give exactly 401 for this case to be reached.
      case 401:
      if ("layout/ng_preview_image_fragment_0".equals(tag)) {
        return new ImageItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_preview_image_fragment is invalid. Received: " + tag);
      case 402:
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
      // The class is named with its package prefix because no import covers it. It shares its
      // short name with none of the imported classes, so the prefix only supplies the missing
      // import.
      case 406:
      if ("layout/ng_promotion_buy_free_dish_item_view_0".equals(tag)) {
        return new unnamed.DishItemBindingImpl(component, view);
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
      // ng_promotion_buy_free_present_same_item builds QuantityEditBinding. The case is the only
      // link between this item layout and that class, so renaming either side means updating this
      // case.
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
        return new PromotionCategorySecondItemBindingImpl(component, view);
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
      // ng_promotion_detail_header_item builds StoreCampaignBindingImpl. The class name does not
      // repeat the layout's words, so the tag literal is the reliable handle for finding this
      // pairing.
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
        return new NgPromotionGoodsBuySingleFreeSelectItemBindingImpl(component, view);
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
      // Code 437 builds PromotionEditBinding and code 415 builds PromotionEditBinding2. These are
      // two classes for two promotion layouts, each reached only through its own code and tag.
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
        return new PromotionTableSelectBindingImpl(component, view);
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
      // Code 450 closes this block: (450 - 1) / 50 = 8. Code 451 is the first that uses a named
      // LAYOUT_ constant as its case label.
      case 450:
      if ("layout/ng_promotion_vip_setting_view_0".equals(tag)) {
        return new PromotionVipSettingViewBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for ng_promotion_vip_setting_view is invalid. Received: " + tag);
    }
    // Null for a code from 401 to 450 without a case. The fall-through cases above never reach
    // this line, because each case ends in a return or a throw.
    return null;
  }

  /**
   * Maps the layout ids declared below to their binding classes after checking the view's tag. The
   * ids form one contiguous block, so a lookup outside it always returns null from this class.
   *
   * Builds the binding for layout ids 451 through 500 only. bindingComponent and view go unchanged
   * to the binding constructor; neither is checked here. Each call returns a new binding instance
   * and keeps no reference to it.
   */
  private final ViewDataBinding createBinding451To500(final DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // The case labels are the LAYOUT_ constants declared at the top of the class, 451 to 500. They
    // compile to the same integers as literal labels, so switching on layoutId works exactly as in
    // the numbered helpers.
    switch (layoutId) {
      // The mismatch is tested first and thrown, then the binding is built, like
      // createBinding151To200. A matching tag always reaches the constructor; any other tag throws
      // before any binding object is created.
      case LAYOUT_NGPROVINCEITEM: {
        if (!"layout/ng_province_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_province_item is invalid. Received: " + tag);
        }
        return new SimpleTextBinding(bindingComponent, view);
      }
      case LAYOUT_NGQRCODEDIALOG: {
        if (!"layout/ng_qr_code_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_qr_code_dialog is invalid. Received: " + tag);
        }
        return new QrCodeBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGRATETEMPLATESELECTFRAGMENT: {
        if (!"layout/ng_rate_template_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_rate_template_select_fragment is invalid. Received: " + tag);
        }
        // ng_rate_template_select_fragment maps to RateTemplateSelectFragmentBindingImpl, while
        // ng_store_params_box_detail_fragment below maps to DishSearchBinding2. They are separate
        // classes, and a cast to one will fail for the other layout.
        return new RateTemplateSelectFragmentBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGREPORTFOOTERLAYOUT: {
        if (!"layout/ng_report_footer_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_footer_layout is invalid. Received: " + tag);
        }
        return new LinearLayoutBinding4(bindingComponent, view);
      }
      case LAYOUT_NGREPORTFRAGMENT: {
        if (!"layout/ng_report_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_fragment is invalid. Received: " + tag);
        }
        return new StoreReportBinding(bindingComponent, view);
      }
      case LAYOUT_NGREPORTGROUPLAYOUT: {
        if (!"layout/ng_report_group_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_group_layout is invalid. Received: " + tag);
        }
        return new CategoryTitleBinding2(bindingComponent, view);
      }
      case LAYOUT_NGREPORTITEM: {
        if (!"layout/ng_report_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_item is invalid. Received: " + tag);
        }
        return new MenuItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGREPORTITEMLAYOUT: {
        if (!"layout/ng_report_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_item_layout is invalid. Received: " + tag);
        }
        return new MenuItemBinding4(bindingComponent, view);
      }
      case LAYOUT_NGREPORTRECYCLERVIEWITEMLAYOUT: {
        if (!"layout/ng_report_recyclerview_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_report_recyclerview_item_layout is invalid. Received: " + tag);
        }
        return new ReportItemBinding2(bindingComponent, view);
      }
      // Code 460 builds ConfirmDialogBinding. Other codes build ConfirmDialogBinding2,
      // ConfirmDialogBinding3 and ConfirmDialogBinding5, so the confirm dialog layouts cannot be
      // handled through one shared cast.
      case LAYOUT_NGRISKDIALOG: {
        if (!"layout/ng_risk_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_risk_dialog is invalid. Received: " + tag);
        }
        return new ConfirmDialogBinding(bindingComponent, view);
      }
      case LAYOUT_NGRULEANDDISHTITLEITEM: {
        if (!"layout/ng_rule_and_dish_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_rule_and_dish_title_item is invalid. Received: " + tag);
        }
        return new MoneyOffRuleBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSAASSERVICEEXPIRE: {
        if (!"layout/ng_saas_service_expire_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_saas_service_expire is invalid. Received: " + tag);
        }
        return new SaasServiceExpireBinding(bindingComponent, view);
      }
      case LAYOUT_NGSCANRESULTFRAGMENT: {
        if (!"layout/ng_scan_result_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_scan_result_fragment is invalid. Received: " + tag);
        }
        return new UrlBrowserBinding(bindingComponent, view);
      }
      case LAYOUT_NGSCREENSETTINGFRAGMENT: {
        if (!"layout/ng_screen_setting_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_screen_setting_fragment is invalid. Received: " + tag);
        }
        return new ScreenSettingItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSECONDRESALELAYOUT: {
        if (!"layout/ng_second_resale_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_second_resale_layout is invalid. Received: " + tag);
        }
        return new SecondResaleBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTDISHSHOWVIEW: {
        if (!"layout/ng_select_dish_show_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_dish_show_view is invalid. Received: " + tag);
        }
        return new BrowseSingleLineViewsBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTDISHVIEW: {
        if (!"layout/ng_select_dish_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_dish_view is invalid. Received: " + tag);
        }
        return new DishLabelsBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSELECTFRAGMENT: {
        if (!"layout/ng_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_fragment is invalid. Received: " + tag);
        }
        return new NoteSelectLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSELECTVALIDITYMODEDIALOG: {
        if (!"layout/ng_select_validity_mode_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_select_validity_mode_dialog is invalid. Received: " + tag);
        }
        return new ValidityModeBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSENDEMAILFRAGMENT: {
        if (!"layout/ng_send_email_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_send_email_fragment is invalid. Received: " + tag);
        }
        return new EmailInputBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTINGSMENUITEMLAYOUT: {
        if (!"layout/ng_settings_menu_item_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settings_menu_item_layout is invalid. Received: " + tag);
        }
        return new SettingsMenuItemLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTLEMENTTIMEAXISLAYOUT: {
        if (!"layout/ng_settlement_time_axis_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settlement_time_axis_layout is invalid. Received: " + tag);
        }
        return new SettlementTimeBinding(bindingComponent, view);
      }
      case LAYOUT_NGSETTLEMENTTIMETIPSITEM: {
        if (!"layout/ng_settlement_time_tips_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_settlement_time_tips_item is invalid. Received: " + tag);
        }
        return new TimeIntervalBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPBUSSINESSTIPITEM: {
        if (!"layout/ng_shop_and_group_bussiness_tip_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_bussiness_tip_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupBussinessTipItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPDIVIDEITEM: {
        if (!"layout/ng_shop_and_group_divide_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_divide_item is invalid. Received: " + tag);
        }
        return new PromotionLayoutBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOCOMMONITEM: {
        if (!"layout/ng_shop_and_group_info_common_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_common_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOFRAGMENT: {
        if (!"layout/ng_shop_and_group_info_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_fragment is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoFragmentBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOHEADERITEM: {
        if (!"layout/ng_shop_and_group_info_header_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_header_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoHeaderItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPANDGROUPINFOTIPSITEM: {
        if (!"layout/ng_shop_and_group_info_tips_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_and_group_info_tips_item is invalid. Received: " + tag);
        }
        return new ShopAndGroupInfoTipsItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSHOPLOGOPREVIEWFRAGMENT: {
        if (!"layout/ng_shop_logo_preview_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_shop_logo_preview_fragment is invalid. Received: " + tag);
        }
        return new TitleBarLogoPreviewBinding(bindingComponent, view);
      }
      case LAYOUT_NGSIDEDISHLIBFRAGMENT: {
        if (!"layout/ng_side_dish_lib_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_side_dish_lib_fragment is invalid. Received: " + tag);
        }
        return new ItemsPanelBinding(bindingComponent, view);
      }
      case LAYOUT_NGSINGLESALEITEM: {
        if (!"layout/ng_single_sale_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_single_sale_item is invalid. Received: " + tag);
        }
        return new SwitchLineBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSINGLESELECTFRAGMENT: {
        if (!"layout/ng_single_select_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_single_select_fragment is invalid. Received: " + tag);
        }
        return new NGSelectViewBinding(bindingComponent, view);
      }
      case LAYOUT_NGSMARTTABLEFRAGMENT: {
        if (!"layout/ng_smart_table_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_smart_table_fragment is invalid. Received: " + tag);
        }
        return new SmartTableBinding(bindingComponent, view);
      }
      // Code 485 builds SortFragmentBinding, the same class as code 190. The tags differ, so a
      // view inflated from one of those layouts still fails the check for the other code.
      case LAYOUT_NGSORTFRAGMENT: {
        if (!"layout/ng_sort_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sort_fragment is invalid. Received: " + tag);
        }
        return new SortFragmentBinding(bindingComponent, view);
      }
      case LAYOUT_NGSPECLINKDISHITEM: {
        if (!"layout/ng_spec_link_dish_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_link_dish_item is invalid. Received: " + tag);
        }
        return new ParamsLinkDishBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSPECLINKDISHTITLEITEM: {
        if (!"layout/ng_spec_link_dish_title_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_link_dish_title_item is invalid. Received: " + tag);
        }
        return new SpecLinkDishTitleItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSPECMULTIPRICEITEM: {
        if (!"layout/ng_spec_multi_price_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_spec_multi_price_item is invalid. Received: " + tag);
        }
        return new MultiDishItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREAPPBARVIEW: {
        if (!"layout/ng_store_app_bar_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_app_bar_view is invalid. Received: " + tag);
        }
        return new StoreAppBarViewBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSBOXDETAILFRAGMENT: {
        if (!"layout/ng_store_params_box_detail_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_box_detail_fragment is invalid. Received: " + tag);
        }
        return new DishSearchBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSBOXDETAILITEM: {
        if (!"layout/ng_store_params_box_detail_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_box_detail_item is invalid. Received: " + tag);
        }
        return new StoreBoxDetailBindingImpl(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSCATEGORY: {
        if (!"layout/ng_store_params_category_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_category is invalid. Received: " + tag);
        }
        return new SingleTextBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSITEM: {
        if (!"layout/ng_store_params_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_item is invalid. Received: " + tag);
        }
        return new StoreParamsItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSSETTINGFRAGMENT: {
        if (!"layout/ng_store_params_setting_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_setting_fragment is invalid. Received: " + tag);
        }
        // ng_store_params_setting_fragment builds TabLayoutBinding2, while code 314 builds
        // TabLayoutBinding. The tab layout classes belong to unrelated screens.
        return new TabLayoutBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSTOREPARAMSSETTINGTABFRAGMENT: {
        if (!"layout/ng_store_params_setting_tab_fragment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_params_setting_tab_fragment is invalid. Received: " + tag);
        }
        // ng_store_params_setting_tab_fragment builds NgRecyclerBinding, a different class from
        // the tab layout binding of code 494 just above, even though the layout names share a
        // stem.
        return new NgRecyclerBinding(bindingComponent, view);
      }
      case LAYOUT_NGSTORESWITCHITEM: {
        if (!"layout/ng_store_switch_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_store_switch_item is invalid. Received: " + tag);
        }
        return new StoreSwitchItemBinding2(bindingComponent, view);
      }
      case LAYOUT_NGSUBITEM: {
        if (!"layout/ng_sub_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_item is invalid. Received: " + tag);
        }
        return new SubItemBinding(bindingComponent, view);
      }
      case LAYOUT_NGSUBITEMADD: {
        if (!"layout/ng_sub_item_add_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_item_add is invalid. Received: " + tag);
        }
        return new SubItemAddTextBinding(bindingComponent, view);
      }
      case LAYOUT_NGSUBLISTDIALOG: {
        if (!"layout/ng_sub_list_dialog_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_sub_list_dialog is invalid. Received: " + tag);
        }
        return new NgSubItemDialogBinding(bindingComponent, view);
      }
      // Code 500 closes this block: (500 - 1) / 50 = 9. Code 501 goes to createBinding501To541.
      case LAYOUT_NGSURVEYITEM: {
        if (!"layout/ng_survey_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for ng_survey_item is invalid. Received: " + tag);
        }
        return new SurveyItemBinding2(bindingComponent, view);
      }
    }
    // Null for a layoutId in 451 to 500 that no constant labels. With all fifty constants present,
    // this line runs only if the table holds a code for which no constant exists.
    return null;
  }

  /*
   * Builds the binding for layout ids 501 to 541 after checking the view's tag;
   * returns null for any other id.
   */
  private final ViewDataBinding createBinding501To541(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // Besides 501 to 541, this switch also holds cases 542 to 548. Any code from 501 to 550
    // reaches this helper, since (550 - 1) / 50 = 10; a code of 551 or more gives 11, a block
    // getDataBinder does not handle, and would return null.
    switch(internalId) {
      // Code 501 is the first code put by initLayoutIds rather than fillLayoutIdToCode. The case
      // checks the tag exactly as the other helpers do, so where the put lives does not change how
      // the case works.
      case  501: {
        if ("layout/ng_surveys_layout_0".equals(tag)) {
          return new IconTitleCloseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_surveys_layout is invalid. Received: " + tag);
      }
      case  502: {
        if ("layout/ng_switch_dialog_0".equals(tag)) {
          return new SwitchDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_switch_dialog is invalid. Received: " + tag);
      }
      // ng_table_area_edit_fragment builds DishScaleScopeBinding. The class name gives no hint of
      // the table area layout, so this case is the only record of the pairing.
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
          return new TableAreaBinding(bindingComponent, view);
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
      // Code 512 builds TableEditBinding and code 514 builds TableEditBinding2, for the add table
      // and edit table layouts. They are separate classes, each tied to its own tag.
      case  512: {
        if ("layout/ng_table_fragment_add_table_0".equals(tag)) {
          return new TableEditBinding(bindingComponent, view);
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
          return new TableImgPreviewFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_img_preview_fragment is invalid. Received: " + tag);
      }
      case  519: {
        if ("layout/ng_table_manager_fragment_0".equals(tag)) {
          return new TableManagerFragmentBindingImpl(bindingComponent, view);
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
          return new DishRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_table_select_table_area_fragment is invalid. Received: " + tag);
      }
      case  522: {
        if ("layout/ng_tag_item_0".equals(tag)) {
          return new TagLinkItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_tag_item is invalid. Received: " + tag);
      }
      // ng_tag_main_fragment builds RecyclerBindingImpl. The generic recycler class names are
      // spread over several codes, so a binding's class does not reveal its layout.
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
          return new OtherPriceBinding(bindingComponent, view);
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
          return new DishTimeItemBinding(bindingComponent, view);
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
      // ng_video_refresh_layout builds LoadingItemBinding, while code 535, ng_video_loading,
      // builds VideoLoadingIndicatorBinding. The class whose name mentions loading belongs to the
      // refresh layout.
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
      // Codes 538 and 539 are separate layout files for landscape and portrait, each with its own
      // resource id and code. This differs from code 78, where one resource id covers both
      // orientations and the tag prefix picks the class.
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
      // Code 541 is the last of the range named in the method. The further cases below are still
      // reached through this same helper.
      case  541: {
        if ("layout/ng_wheel_day_header_dialog_0".equals(tag)) {
          return new TodayYesterdayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_wheel_day_header_dialog is invalid. Received: " + tag);
      }
      // 542 is the detail list layout of DisplayCategoryDetailFragment; (542 - 1) / 50 still selects this block.
      case  542: {
        if ("layout/ng_dish_display_category_detail_fragment_0".equals(tag)) {
          return new DisplayCategoryDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_detail_fragment is invalid. Received: " + tag);
      }
      // Code 543 comes from initLayoutIds, which lists it after the alphabetical run ending at
      // 541. Those later codes do not follow the layout name order, so they cannot be found by
      // position in the alphabetical list.
      case  543: {
        if ("layout/ng_dish_display_category_entrance_fragment_0".equals(tag)) {
          return new DisplayCategoryEntranceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_display_category_entrance_fragment is invalid. Received: " + tag);
      }
      // Code 544 builds AdDialogBindingImpl. It must match the 544 put for ng_home_ad_dialog in
      // initLayoutIds; these late cases have no constants, so the number is repeated by hand in
      // both places.
      case  544: {
        if ("layout/ng_home_ad_dialog_0".equals(tag)) {
          return new AdDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_ad_dialog is invalid. Received: " + tag);
      }
      case  545: {
        if ("layout/ng_dish_select_list_0".equals(tag)) {
          return new SelectListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_dish_select_list is invalid. Received: " + tag);
      }
      case  546: {
        if ("layout/ng_compliance_risk_dialog_0".equals(tag)) {
          return new ComplianceRiskBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_compliance_risk_dialog is invalid. Received: " + tag);
      }
      case  547: {
        if ("layout/ng_home_wm_market_goods_item_0".equals(tag)) {
          return new ItemWmMarketGoodsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_home_wm_market_goods_item is invalid. Received: " + tag);
      }
      // The class is written with its package prefix because no import covers it. Code 548 is the
      // highest code in this block; codes 549 and 550 would also reach this helper but have no
      // case and would return null.
      case  548: {
        if ("layout/ng_store_setting_0".equals(tag)) {
          return new com.sankuai.ngboss.databinding.StoreSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ng_store_setting is invalid. Received: " + tag);
      }
    }
    // Null for a code in 501 to 550 with no case, which as filled covers 549 and 550 only if they
    // are ever put.
    return null;
  }

  // Maps layout resource ids to the binding codes 1 to 500.
  private static void fillLayoutIdToCode() {
    // Copies the static field into a local, so each put below reads a local variable. The table
    // object is the same, so every entry still lands in layoutIdLookup.
    final SparseIntArray camundaLayoutIdLookup = layoutIdLookup;
    // Codes run from 1 up by one, with no gaps, in the alphabetical order of the layout names.
    // Each layout name must map to a distinct code, or whatever reads the codes could not tell
    // two layouts apart. The keys are int resource constants from R.layout. If two names
    // resolve to the same id, the later put() overwrites the earlier one. The table would then
    // hold fewer than 500 entries and silently lose one code. Running this method twice
    // rewrites the same pairs with the same values, so the result is unchanged.
    camundaLayoutIdLookup.put(include_dc_error, 1);
    // Keys are written in layout name order, so finding a layout's code means counting its
    // position in this list. A key added in the middle without renumbering the rest would give two
    // layouts the same code, and the case for that code would accept only one of their tags.
    camundaLayoutIdLookup.put(include_dc_progress, 2);
    camundaLayoutIdLookup.put(ng_account_book_category_edit_dialog, 3);
    camundaLayoutIdLookup.put(ng_account_book_category_manage_edit_dialog, 4);
    camundaLayoutIdLookup.put(ng_account_book_category_manage_fragment, 5);
    camundaLayoutIdLookup.put(ng_account_book_category_manage_header, 6);
    camundaLayoutIdLookup.put(ng_account_book_category_manage_item, 7);
    camundaLayoutIdLookup.put(ng_account_book_empty, 8);
    camundaLayoutIdLookup.put(ng_account_book_home_footer, 9);
    camundaLayoutIdLookup.put(ng_account_book_home_fragment, 10);
    camundaLayoutIdLookup.put(ng_account_book_home_header, 11);
    camundaLayoutIdLookup.put(ng_account_book_home_information_header, 12);
    camundaLayoutIdLookup.put(ng_account_book_home_item, 13);
    camundaLayoutIdLookup.put(ng_account_book_home_stick_header, 14);
    camundaLayoutIdLookup.put(ng_account_book_hq_home_footer, 15);
    camundaLayoutIdLookup.put(ng_account_book_hq_home_fragment, 16);
    camundaLayoutIdLookup.put(ng_account_book_hq_home_header, 17);
    camundaLayoutIdLookup.put(ng_account_book_hq_item, 18);
    camundaLayoutIdLookup.put(ng_account_book_information_header_inout, 19);
    camundaLayoutIdLookup.put(ng_account_book_information_header_loan, 20);
    camundaLayoutIdLookup.put(ng_account_book_list_dialog, 21);
    camundaLayoutIdLookup.put(ng_account_book_rule_sort, 22);
    camundaLayoutIdLookup.put(ng_account_book_sub_item_sort_fragment, 23);
    camundaLayoutIdLookup.put(ng_account_book_welcome, 24);
    camundaLayoutIdLookup.put(ng_account_edit_fragment, 25);
    camundaLayoutIdLookup.put(ng_account_resale_dialog, 26);
    camundaLayoutIdLookup.put(ng_add_rule_item, 27);
    camundaLayoutIdLookup.put(ng_adjust_order_dialog, 28);
    camundaLayoutIdLookup.put(ng_alert_dialog, 29);
    camundaLayoutIdLookup.put(ng_auth_verify_fragment, 30);
    camundaLayoutIdLookup.put(ng_base_department, 31);
    camundaLayoutIdLookup.put(ng_base_dish_menu_fragment, 32);
    camundaLayoutIdLookup.put(ng_base_dish_params_fragment, 33);
    camundaLayoutIdLookup.put(ng_base_promotion_show_fragment, 34);
    camundaLayoutIdLookup.put(ng_base_state_view, 35);
    camundaLayoutIdLookup.put(ng_base_tax_rate_item, 36);
    camundaLayoutIdLookup.put(ng_boss_dialog_date_duration, 37);
    camundaLayoutIdLookup.put(ng_boss_dialog_time_duration, 38);
    camundaLayoutIdLookup.put(ng_boss_dialog_time_filter, 39);
    camundaLayoutIdLookup.put(ng_boss_wheel_date_duration_dialog, 40);
    camundaLayoutIdLookup.put(ng_boss_wheel_single_date_duration_dialog, 41);
    camundaLayoutIdLookup.put(ng_box_category_dialog, 42);
    camundaLayoutIdLookup.put(ng_break_even_settings, 43);
    camundaLayoutIdLookup.put(ng_break_even_settings_head_item, 44);
    camundaLayoutIdLookup.put(ng_break_even_settings_manual_item, 45);
    camundaLayoutIdLookup.put(ng_browse_single_line_view, 46);
    camundaLayoutIdLookup.put(ng_bussiness_tip_fragment, 47);
    camundaLayoutIdLookup.put(ng_category_discount_edit_fragment, 48);
    camundaLayoutIdLookup.put(ng_category_discount_item, 49);
    // Code 50 is the last value for createBinding1To50. A put whose value exceeded 50 while its
    // case stayed in that helper would route the code to the next helper, which has no case for
    // it.
    camundaLayoutIdLookup.put(ng_category_discount_title, 50);
    // Code 51 begins block 1: (51 - 1) / 50 = 1, so this layout's case lives in
    // createBinding51To100. The value here and the case label there must move together.
    camundaLayoutIdLookup.put(ng_category_discount_top_item, 51);
    camundaLayoutIdLookup.put(ng_category_icon_gif_preview_fragment, 52);
    camundaLayoutIdLookup.put(ng_category_icon_preview_fragment, 53);
    camundaLayoutIdLookup.put(ng_category_item_view, 54);
    camundaLayoutIdLookup.put(ng_category_manager_fragment, 55);
    camundaLayoutIdLookup.put(ng_category_selected_item, 56);
    camundaLayoutIdLookup.put(ng_category_selected_item_title, 57);
    camundaLayoutIdLookup.put(ng_category_selected_popwindow, 58);
    camundaLayoutIdLookup.put(ng_category_show_view, 59);
    camundaLayoutIdLookup.put(ng_change_account_name_fragment, 60);
    camundaLayoutIdLookup.put(ng_choose_params_category_fragment, 61);
    camundaLayoutIdLookup.put(ng_choose_role_fragment, 62);
    camundaLayoutIdLookup.put(ng_choose_role_item, 63);
    camundaLayoutIdLookup.put(ng_city_item, 64);
    camundaLayoutIdLookup.put(ng_classify_view_layout, 65);
    // ng_code_pay_fragment gets 66, and code 66's case builds BindCountBinding. The value written
    // here is the only thing linking the resource id to that case.
    camundaLayoutIdLookup.put(ng_code_pay_fragment, 66);
    camundaLayoutIdLookup.put(ng_comment_cell, 67);
    camundaLayoutIdLookup.put(ng_comment_edit_fragment, 68);
    camundaLayoutIdLookup.put(ng_comment_setting_fragment, 69);
    camundaLayoutIdLookup.put(ng_common_empty_layout, 70);
    camundaLayoutIdLookup.put(ng_common_list_layout, 71);
    camundaLayoutIdLookup.put(ng_common_list_save_layout, 72);
    camundaLayoutIdLookup.put(ng_coupon_remind_dialog, 73);
    camundaLayoutIdLookup.put(ng_custom_service_view, 74);
    camundaLayoutIdLookup.put(ng_department, 75);
    camundaLayoutIdLookup.put(ng_department_select_fragment, 76);
    camundaLayoutIdLookup.put(ng_department_tax_rate, 77);
    // ng_dialog_date_picker gets a single code, 78. Its landscape variant has no separate put,
    // because both variants share one resource id; the case for 78 tells them apart by tag.
    camundaLayoutIdLookup.put(ng_dialog_date_picker, 78);
    camundaLayoutIdLookup.put(ng_dialog_report_choose, 79);
    camundaLayoutIdLookup.put(ng_dialog_supply_time_selector, 80);
    camundaLayoutIdLookup.put(ng_dialog_supply_warehouse_selector, 81);
    camundaLayoutIdLookup.put(ng_dish_add_fragment, 82);
    camundaLayoutIdLookup.put(ng_dish_add_spec_cell, 83);
    camundaLayoutIdLookup.put(ng_dish_add_spec_title, 84);
    camundaLayoutIdLookup.put(ng_dish_association_item, 85);
    camundaLayoutIdLookup.put(ng_dish_banquet_classification_edit_fragment, 86);
    camundaLayoutIdLookup.put(ng_dish_banquet_classification_item, 87);
    camundaLayoutIdLookup.put(ng_dish_banquet_classification_manage_fragment, 88);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_create_edit_dish_item, 89);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_create_edit_fragment, 90);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_create_edit_header, 91);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_detail_dish_item, 92);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_detail_fragment, 93);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_detail_header, 94);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_manage_fragment, 95);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_manage_item, 96);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_publish_detail_fragment, 97);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_publish_list_footer_item, 98);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_publish_list_fragment, 99);
    // Code 100 is the last value for createBinding51To100: (100 - 1) / 50 = 1.
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_publish_list_item, 100);
    // Code 101 starts block 2: (101 - 1) / 50 = 2, handled by createBinding101To150.
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_second_category_item, 101);
    camundaLayoutIdLookup.put(ng_dish_banquet_menu_sort_fragment, 102);
    camundaLayoutIdLookup.put(ng_dish_browse_fragment, 103);
    camundaLayoutIdLookup.put(ng_dish_category_child_item, 104);
    camundaLayoutIdLookup.put(ng_dish_category_editor_fragment, 105);
    camundaLayoutIdLookup.put(ng_dish_category_group_item, 106);
    camundaLayoutIdLookup.put(ng_dish_category_layout, 107);
    camundaLayoutIdLookup.put(ng_dish_category_look_fragment, 108);
    camundaLayoutIdLookup.put(ng_dish_category_manage_fragment, 109);
    camundaLayoutIdLookup.put(ng_dish_category_select_item, 110);
    camundaLayoutIdLookup.put(ng_dish_category_sort_fragment, 111);
    camundaLayoutIdLookup.put(ng_dish_category_source_pop, 112);
    camundaLayoutIdLookup.put(ng_dish_combo_browse_fragment, 113);
    camundaLayoutIdLookup.put(ng_dish_combo_fixed_group_content_item, 114);
    camundaLayoutIdLookup.put(ng_dish_combo_fixed_group_item, 115);
    camundaLayoutIdLookup.put(ng_dish_combo_fixed_group_item_with_price, 116);
    camundaLayoutIdLookup.put(ng_dish_combo_fixed_group_update_fragment, 117);
    camundaLayoutIdLookup.put(ng_dish_combo_group_linear_item, 118);
    camundaLayoutIdLookup.put(ng_dish_combo_group_manager_fragment, 119);
    camundaLayoutIdLookup.put(ng_dish_combo_group_more_item, 120);
    camundaLayoutIdLookup.put(ng_dish_combo_group_sort_fragment, 121);
    camundaLayoutIdLookup.put(ng_dish_combo_group_title_item, 122);
    camundaLayoutIdLookup.put(ng_dish_combo_group_type_select_pop, 123);
    camundaLayoutIdLookup.put(ng_dish_combo_mnmonic_line_layout, 124);
    camundaLayoutIdLookup.put(ng_dish_combo_optional_group_content_item, 125);
    camundaLayoutIdLookup.put(ng_dish_combo_optional_group_item, 126);
    camundaLayoutIdLookup.put(ng_dish_combo_optional_group_set_item, 127);
    camundaLayoutIdLookup.put(ng_dish_combo_optional_group_update_fragment, 128);
    camundaLayoutIdLookup.put(ng_dish_combo_optional_set_fragment, 129);
    camundaLayoutIdLookup.put(ng_dish_combo_set_tips, 130);
    camundaLayoutIdLookup.put(ng_dish_combo_sku_sort_fragment, 131);
    camundaLayoutIdLookup.put(ng_dish_combo_update_fragment, 132);
    camundaLayoutIdLookup.put(ng_dish_content_binder_item, 133);
    camundaLayoutIdLookup.put(ng_dish_display_category_create_fragment, 134);
    camundaLayoutIdLookup.put(ng_dish_display_category_create_header_item, 135);
    camundaLayoutIdLookup.put(ng_dish_display_category_create_or_edit_dish_item, 136);
    camundaLayoutIdLookup.put(ng_dish_display_category_detail_dish_item, 137);
    camundaLayoutIdLookup.put(ng_dish_display_category_detail_header_item, 138);
    camundaLayoutIdLookup.put(ng_dish_display_category_edit_header_item, 139);
    camundaLayoutIdLookup.put(ng_dish_display_category_setting_fragment, 140);
    camundaLayoutIdLookup.put(ng_dish_display_category_setting_item, 141);
    camundaLayoutIdLookup.put(ng_dish_home_batch_popwindow, 142);
    camundaLayoutIdLookup.put(ng_dish_icon_preview_fragment, 143);
    camundaLayoutIdLookup.put(ng_dish_icon_preview_fragment_new, 144);
    camundaLayoutIdLookup.put(ng_dish_lunch_box_bg, 145);
    camundaLayoutIdLookup.put(ng_dish_lunch_box_item, 146);
    camundaLayoutIdLookup.put(ng_dish_lunch_box_setting, 147);
    camundaLayoutIdLookup.put(ng_dish_main_fragment, 148);
    camundaLayoutIdLookup.put(ng_dish_main_item, 149);
    // Code 150 ends block 2. Code 151 below begins createBinding151To200's range.
    camundaLayoutIdLookup.put(ng_dish_main_manager_item, 150);
    // Code 151 gives (151 - 1) / 50 = 3, so its case is in createBinding151To200, the helper whose
    // cases throw first and construct second.
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_barcode_dish_item_layout, 151);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_category_list_fragment, 152);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_mnemonic_code_list_header_layout, 153);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_mnemonic_code_list_item_layout, 154);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_price_list_fragment, 155);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_price_list_header_layout, 156);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_change_price_list_item_layout, 157);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_item_layout, 158);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_method_select_item, 159);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_recycler_view_fragment, 160);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_common_fragment, 161);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_method_list_fragment, 162);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_method_list_item_layout, 163);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_method_list_item_sub_layout, 164);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_method_select_fragment, 165);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_print_list_fragment, 166);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_side_group_item_layout, 167);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_side_header_layout, 168);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_set_side_item_layout, 169);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_unify_price, 170);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_updata_discount_fragment, 171);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_update_box_fragment, 172);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_update_inventory_switch_fragment, 173);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_update_sale_state_fragment, 174);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_update_sides_fragment, 175);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_upload_image_item_layout, 176);
    camundaLayoutIdLookup.put(ng_dish_menu_batch_upload_image_list_fragment, 177);
    camundaLayoutIdLookup.put(ng_dish_menu_category_item, 178);
    camundaLayoutIdLookup.put(ng_dish_menu_empty_item, 179);
    camundaLayoutIdLookup.put(ng_dish_menu_fragment, 180);
    camundaLayoutIdLookup.put(ng_dish_menu_item, 181);
    camundaLayoutIdLookup.put(ng_dish_menu_select_fragment, 182);
    camundaLayoutIdLookup.put(ng_dish_menu_select_v2_fragment, 183);
    camundaLayoutIdLookup.put(ng_dish_menu_selected_dish_popwindow, 184);
    camundaLayoutIdLookup.put(ng_dish_method_category_detail_fragment, 185);
    camundaLayoutIdLookup.put(ng_dish_method_category_manager_fragment, 186);
    camundaLayoutIdLookup.put(ng_dish_other_price_fragment, 187);
    camundaLayoutIdLookup.put(ng_dish_other_price_list_item, 188);
    camundaLayoutIdLookup.put(ng_dish_param_content_binder_item, 189);
    camundaLayoutIdLookup.put(ng_dish_param_sort_fragment, 190);
    camundaLayoutIdLookup.put(ng_dish_photo_introduction, 191);
    camundaLayoutIdLookup.put(ng_dish_photo_recognize, 192);
    camundaLayoutIdLookup.put(ng_dish_photo_recognize_result, 193);
    camundaLayoutIdLookup.put(ng_dish_photo_recognize_result_item, 194);
    camundaLayoutIdLookup.put(ng_dish_picture_footer_item, 195);
    camundaLayoutIdLookup.put(ng_dish_picture_item, 196);
    camundaLayoutIdLookup.put(ng_dish_publish_detail_fragment, 197);
    camundaLayoutIdLookup.put(ng_dish_publish_detail_item, 198);
    camundaLayoutIdLookup.put(ng_dish_publish_detail_sku_item, 199);
    // Code 200 ends block 3: (200 - 1) / 50 = 3.
    camundaLayoutIdLookup.put(ng_dish_publish_list_fragment, 200);
    // Code 201 begins block 4, handled by createBinding201To250.
    camundaLayoutIdLookup.put(ng_dish_publish_list_item_layout, 201);
    camundaLayoutIdLookup.put(ng_dish_record_fragment, 202);
    camundaLayoutIdLookup.put(ng_dish_related_bg, 203);
    camundaLayoutIdLookup.put(ng_dish_related_item, 204);
    camundaLayoutIdLookup.put(ng_dish_rule_type_item, 205);
    camundaLayoutIdLookup.put(ng_dish_screen_fragment, 206);
    camundaLayoutIdLookup.put(ng_dish_search_fragment, 207);
    camundaLayoutIdLookup.put(ng_dish_sell_out_import_fragment, 208);
    camundaLayoutIdLookup.put(ng_dish_sell_out_rule, 209);
    camundaLayoutIdLookup.put(ng_dish_sell_out_success, 210);
    camundaLayoutIdLookup.put(ng_dish_sort_fragment, 211);
    camundaLayoutIdLookup.put(ng_dish_sort_item, 212);
    camundaLayoutIdLookup.put(ng_dish_spec_browse_fragment, 213);
    camundaLayoutIdLookup.put(ng_dish_spec_browse_item, 214);
    camundaLayoutIdLookup.put(ng_dish_specs_fragment, 215);
    camundaLayoutIdLookup.put(ng_dish_specs_item, 216);
    camundaLayoutIdLookup.put(ng_dish_sub_category_select_item, 217);
    camundaLayoutIdLookup.put(ng_dish_subcategory_layout, 218);
    camundaLayoutIdLookup.put(ng_dish_time_interval_list_fragment, 219);
    camundaLayoutIdLookup.put(ng_dish_time_interval_menu_create, 220);
    camundaLayoutIdLookup.put(ng_dish_time_interval_menu_detail, 221);
    camundaLayoutIdLookup.put(ng_dish_time_interval_menu_dish_item, 222);
    camundaLayoutIdLookup.put(ng_dish_time_interval_menu_item, 223);
    camundaLayoutIdLookup.put(ng_dish_time_interval_time_item, 224);
    camundaLayoutIdLookup.put(ng_dish_unit_content_binder_item, 225);
    camundaLayoutIdLookup.put(ng_dish_workbench_item, 226);
    camundaLayoutIdLookup.put(ng_double_layer_sort_view, 227);
    camundaLayoutIdLookup.put(ng_download_center_fragment, 228);
    camundaLayoutIdLookup.put(ng_download_edit_fragment, 229);
    camundaLayoutIdLookup.put(ng_expense_meter_view, 230);
    camundaLayoutIdLookup.put(ng_food_information_container_fragment, 231);
    camundaLayoutIdLookup.put(ng_food_information_item, 232);
    camundaLayoutIdLookup.put(ng_food_information_list_bottom, 233);
    camundaLayoutIdLookup.put(ng_food_information_list_fragment, 234);
    camundaLayoutIdLookup.put(ng_food_information_load_more, 235);
    camundaLayoutIdLookup.put(ng_food_information_tab_container, 236);
    camundaLayoutIdLookup.put(ng_freeze_account_fragment, 237);
    camundaLayoutIdLookup.put(ng_full_free_show_header_view, 238);
    camundaLayoutIdLookup.put(ng_full_reduce_exclude_dish_item, 239);
    camundaLayoutIdLookup.put(ng_full_reduce_rule_item, 240);
    camundaLayoutIdLookup.put(ng_full_reduce_show_dish_num_item, 241);
    camundaLayoutIdLookup.put(ng_full_reduce_show_rule_item, 242);
    camundaLayoutIdLookup.put(ng_full_reduce_show_title_item, 243);
    camundaLayoutIdLookup.put(ng_goods_buy_addition_show_header_view, 244);
    camundaLayoutIdLookup.put(ng_goods_buy_single_free_cal_rule_type_view, 245);
    camundaLayoutIdLookup.put(ng_goods_buy_single_free_rule_type_view, 246);
    camundaLayoutIdLookup.put(ng_goods_discount_dish_item, 247);
    camundaLayoutIdLookup.put(ng_goods_discount_fragment, 248);
    camundaLayoutIdLookup.put(ng_goods_discount_rule_item, 249);
    // Code 250 ends block 4; code 251 below starts createBinding251To300.
    camundaLayoutIdLookup.put(ng_goods_discount_show_rate_item, 250);
    // Code 251 gives (251 - 1) / 50 = 5, the sixth helper.
    camundaLayoutIdLookup.put(ng_goods_discount_show_title_item, 251);
    camundaLayoutIdLookup.put(ng_goods_full_reduce_rule_cell, 252);
    camundaLayoutIdLookup.put(ng_goods_full_reduce_type_view, 253);
    camundaLayoutIdLookup.put(ng_goods_package_bargain_goods_itme, 254);
    camundaLayoutIdLookup.put(ng_goods_package_bargain_rule_itme, 255);
    camundaLayoutIdLookup.put(ng_goods_package_bargain_rule_show_itme, 256);
    camundaLayoutIdLookup.put(ng_goods_package_discount_rule_item, 257);
    camundaLayoutIdLookup.put(ng_goods_package_reduce_rule_dish_item, 258);
    camundaLayoutIdLookup.put(ng_goods_package_rule_show_item, 259);
    camundaLayoutIdLookup.put(ng_goods_package_special_rule_dish_item, 260);
    camundaLayoutIdLookup.put(ng_goods_special_dish_num_item, 261);
    camundaLayoutIdLookup.put(ng_goods_special_fragment, 262);
    camundaLayoutIdLookup.put(ng_goods_special_rule_item, 263);
    camundaLayoutIdLookup.put(ng_goods_special_show_title_item, 264);
    camundaLayoutIdLookup.put(ng_goods_special_title_item, 265);
    camundaLayoutIdLookup.put(ng_gua_zhang_use_fragment, 266);
    camundaLayoutIdLookup.put(ng_harmony_migrate_dialog, 267);
    camundaLayoutIdLookup.put(ng_home_auto_renew_img_dialog, 268);
    camundaLayoutIdLookup.put(ng_home_auto_renewal_dialog, 269);
    camundaLayoutIdLookup.put(ng_home_banner_card, 270);
    camundaLayoutIdLookup.put(ng_home_banner_item_layout, 271);
    camundaLayoutIdLookup.put(ng_home_bottom, 272);
    camundaLayoutIdLookup.put(ng_home_business_card_layout, 273);
    camundaLayoutIdLookup.put(ng_home_business_card_layout_new, 274);
    camundaLayoutIdLookup.put(ng_home_business_view, 275);
    camundaLayoutIdLookup.put(ng_home_cat_layout, 276);
    camundaLayoutIdLookup.put(ng_home_chain_card_layout, 277);
    camundaLayoutIdLookup.put(ng_home_channel_composition_classify_item, 278);
    camundaLayoutIdLookup.put(ng_home_channel_composition_item, 279);
    camundaLayoutIdLookup.put(ng_home_channel_legend_item, 280);
    camundaLayoutIdLookup.put(ng_home_channel_popup, 281);
    camundaLayoutIdLookup.put(ng_home_channel_popup_item, 282);
    camundaLayoutIdLookup.put(ng_home_common_service_card, 283);
    camundaLayoutIdLookup.put(ng_home_common_service_menu_item, 284);
    camundaLayoutIdLookup.put(ng_home_common_service_report_item, 285);
    camundaLayoutIdLookup.put(ng_home_data_banner_layout, 286);
    camundaLayoutIdLookup.put(ng_home_data_card, 287);
    camundaLayoutIdLookup.put(ng_home_data_card_custom_item_layout, 288);
    camundaLayoutIdLookup.put(ng_home_data_card_item_layout, 289);
    camundaLayoutIdLookup.put(ng_home_data_card_item_layout_new, 290);
    camundaLayoutIdLookup.put(ng_home_data_card_layout, 291);
    camundaLayoutIdLookup.put(ng_home_dish_sale_rank_classify_item, 292);
    camundaLayoutIdLookup.put(ng_home_dish_sale_rank_item, 293);
    camundaLayoutIdLookup.put(ng_home_food_info_item, 294);
    camundaLayoutIdLookup.put(ng_home_fragment, 295);
    camundaLayoutIdLookup.put(ng_home_fragment_v3, 296);
    camundaLayoutIdLookup.put(ng_home_hot_message_item, 297);
    camundaLayoutIdLookup.put(ng_home_hot_messge, 298);
    camundaLayoutIdLookup.put(ng_home_important_message_card, 299);
    // Code 300 ends block 5: (300 - 1) / 50 = 5.
    camundaLayoutIdLookup.put(ng_home_important_message_card_item, 300);
    // Code 301 begins block 6, handled by createBinding301To350, the one helper that returns null
    // through a default branch.
    camundaLayoutIdLookup.put(ng_home_important_message_card_page_item, 301);
    camundaLayoutIdLookup.put(ng_home_item_common_services, 302);
    camundaLayoutIdLookup.put(ng_home_manager_card_item, 303);
    camundaLayoutIdLookup.put(ng_home_manager_multiple_item, 304);
    camundaLayoutIdLookup.put(ng_home_manager_single_item, 305);
    camundaLayoutIdLookup.put(ng_home_menu_card_item_layout, 306);
    camundaLayoutIdLookup.put(ng_home_menu_card_layout, 307);
    camundaLayoutIdLookup.put(ng_home_message_card, 308);
    camundaLayoutIdLookup.put(ng_home_message_card_item, 309);
    camundaLayoutIdLookup.put(ng_home_mrn_card_error, 310);
    camundaLayoutIdLookup.put(ng_home_mrn_card_loading, 311);
    camundaLayoutIdLookup.put(ng_home_mrn_container, 312);
    camundaLayoutIdLookup.put(ng_home_payment_layout, 313);
    camundaLayoutIdLookup.put(ng_home_recommend_card, 314);
    camundaLayoutIdLookup.put(ng_home_recommend_card_item, 315);
    camundaLayoutIdLookup.put(ng_home_recommend_empty_layout, 316);
    camundaLayoutIdLookup.put(ng_home_recommend_item_layout, 317);
    camundaLayoutIdLookup.put(ng_home_recommend_section_item_layout, 318);
    camundaLayoutIdLookup.put(ng_home_recommend_section_layout, 319);
    camundaLayoutIdLookup.put(ng_home_report_card_item_layout, 320);
    camundaLayoutIdLookup.put(ng_home_report_card_layout, 321);
    camundaLayoutIdLookup.put(ng_home_saas_notice, 322);
    camundaLayoutIdLookup.put(ng_home_saas_notice_item, 323);
    camundaLayoutIdLookup.put(ng_home_sass_controll_dialog, 324);
    camundaLayoutIdLookup.put(ng_home_sass_controll_dialog_item, 325);
    camundaLayoutIdLookup.put(ng_home_single_smart_reconciliation_layout, 326);
    camundaLayoutIdLookup.put(ng_home_takeaway_dialog, 327);
    camundaLayoutIdLookup.put(ng_home_takeaway_dialog_item, 328);
    camundaLayoutIdLookup.put(ng_home_takeaway_order_dialog, 329);
    camundaLayoutIdLookup.put(ng_home_todo_card, 330);
    camundaLayoutIdLookup.put(ng_home_todo_card_item, 331);
    camundaLayoutIdLookup.put(ng_im_all_list_fragment, 332);
    camundaLayoutIdLookup.put(ng_im_home_fragment, 333);
    camundaLayoutIdLookup.put(ng_im_home_pop, 334);
    camundaLayoutIdLookup.put(ng_im_home_titlebar_layout, 335);
    camundaLayoutIdLookup.put(ng_im_list_item_content, 336);
    camundaLayoutIdLookup.put(ng_im_list_item_footer, 337);
    camundaLayoutIdLookup.put(ng_im_not_reply_list_fragment, 338);
    camundaLayoutIdLookup.put(ng_image_preview_layout, 339);
    camundaLayoutIdLookup.put(ng_img_dialog, 340);
    camundaLayoutIdLookup.put(ng_item_anonymous_review, 341);
    camundaLayoutIdLookup.put(ng_item_business_card, 342);
    camundaLayoutIdLookup.put(ng_item_business_type, 343);
    camundaLayoutIdLookup.put(ng_item_card_custom, 344);
    camundaLayoutIdLookup.put(ng_item_download_file, 345);
    camundaLayoutIdLookup.put(ng_item_pager, 346);
    camundaLayoutIdLookup.put(ng_item_report_selection, 347);
    camundaLayoutIdLookup.put(ng_item_report_selection_extra, 348);
    camundaLayoutIdLookup.put(ng_item_report_selection_group, 349);
    // Code 350 ends block 6; the next put starts block 7.
    camundaLayoutIdLookup.put(ng_item_supply_card, 350);
    // Code 351 gives (351 - 1) / 50 = 7, so its case is in createBinding351To400, where cases 397
    // to 400 are listed first.
    camundaLayoutIdLookup.put(ng_item_supply_warehouse, 351);
    camundaLayoutIdLookup.put(ng_lib_box_fragment, 352);
    camundaLayoutIdLookup.put(ng_lib_print_framgnet, 353);
    camundaLayoutIdLookup.put(ng_lib_specs_fragment, 354);
    camundaLayoutIdLookup.put(ng_lib_statistic_tag_fragment, 355);
    camundaLayoutIdLookup.put(ng_lib_tag_fragment, 356);
    camundaLayoutIdLookup.put(ng_lib_unit_fragment, 357);
    camundaLayoutIdLookup.put(ng_line_item, 358);
    camundaLayoutIdLookup.put(ng_list_item, 359);
    camundaLayoutIdLookup.put(ng_list_item_add, 360);
    camundaLayoutIdLookup.put(ng_list_select_fragment, 361);
    camundaLayoutIdLookup.put(ng_load_more_item, 362);
    camundaLayoutIdLookup.put(ng_login_big_hq_item, 363);
    camundaLayoutIdLookup.put(ng_login_divide_item, 364);
    camundaLayoutIdLookup.put(ng_login_hq_item, 365);
    camundaLayoutIdLookup.put(ng_lunch_box_link_dish_item, 366);
    camundaLayoutIdLookup.put(ng_main_fragment_v2, 367);
    camundaLayoutIdLookup.put(ng_menu_category_edit_item, 368);
    camundaLayoutIdLookup.put(ng_menu_category_fragment, 369);
    camundaLayoutIdLookup.put(ng_menu_category_item, 370);
    camundaLayoutIdLookup.put(ng_menu_category_normal_item, 371);
    camundaLayoutIdLookup.put(ng_menu_dish_list_fragment, 372);
    camundaLayoutIdLookup.put(ng_menu_price_sync_dialog, 373);
    camundaLayoutIdLookup.put(ng_money_off_dish_cell, 374);
    camundaLayoutIdLookup.put(ng_money_off_rule_fragment, 375);
    camundaLayoutIdLookup.put(ng_multi_category_select_fragment, 376);
    camundaLayoutIdLookup.put(ng_multi_dish_item, 377);
    camundaLayoutIdLookup.put(ng_multi_dish_view, 378);
    camundaLayoutIdLookup.put(ng_no_related_category_list_fragment, 379);
    camundaLayoutIdLookup.put(ng_no_related_category_list_fragment_header, 380);
    camundaLayoutIdLookup.put(ng_no_related_category_list_fragment_item, 381);
    camundaLayoutIdLookup.put(ng_notification_fragment, 382);
    camundaLayoutIdLookup.put(ng_open_account_dialog, 383);
    camundaLayoutIdLookup.put(ng_order_discount_rule_item, 384);
    camundaLayoutIdLookup.put(ng_order_discount_rule_show_item, 385);
    camundaLayoutIdLookup.put(ng_order_full_addition_rule_cell, 386);
    camundaLayoutIdLookup.put(ng_order_full_addition_rule_item, 387);
    camundaLayoutIdLookup.put(ng_order_full_addition_type_view, 388);
    camundaLayoutIdLookup.put(ng_order_full_discount_rule_item, 389);
    camundaLayoutIdLookup.put(ng_order_full_discount_rule_show_item, 390);
    camundaLayoutIdLookup.put(ng_order_full_free_rule_cell, 391);
    camundaLayoutIdLookup.put(ng_order_full_free_type_view, 392);
    camundaLayoutIdLookup.put(ng_order_full_reduce_type_view, 393);
    camundaLayoutIdLookup.put(ng_out_rule_view, 394);
    camundaLayoutIdLookup.put(ng_params_link_dish_item, 395);
    camundaLayoutIdLookup.put(ng_paymethod_sort_fragment, 396);
    camundaLayoutIdLookup.put(ng_photo_teach_dialog, 397);
    camundaLayoutIdLookup.put(ng_photo_teach_item, 398);
    camundaLayoutIdLookup.put(ng_picture_matching_fragment, 399);
    // Code 400 ends block 7: (400 - 1) / 50 = 7.
    camundaLayoutIdLookup.put(ng_picture_matching_fragment_new, 400);
    // Code 401 begins block 8, handled by createBinding401To450, whose cases have no braces and
    // rely on each ending in a return or throw.
    camundaLayoutIdLookup.put(ng_preview_image_fragment, 401);
    camundaLayoutIdLookup.put(ng_promotion_add, 402);
    camundaLayoutIdLookup.put(ng_promotion_add_list_item, 403);
    camundaLayoutIdLookup.put(ng_promotion_buy_addition_dish_item, 404);
    camundaLayoutIdLookup.put(ng_promotion_buy_addition_fragment, 405);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_dish_item_view, 406);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_fragment, 407);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_header_item, 408);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_present_header_item, 409);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_present_same_item, 410);
    camundaLayoutIdLookup.put(ng_promotion_buy_free_purchase_header_item, 411);
    camundaLayoutIdLookup.put(ng_promotion_category_first_item, 412);
    camundaLayoutIdLookup.put(ng_promotion_category_second_item, 413);
    camundaLayoutIdLookup.put(ng_promotion_channel_select_fragment, 414);
    camundaLayoutIdLookup.put(ng_promotion_demo_fragment, 415);
    camundaLayoutIdLookup.put(ng_promotion_detail_header_item, 416);
    camundaLayoutIdLookup.put(ng_promotion_detail_operation_record_item, 417);
    camundaLayoutIdLookup.put(ng_promotion_dish_selected_list, 418);
    camundaLayoutIdLookup.put(ng_promotion_dish_show_item, 419);
    camundaLayoutIdLookup.put(ng_promotion_dish_uneffective_item, 420);
    camundaLayoutIdLookup.put(ng_promotion_edit_common_view, 421);
    camundaLayoutIdLookup.put(ng_promotion_edit_partly_fragment, 422);
    camundaLayoutIdLookup.put(ng_promotion_edit_time_view, 423);
    camundaLayoutIdLookup.put(ng_promotion_execution_rule_setting_fragment, 424);
    camundaLayoutIdLookup.put(ng_promotion_goods_buy_single_free_select_item, 425);
    camundaLayoutIdLookup.put(ng_promotion_goods_buy_single_free_show_rule_item, 426);
    camundaLayoutIdLookup.put(ng_promotion_limit_fragment, 427);
    camundaLayoutIdLookup.put(ng_promotion_limit_item, 428);
    camundaLayoutIdLookup.put(ng_promotion_limit_show_item, 429);
    camundaLayoutIdLookup.put(ng_promotion_manage_fragment, 430);
    camundaLayoutIdLookup.put(ng_promotion_manage_indicator, 431);
    camundaLayoutIdLookup.put(ng_promotion_manage_item, 432);
    camundaLayoutIdLookup.put(ng_promotion_menu, 433);
    camundaLayoutIdLookup.put(ng_promotion_menu_select_fragment, 434);
    camundaLayoutIdLookup.put(ng_promotion_menu_select_item, 435);
    camundaLayoutIdLookup.put(ng_promotion_menu_selected_num_title, 436);
    camundaLayoutIdLookup.put(ng_promotion_nth_discount_edit_header_layout, 437);
    camundaLayoutIdLookup.put(ng_promotion_nth_discount_fragment, 438);
    camundaLayoutIdLookup.put(ng_promotion_nth_discount_header_item, 439);
    camundaLayoutIdLookup.put(ng_promotion_nth_discount_header_layout, 440);
    camundaLayoutIdLookup.put(ng_promotion_nth_discount_select_item, 441);
    camundaLayoutIdLookup.put(ng_promotion_refresh_fragment, 442);
    camundaLayoutIdLookup.put(ng_promotion_rule_detail_list_header_item, 443);
    camundaLayoutIdLookup.put(ng_promotion_rule_detail_list_item, 444);
    camundaLayoutIdLookup.put(ng_promotion_selected_dish_item, 445);
    camundaLayoutIdLookup.put(ng_promotion_stock_tip_fragment, 446);
    camundaLayoutIdLookup.put(ng_promotion_table_select_fragment, 447);
    camundaLayoutIdLookup.put(ng_promotion_time_list_item, 448);
    camundaLayoutIdLookup.put(ng_promotion_update_fragment, 449);
    // Code 450 ends block 8.
    camundaLayoutIdLookup.put(ng_promotion_vip_setting_view, 450);
    // Code 451 begins block 9. From here to 500 each value must also equal the matching LAYOUT_
    // constant, since createBinding451To500 uses those constants as case labels.
    camundaLayoutIdLookup.put(ng_province_item, 451);
    camundaLayoutIdLookup.put(ng_qr_code_dialog, 452);
    camundaLayoutIdLookup.put(ng_rate_template_select_fragment, 453);
    camundaLayoutIdLookup.put(ng_report_footer_layout, 454);
    camundaLayoutIdLookup.put(ng_report_fragment, 455);
    camundaLayoutIdLookup.put(ng_report_group_layout, 456);
    camundaLayoutIdLookup.put(ng_report_item, 457);
    camundaLayoutIdLookup.put(ng_report_item_layout, 458);
    camundaLayoutIdLookup.put(ng_report_recyclerview_item_layout, 459);
    camundaLayoutIdLookup.put(ng_risk_dialog, 460);
    camundaLayoutIdLookup.put(ng_rule_and_dish_title_item, 461);
    camundaLayoutIdLookup.put(ng_saas_service_expire, 462);
    camundaLayoutIdLookup.put(ng_scan_result_fragment, 463);
    camundaLayoutIdLookup.put(ng_screen_setting_fragment, 464);
    camundaLayoutIdLookup.put(ng_second_resale_layout, 465);
    camundaLayoutIdLookup.put(ng_select_dish_show_view, 466);
    camundaLayoutIdLookup.put(ng_select_dish_view, 467);
    camundaLayoutIdLookup.put(ng_select_fragment, 468);
    camundaLayoutIdLookup.put(ng_select_validity_mode_dialog, 469);
    camundaLayoutIdLookup.put(ng_send_email_fragment, 470);
    camundaLayoutIdLookup.put(ng_settings_menu_item_layout, 471);
    camundaLayoutIdLookup.put(ng_settlement_time_axis_layout, 472);
    camundaLayoutIdLookup.put(ng_settlement_time_tips_item, 473);
    camundaLayoutIdLookup.put(ng_shop_and_group_bussiness_tip_item, 474);
    camundaLayoutIdLookup.put(ng_shop_and_group_divide_item, 475);
    camundaLayoutIdLookup.put(ng_shop_and_group_info_common_item, 476);
    camundaLayoutIdLookup.put(ng_shop_and_group_info_fragment, 477);
    camundaLayoutIdLookup.put(ng_shop_and_group_info_header_item, 478);
    camundaLayoutIdLookup.put(ng_shop_and_group_info_tips_item, 479);
    camundaLayoutIdLookup.put(ng_shop_logo_preview_fragment, 480);
    camundaLayoutIdLookup.put(ng_side_dish_lib_fragment, 481);
    camundaLayoutIdLookup.put(ng_single_sale_item, 482);
    camundaLayoutIdLookup.put(ng_single_select_fragment, 483);
    camundaLayoutIdLookup.put(ng_smart_table_fragment, 484);
    camundaLayoutIdLookup.put(ng_sort_fragment, 485);
    camundaLayoutIdLookup.put(ng_spec_link_dish_item, 486);
    camundaLayoutIdLookup.put(ng_spec_link_dish_title_item, 487);
    camundaLayoutIdLookup.put(ng_spec_multi_price_item, 488);
    camundaLayoutIdLookup.put(ng_store_app_bar_view, 489);
    camundaLayoutIdLookup.put(ng_store_params_box_detail_fragment, 490);
    camundaLayoutIdLookup.put(ng_store_params_box_detail_item, 491);
    camundaLayoutIdLookup.put(ng_store_params_category, 492);
    camundaLayoutIdLookup.put(ng_store_params_item, 493);
    camundaLayoutIdLookup.put(ng_store_params_setting_fragment, 494);
    camundaLayoutIdLookup.put(ng_store_params_setting_tab_fragment, 495);
    camundaLayoutIdLookup.put(ng_store_switch_item, 496);
    camundaLayoutIdLookup.put(ng_sub_item, 497);
    camundaLayoutIdLookup.put(ng_sub_item_add, 498);
    camundaLayoutIdLookup.put(ng_sub_list_dialog, 499);
    // Code 500 is the last value written here; initLayoutIds continues from 501.
    camundaLayoutIdLookup.put(ng_survey_item, 500);
  }

  private static void initLayoutIds() {
    // Same alias pattern as in fillLayoutIdToCode: the local refers to the one static table.
    final SparseIntArray lookup = layoutIdLookup;
    // These keys are written as R.layout.name, while fillLayoutIdToCode uses the static import of
    // the same members; both forms name the same int constants, so the style difference changes
    // nothing.
    lookup.put(R.layout.ng_surveys_layout, 501);
    lookup.put(R.layout.ng_switch_dialog, 502);
    lookup.put(R.layout.ng_table_area_edit_fragment, 503);
    lookup.put(R.layout.ng_table_area_fragment, 504);
    lookup.put(R.layout.ng_table_area_rank_fragment, 505);
    lookup.put(R.layout.ng_table_batch_add_table_fragment, 506);
    lookup.put(R.layout.ng_table_batch_set_img_fragment, 507);
    lookup.put(R.layout.ng_table_batch_set_men_code_fragment, 508);
    lookup.put(R.layout.ng_table_batch_set_men_code_head_layout, 509);
    lookup.put(R.layout.ng_table_batch_set_men_code_item_layout, 510);
    lookup.put(R.layout.ng_table_bottom_msg_dialog, 511);
    lookup.put(R.layout.ng_table_fragment_add_table, 512);
    lookup.put(R.layout.ng_table_fragment_batch_delete_table, 513);
    lookup.put(R.layout.ng_table_fragment_edit_table, 514);
    lookup.put(R.layout.ng_table_fragment_select_unlucky_numbers, 515);
    lookup.put(R.layout.ng_table_fragment_table_sort, 516);
    lookup.put(R.layout.ng_table_generate_men_code_fragment, 517);
    lookup.put(R.layout.ng_table_img_preview_fragment, 518);
    lookup.put(R.layout.ng_table_manager_fragment, 519);
    lookup.put(R.layout.ng_table_select_fragment, 520);
    lookup.put(R.layout.ng_table_select_table_area_fragment, 521);
    lookup.put(R.layout.ng_tag_item, 522);
    lookup.put(R.layout.ng_tag_main_fragment, 523);
    lookup.put(R.layout.ng_tax_rate, 524);
    lookup.put(R.layout.ng_time_interval_settings, 525);
    lookup.put(R.layout.ng_time_multi_dish_view, 526);
    lookup.put(R.layout.ng_time_multi_price_item, 527);
    lookup.put(R.layout.ng_time_multi_price_view, 528);
    lookup.put(R.layout.ng_title_item, 529);
    lookup.put(R.layout.ng_unbind_wechat_dialog, 530);
    lookup.put(R.layout.ng_unify_price_item, 531);
    lookup.put(R.layout.ng_update_multi_price_item, 532);
    lookup.put(R.layout.ng_update_rate_fragment, 533);
    lookup.put(R.layout.ng_upgrade_dialog, 534);
    lookup.put(R.layout.ng_video_loading, 535);
    lookup.put(R.layout.ng_video_refresh_layout, 536);
    lookup.put(R.layout.ng_video_status_layout, 537);
    lookup.put(R.layout.ng_video_view_layout_landscape, 538);
    lookup.put(R.layout.ng_video_view_layout_portrait, 539);
    lookup.put(R.layout.ng_video_wifi, 540);
    // Code 541 closes the alphabetical run that began in fillLayoutIdToCode. The puts below do not
    // continue that order.
    lookup.put(R.layout.ng_wheel_day_header_dialog, 541);
    // Code 542 and those after it are placed in block 10 alongside 501 to 541. With the 51 entries
    // written by this method the table holds 551 keys, more than its initial capacity of 541, and
    // SparseIntArray grows to fit them.
    lookup.put(R.layout.ng_dish_display_category_detail_fragment, 542);
    lookup.put(R.layout.ng_dish_display_category_entrance_fragment, 543);
    lookup.put(R.layout.ng_home_ad_dialog, 544);
    lookup.put(R.layout.ng_dish_select_list, 545);
    lookup.put(R.layout.ng_compliance_risk_dialog, 546);
    lookup.put(R.layout.ng_home_wm_market_goods_item, 547);
    // Code 548 is the highest value in block 10. Values 549 and 550 are the only ones still free
    // there; 551 would need a new block in getDataBinder.
    lookup.put(R.layout.ng_store_setting, 548);
    // Code 901 skips past 549 to 900. (901 - 1) / 50 = 18, so getDataBinder sends it to
    // createBooksBinding rather than a fifty-code helper. Any code from 901 to 950 would go there,
    // but that method has names for only three codes.
    lookup.put(R.layout.item_hq_income_expense, 901);
    // Code 902 indexes names[1] in createBooksBinding. Its value and position in that array must
    // stay in step.
    lookup.put(R.layout.item_hq_poi_amount, 902);
    // Code 903 indexes names[2] and reaches the default branch of createBooksBinding's switch.
    lookup.put(R.layout.item_hq_title, 903);
  }

  /**
   * Each call builds four new mapper objects in a new list. Nothing in this class keeps or caches
   * the result, so the caller owns the list it receives.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of mappers added below, so the list does not need to
    // grow while being filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.baselibrary.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.knb.DataBinderMapperImpl());
    result.add(new com.sankuai.ngboss.widgets.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding of the account book's headquarters rows (codes 901 to 903), or throws for a wrong tag.
   */
  private ViewDataBinding createBooksBinding(DataBindingComponent component, View view, int code, Object tag) {
    // Indexed by code - 901: names[0] is for 901, names[1] for 902, names[2] for 903. The order
    // must match the switch below; swapping two names would make a correct view fail the tag
    // check.
    String[] names = {"item_hq_income_expense", "item_hq_poi_amount", "item_hq_title"};
    // Only codes 901 to 903 are in the table, so the index is 0 to 2. A code from 904 to 950
    // reaching here would throw ArrayIndexOutOfBoundsException at this line rather than the
    // IllegalArgumentException of the tag check.
    String name = names[code - 901];
    // The tag is checked once, before choosing the class, by building the expected string from the
    // name. For code 902 it expects "layout/item_hq_poi_amount_0"; a null tag never gets here
    // because getDataBinder rejects it first.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // The tag check above has already passed, so this switch only chooses the class and cannot
    // throw for a tag.
    switch (code) {
      case 901:
        return new com.sankuai.ngboss.databinding.ItemHqIncomeExpenseBindingImpl(component, view);
      case 902:
        return new com.sankuai.ngboss.databinding.ItemHqPoiAmountBindingImpl(component, view);
      // The default covers 903. Other codes in 904 to 950 would already have failed at the array
      // index, so only 903 reaches this branch.
      default:
        return new com.sankuai.ngboss.databinding.ItemHqTitleBindingImpl(component, view);
    }
  }

  /**
   * Turns a resource id into a binding in three steps: look up the local code, check that the root
   * view has a tag, and dispatch the code to the helper for its block. An unmapped id returns null
   * without reading the view; a mapped id with a wrong tag throws from the helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutIdLookup is keyed by resource id. get returns the stored local code, or 0 when this
    // mapper has no entry for the id.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only codes above 0 are handled. A 0 from get skips everything, including the tag check, and
    // falls to the null return at the end.
    if(localizedLayoutId > 0) {
      // The root tag is read once and handed to the helper, which compares it with its expected
      // literal.
      final Object tag = view.getTag();
      // A null tag is rejected here, before any helper runs, with a RuntimeException. Without this
      // check, a helper's equals call would treat null as a mismatch and throw
      // IllegalArgumentException naming the layout instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are created by helpers that each cover a block of 50 layout ids
      switch((localizedLayoutId - 1) / 50) {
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
          // Block 10 covers codes 501 to 550, including 542 to 548 from initLayoutIds.
          return createBinding501To541(component, view, localizedLayoutId, tag);
        // Codes 901 to 903: the account book's headquarters list rows.
        case 18:
          // Block 18 covers codes 901 to 950, though only 901 to 903 are in the table.
          return createBooksBinding(component, view, localizedLayoutId, tag);
        // Blocks 11 to 17 and any block above 18 have no helper, so a code from 551 to 900 or
        // above 950 would end here and return null.
        default:
          break;
      }
    }
    // Reached for an unmapped resource id or an unhandled block. Null results from the helpers
    // return directly from the cases above, not through this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the layout id whose root tag is the given "layout/NAME_0" or "layout-land/NAME_0", or 0 for a layout this mapper does not hold.
   */
  @Override
  public int getLayoutId(String tag) {
    // Scans every public field of R.layout on each call, testing the tag against both the portrait
    // and the landscape form of that field's name. The work grows with the number of layout
    // fields, since nothing is cached between calls.
    for (java.lang.reflect.Field field : R.layout.class.getFields()) {
      try {
        // A field counts only when its value is a key in layoutIdLookup, so a name that matches
        // the tag but is not in this table is passed over. For
        // "layout-land/ng_dialog_date_picker_0" the field ng_dialog_date_picker matches, and its
        // resource id is the result.
        if ((("layout/" + field.getName() + "_0").equals(tag) || ("layout-land/" + field.getName() + "_0").equals(tag)) && layoutIdLookup.get(field.getInt(null)) > 0) {
          // Returns the field's value, the resource id used as a key in layoutIdLookup, not the
          // local code; it is the same kind of number getDataBinder takes as its layoutId.
          return field.getInt(null);
        }
      } catch (IllegalAccessException e) {
        // On IllegalAccessException the loop stops at once and reports 0, the same value as no
        // match, so fields after the failing one are never tried.
        return 0;
      }
    }
    // 0 means no field produced a matching tag with an entry in the table.
    return 0;
  }

  /**
   * Returns the name of the binding variable with the given BR id, or null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Compares each public field of BR with localId by its int value. Class.getFields returns
    // fields in no particular order, so if two fields held the same value, which name comes back
    // is not fixed.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          // The result is the field's own identifier, as returned by Field.getName.
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // As in getLayoutId, an access failure stops the scan and returns the same null as no
        // match.
        return null;
      }
    }
    return null;
  }
}
