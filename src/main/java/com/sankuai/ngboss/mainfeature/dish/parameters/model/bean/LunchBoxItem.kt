/*
 * A lunch box in a selectable list: id, name and price (fen formatted as yuan) come through
 * HasItemId, label and count text are derived, and selection state is delegated to
 * SelectableItemDefaults. Only boxId goes through a Parcel, so other properties return to their
 * defaults after unparceling.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

import kotlin.jvm.JvmField

import unnamed.HasItemId
import unnamed.SelectableItemDefaults
import unnamed.ShopType

/**
 * Only boxId is in the primary constructor, so equals, hashCode and copy ignore every other
 * property.
 */
@Keep
data class LunchBoxItem(var boxId: Long) : Parcelable, HasItemId {

    var name: String? = null
    var price: Long = 0
    var systemDefault: Int = 0
    var publishType: Int = 0
    var refGoodsCount: Int = 0
    var operations: Int? = null

    override fun getItemId(): String = boxId.toString()

    override fun getItemName(): String? = name

    override fun getAttribute(): String = NgPriceUtils.formatFenAsYuan(price)

    fun getMyPrice():String =  NgPriceUtils.formatFenAsYuan(price)

    /**
     * If systemDefault is the USER_CREATE code, publishType 1 gives the head-quarters label and
     * anything else gives null. Any other systemDefault gives the system-default label.
     */
    fun getLabelContent() = if (systemDefault != DataSourceType.USER_CREATE.code)
        DataSourceType.SYSTEM_DEFAULT.label
    else {
        if (publishType == 1) ShopType.HEAD_QUARTERS.label else null
    }


    /**
     * For example, refGoodsCount 3 gives "3个菜品", and zero or a negative count gives "".
     */
    fun getContent() =
            if (refGoodsCount > 0) "$refGoodsCount" + "个菜品"
            else ""

    /**
     * True in exactly the two cases where getLabelContent picks a label.
     */
    fun isLabelVisible() =
            if (publishType == 1 || systemDefault != DataSourceType.USER_CREATE.code) true
            else false

    constructor(source: Parcel) : this(
            source.readLong()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(boxId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LunchBoxItem> = object : Parcelable.Creator<LunchBoxItem> {
            override fun createFromParcel(source: Parcel): LunchBoxItem = LunchBoxItem(source)
            override fun newArray(size: Int): Array<LunchBoxItem?> = arrayOfNulls(size)
        }
    }

    override fun getNoteName(): String = SelectableItemDefaults.getHint(this)

    override fun isLowVersion(): Boolean = SelectableItemDefaults.isHidden(this)

    override fun enable(): Boolean = SelectableItemDefaults.isEnabled(this)

    override fun canSelect(): Boolean {
        return SelectableItemDefaults.isSupported(this)
    }
}
