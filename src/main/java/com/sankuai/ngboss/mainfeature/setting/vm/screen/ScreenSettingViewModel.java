package com.sankuai.ngboss.mainfeature.setting.vm.screen;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus;
import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;

import java.util.List;

import unnamed.BaseCallback2;
import unnamed.LiveValue;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SettingService;
import unnamed.Analytics3;
import unnamed.FeatureSwitch;
import unnamed.StringRes3;

public class ScreenSettingViewModel extends StateViewModel {

    public LiveValue<SecondScreenTO> secondScreenData = new LiveValue<>();

    public LiveValue<AccountStatus> accountStatusData = new LiveValue<>();

    public LiveValue<Boolean> enabledData = new LiveValue<>();

    private SettingService screenRepository = new SettingService();

    @Generated
    public ScreenSettingViewModel() {
    }

    void initChainPoiSwitch() {
        if(RuntimeEnv.ins().getCurrentMerchant() != null && RuntimeEnv.ins().getCurrentMerchant().isChainPoi()) {
            boolean chainSwitch = FeatureSwitch.getInstance().getSwitch(10111, false);
            enabledData.setValue(chainSwitch);
        } else {
            enabledData.setValue(true);
        }
    }

    /**
     * 保存屏显设置
     */
    public void saveSetting() {
        Analytics3.reportClick("b_eco_ng010068_mc", "c_eco_ng010021");
        if (RuntimeEnv.ins().getCurrentMerchant() != null && RuntimeEnv.ins().getCurrentMerchant().isChainPoi()
                && !FeatureSwitch.getInstance().isEnabled(10111)) {
            return;
        }
        SecondScreenTO screenTO = secondScreenData.getValue();
        if (screenTO == null) {
            return;
        }

        screenRepository.saveSecondScreen(screenTO, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int i, String s) {
                postMessage(s);
                loadSecondScreen();
            }

            @Override
            public void onSuccess2(NetBooleanResponse netBooleanResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                postFinish();
            }
        });
    }

    /**
     * 更新 banner urls
     *
     * @param bannerUrls 新的 urls
     */
    public void updateBannerUrls(@NonNull List<String> bannerUrls) {
        SecondScreenTO screenTO = secondScreenData.getValue();
        if (screenTO != null) {
            screenTO.setBannerUrls(bannerUrls);
        }
        secondScreenData.setValue(screenTO);
    }

    /**
     * 更新时间间隔配置
     *
     * @param intervalOption 时间间隔配置
     */
    public void updateIntervalOption(Integer intervalOption) {
        SecondScreenTO screenTO = secondScreenData.getValue();
        if (screenTO != null) {
            screenTO.setIntervalOption(intervalOption);
        }
        secondScreenData.setValue(screenTO);
    }

    /**
     * 更新订单内容开关
     *
     * @param orderContentSwitch 订单内容是否打开
     */
    public void updateOrderContentSwitch(boolean orderContentSwitch) {
        SecondScreenTO screenTO = secondScreenData.getValue();
        if (screenTO != null) {
            screenTO.setOrderContentSwitch(orderContentSwitch);
        }
        secondScreenData.setValue(screenTO);
    }

    /**
     * 更新订单付款二维码开关
     *
     * @param orderPayQrSwitch 订单付款二维码是否打开
     */
    public void updateOrderPayQrSwitch(boolean orderPayQrSwitch) {
        SecondScreenTO screenTO = secondScreenData.getValue();
        if (screenTO != null) {
            screenTO.setOrderPayQrSwitch(orderPayQrSwitch);
        }
        secondScreenData.setValue(screenTO);
    }

    /**
     * 获取账户状态
     */
    public void loadAccountStatus() {
        screenRepository.fetchAccountStatus(new BaseCallback2<AccountStatus>(this) {
            @Override
            public void showError(int i, String s) {
                // nothing
            }

            @Override
            public void onSuccess2(AccountStatus accountStatus) {
                accountStatusData.setValue(accountStatus);
            }
        });
    }

    /**
     * 加载屏显数据
     */
    public void loadSecondScreen() {
        screenRepository.fetchSecondScreen(new BaseCallback2<SecondScreenTO>(this) {

            @Override
            public void onSuccess2(SecondScreenTO secondScreenTO) {
                postStatusCode(1);
                secondScreenData.setValue(secondScreenTO);
            }

            @Override
            public void showError(int i, String s) {
                postStatusCode(2);
            }
        });
    }
}
