/*
 * Permission points, each carrying the numeric code that getCode returns.
 */
package com.sankuai.ngboss.mainfeature.base;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionEnum {

    /**
     * Codes are not unique: the three banquet entries share 10168, so a code cannot be mapped back
     * to a single constant.
     */
    BANQUET_CLASSIFICATION_ADD(10168), //添加宴会分类
    BANQUET_CLASSIFICATION_DELETE(10168), //删除宴会分类
    BANQUET_CLASSIFICATION_EDIT(10168), //编辑宴会类别

    QUERY_RISK_INFO(10363),//查询风控信息

    //进销融合商品周转率权限点
    METRICS_FOR_SALES_AND_INVENTORY_TURNOVER(10384); //商品周转率

    PermissionEnum(int code) {
        this.code = code;
    }


    private final int code;

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public static EnumEntries<PermissionEnum> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<PermissionEnum> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
