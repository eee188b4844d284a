package com.sankuai.ngboss.mainfeature.main.home.model.to

data class PoiBindInfoTO(
        val bindUrl: String?,
        val bindStatus: Int?
)
