/*
 * Offers three combo-dish calls (create, edit and fetch by id) that each take a ResponseObserver,
 * so callers never touch the service interface or the schedulers.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboAddResponse;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboRequest;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;

/**
 * Each call gets the service from ServiceRegistry, applies the shared transformer, and delivers results
 * to the observer on the main thread.
 */
public class DishComboApi {

    public void addCombo(DishComboRequest comboRequest, ResponseObserver<DishComboAddResponse> observer) {
        getService().createCombo(comboRequest)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * Edit reuses the create request type and delivers an untyped Object body.
     */
    public void updateCombo(DishComboRequest comboRequest, ResponseObserver<Object> observer) {
        getService().editCombo(comboRequest)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * The combo id goes to the service as given; the result is the detail object used for editing.
     */
    public void queryCombo(long comboId, ResponseObserver<DishComboUpdateTO> observer) {
        getService().getComboDetail(comboId)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(observer);
    }

    /**
     * The service is looked up on every call instead of being cached, so each request uses
     * whatever instance the registry returns at that moment.
     */
    private DishComboApi2 getService() {
        return ServiceRegistry.getService(DishComboApi2.class);
    }

}
