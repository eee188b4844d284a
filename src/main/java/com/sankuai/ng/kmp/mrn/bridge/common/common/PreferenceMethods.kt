/*
 * Exposes string storage to the bridge through three calls in the default namespace, all backed by
 * PreferenceStore. commitPutString writes synchronously and returns whether the write succeeded.
 * applyPutString queues the write and reports success through its callback, and getString reads a
 * value by key.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodAsync
import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter
import com.sankuai.ng.kmp.common.logger.Logger

private val commitPutStringMethod: BaseApiMethodSync<PreferenceParams, Boolean> = BaseApiMethodSync.newInstance(
    "commitPutString",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params -> handleCommitPutString(params) }
)

private val applyPutStringMethod: BaseApiMethodAsync<PreferenceParams, Unit> = BaseApiMethodAsync.newInstance(
    "applyPutString",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params, callback -> handleApplyPutString(params, callback) }
)

private val stringMethod: BaseApiMethodSync<String, String> = BaseApiMethodSync.newInstance(
    "getString",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params -> handleGetString(params) }
)

fun getCommitPutStringMethod(): BaseApiMethodSync<PreferenceParams, Boolean> = commitPutStringMethod

fun getApplyPutStringMethod(): BaseApiMethodAsync<PreferenceParams, Unit> = applyPutStringMethod

fun getStringMethod(): BaseApiMethodSync<String, String> = stringMethod

private fun handleCommitPutString(it: PreferenceParams): Boolean {
    val success = PreferenceStore.commitString(it.key, it.value)
    // A failed commit is only logged as a warning; the false result still goes back to the caller.
    if (!success) {
        Logger.w("PreferenceManagerMethod", "CommitPutString 失败")
    }
    return success
}

private fun handleApplyPutString(it: PreferenceParams, callback: BaseApiMethodAsync.Callback<Unit>) {
    PreferenceStore.applyString(it.key, it.value)
    // Success is reported as soon as apply returns, before the data reaches disk. A read right
    // after still sees the new value, because apply updates memory first.
    callback.onSuccess(Unit)
}

private fun handleGetString(it: String): String {
    return PreferenceStore.getString(it)
}
