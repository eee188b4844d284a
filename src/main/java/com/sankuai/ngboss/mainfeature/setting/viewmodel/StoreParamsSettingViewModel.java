/*
 * Loads the store-parameter switches and menu categories through StoreSwitchRepository, and saves
 * each switch change through the endpoint that matches its kind. Results go into LiveData fields
 * that the UI observes. Most successful saves end in saveSwitchSuccess, which posts a success
 * message, sets the new status on the same StoreParamsSwitchVO object and publishes it on
 * switchLiveData. Validity switches and updateStoreParamsSwitchAndReload instead refetch the whole
 * page list. Failures usually show a dialog, and a failed load also posts status code 2. Loading
 * the switch list can itself start a save that turns the service-fee switch off.
 */
package com.sankuai.ngboss.mainfeature.setting.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;
import com.sankuai.ngboss.mainfeature.setting.model.CheckCommonRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigItemResult;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigKey;
import com.sankuai.ngboss.mainfeature.setting.model.SaveSwitchCommonRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody1;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody2;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody3;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody4;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody5;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody6;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsUpdateRqBody7;
import com.sankuai.ngboss.mainfeature.setting.model.StoreSwitchPageEnum;
import com.sankuai.ngboss.mainfeature.setting.model.StoreSwitchRepository;
import com.sankuai.ngboss.mainfeature.setting.model.SwitchConfigInfo;
import com.sankuai.ngboss.mainfeature.setting.model.SwitchUpdateCommonResp;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ResponseObserver;
import unnamed.CollectionUtils5;
import android.arch.lifecycle.MutableLiveData;
import unnamed.Pair5;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StoreParamsSettingFragment;
import unnamed.StringRes3;
import unnamed.StringUtils2;

/**
 * 门店参数开关设置
 */
public final class StoreParamsSettingViewModel extends StateViewModel {
    /**
     * Holds no members; the private constructor leaves this field as its only instance.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Runs every fetch, check and save here; each call is given a ResponseObserver bound to this
     * ViewModel, so its callbacks can post messages, dialogs and status codes.
     */
    @NotNull
    private StoreSwitchRepository storeSwitchRepository = new StoreSwitchRepository();

    /**
     * Holds the switch list for the current page, replaced on each successful
     * loadStoreParamsSwitches.
     */
    @NotNull
    private final MutableLiveData<List<StoreParamsSwitchVO>> switchListLiveData = new MutableLiveData<>();

    /**
     * Filled only by loadStoreParams with the fetched menu categories.
     */
    @NotNull
    private final MutableLiveData<List<MenuCategoryTO>> menuCategoriesLiveData = new MutableLiveData<>();

    /**
     * Pair of (server error message, more-setting URL), set only when
     * updateStoreParamsSwitchWithUrl fails with code 2 and the switch has a non-empty URL.
     */
    @NotNull
    private final MutableLiveData<Pair5<String, String>> moreSettingLiveData = new MutableLiveData<>();

    /**
     * Receives the same StoreParamsSwitchVO instance after it is changed in place, so an item from
     * the published list can come back through here with its new status.
     */
    @NotNull
    private final MutableLiveData<StoreParamsSwitchVO> switchLiveData = new MutableLiveData<>();

    /**
     * Passed with the page type to fetchStoreParamsSwitches on every switch-list load.
     */
    @NotNull
    private final String configFileName = "StoreSwitchSettingConfig.json";

    @NotNull
    public final MutableLiveData<Pair5<String, String>> getMoreSettingLiveData() {
        return moreSettingLiveData;
    }

    @NotNull
    public final MutableLiveData<StoreParamsSwitchVO> getSwitchLiveData() {
        return switchLiveData;
    }

    @NotNull
    public final MutableLiveData<List<MenuCategoryTO>> getMenuCategoriesLiveData() {
        return menuCategoriesLiveData;
    }

    @NotNull
    public final MutableLiveData<List<StoreParamsSwitchVO>> getSwitchListLiveData() {
        return switchListLiveData;
    }

