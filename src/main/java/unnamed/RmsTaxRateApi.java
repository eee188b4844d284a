/*
 * Declares HTTP endpoints for paging tax rates, searching rate templates, saving a rate and
 * deleting one. An HTTP client builds the implementation from the annotations, and each call
 * returns an RxJava Observable that wraps the response in ApiResult4. DefaultImpls holds the
 * default-argument logic for getTaxRateTemplate.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HTTP;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateList;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@UniqueKey("rmsAPI")
public interface RmsTaxRateApi {

    public final class DefaultImpls {
        /**
         * Bit 2 of i marks the second parameter as omitted, which sets size to null; for example,
         * i = 2 becomes getTaxRateTemplate(str, null). A non-null obj marks a super call, which
         * this form rejects.
         */
        public static io.reactivex.Observable getTaxRateTemplateDefault(RmsTaxRateApi rmsTaxRateApi, String str, Integer num, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTaxRateTemplate");
            } else if ((i & 2) != 0) {
                num = null;
            }
            return rmsTaxRateApi.getTaxRateTemplate(str, num);
        }
    }

    @GET("/api/v1/billing-configs/tax-rate/page")
    @NotNull
    io.reactivex.Observable<ApiResult4<TaxRateList>> getTaxRateList(@Query("taxCategoryName") @Nullable String str, @Query("start") @Nullable Integer num, @Query("size") @Nullable Integer num2);

    @GET("/api/v1/billing-configs/tax-rate/template")
    @NotNull
    io.reactivex.Observable<ApiResult4<List<TaxRateTemplate>>> getTaxRateTemplate(@Query("query") @NotNull String str, @Query("size") @Nullable Integer num);

    @POST("/api/v1/billing-configs/tax-rate")
    @NotNull
    io.reactivex.Observable<ApiResult4<Boolean>> saveTaxRate(@Body @NotNull TaxRateTO taxRateTO);

    /**
     * Uses the generic HTTP annotation because this DELETE request carries the TaxRateTO as a
     * body, which requires hasBody.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/billing-configs/tax-rate")
    @NotNull
    io.reactivex.Observable<ApiResult4<Boolean>> deleteTaxRate(@Body @NotNull TaxRateTO taxRateTO);
}
