/*
 * Names the screens and dialogs a page context can point to; the constants hold no fields, so only
 * name and ordinal tell them apart.
 */
package com.sankuai.ng.rms.biz.kmp.monitor.context;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageEnums {
    /**
     * Declared first, so it has ordinal 0.
     */
    UNKNOWN,
    // 主菜单
    MENU,
    // 购物车
    SHOPPING_CART,
    // 子单详情页
    ORDER_DETAIL,
    // 结账页
    CHECKOUT,
    //    菜品搜索
    MENU_SEARCH,
//    必点菜 弹窗
    MEU_MANDATORY,
//    组合菜详细dialog
    COMBO_GOODS_DIALOG,
//    菜品详细dialog
    SINGLE_GOODS_DIALOG;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PageEnums> getEntries() {
        return $ENTRIES;
    }
}
