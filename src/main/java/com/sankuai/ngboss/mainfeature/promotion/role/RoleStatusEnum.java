/*
 * Lists the states a role can be in: normal (1), disabled (2) or deleted (3), each with a message.
 * Callers read these through getStatus and getMsg; there is no lookup by status code.
 */
package com.sankuai.ngboss.mainfeature.promotion.role;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RoleStatusEnum {
    // 定义角色状态的枚举值
    NORMAL(1, "正常"),
    DISABLE(2, "停用"),
    DELETE(3, "删除");

    /**
     * Built once from values() at class load and returned by getEntries in declaration order,
     * NORMAL through DELETE.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int status;
    @NotNull
    private final String msg;

    RoleStatusEnum(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    @NotNull
    public static EnumEntries<RoleStatusEnum> getEntries() {
        return $ENTRIES;
    }

    // 获取状态描述
    @NotNull
    public final String getMsg() {
        return this.msg;
    }

    // 获取状态码
    public final int getStatus() {
        return this.status;
    }
}
