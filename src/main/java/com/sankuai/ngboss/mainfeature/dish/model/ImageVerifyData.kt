/*
 * Holds one image's audit result and passes it between Android components as a Parcelable. The
 * parcel constructor reads the four constructor fields in the same order writeToParcel writes
 * them, so the two must change together. The CREATOR companion also builds instances from an
 * AuditStatus, storing its code with an empty message.
 */
package com.sankuai.ngboss.mainfeature.dish.model

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO
import unnamed.AuditStatus

@Keep
data class ImageVerifyData(val contentType: Int, var auditStatus: Int, var msg: String?, var fileUrl: String?) :
    Parcelable {
    /**
     * fileType is never written to the parcel; the init block sets it to 1 for every instance,
     * including ones rebuilt from a parcel.
     */
    val fileType: Int

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contentType)
        parcel.writeInt(auditStatus)
        parcel.writeString(msg)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag compares the stored code with one AuditStatus code, so a code matching none of
     * them leaves all three false.
     */
    val isAuditFail: Boolean
        get() = auditStatus == AuditStatus.FAIL.code

    val isAuditing: Boolean
        get() = auditStatus == AuditStatus.AUDITING.code

    val isAuditOvertime: Boolean
        get() = auditStatus == AuditStatus.OVERTIME.code

    companion object CREATOR : Parcelable.Creator<ImageVerifyData> {
        fun create(contentType: Int, state: AuditStatus, fileUrl: String?): ImageVerifyData {
            return ImageVerifyData(contentType, state.code, "", fileUrl)
        }

        /**
         * Same as create, but takes its content type from
         * DishIconPreviewTO.getDefaultIconContentType().
         */
        fun createDefault(state: AuditStatus, fileUrl: String?): ImageVerifyData {
            return create(DishIconPreviewTO.getDefaultIconContentType(), state, fileUrl)
        }

        override fun createFromParcel(parcel: Parcel): ImageVerifyData {
            return ImageVerifyData(parcel)
        }

        override fun newArray(size: Int): Array<ImageVerifyData?> {
            return arrayOfNulls(size)
        }
    }

    init {
        fileType = 1
    }
}
