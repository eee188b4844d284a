/*
 * Enumerates feature identifiers, each with a fixed integer code, and maps codes back to
 * constants. Codes are unique but not contiguous, so values such as 30 are absent. Declaration
 * order is not sorted by code: DISH_BAR_CODE(47) comes before DISPLAY_CATEGORY(46). Lookups go
 * through the static getVersionByCode, which delegates to Companion.findByCode, while getEntries
 * returns the entries built once from values().
 */
package com.sankuai.ngboss.mainfeature.main.version;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum VersionEnum {

    /**
     * Feature identifiers, each mapped to a numeric code.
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
    STORE_SETTING_BOX_BRAND_CATEGORY(193),
    STORE_SETTING_DISH_FLOW(197),
    STORE_SETTING_USE_COMMISSION(198),
    STORE_SETTING_USE_SERVICE(199),
    STORE_SETTING_VALIDITY_SETTING(200),
    STORE_SETTING_USE_ORDER_TAG(206),
    STORE_SETTING_OPEN_WALLET_TAG(219);

    /**
     * Set once by the constructor. It is the only value findByCode compares against, so each code
     * must stay unique for lookups to be unambiguous.
     */
    private final int code;

    /**
     * Built once during class initialization. Like every static field of an enum, it is declared
     * after the constants.
     */
    private static final EnumEntries<VersionEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VersionEnum> getEntries() {
        return $ENTRIES;
    }

    VersionEnum(int code) {
        this.code = code;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The code given in the constant's declaration, for example 219 for
     * STORE_SETTING_OPEN_WALLET_TAG.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * Holds the code lookup. Its one instance is the static Companion field, which
     * getVersionByCode calls.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Ignores the marker argument and delegates to the private constructor. The Companion
         * field passes null for it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @Nullable
        public final VersionEnum findByCode(@Nullable Integer code) {
            for (VersionEnum ve : VersionEnum.values()) {
                if ((code != null && ve.getCode() == code) == true) {
                    return ve;
                }
            }
            return null;
        }
    }

    @JvmStatic
    @Nullable
    public static final VersionEnum getVersionByCode(@Nullable Integer code) {
        return Companion.findByCode(code);
    }
}
