/*
 * Fetches and saves the break-even configuration through the BreakEvenApi service. Both calls
 * obtain the service from ServiceFactory on each use, apply ResponseTransformer's async
 * transformer, switch to the Android main thread and subscribe the given callback, so results
 * reach the callback on the UI thread.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BEPConfigTO;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenApi;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BepConfigRepository {
    public final void fetchNgConfig(@NotNull BaseCallback2<BEPConfigTO> ngConfigCallback) {
        // Throws at once on a null callback, before any request starts.
        Intrinsics.checkNotNullParameter(ngConfigCallback, "ngConfigCallback");
        this.provideService().getBreakEvenConfig().compose(ResponseTransformer.asyncTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(ngConfigCallback);
    }


    public final void saveBepConfig(@NotNull BEPConfigTO bepConfigTO, @NotNull BaseCallback2<Boolean> ngConfigCallback) {
        Intrinsics.checkNotNullParameter(bepConfigTO, "bepConfigTO");
        Intrinsics.checkNotNullParameter(ngConfigCallback, "ngConfigCallback");
        // The callback receives the save result as a Boolean.
        this.provideService().saveBreakEvenConfig(bepConfigTO).compose(ResponseTransformer.asyncTransformer()).observeOn(AndroidSchedulers.mainThread()).subscribe(ngConfigCallback);
    }

    private final BreakEvenApi provideService() {
        Object service = ServiceFactory.getService(BreakEvenApi.class);
        // Fails fast if ServiceFactory hands back null.
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return ((BreakEvenApi) service);
    }

}
