package com.sankuai.ngboss.mainfeature.accountbook.model

/**
 * 统一封装记账相关的核心数据，便于一次性回调给 UI 层。
 */
class AccountBookBundle(
    val accountBookDetail: BookDetailTO,                                  // 流水详情
    val incomeExpenseCategoryResponseTO: IncomeExpenseCategoryResponseTO, // 收支分类
    val accounts: List<AccountTO>,                                        // 账户列表
    val remarks: List<String>,                                            // 常用备注列表
    val accountBookUsers: List<AccountBookUserTO>                         // 记账用户列表
)
