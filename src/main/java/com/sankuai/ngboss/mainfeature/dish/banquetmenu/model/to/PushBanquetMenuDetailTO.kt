/*
 * Detail response pairing a nullable Banquet with its publication info.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PushBanquetMenuDetailTO(val banquet: Banquet?, val pubInfo: PubInfo?)
