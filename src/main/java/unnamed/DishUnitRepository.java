package unnamed;

import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;

import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishUnitApi;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;

/**
 * 菜品单位: reads the store's dish units for the batch and dish-edit pages.
 */
public class DishUnitRepository {

    /**
     * 获取菜品单位列表
     *
     * @param callback 将结果返回通知UI
     */
    public void queryUnits(BaseCallback2<DishUnits> callback) {
        // Same scheduling as DishBatchRepository: the result is delivered on the main thread.
        getService().queryDishUnits()
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    private DishUnitApi getService() {
        return ServiceFactory.create(DishUnitApi.class);
    }
}
