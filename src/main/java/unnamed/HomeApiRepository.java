/*
 * Wraps each HomeApi call in a method that builds the request, runs it through
 * NetworkTransformers.schedule(), moves delivery with observeOn(sh.a()) and subscribes the
 * caller's BaseCallback2. The caller gets the result only through that callback. No state is kept:
 * every call fetches HomeApi again from ServiceRegistry through getApi, so the methods need no
 * set-up and can be called in any order. Three chains, getBannerList, getServiceList and
 * loadDefault, also add subscribeOn(sgd.c()).
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.home.model.to.BindCouponRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.GrouponConfigRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.NoRemindRequest;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListReq;
import com.sankuai.ngboss.mainfeature.main.home.model.to.QueryServiceListResp;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceListTO;
import com.sankuai.ngboss.mainfeature.main.model.BannerListTO;
import com.sankuai.ngboss.mainfeature.main.model.RemindInfoBean;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class HomeApiRepository {

    /**
     * 查询服务列表
     */
    public final void queryServiceList(@NotNull BaseCallback2<QueryServiceListResp> callback) {
        // The Kotlin null check throws at once on a null callback, before any request is built or
        // sent.
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The request is rebuilt on every call from the same fixed arguments, so callers cannot
        // change what is queried.
        final QueryServiceListReq req = new QueryServiceListReq(null, null, -1, 2, 20, 1);
        // The method returns nothing, so the caller learns the outcome only through the callback.
        getApi().queryServiceList(req)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    /**
     * 绑定券
     */
    public final void bindCoupon(@NotNull BindCouponRequest req, @NotNull BaseCallback2<Object> callback) {
        // The arguments are checked in this order, so a null req is reported first even when
        // callback is also null.
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().bindCoupon(req)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    /**
     * 不再提醒
     */
    public final void noRemind(@NotNull NoRemindRequest req, @NotNull BaseCallback2<Object> callback) {
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().noRemind(req)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void getBannerList(@NotNull BaseCallback2<BannerListTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Unlike queryServiceList, this chain adds subscribeOn(sgd.c()) after compose, which sets
        // where the subscription starts.
        getApi().getBannerList()
                .compose(NetworkTransformers.schedule())
                .subscribeOn(sgd.c())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void getRemindInfo(int type, int requestType, @NotNull BaseCallback2<RemindInfoBean> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // type and requestType are passed to the API unchanged; no range is checked here.
        getApi().getRemindInfo(type, requestType)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void getServiceList(@NotNull BaseCallback2<ServiceListTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().getServiceList()
                .compose(NetworkTransformers.schedule())
                .subscribeOn(sgd.c())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void deleteById(long id, @NotNull BaseCallback2<Object> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // id is passed on as given; zero or negative values are not rejected here.
        getApi().deleteById(id)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void loadDefault(@NotNull BaseCallback2<Object> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().loadDefault("")
                .compose(NetworkTransformers.schedule())
                .subscribeOn(sgd.c())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void updateNoRemind(@NotNull NoRemindRequest req, @NotNull BaseCallback2<Object> callback) {
        // updateNoRemind takes the same NoRemindRequest type as noRemind but calls a different API
        // method.
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().updateNoRemind(req)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    public final void saveGrouponConfig(@NotNull GrouponConfigRequest req, @NotNull BaseCallback2<Boolean> callback) {
        Intrinsics.checkNotNullParameter(req, "req");
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApi().saveGrouponConfig(req)
                .compose(NetworkTransformers.schedule())
                .observeOn(sh.a())
                .subscribe(callback);
    }

    @NotNull
    public final HomeApi getApi() {
        // The service is looked up on every call rather than cached. The check below throws if the
        // registry returns null, so callers never receive a null HomeApi. The cast fails if the
        // registered object is not a HomeApi.
        Object service = ServiceRegistry.getService(HomeApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (HomeApi) service;
    }
}
