/*
 * Vendors that the launcher package table in LauncherHelper maps to.
 */
package com.sankuai.ngboss.baselibrary.badge

enum class LauncherVendor {
    GOOGLE, HUAWEI, XIAOMI, SAMSUNG
}
