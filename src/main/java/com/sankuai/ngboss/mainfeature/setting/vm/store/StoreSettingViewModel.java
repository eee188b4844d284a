package com.sankuai.ngboss.mainfeature.setting.vm.store;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import lombok.Generated;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.setting.model.BusinessAndEmisTO;
import com.sankuai.ngboss.mainfeature.setting.model.BusinessSettingApi;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.CalculateDishNumEnum;
import com.sankuai.ngboss.mainfeature.setting.model.DishNumSyncEnum;
import com.sankuai.ngboss.mainfeature.setting.model.DutyTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.HandoverSlipEnum;
import com.sankuai.ngboss.mainfeature.setting.model.LockTableTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.MethodDisplayTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.OrderBelongTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.PopUpsDisplaySizeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.RequestBody;
import com.sankuai.ngboss.mainfeature.setting.model.ReturnDishEnum;
import com.sankuai.ngboss.mainfeature.setting.model.RotaCashOnlyTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.TableTimeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.TableTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class StoreSettingViewModel extends StateViewModel {

    private BusinessSettingApi businessSettingApi = new BusinessSettingApi();
    public int businessMode = 1;
    public MutableLiveData<Boolean> chainPoiFlag = new MutableLiveData<>();
    public MutableLiveData<Businesses> businessesData = new MutableLiveData<>();
    public MutableLiveData<BusinessAndEmisTO> businessAndEmisData = new MutableLiveData<>();
    public int oddmentType;

    @Generated
    public StoreSettingViewModel() {}

    public void loadChainPoiPermission() {
        if (RuntimeEnv.ins().getCurrentMerchant() != null && RuntimeEnv.ins().getCurrentMerchant().isChainPoi()) {
            chainPoiFlag.setValue(PermissionManager.getInstance().checkPermission(10095, false));
        } else {
            chainPoiFlag.setValue(true);
        }
    }

    public void loadBusinessSettings() {
        List<String> businessSettingTypes = new ArrayList<>();
        businessSettingTypes.add("dish_num_calculate_by_supply");
        businessSettingApi.getBusinessSettings(businessSettingTypes, null, null,
                new NgBossCallback<BusinessAndEmisTO>(this) {
                    @Override
                    public void onSuccess(BusinessAndEmisTO data) {
                        if (data != null) {
                            businessAndEmisData.setValue(data);
                            postStatusCode(1);
                            Businesses businessesTO = data.getCommonBusinessSettingTO();
                            if (businessesTO != null) {
                                businessMode = businessesTO.getBusinessModes();
                                businessesTO.setLowVersionForPettyCash(!VersionManager.Companion.getInstance().isSupported(VersionEnum.STORE_DUTY));
                                oddmentType = businessesTO.getOddmentSetting().getType();
                                businessesTO.setSnackCountPersonnelSetting(data.getAdminSnackCountPersonnelSetting());
                                businessesData.setValue(businessesTO);
                            }
                        } else {
                            postStatusCode(3);
                            ELog.error("StoreSettingViewModel", "收银设置返回数据为空");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        postStatusCode(2);
                    }
                });
    }

    public void toggleNeedTableNo() {
        StatisticTracker.reportClick("b_eco_ng010161_mc", "c_eco_ng010039");
        Businesses data = businessesData.getValue();
        if (data != null) {
            int needTableNO = data.getNeedTableNO() == 1 ? 2 : 1;
            data.setNeedTableNO(needTableNO);
        }
        businessesData.setValue(data);
    }

    public void toggleAutoCleanTable() {
        StatisticTracker.reportClick("b_eco_ng010163_mc", "c_eco_ng010039");
        Businesses data = businessesData.getValue();
        if (data != null) {
            int autoCleanTable = data.getAutoCleanTable() == 1 ? 2 : 1;
            data.setAutoCleanTable(autoCleanTable);
        }
        businessesData.setValue(data);
    }

    public void toggleShowShpCrtOrderPersonAndTime() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setShowShpCrtOrderPersonAndTime(!data.getShowShpCrtOrderPersonAndTime());
        }
        businessesData.setValue(data);
    }

    public void togglePrintMakeOrder() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setPrintMakeOrder(!data.getPrintMakeOrder());
        }
        businessesData.setValue(data);
    }

    public void togglePrintGuestOrder() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setPrintGuestOrder(!data.getPrintGuestOrder());
        }
        businessesData.setValue(data);
    }

    public void togglePrintBillSwitch() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setPrintBillSwitch(!data.getPrintBillSwitch());
        }
        businessesData.setValue(data);
    }

    public void toggleChangedWeighingTips() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setChangedWeighingTips(!data.getChangedWeighingTips());
        }
        businessesData.setValue(data);
    }

    public void toggleGetTableDeposit() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setGetTableDeposit(!data.isGetTableDeposit());
        }
        businessesData.setValue(data);
    }

    public void disableGetTableDeposit() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setGetTableDeposit(false);
        }
        businessesData.setValue(data);
    }

    public void toggleTempDish() {
        StatisticTracker.reportClick("b_eco_ng010164_mc", "c_eco_ng010039");
        Businesses data = businessesData.getValue();
        if (data != null) {
            int tempDish = data.getTempDish() == 1 ? 2 : 1;
            data.setTempDish(tempDish);
        }
        businessesData.setValue(data);
    }

    public void toggleShowNumMnemonicCode() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setShowNumMnemonicCode(!data.getShowNumMnemonicCode());
        }
        businessesData.setValue(data);
    }

    public void toggleShowNumMnemonicCodeShoppingCart() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setShowNumMnemonicCodeShoppingCart(!data.getShowNumMnemonicCodeShoppingCart());
        }
        businessesData.setValue(data);
    }

    public void toggleDishCombine() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setDishCombine(!data.getDishCombine());
        }
        businessesData.setValue(data);
    }

    public void toggleCouponVerify() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setCouponVerify(!data.getCouponVerify());
        }
        businessesData.setValue(data);
    }

    public void toggleDisplayOnPos() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setDisplayOnPos(!data.getDisplayOnPos());
        }
        businessesData.setValue(data);
    }

    public void toggleSupportSubDishRetreat() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setSupportSubDishRetreat(!data.getSupportSubDishRetreat());
        }
        businessesData.setValue(data);
    }

    public void toggleAutoUseIntegralAsCash() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setAutoUseIntegralAsCashSwitch(!data.getAutoUseIntegralAsCashSwitch());
        }
        businessesData.setValue(data);
    }

    public void toggleCheckOutNotPrintSetting() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setCheckOutNotPrintSettingSwitch(!data.getCheckOutNotPrintSettingSwitch());
        }
        businessesData.setValue(data);
    }

    public void toggleTimeMenuAndOtherDishSale() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setTimeMenuAndOtherDishSale(!data.getTimeMenuAndOtherDishSale());
        }
        businessesData.setValue(data);
    }

    public void toggleGoodsAtTheBottom() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setGoodsAtTheBottom(!data.getGoodsAtTheBottom());
        }
        businessesData.setValue(data);
    }

    public void toggleInCompleteOrder() {
        StatisticTracker.reportClick("b_eco_nskrqg9j_mc", "c_eco_ng010039");
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setInCompleteOrderSwitch(!data.getInCompleteOrderSwitch());
        }
        businessesData.setValue(data);
    }

    public void toggleShowOpenTable() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setShowOpenTableSwitch(!data.getShowOpenTableSwitch());
        }
        businessesData.setValue(data);
    }

    void toggleLimitRefundDeposit() {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setLimitRefundDeposit(!data.getLimitRefundDeposit());
        }
        businessesData.setValue(data);
    }

    public String getRefundDepositText(int type) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return "";
        }
        if (NumberUtils.isEqual(type, 1)) {
            return ResourceUtils.getString(R.string.ng_setting_after_business_day_no_refund);
        }
        if (NumberUtils.isEqual(type, 2)) {
            return ResourceUtils.getString(R.string.ng_setting_deposit_payment_after_a_few_day, businesses.getDepositSetting().getLimitRefundDepositDaysStr());
        }
        return ResourceUtils.getString(R.string.ng_setting_after_business_day_no_refund);
    }

    public void setDepositSetting(final Businesses.DepositSettingTO depositSetting) {
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setDepositSetting(depositSetting);
        }
        businessesData.setValue(data);
    }

    public void setBusinessMode(final int businessMode) {
        StatisticTracker.reportClick("b_eco_ng010160_mc", "c_eco_ng010039");
        Businesses data = businessesData.getValue();
        if (data != null) {
            data.setBusinessModes(businessMode);
        }
        businessesData.setValue(data);
    }

    public void saveBusinessSettings() {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        if (businesses.getShiftSwitchOn() == 2) {
            businesses.setPettyCashSwitchOn(2);
            businesses.setRotaCashOnly(RotaCashOnlyTypeEnum.MING_TYPE.getTypeId());
            businesses.setHandoverSlip(HandoverSlipEnum.CHOOSE.getTypeId());
        } else {
            if (businesses.getRotaCashOnly() == RotaCashOnlyTypeEnum.BLIND_TYPE.getTypeId()) {
                businesses.setHandoverSlip(HandoverSlipEnum.CHOOSE.getTypeId());
            }
        }

        RequestBody requestBody = new RequestBody();
        requestBody.setBusinessSettingReq(businesses);

        businessSettingApi.saveBusinessSettings(requestBody, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onSuccess(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(R.string.ng_setting_save_success));
                postFinish();
            }

            /**
             * 错误信息返回，此处都提示错误信息
             * @param code 错误码
             * @param msg 错误信息
             */
            @Override
            public void onFailure(int code, String msg) {
                switch (code) {
                    case 12168:
                        postDialog(msg, "我知道了");
                        break;
                    case 12169:
                        postDialogWithCallback(msg, "我知道了", dialog -> {
                            onDialogClick(dialog);
                        });
                        break;
                    default:
                        postMessage(msg);
                }
            }

            private void onDialogClick(Dialog dialog) {
                disableGetTableDeposit();
            }
        });
    }

    public void setSerialNumberType(final int type) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.getSerialNumber().setType(type);
        businessesData.setValue(businesses);
    }

    public void setTableType(final int tableType) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setTableType(tableType);
        businessesData.setValue(businesses);
    }

    public void setTableTime(final int tableTime) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setTableTime(tableTime);
        businessesData.setValue(businesses);
    }

    public void setReturnDish(final int returnDish) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setReturnDish(returnDish);
        businessesData.setValue(businesses);
    }

    public void setDishNumSupplys(List<CalculateDishNumEnum> dishNumSupplys) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }

        List<Integer> list = new ArrayList<>();
        for (CalculateDishNumEnum item : dishNumSupplys) {
            list.add(item.getType());
        }
        businesses.getDishNumSyncWaiMai().removeAll(list);
        businesses.setDishNumSupplys(list);
        businessesData.setValue(businesses);
    }

    public void setDishNumSyncWaiMai(List<DishNumSyncEnum> dishNumSyncWaiMaiList) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }

        List<Integer> list = new ArrayList<>();
        for (DishNumSyncEnum item : dishNumSyncWaiMaiList) {
            list.add(item.getType());
        }
        businesses.getDishNumSupplys().removeAll(list);
        businesses.setDishNumSyncWaiMai(list);
        businessesData.setValue(businesses);
    }

    void setLockTableType(final int lockTableType) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setLockTableType(lockTableType);
        businessesData.setValue(businesses);
    }

    void setMethodDisplayType(final int methodDisplayType) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setMethodDisplayType(methodDisplayType);
        businessesData.setValue(businesses);
    }

    void setPopUpsDisplaySize(final int popUpsDisplaySize) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setPopUpsDisplaySize(popUpsDisplaySize);
        businessesData.setValue(businesses);
    }

    public void setOddmentSetting(final Businesses.OddmentTO oddmentTO) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.getOddmentSetting().setType(oddmentTO.getType());
        businesses.getOddmentSetting().setTypeName(oddmentTO.getTypeName());
        businesses.getOddmentSetting().setPaymentType(oddmentTO.getPaymentType());
        businesses.getOddmentSetting().setPaymentTypeName(oddmentTO.getPaymentTypeName());
        businesses.getOddmentSetting().setTipFlag(oddmentTO.getTipFlag());
        businessesData.setValue(businesses);
    }

    void setOddmentChannel(final Businesses.OddmentChannelTO oddmentChannleTO) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.getOddmentSetting().setChannel(oddmentChannleTO.getChannel());
        businesses.getOddmentSetting().setChannelName(oddmentChannleTO.getChannelName());
        businessesData.setValue(businesses);
    }

    void setRotaCashOnly(final int rotaCashOnly) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setRotaCashOnly(rotaCashOnly);
        businessesData.setValue(businesses);
    }

    void setDutyType(final int dutyType) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setDutyType(dutyType);
        businessesData.setValue(businesses);
    }

    void setHandoverSlip(final int handoverSlip) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setHandoverSlip(handoverSlip);
        businessesData.setValue(businesses);
    }

    void setOrderBelong(final int orderBelong) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setOrderBelong(orderBelong);
        businessesData.setValue(businesses);
    }

    public void setAntiCheckout(final int antiCheckout) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        businesses.setAntiCheckout(antiCheckout);
        businessesData.setValue(businesses);
    }

    public void setSnackCountPersonnel2(final int snackCountPersonnel2) {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        if (businesses.getSnackCountPersonnelSetting() == null) {
            businesses.setSnackCountPersonnelSetting(new Businesses.SnackCountPersonnelSetting());
        }
        businesses.getSnackCountPersonnelSetting().setSnackCountPersonnel(snackCountPersonnel2);
        businessesData.setValue(businesses);
    }

    public void toggleShiftSwitch() {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        int shiftSwatchOn = businesses.getShiftSwitchOn() == 1 ? 2 : 1;
        businesses.setShiftSwitchOn(shiftSwatchOn);
        businessesData.setValue(businesses);
    }

    public void togglePettyCashSwitch() {
        Businesses businesses = businessesData.getValue();
        if (businesses == null) {
            return;
        }
        int pettyCashSwitchOn = businesses.getPettyCashSwitchOn() == 1 ? 2 : 1;
        businesses.setPettyCashSwitchOn(pettyCashSwitchOn);
        businessesData.setValue(businesses);
    }

    public String getRotaCashOnlyText(Integer type) {
        return RotaCashOnlyTypeEnum.getTypeById(type).getItemName();
    }

    public String getDutyTypeText(Integer type) {
        return DutyTypeEnum.getTypeById(type).getItemName();
    }

    public String getHandoverSlipText(Integer type) {
        return HandoverSlipEnum.getTypeById(type).getItemName();
    }

    public String getOrderBelongText(Integer type) {
        return OrderBelongTypeEnum.getTypeById(type).getItemName();
    }

    public String getTableTypeText(Integer type) {
        return TableTypeEnum.getTypeText(type);
    }

    public String getTableTimeText(Integer type) {
        return TableTimeEnum.getTypeText(type);
    }

    public String getReturnDishText(Integer type) {
        return ReturnDishEnum.getTypeText(type);
    }

    public String getCalculateDishNumText(List<Integer> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (list == null) {
            return stringBuilder.toString();
        }

        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(CalculateDishNumEnum.getTypeText(list.get(i)));

            if (i != list.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getDishNumSyncText(List<Integer> dishNumSyncWaiMaiList) {
        StringBuilder stringBuilder = new StringBuilder();
        if (dishNumSyncWaiMaiList == null) {
            return stringBuilder.toString();
        }

        for (int i = 0; i < dishNumSyncWaiMaiList.size(); i++) {
            stringBuilder.append(DishNumSyncEnum.getTypeText(dishNumSyncWaiMaiList.get(i)));

            if (i != dishNumSyncWaiMaiList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getLockTableTypeText(Integer lockTableType) {
        return LockTableTypeEnum.getTypeText(lockTableType);
    }

    public String getMethodDisplayTypeText(Integer methodDisplayType) {
        return MethodDisplayTypeEnum.getTypeText(methodDisplayType);
    }

    public String getPopUpsDisplaySizeText(Integer popUpsDisplaySize) {
        return PopUpsDisplaySizeEnum.getTypeText(popUpsDisplaySize);
    }

}
