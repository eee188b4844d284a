/*
 * Sends display-category requests (create, edit, remove, settings, bind goods, lists and details)
 * through CategoryService and passes each reply to a caller-supplied ResponseObserver. Every
 * method follows the same chain: Kotlin Intrinsics checks reject null for non-null parameters, the
 * service is looked up, the call is composed with the default network transformer, and results are
 * moved onto the main thread before the callback subscribes. The repository keeps no state of its
 * own; each call is independent, and results arrive only through the callback.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.BatchBindGoodsRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryList;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayRequestTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.NoDisplayResponseTo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PageTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 展示分类管理-相关-接口请求调用
 */
public final class DisplayCategoryRepository {

    /**
     * Looks the service up in ServiceRegistry on every call instead of caching it; the Intrinsics
     * check throws at once if the registry returns null, rather than failing later at the service
     * call.
     */
    @NotNull
    public final CategoryService getCategoryService() {
        Object service = ServiceRegistry.getService(CategoryService.class);
        Intrinsics.checkNotNullExpressionValue(service, "getService(...)");
        return (CategoryService) service;
    }

    /**
     * Batch-binds goods to a display category; the callback gets a BooleanApiResponse.
     */
    public final void bindGoods(@NotNull BatchBindGoodsRequestTo request,
                                @NotNull ResponseObserver<BooleanApiResponse> ngBossCallback) {
        // Intrinsics.checkNotNullParameter throws when a @NotNull argument is null, so no request
        // is sent for a null request or callback.
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        // The order matters: compose applies the shared network scheduling first, and observeOn
        // after it makes sure the callback runs on the main thread, so it can touch UI.
        getCategoryService().batchBindGoods(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Creates a display category; same chain and callback type as bindGoods.
     */
    public final void createCategory(@NotNull CreateDisplayCategoryRequestTO request,
                                     @NotNull ResponseObserver<BooleanApiResponse> ngBossCallback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().createDisplayCategory(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Edits an existing display category; same chain as bindGoods.
     */
    public final void editCategory(@NotNull EditDisplayCategoryRequestTO request,
                                   @NotNull ResponseObserver<BooleanApiResponse> ngBossCallback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().editDisplayCategory(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Updates display-category settings; the reply is a BooleanApiResponse like the other write
     * calls.
     */
    public final void setCategorySetting(@NotNull DisplayCategorySettingRequestTO request,
                                         @NotNull ResponseObserver<BooleanApiResponse> ngBossCallback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().updateDisplayCategorySetting(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Takes no request from the caller: a freshly constructed PageTO with its default values is
     * always sent.
     */
    public final void getEndPointSettings(@NotNull ResponseObserver<List<EndPointSetting>> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getEndPointSettings(new PageTO())
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * The id is forwarded with a fixed second argument of 1, which no caller can change.
     */
    public final void getCategoryDetail(long request, @NotNull ResponseObserver<DisplayCategoryDetailTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getDisplayCategoryDetail(request, 1).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * The request may be null and is passed to the service unchecked; only the callback is
     * null-checked.
     */
    public final void getCategoryGroups(@Nullable DisplayCategoryGroupRequestTO request,
                                        @NotNull ResponseObserver<List<DisplayCategoryGroupItem>> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getDisplayCategoryGroups(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * page and groupId may be null and are forwarded as is, along with key.
     */
    public final void getCategoryList(@Nullable Integer page, @Nullable Long groupId, long key,
                                      @NotNull ResponseObserver<DisplayCategoryList> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getDisplayCategoryList(page, groupId, key).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Only request and page come from the caller; the service's last two parameters are always
     * passed as null.
     */
    public final void getDishCategories(int request, @Nullable Integer page,
                                        @NotNull ResponseObserver<List<DishCategoryTO>> ngBossCallback) {
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getDishCategories(request, page, null, null)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Fetches items that are not displayed; both arguments are null-checked.
     */
    public final void getNoDisplayItems(@NotNull NoDisplayRequestTo request,
                                        @NotNull ResponseObserver<NoDisplayResponseTo> ngBossCallback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().getNoDisplayItems(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

    /**
     * Unlike the other write calls, removal reports a RemoveCategoryResultTO instead of a
     * BooleanApiResponse.
     */
    public final void removeCategory(@NotNull DisplayCategoryRemoveRequestTO request,
                                     @NotNull ResponseObserver<RemoveCategoryResultTO> ngBossCallback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(ngBossCallback, "ngBossCallback");
        getCategoryService().removeDisplayCategory(request).compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread()).subscribe(ngBossCallback);
    }

}
