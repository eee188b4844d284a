// Stand-in for the remote settings SDK's listener (not served here): listener of a settings key.
package com.sankuai.ng.business.common.setting;

/**
 * Listener of one settings key; it has nothing to override by default.
 */
public interface SettingListener {
}