    /**
     * Fetches only the menu categories, despite the method name; the failure log text still names
     * getStoreParams.
     */
    public final void loadStoreParams() {
        storeSwitchRepository.fetchMenuCategories(new ResponseObserver<List<MenuCategoryTO>>(this) {
            @Override
            public void onSuccess2(List<MenuCategoryTO> menuCategoryTOS) {
                getMenuCategoriesLiveData().setValue(menuCategoryTOS);
            }

            @Override
            public void showError(int i, String str) {
                ELog.error("StoreParamsSettingViewModel", "getStoreParams-onFailure--" + str);
                postMessage(str);
                // Posted after the message, matching the failure path of loadStoreParamsSwitches.
                postStatusCode(2);
            }
        });
    }

    /**
     * The repository returns a pair: the switch list for pageType, and a flag asking to turn the
     * service-fee switch off.
     */
    public final void loadStoreParamsSwitches(@NotNull StoreSwitchPageEnum pageType) {
        storeSwitchRepository.fetchStoreParamsSwitches(
                pageType,
                configFileName,
                new ResponseObserver<Pair5<List<StoreParamsSwitchVO>, Boolean>>(this) {
                    @Override
                    public void onSuccess2(@NotNull Pair5<List<StoreParamsSwitchVO>, Boolean> data) {
                        List<StoreParamsSwitchVO> component1 = data.component1();
                        // Published before the optional save below, so observers first see the
                        // list as fetched.
                        getSwitchListLiveData().setValue(component1);
                        // 第二个值为 true 时保存关闭服务费开关
                        if (data.component2().booleanValue()) {
                            ConfigKey configKey = ConfigKey.USE_SERVICE_FEE;
                            StoreParamsSwitchVO storeParamsSwitchVO = null;
                            // Takes the first item whose business code equals USE_SERVICE_FEE's
                            // code. If there is none, the VO stays null and the save below still
                            // runs but skips the local status update and the success message.
                            Iterator<StoreParamsSwitchVO> iterator = component1.iterator();
                            while (iterator.hasNext()) {
                                StoreParamsSwitchVO item = iterator.next();
                                if (item.getBusinessCode() == configKey.getCode()) {
                                    storeParamsSwitchVO = item;
                                    break;
                                }
                            }
                            // Always sends false here, so the server value goes off and the
                            // matched item's status becomes false on success.
                            saveSwitchConfigCommon(configKey, false, storeParamsSwitchVO);
                        }
                    }

                    @Override
                    public void showError(int i, String str) {
                        ELog.error("StoreParamsSettingViewModel", "getStoreParams-onFailure--" + str);
                        postMessage(str);
                        postStatusCode(2);
                    }
                });
    }

    /**
     * Bit 0 of mask set means type is replaced by 25, which selects the main-switch mode of
     * updateOrderCodeSwitch. Other bits of mask and obj are not read.
     */
    public static void updateOrderCodeSwitchDefault(StoreParamsSettingViewModel storeParamsSettingViewModel, int type, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, int mask, Object obj) {
        if ((mask & 1) != 0) {
            type = 25;
        }
        // checked and the VO pass through unchanged. With bit 0 clear, the caller's type is kept,
        // so any value other than 25 selects the order-number-adjustment mode.
        storeParamsSettingViewModel.updateOrderCodeSwitch(type, checked, storeParamsSwitchVO);
    }

