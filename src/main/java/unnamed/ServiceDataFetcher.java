/*
 * Fetches post-sale service data for the current merchant and delivers it to a callback on the
 * main thread.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataReq;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.ServiceDataResp;

import org.jetbrains.annotations.NotNull;

public final class ServiceDataFetcher {
    @NotNull
    private final PostSaleApi service;

    public ServiceDataFetcher() {
        // Looks up the PostSaleApi once, at construction; the cast fails if the registry returns
        // another type.
        Object service = ServiceRegistry.getService(PostSaleApi.class);
        this.service = (PostSaleApi) service;
    }

    public final void fetchServiceData(@NotNull BaseCallback2<ServiceDataResp> callback) {
        // The transformer already subscribes on io, and the subscribeOn nearest the source decides
        // the thread; observeOn moves results and errors to the main thread.
        this.service.getPostSalePersons(new ServiceDataReq(RuntimeEnv.Companion.getInstance().getMerchantNo()))
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .subscribeOn(Schedulers2.io())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }
}
