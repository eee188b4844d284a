/*
 * Application permissions, each tied to a fixed integer operate code that getOperateCode returns;
 * getEntries lists the constants in declaration order as a read-only list built once from
 * values().
 */
package com.sankuai.ngboss.mainfeature.main.permission;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 应用权限
 */
public enum AppPermission {

    // 集团信息浏览权限
    GROUP_INFO_BROWSER_SUPPORT(10319),

    // 查看结算账号
    VIEW_SETTLEMENT_ACCOUNT_SUPPORT(10320);

    private static final EnumEntries<AppPermission> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Set once for each constant by the constructor, and nothing here changes it.
     */
    private final int operateCode;

    AppPermission(int operateCode) {
        this.operateCode = operateCode;
    }

    @NotNull
    public static EnumEntries<AppPermission> getEntries() {
        return $ENTRIES;
    }

    public final int getOperateCode() {
        return operateCode;
    }

}
