/*
 * Holds an integer status in a LiveValue that is exposed to observers; this class itself never
 * assigns a value to it.
 */
package com.sankuai.ngboss.mainfeature.promotion.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.LiveValue;

public final class PromotionExecutionRuleSettingViewModel extends BaseViewModel {
    private final LiveValue<Integer> statusLiveData = new LiveValue<>();

    @NotNull
    public LiveValue<Integer> getStatusLiveData() {
        return statusLiveData;
    }
}
