/*
 * Holds one layout identity type, and @Keep stops shrinking tools from removing or renaming it.
 */
package com.sankuai.ngboss.mainfeature.main.chooserole.model.bean

import android.support.annotation.Keep

@Keep
data class ChooseRoleTO(val layoutIdentityType: Int)
