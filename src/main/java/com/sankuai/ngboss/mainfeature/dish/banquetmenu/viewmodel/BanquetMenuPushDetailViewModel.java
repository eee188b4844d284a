/*
 * Loads the detail of one pushed banquet menu by push id and push type through BanquetMenuApi and
 * publishes it in detailState. A null body leaves detailState unchanged. A failure posts only the
 * server message, and no status code is posted on either path.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO;

import org.jetbrains.annotations.NotNull;

import unnamed.BanquetMenuApi;
import unnamed.BaseCallback2;
import android.arch.lifecycle.MutableLiveData;

public final class BanquetMenuPushDetailViewModel extends StateViewModel {

    @NotNull
    private BanquetMenuApi repository = new BanquetMenuApi();
    @NotNull
    private MutableLiveData<PushBanquetMenuDetailTO> detailState = new MutableLiveData();

    /**
     * pushId and pushType go straight to the request; each successful non-null result replaces the
     * previous detail.
     */
    public final void loadPushDetail(long pushId, int pushType) {
        repository.pushBanquetMenuDetail(pushId, pushType, new BaseCallback2<PushBanquetMenuDetailTO>(this) {
            @Override
            public void onSuccess2(PushBanquetMenuDetailTO detail) {
                if (detail != null) {
                    BanquetMenuPushDetailViewModel.this.getDetailState().setValue(detail);
                }
            }

            @Override
            public void showError(int code, String msg) {
                BanquetMenuPushDetailViewModel.this.postMessage(msg);
            }
        });
    }

    @NotNull
    public final MutableLiveData<PushBanquetMenuDetailTO> getDetailState() {
        return this.detailState;
    }
}
