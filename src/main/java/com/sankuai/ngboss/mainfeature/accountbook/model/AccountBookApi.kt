/*
 * Declares the HTTP calls the account book screens use to read and write bookkeeping data:
 * settlement accounts, income and expense categories, subcategories and rules, loan totals, record
 * lists and details, and recent users and remarks. Reads are GET calls driven by query parameters,
 * and writes are POST calls whose request object is sent as the body. Deleting a record also goes
 * through POST with a body, not a DELETE verb. Every method returns an RxJava Observable, imported
 * under the alias n, that wraps an ApiResponse2 of the expected payload.
 */
package com.sankuai.ngboss.mainfeature.accountbook.model

import com.sankuai.ng.common.network.ApiResponse2
import com.sankuai.ng.retrofit2.http.Body
import com.sankuai.ng.retrofit2.http.GET
import com.sankuai.ng.retrofit2.http.POST
import com.sankuai.ng.retrofit2.http.Query
import com.sankuai.ng.common.network.UniqueKey
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.AccountBookAddRequest
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse
import io.reactivex.Observable as n
/**
 * Some paths are declared more than once with different result types.
 * income-expense-categories/rules backs both getAccountRules and getCategoryRules, and
 * income-expense-category/rules backs both getSubCategoryRules and getAccountBookSubRules. A
 * change to one of those server responses therefore has to suit both parsed shapes.
 */
@UniqueKey("rmsAPI")
interface AccountBookApi {

    /**
     * createSettlementAccount POSTs an AccountTO to this same path, so the list returned here uses
     * the shape that the create call sends. List elements are nullable, so callers must skip null
     * entries.
     */
    @GET("api/v1/billing-configs/settlement-rule/accounts")
    fun getSettlementAccounts(): n<ApiResponse2<MutableList<AccountTO?>>>

    /*
    * 获取账本页面收支规则
    */
    @GET("api/v1/billing-configs/income-expense-categories/rules")
    fun getAccountRules(@Query("direction") direction: Int, @Query("withLeaf") withLeaf: Int): n<ApiResponse2<AccountRuleTO>>

    /*
    * 获取账本页面贷款与还款面额信息
    */
    @GET("/api/v1/billing-reconciliation/bookkeeping/loan-total-money")
    fun getLoanTotalMoney(@Query("date") date: Long): n<ApiResponse2<LoanTotalMoneyTO>>

    /*
    * 获取账本页面收支清单
    * startTime	根据时间筛选
    * endTime	根据时间筛选
    * dealing	流动类型
    */
    @GET("/api/v1/billing-reconciliation/income-expenses/detailslist")
    fun getBookDetails(@Query("poiId") poiId :Long,@Query("startTime") startTime: Long, @Query("endTime") endTime: Long, @Query("dealing") dealing: Int): n<ApiResponse2<BookDetailResponseTO>>

    /*
    * 查询收支明细天维度 部分数据
    * byDay:  是否按自然日
    */
    @GET("/api/v1/billing-reconciliation/income-expenses/data-day-tall-book")
    fun getIncomeExpenseDays(@Query("date") date: Long, @Query("byDay") byDay :Boolean , @Query("dealing") dealing: Boolean ): n<ApiResponse2<IncomeExpenseDaysResponseTO>>

    /*
    * 创建收支科目
    */
    @POST("/api/v1/billing-configs/income-expense-categories")
    fun createIncomeExpenseCategory(@Body body: AccountRuleTO): n<ApiResponse2<BooleanApiResponse>>

    /*
    * 创建收支结算账户
    */
    @POST("api/v1/billing-configs/settlement-rule/accounts")
    fun createSettlementAccount(@Body body: AccountTO): n<ApiResponse2<CreateRespTO>>

    /*
    * 创建收支规则
    */
    @POST("api/v1/billing-configs/income-expense-rule/create")
    fun createIncomeExpenseRule(@Body body: CreateRuleCategoryTO): n<ApiResponse2<CreateRespTO>>

    /*
    * 删除收支记录
    */
    @POST("/api/v1/billing-reconciliation/income-expenses/delete")
    fun deleteBookDetail(@Body body: DeleteRequTO): n<ApiResponse2<BooleanApiResponse>>

    /*
    * 手输记账
    */
    @POST("/api/v1/billing-reconciliation/income-expenses/bookkeepings")
    fun addBookkeeping(@Body body: AccountBookAddRequest): n<ApiResponse2<BooleanApiResponse>>

    /*
    * 根据流动类型获取记账科目
    */
    @GET("/api/v1/billing-configs/income-expense-category/get-by-dealing-order")
    fun getCategoryByDealingOrder(@Query("dealing") order: Int?): n<ApiResponse2<IncomeExpenseCategoryResponseTO>>

    /*
    * 获取账本页面收支科目
    */
    @GET("/api/v1/billing-configs/income-expense-categories/rules")
    fun getCategoryRules(@Query("direction") direction: Int?, @Query("withLeaf") withLeaf: Int): n<ApiResponse2<IncomeExpenseCategoryResponseTO>>

    /*
    * 根据收支主体获取收支子科目
    */
    @GET("/api/v1/billing-configs/income-expense-category/rules")
    fun getSubCategoryRules(@Query("categoryIds") categoryIds: Any): n<ApiResponse2<MutableList<IncomeExpenseSubCategoryTO?>>>

    /*
    * 获取历史最近使用人员
    */
    @GET("/api/v1/billing-book/income-expenses/recent-user")
    fun getRecentUser(): n<ApiResponse2<AccountBookUserRespTO>>

    /*
    * 获取收支记录详情
    * id 收支记录唯一标识
    */
    @GET("/api/v1/billing-reconciliation/income-expenses/bookkeepingdetail")
    fun getBookkeepingDetail(@Query("id") id: Long): n<ApiResponse2<BookDetailTO>>

    /*
    * 获取收支子科目
    */
    @GET("/api/v1/billing-configs/income-expense-category/rules")
    fun getAccountBookSubRules(@Query("categoryIds") categoryIds: Any): n<ApiResponse2<MutableList<AccountBookSubRuleTO?>>>

    /*
    * 获取最近输入备注
    */
    @GET("/api/v1/billing-book/income-expenses/recent-remark")
    fun getRecentRemarks(): n<ApiResponse2<AccountBookCommentsTO>>

    /**
     * Takes no parameters, so the server decides the scope of the returned data. Like every other
     * call here, the result arrives wrapped in ApiResponse2.
     */
    @GET("/api/v1/billing-reconciliation/arap")
    fun getHqIncomeExpense(): n<ApiResponse2<HqIncomeExpenseTO>>
}
