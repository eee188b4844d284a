/*
 * Holds a shared prefix constant, which Java reaches through the ApiExceptionKt class.
 */
@file:JvmName("ApiExceptionKt")

package com.sankuai.ng.business.common.mrnbridge.api

const val MSI_EXCEPTION_PREFIX = "MsiException:"
