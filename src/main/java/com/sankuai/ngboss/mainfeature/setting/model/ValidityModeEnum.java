/*
 * Describes two shelf-life management modes: a simple one, and an advanced one that tracks several
 * handling stages separately. Each mode is identified by a string code, "1" or "2" rather than an
 * int, and carries a title and a description for display. It does not implement SelectItem and
 * defines no lookup from a code to a constant, so callers compare getMode themselves.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidityModeEnum {
    /**
     * 便捷模式
     */
    MODE_EXPEDIENCE(
            "1",
            "便捷模式",
            "开启后，支持简单的物品有效期管理，比如牛奶等仅需关注生产有效期、开封后有效期的物料。"
    ),
    /**
     * 进阶模式
     */
    MODE_ADVANCED(
            "2",
            "进阶模式",
            "开启后，支持复杂的物品有效期管理，比如炼乳等物料，需经历解冻-冷藏-开封等三个环节，开启该功能后可实现每个环节独立的效期管理。"
    );
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String mode;
    @NotNull
    private final String title;
    @NotNull
    private final String desc;

    ValidityModeEnum(String mode, String title, String desc) {
        this.mode = mode;
        this.title = title;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<ValidityModeEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getMode() {
        return mode;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }
}
