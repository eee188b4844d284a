/*
 * Fetches the app menu from the RmsApi6 service and hands its category list to a callback on the
 * main thread. Both load methods build the same chain: the request runs through the default
 * scheduled network transformer, a null-tolerant helper reduces the response to its category list,
 * and observeOn moves delivery to the main thread for the subscribed callback. The two methods
 * differ only in the fixed arguments they pass to getAppMenu and in the helper they map with.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.model.to.AppMenuCategoryDataTO;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import java.util.ArrayList;
import java.util.List;

public class MenuCategoryLoader {

    /**
     * Gives an empty list when the response, its adminAppMenuDataTO or its categories are missing.
     */
    private static List<MenuCategoryTO> getMenuCategories(AppMenuCategoryDataTO it) throws Exception {
        return it != null && it.adminAppMenuDataTO != null && it.adminAppMenuDataTO.adminAppMenuCategoryTOs != null?it.adminAppMenuDataTO.adminAppMenuCategoryTOs:new ArrayList<>();
    }

    /**
     * Uses the same fallback as getMenuCategories: an empty list when the response or any object
     * along its chain is null.
     */
    private static List<MenuCategoryTO> getPromoMenuCategories(AppMenuCategoryDataTO it) throws Exception {
        return it != null && it.adminAppMenuDataTO != null && it.adminAppMenuDataTO.adminAppMenuCategoryTOs != null?it.adminAppMenuDataTO.adminAppMenuCategoryTOs:new ArrayList<>();
    }

    public void loadMenuCategories(BaseCallback2<List<MenuCategoryTO>> callback) {
        // The map step runs before observeOn, on whatever thread the transformer leaves the stream
        // on. Only delivery to the callback is moved to the main thread.
        ServiceRegistry.getService(RmsApi6.class).getAppMenu(4, false)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .map(it -> getMenuCategories(it))
            .observeOn(Schedulers3.mainThread())
            .subscribe(callback);
    }

    public void loadPromoMenuCategories(BaseCallback2<List<MenuCategoryTO>> callback) {
        ServiceRegistry.getService(RmsApi6.class).getAppMenu(10388, true)
            .compose(NetworkTransformers.scheduledDefaultTransformer())
            .map(it -> getPromoMenuCategories(it))
            .observeOn(Schedulers3.mainThread())
            .subscribe(callback);
    }

}
