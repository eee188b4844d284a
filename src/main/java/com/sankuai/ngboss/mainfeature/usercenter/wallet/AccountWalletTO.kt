package com.sankuai.ngboss.mainfeature.usercenter.wallet

/**
 * 钱包账户信息
 */
class AccountWalletTO(val status: Int?, val openMerchantId: Long?)
