/*
 * Sends a full-text dish search with filter conditions through RmsApi4. The SpuListTO result
 * reaches the given callback on the main thread after the default network transformer applies its
 * scheduling.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.search.model.SearchDishRequest;
import com.sankuai.ngboss.mainfeature.dish.search.model.SpuListTO;

/**
 * 菜品搜索数据仓库
 *
 */
public class DishSearchRepository {
    private RmsApi4 searchService = ServiceRegistry.getService(RmsApi4.class);

    /**
     * Nothing is returned; results and errors go only to baseCallback.
     */
    public void searchDishes(String searchKey, DishFilterQuery dishFilterQuery, BaseCallback2<SpuListTO> baseCallback) {
        SearchDishRequest searchDishRequest = new SearchDishRequest();
        searchDishRequest.setFullTextKey(searchKey);
        // 是否需要附带标签
        searchDishRequest.setNeedTag(1);
        searchDishRequest.setOrQuery(dishFilterQuery);
        searchService
                .filterSpuList(searchDishRequest)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback);
    }
}
