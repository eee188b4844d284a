/*
 * Wraps one nullable ModalInfo as the only parameter of an MSI call.
 */
package com.sankuai.ngboss.mainfeature.msi.runtime

import com.meituan.msi.annotations.MsiSupport
import com.sankuai.ngboss.mainfeature.main.ruyiAi.ModalInfo

@MsiSupport
data class SetModalInfoParams(
    val params: ModalInfo?
)
