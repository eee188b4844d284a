/*
 * Wraps the tax rate API. Each method fetches the API from ServiceRegistry and runs the request
 * through the default network transformer. Results are moved to the main thread and delivered to
 * the caller's callback. Nothing is cached between calls, and each method returns at once, with
 * results arriving later through the callback.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateList;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTemplate;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class TaxRateRepository {
    /**
     * Deletes by building a TaxRateTO from the id alone; the callback receives the Boolean
     * outcome.
     */
    public final void delete(long id, @NotNull BaseCallback2<Boolean> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        (getService2().deleteTaxRate(new TaxRateTO(Long.valueOf(id), null, null, null, null, null, 0, null, null, null, 1022, null)).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread())).subscribe(callback);
    }

    /**
     * Passes the nullable string and the two nullable integers to getTaxRateList unchanged.
     */
    public final void queryTaxRates(@Nullable String str, @Nullable Integer num, @Nullable Integer num2, @NotNull BaseCallback2<TaxRateList> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        (getService2().getTaxRateList(str, num, num2).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread())).subscribe(callback);
    }

    /**
     * Requests templates for the category name through the API's DefaultImpls helper rather than
     * calling an interface method directly.
     */
    public final void queryTemplates(@NotNull String taxCategoryName, @NotNull BaseCallback2<List<TaxRateTemplate>> callback) {
        Intrinsics.checkNotNullParameter(taxCategoryName, "taxCategoryName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        RmsTaxRateApi service2 = getService2();
        (RmsTaxRateApi.DefaultImpls.getTaxRateTemplateDefault(service2, taxCategoryName, null, 2, null).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread())).subscribe(callback);
    }

    /**
     * Sends the caller's TaxRateTO as given; the callback receives the Boolean outcome.
     */
    public final void saveTaxRate(@NotNull TaxRateTO to, @NotNull BaseCallback2<Boolean> callback) {
        Intrinsics.checkNotNullParameter(to, "to");
        Intrinsics.checkNotNullParameter(callback, "callback");
        (getService2().saveTaxRate(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread())).subscribe(callback);
    }

    /**
     * Looks the service up on every call; a null from the registry makes the Kotlin check throw
     * NullPointerException.
     */
    private final RmsTaxRateApi getService2() {
        Object rmsTaxRateApi = ServiceRegistry.getService(RmsTaxRateApi.class);
        Intrinsics.checkNotNullExpressionValue(rmsTaxRateApi, "getService(...)");
        return (RmsTaxRateApi) rmsTaxRateApi;
    }
}
