/*
 * Fetches departments, tax rates and the tax-rate switch state from a registry-provided API; each
 * call applies the default network transformer, moves results to the main thread and hands them to
 * the caller's callback.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTOList;
import com.sankuai.ngboss.mainfeature.rate.model.SwitchStatus;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NgConfigRepository {

    /**
     * 查询部门列表
     */
    public final void fetchDepartments(@NotNull BaseCallback2<DepartmentTOList> callback) {
        // The department query is sent with a one-element list holding 1.
        getConfigService().getLoginDepartments(CollectionUtils5.listOf(new Integer[]{ 1 })).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * 查询税率列表
     */
    public final void fetchTaxRates(@NotNull BaseCallback2<List<TaxRateTO>> callback) {
        getConfigService().getTaxRateList().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * 查询开关的状态
     */
    public final void fetchSwitchStatus(@NotNull BaseCallback2<SwitchStatus> callback) {
        getConfigService().getTaxRateSwitchStatus().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
    }

    /**
     * Looked up from the service registry on every call and cast without a check.
     */
    private final TaxRateApi getConfigService() {
        Object service = ServiceRegistry.getService(TaxRateApi.class);
        return (TaxRateApi) service;
    }
}
