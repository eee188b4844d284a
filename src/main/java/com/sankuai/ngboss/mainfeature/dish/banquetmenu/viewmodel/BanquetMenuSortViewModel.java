/*
 * Sends a banquet menu ordering through BanquetMenuRepository. On success it posts a fixed message
 * and finishes the screen; on failure it posts the server message and the screen stays open.
 * sortItemsState is exposed to the screen as LiveData.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuSortRequest;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import android.arch.lifecycle.MutableLiveData;
import unnamed.SelectableItem3;

public final class BanquetMenuSortViewModel extends StateViewModel {

    @NotNull
    private BanquetMenuRepository repository = new BanquetMenuRepository();
    @NotNull
    private MutableLiveData<List<SelectableItem3>> sortItemsState = new MutableLiveData();

    @NotNull
    public final MutableLiveData<List<SelectableItem3>> getSortItemsState() {
        return this.sortItemsState;
    }

    /**
     * The request is sent as the caller built it, and the result body is ignored, so any
     * successful response counts as done.
     */
    public final void submitSort(@NotNull BanquetMenuSortRequest request) {
        repository.rankBanquetMenu(request, new NgBossCallback<Object>(this) {
            @Override
            public void onSuccess(Object result) {
                BanquetMenuSortViewModel.this.postMessage("排序成功");
                BanquetMenuSortViewModel.this.postFinish();
            }

            @Override
            public void onFailure(int code, String msg) {
                BanquetMenuSortViewModel.this.postMessage(msg);
            }
        });
    }
}
