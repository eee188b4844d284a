/*
 * Fetches food-information pages and tab definitions from a service obtained through
 * ServiceRegistry. Each request is composed with the default network scheduling transformer,
 * switched to the main thread and subscribed with the caller's callback. Results therefore arrive
 * on the main thread, and neither method returns anything.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class FoodInformationRepository {

    public final void getFoodInformation(int type, int pageNo, int pageSize, @NotNull BaseCallback2<FoodInformationTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApiService().getFoodInformation(type, pageNo, pageSize).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    public final void getFoodInformationTabs(@NotNull BaseCallback2<FoodInformationTabTO> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getApiService().getFoodInformationTabs().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * The service is looked up again on every call rather than cached; a null lookup fails the
     * non-null check with an exception.
     */
    private final FoodInfoApiService getApiService() {
        Object service = ServiceRegistry.getService(FoodInfoApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (FoodInfoApiService) service;
    }
}
