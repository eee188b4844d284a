package com.sankuai.ngboss.mainfeature.main.poiselector.model.to

data class Item(val id: Long, val name: String, val poiCount: Int)
