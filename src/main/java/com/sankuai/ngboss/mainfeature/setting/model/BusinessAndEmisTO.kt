/*
 * Carries business settings and a string code map, one entry of which is read as an on/off flag.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep

@Keep
data class BusinessAndEmisTO constructor(
    var commonBusinessSettingTO: Businesses? = null,
    var codeMap: MutableMap<String, String>? = null
) {

    var adminSnackCountPersonnelSetting: Businesses.SnackCountPersonnelSetting? = null

    companion object {
        const val OPEN = "1"
        const val CLOSE = "2"
        const val EMIS_KEY = "dish_num_calculate_by_supply"
    }

    /**
     * False for a null map, a missing key or any value other than "1".
     */
    fun getCodeMapValue() = codeMap?.get(EMIS_KEY) == OPEN

}
