/*
 * Two expiry management modes, each carrying a string mode code, "1" or "2", plus a private title
 * and description text.
 */
package com.sankuai.ngboss.mainfeature.setting.model

/**
 * 临期管理模式
 */
enum class ExpiryManageMode(val mode: String, private val title: String, private val desc: String) {
    MODE_EXPEDIENCE(
        "1",
        "便捷模式",
        "开启后，支持简单的物品有效期管理，比如牛奶等仅需关注生产有效期、开封后有效期的物料。"
    ),
    MODE_ADVANCED(
        "2",
        "进阶模式",
        "开启后，支持复杂的物品有效期管理，比如炼乳等物料，需经历解冻-冷藏-开封等三个环节，开启该功能后可实现每个环节独立的效期管理。"
    )
}
