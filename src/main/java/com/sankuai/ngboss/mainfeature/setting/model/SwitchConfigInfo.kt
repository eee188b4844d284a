/*
 * Builds the configuration sent for a switch: a config key plus a list of item key/value pairs.
 * Each factory encodes its flag and mode as the strings "1" or "2" through buildItem and
 * buildModeItem. The two multi-item factories differ in which item gets the caller's key and which
 * gets a fixed ConfigKey item key.
 */
package com.sankuai.ngboss.mainfeature.setting.model

import android.support.annotation.Keep
import unnamed.ExpiryMode
import com.sankuai.ngboss.baselibrary.utils.StringUtils
@Keep
data class SwitchConfigInfo(var configKey: String, var configItemInfoList: List<SwitchConfigItemInfo>) {

    companion object {

        /**
         * 默认的开关项
         */
        fun create(configKey: String, itemKey: String, enable: Boolean): SwitchConfigInfo {
            return SwitchConfigInfo(configKey, mutableListOf(buildItem(itemKey, enable)))
        }

        fun buildItem(itemKey: String, enable: Boolean): SwitchConfigItemInfo {
            // True maps to "1" and false to "2"; no other value is produced.
            return SwitchConfigItemInfo(itemKey, if (enable) "1" else "2")
        }

        /**
         * 有效期配置项，需要把选中的切换模式拼接进去
         */
        fun createWithValiditySetting(configKey: String, itemKey: String, enable: Boolean, selectMode: String, ): SwitchConfigInfo {
            // The mode item comes first, then the enable flag under the fixed VALIDITY_SETTING
            // key; for example, key "k", enable true and a mode equal to MODE_EXPEDIENCE give
            // [k=1, validity key=1].
            val collection = mutableListOf(buildModeItem(itemKey, selectMode))
            collection.add(buildItem(ConfigKey.VALIDITY_SETTING.itemKey, enable))
            return SwitchConfigInfo(configKey, collection)
        }

        fun buildModeItem(itemKey: String, selectMode: String): SwitchConfigItemInfo {
            // Only a selectMode equal to MODE_EXPEDIENCE's code yields "1"; any other string
            // yields "2".
            return SwitchConfigItemInfo(itemKey, if (StringUtils.contentEquals(selectMode, ExpiryMode.MODE_EXPEDIENCE.code)) "1" else "2")
        }

        /**
         * 带有模式切换的配置项
         */
        fun createWithModeSwitch(configKey: String, itemKey: String, enable: Boolean, selectMode: String, ): SwitchConfigInfo {
            // Here the caller's key carries the enable flag and the mode goes under
            // VALIDITY_MODE_SWITCH, the reverse of createWithValiditySetting.
            val collection = mutableListOf(buildItem(itemKey, enable))
            collection.add(buildModeItem(ConfigKey.VALIDITY_MODE_SWITCH.itemKey, selectMode))
            return SwitchConfigInfo(configKey, collection)
        }
    }
}
