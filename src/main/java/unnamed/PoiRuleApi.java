/*
 * Retrofit-style service declaring two POST calls, each sending its request object as the body and
 * returning an RxJava Observable of an ApiResult4 wrapper: one parses a PoiSelectorRule from a
 * rule request, the other queries a list of WhiteListResp entries.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiRuleParseReq;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListReq;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.WhiteListResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@UniqueKey("rmsAPI")
public interface PoiRuleApi {

    @POST("/api/v1/pois/data-filter/rule-parse-poi")
    @NotNull
    io.reactivex.Observable<ApiResult4<PoiSelectorRule>> parseRule(@Body @NotNull PoiRuleParseReq req);

    @POST("/api/v1/support/operation-configs/query/pc")
    @NotNull
    io.reactivex.Observable<ApiResult4<List<WhiteListResp>>> queryWhiteList(@Body @NotNull WhiteListReq req);
}
