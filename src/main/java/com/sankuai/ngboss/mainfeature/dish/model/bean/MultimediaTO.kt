/*
 * Describes one media file with two integer kinds and a nullable URL, and can be passed in an
 * Android Parcel or through Java serialization.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 描述：
 * 多媒体信息类
 */
class MultimediaTO : Parcelable, Serializable {

    /**
     * The companion is named CREATOR so the Android framework finds it as the Parcelable creator;
     * newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<MultimediaTO> {
        override fun createFromParcel(parcel: Parcel): MultimediaTO {
            return MultimediaTO(parcel)
        }

        override fun newArray(size: Int): Array<MultimediaTO?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * With the no-argument constructor, fileType starts at 1 and contentType at 0.
     */
    var fileType = 1

    var contentType = 0

    var fileUrl: String? = null

    constructor()

    /**
     * Reads fields in the same order writeToParcel writes them: fileType, contentType, fileUrl.
     * Changing only one side would read the data back wrongly.
     */
    constructor(parcel: Parcel) : this() {
        fileType = parcel.readInt()
        contentType = parcel.readInt()
        fileUrl = parcel.readString()
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fileType)
        parcel.writeInt(contentType)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int {
        return 0
    }


}
