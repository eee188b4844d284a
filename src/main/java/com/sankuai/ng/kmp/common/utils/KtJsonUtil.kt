/*
 * Shared kotlinx.serialization Json setup with wrappers that encode and decode, log any exception
 * and return null instead of throwing.
 */
package com.sankuai.ng.kmp.common.utils

import com.sankuai.ng.kmp.common.logger.Logger
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object KtJsonUtil {
    const val TAG = "KtJsonUtil"

    /**
     * Decoding is tolerant: unknown keys are ignored, quoting is relaxed, and null or unknown enum
     * values fall back to field defaults; defaults are left out when encoding.
     */
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = false
        coerceInputValues = true
        useAlternativeNames = true
        prettyPrint = false
    }

    inline fun <reified T : Any> toJson(data: T): String? {
        return try {
            json.encodeToString(data)
        } catch (e: Exception) {
            Logger.e(TAG, "toJson:${e.stackTraceToString()}")
            null
        }
    }

    inline fun <reified T> toObject(data: String): T? {
        return try {
            // Decodes as T?, so a JSON null also yields null.
            json.decodeFromString<T?>(data)
        } catch (e: Exception) {
            Logger.e(TAG, "toObject:${e.stackTraceToString()}")
            null
        }
    }
}
