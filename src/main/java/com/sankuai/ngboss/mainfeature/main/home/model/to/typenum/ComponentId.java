/*
 * Maps integer home-page component ids to enum constants with Chinese descriptions, and groups
 * related ids through the Companion matcher. Many components exist in several variants per viewer
 * role or scope, each with its own id, so the matcher's predicates answer whether a raw id belongs
 * to a family, such as any report or any top banner. Ids are sparse and not in declaration order:
 * the manager ids 88 to 94 are declared after the top message ids 87 to 93 they interleave with.
 * The nullable predicates return false for null.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ComponentId {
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
    TOP_TODO_SUPPLY(97, "待办栏-供应链");

    /**
     * Built once from values() during class initialisation; getEntries hands out this same list,
     * whose order follows declaration, not the numeric ids.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final ComponentIdMatcher Companion = new ComponentIdMatcher((DefaultConstructorMarker) null);
    private final int value;
    @NotNull
    private final String description;

    ComponentId(int i, String str) {
        this.value = i;
        this.description = str;
    }

    @NotNull
    public static EnumEntries<ComponentId> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Stateless holder of family predicates over raw ids. Each nullable predicate chains
     * comparisons so the first match returns true, while a null or unmatched id falls through to
     * false.
     */
    public static final class ComponentIdMatcher {
        private ComponentIdMatcher() {
        }

        public ComponentIdMatcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Takes a primitive int, so unlike its siblings it cannot receive null; true for 1, 26, 27
         * or 28.
         */
        public final boolean isBusinessData(int i) {
            return i == ComponentId.BUSINESS_DATA.getValue()
                    || i == ComponentId.BUSINESS_DATA_HEAD.getValue()
                    || i == ComponentId.BUSINESS_DATA_POI_BOSS.getValue()
                    || i == ComponentId.BUSINESS_DATA_POI_ADMIN.getValue();
        }

        /**
         * Example: 42 fails the check against 35, matches 42 and returns true; 36 fails all three
         * of 35, 42 and 45 and returns false.
         */
        public final boolean isChannelComposition(@Nullable Integer num) {
            int value = ComponentId.CHANNEL_COMPOSITION.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.CHANNEL_COMPOSITION_BOSS.getValue();
                if (num == null || num.intValue() != value2) {
                    int value22 = ComponentId.CHANNEL_COMPOSITION_ADMIN.getValue();
                    return num != null && num.intValue() == value22;
                }
            }
            return true;
        }

        /**
         * True only for 36, 43 or 46; the null check repeats at each level so a null id is never
         * unboxed.
         */
        public final boolean isDishSalRank(@Nullable Integer num) {
            int value = ComponentId.DISH_SAL_RANK.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.DISH_SAL_RANK_BOSS.getValue();
                if (num == null || num.intValue() != value2) {
                    int value22 = ComponentId.DISH_SAL_RANK_ADMIN.getValue();
                    return num != null && num.intValue() == value22;
                }
            }
            return true;
        }

        /**
         * True for 88, 90, 92 or 94. Example: 89 is a top message id, not a manager id, so it
         * fails all four comparisons and returns false.
         */
        public final boolean isManager(@Nullable Integer num) {
            int value = ComponentId.MANAGER_BOSS.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.MANAGER_HQ.getValue();
                if (num == null || num.intValue() != value2) {
                    int value3 = ComponentId.MANAGER_ADMIN.getValue();
                    if (num == null || num.intValue() != value3) {
                        int value4 = ComponentId.MANAGER_SUPPLY.getValue();
                        return num != null && num.intValue() == value4;
                    }
                }
            }
            return true;
        }

        /**
         * Single comparison against 4; null is rejected before unboxing.
         */
        public final boolean isMenu(@Nullable Integer num) {
            int value = ComponentId.MENU.getValue();
            return num != null && num.intValue() == value;
        }

        /**
         * True only for 9; null returns false.
         */
        public final boolean isPayment(@Nullable Integer num) {
            int value = ComponentId.PAYMENT.getValue();
            return num != null && num.intValue() == value;
        }

        /**
         * Covers ids 3, 34 and 48; example: 48 fails against 3 and 34, then matches REPORT_ADMIN
         * and returns true.
         */
        public final boolean isReport(@Nullable Integer num) {
            int value = ComponentId.REPORT.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.REPORT_HQ.getValue();
                if (num == null || num.intValue() != value2) {
                    int value22 = ComponentId.REPORT_ADMIN.getValue();
                    return num != null && num.intValue() == value22;
                }
            }
            return true;
        }

        /**
         * True for 29 or 30; the manager variant is checked first, though the order does not
         * affect the result.
         */
        public final boolean isSingleSmartReconciliation(@Nullable Integer num) {
            int value = ComponentId.SINGLE_SMART_RECONCILIATION_MANGER.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.SINGLE_SMART_RECONCILIATION_BOSS.getValue();
                return num != null && num.intValue() == value2;
            }
            return true;
        }

        /**
         * True for 2 or 12, so the express-train variant counts as supply chain data too.
         */
        public final boolean isSupplyChainData(@Nullable Integer num) {
            int value = ComponentId.SUPPLY_CHAIN_DATA.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.SUPPLY_CHAIN_EXPRESS_TRAIN_DATA.getValue();
                return num != null && num.intValue() == value2;
            }
            return true;
        }

        /**
         * Matches only 49, 51, 50 and 52; the TOP_BANNER_NOTICE ids 31 to 33 are not in this
         * family and return false here.
         */
        public final boolean isTopBanner(@Nullable Integer num) {
            int value = ComponentId.TOP_BANNER_BOSS.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.TOP_BANNER_CHAIN.getValue();
                if (num == null || num.intValue() != value2) {
                    int value3 = ComponentId.TOP_BANNER_ADMIN.getValue();
                    if (num == null || num.intValue() != value3) {
                        int value4 = ComponentId.TOP_BANNER.getValue();
                        return num != null && num.intValue() == value4;
                    }
                }
            }
            return true;
        }

        /**
         * True for 89, 87, 91 or 93, the odd ids in the 87 to 93 range; their even neighbours
         * belong to isManager.
         */
        public final boolean isTopMessage(@Nullable Integer num) {
            int value = ComponentId.TOP_MESSAGE_BOSS.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.TOP_MESSAGE_HQ.getValue();
                if (num == null || num.intValue() != value2) {
                    int value3 = ComponentId.TOP_MESSAGE_ADMIN.getValue();
                    if (num == null || num.intValue() != value3) {
                        int value4 = ComponentId.TOP_MESSAGE_SUPPLY.getValue();
                        return num != null && num.intValue() == value4;
                    }
                }
            }
            return true;
        }

        /**
         * True for 95, 96 or 97.
         */
        public final boolean isTopTodo(@Nullable Integer num) {
            int value = ComponentId.TOP_TODO_BOSS.getValue();
            if (num == null || num.intValue() != value) {
                int value2 = ComponentId.TOP_TODO_ADMIN.getValue();
                if (num == null || num.intValue() != value2) {
                    int value3 = ComponentId.TOP_TODO_SUPPLY.getValue();
                    return num != null && num.intValue() == value3;
                }
            }
            return true;
        }
    }
}
