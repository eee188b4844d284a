/*
 * Declares two HTTP endpoints for a service registered under the key "rmsAPI": one posts the
 * chosen role and one fetches the list of roles. Each returns an RxJava Observable of ApiResult4,
 * so no request is made until a subscriber subscribes.
 */
package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.ChooseRoleTO;
import com.sankuai.ngboss.mainfeature.main.chooserole.model.bean.RoleTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@UniqueKey("rmsAPI")
public interface RmsApi5 {
    /**
     * Sends the ChooseRoleTO as the request body; the Object payload type means callers rely only
     * on the ApiResult4 wrapper.
     */
    @POST("/api/v1/permissions/app/home/layout/choose")
    @NotNull
    io.reactivex.Observable<ApiResult4<Object>> chooseRole(@Body @NotNull ChooseRoleTO chooseRoleTO);

    /**
     * Takes no parameters and returns the roles as a List of RoleTO inside ApiResult4.
     */
    @GET("/api/v1/permissions/app/home/layout")
    @NotNull
    io.reactivex.Observable<ApiResult4<List<RoleTO>>> getRoleList();
}
