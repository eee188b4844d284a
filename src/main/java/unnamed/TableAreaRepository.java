/*
 * Wraps the table-area and dish-category network APIs for the table-area screens. Every request
 * goes through scheduledDefaultTransformer and is observed on the main thread. It is then either
 * subscribed with a BaseCallback2 or returned as an Observable. loadAllConfig zips price
 * categories, dish categories, one area's config and permission results into a single
 * TableAreaAllConfigTO, and emits empty objects for the area config and the permissions when they
 * don't apply. Area config queries are scoped by the current merchant's poiId when one is
 * available.
 */
package unnamed;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthCodeRequest;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultMap;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.AuthResultValue;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchDeleteTableAreaTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaAddConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.BatchTableAreaConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.PriceCategoryTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaAllConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaConfigTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaRankTO;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreas;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.mainfeature.table.tablearea.model.TableAreaApi;

public final class TableAreaRepository {

  @NotNull
  private final TableAreaApi tableAreaApi;
  private final RmsDishCategoryApi dishApi;

  public TableAreaRepository() {
    // Both APIs are looked up once, so this repository keeps using the instances returned at
    // construction.
    Object service = ServiceRegistry.getService(TableAreaApi.class);
    this.tableAreaApi = (TableAreaApi) service;
    this.dishApi = ServiceRegistry.getService(RmsDishCategoryApi.class);
  }

  private final Observable<List<DishCategoryTO>> getDishCategories() {
    // Uses the same fixed filter list 1, 2, 3 as queryDishCategories, so both issue the same
    // request.
    Observable observable = dishApi.getFilteredCategoryTree(null, CollectionUtils5.listOf(new Integer[]{1, 2, 3}), null).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
    return observable;
  }

  /**
   * Merges one emission from each zipped source. Permission entries are read from the result map
   * by string key: "1245" goes into the category slot and "1246" into the price slot, matching the
   * integer codes requested in loadAllConfig. A null result or a null map leaves that slot null.
   */
  private static final TableAreaAllConfigTO combineConfigs$lambda$4(PriceCategoryTO t1, List t2, TableAreaConfigTO t3, AuthResultTO t4) {
    TableAreaAllConfigTO result = new TableAreaAllConfigTO();
    result.setPriceConfigTO(t1);
    result.setCategoryConfig(t2);
    result.setTableConfigTO(t3);
    AuthResultMap categoryResult = t4.getResult();
    AuthResultValue categoryAuth = null;
    if (categoryResult != null) {
      Map<String, AuthResultValue> categoryAuthMap = categoryResult.getAuthResultMap();
      if (categoryAuthMap != null) {
        categoryAuth = categoryAuthMap.get("1245");
      }
    }
    result.setAuthResultCategory(categoryAuth);
    AuthResultValue priceAuth = null;
    AuthResultMap priceResult = t4.getResult();
    if (priceResult != null) {
      Map<String, AuthResultValue> priceAuthMap = priceResult.getAuthResultMap();
      if (priceAuthMap != null) {
        priceAuth = priceAuthMap.get("1246");
      }
    }
    result.setAuthResultPrice(priceAuth);
    return result;
  }

  private final Observable<TableAreaConfigTO> getTableAreaConfig(int areaId) {
    Observable observable = fetchAreaConfig(areaId).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
    return observable;
  }

  private final Observable<ApiResult4<TableAreaConfigTO>> fetchAreaConfig(int areaId) {
    // Uses the poi-scoped query only when a current merchant exists and has a poiId; otherwise it
    // queries by area id alone.
    MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
    if (currentMerchant != null && currentMerchant.getPoiId() != null) {
      TableAreaApi api = tableAreaApi;
      Long poiId = currentMerchant.getPoiId();
      return api.queryTableAreaConfigByPoi(areaId, poiId);
    }
    return tableAreaApi.queryTableAreaConfig(areaId);
  }

