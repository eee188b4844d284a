/*
 * Backs the banquet menu management list. loadBanquetList fetches the categories, and
 * buildItemList flattens them into one mixed list of category and menu entries for itemsState.
 * While building, it records in a static list, shared by all instances, the banquet id of the last
 * menu in each non-empty category, and the Companion exposes that list. Each build clears and
 * refills it, so it reflects the latest build by any instance.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuItemTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuListTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.MutableLiveData;

public final class BanquetMenuManageViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Being static, this list is shared across instances and outlives them; getLastBanquetIds and
     * the Companion return this live list, not a copy.
     */
    @NotNull
    private static List<Long> lastBanquetIds = new ArrayList();
    @NotNull
    private BanquetMenuRepository repository = new BanquetMenuRepository();
    @NotNull
    private MutableLiveData<List<Object>> itemsState = new MutableLiveData();

    /**
     * Categories with a null or empty banquet list are left out of both the result and the id
     * list. Example: A with ids [1, 2], B empty and C with [3] give items [A, 1, 2, C, 3] and ids
     * [2, 3], trimmed to [2]. A null banquetId on a last item is recorded as null.
     */
    public final void buildItemList(@NotNull List<BanquetMenuCategoryTO> secondCategoryList) {
        lastBanquetIds.clear();
        List result = new ArrayList();
        Long lastBanquetId = null;
        for (BanquetMenuCategoryTO category : secondCategoryList) {
            List<BanquetMenuItemTO> items = category.getBanquetList();
            if (!(items == null || items.isEmpty())) {
                result.add(category);
                for (BanquetMenuItemTO item : items) {
                    result.add(item);
                    lastBanquetId = item.getBanquetId();
                }
                lastBanquetIds.add(lastBanquetId);
            }
        }
        // itemsState is posted before the final id is dropped, within the same call.
        itemsState.setValue(result);
        // keep the last item id of every non-empty category except the final one
        if (lastBanquetIds.size() > 0) {
            List<Long> banquetIds = lastBanquetIds;
            banquetIds.remove(banquetIds.size() - 1);
        }
    }

    public static final List getLastBanquetIds() {
        return lastBanquetIds;
    }

    public final void loadBanquetList() {
        repository.loadBanquetMenuList(new NgBossCallback<BanquetMenuListTO>(this) {
            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuManageViewModel.this.postMessage(msg);
                BanquetMenuManageViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess(BanquetMenuListTO data) {
                BanquetMenuManageViewModel.this.postStatusCode(1);
                List<BanquetMenuCategoryTO> detailList = data.getDetailList();
                // A null detail list becomes an empty list, which posts an empty item list and
                // leaves lastBanquetIds empty.
                BanquetMenuManageViewModel.this.buildItemList(detailList == null ? new ArrayList<>() : detailList);
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<Object>> getItemsState() {
        return this.itemsState;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final List<Long> getBanquetIds() {
            return BanquetMenuManageViewModel.getLastBanquetIds();
        }
    }
}
