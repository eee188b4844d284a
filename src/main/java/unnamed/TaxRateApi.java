/*
 * Declares three tax-rate related GET endpoints with Retrofit-style annotations: the tax-rate
 * list, the login department list filtered by a businessType query parameter, and the tax-rate
 * switch status. Each call returns an RxJava Observable of ApiResult4 wrapping its response type,
 * and the interface is tagged with the rmsAPI UniqueKey.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList;
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@UniqueKey("rmsAPI")
public interface TaxRateApi {

    /**
     * 获取税率列表
     */
    @GET("/api/v1/billing-configs/tax-rate/list")
    @NotNull
    public io.reactivex.Observable<ApiResult4<List<TaxRateTO>>> getTaxRateList();

    /**
     * 获取登入部门信息
     */
    @GET("/api/v1/departments/query-login-list")
    @NotNull
    public io.reactivex.Observable<ApiResult4<DepartmentTOList>> getLoginDepartments(@Query("businessType") @NotNull Object businessType);

    /**
     * 获取税率配置的开关状态
     */
    @GET("/api/v1/billing-configs/tax-rate-switch-query")
    @NotNull
    public io.reactivex.Observable<ApiResult4<SwitchStatus>> getTaxRateSwitchStatus();
}
