/*
 * Lets the user pick dishes from the sell-out categories and import them. loadSellOutCategories
 * fetches the categories, keeps them in sellOutCategories, and fills the inherited
 * combineCategory, itemList and itemCount before rebuildPositionMap runs. mergeSellOutDishes then
 * regroups the selected dishes under their categories from that kept copy, sends the import
 * request and places the result in importStatusLiveData. showImportReasons turns returned reasons
 * into one message. Loading must succeed before merging, or the request carries no categories.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoriesTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SellOutDishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutDishMergeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutImportStatusTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishItemMapper3;
import android.arch.lifecycle.MutableLiveData;
import unnamed.NetworkTransformers;
import unnamed.ResponseObserver;
import unnamed.Schedulers3;
import unnamed.ServiceRegistry;
import unnamed.SellOutDishApi;

public class SellOutDishMenuSelectViewModel extends DishMenuSelectViewModel {

    /**
     * 沽清菜品导入结果。
     */
    public MutableLiveData<SelloutImportStatusTO> importStatusLiveData = new MutableLiveData<>();

    /**
     * Looked up once from ServiceRegistry in the constructor and used only for the import call.
     */
    private SellOutDishApi sellOutDishService;

    /**
     * Holds the last successful load. It stays null until loadSellOutCategories succeeds, and a
     * null response keeps the previous value.
     */
    private SellOutDishCategoriesTO sellOutCategories;

    public SellOutDishMenuSelectViewModel() {
        this.sellOutDishService = ServiceRegistry.getService(SellOutDishApi.class);
    }

    /**
     * 把菜品加入结果中所属的分类，分类不存在时新建
     */
    private void addGoodToCategory(List<SellOutDishCategoryTO> categoryTOS,
                                   SellOutDishCategoryTO sellOutCategory, SellOutDishCategoryTO.GoodTO good,
                                   DishItemVO goodVO) {

        // Scans every existing entry instead of stopping at the first match, so each result entry
        // with the same id receives the good.
        boolean has_duplicated_cate = false;
        for (SellOutDishCategoryTO c : categoryTOS) {
            if (c.getCategoryId() == sellOutCategory.getCategoryId()) {
                has_duplicated_cate = true;
                List<SellOutDishCategoryTO.GoodTO> tos = c.getGoods();
                if (CollectionUtils6.isCollectionEmpty(tos)) {
                    tos = new ArrayList<>();
                }
                tos.add(good);
            }
        }

        // A new entry copies only the id and name from the source category and starts with a goods
        // list holding just this good.
        if (!has_duplicated_cate) {
            SellOutDishCategoryTO category = new SellOutDishCategoryTO();
            category.setCategoryId(sellOutCategory.getCategoryId());
            category.setCategoryName(sellOutCategory.getCategoryName());

            List<SellOutDishCategoryTO.GoodTO> tos = new ArrayList<SellOutDishCategoryTO.GoodTO>();
            tos.add(good);
            category.setGoods(tos);
            categoryTOS.add(category);
        }
    }

    /**
     * 按选中的菜品重新构造沽清分类
     *
     * @return 需要导入的沽清菜品结构；
     */
    @Nullable
    private List<SellOutDishCategoryTO> buildSellOutCategories(List<DishItemVO> goodVOList) {
        // Returns null, not an empty list, when nothing is loaded yet or the loaded set has no
        // categories, and that null goes into the request as is.
        List<SellOutDishCategoryTO> categoryTOS = null;
        if (sellOutCategories != null && !CollectionUtils6.isCollectionEmpty(sellOutCategories.getCategorys())) {
            categoryTOS = new ArrayList<>();
            // Compares each selected dish's spuId with every loaded good's id. A dish found under
            // two categories is added to both, and a dish selected twice is added twice. For
            // example, selecting spu 7, which sits in categories 1 and 3, yields entries 1 and 3,
            // each holding good 7.
            for (DishItemVO goodVO : goodVOList) {
                for (SellOutDishCategoryTO sellOutDishCategory : sellOutCategories.getCategorys()) {
                    for (SellOutDishCategoryTO.GoodTO good : sellOutDishCategory.getGoods()) {
                        if (good.getId() == goodVO.getSpuId()) {
                            addGoodToCategory(categoryTOS, sellOutDishCategory, good, goodVO);
                        }
                    }
                }
            }
        }
        return categoryTOS;
    }


    /**
     * 展示导入结果信息
     *
     * @param reasons
     */
    public void showImportReasons(List<SelloutImportStatusTO.Reason> reasons) {
        if (CollectionUtils6.isCollectionEmpty(reasons)) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (SelloutImportStatusTO.Reason r : reasons) {
            // Writes one line per reason, with the name and the reason joined directly and no
            // separator.
            builder.append(r.getSpuName() + r.getReason() + "\n");
        }
        // Null or empty reasons post nothing.
        postMessage(builder.toString());
    }

    public void mergeSellOutDishes(int doubleNameStrategy, int categoryStrategy, long targetCategoryId,
                                   String targetCategoryName, List<DishItemVO> goodList) {

        SelloutDishMergeRequest request = new SelloutDishMergeRequest();
        request.setCategoryStrategy(categoryStrategy);
        request.setDoubleNameStrategy(doubleNameStrategy);
        request.setTargetCategoryId(targetCategoryId);
        request.setCategorys(buildSellOutCategories(goodList));

        // The request is built on the caller's thread. The call uses the default network
        // transformer, and callbacks run on the observer scheduler.
        sellOutDishService.importSellOutDishes(request)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.observerScheduler())
                .subscribe(new BaseCallback2<SelloutImportStatusTO>(this) {
                    @Override
                    public void showError(int i, String s) {
                        postMessage(s);
                    }

                    @Override
                    public void onSuccess2(SelloutImportStatusTO tos) {
                        importStatusLiveData.setValue(tos);
                    }

                });
    }

    public void loadSellOutCategories() {
        dishRepository.querySellOutCategories(new ResponseObserver<SellOutDishCategoriesTO>(this) {
            @Override
            public void showError(int i, String s) {
                postMessage(s);
                // A load failure shows the message and posts status 2, leaving the cached
                // categories untouched.
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(SellOutDishCategoriesTO tos) {
                if (tos == null) {
                    return;
                }
                sellOutCategories = tos;
                // combineCategory is set before itemList is rebuilt, and rebuildPositionMap runs
                // last.
                combineCategory.setValue(DishItemMapper3.convertSellOutCategories(tos));
                populateCategories(tos);
                rebuildPositionMap();
            }
        });
    }

    private void populateCategories(@NonNull SellOutDishCategoriesTO tos) {
        // With no categories, the earlier itemList and itemCount stay as they were, even though
        // combineCategory has already been replaced.
        if (CollectionUtils6.isCollectionEmpty(tos.getCategorys())) {
            return;
        }

        List<Object> dishList = new ArrayList();

        int itemCount = 0;
        // Headers and dishes are tagged with this running index rather than the category id: the
        // first category gets 0, the next 1, and so on.
        long uniqueIndex = 0;
        for (SellOutDishCategoryTO category : tos.getCategorys()) {
            List<SellOutDishCategoryTO.GoodTO> goods = category.getGoods();
            dishList.add(DishItemMapper3.toCategoryWithId(category, uniqueIndex));
            itemCount++;
            List<DishItemVO> goodList = DishItemMapper3.toDishItems(uniqueIndex, category.getCategoryName(), category
                    .getGoods());
            dishList.addAll(goodList);
            // itemCount counts headers plus goods, so categories with 3 and 0 goods give 1+3+1+0 =
            // 5. No placeholder row is added for an empty category.
            itemCount += goods.size();
            uniqueIndex++;
        }
        itemList.setValue(dishList);
        this.itemCount.setValue(itemCount);
    }
}
