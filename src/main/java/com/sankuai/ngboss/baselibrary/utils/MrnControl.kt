package com.sankuai.ngboss.baselibrary.utils

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

/***
 * 单页面 mrn
 */
@Keep
data class MrnControl(
    /***
     * 商户信息 mrn
     */
    val merchantInfoMrn: Boolean,
    /***
     * 意见反馈 mrn
     */
    val feedbackMrn: Boolean,
    /***
     * 设置中心 mrn
     */
    val settingsMrn: Boolean,
    val enableMRNDishLibrary: Boolean,
    val enableMRNDishSelector: Boolean?,//是否开启mrn new 菜品选择器


    /***
     * 工作台 mrn 开关
     */
    val workbenchMrn:Boolean?=false,
    //我的 mrn 开关
    val mineMRN: Boolean?=false,
    //账户管理
    @SerializedName(value = "switch_mrn_user_portrait", alternate = ["accountManageMrn"])
    val accountManageMrn: Boolean?=false,
    @SerializedName(value = "switch_mrn_select_store", alternate = ["chooseStoreMrn"])
    //选择门店
    val chooseStoreMrn:Boolean?=false,
)
