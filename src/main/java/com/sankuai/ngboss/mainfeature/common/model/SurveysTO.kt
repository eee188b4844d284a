/*
 * Holds a survey's id, title, URL and image URL; closeTime is declared in the body, so equals,
 * hashCode, copy and toString ignore it.
 */
package com.sankuai.ngboss.mainfeature.common.model

import android.support.annotation.Keep

@Keep
data class SurveysTO(val surveyId:Long = 0,//调查问卷id
                     val title: String = "",//问卷标题
                     val url: String = "",//问卷url
                     val imageUrl: String = ""//问卷图片url
){
    var closeTime: Long = 0//关闭时间
}
