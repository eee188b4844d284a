/*
 * Carries a service reminder's name, end time and status text for Gson JSON mapping.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to

import com.google.gson.annotations.SerializedName

/**
 * In JSON, serviceName uses the key "goodsInstanceName"; the other fields use their own names.
 */
class ServiceRemindTO (
    @SerializedName("goodsInstanceName")
    val serviceName: String?,
    val endTimeMS: Long?,
    val serviceStatusDesc: String?
)
