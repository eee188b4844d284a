/*
 * Retrofit-style declaration of one GET request for a project's modules.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.Query;
import com.sankuai.ng.retrofit2.http.QueryMap;

import java.util.Map;

interface HornApi {
    /**
     * project fills the path segment, os becomes a query parameter, and each options entry is
     * added as one more query parameter.
     */
    @GET("/horn/v1/modules/{project}")
    io.reactivex.Observable<JsonObject> getModules(@Path("project") String project, @Query("os") String os, @QueryMap Map<String, Object> options);
}
