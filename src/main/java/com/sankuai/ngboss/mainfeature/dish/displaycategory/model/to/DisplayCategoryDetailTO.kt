/*
 * Holds a display category's detail and its linked dishes, and keeps the category's images in two
 * lists keyed by content type: multimedias with the current file URLs and auditMultimedias with
 * each type's review state. Edits reach multimedias through hasTypeEditOrAddImgUrl, setImgUrl and
 * resetMultimedias, while the two original-URL properties capture the checked and unchecked URL on
 * first read and keep it until setImgUrl gets null. setImageVerifyData updates or appends review
 * records, and canRelDish and isControlEditable answer editing rules.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to

import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails
import unnamed.AuditStatus
import unnamed.CheckImageType
import unnamed.NgBoxUtils
import unnamed.StringUtils2

@Keep
data class DisplayCategoryDetailTO(
    var category: DisplayCategory? = null,
    var spus: List<SimpleSpuInfo>? = null
) {


    companion object {

        const val LEVEL_FIRST = 1
        const val LEVEL_SECOND = 2
        const val CATEGORY_GROUP_CODE_BASE = 100

        /**
         * Works out to 100 + 101 = 201, and B below to 202.
         */
        const val CATEGORY_GROUP_CODE_A = CATEGORY_GROUP_CODE_BASE + 101

        const val CATEGORY_GROUP_CODE_B = CATEGORY_GROUP_CODE_BASE + 102

    }

    @Keep
    data class DisplayCategory(
            var categoryId: Long? = null,
            var name: String? = null,
            var parentId: Long? = 0,
            var parentName: String? = null,
            var categoryGroupCode: Long? = null,
            var categoryGroupName: String?=null,
            var brandID: Long? = null,
            var brandName: String? = null,
            var childCategoriesCount: Long? = null,
            var relSpuCount: Int? = 0,
            var level: Int? = null,
            var multimedias: MutableList<MultimediaTO>? = null,
            var fieldControl: FieldControlDetails?=null,
            /**
             * 审核图片信息
             */
            var auditMultimedias: MutableList<ImageVerifyData>? = null,
            var status: Int? = null
    ) {
        /**
         * The first read fills the field from getImgUrl and the value is kept from then on; with
         * no matching entry it becomes "" and stays "", even if an image is added later.
         */
        var unCheckOriginalImgUrl: String? = null
            get() {
                field = getOriginalImgUrl(CheckImageType.UNCHECKED_IMG, field)
                return field
            }
            /**
             * Only setDeleteOriginalImg writes this and checkOriginalImgUrl, always with "".
             */
            private set

        var checkOriginalImgUrl: String? = null
            get() {
                field = getOriginalImgUrl(CheckImageType.CHECKED_IMG, field)
                return field
            }
            private set

        /**
         * 是否有某一类型的图片url对象,包括图片已被删除的图片对象
         */
        private fun hasTypeImgObj(type: Int): Boolean {
            // Entries whose fileUrl is null still count, so placeholders added by resetMultimedias
            // make this true.
            multimedias?.let {
                it.listIterator().forEach {
                    if (NgBoxUtils.isIntEqual(it.contentType,type)){
                        return true
                    }
                }
            }
            return false
        }

        /**
         * 设置图片url为待删除
         */
        private fun setDeleteOriginalImg(imgType: Int) {
            // Any code other than the checked-image one clears the unchecked snapshot.
            if (imgType == CheckImageType.CHECKED_IMG.code) {
                checkOriginalImgUrl = ""
            } else {
                unCheckOriginalImgUrl = ""
            }
        }

        /**
         * 获取菜品类目详情图片审核信息
         */
        fun getImageVerifyData(type: Int): ImageVerifyData? {
            auditMultimedias?.run {
                forEach {
                    // The first record with a matching content type wins, and later duplicates are
                    // ignored.
                    if (NgBoxUtils.isIntEqual(it.contentType, type)) {
                        return it
                    }
                }
            }
            return null
        }

        /**
         * 获取菜品类目详情图片url
         */
        fun getImgUrl(type: Int): String? {
            // Returns null both when no entry matches and when the first matching entry has a null
            // fileUrl.
            multimedias?.let {
                it.listIterator().forEach {
                    if (NgBoxUtils.isIntEqual(it.contentType,type)) {
                        return it.fileUrl
                    }
                }
            }
            return null
        }

        /**
         * 编辑类目详情图片url
         */
        fun hasTypeEditOrAddImgUrl(type: Int, imgUrl: String) {
            //根据图片类型找到对应多媒体对象做图片编辑操作
            multimedias ?: run {
                multimedias = mutableListOf()
            }
            // Stays true only if no entry matched; every matching entry gets the new URL, not just
            // the first.
            var hasVeryType = true
            multimedias?.run {
                forEach {
                    val contentType = it.contentType
                    // Compares directly instead of through NgBoxUtils.isIntEqual, and skips
                    // entries whose contentType is null.
                    if (contentType != null && contentType == type) {
                        it.fileUrl = imgUrl
                        hasVeryType = false
                    }
                }
            }
            if (hasVeryType) {
                //根据类目原始图片类型没找到原始多媒体对象添加新的多媒体对象
                multimedias?.add(MultimediaTO(1, type, imgUrl))
            }
        }

        fun setImgUrl(href: String?, type: Int) {
            multimedias?.let {
                var itr = it.listIterator()
                while (itr.hasNext()) {
                    val multimedia = itr.next()
                    if (NgBoxUtils.isIntEqual(multimedia.contentType,type)) {
                        // An empty or null href removes every matching entry, and any other href
                        // overwrites the URL.
                        if (StringUtils2.isEmpty(href)) {
                            itr.remove()
                        } else {
                            multimedia.fileUrl = href
                        }
                    }
                }
            }
            // Only null clears the snapshot: setImgUrl("", t) removes the entries but keeps the
            // original URL, while setImgUrl(null, t) also sets it to "".
            if (href == null) {
                setDeleteOriginalImg(type)
            }
        }

        /**
         * 是否能关联菜品,一级类目如果下有二级类目,不能关联菜品
         */
        fun canRelDish(): Boolean {
            // A first-level category with childCategoriesCount 3 gives false; level 2, a null
            // level, or a null count read as 0 gives true.
            return !(level != null && level == LEVEL_FIRST && (childCategoriesCount ?: 0L) > 0)
        }

        private fun getOriginalImgUrl(pn: CheckImageType, orgUrl: String?): String {
            if (orgUrl == null) {
                return getImgUrl(pn.code) ?: ""
            }
            return orgUrl
        }

        fun resetMultimedias(type: Int) {
            //检验有没有type的图片类型多媒体对象，没有则新建
            if (!hasTypeImgObj(type)) {
                multimedias ?: run {
                    multimedias = mutableListOf()
                }
                // The placeholder has a null URL, so a later hasTypeEditOrAddImgUrl finds and
                // fills it rather than appending.
                multimedias?.add(MultimediaTO(1, type, null))
            }
        }

        fun isEditAuditStatus(type: Int, imageState: Int, url: String?): Boolean {
            // True only for a non-empty url on the checked or unchecked image type whose state is
            // auditing or failed.
            return StringUtils2.isNotEmpty(url) && (type == CheckImageType.CHECKED_IMG.code || type == CheckImageType.UNCHECKED_IMG.code)
                    && (imageState == AuditStatus.AUDITING.code || imageState == AuditStatus.FAIL.code)
        }

        /**
         * When no state is given, an empty or null url means NONE and any other url means SUCCESS.
         */
        fun setImageVerifyData(type: Int, url: String?,imageState: AuditStatus = if (StringUtils2.isEmpty(url)){AuditStatus.NONE} else{AuditStatus.SUCCESS}) {
            if (auditMultimedias==null || auditMultimedias?.isEmpty()==true) {
                // With no records yet, only an AUDITING state creates the list; every other state
                // is dropped.
                if (imageState == AuditStatus.AUDITING){
                    auditMultimedias = mutableListOf(ImageVerifyData.CREATOR.create(type, imageState, url))
                }
                return
            }

            // Updates the first record of this type and stops; a type with no record is appended
            // below.
            auditMultimedias?.forEach {
                if (NgBoxUtils.isIntEqual(it.contentType,type)) {
                    it.auditStatus = imageState.code
                    it.fileUrl = url
                    return
                }
            }

            auditMultimedias?.add(ImageVerifyData.CREATOR.create(type, imageState, url))
        }

        /**
         * 字段是否可编辑
         */
        fun isControlEditable(field:String):Boolean{
            // With no fieldControl every field counts as editable.
            return fieldControl?.isFieldEditable(field) ?: true
        }
    }
}
