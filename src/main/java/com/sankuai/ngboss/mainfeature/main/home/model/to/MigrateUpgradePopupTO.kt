/*
 * Holds two non-null flags controlling the migration upgrade popup's display.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import android.support.annotation.Keep

@Keep
data class MigrateUpgradePopupTO(
  /**
   * 是否显示提示框
   */
  val needShowPopup: Boolean,
  /**
   * 能否关闭弹框
   */
  val canClosePopup: Boolean
)
