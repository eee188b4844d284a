/*
 * Returns a random UUID as 32 hex characters, with the hyphens removed.
 */
package com.sankuai.ng.kmp.common.utils

/**
 * 正确的生成一个不带连字符的uuid
 */
fun randomUUID(): String {
    return java.util.UUID.randomUUID().toString().replace("-", "")
}
