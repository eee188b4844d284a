package com.sankuai.ngboss.mainfeature.usercenter.wallet

/**
 * 钱包扩展参数
 */
class WalletExt(val poi: String,
                val tenantId: Long,
                val poiId : Long
)
