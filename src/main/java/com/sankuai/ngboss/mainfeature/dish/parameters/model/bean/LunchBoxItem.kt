package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils

import kotlin.jvm.JvmField

import unnamed.BelongType
import unnamed.HasItemId
import unnamed.ShopType
import unnamed.getHint
import unnamed.isEnabled
import unnamed.isHidden
import unnamed.isSupported

/**
 * Only boxId is in the primary constructor, so equals, hashCode, copy and toString ignore the
 * properties declared in the body.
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

    override fun getAttribute(): String = NgPriceUtils.money2String(price)

    fun getMyPrice():String =  NgPriceUtils.money2String(price)

    /**
     * Items not created by the user get the system-default label. User-created items get the
     * headquarters label only when publishType is 1, and null otherwise.
     */
    fun getLabelContent() = if (systemDefault != BelongType.USER_CREATE.code)
        BelongType.SYSTEM_DEFAULT.label
    else {
        if (publishType == 1) ShopType.HEAD_QUARTERS.label else null
    }


    fun getContent() =
            if (refGoodsCount > 0) "$refGoodsCount" + "个菜品"
            else ""

    /**
     * Uses the same conditions under which getLabelContent picks a label.
     */
    fun isLabelVisible() =
            if (publishType == 1 || systemDefault != BelongType.USER_CREATE.code) true
            else false

    constructor(source: Parcel) : this(
            source.readLong()
    )

    override fun describeContents() = 0

    /**
     * Only boxId is written, and the Parcel constructor reads it back. A restored item has every
     * other property at its default.
     */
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

    override fun getNoteName(): String = getHint()

    override fun isLowVersion(): Boolean = isHidden()

    override fun enable(): Boolean = isEnabled()

    override fun canSelect(): Boolean {
        return isSupported()
    }
}
