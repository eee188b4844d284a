/*
 * Gives callers one method per dish-spec operation: list, create, sort, delete, fetch detail and
 * batch edit. Each method makes one call on the DishSpecApi service, applies the default
 * transformer from NetworkTransformers, moves delivery to the main-thread scheduler and subscribes
 * the caller's callback. Results and errors therefore reach the callback on that scheduler. The
 * only state is the service reference, so calls don't depend on each other's order.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecEditResultTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecs;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecSortTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSpecsHandleTO;

public class DishSpecNetworkClient {

    /**
     * Fetched once in the constructor and shared by every request method.
     */
    private DishSpecApi service;

    public DishSpecNetworkClient(){
        service = ServiceRegistry.getService(DishSpecApi.class);
    }

    /**
     * Every method below follows this same chain: the service call, then the default transformer,
     * then observeOn the main thread, then subscribe with the callback.
     */
    public void listSpecs(final BaseCallback2<DishSpecs> callback) {
        service.listDishSpecs()
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    public void createSpec(DishSpecsHandleTO specsHandle,final BaseCallback2<DishSpecCreateTO> callback) {
        service.createBindSpec(specsHandle)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    public void sortSpecs(DishSpecSortTO specSort, final BaseCallback2<NetBooleanResponse> callback) {
        service.rankSpecs(specSort)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    /**
     * Deletion is keyed by the spec id alone, and success comes back as a NetBooleanResponse.
     */
    public void deleteSpec(long specID, final BaseCallback2<NetBooleanResponse> callback) {
        service.removeSpec(specID)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

    public void getSpecDetail(long specID, BaseCallback2<DishSpecDetailTO> callback) {
        service.getDishSpecDetail(specID)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }


    /**
     * Editing goes through the batch update endpoint and takes the same DishSpecsHandleTO type
     * that createSpec sends.
     */
    public void editSpec(DishSpecsHandleTO specsHandle, final BaseCallback2<DishSpecEditResultTO> callback) {
        service.batchUpdateSpecs(specsHandle)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }

}
