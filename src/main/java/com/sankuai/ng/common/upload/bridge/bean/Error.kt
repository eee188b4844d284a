/*
 * Carries an integer error code with its message as one immutable value.
 */
package com.sankuai.ng.common.upload.bridge.bean

/**
 * Equality, hashing and toString compare code and message together.
 */
data class Error(val code: Int, val message: String)
