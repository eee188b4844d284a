package com.sankuai.ngboss.mainfeature.usercenter.wallet

/**
 * 钱包响应参数
 */
class WalletRespTO(val accountWallet: AccountWalletTO?)
