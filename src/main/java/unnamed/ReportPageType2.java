/*
 * Lists report page types, each pairing a numeric code with a Chinese label, and offers a
 * companion checker that sorts codes into page families. Every checker method compares its
 * argument with the codes of named constants, so callers pass a plain integer code, not the enum
 * itself. Codes are unique but neither contiguous nor declared in sorted order, so an ordinal must
 * never be used as a code. Most tests accept a nullable Integer, and a null code matches no
 * family.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Codes are matched by value, not position; reordering constants changes ordinals but leaves every
 * checker result unchanged.
 */
public enum ReportPageType2 {
    BUSINESS_DATA(1, "营业概览"),
    SUPPLY_CHAIN_DATA(2, "供应链"),
    REPORT(3, "常用报表-门店"),
    MENU(4, "金刚位"),
    PAYMENT(9, "打款日报"),
    SUPPLY_CHAIN_EXPRESS_TRAIN_DATA(12, "供应链快车"),
    BUSINESS_DATA_HEAD(26, "营业概览-总部"),
    BUSINESS_DATA_POI_BOSS(27, "营业概览-门店老板"),
    BUSINESS_DATA_POI_ADMIN(28, "营业概览-门店管理员"),
    SINGLE_SMART_RECONCILIATION_MANGER(29, "智能对账-管理员视角"),
    SINGLE_SMART_RECONCILIATION_BOSS(30, "智能对账-老板视角"),
    /**
     * Labels are not unique: this text is shared with TOP_BANNER_BOSS, and the admin and chain
     * entries pair up the same way, so a label cannot identify a constant.
     */
    TOP_BANNER_NOTICE_BOSS(31, "横幅通知-老板视角"),
    TOP_BANNER_NOTICE_ADMIN(32, "横幅通知-管理员视角"),
    TOP_BANNER_NOTICE_CHAIN(33, "横幅通知-供应链视角"),
    REPORT_HQ(34, "常用报表-集团"),
    CHANNEL_COMPOSITION(35, "渠道构成"),
    DISH_SAL_RANK(36, "菜品销售排行"),
    CHANNEL_COMPOSITION_BOSS(42, "渠道构成-老板视角"),
    DISH_SAL_RANK_BOSS(43, "菜品销售排行-老板视角"),
    CHANNEL_COMPOSITION_ADMIN(45, "渠道构成-管理员视角"),
    DISH_SAL_RANK_ADMIN(46, "菜品销售排行-管理员视角"),
    REPORT_ADMIN(48, "常用报表-管理员"),
    TOP_BANNER_BOSS(49, "横幅通知-老板视角"),
    TOP_BANNER_ADMIN(50, "横幅通知-管理员视角"),
    TOP_BANNER_CHAIN(51, "横幅通知-供应链视角"),
    TOP_BANNER(52, "横幅通知-总部视角"),
    /**
     * Declared out of numeric order: the top-message codes 87, 89, 91 and 93 come before the
     * manager codes 88, 90, 92 and 94 that fall between them.
     */
    TOP_MESSAGE_HQ(87, "顶部1层公告栏-集团"),
    TOP_MESSAGE_BOSS(89, "顶部1层公告栏-老板视角"),
    TOP_MESSAGE_ADMIN(91, "顶部1层公告栏-管理员视角"),
    TOP_MESSAGE_SUPPLY(93, "顶部1层公告栏-供应链视角"),
    MANAGER_HQ(88, "经营小管家-集团"),
    MANAGER_BOSS(90, "经营小管家-老板视角"),
    MANAGER_ADMIN(92, "经营小管家-管理员视角"),
    MANAGER_SUPPLY(94, "经营小管家-供应链视角"),
    TOP_TODO_BOSS(95, "待办栏-老板"),
    TOP_TODO_ADMIN(96, "待办栏-管理员"),
    TOP_TODO_SUPPLY(97, "待办栏-供应链"),
    IMPORTANT_MESSAGE_BOSS(98, "重要消息-老板"),
    IMPORTANT_MESSAGE_ADMIN(99, "重要消息-管理员"),
    IMPORTANT_MESSAGE_SUPPLY(100, "重要消息-供应链"),
    AI_INTERPRETATION_HQ(101, "AI解读-集团"),
    AI_INTERPRETATION_BOSS(102, "AI解读-老板"),
    AI_INTERPRETATION_ADMIN(103, "AI解读-管理员"),
    AI_INTERPRETATION_SUPPLY(104, "AI解读-供应链");

    /**
     * Single checker instance built in the static block; callers reach the family tests through
     * it.
     */
    @NotNull
    public static final ReportPageTypeChecker COMPANION;
    /**
     * Holds the entries list built from values(), in declaration order.
     */
    private static final EnumEntries LOOKUP_BY_CODE;
    private final int code;
    @NotNull
    private final String label;

    static {
        // Built from values() before COMPANION is created.
        LOOKUP_BY_CODE = EnumEntriesKt.enumEntries(values());
        COMPANION = new ReportPageTypeChecker(null);
    }

    /**
     * Stores the code that getCode returns and the label, which this type never exposes.
     */
    ReportPageType2(int i, String str) {
        this.code = i;
        this.label = str;
    }

    /**
     * The value every checker test compares against.
     */
    public final int getCode() {
        return this.code;
    }

    /**
     * Stateless holder of family tests; each one is an equality check against the codes of a fixed
     * set of constants.
     */
    public static final class ReportPageTypeChecker {

        /**
         * 是否为营业概览内的模块
         *
         * @param i 页面类型
         * @return 是否为营业概览内的模块
         */
        public final boolean isBusinessData(int i) {
            // Takes a primitive int, so unlike the other tests it cannot receive null; matches
            // codes 1, 26, 27 and 28.
            return i == BUSINESS_DATA.getCode() || i == BUSINESS_DATA_HEAD.getCode() || i == BUSINESS_DATA_POI_BOSS.getCode() || i == BUSINESS_DATA_POI_ADMIN.getCode();
        }

