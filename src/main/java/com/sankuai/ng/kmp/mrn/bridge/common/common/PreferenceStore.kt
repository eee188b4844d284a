/*
 * Wraps one private SharedPreferences instance, opened when the object is first used. commitString
 * blocks until the write finishes and returns its result, while applyString returns at once.
 * getString yields an empty string for missing keys.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import android.content.Context
import android.content.SharedPreferences
import com.sankuai.ng.common.utils.AppContext

object PreferenceStore {
    private val preferences: SharedPreferences =
        AppContext.getContext().getSharedPreferences("", Context.MODE_PRIVATE)

    fun commitString(key: String, value: String): Boolean {
        return preferences.edit().putString(key, value).commit()
    }

    fun applyString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String {
        return preferences.getString(key, "") ?: ""
    }
}
