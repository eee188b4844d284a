/*
 * Sends each banquet-menu operation (price calculation, create, edit, delete, sort, detail, list
 * and push queries) to the BanquetMenuService looked up from ServiceRegistry, then hands the
 * result to the caller's NgBossCallback. Every public method follows the same path: check non-null
 * arguments, build or pass the request, call the matching service method, apply the shared network
 * transformer, switch to the callback scheduler and subscribe the callback. The class keeps no
 * fields, so calls need no order and share no state. The service is fetched again on every call.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteBanquetMenuReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuListReqTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

public final class BanquetMenuApi {

    public final void calculatePrice(@NotNull BanquetMenuPriceReqTO banquetMenuPriceReqTO,
                                     @NotNull NgBossCallback<BanquetMenuPriceRespTO> ngBossCallback) {
        // The checks throw before any request is built or sent when an argument is null, so a null
        // never reaches the service or the callback.
        Intrinsics.checkNotNullParameter(banquetMenuPriceReqTO, "banquetMenuPriceReqTO");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // The transformer is applied before observeOn, so delivery to the callback runs on the
        // callback scheduler whatever scheduling the transformer sets up upstream. Subscribing the
        // callback both starts the request and routes its result or error to the caller. The
        // methods below repeat this chain unchanged.
        getApiService().calcBanquetMenuPercent(banquetMenuPriceReqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void createBanquetMenu(@NotNull BanquetMenuTO banquetMenu,
                                        @NotNull NgBossCallback<CeateResultTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(banquetMenu, "banquetMenu");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getApiService().createBanquetMenu(banquetMenu)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void deleteBanquetMenu(long id,
                                        @NotNull NgBossCallback<DeleteResultTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // Delete takes only a primitive id, so nothing needs a null check. The id is wrapped in a
        // request object here, while getBanquetMenu passes its id to the service unwrapped.
        DeleteBanquetMenuReqTO request = new DeleteBanquetMenuReqTO(id);
        getApiService().removeBanquetMenu(request)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void queryBanquetMenuList(@NotNull NgBossCallback<BanquetMenuListTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // This list query takes no request parameters, so the callback is the only argument to
        // check.
        getApiService().listBanquetMenuWithinSecondCategory()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void pushBanquetMenuDetail(long id, int scheduleId,
                                            @NotNull NgBossCallback<PushBanquetMenuDetailTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // Both primitives are boxed into the request object, so their values always arrive
        // non-null.
        getApiService().getPushBanquetMenuDetail(
                        new PushBanquetMenuDetailReqTO(
                                Long.valueOf(id), Integer.valueOf(scheduleId)
                        )
                )
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void pushBanquetMenuList(int pageSize, int pageNo,
                                          @NotNull NgBossCallback<PushBanquetMenuList> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // pageNo goes in as the first constructor argument and pageSize as the second, the reverse
        // of this method's parameter order. For example, pushBanquetMenuList(20, 1, cb) builds a
        // request with pageNo 1 and pageSize 20.
        getApiService().getPushBanquetMenuList(
                        new PushBanquetMenuListReqTO(Integer.valueOf(pageNo), Integer.valueOf(pageSize), null, 4, null)
                )
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void getBanquetMenu(long id, @NotNull NgBossCallback<BanquetMenuTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getApiService().getBanquetMenuDetail(id)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void sortBanquetMenu(@NotNull BanquetMenuSortRequest reqTO,
                                      @NotNull NgBossCallback<Object> ngBossCallback) {
        Intrinsics.checkNotNullParameter(reqTO, "reqTO");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // The callback is typed Object, so the response body of a sort is passed through without a
        // specific result type.
        getApiService().rankBanquetMenu(reqTO)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    public final void editBanquetMenu(@NotNull BanquetMenuTO banquetMenu,
                                      @NotNull NgBossCallback<EditResultTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(banquetMenu, "banquetMenu");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getApiService().editBanquetMenu(banquetMenu)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(CallbackSchedulers.observeScheduler())
                .subscribe(ngBossCallback);
    }

    private final BanquetMenuService getApiService() {
        // The registry is looked up on every call rather than cached, so each request uses
        // whatever service the registry holds at that moment.
        Object service = ServiceRegistry.getService(BanquetMenuService.class);
        // This throws if the registry returns null, so every public method fails before any
        // request is made when no service is registered.
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (BanquetMenuService) service;
    }
}
