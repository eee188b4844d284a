package com.sankuai.ng.kmp.common.utils

/**
 * Thrown for an API that is not supported on the current KMP platform.
 */
class KMPUnsupportedException(
    private val instead: String?,
    override val message: String? = instead?.let { "Use [$it] instead" }
) : UnsupportedOperationException()
