/*
 * Holds a store's business settings as a Gson-mapped model. Top-level int switches use the codes
 * OPEN (1) and CLOSE (2), and nested setting objects each wrap one or a few codes. Most outer
 * getters and setters reach into one nested object: they turn its codes into booleans, and they
 * fall back to a fixed default when that object is null. A few switch setters build the missing
 * nested object before writing, while most others write nothing when it is absent. Rota settings
 * feed the derived flags showHandoverSlip and showPettyCash. Odd-amount types, payment types and
 * channels live in CommonSettingDefaultTO, and the channel and type entries act as SelectItem rows
 * for pick lists.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import unnamed.SelectableItemDefaults;

import com.sankuai.ngboss.ui.select.SelectItem;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CalcMode;
import unnamed.CardSize;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.mainfeature.setting.model.HandoverSlipEnum;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LockType;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.mainfeature.setting.model.OrderBelongTypeEnum;
import unnamed.PracticeScope;
import unnamed.RefundRule;
import unnamed.ReportLossMode;
import unnamed.ShiftHandoverType;
import unnamed.ShiftType;
import unnamed.TimeOption;
import unnamed.WindowMode;

@Keep
public final class Businesses {
    /**
     * CLOSE and OPEN are the off and on codes for the int switches in this model: boolean setters
     * store exactly 1 or 2, and boolean getters test for 1.
     */
    public static final int CLOSE = 2;
    /**
     * These are the business mode codes held in businessModes. openTableVisibility accepts
     * MODE_ALL (3) or MODE_DINNER (1), so MODE_SNACK (2) hides table opening.
     */
    public static final int MODE_ALL = 3;
    public static final int MODE_DINNER = 1;
    public static final int MODE_SNACK = 2;
    public static final int OPEN = 1;
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * This has no initial value, so it stays null until setAuthStatus or parsed data provides one;
     * callers of isAuthStatus must handle null.
     */
    @Nullable
    private AuthStatus isAuthStatus;
    /**
     * This starts at OPEN, which as a mode code equals MODE_DINNER (both are 1). A fresh object
     * therefore reports openTableVisibility as true.
     */
    private int businessModes = OPEN;
    /**
     * The serialized key is "isNeedTableNO" while the field is needTableNO. The annotation links
     * them, so the field can be renamed but the annotation value must stay unchanged.
     */
    @SerializedName("isNeedTableNO")
    private int needTableNO = OPEN;
    private int autoCleanTable = OPEN;
    /**
     * showShpCrtOrderPersonAndTime, weighingVegetablesChangedTips and openTableDeposit have
     * boolean accessors that store 1 or 2 and read true only for 1. tempDish is exposed only as a
     * raw int.
     */
    private int showShpCrtOrderPersonAndTime = CLOSE;
    private int weighingVegetablesChangedTips = CLOSE;
    private int openTableDeposit = CLOSE;
    private int tempDish = CLOSE;
    @Nullable
    private SwitchShowNumberMnemonicTO switchShowNumberMnemonic = new SwitchShowNumberMnemonicTO();
    @Nullable
    private SwitchShowNumberMnemonicShoppingCartTO displayDishMnemonicSetting = new SwitchShowNumberMnemonicShoppingCartTO();
    /**
     * goodsCombinedDisplaySetting, expirePromotionDisplayOnPos, couponVerifySetting and
     * businessSwitchStatus are final and have no setter here. Their accessors only read or modify
     * the object already in place.
     */
    @Nullable
    private final GoodsCombinedDisplaySettingTO goodsCombinedDisplaySetting = new GoodsCombinedDisplaySettingTO();
    @Nullable
    private final ExpirePromotionDisplayOnPosTO expirePromotionDisplayOnPos = new ExpirePromotionDisplayOnPosTO();
    @Nullable
    private BanquetRefundDishSetting banquetRefundDishSetting = new BanquetRefundDishSetting();
    @Nullable
    private final CouponVerifySettingTO couponVerifySetting = new CouponVerifySettingTO();
    @NotNull
    private TimeMenuAndOtherDishSaleSettingTO timeMenuAndOtherDishSaleSetting = new TimeMenuAndOtherDishSaleSettingTO();
    @Nullable
    private TimeGoodsSetting timeGoodsSetting = new TimeGoodsSetting();
    @Nullable
    private SwitchOpenTableBeforeOrderSetting openTableBeforeOrderSetting = new SwitchOpenTableBeforeOrderSetting();
    /**
     * This starts as RefundRule.ONE's code and is read and written as a raw int with no
     * conversion.
     */
    private int antiCheckout = RefundRule.ONE.getCode();
    @Nullable
    private AutoUseIntegralAsCashSetting autoUseIntegralAsCashSetting = new AutoUseIntegralAsCashSetting();
    @Nullable
    private CheckOutNotPrintSetting checkOutNotPrintSetting = new CheckOutNotPrintSetting();
    @Nullable
    private SnackCountPersonnelSetting snackCountPersonnelSetting = new SnackCountPersonnelSetting();
    /**
     * No setter exposes this object. getCodeOrderSwitch, getDepositSwitch and getPreOderSwitch
     * each compare one of its codes with 1.
     */
    @Nullable
    private final BusinessSwitch businessSwitchStatus = new BusinessSwitch();
    @Nullable
    private RotaInfoSetting rotaInfoSetting = new RotaInfoSetting();
    /**
     * This is kept non-null: setCommonSettingDefaultTO rejects null, so getOddmentChannelList can
     * dereference it without a check.
     */
    @NotNull
    private CommonSettingDefaultTO commonSettingDefaultTO = new CommonSettingDefaultTO();
    /**
     * Two getters read this field: getOddment may return null, while getOddmentSetting creates and
     * stores an empty OddmentTO when it is missing.
     */
    @Nullable
    private OddmentTO oddment = new OddmentTO();
    @Nullable
    private SerialNumber serialNumberSetting = new SerialNumber();
    @Nullable
    private TableDisplaySetting tableDisplaySizeSetting = new TableDisplaySetting();
    @Nullable
    private TableTimeDisplaySetting tableDisplayTimeSetting = new TableTimeDisplaySetting();
    @Nullable
    private ReturnDishContinueSellSettingTO returnDishContinueSellSetting = new ReturnDishContinueSellSettingTO();
    @Nullable
    private DishNumCalculateBySupplySettingTO dishNumCalculateBySupplySetting = new DishNumCalculateBySupplySettingTO();
    @Nullable
    private DishNumSyncWaiMaiSetting dishNumSyncWaiMaiSetting = new DishNumSyncWaiMaiSetting();
    @Nullable
    private LockTableSettingTO lockTableSetting = new LockTableSettingTO();
    @Nullable
    private MethodDisplaySettingTO methodDisplaySetting = new MethodDisplaySettingTO();
    @Nullable
    private IngredientsPopUpsDisplayTO ingredientsPopUpsDisplay = new IngredientsPopUpsDisplayTO();
    @Nullable
    private DepositSettingTO depositSetting = new DepositSettingTO();
    @Nullable
    private PrintDisplaySettingTO printDisplaySetting = new PrintDisplaySettingTO();
    @Nullable
    private DisplayPrintBillSwitchSettingTO displayPrintBillSwitchSetting = new DisplayPrintBillSwitchSettingTO();

    /**
     * This never returns null. When oddment is missing it builds an empty OddmentTO and stores it,
     * so later getOddment calls see the same instance and edits made through the returned object
     * persist in this model.
     */
    @NotNull
    public final OddmentTO getOddmentSetting() {
        OddmentTO it = this.oddment;
        if (it == null) {
            it = new OddmentTO();
            this.oddment = it;
        }
        return it;
    }

    /**
     * When the nested setting is missing, this falls back to WindowMode.SMALL's code, the same
     * value a new IngredientsPopUpsDisplayTO starts with.
     */
    public final int getPopUpsDisplaySize() {
        IngredientsPopUpsDisplayTO it = this.ingredientsPopUpsDisplay;
        return it != null ? it.getIngredientsPopUpsDisplay() : WindowMode.SMALL.getCode();
    }

    /**
     * This builds the nested setting first when it is missing, so the choice is never dropped.
     * true stores 1 and false stores 2, which getAutoUseIntegralAsCashSwitch reads back.
     */
    public final void setAutoUseIntegralAsCashSwitch(boolean z) {
        if (this.autoUseIntegralAsCashSetting == null) {
            this.autoUseIntegralAsCashSetting = new AutoUseIntegralAsCashSetting();
        }
        AutoUseIntegralAsCashSetting autoUseIntegralAsCashSetting = this.autoUseIntegralAsCashSetting;
        if (autoUseIntegralAsCashSetting != null) {
            autoUseIntegralAsCashSetting.setAutoUseIntegralAsCash(z ? 1 : 2);
        }
    }

    /**
     * This reads as on unless the stored code is exactly 2. A missing setting, or a code such as 0
     * or 1, gives true; only code 2 gives false.
     */
    public final boolean getAutoUseIntegralAsCashSwitch() {
        AutoUseIntegralAsCashSetting autoUseIntegralAsCashSetting = this.autoUseIntegralAsCashSetting;
        return !(autoUseIntegralAsCashSetting != null && autoUseIntegralAsCashSetting.getAutoUseIntegralAsCash() == 2);
    }

    /**
     * This follows the same pattern as setAutoUseIntegralAsCashSwitch: it builds
     * CheckOutNotPrintSetting if it is missing, then stores 1 for true or 2 for false.
     */
    public final void setCheckOutNotPrintSettingSwitch(boolean z) {
        if (this.checkOutNotPrintSetting == null) {
            this.checkOutNotPrintSetting = new CheckOutNotPrintSetting();
        }
        CheckOutNotPrintSetting checkOutNotPrintSetting = this.checkOutNotPrintSetting;
        if (checkOutNotPrintSetting != null) {
            checkOutNotPrintSetting.setCheckOutNotPrint(z ? 1 : 2);
        }
    }

    /**
     * The result is true unless the stored code is 2. A freshly built CheckOutNotPrintSetting
     * holds CLOSE (2) and reads false, while a null setting reads true.
     */
    public final boolean getCheckOutNotPrintSettingSwitch() {
        CheckOutNotPrintSetting checkOutNotPrintSetting = this.checkOutNotPrintSetting;
        return !(checkOutNotPrintSetting != null && checkOutNotPrintSetting.getCheckOutNotPrint() == 2);
    }

    /**
     * This returns the nested list itself, so adding to it changes the setting. When the setting
     * object is missing, it returns a new empty list that is not stored, so edits to that list are
     * lost; call setDishNumSupplys to keep them.
     */
    @NotNull
    public final List<Integer> getDishNumSupplys() {
        List<Integer> list;
        DishNumCalculateBySupplySettingTO dishNumCalculateBySupplySettingTO = this.dishNumCalculateBySupplySetting;
        if (dishNumCalculateBySupplySettingTO != null) {
            list = dishNumCalculateBySupplySettingTO.getDishNumCalculateBySupplys();
            if (list != null) {
                return list;
            }
        }
        list = new ArrayList<>();
        return list;
    }

    /**
     * This builds the setting if it is missing, then keeps the caller's list by reference; later
     * changes the caller makes to that list show up here. A null list is rejected by the Kotlin
     * parameter check.
     */
    public final void setDishNumSupplys(@NotNull List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "dishNumSupplysType");
        if (this.dishNumCalculateBySupplySetting == null) {
            this.dishNumCalculateBySupplySetting = new DishNumCalculateBySupplySettingTO();
        }
        DishNumCalculateBySupplySettingTO dishNumCalculateBySupplySettingTO = this.dishNumCalculateBySupplySetting;
        if (dishNumCalculateBySupplySettingTO != null) {
            dishNumCalculateBySupplySettingTO.setDishNumCalculateBySupplys(list);
        }
    }

    /**
     * This returns the stored list, so edits to it are live. With no setting object, it returns a
     * fresh empty list that is not kept.
     */
    @NotNull
    public final List<Integer> getDishNumSyncWaiMai() {
        List<Integer> list;
        DishNumSyncWaiMaiSetting dishNumSyncWaiMaiSetting = this.dishNumSyncWaiMaiSetting;
        if (dishNumSyncWaiMaiSetting != null) {
            list = dishNumSyncWaiMaiSetting.getDishNumSyncWaiMais();
            if (list != null) {
                return list;
            }
        }
        list = new ArrayList<>();
        return list;
    }

    /**
     * This builds DishNumSyncWaiMaiSetting when it is missing and stores the given list by
     * reference. Passing null throws from the parameter check.
     */
    public final void setDishNumSyncWaiMai(@NotNull List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "type");
        if (this.dishNumSyncWaiMaiSetting == null) {
            this.dishNumSyncWaiMaiSetting = new DishNumSyncWaiMaiSetting();
        }
        DishNumSyncWaiMaiSetting dishNumSyncWaiMaiSetting = this.dishNumSyncWaiMaiSetting;
        if (dishNumSyncWaiMaiSetting != null) {
            dishNumSyncWaiMaiSetting.setDishNumSyncWaiMais(list);
        }
    }

    /**
     * This builds the cart mnemonic setting if it is missing before writing.
     * getShowNumMnemonicCodeShoppingCart then reads the value back from the same object.
     */
    public final void setShowNumMnemonicCodeShoppingCart(boolean z) {
        if (this.displayDishMnemonicSetting == null) {
            this.displayDishMnemonicSetting = new SwitchShowNumberMnemonicShoppingCartTO();
        }
        SwitchShowNumberMnemonicShoppingCartTO switchShowNumberMnemonicShoppingCartTO = this.displayDishMnemonicSetting;
        if (switchShowNumberMnemonicShoppingCartTO != null) {
            switchShowNumberMnemonicShoppingCartTO.setSwitchState(z);
        }
    }

    /**
     * This builds the banquet refund setting when it is missing, then stores OPEN for true or
     * CLOSE for false.
     */
    public final void setSupportSubDishRetreat(boolean z) {
        if (this.banquetRefundDishSetting == null) {
            this.banquetRefundDishSetting = new BanquetRefundDishSetting();
        }
        BanquetRefundDishSetting banquetRefundDishSetting = this.banquetRefundDishSetting;
        if (banquetRefundDishSetting != null) {
            banquetRefundDishSetting.setBanquetRefundDishStatus(z);
        }
    }

    public final int getAntiCheckout() {
        return this.antiCheckout;
    }

    public final int getAutoCleanTable() {
        return this.autoCleanTable;
    }

    /**
     * This returns the stored object itself, possibly null; changing its code changes this model
     * directly.
     */
    @Nullable
    public final AutoUseIntegralAsCashSetting getAutoUseIntegralAsCashSetting() {
        return this.autoUseIntegralAsCashSetting;
    }

    public final int getBusinessModes() {
        return this.businessModes;
    }

    /**
     * This is true only when NgBoxUtils.isIntEqual reports the stored code equal to 1.
     * setChangedWeighingTips writes 1 or 2.
     */
    public final boolean getChangedWeighingTips() {
        return NgBoxUtils.isIntEqual(this.weighingVegetablesChangedTips, 1);
    }

    @Nullable
    public final CheckOutNotPrintSetting getCheckOutNotPrintSetting() {
        return this.checkOutNotPrintSetting;
    }

    /**
     * This needs the switch object present and its odSwitch code equal to 1. BusinessSwitch starts
     * every code at 2, so a new model reports false.
     */
    public final boolean getCodeOrderSwitch() {
        BusinessSwitch businessSwitch = this.businessSwitchStatus;
        return businessSwitch != null && businessSwitch.getOdSwitch() == 1;
    }

    @NotNull
    public final CommonSettingDefaultTO getCommonSettingDefaultTO() {
        return this.commonSettingDefaultTO;
    }

    /**
     * When couponVerifySetting is missing this reads as false; otherwise its stored code decides.
     */
    public final boolean getCouponVerify() {
        CouponVerifySettingTO couponVerifySettingTO = this.couponVerifySetting;
        return couponVerifySettingTO != null ? couponVerifySettingTO.getCouponVerifyState() : false;
    }

    @Nullable
    public final DepositSettingTO getDepositSetting() {
        return this.depositSetting;
    }

    /**
     * Like getCodeOrderSwitch, this needs a present BusinessSwitch whose deposit code is 1, so a
     * fresh object gives false.
     */
    public final boolean getDepositSwitch() {
        BusinessSwitch businessSwitch = this.businessSwitchStatus;
        return businessSwitch != null && businessSwitch.getDeposit() == 1;
    }

    /**
     * A missing combined-display setting reads as true; a fresh GoodsCombinedDisplaySettingTO also
     * starts at OPEN.
     */
    public final boolean getDishCombine() {
        GoodsCombinedDisplaySettingTO goodsCombinedDisplaySettingTO = this.goodsCombinedDisplaySetting;
        return goodsCombinedDisplaySettingTO != null ? goodsCombinedDisplaySettingTO.getDishCombinedDisplay() : true;
    }

    /**
     * A missing setting reads as false, matching a new ExpirePromotionDisplayOnPosTO, which starts
     * at CLOSE.
     */
    public final boolean getDisplayOnPos() {
        ExpirePromotionDisplayOnPosTO expirePromotionDisplayOnPosTO = this.expirePromotionDisplayOnPos;
        return expirePromotionDisplayOnPosTO != null ? expirePromotionDisplayOnPosTO.getDisplayOnPosStatus() : false;
    }

    @Nullable
    public final DisplayPrintBillSwitchSettingTO getDisplayPrintBillSwitchSetting() {
        return this.displayPrintBillSwitchSetting;
    }

    /**
     * Without a rota setting, this returns ShiftHandoverType.PERSON_TYPE's code, the same value
     * RotaInfoSetting's constructor sets.
     */
    public final int getDutyType() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getDutyType() : ShiftHandoverType.PERSON_TYPE.getCode();
    }

    /**
     * A missing time-goods setting reads as true; TimeGoodsSetting also starts at OPEN.
     */
    public final boolean getGoodsAtTheBottom() {
        TimeGoodsSetting timeGoodsSetting = this.timeGoodsSetting;
        return timeGoodsSetting != null ? timeGoodsSetting.getGoodsAtTheBottom() : true;
    }

    /**
     * The fallback is HandoverSlipEnum.CHOOSE's type id, the same value RotaInfoSetting starts
     * with.
     */
    public final int getHandoverSlip() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getHandoverSlip() : HandoverSlipEnum.CHOOSE.getTypeId();
    }

    /**
     * A missing rota setting gives false; otherwise the result comes from incompleteOrderSwitchOn
     * being OPEN.
     */
    public final boolean getInCompleteOrderSwitch() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getInCompleteOrderSwitch() : false;
    }

    /**
     * This reads the deposit refund limit switch and gives false when depositSetting is missing.
     */
    public final boolean getLimitRefundDeposit() {
        DepositSettingTO depositSettingTO = this.depositSetting;
        return depositSettingTO != null ? depositSettingTO.getSwitchState() : false;
    }

    /**
     * With no deposit setting, this returns AFTER_BUSINESS_DAY_NO_REFUND (1), the rule
     * DepositSettingTO starts with.
     */
    public final int getLimitRefundDepositRule() {
        DepositSettingTO depositSettingTO = this.depositSetting;
        if (depositSettingTO != null) {
            return depositSettingTO.getLimitRefundDepositRule();
        }
        return DepositSettingTO.AFTER_BUSINESS_DAY_NO_REFUND;
    }

    /**
     * The fallback is LockType.NO_LOCK's code, matching a new LockTableSettingTO.
     */
    public final int getLockTableType() {
        LockTableSettingTO lockTableSettingTO = this.lockTableSetting;
        return lockTableSettingTO != null ? lockTableSettingTO.getLockTableType() : LockType.NO_LOCK.getCode();
    }

    /**
     * The fallback is PracticeScope.DISH_RELEVANCE's code, matching a new MethodDisplaySettingTO.
     */
    public final int getMethodDisplayType() {
        MethodDisplaySettingTO methodDisplaySettingTO = this.methodDisplaySetting;
        return methodDisplaySettingTO != null ? methodDisplaySettingTO.getMethodDisplay() : PracticeScope.DISH_RELEVANCE.getCode();
    }

    public final int getNeedTableNO() {
        return this.needTableNO;
    }

    @Nullable
    public final OddmentTO getOddment() {
        return this.oddment;
    }

    /**
     * This never returns null. A null channel list becomes a new empty list that is not stored
     * back, so items added to it are not kept.
     */
    @NotNull
    public final List<OddmentChannelTO> getOddmentChannelList() {
        List<OddmentChannelTO> oddmentChannels = this.commonSettingDefaultTO.getOddmentChannels();
        return oddmentChannels == null ? new ArrayList<>() : oddmentChannels;
    }

    /**
     * Without a rota setting this returns OrderBelongTypeEnum.MAIN_POS's type id, matching
     * RotaInfoSetting's default.
     */
    public final int getOrderBelong() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getOrderBelonged() : OrderBelongTypeEnum.MAIN_POS.getTypeId();
    }

    /**
     * This returns the raw code, not a boolean; a missing rota setting gives CLOSE (2).
     */
    public final int getPettyCashSwitchOn() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getPettyCashSwitchOn() : CLOSE;
    }

    /**
     * This is true only when BusinessSwitch is present and preOdSwitch is 1.
     */
    public final boolean getPreOderSwitch() {
        BusinessSwitch businessSwitch = this.businessSwitchStatus;
        return businessSwitch != null && businessSwitch.getPreOdSwitch() == 1;
    }

    /**
     * A missing print-bill setting reads as true, matching a new DisplayPrintBillSwitchSettingTO,
     * whose canSwitch starts at OPEN.
     */
    public final boolean getPrintBillSwitch() {
        DisplayPrintBillSwitchSettingTO displayPrintBillSwitchSettingTO = this.displayPrintBillSwitchSetting;
        return displayPrintBillSwitchSettingTO != null ? displayPrintBillSwitchSettingTO.getPrintBillSwitchStatus() : true;
    }

    @Nullable
    public final PrintDisplaySettingTO getPrintDisplaySetting() {
        return this.printDisplaySetting;
    }

    /**
     * This is false when printDisplaySetting is missing; otherwise the result is printGuestOrder
     * being OPEN.
     */
    public final boolean getPrintGuestOrder() {
        PrintDisplaySettingTO printDisplaySettingTO = this.printDisplaySetting;
        return printDisplaySettingTO != null ? printDisplaySettingTO.getPrintGuestOrderStatus() : false;
    }

    /**
     * This is false when printDisplaySetting is missing; otherwise the result is printMakeOrder
     * being OPEN.
     */
    public final boolean getPrintMakeOrder() {
        PrintDisplaySettingTO printDisplaySettingTO = this.printDisplaySetting;
        return printDisplaySettingTO != null ? printDisplaySettingTO.getPrintMakeOrderStatus() : false;
    }

    /**
     * The fallback is ReportLossMode.conti's code, the same value a new
     * ReturnDishContinueSellSettingTO holds.
     */
    public final int getReturnDish() {
        ReturnDishContinueSellSettingTO returnDishContinueSellSettingTO = this.returnDishContinueSellSetting;
        return returnDishContinueSellSettingTO != null ? returnDishContinueSellSettingTO.getCanSale() : ReportLossMode.conti.getCode();
    }

    /**
     * Without a rota setting this returns ShiftType.MING_TYPE's code. That is the value
     * showHandoverSlip requires before it reports true.
     */
    public final int getRotaCashOnly() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getRotaCashOnly() : ShiftType.MING_TYPE.getCode();
    }

    @Nullable
    public final RotaInfoSetting getRotaInfoSetting() {
        return this.rotaInfoSetting;
    }

    /**
     * This never returns null, but a fallback SerialNumber is not stored. Changes made to it are
     * lost unless it is passed to setSerialNumber.
     */
    @NotNull
    public final SerialNumber getSerialNumber() {
        SerialNumber serialNumber = this.serialNumberSetting;
        return serialNumber != null ? serialNumber : new SerialNumber();
    }

    /**
     * This returns the raw shift switch code, or CLOSE when the rota setting is missing;
     * showPettyCash relies on that fallback.
     */
    public final int getShiftSwitchOn() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return rotaInfoSetting != null ? rotaInfoSetting.getShiftSwitchOn() : CLOSE;
    }

    /**
     * A missing mnemonic setting reads as true; a present object answers from its own showSwitch
     * code.
     */
    public final boolean getShowNumMnemonicCode() {
        SwitchShowNumberMnemonicTO switchShowNumberMnemonicTO = this.switchShowNumberMnemonic;
        return switchShowNumberMnemonicTO != null ? switchShowNumberMnemonicTO.getSwitchState() : true;
    }

    /**
     * This reads the shopping-cart mnemonic flag, and a missing setting reads as true.
     */
    public final boolean getShowNumMnemonicCodeShoppingCart() {
        SwitchShowNumberMnemonicShoppingCartTO switchShowNumberMnemonicShoppingCartTO = this.displayDishMnemonicSetting;
        return switchShowNumberMnemonicShoppingCartTO != null ? switchShowNumberMnemonicShoppingCartTO.getSwitchState() : true;
    }

    /**
     * A missing open-table-before-order setting reads as true; otherwise the stored code must be
     * OPEN.
     */
    public final boolean getShowOpenTableSwitch() {
        SwitchOpenTableBeforeOrderSetting switchOpenTableBeforeOrderSetting = this.openTableBeforeOrderSetting;
        return switchOpenTableBeforeOrderSetting != null ? switchOpenTableBeforeOrderSetting.getSwitchState() : true;
    }

    /**
     * This is true only when the stored code is 1; setShowShpCrtOrderPersonAndTime stores 1 or 2.
     */
    public final boolean getShowShpCrtOrderPersonAndTime() {
        return NgBoxUtils.isIntEqual(this.showShpCrtOrderPersonAndTime, 1);
    }

    @Nullable
    public final SnackCountPersonnelSetting getSnackCountPersonnelSetting() {
        return this.snackCountPersonnelSetting;
    }

    /**
     * A missing banquet refund setting gives false.
     */
    public final boolean getSupportSubDishRetreat() {
        BanquetRefundDishSetting banquetRefundDishSetting = this.banquetRefundDishSetting;
        return banquetRefundDishSetting != null ? banquetRefundDishSetting.getBanquetRefundDishStatus() : false;
    }

    /**
     * The fallback is TimeOption.L's code, matching TableTimeDisplaySetting's constructor.
     */
    public final int getTableTime() {
        TableTimeDisplaySetting tableTimeDisplaySetting = this.tableDisplayTimeSetting;
        return tableTimeDisplaySetting != null ? tableTimeDisplaySetting.getTableDisplayTime() : TimeOption.L.getCode();
    }

    /**
     * The fallback is CardSize.M's code, matching TableDisplaySetting's constructor.
     */
    public final int getTableType() {
        TableDisplaySetting tableDisplaySetting = this.tableDisplaySizeSetting;
        return tableDisplaySetting != null ? tableDisplaySetting.getTableDisplaySize() : CardSize.M.getCode();
    }

    public final int getTempDish() {
        return this.tempDish;
    }

    /**
     * This is false when the setting is null; otherwise the stored code must be OPEN.
     */
    public final boolean getTimeMenuAndOtherDishSale() {
        TimeMenuAndOtherDishSaleSettingTO timeMenuAndOtherDishSaleSettingTO = this.timeMenuAndOtherDishSaleSetting;
        return timeMenuAndOtherDishSaleSettingTO != null ? timeMenuAndOtherDishSaleSettingTO.getTimeMenuAndOtherDishSale() : false;
    }

    @Nullable
    public final AuthStatus isAuthStatus() {
        return this.isAuthStatus;
    }

    /**
     * The deposit on table opening reads as on only when openTableDeposit is 1.
     */
    public final boolean isGetTableDeposit() {
        return NgBoxUtils.isIntEqual(this.openTableDeposit, 1);
    }

    /**
     * This is true for MODE_ALL (3) or MODE_DINNER (1); MODE_SNACK (2) or any other code returns
     * false. With the default businessModes of 1, it returns true.
     */
    public final boolean openTableVisibility() {
        int i = this.businessModes;
        return i == 3 || i == 1;
    }

    public final void setAntiCheckout(int i) {
        this.antiCheckout = i;
    }

    public final void setAuthStatus(@Nullable AuthStatus authStatus) {
        this.isAuthStatus = authStatus;
    }

    public final void setAutoCleanTable(int i) {
        this.autoCleanTable = i;
    }

    public final void setAutoUseIntegralAsCashSetting(@Nullable AutoUseIntegralAsCashSetting autoUseIntegralAsCashSetting) {
        this.autoUseIntegralAsCashSetting = autoUseIntegralAsCashSetting;
    }

    public final void setBusinessModes(int i) {
        this.businessModes = i;
    }

    /**
     * true stores 1 and false stores 2; getChangedWeighingTips tests for 1.
     */
    public final void setChangedWeighingTips(boolean z) {
        this.weighingVegetablesChangedTips = z ? 1 : 2;
    }

    public final void setCheckOutNotPrintSetting(@Nullable CheckOutNotPrintSetting checkOutNotPrintSetting) {
        this.checkOutNotPrintSetting = checkOutNotPrintSetting;
    }

    /**
     * The Kotlin parameter check throws on null. That keeps commonSettingDefaultTO non-null, which
     * getOddmentChannelList depends on.
     */
    public final void setCommonSettingDefaultTO(@NotNull CommonSettingDefaultTO commonSettingDefaultTO) {
        Intrinsics.checkNotNullParameter(commonSettingDefaultTO, "<set-?>");
        this.commonSettingDefaultTO = commonSettingDefaultTO;
    }

    /**
     * No setter replaces couponVerifySetting, so when it is null this call changes nothing.
     */
    public final void setCouponVerify(boolean z) {
        CouponVerifySettingTO couponVerifySettingTO = this.couponVerifySetting;
        if (couponVerifySettingTO != null) {
            couponVerifySettingTO.setCouponVerifyState(z);
        }
    }

    public final void setDepositSetting(@Nullable DepositSettingTO depositSettingTO) {
        this.depositSetting = depositSettingTO;
    }

    /**
     * This writes into the fixed combined-display object and does nothing if that object is
     * absent.
     */
    public final void setDishCombine(boolean z) {
        GoodsCombinedDisplaySettingTO goodsCombinedDisplaySettingTO = this.goodsCombinedDisplaySetting;
        if (goodsCombinedDisplaySettingTO != null) {
            goodsCombinedDisplaySettingTO.setDishCombinedDisplay(z);
        }
    }

    /**
     * This writes the expired-promotion display flag as OPEN or CLOSE, and only when the object
     * exists.
     */
    public final void setDisplayOnPos(boolean z) {
        ExpirePromotionDisplayOnPosTO expirePromotionDisplayOnPosTO = this.expirePromotionDisplayOnPos;
        if (expirePromotionDisplayOnPosTO != null) {
            expirePromotionDisplayOnPosTO.setDisplayOnPosStatus(z);
        }
    }

    public final void setDisplayPrintBillSwitchSetting(@Nullable DisplayPrintBillSwitchSettingTO displayPrintBillSwitchSettingTO) {
        this.displayPrintBillSwitchSetting = displayPrintBillSwitchSettingTO;
    }

    /**
     * This writes only into an existing RotaInfoSetting; when that object is null the value is
     * dropped. Every rota setter below works the same way, so call setRotaInfoSetting with a
     * non-null object first.
     */
    public final void setDutyType(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setDutyType(i);
        }
    }

    /**
     * true stores 1 and false stores 2, which isGetTableDeposit reads back.
     */
    public final void setGetTableDeposit(boolean z) {
        this.openTableDeposit = z ? 1 : 2;
    }

    /**
     * When timeGoodsSetting is null the value is dropped.
     */
    public final void setGoodsAtTheBottom(boolean z) {
        TimeGoodsSetting timeGoodsSetting = this.timeGoodsSetting;
        if (timeGoodsSetting != null) {
            timeGoodsSetting.setGoodsAtTheBottom(z);
        }
    }

    /**
     * This stores the handover slip code in the rota setting; with no rota setting the call has no
     * effect.
     */
    public final void setHandoverSlip(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setHandoverSlip(i);
        }
    }

    /**
     * This converts the boolean to OPEN or CLOSE inside RotaInfoSetting. A missing rota setting
     * drops the value.
     */
    public final void setInCompleteOrderSwitch(boolean z) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setInCompleteOrderSwitch(z);
        }
    }

    /**
     * This drops the value when depositSetting is null; setDepositSetting must supply an object
     * first.
     */
    public final void setLimitRefundDeposit(boolean z) {
        DepositSettingTO depositSettingTO = this.depositSetting;
        if (depositSettingTO != null) {
            depositSettingTO.setSwitchState(z);
        }
    }

    /**
     * This writes the rule code, such as AFTER_A_FEW_DAY_NO_REFUND (2), into an existing deposit
     * setting only.
     */
    public final void setLimitRefundDepositRule(int i) {
        DepositSettingTO depositSettingTO = this.depositSetting;
        if (depositSettingTO != null) {
            depositSettingTO.setLimitRefundDepositRule(i);
        }
    }

    /**
     * This stores the lock type code, but only when lockTableSetting exists.
     */
    public final void setLockTableType(int i) {
        LockTableSettingTO lockTableSettingTO = this.lockTableSetting;
        if (lockTableSettingTO != null) {
            lockTableSettingTO.setLockTableType(i);
        }
    }

    /**
     * This sets the flag that showPettyCash returns when the shift switch is on.
     */
    public final void setLowVersionForPettyCash(boolean z) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setLowVersionForPettyCash(z);
        }
    }

    /**
     * This writes the method display code into an existing MethodDisplaySettingTO; when that
     * object is missing the call does nothing.
     */
    public final void setMethodDisplayType(int i) {
        MethodDisplaySettingTO methodDisplaySettingTO = this.methodDisplaySetting;
        if (methodDisplaySettingTO != null) {
            methodDisplaySettingTO.setMethodDisplay(i);
        }
    }

    /**
     * This stores the raw code with no mapping from a boolean.
     */
    public final void setNeedTableNO(int i) {
        this.needTableNO = i;
    }

    /**
     * This accepts null, after which getOddment returns null while getOddmentSetting builds a new
     * empty object.
     */
    public final void setOddment(@Nullable OddmentTO oddmentTO) {
        this.oddment = oddmentTO;
    }

    /**
     * Unlike setOddment, this rejects null. The stored object is the one getOddmentSetting returns
     * afterwards.
     */
    public final void setOddmentSetting(@NotNull OddmentTO oddmentTO) {
        Intrinsics.checkNotNullParameter(oddmentTO, "oddment");
        this.oddment = oddmentTO;
    }

    /**
     * This stores the order-belonging code as orderBelonged in the rota setting, if one exists.
     */
    public final void setOrderBelong(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setOrderBelonged(i);
        }
    }

    /**
     * This stores the raw petty cash code; getPettyCashSwitchOn returns it unchanged.
     */
    public final void setPettyCashSwitchOn(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setPettyCashSwitchOn(i);
        }
    }

    /**
     * This writes the pop-up size code, and only when ingredientsPopUpsDisplay exists.
     */
    public final void setPopUpsDisplaySize(int i) {
        IngredientsPopUpsDisplayTO ingredientsPopUpsDisplayTO = this.ingredientsPopUpsDisplay;
        if (ingredientsPopUpsDisplayTO != null) {
            ingredientsPopUpsDisplayTO.setIngredientsPopUpsDisplay(i);
        }
    }

    /**
     * This maps the boolean to OPEN or CLOSE in canSwitch, and does nothing when the setting is
     * missing.
     */
    public final void setPrintBillSwitch(boolean z) {
        DisplayPrintBillSwitchSettingTO displayPrintBillSwitchSettingTO = this.displayPrintBillSwitchSetting;
        if (displayPrintBillSwitchSettingTO != null) {
            displayPrintBillSwitchSettingTO.setPrintBillSwitchStatus(z);
        }
    }

    public final void setPrintDisplaySetting(@Nullable PrintDisplaySettingTO printDisplaySettingTO) {
        this.printDisplaySetting = printDisplaySettingTO;
    }

    /**
     * This writes printGuestOrder as OPEN or CLOSE, and only through an existing
     * printDisplaySetting.
     */
    public final void setPrintGuestOrder(boolean z) {
        PrintDisplaySettingTO printDisplaySettingTO = this.printDisplaySetting;
        if (printDisplaySettingTO != null) {
            printDisplaySettingTO.setPrintGuestOrderStatus(z);
        }
    }

    /**
     * This writes printMakeOrder as OPEN or CLOSE, and only through an existing
     * printDisplaySetting.
     */
    public final void setPrintMakeOrder(boolean z) {
        PrintDisplaySettingTO printDisplaySettingTO = this.printDisplaySetting;
        if (printDisplaySettingTO != null) {
            printDisplaySettingTO.setPrintMakeOrderStatus(z);
        }
    }

    /**
     * This stores the code as canSale, and only when returnDishContinueSellSetting exists.
     */
    public final void setReturnDish(int i) {
        ReturnDishContinueSellSettingTO returnDishContinueSellSettingTO = this.returnDishContinueSellSetting;
        if (returnDishContinueSellSettingTO != null) {
            returnDishContinueSellSettingTO.setCanSale(i);
        }
    }

    /**
     * The stored code is what showHandoverSlip compares with ShiftType.MING_TYPE.
     */
    public final void setRotaCashOnly(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setRotaCashOnly(i);
        }
    }

    /**
     * Passing null makes every rota getter fall back to its default and every rota setter a no-op.
     */
    public final void setRotaInfoSetting(@Nullable RotaInfoSetting rotaInfoSetting) {
        this.rotaInfoSetting = rotaInfoSetting;
    }

    /**
     * This rejects null, so the stored setting stays non-null after the call.
     */
    public final void setSerialNumber(@NotNull SerialNumber serialNumber) {
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        this.serialNumberSetting = serialNumber;
    }

    /**
     * Storing 1 here turns on both showHandoverSlip (subject to rotaCashOnly) and the petty cash
     * check in showPettyCash.
     */
    public final void setShiftSwitchOn(int i) {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        if (rotaInfoSetting != null) {
            rotaInfoSetting.setShiftSwitchOn(i);
        }
    }

    /**
     * This writes the mnemonic flag, and nothing happens if switchShowNumberMnemonic is null.
     */
    public final void setShowNumMnemonicCode(boolean z) {
        SwitchShowNumberMnemonicTO switchShowNumberMnemonicTO = this.switchShowNumberMnemonic;
        if (switchShowNumberMnemonicTO != null) {
            switchShowNumberMnemonicTO.setSwitchState(z);
        }
    }

    /**
     * The boolean becomes OPEN or CLOSE in the open-table-before-order setting, and only if that
     * setting exists.
     */
    public final void setShowOpenTableSwitch(boolean z) {
        SwitchOpenTableBeforeOrderSetting switchOpenTableBeforeOrderSetting = this.openTableBeforeOrderSetting;
        if (switchOpenTableBeforeOrderSetting != null) {
            switchOpenTableBeforeOrderSetting.setSwitchState(z);
        }
    }

    /**
     * true stores 1 and false stores 2; the matching getter reads true only for 1.
     */
    public final void setShowShpCrtOrderPersonAndTime(boolean z) {
        this.showShpCrtOrderPersonAndTime = z ? 1 : 2;
    }

    public final void setSnackCountPersonnelSetting(@Nullable SnackCountPersonnelSetting snackCountPersonnelSetting) {
        this.snackCountPersonnelSetting = snackCountPersonnelSetting;
    }

    /**
     * This stores the table time display code in an existing TableTimeDisplaySetting only.
     */
    public final void setTableTime(int i) {
        TableTimeDisplaySetting tableTimeDisplaySetting = this.tableDisplayTimeSetting;
        if (tableTimeDisplaySetting != null) {
            tableTimeDisplaySetting.setTableDisplayTime(i);
        }
    }

    /**
     * This stores the table card size code in an existing TableDisplaySetting only.
     */
    public final void setTableType(int i) {
        TableDisplaySetting tableDisplaySetting = this.tableDisplaySizeSetting;
        if (tableDisplaySetting != null) {
            tableDisplaySetting.setTableDisplaySize(i);
        }
    }

    /**
     * This stores the raw code; there is no boolean form for this field.
     */
    public final void setTempDish(int i) {
        this.tempDish = i;
    }

    /**
     * This writes through the nested object when it exists and does nothing otherwise.
     */
    public final void setTimeMenuAndOtherDishSale(boolean z) {
        TimeMenuAndOtherDishSaleSettingTO timeMenuAndOtherDishSaleSettingTO = this.timeMenuAndOtherDishSaleSetting;
        if (timeMenuAndOtherDishSaleSettingTO != null) {
            timeMenuAndOtherDishSaleSettingTO.setTimeMenuAndOtherDishSale(z);
        }
    }

    /**
     * This is true only when a rota setting exists, its shift switch code is 1, and rotaCashOnly
     * equals ShiftType.MING_TYPE's code. For example, shiftSwitchOn 1 with the default
     * rotaCashOnly gives true, while shiftSwitchOn CLOSE gives false.
     */
    public final boolean showHandoverSlip() {
        RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
        return (rotaInfoSetting != null && rotaInfoSetting.getShiftSwitchOn() == 1) && rotaInfoSetting.getRotaCashOnly() == ShiftType.MING_TYPE.getCode();
    }

    /**
     * The shift switch must read 1, and getShiftSwitchOn returns CLOSE for a missing setting. When
     * that check passes, the result is the rota's isLowVersionForPettyCash flag, which starts
     * false. A fresh setting with shiftSwitchOn 1 therefore reports false until
     * setLowVersionForPettyCash(true).
     */
    public final boolean showPettyCash() {
        boolean z;
        if (getShiftSwitchOn() == 1) {
            RotaInfoSetting rotaInfoSetting = this.rotaInfoSetting;
            z = rotaInfoSetting != null ? rotaInfoSetting.isLowVersionForPettyCash() : true;
        } else {
            z = false;
        }
        return z;
    }

    /**
     * This wraps a single deposit status code that starts at 2 and is read and written raw;
     * nothing here maps it to a boolean.
     */
    @Keep
    public static final class AuthStatus {
        private int depositStatus = 2;

        public final int getDepositStatus() {
            return this.depositStatus;
        }

        public final void setDepositStatus(int i) {
            this.depositStatus = i;
        }
    }

    /**
     * This starts at OPEN. The outer getAutoUseIntegralAsCashSwitch treats every code except 2 as
     * on.
     */
    @Keep
    public static final class AutoUseIntegralAsCashSetting {
        private int autoUseIntegralAsCash;

        public AutoUseIntegralAsCashSetting() {
            this.autoUseIntegralAsCash = OPEN;
        }

        public final int getAutoUseIntegralAsCash() {
            return this.autoUseIntegralAsCash;
        }

        public final void setAutoUseIntegralAsCash(int i) {
            this.autoUseIntegralAsCash = i;
        }
    }

    /**
     * This stores the banquet refund flag as OPEN or CLOSE, starting at CLOSE. The boolean getter
     * is true only when the code equals OPEN.
     */
    @Keep
    public static final class BanquetRefundDishSetting {
        private int banquetRefundDish;

        public BanquetRefundDishSetting() {
            this.banquetRefundDish = CLOSE;
        }

        public final boolean getBanquetRefundDishStatus() {
            return NgBoxUtils.isIntEqual(this.banquetRefundDish, OPEN);
        }

        public final void setBanquetRefundDishStatus(boolean z) {
            this.banquetRefundDish = z ? OPEN : CLOSE;
        }
    }

    /**
     * This holds three raw codes, each starting at 2. The outer getters treat only 1 as on, and
     * only raw int setters exist here.
     */
    @Keep
    public static final class BusinessSwitch {
        private int deposit;
        private int odSwitch;
        private int preOdSwitch;

        public BusinessSwitch() {
            this.deposit = 2;
            this.odSwitch = 2;
            this.preOdSwitch = 2;
        }

        public final int getDeposit() {
            return this.deposit;
        }

        public final int getOdSwitch() {
            return this.odSwitch;
        }

        public final int getPreOdSwitch() {
            return this.preOdSwitch;
        }

        public final void setDeposit(int i) {
            this.deposit = i;
        }

        public final void setOdSwitch(int i) {
            this.odSwitch = i;
        }

        public final void setPreOdSwitch(int i) {
            this.preOdSwitch = i;
        }
    }

    /**
     * This starts at CLOSE; the outer switch getter reads false only when the code is exactly 2.
     */
    @Keep
    public static final class CheckOutNotPrintSetting {
        private int checkOutNotPrint;

        public CheckOutNotPrintSetting() {
            this.checkOutNotPrint = CLOSE;
        }

        public final int getCheckOutNotPrint() {
            return this.checkOutNotPrint;
        }

        public final void setCheckOutNotPrint(int i) {
            this.checkOutNotPrint = i;
        }
    }

    /**
     * This holds the default option lists for odd-amount handling. All three start empty but their
     * setters accept null, so readers such as getOddmentChannelList must guard against it.
     */
    @Keep
    public static final class CommonSettingDefaultTO {

        /**
         * Each Integer key maps to a list of OddmentTypeTO options; a fresh LinkedHashMap keeps
         * keys in insertion order.
         */
        @Nullable
        private Map<Integer, List<OddmentTypeTO>> oddmentType = new LinkedHashMap<>();

        @Nullable
        private List<OddmentPaymentTypeTO> oddmentPaymentTypes = new ArrayList<>();

        @Nullable
        private List<OddmentChannelTO> oddmentChannels = new ArrayList<>();

        @Nullable
        public final List<OddmentChannelTO> getOddmentChannels() {
            return this.oddmentChannels;
        }

        @Nullable
        public final List<OddmentPaymentTypeTO> getOddmentPaymentTypes() {
            return this.oddmentPaymentTypes;
        }

        @Nullable
        public final Map<Integer, List<OddmentTypeTO>> getOddmentType() {
            return this.oddmentType;
        }

        public final void setOddmentChannels(@Nullable List<OddmentChannelTO> list) {
            this.oddmentChannels = list;
        }

        public final void setOddmentPaymentTypes(@Nullable List<OddmentPaymentTypeTO> list) {
            this.oddmentPaymentTypes = list;
        }

        public final void setOddmentType(@Nullable Map<Integer, List<OddmentTypeTO>> map) {
            this.oddmentType = map;
        }
    }

    /**
     * This has no members. The public constructor ignores its marker argument and only delegates
     * to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Keep
    public static final class CouponVerifySettingTO {
        private int couponVerify;

        public CouponVerifySettingTO() {
            this.couponVerify = CLOSE;
        }

        public final boolean getCouponVerifyState() {
            return NgBoxUtils.isIntEqual(this.couponVerify, OPEN);
        }

        public final void setCouponVerifyState(boolean z) {
            this.couponVerify = z ? OPEN : CLOSE;
        }
    }

    /**
     * This holds the deposit refund limit: an on/off code starting at CLOSE, a rule code starting
     * at AFTER_BUSINESS_DAY_NO_REFUND, and an optional day count.
     */
    @Keep
    public static final class DepositSettingTO {
        /**
         * These are the two rule codes for limitRefundDepositRule, read back by the outer
         * getLimitRefundDepositRule.
         */
        public static final int AFTER_A_FEW_DAY_NO_REFUND = 2;
        public static final int AFTER_BUSINESS_DAY_NO_REFUND = 1;

        @NotNull
        public static final Companion Companion = new Companion(null);

        /**
         * null means no day count is set; getLimitRefundDepositDaysStr shows that as an empty
         * string.
         */
        @Nullable
        private Integer limitRefundDepositDays;
        private int limitRefundDepositSwitchOn;
        private int limitRefundDepositRule;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public DepositSettingTO() {
            this.limitRefundDepositSwitchOn = CLOSE;
            this.limitRefundDepositRule = AFTER_BUSINESS_DAY_NO_REFUND;
        }

        /**
         * An empty string clears the days to null. Any other string goes through
         * NgBoxUtils.parseIntOrDefault with 0 passed as the default, and the result is boxed and
         * stored.
         */
        public final void setLimitRefundDepositDaysStr(@NotNull String dayStr) {
            Intrinsics.checkNotNullParameter(dayStr, "dayStr");
            this.limitRefundDepositDays = dayStr.length() == 0 ? null : Integer.valueOf(NgBoxUtils.parseIntOrDefault(dayStr, 0));
        }

        @Nullable
        public final Integer getLimitRefundDepositDays() {
            return this.limitRefundDepositDays;
        }

        /**
         * A null day count reads as an empty string. So after the Str setter clears the days with
         * an empty string, this getter returns an empty string too.
         */
        @NotNull
        public final String getLimitRefundDepositDaysStr() {
            return this.limitRefundDepositDays == null ? "" : String.valueOf(this.limitRefundDepositDays);
        }

        public final int getLimitRefundDepositRule() {
            return this.limitRefundDepositRule;
        }

        /**
         * This is true only when the switch code equals OPEN; setSwitchState writes OPEN or CLOSE.
         */
        public final boolean getSwitchState() {
            return NgBoxUtils.isIntEqual(this.limitRefundDepositSwitchOn, OPEN);
        }

        /**
         * This sets the boxed day count directly; null clears it, just as an empty string does
         * through the Str setter.
         */
        public final void setLimitRefundDepositDays(@Nullable Integer num) {
            this.limitRefundDepositDays = num;
        }

        public final void setLimitRefundDepositRule(int i) {
            this.limitRefundDepositRule = i;
        }

        public final void setSwitchState(boolean z) {
            this.limitRefundDepositSwitchOn = z ? OPEN : CLOSE;
        }
    }

    /**
     * The list starts empty and its setter rejects null, so this getter never returns null. The
     * outer getDishNumSupplys still guards against the whole object being missing.
     */
    @Keep
    public static final class DishNumCalculateBySupplySettingTO {

        @NotNull
        private List<Integer> dishNumCalculateBySupplys = new ArrayList<>();

        @NotNull
        public final List<Integer> getDishNumCalculateBySupplys() {
            return this.dishNumCalculateBySupplys;
        }

        public final void setDishNumCalculateBySupplys(@NotNull List<Integer> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.dishNumCalculateBySupplys = list;
        }
    }

    /**
     * This follows the same rules as DishNumCalculateBySupplySettingTO: the list starts empty and
     * can never be set to null.
     */
    @Keep
    public static final class DishNumSyncWaiMaiSetting {

        @NotNull
        private List<Integer> dishNumSyncWaiMais = new ArrayList<>();

        @NotNull
        public final List<Integer> getDishNumSyncWaiMais() {
            return this.dishNumSyncWaiMais;
        }

        public final void setDishNumSyncWaiMais(@NotNull List<Integer> list) {
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            this.dishNumSyncWaiMais = list;
        }
    }

    /**
     * canSwitch backs both the raw and the boolean accessors. It starts at OPEN, so the print-bill
     * switch reads true. A raw value other than OPEN reads false.
     */
    @Keep
    public static final class DisplayPrintBillSwitchSettingTO {
        private int canSwitch;

        public DisplayPrintBillSwitchSettingTO() {
            this.canSwitch = OPEN;
        }

        public final int getCanSwitch() {
            return this.canSwitch;
        }

        public final boolean getPrintBillSwitchStatus() {
            return NgBoxUtils.isIntEqual(this.canSwitch, OPEN);
        }

        public final void setCanSwitch(int i) {
            this.canSwitch = i;
        }

        public final void setPrintBillSwitchStatus(boolean z) {
            this.canSwitch = z ? OPEN : CLOSE;
        }
    }

    /**
     * This starts at CLOSE, so expired promotions read as not shown until
     * setDisplayOnPosStatus(true).
     */
    @Keep
    public static final class ExpirePromotionDisplayOnPosTO {
        private int displayOnPos;

        public ExpirePromotionDisplayOnPosTO() {
            this.displayOnPos = CLOSE;
        }

        public final boolean getDisplayOnPosStatus() {
            return NgBoxUtils.isIntEqual(this.displayOnPos, OPEN);
        }

        public final void setDisplayOnPosStatus(boolean z) {
            this.displayOnPos = z ? OPEN : CLOSE;
        }
    }

    /**
     * This starts at OPEN, so combined dish display reads true by default.
     */
    @Keep
    public static final class GoodsCombinedDisplaySettingTO {
        private int goodsCombinedDisplay;

        public GoodsCombinedDisplaySettingTO() {
            this.goodsCombinedDisplay = OPEN;
        }

        public final boolean getDishCombinedDisplay() {
            return NgBoxUtils.isIntEqual(this.goodsCombinedDisplay, OPEN);
        }

        public final void setDishCombinedDisplay(boolean z) {
            this.goodsCombinedDisplay = z ? OPEN : CLOSE;
        }
    }

    /**
     * This holds the pop-up size code, starting at WindowMode.SMALL's code, with no boolean
     * mapping.
     */
    @Keep
    public static final class IngredientsPopUpsDisplayTO {
        private int ingredientsPopUpsDisplay;

        public IngredientsPopUpsDisplayTO() {
            this.ingredientsPopUpsDisplay = WindowMode.SMALL.getCode();
        }

        public final int getIngredientsPopUpsDisplay() {
            return this.ingredientsPopUpsDisplay;
        }

        public final void setIngredientsPopUpsDisplay(int i) {
            this.ingredientsPopUpsDisplay = i;
        }
    }

    /**
     * This holds the lock type code, starting at LockType.NO_LOCK's code.
     */
    @Keep
    public static final class LockTableSettingTO {
        private int lockTableType;

        public LockTableSettingTO() {
            this.lockTableType = LockType.NO_LOCK.getCode();
        }

        public final int getLockTableType() {
            return this.lockTableType;
        }

        public final void setLockTableType(int i) {
            this.lockTableType = i;
        }
    }

    /**
     * This holds the method display code, starting at PracticeScope.DISH_RELEVANCE's code.
     */
    @Keep
    public static final class MethodDisplaySettingTO {
        private int methodDisplay;

        public MethodDisplaySettingTO() {
            this.methodDisplay = PracticeScope.DISH_RELEVANCE.getCode();
        }

        public final int getMethodDisplay() {
            return this.methodDisplay;
        }

        public final void setMethodDisplay(int i) {
            this.methodDisplay = i;
        }
    }

    /**
     * Entry in a selectable list. The item name is the channel name, and the other SelectItem
     * answers come from SelectableItemDefaults.
     */
    @Keep
    public static final class OddmentChannelTO implements SelectItem {
        /**
         * This is the channel code, stored raw; it defaults to 0.
         */
        private int channel;

        /**
         * This starts empty, and its setter rejects null, so getItemName never returns null.
         */
        @NotNull
        private String channelName = "";

        @Override
        public boolean canSelect() {
            return SelectableItemDefaults.isSupported(this);
        }

        @Override
        public boolean enable() {
            return SelectableItemDefaults.isEnabled(this);
        }

        @Override
        public String getAttribute() {
            return SelectableItemDefaults.getLabel(this);
        }

        public final int getChannel() {
            return this.channel;
        }

        @NotNull
        public final String getChannelName() {
            return this.channelName;
        }

        @Override
        @NotNull
        public String getItemName() {
            return this.channelName;
        }

        @Override
        public String getNoteName() {
            return SelectableItemDefaults.getHint(this);
        }

        @Override
        public boolean isLowVersion() {
            return SelectableItemDefaults.isHidden(this);
        }

        public final void setChannel(int i) {
            this.channel = i;
        }

        public final void setChannelName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.channelName = str;
        }
    }

    /**
     * This pairs a payment type code with its name. The name starts empty and is kept non-null by
     * its checked setter.
     */
    @Keep
    public static final class OddmentPaymentTypeTO {
        private int type;

        @NotNull
        private String typeName = "";

        public final int getType() {
            return this.type;
        }

        @NotNull
        public final String getTypeName() {
            return this.typeName;
        }

        public final void setType(int i) {
            this.type = i;
        }

        public final void setTypeName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.typeName = str;
        }
    }

    /**
     * This holds the chosen odd-amount setting: channel, type and payment type codes with their
     * display names, plus a tip flag used only by checkOddment.
     */
    @Keep
    public static final class OddmentTO {
        private int channel;
        /**
         * Gson skips transient fields by default, so tipFlag is never read from or written to
         * serialized data. It keeps CLOSE from the constructor until setTipFlag changes it.
         */
        private transient int tipFlag;

        /**
         * null means no type is stored; checkOddment then treats any given code as differing.
         */
        @Nullable
        private Integer type;

        @Nullable
        private String typeName = "";

        @NotNull
        private String channelName = "";

        @NotNull
        private String paymentTypeName = "";
        private int paymentType;

        public OddmentTO() {
            this.tipFlag = CLOSE;
        }

        /**
         * This returns false whenever tipFlag is not OPEN. With tipFlag OPEN, it returns true when
         * no type is stored or when the given code differs from it. For example, with tipFlag 1
         * and type 3, passing 3 gives false and passing 4 gives true; with tipFlag 2, every
         * argument gives false.
         */
        public final boolean checkOddment(int i) {
            if (this.tipFlag != OPEN) {
                return false;
            }
            Integer type = this.type;
            return type == null || i != type.intValue();
        }

        public final int getChannel() {
            return this.channel;
        }

        @NotNull
        public final String getChannelName() {
            return this.channelName;
        }

        /**
         * This joins paymentTypeName and typeName with a separator character between them. A null
         * typeName becomes empty, so a payment name "X" with no type yields "X" followed by the
         * separator alone.
         */
        @NotNull
        public final String getOddmentStr() {
            StringBuilder append = new StringBuilder().append(this.paymentTypeName).append('\uff0c');
            String str = this.typeName;
            return append.append(str != null ? str : "").toString();
        }

        public final int getPaymentType() {
            return this.paymentType;
        }

        @NotNull
        public final String getPaymentTypeName() {
            return this.paymentTypeName;
        }

        public final int getTipFlag() {
            return this.tipFlag;
        }

        @Nullable
        public final Integer getType() {
            return this.type;
        }

        @Nullable
        public final String getTypeName() {
            return this.typeName;
        }

        public final void setChannel(int i) {
            this.channel = i;
        }

        public final void setChannelName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.channelName = str;
        }

        public final void setPaymentType(int i) {
            this.paymentType = i;
        }

        public final void setPaymentTypeName(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.paymentTypeName = str;
        }

        public final void setTipFlag(int i) {
            this.tipFlag = i;
        }

        public final void setType(@Nullable Integer num) {
            this.type = num;
        }

        /**
         * Unlike the other name setters here, this accepts null; getOddmentStr substitutes an
         * empty string.
         */
        public final void setTypeName(@Nullable String str) {
            this.typeName = str;
        }
    }

    /**
     * This is one selectable odd-amount type. Its row text is typeName (or empty) and its note is
     * the example text; the other SelectItem answers come from SelectableItemDefaults.
     */
    @Keep
    public static final class OddmentTypeTO implements SelectItem {
        /**
         * These are the codes for tipFlag: tips is 1 and noTips is 2. The constructor starts
         * tipFlag at CLOSE, which equals noTips.
         */
        public static final int noTips = 2;
        public static final int tips = 1;

        @NotNull
        public static final Companion Companion = new Companion(null);

        /**
         * This starts at 0 rather than null, although setType can still store null.
         */
        @Nullable
        private Integer type = 0;

        @Nullable
        private String typeName = "";

        @NotNull
        private String example = "";
        private int tipFlag;

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public OddmentTypeTO() {
            this.tipFlag = CLOSE;
        }

        @Override
        public boolean canSelect() {
            return SelectableItemDefaults.isSupported(this);
        }

        @Override
        public boolean enable() {
            return SelectableItemDefaults.isEnabled(this);
        }

        @Override
        public String getAttribute() {
            return SelectableItemDefaults.getLabel(this);
        }

        @NotNull
        public final String getExample() {
            return this.example;
        }

        /**
         * A null typeName is shown as an empty string, so list rows always get text.
         */
        @Override
        @NotNull
        public String getItemName() {
            String str = this.typeName;
            return str != null ? str : "";
        }

        /**
         * The example text is shown as the row's note; it is kept non-null by its checked setter.
         */
        @Override
        @NotNull
        public String getNoteName() {
            return this.example;
        }

        public final int getTipFlag() {
            return this.tipFlag;
        }

        @Nullable
        public final Integer getType() {
            return this.type;
        }

        @Nullable
        public final String getTypeName() {
            return this.typeName;
        }

        @Override
        public boolean isLowVersion() {
            return SelectableItemDefaults.isHidden(this);
        }

        public final void setExample(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            this.example = str;
        }

        public final void setTipFlag(int i) {
            this.tipFlag = i;
        }

        public final void setType(@Nullable Integer num) {
            this.type = num;
        }

        public final void setTypeName(@Nullable String str) {
            this.typeName = str;
        }
    }

    /**
     * This holds two print codes, each with raw and boolean accessors. Boolean setters write OPEN
     * or CLOSE, while raw setters store any int, and any raw value other than OPEN reads false.
     */
    @Keep
    public static final class PrintDisplaySettingTO {
        private int printGuestOrder;
        private int printMakeOrder;

        public PrintDisplaySettingTO() {
            this.printGuestOrder = CLOSE;
            this.printMakeOrder = CLOSE;
        }

        public final int getPrintGuestOrder() {
            return this.printGuestOrder;
        }

        public final boolean getPrintGuestOrderStatus() {
            return NgBoxUtils.isIntEqual(this.printGuestOrder, OPEN);
        }

        public final int getPrintMakeOrder() {
            return this.printMakeOrder;
        }

        public final boolean getPrintMakeOrderStatus() {
            return NgBoxUtils.isIntEqual(this.printMakeOrder, OPEN);
        }

        public final void setPrintGuestOrder(int i) {
            this.printGuestOrder = i;
        }

        public final void setPrintGuestOrderStatus(boolean z) {
            this.printGuestOrder = z ? OPEN : CLOSE;
        }

        public final void setPrintMakeOrder(int i) {
            this.printMakeOrder = i;
        }

        public final void setPrintMakeOrderStatus(boolean z) {
            this.printMakeOrder = z ? OPEN : CLOSE;
        }
    }

    /**
     * This holds the return-dish sale code, starting at ReportLossMode.conti's code, read and
     * written raw.
     */
    @Keep
    public static final class ReturnDishContinueSellSettingTO {
        private int canSale;

        public ReturnDishContinueSellSettingTO() {
            this.canSale = ReportLossMode.conti.getCode();
        }

        public final int getCanSale() {
            return this.canSale;
        }

        public final void setCanSale(int i) {
            this.canSale = i;
        }
    }

    /**
     * This groups the shift and handover settings. Every int code gets its default in the
     * constructor, and isLowVersionForPettyCash starts false. Outer getters fall back to these
     * same defaults when the whole object is missing.
     */
    @Keep
    public static final class RotaInfoSetting {
        private boolean isLowVersionForPettyCash;

        /**
         * The serialized key is "shiftType", but the field and its accessors are called dutyType;
         * the annotation keeps them linked.
         */
        @SerializedName("shiftType")
        private int dutyType;
        private int handoverSlip;
        /**
         * This has two accessor pairs: a raw int pair, and a boolean pair that maps true to OPEN
         * and reads true only for OPEN.
         */
        private int incompleteOrderSwitchOn;
        private int orderBelonged;
        private int pettyCashSwitchOn;
        private int rotaCashOnly;
        private int shiftSwitchOn;

        public RotaInfoSetting() {
            this.shiftSwitchOn = CLOSE;
            this.pettyCashSwitchOn = CLOSE;
            this.rotaCashOnly = ShiftType.MING_TYPE.getCode();
            this.dutyType = ShiftHandoverType.PERSON_TYPE.getCode();
            this.handoverSlip = HandoverSlipEnum.CHOOSE.getTypeId();
            this.orderBelonged = OrderBelongTypeEnum.MAIN_POS.getTypeId();
            this.incompleteOrderSwitchOn = CLOSE;
        }

        public final int getDutyType() {
            return this.dutyType;
        }

        public final int getHandoverSlip() {
            return this.handoverSlip;
        }

        public final boolean getInCompleteOrderSwitch() {
            return NgBoxUtils.isIntEqual(this.incompleteOrderSwitchOn, OPEN);
        }

        public final int getIncompleteOrderSwitchOn() {
            return this.incompleteOrderSwitchOn;
        }

        public final int getOrderBelonged() {
            return this.orderBelonged;
        }

        public final int getPettyCashSwitchOn() {
            return this.pettyCashSwitchOn;
        }

        public final int getRotaCashOnly() {
            return this.rotaCashOnly;
        }

        public final int getShiftSwitchOn() {
            return this.shiftSwitchOn;
        }

        public final boolean isLowVersionForPettyCash() {
            return this.isLowVersionForPettyCash;
        }

        public final void setDutyType(int i) {
            this.dutyType = i;
        }

        public final void setHandoverSlip(int i) {
            this.handoverSlip = i;
        }

        public final void setInCompleteOrderSwitch(boolean z) {
            this.incompleteOrderSwitchOn = z ? OPEN : CLOSE;
        }

        public final void setIncompleteOrderSwitchOn(int i) {
            this.incompleteOrderSwitchOn = i;
        }

        public final void setLowVersionForPettyCash(boolean z) {
            this.isLowVersionForPettyCash = z;
        }

        public final void setOrderBelonged(int i) {
            this.orderBelonged = i;
        }

        public final void setPettyCashSwitchOn(int i) {
            this.pettyCashSwitchOn = i;
        }

        public final void setRotaCashOnly(int i) {
            this.rotaCashOnly = i;
        }

        public final void setShiftSwitchOn(int i) {
            this.shiftSwitchOn = i;
        }
    }

    /**
     * This is a lightweight goods entry. Every field is nullable with no default, so values
     * missing from the data stay null.
     */
    @Keep
    public static final class SimpleGoodsTO {

        @Nullable
        private Long goodsId;

        @Nullable
        private String goodsName;

        @Nullable
        private Integer saleStatus;

        @Nullable
        private Integer status;

        @Nullable
        private Integer type;

        @Nullable
        public final Long getGoodsId() {
            return this.goodsId;
        }

        @Nullable
        public final String getGoodsName() {
            return this.goodsName;
        }

        @Nullable
        public final Integer getSaleStatus() {
            return this.saleStatus;
        }

        @Nullable
        public final Integer getStatus() {
            return this.status;
        }

        @Nullable
        public final Integer getType() {
            return this.type;
        }

        public final void setGoodsId(@Nullable Long l) {
            this.goodsId = l;
        }

        public final void setGoodsName(@Nullable String str) {
            this.goodsName = str;
        }

        public final void setSaleStatus(@Nullable Integer num) {
            this.saleStatus = num;
        }

        public final void setStatus(@Nullable Integer num) {
            this.status = num;
        }

        public final void setType(@Nullable Integer num) {
            this.type = num;
        }
    }

    /**
     * snackCountPersonnel starts at CalcMode.PERSONNEL's code. goodsList has no default and stays
     * null until set.
     */
    @Keep
    public static final class SnackCountPersonnelSetting {

        @Nullable
        private List<SimpleGoodsTO> goodsList;
        private int snackCountPersonnel = CalcMode.PERSONNEL.getCode();

        @Nullable
        public final List<SimpleGoodsTO> getGoodsList() {
            return this.goodsList;
        }

        public final int getSnackCountPersonnel() {
            return this.snackCountPersonnel;
        }

        public final void setGoodsList(@Nullable List<SimpleGoodsTO> list) {
            this.goodsList = list;
        }

        public final void setSnackCountPersonnel(int i) {
            this.snackCountPersonnel = i;
        }
    }

    /**
     * This stores the open-table-before-order flag as OPEN or CLOSE, starting at CLOSE.
     */
    @Keep
    public static final class SwitchOpenTableBeforeOrderSetting {
        private int openTableBeforeOrder;

        public SwitchOpenTableBeforeOrderSetting() {
            this.openTableBeforeOrder = CLOSE;
        }

        public final boolean getSwitchState() {
            return NgBoxUtils.isIntEqual(this.openTableBeforeOrder, OPEN);
        }

        public final void setSwitchState(boolean z) {
            this.openTableBeforeOrder = z ? OPEN : CLOSE;
        }
    }

    /**
     * This stores the shopping-cart mnemonic flag as OPEN or CLOSE, starting at CLOSE; the outer
     * getter reads true when the object is missing.
     */
    @Keep
    public static final class SwitchShowNumberMnemonicShoppingCartTO {
        private int displayDishMnemonic;

        public SwitchShowNumberMnemonicShoppingCartTO() {
            this.displayDishMnemonic = CLOSE;
        }

        public final boolean getSwitchState() {
            return NgBoxUtils.isIntEqual(this.displayDishMnemonic, OPEN);
        }

        public final void setSwitchState(boolean z) {
            this.displayDishMnemonic = z ? OPEN : CLOSE;
        }
    }

    /**
     * This stores the mnemonic flag as OPEN or CLOSE, starting at CLOSE.
     */
    @Keep
    public static final class SwitchShowNumberMnemonicTO {
        private int showSwitch;

        public SwitchShowNumberMnemonicTO() {
            this.showSwitch = CLOSE;
        }

        public final boolean getSwitchState() {
            return NgBoxUtils.isIntEqual(this.showSwitch, OPEN);
        }

        public final void setSwitchState(boolean z) {
            this.showSwitch = z ? OPEN : CLOSE;
        }
    }

    /**
     * This holds the table card size code, starting at CardSize.M's code.
     */
    @Keep
    public static final class TableDisplaySetting {
        private int tableDisplaySize;

        public TableDisplaySetting() {
            this.tableDisplaySize = CardSize.M.getCode();
        }

        public final int getTableDisplaySize() {
            return this.tableDisplaySize;
        }

        public final void setTableDisplaySize(int i) {
            this.tableDisplaySize = i;
        }
    }

    /**
     * This holds the table time display code, starting at TimeOption.L's code.
     */
    @Keep
    public static final class TableTimeDisplaySetting {
        private int tableDisplayTime;

        public TableTimeDisplaySetting() {
            this.tableDisplayTime = TimeOption.L.getCode();
        }

        public final int getTableDisplayTime() {
            return this.tableDisplayTime;
        }

        public final void setTableDisplayTime(int i) {
            this.tableDisplayTime = i;
        }
    }

    /**
     * This starts at OPEN, so the time-goods position flag reads true until it is set false.
     */
    @Keep
    public static final class TimeGoodsSetting {
        private int goodsAtTheBottom;

        public TimeGoodsSetting() {
            this.goodsAtTheBottom = OPEN;
        }

        public final boolean getGoodsAtTheBottom() {
            return NgBoxUtils.isIntEqual(this.goodsAtTheBottom, OPEN);
        }

        public final void setGoodsAtTheBottom(boolean z) {
            this.goodsAtTheBottom = z ? OPEN : CLOSE;
        }
    }

    /**
     * This starts at CLOSE; the boolean accessors map it to and from OPEN and CLOSE.
     */
    @Keep
    public static final class TimeMenuAndOtherDishSaleSettingTO {
        private int timeMenuAndOtherDishSale;

        public TimeMenuAndOtherDishSaleSettingTO() {
            this.timeMenuAndOtherDishSale = CLOSE;
        }

        public final boolean getTimeMenuAndOtherDishSale() {
            return NgBoxUtils.isIntEqual(this.timeMenuAndOtherDishSale, OPEN);
        }

        public final void setTimeMenuAndOtherDishSale(boolean z) {
            this.timeMenuAndOtherDishSale = z ? OPEN : CLOSE;
        }
    }
}
