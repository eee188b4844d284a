/*
 * Serializable agreement-signing request carrying template IDs, sign time and an AgreementSignDim;
 * callers must supply these three, and the other integer fields fall back to fixed defaults.
 */
package com.sankuai.ng.rms.boss.home.kmp.agreement

import kotlinx.serialization.Serializable

@Serializable
data class AgreementSignReq(
    // 业务线
    val bizLine: Int = 600,
    // 场景id
    val sceneId: Int = 1,
    // 协议模版ID列表
    val agreementTemplateIds: List<Long>,
    // 签署平台
    val signPlatform: Int = 2,
    // 签约方类型
    val signatoryType: Int = 1,
    // 签署时间
    val signTime: Long,
    // 签署维度
    val signDim: AgreementSignDim,
)
