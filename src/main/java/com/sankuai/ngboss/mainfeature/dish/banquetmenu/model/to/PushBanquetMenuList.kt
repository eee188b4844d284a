/*
 * One page of menu task entries plus its nullable paging metadata.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to

import android.support.annotation.Keep

@Keep
data class PushBanquetMenuList(val page: PageTO?, val items: List<PushBanquetMenu>?)
