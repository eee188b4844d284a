/*
 * Turns the category list held in categories into a rank request and sends it to the server. A
 * screen puts the reordered list into categories, may set the category type, then calls submitRank
 * or submitGroupRank. Both build the request from the list at call time, so the list must already
 * be in its final order. Either call reports failure by posting a disabled FlagMessage with the
 * server message to sortResult, and success through postFinish.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RankDishCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils5;
import unnamed.DishCategoryApi;
import unnamed.DishSetType;
import unnamed.FlagMessage;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;

public final class DishCategorySortViewModel extends StateViewModel {

    @NotNull
    private final DishCategoryApi repository = new DishCategoryApi();

    /**
     * The list's position order is the only ranking input, and it is read each time a request is
     * built.
     */
    @NotNull
    private MutableLiveData<List<DishCategoryTO>> categories = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<FlagMessage> sortResult = new MutableLiveData<>();

    /**
     * Copied into every rank request; it holds the GOODS code until setCategoryType changes it.
     */
    private int categoryType = DishSetType.GOODS.getCode();

    /**
     * Example: a list [A, B, C] yields entries ranked 1, 2 and 3, each with type 0 and that item's
     * id, name and level. A null list yields a request whose list is empty rather than null.
     */
    private final RankDishCategoryRequestTO buildRankRequest() {
        RankDishCategoryRequestTO rankDishCategoryRequestTO = new RankDishCategoryRequestTO();
        rankDishCategoryRequestTO.categoryType = this.categoryType;
        rankDishCategoryRequestTO.list = new ArrayList<>();
        List<DishCategoryTO> list = this.categories.getValue();
        if (list == null) {
            return rankDishCategoryRequestTO;
        }

        // The helper's result is only the initial capacity; the loop still adds exactly one entry
        // per category.
        List<DishCategoryRequestTO> collection1 = new ArrayList<>(CollectionUtils5.sizeOrDefault(list, 10));
        int index = 0;
        for (Object t : list) {
            int index2 = index + 1;
            // Only true after the counter has wrapped past Integer.MAX_VALUE; the overflow helper
            // is then called before a negative rank could be written.
            if (index < 0) {
                CollectionUtils5.throwIndexOverflow();
            }
            DishCategoryTO dishCategoryTO = (DishCategoryTO) t;
            DishCategoryRequestTO dishCategoryTO2 = new DishCategoryRequestTO();
            dishCategoryTO2.categoryId = dishCategoryTO.categoryId;
            // The name comes from categoryName, not from a name field.
            dishCategoryTO2.name = dishCategoryTO.categoryName;
            // ranks are 1-based
            dishCategoryTO2.rank = index2;
            dishCategoryTO2.type = 0;
            dishCategoryTO2.level = dishCategoryTO.level;
            collection1.add(dishCategoryTO2);
            index = index2;
        }

        List<DishCategoryRequestTO> list2 = CollectionUtils5.toList(collection1);

        rankDishCategoryRequestTO.list = list2;
        return rankDishCategoryRequestTO;
    }

    /**
     * Unlike submitRank, this sends through sortDishCategories and puts its argument into
     * categoryGroupCode; the request's categoryType still comes from the field.
     */
    public final void submitGroupRank(int categoryType) {
        RankDishCategoryRequestTO request = buildRankRequest();
        request.categoryGroupCode = categoryType;
        repository.sortDishCategories(request, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void showError(int code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                FlagMessage flagMessage = new FlagMessage();
                flagMessage.enabled = false;
                flagMessage.message = msg;
                DishCategorySortViewModel.this.getSortResult().postValue(flagMessage);
            }

            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                Intrinsics.checkNotNullParameter(booleanApiResponse, "data");
                DishCategorySortViewModel.this.postFinish();
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<DishCategoryTO>> getCategories() {
        return this.categories;
    }

    @NotNull
    public final MutableLiveData<FlagMessage> getSortResult() {
        return this.sortResult;
    }

    public final void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    /**
     * Sends the current order through rankDishCategories with no group code; results reach
     * sortResult or postFinish just as in submitGroupRank.
     */
    public final void submitRank() {
        repository.rankDishCategories(buildRankRequest(), new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void showError(int code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                FlagMessage flagMessage = new FlagMessage();
                flagMessage.enabled = false;
                flagMessage.message = msg;
                DishCategorySortViewModel.this.getSortResult().postValue(flagMessage);
            }

            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                Intrinsics.checkNotNullParameter(booleanApiResponse, "data");
                DishCategorySortViewModel.this.postFinish();
            }
        });
    }
}
