/*
 * Wraps one UserContext in a userContext field, and @Keep stops shrinkers from removing it.
 */
package com.sankuai.ngboss.mainfeature.main.supply

import android.support.annotation.Keep

@Keep
data class ScmUserContext(val userContext: UserContext)
