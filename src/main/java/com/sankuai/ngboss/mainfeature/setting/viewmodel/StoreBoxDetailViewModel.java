/*
 * Fetches store box details through the repository and exposes them to observers, pairing each
 * outcome with a numeric status posted through the state base class. On failure the callback logs,
 * posts the message, then status 2. On success it posts status 3 for an empty list, or status 1
 * and then the list.
 */
package com.sankuai.ngboss.mainfeature.setting.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreSwitchRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import unnamed.CollectionUtils6;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LiveValue;

public final class StoreBoxDetailViewModel extends StateViewModel {

    @NotNull
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private StoreSwitchRepository repository = new StoreSwitchRepository();

    @NotNull
    private final LiveValue<List<StoreBoxDetailTO>> boxDetailLiveData = new LiveValue<>();

    public final void fetchBoxDetail() {
        this.repository.fetchStoreBoxDetails(new BaseCallback<List<StoreBoxDetailTO>>(this) {
            @Override
            public void showError(int code, @NotNull String msg) {
                ELog.error("StoreBoxDetailViewModel", "getFailedBoxDetail onFailure code:"+ code +",msg:"+ msg);
                StoreBoxDetailViewModel.this.postMessage(msg);
                StoreBoxDetailViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess(@Nullable List<StoreBoxDetailTO> list) {
                // An empty result never reaches the live value, so the previous list stays in
                // place, as it does after a failure.
                if (CollectionUtils6.isCollectionEmpty(list)) {
                    StoreBoxDetailViewModel.this.postStatusCode(3);
                } else {
                    StoreBoxDetailViewModel.this.postStatusCode(1);
                    // This runs after status 1 is posted, so observers may see the status before
                    // the list.
                    StoreBoxDetailViewModel.this.getBoxDetailLiveData().postValue(list);
                }
            }
        });
    }

    @NotNull
    public final LiveValue<List<StoreBoxDetailTO>> getBoxDetailLiveData() {
        return this.boxDetailLiveData;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