        public final boolean isReport(@Nullable Integer num) {
            // The flag-then-return pattern used here and below yields true when any listed code
            // matches. For example, 34 fails the first test, sets z through REPORT_HQ, fails the
            // admin test and returns z as true. Null skips every check and gives false.
            boolean z = num != null && num.intValue() == ReportPageType2.REPORT.getCode();
            if (num != null && num.intValue() == ReportPageType2.REPORT_HQ.getCode()) {
                z = true;
            }
            if (num != null && num.intValue() == ReportPageType2.REPORT_ADMIN.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isTopBanner(@Nullable Integer num) {
            // Matches 49, 50, 51 and 52 only; the notice codes 31 to 33 are not part of this
            // family.
            boolean z = num != null && num.intValue() == ReportPageType2.TOP_BANNER_BOSS.getCode();
            if (num != null && num.intValue() == ReportPageType2.TOP_BANNER_CHAIN.getCode()) {
                z = true;
            }
            if (num != null && num.intValue() == ReportPageType2.TOP_BANNER_ADMIN.getCode()) {
                z = true;
            }
            if (num != null && num.intValue() == ReportPageType2.TOP_BANNER.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isMenu(@Nullable Integer num) {
            // Only code 4 qualifies.
            return num != null && num.intValue() == ReportPageType2.MENU.getCode();
        }

        public final boolean isPayment(@Nullable Integer num) {
            // Only code 9 qualifies.
            return num != null && num.intValue() == ReportPageType2.PAYMENT.getCode();
        }

        public final boolean isSupplyChainData(@Nullable Integer num) {
            // Matches 2 and 12.
            boolean z = num != null && num.intValue() == ReportPageType2.SUPPLY_CHAIN_DATA.getCode();
            if (num != null && num.intValue() == ReportPageType2.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isChannelComposition(@Nullable Integer num) {
            // Matches 35, 42 and 45.
            boolean z = num != null && num.intValue() == ReportPageType2.CHANNEL_COMPOSITION.getCode();
            if (num != null && num.intValue() == ReportPageType2.CHANNEL_COMPOSITION_BOSS.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.CHANNEL_COMPOSITION_ADMIN.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isDishSalRank(@Nullable Integer num) {
            // Matches 36, 43 and 46.
            boolean z = num != null && num.intValue() == ReportPageType2.DISH_SAL_RANK.getCode();
            if (num != null && num.intValue() == ReportPageType2.DISH_SAL_RANK_BOSS.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.DISH_SAL_RANK_ADMIN.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isSingleSmartReconciliation(@Nullable Integer num) {
            // Matches 29 and 30.
            boolean z = num != null && num.intValue() == ReportPageType2.SINGLE_SMART_RECONCILIATION_MANGER.getCode();
            if (num != null && num.intValue() == ReportPageType2.SINGLE_SMART_RECONCILIATION_BOSS.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isManager(@Nullable Integer num) {
            // Matches 88, 90, 92 and 94; for example, 89 is a top-message code and gives false
            // here.
            boolean z = num != null && num.intValue() == ReportPageType2.MANAGER_BOSS.getCode();
            if (num != null && num.intValue() == ReportPageType2.MANAGER_HQ.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.MANAGER_ADMIN.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.MANAGER_SUPPLY.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isTopMessage(@Nullable Integer num) {
            // Matches 87, 89, 91 and 93.
            boolean z = num != null && num.intValue() == ReportPageType2.TOP_MESSAGE_BOSS.getCode();
            if (num != null && num.intValue() == ReportPageType2.TOP_MESSAGE_HQ.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.TOP_MESSAGE_ADMIN.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.TOP_MESSAGE_SUPPLY.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isTopTodo(@Nullable Integer num) {
            // Matches 95, 96 and 97.
            boolean z = num != null && num.intValue() == ReportPageType2.TOP_TODO_BOSS.getCode();
            if (num != null && num.intValue() == ReportPageType2.TOP_TODO_ADMIN.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.TOP_TODO_SUPPLY.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isImportantMessage(@Nullable Integer num) {
            // Matches 98, 99 and 100.
            boolean z = num != null && num.intValue() == ReportPageType2.IMPORTANT_MESSAGE_BOSS.getCode();
            if (num != null && num.intValue() == ReportPageType2.IMPORTANT_MESSAGE_ADMIN.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.IMPORTANT_MESSAGE_SUPPLY.getCode()) {
                return true;
            }
            return z;
        }

        public final boolean isAiInterpretation(@Nullable Integer num) {
            boolean z = num != null && num.intValue() == ReportPageType2.AI_INTERPRETATION_HQ.getCode();
            if (num != null && num.intValue() == ReportPageType2.AI_INTERPRETATION_BOSS.getCode()) {
                return true;
            }
            if (num != null && num.intValue() == ReportPageType2.AI_INTERPRETATION_ADMIN.getCode()) {
                return true;
            }
            return num != null && num.intValue() == ReportPageType2.AI_INTERPRETATION_SUPPLY.getCode();
        }

        /**
         * Whether the code is the home layout's ratio-tip component. No page type above carries
         * that code and the tree states it nowhere, so this build's choice is that no code is one:
         * always false.
         */
        public final boolean isRatioTip(@Nullable Integer num) {
            return false;
        }

        /**
         * Reached through the public marker constructor, which the static block calls with null.
         */
        private ReportPageTypeChecker() {
        }

        /**
         * The marker argument is not read; it only gives this constructor a distinct signature.
         */
        public ReportPageTypeChecker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
