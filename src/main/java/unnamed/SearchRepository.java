package unnamed;

import com.sankuai.ng.common.network.UniqueKey;
import com.sankuai.ng.retrofit2.http.GET;
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchEntrance;

/**
 * Fetches the smart-search entrance of the main screen; the callback runs on the main thread.
 */
public class SearchRepository {

    /**
     * Asks whether the smart-search entrance shows for the current account.
     */
    public void querySearchEntrance(BaseCallback2<SearchEntrance> callback) {
        ServiceRegistry.getService(SearchEntranceApi.class).querySearchEntrance()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * The smart-search entrance endpoint of the rmsAPI service.
     */
    @UniqueKey("rmsAPI")
    public interface SearchEntranceApi {
        @GET("/api/v1/admin/app/smart-search/entrance")
        io.reactivex.Observable<ApiResult4<SearchEntrance>> querySearchEntrance();
    }
}
