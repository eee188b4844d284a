package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

/**
 * description :新建/编辑陈列分类，请求实体
 * */
class EditDisplayCategoryRequestTO(

    var categoryId: Long? = null,
    var name: String? = null,
    var parentId: Long? = null,
    var categoryGroupCode: Long? = null,
    var aliasName: String? = null,
    var brandId: Long? = null,
    var level: Int? = null,

    /**
     * 是否关联spuId
     * */
    var modifyRelSpus: Int? = 1,

    /**
     * 陈列分类关联的spuId集合
     * */
    var relSpuIds: List<Long>? = null,

    /**
     * 陈列分类多媒体元素集合
     * */
    var multimedias: List<MultimediaTO>? = null,

    /**
     * 有多媒体元素
     * */
    var useMultimedia: Int = 1
)