  public final void addTableAreas(@NotNull BatchTableAreaAddConfigTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
    tableAreaApi.batchAddTableAreas(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void deleteTableAreas(@NotNull List<Integer> ids, @NotNull BaseCallback2<NetBooleanResponse> callback) {
    // The first field of the delete request is left null, and only the id list is filled.
    BatchDeleteTableAreaTO to = new BatchDeleteTableAreaTO(null, ids);
    tableAreaApi.batchDeleteTableAreas(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void updateTableAreas(@NotNull BatchTableAreaConfigTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
    tableAreaApi.batchUpdateTableAreas(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void queryDishCategories(@NotNull BaseCallback2<List<DishCategoryTO>> callback) {
    // Issues the same request as getDishCategories but subscribes the callback right away.
    dishApi.getFilteredCategoryTree(null, CollectionUtils5.listOf(new Integer[]{1, 2, 3}), null).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  @NotNull
  public final Observable<AuthResultTO> queryAuthResults(@NotNull List<Integer> list) {
    // Wraps the codes in an AuthCodeRequest; loadAllConfig calls this with 1245 and 1246 for chain
    // merchants.
    Observable observable = tableAreaApi.queryAuthResult(new AuthCodeRequest(list)).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
    return observable;
  }

  @NotNull
  public final Observable<PriceCategoryTO> observePriceCategory() {
    Observable observable = tableAreaApi.queryPriceCategory().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread());
    return observable;
  }

  public final void fetchPriceCategory(@NotNull BaseCallback2<PriceCategoryTO> callback) {
    // Issues the same request as observePriceCategory but subscribes the callback right away.
    tableAreaApi.queryPriceCategory().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void loadAllConfig(int areaId, @NotNull BaseCallback2<TableAreaAllConfigTO> callback) {
    Observable<PriceCategoryTO> priceCategory = observePriceCategory();
    Observable<List<DishCategoryTO>> dishCategories = getDishCategories();
    Observable<TableAreaConfigTO> areaConfig;
    // Any id above 0 is queried. The other branch must still emit an item, because zip cannot
    // combine without one item from every source.
    if (areaId > 0) {
      areaConfig = getTableAreaConfig(areaId);
    } else {
      // no area selected yet: emit an empty config
      areaConfig = Observable.create(emitter -> emitEmptyConfig$lambda$5(emitter));
    }
    MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
    Observable<AuthResultTO> authResult;
    // Permissions are queried only for chain merchants. For other merchants, and when no merchant
    // is set, an empty AuthResultTO is emitted so the zip still gets a fourth item.
    if (currentMerchant != null && currentMerchant.isChainPoi()) {
      authResult = queryAuthResults(CollectionUtils5.mutableListOf(new Integer[]{1245, 1246}));
    } else {
      authResult = Observable.create(emitter -> emitEmptyAuth$lambda$6(emitter));
    }
    // zip waits for one item from each of the four sources before calling combineConfigs, so the
    // callback gets nothing until the slowest request answers. An error from any source ends the
    // zip and reaches the callback instead. The final observeOn keeps delivery on the main thread
    // after combining.
    Observable.zip(priceCategory, dishCategories, areaConfig, authResult, (priceConfig, categoryList, tableConfig, authResultTO) -> {
      return combineConfigs$lambda$4(priceConfig, categoryList, tableConfig, authResultTO);
    }).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void queryTableAreas(@NotNull BaseCallback2<TableAreas> callback) {
    tableAreaApi.queryTableAreas().compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void saveTableArea(@NotNull TableAreaConfigTO to, @NotNull BaseCallback2<NetBooleanResponse> callback) {
    tableAreaApi.saveTableArea(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  public final void updateAreaRank(int areaId, int rankNo, @NotNull BaseCallback2<NetBooleanResponse> callback) {
    // Only the area id and its new rank number are set; the other fields of TableAreaRankTO keep
    // their defaults.
    TableAreaRankTO to = new TableAreaRankTO();
    to.setAreaId(areaId);
    to.setRankNo(rankNo);
    tableAreaApi.updateTableAreaRank(to).compose(NetworkTransformers.scheduledDefaultTransformer()).observeOn(Schedulers3.mainThread()).subscribe(callback);
  }

  /**
   * Emits a single empty config with onNext only; zip needs just that one item to pair with the
   * other three.
   */
  private static final void emitEmptyConfig$lambda$5(CheckableItem it) {
    it.onNext(new TableAreaConfigTO());
  }

  /**
   * Same pattern for permissions: emits one empty AuthResultTO for combineConfigs to read.
   */
  private static final void emitEmptyAuth$lambda$6(CheckableItem it) {
    it.onNext(new AuthResultTO());
  }
}