    public final void saveSwitchConfigWithMode(@NotNull ConfigKey configKey, final boolean z, @NotNull String selectMode,
            @Nullable final StoreParamsSwitchVO switchVO, @NotNull final StoreSwitchPageEnum pageType) {
        // A missing merchant leaves orgType, orgId and poiId null in the request body built below.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        SwitchConfigInfo info;
        // Matches on the numeric code, so any key sharing VALIDITY_SETTING's code gets the
        // validity factory. All other keys use the mode-switch factory with the same selectMode.
        if (configKey.getCode() == ConfigKey.VALIDITY_SETTING.getCode()) {
            info = SwitchConfigInfo.Companion.createWithValiditySetting(configKey.getKey(), configKey.getItemKey(), z, selectMode);
        } else {
            info = SwitchConfigInfo.Companion.createWithModeSwitch(configKey.getKey(), configKey.getItemKey(), z, selectMode);
        }
        List list;
        // Turning DISH_USE_SIDE off also sends DISH_SIDE_SALE off in the same request. Turning it
        // on sends only the one item.
        if (!z && configKey == ConfigKey.DISH_USE_SIDE) {
            list = CollectionUtils5.toList(info, SwitchConfigInfo.Companion.create(ConfigKey.DISH_SIDE_SALE.getKey(), ConfigKey.DISH_SIDE_SALE.getItemKey(), z));
        } else {
            list = CollectionUtils5.toList(info);
        }
        SaveSwitchCommonRqBody saveSwitchCommonRqBody = new SaveSwitchCommonRqBody(list,
                currentMerchant != null ? currentMerchant.getOrgType() : null, currentMerchant != null ? currentMerchant.getOrgId() : null, currentMerchant != null ? currentMerchant.getPoiId() : null);
        storeSwitchRepository.saveSwitchCommon(saveSwitchCommonRqBody, new ResponseObserver<Object>(this) {
            @Override
            public void showError(int i, String str) {
                // For the two validity switches the page is refetched after the dialog, so the UI
                // goes back to the server's state instead of the toggled one.
                postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                if (switchVO != null) {
                    if (switchVO.getBusinessCode() == ConfigKey.VALIDITY_SETTING.getCode()
                            || switchVO.getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                        loadStoreParamsSwitches(pageType);
                    }
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // A null switchVO makes success silent, with no message and no reload. Validity
                // switches reload the list, because their state depends on the mode as well as the
                // boolean. Other switches get the local update.
                if (switchVO != null) {
                    if (switchVO.getBusinessCode() != ConfigKey.VALIDITY_SETTING.getCode()
                            && switchVO.getBusinessCode() != ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                        saveSwitchSuccess(z, switchVO);
                    } else {
                        loadStoreParamsSwitches(pageType);
                    }
                }
            }
        });
    }

    /**
     * Same request body as updateStoreParamsSwitch but sent to another endpoint, and a failure may
     * offer the switch's more-setting link.
     */
    public final void updateStoreParamsSwitchWithUrl(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParamsAlt(new StoreParamsUpdateRqBody(z, null, null),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                    }

                    @Override
                    public void showError(int i, String str) {
                        boolean isNotEmpty;
                        // The link path needs both error code 2 and a non-empty URL. For example,
                        // code 2 with URL "a" publishes (msg, "a"); code 2 with an empty URL, or
                        // code 3 with any URL, falls back to the dialog.
                        if (i == 2) {
                            isNotEmpty = switchVO.getMoreSettingUrl().length() > 0;
                        } else {
                            isNotEmpty = false;
                        }
                        if (isNotEmpty) {
                            getMoreSettingLiveData().setValue(new Pair5<String, String>(str, switchVO.getMoreSettingUrl()));
                        } else {
                            postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                        }
                    }
                });
    }

    /**
     * Sends only the boolean in a StoreParamsUpdateRqBody; on success the VO status is updated
     * locally, and on failure the server message is shown.
     */
    public final void updateStoreParamsSwitch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParamsBase(new StoreParamsUpdateRqBody(z, null, null),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * On success the whole page list is refetched instead of updating switchVO. Observers get a
     * new switchListLiveData value and no switchLiveData value.
     */
    public final void updateStoreParamsSwitchAndReload(boolean z, @NotNull StoreParamsSwitchVO switchVO, @NotNull final StoreSwitchPageEnum pageType) {
        storeSwitchRepository.updateStoreParams(new StoreParamsUpdateRqBody(z, null, null),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                        loadStoreParamsSwitches(pageType);
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * The boolean is turned into the body's status code by StoreParamsUpdateRqBody2.toStatusCode
     * before sending.
     */
    public final void updateStoreParams2Switch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams2(
                new StoreParamsUpdateRqBody2(StoreParamsUpdateRqBody2.Companion.toStatusCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * Sends 100 as the first body field with the converted status.
     */
    public final void updateStoreParams3Switch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams3(
                new StoreParamsUpdateRqBody3(100, StoreParamsUpdateRqBody3.Companion.toStatusCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        // Turning on leads to StoreParamsSettingFragment without touching the VO.
                        // Only turning off updates the VO and publishes it through
                        // saveSwitchSuccess.
                        if (z) {
                            postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                            postNavigation(StoreParamsSettingFragment.class, null);
                        } else {
                            saveSwitchSuccess(z, switchVO);
                        }
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * Sends 10 as the first body field, and the boolean is mapped with toQueueCode rather than
     * toStatusCode.
     */
    public final void updateStoreParams4Switch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams4(new StoreParamsUpdateRqBody4(10, StoreParamsUpdateRqBody4.Companion.toQueueCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * i is sent as-is as the first body field alongside the converted status.
     */
    public final void updateStoreParams5Switch(final int i, final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams5(
                new StoreParamsUpdateRqBody5(i, StoreParamsUpdateRqBody5.Companion.toStatusCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        // A transport success still counts as failure when the response result is
                        // false; the fixed retry dialog is shown and the VO keeps its old status.
                        if (data.getResult()) {
                            saveSwitchSuccess(z, switchVO);
                        } else {
                            postDialog("网络请求失败，请重试", ResourceUtils.getString(StringRes3.ng_i_know));
                        }
                    }

                    @Override
                    public void showError(int code, String msg) {
                        postDialog(msg, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * Same flow as updateStoreParams2Switch, using body type 6 and its own status-code conversion.
     */
    public final void updateStoreParams6Switch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams6(
                new StoreParamsUpdateRqBody6(StoreParamsUpdateRqBody6.Companion.toStatusCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * Reuses the StoreParamsUpdateRqBody2 body but sends it through updateStoreParams2Alt.
     */
    public final void updateRateSwitch(final boolean z, @NotNull final StoreParamsSwitchVO switchVO) {
        storeSwitchRepository.updateStoreParams2Alt(
                new StoreParamsUpdateRqBody2(StoreParamsUpdateRqBody2.Companion.toStatusCode(z)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(NetBooleanResponse data) {
                        saveSwitchSuccess(z, switchVO);
                        // The rate tip dialog appears only after enabling, and after the success
                        // message posted by saveSwitchSuccess.
                        if (z) {
                            postDialog(ResourceUtils.getString(StringRes3.ng_store_params_setting_rate_tips), ResourceUtils.getString(StringRes3.ng_i_know));
                        }
                    }

                    @Override
                    public void showError(int i, String str) {
                        postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    /**
     * Two modes keyed on type. With type == 25 the request changes the switch itself: the modify
     * flag comes from checked, and the required flag keeps the stored adjustOrderNoSwitch when
     * turning on but is false when turning off. Any other type changes only the order-number
     * adjustment: the modify flag keeps the current status and the required flag comes from
     * checked. Example: type=25, checked=true, adjustOrderNoSwitch=true gives modify from true and
     * required from true.
     */
    public final void updateOrderCodeSwitch(final int type, final boolean checked, @NotNull final StoreParamsSwitchVO switchVO) {
        boolean required;
        Long merchantPoiId;
        boolean booleanValue;
        // poiId falls back to 0 when there is no current merchant or it has no poiId. The same
        // value is computed twice because the body takes it in two fields.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        long poiId;
        if (currentMerchant != null && (merchantPoiId = currentMerchant.getPoiId()) != null) {
            poiId = merchantPoiId;
        } else {
            poiId = 0L;
        }
        long poiId2;
        if (currentMerchant != null && (merchantPoiId = currentMerchant.getPoiId()) != null) {
            poiId2 = merchantPoiId;
        } else {
            poiId2 = 0L;
        }
        // 类型 25 修改开关状态，其他类型修改调整单号开关
        if (type == 25) {
            booleanValue = checked;
        } else {
            booleanValue = switchVO.getStatus();
        }
        // Built from booleanValue, so with type != 25 the stored status is sent back unchanged.
        int modifyOrderCode = StoreParamsUpdateRqBody7.Companion.toModifyOrderCode(booleanValue);
        // Examples: type=25, checked=false gives required=false. A type other than 25 with
        // checked=true and status=false gives modify from false and required=true.
        if (type == 25 && checked) {
            required = switchVO.getAdjustOrderNoSwitch();
        } else {
            required = checked;
        }
        // Both flags are converted by StoreParamsUpdateRqBody7's own helpers before sending.
        storeSwitchRepository.updateStoreParams7(new StoreParamsUpdateRqBody7(poiId, poiId2, modifyOrderCode, StoreParamsUpdateRqBody7.Companion.toRequiredOrderCode(required)),
                new ResponseObserver<NetBooleanResponse>(this) {
                    @Override
                    public void onSuccess2(@NotNull NetBooleanResponse data) {
                        postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                        // The local VO is updated to match what was sent. Turning the main switch
                        // off also clears adjustOrderNoSwitch, and adjustment mode changes only
                        // that flag and leaves status alone.
                        if (type == 25) {
                            switchVO.setStatus(checked);
                            if (!checked) {
                                switchVO.setAdjustOrderNoSwitch(false);
                            }
                        } else {
                            switchVO.setAdjustOrderNoSwitch(checked);
                        }
                        // Publishes directly instead of going through saveSwitchSuccess, because
                        // saveSwitchSuccess would overwrite status with checked in adjustment
                        // mode.
                        getSwitchLiveData().setValue(switchVO);
                    }

                    @Override
                    public void showError(int code, @NotNull String msg) {
                        postDialog(msg, ResourceUtils.getString(StringRes3.ng_i_know));
                    }
                });
    }

    public final void updateModeSwitch(boolean isPoi, final boolean checked, @NotNull final StoreParamsSwitchVO switchVO) {
        // One body serves both endpoints: 10 as the first field plus the status converted from
        // checked.
        StoreParamsUpdateRqBody1 storeParamsUpdateRqBody1 = new StoreParamsUpdateRqBody1(10, StoreParamsUpdateRqBody1.Companion.toStatusCode(checked));
        // isPoi only chooses which endpoint receives the request. checked is the value sent and the
        // value stored on success.
        if (isPoi) {
            storeSwitchRepository.updateStoreParamsOne(storeParamsUpdateRqBody1,
                    new ResponseObserver<NetBooleanResponse>(this) {
                        @Override
                        public void onSuccess2(NetBooleanResponse data) {
                            saveSwitchSuccess(checked, switchVO);
                        }

                        @Override
                        public void showError(int i, String str) {
                            postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                        }
                    });
        } else {
            storeSwitchRepository.updateStoreParams1(storeParamsUpdateRqBody1,
                    new ResponseObserver<NetBooleanResponse>(this) {
                        @Override
                        public void onSuccess2(NetBooleanResponse data) {
                            saveSwitchSuccess(checked, switchVO);
                        }

                        @Override
                        public void showError(int i, String str) {
                            postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
                        }
                    });
        }
    }

    /**
     * Sends exactly one config item. Unlike saveSwitchConfigCommon, turning DISH_USE_SIDE off does
     * not add DISH_SIDE_SALE.
     */
    public final void saveSingleSwitch(@NotNull ConfigKey configKey, final boolean z, @Nullable final StoreParamsSwitchVO switchVO) {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        SaveSwitchCommonRqBody saveSwitchCommonRqBody = new SaveSwitchCommonRqBody(CollectionUtils5.toList(SwitchConfigInfo.Companion.create(configKey.getKey(), configKey.getItemKey(), z)),
                currentMerchant != null ? currentMerchant.getOrgType() : null, currentMerchant != null ? currentMerchant.getOrgId() : null, currentMerchant != null ? currentMerchant.getPoiId() : null);
        storeSwitchRepository.saveSwitchCommon(saveSwitchCommonRqBody, new ResponseObserver<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                // A null switchVO means the save happens with no message and no LiveData update.
                if (switchVO != null) {
                    saveSwitchSuccess(z, switchVO);
                }
            }

            @Override
            public void showError(int i, String str) {
                postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
            }
        });
    }

    /**
     * Asks the server whether setting the key to z is allowed, then reports pass/fail and a
     * message through callback. The save itself is left to the caller.
     */
    public final void preCheckConfigInfo(@NotNull final ConfigKey configKey, boolean z, @NotNull final Function2<? super Boolean, ? super String, Unit> callback) {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        Long poiId = null;
        if (currentMerchant != null) {
            poiId = currentMerchant.getPoiId();
        }
        // With no merchant or poiId the check is skipped after logging, and callback is never
        // invoked.
        if (poiId == null) {
            ELog.error("StoreParamsSettingViewModel", "preCheckConfigInfoV2 poiId is null error");
            return;
        }
        storeSwitchRepository.checkSwitchCommon(new CheckCommonRqBody(SwitchConfigInfo.Companion.create(configKey.getKey(), configKey.getItemKey(), z), poiId), new ResponseObserver<SwitchUpdateCommonResp>(this) {
            @Override
            public void onSuccess2(SwitchUpdateCommonResp data) {
                String defaultMsg;
                ConfigItemResult switchItemResult = data.getSwitchItemResult(configKey.getItemKey());
                // The server's check message is used when it is non-empty. Otherwise configKey's
                // default message is used, so callback receives the default when the item result
                // is missing or its message is null or empty.
                if (StringUtils2.isEmpty(switchItemResult != null ? switchItemResult.getCheckResultMessage() : null)) {
                    defaultMsg = configKey.getDefaultMsg();
                } else {
                    defaultMsg = switchItemResult != null ? switchItemResult.getCheckResultMessage() : null;
                    if (defaultMsg == null) {
                        defaultMsg = configKey.getDefaultMsg();
                    }
                }
                // A missing item result counts as not passed.
                callback.invoke(Boolean.valueOf(switchItemResult != null ? switchItemResult.getCheckPass() : false), defaultMsg);
            }

            @Override
            public void showError(int i, String str) {
                // On a request failure only the dialog is shown and callback is not invoked, so
                // the caller gets no answer.
                postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
            }
        });
    }

    /**
     * Builds the item with the plain factory, with no mode. Also called from
     * loadStoreParamsSwitches to turn the service-fee switch off.
     */
    public final void saveSwitchConfigCommon(@NotNull ConfigKey configKey, boolean z, @Nullable StoreParamsSwitchVO storeParamsSwitchVO) {
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        SwitchConfigInfo.Companion factory = SwitchConfigInfo.Companion;
        SwitchConfigInfo create = factory.create(configKey.getKey(), configKey.getItemKey(), z);
        List list = CollectionUtils5.toList(create);
        // Same rule as saveSwitchConfigWithMode: disabling DISH_USE_SIDE also disables
        // DISH_SIDE_SALE in one request.
        if (!z && configKey == ConfigKey.DISH_USE_SIDE) {
            list = CollectionUtils5.toList(create, factory.create(ConfigKey.DISH_SIDE_SALE.getKey(), ConfigKey.DISH_SIDE_SALE.getItemKey(), z));
        }
        SaveSwitchCommonRqBody saveSwitchCommonRqBody = new SaveSwitchCommonRqBody(list,
                currentMerchant != null ? currentMerchant.getOrgType() : null, currentMerchant != null ? currentMerchant.getOrgId() : null, currentMerchant != null ? currentMerchant.getPoiId() : null);
        storeSwitchRepository.saveSwitchCommon(saveSwitchCommonRqBody, new ResponseObserver<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                if (storeParamsSwitchVO != null) {
                    saveSwitchSuccess(z, storeParamsSwitchVO);
                }
            }

            @Override
            public void showError(int i, String str) {
                postDialog(str, ResourceUtils.getString(StringRes3.ng_i_know));
            }
        });
    }

    /**
     * Shared success step: posts the save message first, then changes the status on the caller's
     * VO in place and publishes that same object.
     */
    private void saveSwitchSuccess(boolean z, StoreParamsSwitchVO storeParamsSwitchVO) {
        postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
        storeParamsSwitchVO.setStatus(z);
        switchLiveData.setValue(storeParamsSwitchVO);
    }

    /**
     * Holds no state or functions; the private constructor limits creation to the enclosing
     * class's static field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
