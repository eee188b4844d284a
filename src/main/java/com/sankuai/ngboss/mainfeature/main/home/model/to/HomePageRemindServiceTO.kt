package com.sankuai.ngboss.mainfeature.main.home.model.to

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 服务到期
 */
@Keep
class HomePageRemindServiceTO(
    val title: String?,
    val content: String?,
    val link: LinkTO?,
    val popupType: Int?,
    @SerializedName("goodsInstanceRemindList")
    val serviceRemindList: List<ServiceRemindTO>?,
    val links: List<LinkTO>?
)
