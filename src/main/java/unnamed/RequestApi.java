/*
 * Declares four generic HTTP calls, GET, POST, PUT and DELETE, for a Retrofit-style client; each
 * sends to a caller-supplied path and emits the response as a TextHolder through an RxJava
 * Observable. All four take the same optional query map, header map and RNParams string, and only
 * POST and PUT also carry a body.
 */
package unnamed;

import com.sankuai.ng.retrofit2.http.Body;
import com.sankuai.ng.retrofit2.http.DELETE;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ng.retrofit2.http.HeaderMap;
import com.sankuai.ng.retrofit2.http.POST;
import com.sankuai.ng.retrofit2.http.PUT;
import com.sankuai.ng.retrofit2.http.Path;
import com.sankuai.ng.retrofit2.http.QueryMap;
import com.sankuai.ng.retrofit2.http.RNParams;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RequestApi {

    /**
     * With encoded = true, Retrofit's convention is to insert the path as given without
     * re-encoding, so a value like "api/v1/items" keeps its slashes as separate path segments.
     */
    @NotNull
    @GET("{path}")
    io.reactivex.Observable<TextHolder> getRequest(
            @NotNull @Path(value = "path", encoded = true) String path,
            @Nullable @QueryMap Map<String, Object> queryMap,
            @Nullable @HeaderMap Map<String, String> headerMap,
            @Nullable @RNParams String rnParams
    );

    /**
     * The body is optional like the maps and rnParams; only path is marked non-null on every
     * method.
     */
    @NotNull
    @POST("{path}")
    io.reactivex.Observable<TextHolder> postRequest(
            @NotNull @Path(value = "path", encoded = true) String path,
            @Nullable @QueryMap Map<String, Object> queryMap,
            @Nullable @HeaderMap Map<String, String> headerMap,
            @Nullable @Body Object body,
            @Nullable @RNParams String rnParams
    );

    @NotNull
    @PUT("{path}")
    io.reactivex.Observable<TextHolder> putRequest(
            @NotNull @Path(value = "path", encoded = true) String path,
            @Nullable @QueryMap Map<String, Object> queryMap,
            @Nullable @HeaderMap Map<String, String> headerMap,
            @Nullable @Body Object body,
            @Nullable @RNParams String rnParams
    );

    /**
     * DELETE takes no body, as with GET, so any extra data must go in the query map or the
     * headers.
     */
    @NotNull
    @DELETE("{path}")
    io.reactivex.Observable<TextHolder> deleteRequest(
            @NotNull @Path(value = "path", encoded = true) String path,
            @Nullable @QueryMap Map<String, Object> queryMap,
            @Nullable @HeaderMap Map<String, String> headerMap,
            @Nullable @RNParams String rnParams
    );
}
