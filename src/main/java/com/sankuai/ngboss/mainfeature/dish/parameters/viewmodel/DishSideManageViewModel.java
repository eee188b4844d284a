package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;

import unnamed.BaseCallback2;
import unnamed.DishSideCategoryState;
import unnamed.DishSideModel;
import unnamed.LiveValue;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;

public class DishSideManageViewModel extends StateViewModel {
    public LiveValue<DishSideCategoryState> stateData = new LiveValue<>();
    public LiveValue<Boolean> savedData = new LiveValue<>();

    private DishSideModel sideApi = new DishSideModel();

    @Generated
    public DishSideManageViewModel() {
    }

    public void loadState() {
        sideApi.loadSaleResult(new BaseCallback2<DishSideCategoryState>(this) {
            @Override
            public void onSuccess2(DishSideCategoryState state) {
                state.setTitle(ResourceUtils.getString(StringRes3.ng_dish_side_state_title_prompt_text));
                state.setDescription(ResourceUtils.getString(StringRes3.ng_dish_side_state_desc_prompt_text));
                state.setSubtitle(ResourceUtils.getString(StringRes3.ng_dish_supplement_prompt_text));
                stateData.setValue(state);
            }

            @Override
            public void showError(int code, String msg) {
                postStatusCode(2);
                postMessage(msg);
                ELog.error("DishSideManageViewModel", "msg = " + msg + "code = " + code);
            }
        });
    }

    public void updateBusinessSetting(UpdateBusinessSettingTO to) {
        sideApi.updateBusinessSetting(to, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void onSuccess2(NetBooleanResponse netBooleanResponse) {
                ELog.debug("DishSideManageViewModel", "修改成功");
            }

            @Override
            public void showError(int code, String msg) {
                ELog.error("DishSideManageViewModel", "msg = " + msg + " errCode = " + code);
                postMessage(msg);
            }
        });
    }
}
