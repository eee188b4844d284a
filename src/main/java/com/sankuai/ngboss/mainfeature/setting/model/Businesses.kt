/*
 * Holds a store's business settings as a Gson-mapped model whose switches are stored as Ints, with
 * OPEN = 1 and CLOSE = 2. Most settings sit in small nested objects that are nullable, and
 * `Businesses` exposes each one as a Boolean or Int property. Each property reads through the
 * nested object and falls back to a fixed default when that object is null. Some setters first
 * create a missing nested object and others only write through a safe call, so on those a null
 * object drops the write. `NumberUtils.isEqual` does the OPEN comparisons, and a few derived
 * checks combine several fields into visibility decisions.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import com.google.gson.annotations.SerializedName
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.ui.select.SelectItem

class Businesses {
    var isAuthStatus: AuthStatus? = null

    /**
     * Compared against MODE_DINNER (1), MODE_SNACK (2) and MODE_ALL (3) in openTableVisibility;
     * the default 1 makes the open-table option visible.
     */
    var businessModes: Int = 1

    /**
     * The JSON key differs from the Kotlin name, so the annotation binds "isNeedTableNO" to this
     * field.
     */
    @SerializedName("isNeedTableNO")
    var needTableNO: Int = 1

    var autoCleanTable: Int = 1

    /**
     * Private raw flag, read and written only as a Boolean through setShowShpCrtOrderPersonAndTime
     * and getShowShpCrtOrderPersonAndTime.
     */
    private var showShpCrtOrderPersonAndTime: Int = CLOSE //是否显示点单人及下单时间

    /**
     * Private raw flag exposed only through changedWeighingTips.
     */
    private var weighingVegetablesChangedTips: Int = CLOSE //称重菜是否变价提醒

    /**
     * Private raw flag exposed only through isGetTableDeposit.
     */
    private var openTableDeposit: Int = CLOSE

    var antiCheckout: Int = AntiCheckoutMode.ONE.typeId

    var autoUseIntegralAsCashSetting: AutoUseIntegralAsCashSetting? = AutoUseIntegralAsCashSetting()

    var checkOutNotPrintSetting: CheckOutNotPrintSetting? = CheckOutNotPrintSetting()

    var snackCountPersonnelSetting: SnackCountPersonnelSetting? = SnackCountPersonnelSetting()

    /**
     * Declared as val with no setter, so depositSwitch, codeOrderSwitch and preOderSwitch are
     * read-only. A default BusinessSwitch holds 2 in every field, so all three read false.
     */
    private val businessSwitchStatus: BusinessSwitch? = BusinessSwitch()

    var rotaInfoSetting: RotaInfoSetting? = RotaInfoSetting()

    /**
     * Non-null, unlike the other nested settings; oddmentChannelList reads through it without a
     * null check on this object.
     */
    var commonSettingDefaultTO = CommonSettingDefaultTO()

    var oddment: OddmentTO? = OddmentTO()

    /**
     * Private; getSerialNumber and setSerialNumber are the only access.
     */
    private var serialNumberSetting: SerialNumber? = SerialNumber()

    private var tableDisplaySizeSetting: TableDisplaySetting? = TableDisplaySetting()

    private var tableDisplayTimeSetting: TableTimeDisplaySetting? = TableTimeDisplaySetting()

    private var returnDishContinueSellSetting: ReturnDishContinueSellSettingTO? = ReturnDishContinueSellSettingTO()

    private var dishNumCalculateBySupplySetting: DishNumCalculateBySupplySettingTO? = DishNumCalculateBySupplySettingTO()

    private var dishNumSyncWaiMaiSetting: DishNumSyncWaiMaiSetting? = DishNumSyncWaiMaiSetting()

    private var lockTableSetting: LockTableSettingTO? = LockTableSettingTO()

    private var methodDisplaySetting: MethodDisplaySettingTO? = MethodDisplaySettingTO()

    private var ingredientsPopUpsDisplay: IngredientsPopUpsDisplayTO? = IngredientsPopUpsDisplayTO()

    private var timeGoodsSetting: TimeGoodsSetting? = TimeGoodsSetting()

    private var openTableBeforeOrderSetting: SwitchOpenTableBeforeOrderSetting? = SwitchOpenTableBeforeOrderSetting()

    private var timeMenuAndOtherDishSaleSetting: TimeMenuAndOtherDishSaleSettingTO? = TimeMenuAndOtherDishSaleSettingTO()

    var depositSetting: DepositSettingTO? = DepositSettingTO()

    private var banquetRefundDishSetting: BanquetRefundDishSetting? = BanquetRefundDishSetting()

    /**
     * These three are val, so their properties below can only change fields inside the existing
     * objects; when one is null its setter has no effect.
     */
    private val couponVerifySetting: CouponVerifySettingTO? = CouponVerifySettingTO()

    private val expirePromotionDisplayOnPos: ExpirePromotionDisplayOnPosTO? = ExpirePromotionDisplayOnPosTO()

    private val goodsCombinedDisplaySetting: GoodsCombinedDisplaySettingTO? = GoodsCombinedDisplaySettingTO()

    private var displayDishMnemonicSetting: Businesses.SwitchShowNumberMnemonicShoppingCartTO? = SwitchShowNumberMnemonicShoppingCartTO()

    private var switchShowNumberMnemonic: Businesses.SwitchShowNumberMnemonicTO? = SwitchShowNumberMnemonicTO()

    var tempDish: Int = CLOSE

    var printDisplaySetting: PrintDisplaySettingTO? = PrintDisplaySettingTO()

    var displayPrintBillSwitchSetting: DisplayPrintBillSwitchSettingTO? = DisplayPrintBillSwitchSettingTO()

    /**
     * The getter tests `!= CLOSE` rather than `== OPEN`, so a null setting object reads true (null
     * != 2), and so does any stray value such as 0. The setter creates the object if it is
     * missing, so the write always lands as 1 or 2.
     */
    var autoUseIntegralAsCashSwitch: Boolean
        get() = autoUseIntegralAsCashSetting?.autoUseIntegralAsCash != CLOSE
        set(switchOn) {
            if (autoUseIntegralAsCashSetting == null) {
                autoUseIntegralAsCashSetting = AutoUseIntegralAsCashSetting()
            }
            autoUseIntegralAsCashSetting?.autoUseIntegralAsCash = if (switchOn) 1 else 2
        }

    /**
     * Same pattern as autoUseIntegralAsCashSwitch. A fresh CheckOutNotPrintSetting holds CLOSE and
     * reads false, but a null object reads true because null != 2.
     */
    var checkOutNotPrintSettingSwitch: Boolean
        get() = checkOutNotPrintSetting?.checkOutNotPrint != CLOSE
        set(switchOn) {
            if (checkOutNotPrintSetting == null) {
                checkOutNotPrintSetting = CheckOutNotPrintSetting()
            }
            checkOutNotPrintSetting?.checkOutNotPrint = if (switchOn) 1 else 2
        }

    /**
     * Needs exactly 1; a null BusinessSwitch gives null == 1, which is false.
     */
    val depositSwitch: Boolean
        get() = businessSwitchStatus?.deposit == 1

    val codeOrderSwitch: Boolean
        get() = businessSwitchStatus?.odSwitch == 1

    val preOderSwitch: Boolean
        get() = businessSwitchStatus?.preOdSwitch == 1

    /**
     * Falls back to MING_TYPE when rotaInfoSetting is null. The setter does not create the object,
     * so on null the value is lost and the getter keeps returning the fallback.
     */
    var rotaCashOnly: Int
        get() = rotaInfoSetting?.rotaCashOnly ?: ShiftCheckMode.MING_TYPE.typeId
        set(rotaCashOnly) {
            rotaInfoSetting?.rotaCashOnly = rotaCashOnly
        }

    var dutyType: Int
        get() = rotaInfoSetting?.dutyType ?: ShiftType.PERSON_TYPE.typeId
        set(dutyType) {
            rotaInfoSetting?.dutyType = dutyType
        }

    var handoverSlip: Int
        get() = rotaInfoSetting?.handoverSlip ?: PrintMode.CHOOSE.typeId
        set(handoverSlip) {
            rotaInfoSetting?.handoverSlip = handoverSlip
        }

    var orderBelong: Int
        get() = rotaInfoSetting?.orderBelonged ?: OrderOwnership.MAIN_POS.typeId
        set(orderBelong) {
            rotaInfoSetting?.orderBelonged = orderBelong
        }

    /**
     * The backing Int is non-null, so this needs no fallback; the setter stores OPEN or CLOSE.
     */
    var isGetTableDeposit: Boolean
        get() = NumberUtils.isEqual(openTableDeposit, OPEN)
        set(isGet) {
            openTableDeposit = if (isGet) {
                OPEN
            } else {
                CLOSE
            }
        }

    /**
     * A null object reads true, which matches the nested default OPEN.
     */
    var dishCombine: Boolean
        get() = goodsCombinedDisplaySetting?.dishCombinedDisplay ?: true
        set(dishCombine) {
            goodsCombinedDisplaySetting?.dishCombinedDisplay = dishCombine
        }

    var displayOnPos: Boolean
        get() = expirePromotionDisplayOnPos?.displayOnPosStatus ?: false
        set(isShow) {
            expirePromotionDisplayOnPos?.displayOnPosStatus = isShow
        }

    /**
     * Creates a missing BanquetRefundDishSetting before writing, so setting true is always kept.
     */
    var supportSubDishRetreat: Boolean
        get() = banquetRefundDishSetting?.banquetRefundDishStatus ?: false
        set(open) {
            if (banquetRefundDishSetting == null) {
                banquetRefundDishSetting = BanquetRefundDishSetting()
            }
            banquetRefundDishSetting?.banquetRefundDishStatus = open
        }

    var couponVerify: Boolean
        get() = couponVerifySetting?.couponVerifyState ?: false
        set(couponVerify) {
            couponVerifySetting?.couponVerifyState = couponVerify
        }

    /**
     * A null object falls back to true, but a default-constructed SwitchShowNumberMnemonicTO holds
     * CLOSE and reads false, so the two "missing" cases disagree.
     */
    var showNumMnemonicCode: Boolean
        get() = switchShowNumberMnemonic?.switchState ?: true
        set(switchState) {
            switchShowNumberMnemonic?.switchState = switchState
        }

    /**
     * Same mismatch: null reads true, a fresh SwitchOpenTableBeforeOrderSetting reads false.
     */
    var showOpenTableSwitch: Boolean
        get() = openTableBeforeOrderSetting?.switchState ?: true
        set(switchState) {
            openTableBeforeOrderSetting?.switchState = switchState
        }

    /**
     * The null fallback is true, and the setter creates the object first. After any write the
     * fallback no longer applies and the stored flag rules.
     */
    var showNumMnemonicCodeShoppingCart: Boolean
        get() = displayDishMnemonicSetting?.switchState ?: true
        set(switchState) {
            if (displayDishMnemonicSetting == null) {
                displayDishMnemonicSetting = SwitchShowNumberMnemonicShoppingCartTO()
            }
            displayDishMnemonicSetting?.switchState = switchState
        }

    /**
     * The nested class offers explicit get/set methods instead of a property; null reads false,
     * which matches its CLOSE default.
     */
    var timeMenuAndOtherDishSale: Boolean
        get() = timeMenuAndOtherDishSaleSetting?.getTimeMenuAndOtherDishSale() ?: false
        set(isShow) {
            timeMenuAndOtherDishSaleSetting?.setTimeMenuAndOtherDishSale(isShow)
        }

    /**
     * Null reads true, which matches the nested OPEN default.
     */
    var goodsAtTheBottom: Boolean
        get() = timeGoodsSetting?.getGoodsAtTheBottom() ?: true
        set(isShow) {
            timeGoodsSetting?.setGoodsAtTheBottom(isShow)
        }

    /**
     * Boolean view over RotaInfoSetting's Int flag incompleteOrderSwitchOn.
     */
    var inCompleteOrderSwitch: Boolean
        get() = rotaInfoSetting?.inCompleteOrderSwitch ?: false
        set(allow) {
            rotaInfoSetting?.inCompleteOrderSwitch = allow
        }

    /**
     * Feeds the second operand of showPettyCash; it does nothing if rotaInfoSetting is null.
     */
    fun setLowVersionForPettyCash(value: Boolean) {
        rotaInfoSetting?.isLowVersionForPettyCash = value
    }

    var limitRefundDeposit: Boolean
        get() = depositSetting?.switchState ?: false
        set(isShow) {
            depositSetting?.switchState = isShow
        }

    /**
     * Falls back to 1, the same value as DepositSettingTO.AFTER_BUSINESS_DAY_NO_REFUND.
     */
    var limitRefundDepositRule: Int
        get() = depositSetting?.limitRefundDepositRule ?: 1
        set(rule) {
            depositSetting?.limitRefundDepositRule = rule
        }

    var tableType: Int
        get() = tableDisplaySizeSetting?.tableDisplaySize ?: CardSize.M.type
        set(tableType) {
            tableDisplaySizeSetting?.tableDisplaySize = tableType
        }

    var tableTime: Int
        get() = tableDisplayTimeSetting?.tableDisplayTime ?: OpenTableTimeType.L.type
        set(ruleType) {
            tableDisplayTimeSetting?.tableDisplayTime = ruleType
        }

    var returnDish: Int
        get() = returnDishContinueSellSetting?.canSale ?: LossReportMode.conti.typeId
        set(type) {
            returnDishContinueSellSetting?.canSale = type
        }

    /**
     * On null the getter returns a new empty list that is not stored, so changes to it are lost.
     * The setter creates the holder if needed and stores the given list reference.
     */
    var dishNumSupplys: List<Int>
        get() = dishNumCalculateBySupplySetting?.dishNumCalculateBySupplys ?: ArrayList()
        set(dishNumSupplysType) {
            if (dishNumCalculateBySupplySetting == null) {
                dishNumCalculateBySupplySetting = DishNumCalculateBySupplySettingTO()
            }
            dishNumCalculateBySupplySetting?.dishNumCalculateBySupplys = dishNumSupplysType
        }


    /**
     * Same create-then-assign pattern as dishNumSupplys; the null fallback list is likewise not
     * stored.
     */
    var dishNumSyncWaiMai: List<Int>
        get() = dishNumSyncWaiMaiSetting?.dishNumSyncWaiMais ?: ArrayList()
        set(type) {
            if (dishNumSyncWaiMaiSetting == null) {
                dishNumSyncWaiMaiSetting = DishNumSyncWaiMaiSetting()
            }
            dishNumSyncWaiMaiSetting?.dishNumSyncWaiMais = type
        }

    /**
     * printGuestOrder and printMakeOrder share printDisplaySetting, and both read false when it is
     * null.
     */
    var printGuestOrder: Boolean
        get() = printDisplaySetting?.printGuestOrderStatus ?: false
        set(switchState) {
            printDisplaySetting?.printGuestOrderStatus = switchState
        }

    /**
     * Null reads true, which matches the nested canSwitch default of OPEN.
     */
    var printBillSwitch: Boolean
        get() = displayPrintBillSwitchSetting?.printBillSwitchStatus ?: true
        set(switchState) {
            displayPrintBillSwitchSetting?.printBillSwitchStatus = switchState
        }

    var printMakeOrder: Boolean
        get() = printDisplaySetting?.printMakeOrderStatus ?: false
        set(switchState) {
            printDisplaySetting?.printMakeOrderStatus = switchState
        }

    var lockTableType: Int
        get() = lockTableSetting?.lockTableType ?: CashierLockMode.NO_LOCK.typeId
        set(lockTableType) {
            lockTableSetting?.lockTableType = lockTableType
        }

    var methodDisplayType: Int
        get() = methodDisplaySetting?.methodDisplay ?: PracticeScope.DISH_RELEVANCE.typeId
        set(methodDisplayType) {
            methodDisplaySetting?.methodDisplay = methodDisplayType
        }

    var popUpsDisplaySize: Int
        get() = ingredientsPopUpsDisplay?.ingredientsPopUpsDisplay ?: WindowMode.SMALL.typeId
        set(popUpsDisplaySize) {
            ingredientsPopUpsDisplay?.ingredientsPopUpsDisplay = popUpsDisplaySize
        }

    /**
     * Every field is nullable, so absent JSON values stay null;
     * SnackCountPersonnelSetting.goodsList holds these.
     */
    class SimpleGoodsTO {
        var goodsId: Long? = null
        var goodsName: String? = null
        var type: Int? = null
        var status: Int? = null
        var saleStatus: Int? = null
    }

    class OddmentPaymentTypeTO {
        var type: Int = 0
        var typeName: String = ""
    }

    /**
     * Adapts an oddment type to SelectItem: itemName is typeName, with null shown as "", and
     * noteName is the example text. tips/noTips give names to the 1/2 values of tipFlag.
     */
    class OddmentTypeTO : SelectItem {
        companion object {
            const val tips = 1
            const val noTips = 2
        }

        var type: Int? = 0
        var typeName: String? = ""
        var example: String = ""

        var tipFlag: Int = 2

        override val itemName: String
            get() = typeName ?: ""

        override val noteName: String
            get() = example

    }

    class OddmentChannelTO : SelectItem {
        var channel: Int = 0
        var channelName: String = ""
        override val itemName: String
            get() = channelName
    }

    /**
     * The current oddment choice. Channel, payment type and type are stored both as ids and as
     * display names.
     */
    class OddmentTO {
        var channel: Int = 0
        var type: Int? = null
        var paymentType: Int = 0
        var paymentTypeName: String = ""
        var typeName: String? = ""
        var channelName: String = ""

        /**
         * Marked transient, so Gson skips it by default; after parsing it keeps 2 until code sets
         * it.
         */
        @Transient
        var tipFlag: Int = 2

        /**
         * True only when tipFlag is 1 and either no type is stored or the given type differs.
         * Example: tipFlag 1, type 3 gives checkOddment(3) false and checkOddment(4) true; with
         * tipFlag 2 the result is always false.
         */
        fun checkOddment(oddmentType: Int): Boolean {
            return tipFlag == 1 && (type == null || oddmentType != type)
        }

        /**
         * Joins the two names with a full-width comma; a null typeName becomes "", so a payment
         * name "A" with no type yields "A，".
         */
        fun getOddmentStr(): String {
            return paymentTypeName + "，" +
                    (typeName ?: "")
        }
    }

    class CommonSettingDefaultTO {
        /**
         * LinkedHashMap keeps insertion order for the default; the Int key groups the
         * OddmentTypeTO lists.
         */
        var oddmentType: Map<Int, List<OddmentTypeTO>>? = LinkedHashMap()
        var oddmentPaymentTypes: List<OddmentPaymentTypeTO>? = ArrayList()
        var oddmentChannels: List<OddmentChannelTO>? = ArrayList()
    }

    class SnackCountPersonnelSetting {
        var snackCountPersonnel: Int = ServiceFeeType.PERSONNEL.type

        var goodsList: List<SimpleGoodsTO>? = null
    }

    class AuthStatus {
        var depositStatus: Int = 2
    }

    class BusinessSwitch {
        var deposit: Int = 2
        var odSwitch: Int = 2
        var preOdSwitch: Int = 2
    }

    /**
     * Shift settings; showPettyCash and showHandoverSlip read shiftSwitchOn, rotaCashOnly and
     * isLowVersionForPettyCash together.
     */
    class RotaInfoSetting {

        var isLowVersionForPettyCash: Boolean = false

        var shiftSwitchOn: Int = CLOSE

        var pettyCashSwitchOn: Int = CLOSE

        var rotaCashOnly: Int = ShiftCheckMode.MING_TYPE.typeId

        /**
         * Serialized under "shiftType", while Kotlin code uses dutyType.
         */
        @SerializedName("shiftType")
        var dutyType: Int = ShiftType.PERSON_TYPE.typeId

        var handoverSlip: Int = PrintMode.CHOOSE.typeId

        var orderBelonged: Int = OrderOwnership.MAIN_POS.typeId

        var incompleteOrderSwitchOn = CLOSE

        /**
         * Computed property with no backing field, so only incompleteOrderSwitchOn is serialized;
         * this converts it to and from Boolean.
         */
        var inCompleteOrderSwitch: Boolean
            get() = NumberUtils.isEqual(incompleteOrderSwitchOn, OPEN)
            set(v) {
                incompleteOrderSwitchOn = if (v) OPEN else CLOSE
            }
    }

    class TableDisplaySetting {
        var tableDisplaySize = CardSize.M.type
    }

    class TableTimeDisplaySetting {
        var tableDisplayTime = OpenTableTimeType.L.type
    }

    class ReturnDishContinueSellSettingTO {
        var canSale = LossReportMode.conti.typeId
    }

    class DishNumCalculateBySupplySettingTO {
        var dishNumCalculateBySupplys: List<Int> = ArrayList()
    }

    class DishNumSyncWaiMaiSetting {
        var dishNumSyncWaiMais: List<Int> = ArrayList()
    }

    class LockTableSettingTO {
        var lockTableType: Int = CashierLockMode.NO_LOCK.typeId
    }

    class MethodDisplaySettingTO {
        var methodDisplay: Int = PracticeScope.DISH_RELEVANCE.typeId
    }

    class IngredientsPopUpsDisplayTO {
        var ingredientsPopUpsDisplay: Int = WindowMode.SMALL.typeId
    }

    class TimeGoodsSetting {
        private var goodsAtTheBottom = OPEN
        fun setGoodsAtTheBottom(isShow: Boolean) {
            goodsAtTheBottom = if (isShow) {
                OPEN
            } else {
                CLOSE
            }
        }

        fun getGoodsAtTheBottom(): Boolean {
            return NumberUtils.isEqual(goodsAtTheBottom, OPEN)
        }
    }

    class TimeMenuAndOtherDishSaleSettingTO {
        private var timeMenuAndOtherDishSale = CLOSE
        fun setTimeMenuAndOtherDishSale(isShow: Boolean) {
            timeMenuAndOtherDishSale = if (isShow) {
                OPEN
            } else {
                CLOSE
            }
        }

        fun getTimeMenuAndOtherDishSale(): Boolean {
            return NumberUtils.isEqual(timeMenuAndOtherDishSale, OPEN)
        }
    }

    class SwitchShowNumberMnemonicTO {
        private var showSwitch = CLOSE
        /**
         * Has no backing field; showSwitch is the stored value and this maps OPEN to true and
         * anything else to false.
         */
        var switchState: Boolean
            get() = NumberUtils.isEqual(showSwitch, OPEN)
            set(isShow) {
                showSwitch = if (isShow) OPEN else CLOSE
            }
    }

    class SwitchOpenTableBeforeOrderSetting {
        private var openTableBeforeOrder = CLOSE
        var switchState: Boolean
            get() = NumberUtils.isEqual(openTableBeforeOrder, OPEN)
            set(isShow) {
                openTableBeforeOrder = if (isShow) OPEN else CLOSE
            }
    }

    class SwitchShowNumberMnemonicShoppingCartTO {
        private var displayDishMnemonic = CLOSE
        var switchState: Boolean
            get() = NumberUtils.isEqual(displayDishMnemonic, OPEN)
            set(isShow) {
                displayDishMnemonic = if (isShow) OPEN else CLOSE
            }
    }

    class GoodsCombinedDisplaySettingTO {
        private var goodsCombinedDisplay = OPEN
        var dishCombinedDisplay: Boolean
            get() = NumberUtils.isEqual(goodsCombinedDisplay, OPEN)
            set(isShow) {
                goodsCombinedDisplay = if (isShow) OPEN else CLOSE
            }
    }

    class ExpirePromotionDisplayOnPosTO {
        private var displayOnPos = CLOSE
        var displayOnPosStatus: Boolean
            get() = NumberUtils.isEqual(displayOnPos, OPEN)
            set(isShow) {
                displayOnPos = if (isShow) OPEN else CLOSE
            }
    }

    class BanquetRefundDishSetting {
        private var banquetRefundDish = CLOSE
        var banquetRefundDishStatus: Boolean
            get() = NumberUtils.isEqual(banquetRefundDish, OPEN)
            set(open) {
                // Writes the literals 1 and 2, which equal OPEN and CLOSE.
                banquetRefundDish = if (open) 1 else 2
            }
    }

    class CouponVerifySettingTO {
        private var couponVerify = CLOSE
        var couponVerifyState: Boolean
            get() = NumberUtils.isEqual(couponVerify, OPEN)
            set(isShow) {
                couponVerify = if (isShow) OPEN else CLOSE
            }
    }

    class DepositSettingTO {
        companion object {
            /**
             * Values for limitRefundDepositRule; 1 is also the default below.
             */
            const val AFTER_BUSINESS_DAY_NO_REFUND: Int = 1//营业日
            const val AFTER_A_FEW_DAY_NO_REFUND: Int = 2//按天数计算
        }

        private var limitRefundDepositSwitchOn = CLOSE

        /**
         * Nullable so an empty text field can mean "no day count"; limitRefundDepositDaysStr
         * converts it for text input.
         */
        var limitRefundDepositDays: Int? = null
        var limitRefundDepositRule: Int = AFTER_BUSINESS_DAY_NO_REFUND

        var switchState: Boolean
            get() = NumberUtils.isEqual(limitRefundDepositSwitchOn, OPEN)
            set(isShow) {
                limitRefundDepositSwitchOn = if (isShow) OPEN else CLOSE
            }

        /**
         * Null shows as "". An empty string stores null; other text goes through
         * NumberUtils.parseInt with 0 passed as its default. Example: "7" gives 7, and "" gives
         * null.
         */
        var limitRefundDepositDaysStr: String
            get() = limitRefundDepositDays?.toString() ?: ""
            set(dayStr) {
                limitRefundDepositDays = if (dayStr.isEmpty()) null else NumberUtils.parseInt(dayStr, 0)
            }
    }

    class PrintDisplaySettingTO {
        var printGuestOrder = CLOSE
        var printMakeOrder = CLOSE
        var printGuestOrderStatus: Boolean
            get() = NumberUtils.isEqual(printGuestOrder, OPEN)
            set(isShow) {
                printGuestOrder = if (isShow) OPEN else CLOSE
            }

        var printMakeOrderStatus: Boolean
            get() = NumberUtils.isEqual(printMakeOrder, OPEN)
            set(isShow) {
                printMakeOrder = if (isShow) OPEN else CLOSE
            }
    }

    class DisplayPrintBillSwitchSettingTO {
        /**
         * Defaults to OPEN, so printBillSwitchStatus starts true.
         */
        var canSwitch = OPEN
        var printBillSwitchStatus: Boolean
            get() = NumberUtils.isEqual(canSwitch, OPEN)
            set(isShow) {
                canSwitch = if (isShow) OPEN else CLOSE
            }
    }

    class AutoUseIntegralAsCashSetting {
        /**
         * Defaults to OPEN; the outer autoUseIntegralAsCashSwitch treats anything other than CLOSE
         * as on.
         */
        var autoUseIntegralAsCash = OPEN
    }

    class CheckOutNotPrintSetting {
        var checkOutNotPrint = CLOSE
    }

    fun setShowShpCrtOrderPersonAndTime(isShow: Boolean) {
        showShpCrtOrderPersonAndTime = if (isShow) OPEN else CLOSE
    }

    fun getShowShpCrtOrderPersonAndTime(): Boolean {
        return NumberUtils.isEqual(showShpCrtOrderPersonAndTime, OPEN)
    }

    /**
     * Boolean view of the private weighingVegetablesChangedTips flag.
     */
    var changedWeighingTips: Boolean
        get() = NumberUtils.isEqual(weighingVegetablesChangedTips, OPEN)
        set(isTips) {
            weighingVegetablesChangedTips = if (isTips) OPEN else CLOSE
        }

    fun showPettyCash(): Boolean {
        // Elvis binds tighter than &&, so this is (shiftSwitchOn == OPEN) &&
        // (isLowVersionForPettyCash ?: true). With rotaInfoSetting null the first comparison is
        // null == 1, so the result is false.
        return rotaInfoSetting?.shiftSwitchOn == OPEN && rotaInfoSetting?.isLowVersionForPettyCash ?: true //版本过低
    }

    fun showHandoverSlip(): Boolean {
        // True only when shifts are switched on and the check mode is MING_TYPE; a null
        // rotaInfoSetting gives false.
        return rotaInfoSetting?.shiftSwitchOn == OPEN && rotaInfoSetting?.rotaCashOnly == ShiftCheckMode.MING_TYPE.typeId
    }

    //界面选项：是否显示开台
    fun openTableVisibility(): Boolean {
        // Modes 1 and 3 return true; snack mode 2 or any other value returns false.
        return businessModes == MODE_ALL
                || businessModes == MODE_DINNER
    }

    var shiftSwitchOn: Int
        get() = rotaInfoSetting?.shiftSwitchOn ?: CLOSE
        set(shiftSwitchOn) {
            rotaInfoSetting?.shiftSwitchOn = shiftSwitchOn
        }

    var pettyCashSwitchOn: Int
        get() = rotaInfoSetting?.pettyCashSwitchOn ?: CLOSE
        set(pettyCashSwitchOn) {
            rotaInfoSetting?.pettyCashSwitchOn = pettyCashSwitchOn
        }

    // 为空时创建并保存默认的抹零设置
    var oddmentSetting: OddmentTO
        get() = oddment ?: OddmentTO().also { oddment = it }
        set(oddment) {
            // Replaces the stored object, so later reads through oddmentSetting return this
            // instance.
            this.oddment = oddment
        }

    /**
     * Falls back to a new empty list that is not stored back into commonSettingDefaultTO.
     */
    val oddmentChannelList: List<OddmentChannelTO>
        get() = commonSettingDefaultTO.oddmentChannels ?: ArrayList()

    fun getSerialNumber(): SerialNumber {
        // When the field is null, a fresh default is returned but not stored, so edits to it are
        // lost unless passed to setSerialNumber.
        return serialNumberSetting ?: SerialNumber()
    }

    fun setSerialNumber(serialNumber: SerialNumber) {
        serialNumberSetting = serialNumber
    }

    companion object {
        /**
         * Switch encoding used throughout: 1 is on and 2 is off. A value such as 0 reads false in
         * `isEqual(..., OPEN)` checks but true in the `!= CLOSE` checks.
         */
        const val OPEN = 1
        const val CLOSE = 2
        const val MODE_DINNER = 1
        const val MODE_ALL = 3
        const val MODE_SNACK = 2
    }

}
