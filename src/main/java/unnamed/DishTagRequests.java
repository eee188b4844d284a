/*
 * Wraps each dish-tag endpoint of DishTagApi in a method that sends one request and reports the
 * outcome to the caller's BaseCallback2. Every method gets the API through getApi at call time,
 * builds the request, applies the shared transform and main-thread hop, and subscribes the
 * callback. No state is kept between calls, so they may be made in any order. Create, edit, delete
 * and sort deliver a NetBooleanResponse; the queries deliver a tag detail, per-tag counts or the
 * tag list.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTags;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.TagNumItemTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagSortTO;

import java.util.List;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ngboss.mainfeature.dish.parameters.api.DishTagApi;

/**
 * Dish tag calls share one pattern. Each response goes through ResponseTransformer.asyncTransformer and is observed on
 * the main thread, so callbacks can touch views. A call finishes only through its callback.
 */
public class DishTagRequests {
    /**
     * Creates a tag from the handle object through createTagBinding, and the callback receives the
     * server's boolean result.
     */
    public void addTag(DishTagHandleTO addDishTagRequestTO, BaseCallback2<NetBooleanResponse> baseCallback2) {
        getApi().createTagBinding(addDishTagRequestTO)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    public void deleteTag(long tagId, BaseCallback2<NetBooleanResponse> baseCallback2) {
        getApi().deleteTag(tagId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * Sends the same DishTagHandleTO type as addTag, but to editTagBinding instead of
     * createTagBinding.
     */
    public void updateTag(DishTagHandleTO dishTag, BaseCallback2<NetBooleanResponse> baseCallback2) {
        getApi().editTagBinding(dishTag)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    public void getTagDetail(long tagId, BaseCallback2<DishTagDetailTO> baseCallback2) {
        getApi().getTagDetail(tagId)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * Sends the whole dish id list in one countTags request and delivers a single TagNumItemTO
     * list for it.
     */
    public void getTagNumbers(List<Integer> relatedDishIds, BaseCallback2<List<TagNumItemTO>> baseCallback2) {
        getApi().countTags(relatedDishIds)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * The type filter is passed to queryTags unchanged, including null.
     */
    public void getTags(Integer type, BaseCallback2<DishTags> baseCallback2) {
        getApi().queryTags(type)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    public void sortTags(DishTagSortTO sort, BaseCallback2<NetBooleanResponse> baseCallback2) {
        getApi().sortTags(sort)
                .compose(ResponseTransformer.asyncTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(baseCallback2);
    }

    /**
     * Looks the service up on every call instead of caching it, so each request uses whatever
     * instance the registry returns at that moment.
     */
    public DishTagApi getApi() {
        return ServiceRegistry.getService(DishTagApi.class);
    }
}
