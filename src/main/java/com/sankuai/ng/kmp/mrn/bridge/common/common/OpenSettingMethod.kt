/*
 * Exposes openSetting as a synchronous bridge call in the default namespace. Its string parameter
 * is handed unchanged to SettingNavigator, which uses it as the action of the Intent it starts.
 */
package com.sankuai.ng.kmp.mrn.bridge.common.common

import com.sankuai.ng.business.common.mrnbridge.api.base.BaseApiMethodSync
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultParamsAdapter
import com.sankuai.ng.business.common.mrnbridge.api.base.adapter.defaultResultAdapter

private val openSettingMethod: BaseApiMethodSync<String, Unit> = BaseApiMethodSync.newInstance(
    "openSetting",
    "default",
    defaultParamsAdapter(),
    defaultResultAdapter(),
    { params -> handleOpenSetting(params) }
)

fun getOpenSettingMethod(): BaseApiMethodSync<String, Unit> = openSettingMethod

private fun handleOpenSetting(params: String) {
    SettingNavigator.openSettingPage(params)
}
