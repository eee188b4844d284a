/*
 * Store-level feature switches, each tied to a fixed integer code. COMPANION.fromCode turns a code
 * back into a constant by scanning values() in declaration order. Codes are unique but neither
 * contiguous nor sorted, so neither ordinal() nor an array index can stand in for getCode.
 */
package unnamed;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 门店开关及其编号
 */
public enum StoreFeatureSwitch {
    /**
     * Codes 1 through 29 run without gaps. 30 has no constant, and later stretches skip numbers,
     * such as 34 to 38 and 54 to 55.
     */
    FRONT_CODE(1),
    TIME_INTERVAL_DISH(2),
    TICKET(3),
    STORE(4),
    PROMOTION_LIMIT(5),
    TABLE_TYPE(6),
    STORE_ORDER(7),
    STORE_TABLE(8),
    STORE_DEPOSIT(9),
    STORE_DUTY(10),
    WEIGHT_UNIT(11),
    PAY_METHOD(12),
    DISH_MENU_MULTI_PRICE(13),
    DISH_SIDE_MULTI_PRICE(14),
    DISH_LUNCH_BOX_MULTI_PRICE(15),
    DISH_TIME_MULTI_PRICE(16),
    STORE_ORDER_BELONG(17),
    STORE_HANDOVER_SLIP(18),
    STORE_ODDMENT_CHANNEL(19),
    NTH_PROMOTION(20),
    ORDER_FULL_DISCOUNT(21),
    GOODS_PACKAGE_PROMOTION(22),
    AUTO_EFFECT(23),
    SELLING_PRICE(24),
    SELLING_CATEGORY(25),
    SCREEN_ORDER_CONTENT(26),
    SCREEN_INTERVAL_OPTION(27),
    BANQUET_MENU(28),
    POS_DISPLAY(29),
    STORE_GOODS_AT_BOTTOM(31),
    PAY_METHOD_MAY(32),
    PROMOTION_SPECIAL_DISH_WEIGHT(33),
    COMBO_GROUP_SUPPORT_WEIGHT(39),
    PROMOTION_SPECIAL_DISH_COMBO(40),
    STORE_DUTY_TYPE(41),
    STORE_DISH_COMBINE(42),
    PROMOTION_POS_CHANNEL(43),
    PROMOTION_TAKE_AWAY_CHANNEL(44),
    PAY_CAN_INVOICE(45),
    /**
     * DISH_BAR_CODE (47) is declared before DISPLAY_CATEGORY (46), so declaration order and code
     * order differ here.
     */
    DISH_BAR_CODE(47),
    DISPLAY_CATEGORY(46),
    SHOW_NUM_MNEMONIC_CODE(49),
    STORE_CHANGED_WEIGHT_TIPS(50),
    STORE_LOCK_TABLE(51),
    METHOD_DISPLAY(52),
    STORE_LIMIT_REFUND_DEPOSIT(53),
    STORE_PRINT_MAKE_ORDER(56),
    STORE_PRINT_GUEST_ORDER(57),
    DISH_UNIT_CONVERSION_CODE(58),
    PROMOTION_POS_TABLE_CODE(59),
    FOREIGN_CONCURRENCY(60),
    MEITUAN_PAY(61),
    STORE_IN_COMPLETE_ORDER_SWITCH(62),
    STORE_DISPLAY_ON_POS(63),
    PROMOTION_EXECUTION_RULE(64),
    PROMOTION_EDIT_ON_GOING(65),
    BUY_GIFT(66),
    STORE_GROUP_COUPON_VERIFY(67),
    STORE_TABLE_TIME_DISPLAY_RULE(68),
    POP_UPS_DISPLAY_SIZE(69),
    PUFA(70),
    TIME_MENU_CATEGORY(71),
    STORE_PRINT_BILL(72),
    PROMOTION_DISH_SCOPE(73),
    PROMOTION_GOODS_PACKAGE_BARGAIN(74),
    STORE_RETURE_DISH(75),
    DISHES_CAN_SALE_ALLDAY(79),
    DISH_NUM_CALCULATE(80),
    PROMOTION_VIP(81),
    PROMOTION_SELECT_COMBO(82),
    /**
     * 88 is declared before 87, another place where code order and declaration order disagree.
     */
    SETTING_OPEN_TABLE(88),
    SHOW_NUM_MNEMONIC_CODE_SHOPPING_CART(87),
    PROMOTION_EXECUTE_ROLE(89),
    AUTO_CASH_VIP_POINT(90),
    SUPPORT_SUB_DISH_RETREAT(91),
    SNACK_COUNT_PERSONNEL(92),
    SETTINGS_DISH_NUM_SYNC(93),
    SETTING_CHECKOUT_PRINT(94),
    GOODS_SPECIAL_WEIGHT(95),
    LUNCH_BOX_SALE_BY_ORDER(96),
    GOODS_REDUCE(97),
    KOUBEI(98),
    BASE_CHECKOUT_TIME(102),
    BANQUET_WEIGHT(107),
    BUY_PRESENT_SAME(110),
    PROMOTION_SELF_TAKE_CHANNEL(114),
    STORE_SETTING_ADJUST_ORDER(121),
    PROMOTION_GOODS_BUY_SINGLE_FREE(123),
    PROMOTION_VIP_FOR_V51710(124),
    /**
     * Codes jump from 124 to 193 here, and the remaining ones are sparse.
     */
    STORE_SETTING_BOX_BRAND_CATEGORY(193),
    STORE_SETTING_DISH_FLOW(197),
    STORE_SETTING_USE_COMMISSION(198),
    STORE_SETTING_USE_SERVICE(199),
    STORE_SETTING_VALIDITY_SETTING(200),
    STORE_SETTING_USE_ORDER_TAG(206),
    STORE_SETTING_OPEN_WALLET_TAG(219);

    /**
     * The integer identifier each switch is looked up by, independent of where the constant sits
     * in the list.
     */
    private final int code;
    private static final EnumEntries VALUE_MAP = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    StoreFeatureSwitch(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * 按编号查找开关，找不到时返回 null
         */
        @JvmStatic
        @Nullable
        public final StoreFeatureSwitch fromCode(@Nullable Integer num) {
            // Example: fromCode(46) passes over DISH_BAR_CODE and returns DISPLAY_CATEGORY, while
            // fromCode(30) finds no code and returns null. Because codes are unique, the first
            // match is the only one. Each call walks a fresh values() array.
            StoreFeatureSwitch[] values = StoreFeatureSwitch.values();
            int length = values.length;
            for (StoreFeatureSwitch storeFeatureSwitch : values) {
                int code = storeFeatureSwitch.getCode();
                // The null test comes before intValue(), so a null argument matches no constant
                // and ends in null instead of throwing.
                if (num != null && code == num.intValue()) {
                    return storeFeatureSwitch;
                }
            }
            return null;
        }
    }
}
