package unnamed;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssociationTO;

/**
 * Dish names suggested for a typed name (DishNameSuggestApi), for the edit pages' name field.
 */
public class DishAssociationRepository {

    /**
     * Asks for at most 10 names starting from {@code name}; the result reaches the callback on the
     * main thread.
     */
    public void queryAssociations(String name, BaseCallback2<DishAssociationTO> callback) {
        ServiceRegistry.getService(DishNameSuggestApi.class).suggestNames(name, 10)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(callback);
    }
}
