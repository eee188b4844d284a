/*
 * Declares the account book's HTTP endpoints as an annotated interface. Each method's HTTP verb
 * and path come from its annotation rather than from hand-written request code. The endpoints
 * cover settlement accounts, income and expense categories and their rules, bookkeeping entries
 * and their details, recent remarks and users, receivables and payables, loan totals, and deleting
 * entries. Every method returns an RxJava Observable of ApiResult4 around the response model, so
 * callers unwrap that envelope after subscribing. Each POST method sends exactly one body object,
 * and each GET method sends its arguments, if any, as query parameters.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookCommentsTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookSubRuleTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookUserRespTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountRuleTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRespTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.CreateRuleCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.DeleteRequTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.HqIncomeExpenseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseDaysResponseTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyTO;
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.AccountBookAddRequest;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import io.reactivex.Observable;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query names on the wire do not always match the Java parameter names: getIncomeExpenseRules
 * sends recommendFilter as direction and onlySubClass as withLeaf, getCategoryRules sends dealing
 * as direction, and getLoanTotalMoney sends selectedTime as date. A query named dealing is sent as
 * a nullable Integer, an int or a boolean, depending on the method. getSubRulesByCategoryIds and
 * getSubCategoriesByCategoryIds call the identical path with the same categoryIds query but parse
 * different element types, so a change to that server response affects both methods.
 */
@UniqueKey("rmsAPI")
public interface AccountBookApi {

    /**
     * 创建账户
     *
     * @param account 账户实体
     */
    @POST("api/v1/billing-configs/settlement-rule/accounts")
    @NotNull
    Observable<ApiResult4<CreateRespTO>> createAccount(@Body @NotNull AccountTO account);

    /**
     * 获取账户列表
     */
    @GET("api/v1/billing-configs/settlement-rule/accounts")
    @NotNull
    Observable<ApiResult4<List<AccountTO>>> getAccounts();

    /**
     * 创建记账类目
     */
    @POST("/api/v1/billing-configs/income-expense-categories")
    @NotNull
    Observable<ApiResult4<BooleanApiResponse>> createCategories(@Body @NotNull AccountRuleTO rule);

    /**
     * 根据收支类型记账获取类目
     *
     * @param dealing 收支类型
     */
    @GET("/api/v1/billing-configs/income-expense-category/get-by-dealing-order")
    @NotNull
    Observable<ApiResult4<IncomeExpenseCategoryResponseTO>> getCategoryByDealingOrder(@Query("dealing") @Nullable Integer dealing);

    /**
     * 获取按日或按月的收支数据
     */
    @GET("/api/v1/billing-reconciliation/income-expenses/data-day-tall-book")
    @NotNull
    Observable<ApiResult4<IncomeExpenseDaysResponseTO>> getDataDayTallBook(@Query("date") long date,
                                                                  @Query("byDay") boolean byDay,
                                                                  @Query("dealing") boolean dealing);

    /**
     * 获取收支分类规则接口
     */
    @GET("api/v1/billing-configs/income-expense-categories/rules")
    @NotNull
    Observable<ApiResult4<AccountRuleTO>> getIncomeExpenseRules(@Query("direction") int recommendFilter,
                                                         @Query("withLeaf") int onlySubClass);

    /**
     * 获取最近备注
     */
    @GET("/api/v1/billing-book/income-expenses/recent-remark")
    @NotNull
    Observable<ApiResult4<AccountBookCommentsTO>> getRecentRemark();

    /**
     * 添加记账
     */
    @POST("/api/v1/billing-reconciliation/income-expenses/bookkeepings")
    @NotNull
    Observable<ApiResult4<BooleanApiResponse>> addBookkeeping(@Body @NotNull AccountBookAddRequest request);

    /**
     * 根据收支类型记账获取类目列表
     *
     * @param dealing 收支类型
     */
    @GET("/api/v1/billing-configs/income-expense-categories/rules")
    @NotNull
    Observable<ApiResult4<IncomeExpenseCategoryResponseTO>> getCategoryRules(@Query("direction") @Nullable Integer dealing,
                                                                      @Query("withLeaf") int onlySubClass);

    /**
     * 获取二级分类列表
     *
     * @param categoryIds 一级id
     */
    @GET("/api/v1/billing-configs/income-expense-category/rules")
    @NotNull
    Observable<ApiResult4<List<AccountBookSubRuleTO>>> getSubRulesByCategoryIds(@Query("categoryIds") @NotNull Object categoryIds);

    /**
     * 获取应收应付信息
     */
    @GET("/api/v1/billing-reconciliation/arap")
    @NotNull
    Observable<ApiResult4<HqIncomeExpenseTO>> getArap();

    /**
     * 创建分类规则
     */
    @POST("api/v1/billing-configs/income-expense-rule/create")
    @NotNull
    Observable<ApiResult4<CreateRespTO>> createRule(@Body @NotNull CreateRuleCategoryTO rule);

    /**
     * 最近使用人列表
     */
    @GET("/api/v1/billing-book/income-expenses/recent-user")
    @NotNull
    Observable<ApiResult4<AccountBookUserRespTO>> getRecentUser();

    /**
     * 获取记账详情
     */
    @GET("/api/v1/billing-reconciliation/income-expenses/bookkeepingdetail")
    @NotNull
    Observable<ApiResult4<BookDetailTO>> getBookkeepingDetail(@Query("id") long id);


    /**
     * 获取记账详情列表
     */
    @GET("/api/v1/billing-reconciliation/income-expenses/detailslist")
    @NotNull
    Observable<ApiResult4<BookDetailResponseTO>> getDetailsList(
        @Query("poiId") long poiId,
        @Query("startTime") long startTime, @Query("endTime") long endTime,
        @Query("dealing") int dealing);


    /**
     * 获取借款总金额
     */
    @GET("/api/v1/billing-reconciliation/bookkeeping/loan-total-money")
    @NotNull
    Observable<ApiResult4<LoanTotalMoneyTO>> getLoanTotalMoney(@Query("date") long selectedTime);

    /**
     * 根据id获取二级分类
     *
     * @param categoryIds 一级id
     */
    @GET("/api/v1/billing-configs/income-expense-category/rules")
    @NotNull
    Observable<ApiResult4<List<IncomeExpenseSubCategoryTO>>> getSubCategoriesByCategoryIds(@Query("categoryIds") @NotNull
                                                                                        Object categoryIds);

    /**
     * 删除收支
     */
    @POST("/api/v1/billing-reconciliation/income-expenses/delete")
    @NotNull
    Observable<ApiResult4<BooleanApiResponse>> deleteIncomeExpense(@Body @NotNull DeleteRequTO deleteRequTO);

}
