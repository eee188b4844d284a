/*
 * Holds one conversation record that Gson fills from JSON keys named by @SerializedName, which mix
 * snake_case and camelCase. Being Serializable, it can go through Java serialization.
 */
package com.sankuai.ngboss.mainfeature.im.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ImConversationInfo : Serializable {

    @SerializedName("deviceId")
    var deviceId: String? = null

    @SerializedName("user_id")
    var userId: String? = null

    @SerializedName("custom_nick_name")
    var customNickName: String? = null

    @SerializedName("order_id")
    var orderId: String? = null

    /**
     * Private fields have no accessors here, but Gson still fills them because it sets fields by
     * reflection whatever their visibility.
     */
    @SerializedName("last_order_id")
    private var lastOrderId: Long = 0

    @SerializedName("c_name")
    private var cName: String? = null

    @SerializedName("c_avatar_url")
    var cAvatarUrl: String? = null

    @SerializedName("poi_id")
    var poiId: String? = null

    @SerializedName("poi_name")
    var poiName: String? = null

    @SerializedName("poi_logo_url")
    var poiLogoUrl: String? = null

    @SerializedName("poi_nickname")
    private var poiNickname: String? = null

    /**
     * The count and the favorite flag arrive as strings, so callers must parse them before any
     * numeric or boolean use.
     */
    @SerializedName("poi_order_count")
    var poiOrderCount: String? = null

    @SerializedName("is_favorite_poi")
    var isFavoritePoi: String? = null

    /**
     * Numbers start at 0 and strings at null. Every property has an initializer, so the class has
     * a no-argument constructor, and Gson leaves these values in place for keys missing from the
     * JSON.
     */
    @SerializedName("cts")
    var cts: Long = 0

    @SerializedName("tailNumber")
    private var tailNumber: String? = null

    @SerializedName("unReply")
    private var unReply: Int = 0

    @SerializedName("comment_id")
    private var commentId: Long = 0

    @SerializedName("conversation_type")
    private var conversationType: Int = 0

    @SerializedName("version")
    private var version: String? = null

    @SerializedName("source")
    var source: String? = null

    @SerializedName("orderDaySeq")
    var orderDaySeq: Int = 0

    @SerializedName("robot")
    private var robot: Int = 0

    @SerializedName("poi_id_str")
    private var poiIdStr: String? = null

    @SerializedName("bd_name")
    private var bdName: String? = null

    @SerializedName("saas_flag")
    var saasFlag: String? = null

    companion object


}
