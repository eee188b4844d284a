/*
 * Keeps the tab state for the food information screen. loadTabs fetches the tab set into tabs, and
 * selectTab marks which tab is showing. Both write the same tabs holder. selectTab changes the
 * loaded FoodInformationTabTO in place, so it has an effect only after loadTabs has stored a
 * value.
 */
package com.sankuai.ngboss.mainfeature.main.foodinformation.viewmodel;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationRepository;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTab;
import com.sankuai.ngboss.mainfeature.main.foodinformation.model.FoodInformationTabTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ObservableValue;
import kotlin.collections.CollectionsKt;

public final class FoodInformationTabViewModel extends StateViewModel {
    @NotNull
    private final FoodInformationRepository repository;
    @NotNull
    private final ObservableValue<FoodInformationTabTO> tabs = new ObservableValue<>();
    @NotNull
    private final ObservableValue<Boolean> tabLoading = new ObservableValue<>();

    /**
     * 加载TAB
     */
    public final void loadTabs() {
        // tabLoading is true after a non-null response and false after any error. A null response
        // is routed to onFailure, so it also sets false.
        repository.fetchTabs(new NgBossCallback<FoodInformationTabTO>(this) {
            @Override
            public void onSuccess(@Nullable FoodInformationTabTO notice) {
                if (null != notice) {
                    getTabLoading().setValue(true);
                    getTabs().setValue(notice);
                } else {
                    onFailure(0, "请求接口失败");
                }
            }

            @Override
            public void onFailure(int errorCode, @Nullable String message) {
                getTabLoading().setValue(false);
            }
        });
    }

    /**
     * 切换当前TAB
     *
     * @param index 选中的TAB下标
     */
    public final void selectTab(int index) {
        // Changes the items of the stored object itself rather than a copy, then sets that object
        // back so the holder carries the change.
        FoodInformationTabTO tabTO = tabs.getValue();
        if (tabTO != null) {
            List<FoodInformationTab> items = tabTO.getItems();
            if (items != null) {
                int i = 0;
                // Only the item whose position equals index is marked showing and every other item
                // is cleared; e.g. index 1 over three tabs gives false, true, false, and an
                // out-of-range index such as 5 or -1 clears all of them.
                for (Object item : items) {
                    int index1 = i;
                    i++;
                    // The counter goes negative only if it wraps past Integer.MAX_VALUE; in that
                    // case the Kotlin helper throws instead of marking the wrong items.
                    if (index1 < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ((FoodInformationTab) item).setShowing(index == index1);
                }
            }
        }
        // This runs even when no tabs were loaded, and then it sets null again.
        tabs.setValue(tabTO);
    }

    @NotNull
    public final ObservableValue<FoodInformationTabTO> getTabs() {
        return tabs;
    }

    public FoodInformationTabViewModel() {
        this.repository = new FoodInformationRepository();
    }

    @NotNull
    public final ObservableValue<Boolean> getTabLoading() {
        return tabLoading;
    }
}
