/*
 * Loads food information items page by page and keeps all pages loaded so far merged in foodInfo.
 * loadPage takes the next page number from the stored page info and requests that page through the
 * repository. On success, appendPage hands the result to mergePage, which appends its items to the
 * stored list. loadingState reports whether the last request returned data.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformation;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTO;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.PageInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FoodInformationRepository;
import unnamed.ObservableValue;
import unnamed.ResponseObserver;

public final class FoodInformationViewModel extends StateViewModel {
    @NotNull
    private final FoodInformationRepository repository;

    @NotNull
    private ObservableValue<FoodInformationTO> foodInfo = new ObservableValue<>();

    @NotNull
    private ObservableValue<Boolean> loadingState = new ObservableValue<>();

    /**
     * 分页大小
     */
    private final int pageSize = 20;

    /**
     * 当前选中TAB
     */
    private int selectedIndex = -1;

    public final void loadPage(int tabId) {
        // Starts at 0, so the first request, with nothing stored, asks for page 1; after page 3 is
        // stored, the next call asks for page 4.
        int pageNo = 0;
        FoodInformationTO data = foodInfo.getValue();
        if (data != null) {
            PageInfo page = data.getPage();
            if (page != null) {
                pageNo = page.getPageNo();
            }
        }
        // tabId only goes into the request; the page number always continues from whatever
        // foodInfo holds.
        repository.getFoodInformation(tabId, pageNo + 1, pageSize, new ResponseObserver<FoodInformationTO>(this) {
            @Override
            public void onSuccess2(@Nullable FoodInformationTO foodInfoTO) {
                if (null != foodInfoTO) {
                    getLoadingState().setValue(true);
                    FoodInformationViewModel.appendPage(FoodInformationViewModel.this, foodInfoTO);
                } else {
                    // A null result is treated as a failure. The empty message is passed through
                    // as is, because only a null message gets the default text.
                    showError(0, "");
                }
            }

            @Override
            public void showError(int errorCode, @Nullable String message) {
                getLoadingState().setValue(false);
                FoodInformationViewModel.this.showErrorMessage(message == null ? "请求失败，请重试" : message);
            }
        });
    }

    /**
     * 追加分页数据
     */
    public static final void appendPage(FoodInformationViewModel model, FoodInformationTO foodInfoTO) {
        model.mergePage(foodInfoTO);
    }

    /**
     * 合并分页
     */
    private final void mergePage(@NotNull FoodInformationTO foodInfoTO) {
        FoodInformationTO foodInfoTOPatch = foodInfoTO;
        FoodInformationTO foodInfoTOOrigin = foodInfo.getValue();
        // With nothing stored yet, the new page becomes the whole value. Otherwise the stored
        // object is updated in place: its page info is replaced and the new items are appended,
        // e.g. 20 stored plus 20 new gives 40.
        if (foodInfoTOOrigin != null) {
            foodInfoTOOrigin.setPage(foodInfoTO.getPage());
            List<FoodInformation> patchFoodInformation = foodInfoTOPatch.getItems();
            // If either item list is null, nothing is appended, yet the page info still moves
            // forward, so the next loadPage asks for the following page.
            if ((patchFoodInformation != null)) {
                List<FoodInformation> originFoodInformation = foodInfoTOOrigin.getItems();
                if ((originFoodInformation != null)) {
                    originFoodInformation.addAll(patchFoodInformation);
                }
            }
            foodInfoTOPatch = foodInfoTOOrigin;
        }
        foodInfo.setValue(foodInfoTOPatch);
    }

    @NotNull
    public final ObservableValue<Boolean> getLoadingState() {
        return loadingState;
    }

    @NotNull
    public final ObservableValue<FoodInformationTO> getFoodInfo() {
        return foodInfo;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public FoodInformationViewModel() {
        this.repository = new FoodInformationRepository();
    }
}
