/*
 * Backs a banquet menu detail screen through BanquetMenuApi. loadBanquetMenu publishes the fetched
 * menu in menuState, and deleteBanquetMenu finishes the screen when the delete succeeds or fails
 * with code 29100. Unlike the create and edit view model, delete here posts only the finish signal
 * and sets no save flag.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO;

import org.jetbrains.annotations.NotNull;

import unnamed.BanquetMenuApi;
import unnamed.BaseCallback2;
import android.arch.lifecycle.MutableLiveData;

public final class BanquetMenuDetailViewModel extends StateViewModel {

    @NotNull
    private BanquetMenuApi repository = new BanquetMenuApi();
    @NotNull
    private MutableLiveData<BanquetMenuTO> menuState = new MutableLiveData();

    /**
     * Any other error code only posts the server message and leaves the screen open.
     */
    public final void deleteBanquetMenu(long id) {
        repository.deleteBanquetMenu(id, new BaseCallback2<DeleteResultTO>(this) {
            @Override
            public void showError(int code, String msg) {
                // error code 29100 is handled like a successful delete
                if (code == 29100) {
                    BanquetMenuDetailViewModel.this.postFinish();
                } else {
                    BanquetMenuDetailViewModel.this.postMessage(msg);
                }
            }

            @Override
            public void onSuccess2(DeleteResultTO deleteBanquetMenuTO) {
                BanquetMenuDetailViewModel.this.postFinish();
            }
        });
    }

    @NotNull
    public final MutableLiveData<BanquetMenuTO> getMenuState() {
        return this.menuState;
    }

    /**
     * Success posts status code 1 even for a null body, which leaves menuState unchanged; failure
     * posts the message and status code 2.
     */
    public final void loadBanquetMenu(long banquetId) {
        repository.getBanquetMenu(banquetId, new BaseCallback2<BanquetMenuTO>(this) {
            @Override
            public void showError(int code, String msg) {
                BanquetMenuDetailViewModel.this.postMessage(msg);
                BanquetMenuDetailViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(BanquetMenuTO banquetMenuTO) {
                BanquetMenuDetailViewModel.this.postStatusCode(1);
                if (banquetMenuTO != null) {
                    BanquetMenuDetailViewModel.this.getMenuState().setValue(banquetMenuTO);
                }
            }
        });
    }
}
