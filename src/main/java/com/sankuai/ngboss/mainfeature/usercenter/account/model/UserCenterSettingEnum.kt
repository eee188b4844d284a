/*
 * Lists the user-center menu entries, each with a numeric id, a title string and an icon; url and
 * content are null on every entry. Titles come from ResourceUtils while the enum constants
 * initialise, so they are read once and then fixed. findByTitleName maps a displayed title back to
 * its entry, and NOTHING serves as the fallback for any title that matches none.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.model

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils

enum class UserCenterSettingEnum(
    val id: Int?,
    val url: String?,
    val titleName: String?,
    val resId: Int?,
    val content: String?
) {
    /**
     * Listed first with a null title, so findByTitleName(null) also lands here.
     */
    NOTHING(0, null, null, null, null),
    /**
     * HQ_INFO and POI_INFO share one icon and differ only in id and title.
     */
    HQ_INFO(1, null, ResourceUtils.getString(R.string.ng_shop_info_hq_title), R.drawable.ng_user_center_shop_info, null),
    POI_INFO(2, null, ResourceUtils.getString(R.string.ng_shop_info_poi_title), R.drawable.ng_user_center_shop_info, null),
    ACCOUNT_SETTLEMENT(
        3,
        null,
        ResourceUtils.getString(R.string.ng_account_settlement),
        R.drawable.ng_user_center_account_settlement,
        null
    ),
    ACCOUNT_MANAGER(
        4,
        null,
        ResourceUtils.getString(R.string.ng_account_management),
        R.drawable.ng_user_center_account_manager,
        null
    ),
    AUTO_RENEW(
        5,
        null,
        ResourceUtils.getString(R.string.ng_auto_renew_manage),
        R.drawable.ng_ic_auto_renew,
        null
    ),
    FEEDBACK(6, null, ResourceUtils.getString(R.string.ng_feedback_title), R.drawable.ng_user_center_feedback, null),
    COMMON_QUESTION(
        7,
        null,
        ResourceUtils.getString(R.string.ng_common_problem),
        R.drawable.ng_user_center_common_questions,
        null
    ),
    VIDEO_TUTORIAL(
        8,
        null,
        ResourceUtils.getString(R.string.ng_video_tutorial),
        R.drawable.ng_user_center_video_tutorial,
        null
    ),
    SETTINGS(9, null, ResourceUtils.getString(R.string.ng_settings), R.drawable.ng_ic_user_center_settings, null),
    INTEGRITY_REPORT(
        10,
        null,
        ResourceUtils.getString(R.string.ng_intergrity_report),
        R.drawable.ng_ic_user_center_integrity_report,
        null
    ),
    SURVEYS(
        11,
        null,
        ResourceUtils.getString(R.string.ng_surveys),
        R.drawable.ng_icon_survey,
        null
    );

    companion object {
        fun findByTitleName(titleName: String?): UserCenterSettingEnum {
            // Compares by string equality and takes the first match in declaration order, so two
            // entries that resolve to the same title would both map to the earlier one.
            return UserCenterSettingEnum.values().find { it.titleName == titleName }
                ?: NOTHING
        }
    }
}
