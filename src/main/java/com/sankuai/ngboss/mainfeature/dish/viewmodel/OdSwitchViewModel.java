/*
 * Reads the current merchant from RuntimeEnv and asks SettingService for that poi's function
 * switch, publishing the flag through funcSwitchLiveData. Without a poi id it posts a data error
 * instead of calling the service. A service error is shown as a message and leaves the flag
 * unchanged.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import kotlin.Unit;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.OdSwitchTo;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.MutableLiveData;
import unnamed.SettingService;

public class OdSwitchViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private final SettingService settingService = new SettingService();
    @NotNull
    private MutableLiveData<Boolean> funcSwitchLiveData = new MutableLiveData<>();

    public final void fetchOdSwitch() {
        // The merchant is read at call time, so a fetch made after the merchant changes queries
        // the new poi.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        Object poiId = currentMerchant == null ? null : currentMerchant.getPoiId();
        // No merchant or no poi id posts a data error and sends no request.
        if (poiId == null) {
            postDataError();
            return;
        }
        this.settingService.fetchOdSwitch(poiId, new
                BaseCallback2<OdSwitchTo>(this) {
                    @Override
                    public void onSuccess2(@org.jetbrains.annotations.Nullable OdSwitchTo data) {
                        // A null body leaves the last value in place, and observers are not
                        // notified.
                        if (data != null) {
                            getFuncSwitchLiveData().setValue(data.getFuncSwitchOn());
                        }
                    }

                    @Override
                    public void showError(int i, @org.jetbrains.annotations.Nullable String msg) {
                        // Only a message is shown here. No status or live data changes, so
                        // observers keep the previous flag.
                        OdSwitchViewModel.this.postMessage(msg);
                    }
                });
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @NotNull
    public final MutableLiveData<Boolean> getFuncSwitchLiveData() {
        return this.funcSwitchLiveData;
    }
}
