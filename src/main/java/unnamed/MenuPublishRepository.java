/*
 * Runs two menu-publish queries on MenuPublishApi: a delivery detail by id and a paged publish
 * list. Each call fetches the API from ServiceRegistry, applies
 * NetworkTransformers.scheduledDefaultTransformer, switches to Schedulers3.mainThread and
 * subscribes the given ResponseObserver, so results arrive only through that callback.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishListRespTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.PublishMenuDetailTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class MenuPublishRepository {

    private final MenuPublishApi getPublishApi() {
        // Looked up on every call rather than cached; a null service fails the check below.
        Object service = ServiceRegistry.getService(MenuPublishApi.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return ((MenuPublishApi) service);
    }

    /**
     * 查询菜单发布详情
     */
    public final void getDeliveryDetail(long deliveryId, @NotNull ResponseObserver<PublishMenuDetailTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // The response goes through handleResponse, then the callback runs on Schedulers3.mainThread().
        getPublishApi().getDeliveryDetail(deliveryId).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * 查询发布列表
     */
    public final void getPublishMenuList(int pageIndex, int pageSize, @NotNull ResponseObserver<MenuPublishListRespTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // pageIndex and pageSize go to the API unchecked, through the same chain as
        // getDeliveryDetail.
        getPublishApi().getPublishMenuList(pageIndex, pageSize).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }
}
