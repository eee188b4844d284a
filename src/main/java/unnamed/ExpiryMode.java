/*
 * Two expiry-management modes, each with a string code ("1" or "2"), a display name and a
 * description: the convenience mode tracks production and after-opening expiry, and the advanced
 * mode tracks thawing, chilling and opening as separate stages.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ExpiryMode {
    MODE_EXPEDIENCE("1", "便捷模式", "开启后，支持简单的物品有效期管理，比如牛奶等仅需关注生产有效期、开封后有效期的物料。"),
    MODE_ADVANCED("2", "进阶模式", "开启后，支持复杂的物品有效期管理，比如炼乳等物料，需经历解冻-冷藏-开封等三个环节，开启该功能后可实现每个环节独立的效期管理。");

    @NotNull
    private final String code;
    @NotNull
    private final String displayName;
    @NotNull
    private final String description;

    ExpiryMode(String code, String displayName, String description) {
        this.code = code;
        this.displayName = displayName;
        this.description = description;
    }

    @NotNull
    public final String getCode() {
        return code;
    }
}
