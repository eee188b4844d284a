package com.sankuai.ngboss.mainfeature.dish.update;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.ngboss.baselibrary.log.ELog;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssociationTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DishBatchItemTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateMethodTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.browse.DishBrowseViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailResponse;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishOrderDataCheckRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MethodTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecsTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.BarCodeScanFragment;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.DishCategoryApi;
import unnamed.DishItemMapper;
import unnamed.StringUtils2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.ListUtils2;
import unnamed.LunchBoxRepository;
import unnamed.DishSpuWrapper;
import unnamed.InheritMode;
import unnamed.SaleStatus;
import unnamed.LastCategoryCache;
import unnamed.JsonUtils3;
import unnamed.StringRes3;
import unnamed.AuditStatus;
import unnamed.NgBoxUtils;
import unnamed.DishAssociationRepository;
import android.arch.lifecycle.MutableLiveData;
import unnamed.CollectionUtils6;
import unnamed.DishBatchRepository;
import unnamed.BaseCallback2;
import unnamed.ResponseObserver;

public class DishUpdateViewModel extends DepartmentTaxRateViewModel {
    public static DishRepository.DishDefault defaultDish;
    public MutableLiveData<DishSpuWrapper> dishData = new MutableLiveData<>();
    public MutableLiveData<Boolean> multiSpecEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> printEnabled = new MutableLiveData<>();
    public MutableLiveData<DishDetailMsg> deleteResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> boxChargeType = new MutableLiveData<>();
    public MutableLiveData<Boolean> controlEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> weightEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> detailLoading = new MutableLiveData<>();
    int saleType;
    String dishName;
    MutableLiveData<List<String>> associationNames = new MutableLiveData<>();
    MutableLiveData<Boolean> deleteBlocked = new MutableLiveData<>();
    MutableLiveData<DishCategoryTO> selectedCategory = new MutableLiveData<>();
    @Generated
    MutableLiveData<Pair<Integer, String>> saveResult = new MutableLiveData<>();
    private DishRepository dishRepository = new DishRepository();
    private DishBatchRepository batchRepository = new DishBatchRepository();
    private DishCategoryApi categoryRepository = new DishCategoryApi();
    private DishAssociationRepository associationRepository = new DishAssociationRepository();
    private LunchBoxRepository businessRepository = new LunchBoxRepository();
    public MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();

    public MutableLiveData<String> otherPriceText = new MutableLiveData<>();
    public MutableLiveData<String> errorField = new MutableLiveData<>();
    private boolean isWeighed;

    private void trimFields(@NonNull DishSpuTO dishSpuTO) {
        if (dishSpuTO.getName() != null) {
            dishSpuTO.setName(dishSpuTO.getName().trim());
        }
        if (dishSpuTO.getAliasName() != null) {
            dishSpuTO.setAliasName(dishSpuTO.getAliasName().trim());
        }
    }

    private DishSpuWrapper createDishState(@NonNull DishRepository.DishDefault dishDefault,
            boolean weightMode) {
        DishSpecsTO spec = dishDefault.spec;
        DishUnitTO unit = weightMode ? dishDefault.weightUnit : dishDefault.normalUnit;
        DishSpuTO dishSpuTO = new DishSpuTO();
        dishSpuTO.setName("");
        dishSpuTO.setSkus(createDefaultSkus(spec));
        dishSpuTO.setUnitId(unit.getId());
        dishSpuTO.setUnitName(unit.getName());
        dishSpuTO.setMinAmount(1.0);
        dishSpuTO.setDeltaAmount("1");
        dishSpuTO.setType(10);
        dishSpuTO.setSaleStatus(0);
        dishSpuTO.setFieldControl(new FieldControlDetails(1, null));
        dishSpuTO.operations = 1;
        dishSpuTO.setPublishType(0);

        DishSpuWrapper dishState = new DishSpuWrapper(dishSpuTO);
        dishState.setCanWeight(weightMode);
        dishState.setPrintEnabled(true);

        List<PrintTO> defaultConfig = PrintTOs.getDefaultPrintConfig(dishDefault.printConfigs);
        if (!CollectionUtils6.isCollectionEmpty(defaultConfig)) {
            List<PrintTO> modifiedTOS = new ArrayList<>();
            modifiedTOS.addAll(defaultConfig);
            dishState.setPrintConfigs(modifiedTOS);
        }
        dishState.setPrintEnabled(!CollectionUtils6.isCollectionEmpty(dishDefault.defaultConfigTypes));

        return dishState;
    }

    private List<DishSkuTO> createDefaultSkus(DishSpecsTO specsTO) {
        List<DishSkuTO> skus = new ArrayList<>();
        DishSkuTO skuTO = new DishSkuTO();
        skuTO.setSpecId(specsTO.getSpecId());
        skuTO.setSpecName(specsTO.getName());
        skuTO.setPrice(null);
        skuTO.setMemberPrice(null);
        skuTO.setCostPrice(null);
        skuTO.setDefaultSpec(true);
        skuTO.setFieldControl(new FieldControlDetails(1, null));
        skus.add(skuTO);
        return skus;
    }

    private boolean validateInheritance(DishSpuTO dishSpuTO) {
        if (dishSpuTO == null) {
            return true;
        }
        if (dishSpuTO.getDepartmentInherit() == InheritMode.NO_INHERIT_BASE.getCode()) {
            if (NgBoxUtils.longOrDefault(dishSpuTO.getDepartmentOrgId(), -1) <= 0) {
                postMessage(ResourceUtils.getString(StringRes3.ng_input_department_tip));
                errorField.setValue("department");
                return false;
            }
        } else {
            dishSpuTO.setDepartmentName(null);
            dishSpuTO.setDepartmentOrgId(null);
        }

        if (dishSpuTO.getTaxRateInherit() == InheritMode.NO_INHERIT_BASE.getCode()) {
            if (TextUtils.isEmpty(dishSpuTO.getTaxRateUuid())) {
                postMessage(ResourceUtils.getString(StringRes3.ng_input_tax_rate_tip));
                errorField.setValue("tax_rate");
                return false;
            }
        } else {
            dishSpuTO.setTaxRateUuid(null);
            dishSpuTO.setTaxRateValue(null);
        }
        return true;
    }

    private boolean isMemberPriceInvalid(DishSpuWrapper dishState) {
        DishSkuTO skuTO = dishState.getSkusSafe().get(0);
        OtherPriceItemVO otherPriceItemVO = DishItemMapper.INSTANCE.findLowestOtherPrice(dishState.getOtherPrices());
        long otherPrice = otherPriceItemVO != null ? NgBoxUtils.longOrDefault(otherPriceItemVO.getPrice(), 0) : skuTO.getMemberPrice();
        return otherPrice < skuTO.getMemberPrice();
    }

    // Drops the methods whose change-price type is 30.
    private void removeChangePriceMethods() {
        ArrayList<MethodTO> methodTOS = getDishSpu().getMethods();
        if (CollectionUtils6.isCollectionEmpty(methodTOS)) {
            return;
        }
        for (int i = methodTOS.size() - 1; i >= 0; i--) {
            MethodTO method = methodTOS.get(i);
            if (method.getChangePriceType() == 30) {
                methodTOS.remove(i);
            }
        }
    }

    private String buildOtherPriceHint(List<DishSkuTO> skusSafe, DishSpuWrapper dishState) {
        ArrayList<OtherPriceItemVO> otherPrices = skusSafe.get(0).getOtherPriceList();
        if (CollectionUtils6.isCollectionEmpty(otherPrices)) {
            return "";
        }
        dishState.setOtherPrices(otherPrices);
        int count = 0;
        for (int i = 0; i < otherPrices.size(); i++) {
            if (otherPrices.get(i).getPrice() != null) {
                count++;
            }
        }
        return count > 0 ? ("已设置 " + count + " 项") : null;
    }

    private ArrayList<PoiSideSpuTO> toPoiSideSpus(List<DishSideTO> dishSideTOS) {
        ArrayList<PoiSideSpuTO> skuSpus = new ArrayList<>();
        if (!CollectionUtils6.isCollectionEmpty(dishSideTOS)) {
            for (DishSideTO dishSideTO : dishSideTOS) {
                PoiSideSpuTO tmpSpuTO = new PoiSideSpuTO();
                tmpSpuTO.setId(dishSideTO.getId());
                tmpSpuTO.setName(dishSideTO.getName());
                tmpSpuTO.setGroupId(dishSideTO.getGroupId());
                tmpSpuTO.setGroupName(dishSideTO.getGroupName());
                tmpSpuTO.setPrice(dishSideTO.getPrice());
                tmpSpuTO.setPublishType(dishSideTO.getOrgType());
                tmpSpuTO.setAssociatedSpuCount(dishSideTO.getRefGoodsCount());
                skuSpus.add(tmpSpuTO);
            }
        }
        return skuSpus;
    }

    // Uses the image under audit (or failed audit) as the dish image when it differs from the current one.
    private void applyAuditImage(DishSpuTO dishSpuTO) {
        ImageVerifyData auditMultimedia = dishSpuTO.getAuditMultimedia();
        if (auditMultimedia != null
                && !StringUtils2.isEmpty(auditMultimedia.getFileUrl())
                && !StringUtils.contentEquals(dishSpuTO.getImageUrl(), auditMultimedia.getFileUrl())) {
            boolean isAuditing = auditMultimedia.getAuditStatus() == AuditStatus.AUDITING.getCode();
            boolean isFailed = auditMultimedia.getAuditStatus() == AuditStatus.FAIL.getCode();
            String imgUrl = auditMultimedia.getFileUrl();
            if (isAuditing || isFailed) {
                dishSpuTO.setImgUrls(Collections.singletonList(imgUrl));
                MultimediaTO multimediaTO = new MultimediaTO();
                multimediaTO.setContentType(1);
                multimediaTO.setFileUrl(imgUrl);
                ArrayList<MultimediaTO> multimediaTOS = new ArrayList<>();
                multimediaTOS.add(multimediaTO);
                dishSpuTO.setMultimedias(multimediaTOS);
            }
        }
    }

    private List<DishSkuTO> clearUnusedBoxes(List<DishSkuTO> skus) {
        ArrayList<DishSkuTO> skuTOS = new ArrayList<>();
        for (DishSkuTO sku : skus) {
            if (!sku.getUseBox()) {
                sku.setBoxId(null);
                sku.setRelationBoxCount(0);
            }
            skuTOS.add(sku);
        }
        return skuTOS;
    }

    private void fillRemarks(DishSpuTO dishSpuTO) {
        dishSpuTO.remarks = new ArrayList<>();
        if (dishData.getValue() != null && dishData.getValue().remarkMap != null) {
            dishSpuTO.remarks.addAll(dishData.getValue().remarkMap.values());
        }
    }

    void setPrintConfig(List<PrintTO> printTOS) {
        if (printTOS == null) {
            return;
        }
        if (dishData.getValue() != null) {
            dishData.getValue().setPrintConfigs(printTOS);
        }
        refreshState();
    }

    void setSkus2(List<DishSkuTO> skus) {
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        dishState.getSpu().setSkus(clearUnusedBoxes(skus));
        dishData.setValue(dishState);
        multiSpecEnabled.setValue(dishState.hasMultipleSkus());
    }

    void setTag(DishTagTO dishTagTO) {
        if (dishTagTO == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        List<DishTagTO> dishTagTOS = new ArrayList<>();
        dishTagTOS.add(dishTagTO);
        dishState.getSpu().setTags(dishTagTOS);
        dishData.setValue(dishState);
    }

    void setStatisticTags2(List<DishTagTO> dishTagTOS) {
        if (dishTagTOS == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        dishState.getSpu().setStatisticTags(dishTagTOS);
        dishData.setValue(dishState);
    }

    void setUnit(DishUnitTO unitTO) {
        if (unitTO == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        dishState.getSpu().setUnitId(unitTO.getId());
        dishState.getSpu().setUnitName(unitTO.getName());
        dishData.setValue(dishState);
    }

    void setSaleType(int type) {
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        dishState.setSpicyDegree(type);
        dishData.setValue(dishState);
    }

    void onWeightToggled(Boolean isWeight) {
        if (isWeight == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState != null && dishState.isCanWeight() != isWeight) {
            dishState.setCanWeight(isWeight);
            if (dishState.isCanWeight()) {
                dishState.getSpu().setMinAmount(0.001d);
                setUnit(defaultDish.weightUnit);
            } else {
                dishState.getSpu().setMinAmount(1.0d);
                setUnit(defaultDish.normalUnit);
                removeChangePriceMethods();
            }
            multiSpecEnabled.setValue(false);
        }
    }

    void onPrintToggled(Boolean enabled) {
        if (enabled == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState != null && dishState.isPrintEnabled() != enabled) {
            dishState.setPrintEnabled(enabled);
        }
    }

    void onMultimediaSelected(ArrayList<MultimediaTO> multimediaTOS) {
        if (ListUtils2.isEmpty(multimediaTOS)) {
            return;
        }
        String fileUrl = multimediaTOS.get(0).getFileUrl();
        AuditStatus status = AuditStatus.NONE;
        if (!StringUtils2.isEmpty(fileUrl)) {
            List<String> imgUrls = new ArrayList<>();
            imgUrls.add(fileUrl);
            getDishSpu().setImgUrls(imgUrls);
            status = AuditStatus.AUDITING;
        }
        getDishSpu().setAuditMultimedia(status, fileUrl);
        getDishSpu().setMultimedias(multimediaTOS);
        getDishSpu().setUseMultimedia(1);
        refreshState();
    }

    void updateImageUrl(String imageUrl, boolean selectedNew) {
        AuditStatus status = !StringUtils2.isEmpty(getDishSpu().getImageUrl()) ? AuditStatus.SUCCESS : AuditStatus.NONE;
        if (selectedNew) {
            List<String> imgUrl = new ArrayList<>();
            if (!StringUtils2.isEmpty(imageUrl)) {
                imgUrl.add(imageUrl);
                status = AuditStatus.AUDITING;
            }
            getDishState().clearImageUrlCache(imageUrl);
            getDishSpu().setImgUrls(imgUrl);
        }
        getDishSpu().setAuditMultimedia(status, imageUrl);
        refreshState();
    }

    void applySideConfig(FakeHeaderVO fakeHeaderVO) {
        if (fakeHeaderVO == null) {
            return;
        }
        DishSpuTO dishSpuTO = getDishSpu();
        dishSpuTO.setSideSpuCountConfig(fakeHeaderVO.getSideSpuCountConfig());
        dishSpuTO.setMaxSideSpuCount(fakeHeaderVO.getMaxSideSpuCount());
        dishSpuTO.setSideSpus(toPoiSideSpus(fakeHeaderVO.getSideSpus()));
        refreshState();
    }

    void applyUpdateMethod(UpdateMethodTO updateMethodTO) {
        if (updateMethodTO == null) {
            return;
        }
        DishSpuTO dishSpuTO = getDishSpu();
        dishSpuTO.setMethod(updateMethodTO.method);
        dishSpuTO.setMethodRequired(updateMethodTO.methodRequired);
        dishSpuTO.setMethods(updateMethodTO.getMethods());
        refreshState();
    }

    void updateLunchBox(LunchBoxItem box) {
        if (box == null) {
            return;
        }
        DishSpuWrapper dishState = dishData.getValue();
        if (dishState == null) {
            return;
        }
        dishState.setDefaultBox(box);
        dishData.setValue(dishState);
    }

    void checkOrderData() {
        DishOrderDataCheckRequest dishOrderDataCheckRequestTO = new DishOrderDataCheckRequest();
        dishOrderDataCheckRequestTO.setSpuId(getDishSpu().getId());
        dishOrderDataCheckRequestTO.setName(dishName);
        dishOrderDataCheckRequestTO.setType(DishType.SINGLE.getType());
        dishRepository.checkOrderData(dishOrderDataCheckRequestTO, new ResponseObserver<Object>(this) {
            @Override
            public void showError(int code, String message) {
                deleteBlocked.setValue(true);
            }

            @Override
            public void onSuccess2(Object result) {
                deleteBlocked.setValue(false);
            }
        });
    }

    public boolean validateInput() {
        DishSpuWrapper dishState = getDishState();
        if (TextUtils.isEmpty(dishState.getName())) {
            postMessage("请填写菜品名称");
            errorField.setValue("name");
            return true;
        }
        if (TextUtils.isEmpty(dishState.getCategoryName())) {
            postMessage("请选择菜品分类");
            errorField.setValue("category");
            return true;
        }
        if (TextUtils.isEmpty(dishState.getDefaultPriceText())) {
            postMessage("请填写菜品价格");
            errorField.setValue("price");
            return true;
        }
        if (multiSpecEnabled.getValue() != null && multiSpecEnabled.getValue()
                && !dishState.hasMultipleSkus()) {
            postMessage("您开启了多规格，请添加菜品规格");
            errorField.setValue("multi_spec");
            return true;
        }
        if (dishState.getDefaultUseBox() && StringUtils2.isEmpty(dishState.getDefaultBoxName())) {
            postMessage("请选择餐盒");
            errorField.setValue("box");
            return true;
        }
        if (dishState.getDefaultUseBox() && dishState.getDefaultRelationBoxCount() < 1) {
            postMessage("餐盒数量必须大于0");
            errorField.setValue("box");
            return true;
        }
        if (dishState.isPrintEnabled() && TextUtils.isEmpty(dishState.getPrintConfigNames())) {
            postMessage(ResourceUtils.getString(StringRes3.ng_please_select_print));
            errorField.setValue("price");
            return true;
        }
        if (dishState.isSaleStatusStartSeal() && TextUtils.isEmpty(dishState.getEffectiveTimeText())) {
            postMessage("请设置定时启售的时间");
            errorField.setValue("sale_time");
            return true;
        }
        if (dishState.isSaleStatusStartSeal() && System.currentTimeMillis() > dishState.getSpu().getEffectiveTime()) {
            postMessage(ResourceUtils.getString(StringRes3.ng_dish_before_current_time_note));
            errorField.setValue("sale_time");
            return true;
        }
        if (!dishState.isCanWeight() && NgBoxUtils.doubleOrDefault(getDishSpu().getMinAmount(), 0) < 1) {
            postMessage("普通菜品起售份数不能小于1");
            errorField.setValue("min_count");
            return true;
        }
        if (!dishState.isCanWeight() && NgBoxUtils.parseIntOrDefault(getDishSpu().getDeltaAmount(), 0) == 0) {
            postMessage("增量售卖数不能等于0");
            errorField.setValue("DeltaAmount");
            return true;
        }
        if (dishState.isCanWeight() && NgBoxUtils.doubleOrDefault(getDishSpu().getMinAmount(), 0) < 0.001) {
            postMessage("称重菜品起售份数不能小于0.001");
            errorField.setValue("weight");
            return true;
        }
        if (isMemberPriceInvalid(dishState)) {
            postMessage("会员价不可大于其他价格");
            errorField.setValue("member_price");
            return true;
        }
        if (!validateInheritance(dishState.getSpu())) {
            return true;
        }
        if (!BarCodeScanFragment.validator.checkLength(dishState.getDefaultBarcode())) {
            errorField.setValue("member_price");
            return true;
        }
        return false;
    }

    void deleteDish() {
        DishBatchItemTO dishBatchItemTO = new DishBatchItemTO(getDishSpu().getId(), DishType.SINGLE.getType());
        List<DishBatchItemTO> dishs = new ArrayList<>();
        dishs.add(dishBatchItemTO);
        DeleteTO deleteTO = new DeleteTO(dishs);
        batchRepository.deleteItems(deleteTO, new BaseCallback2<Object>(this) {
            @Override
            public void showError(int code, String msg) {
                // Code 28239 carries a JSON detail message in msg
                if (code == 28239 && msg != null) {
                    try {
                        deleteResult.setValue(JsonUtils3.fromJson(msg, DishDetailMsg.class));
                    } catch (Exception e) {
                        ELog.error("DishUpdateViewModel", "msg = " + msg + "code = " + code);
                        postMessage("删除失败");
                    }
                } else {
                    postMessage(msg);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                postFinish();
            }
        });
    }

    void loadDish(boolean weightMode) {
        isWeighed = weightMode;
        dishRepository.loadDefault(new ResponseObserver<DishRepository.DishDefault>(this) {
            @Override
            public void showError(int code, String msg) {
                postStatusCode(2);
                postMessage(msg);
            }

            @Override
            public void onSuccess2(DishRepository.DishDefault data) {
                postStatusCode(1);
                defaultDish = data;
                DishSpuWrapper dishState = createDishState(data, isWeighed);

                String lastCachedCategory = LastCategoryCache.getCategoryName();
                long categoryId = LastCategoryCache.getCategoryId();
                if (!StringUtils2.isEmpty(lastCachedCategory) && categoryId != -1) {
                    dishState.setCategoryName(lastCachedCategory);
                    dishState.setCategoryId(categoryId);
                    loadCategory(categoryId);
                }

                multiSpecEnabled.setValue(dishState.hasMultipleSkus());
                printEnabled.setValue(dishState.isPrintEnabled());
                weightEnabled.setValue(dishState.isCanWeight());
                dishData.setValue(dishState);
                controlEnabled.setValue(false);
            }
        });
    }

    void loadBoxChargeType(List<Integer> keys) {
        businessRepository.queryBusinessSettings(keys, new BaseCallback2<BusinessSettingReq>(this) {
            @Override
            public void onSuccess2(BusinessSettingReq businessSettingsTO) {
                if (businessSettingsTO == null || businessSettingsTO.getBoxChargeTypeSetting() == null) {
                    return;
                }
                boxChargeType.setValue(businessSettingsTO.getBoxChargeTypeSetting().getBoxChargeType());
            }

            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
            }
        });
    }

    List<DishSkuTO> getDishSkus() {
        if (dishData.getValue() == null) {
            return null;
        }
        return dishData.getValue().getSpu().getSkus();
    }

    void updateOtherPriceText() {
        if (dishData.getValue() != null) {
            otherPriceText.setValue(buildOtherPriceHint(dishData.getValue().getSkusSafe(), dishData.getValue()));
        }
    }

    void updateSaveEnabled(boolean otherFlag) {
        saveEnabled.setValue(otherFlag && !Boolean.TRUE.equals(multiSpecEnabled.getValue()));
    }

    public void saveDish(boolean continueEditing) {
        DishSpuTO dishSpuTO = getDishSpu();
        replaceDefaultSku(dishSpuTO);
        trimFields(dishSpuTO);
        dishSpuTO.setCheckNumMnemonicCode(1);
        fillRemarks(dishSpuTO);
        saveDishSpu(dishSpuTO, continueEditing);
    }

    void saveDishSpu(DishSpuTO dishSpuTO, boolean continueEditing) {
        DishRepository.DishEditableData spuData = new DishRepository.DishEditableData();
        spuData.spu = dishSpuTO;
        dishRepository.addDish(spuData,
                new ResponseObserver<Object>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        if (code == 10000) {
                            int type = continueEditing ? 2 : 0;
                            saveResult.setValue(Pair.create(type, msg));
                        } else {
                            postMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess2(Object result) {
                        postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                        cacheLastCategory();
                        if (continueEditing) {
                            loadDish(isWeighed);
                        } else {
                            postFinish();
                        }
                    }
                }
        );
    }

    void updateDish(DishSpuTO dishSpuTO) {
        DishRepository.DishEditableData spuData = new DishRepository.DishEditableData();
        spuData.spu = dishSpuTO;
        dishRepository.editDish(spuData,
                new ResponseObserver<Object>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        if (code == 10000) {
                            saveResult.setValue(Pair.create(1, msg));
                        } else {
                            postMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess2(Object result) {
                        postMessage(ResourceUtils.getString(StringRes3.ng_setting_save_success));
                        postFinish();
                    }
                }
        );
    }

    void submitDish(DishSpuTO dishSpuTO) {
        applyAuditImage(dishSpuTO);
        trimFields(dishSpuTO);
        replaceDefaultSku(dishSpuTO);
        dishSpuTO.setCheckNumMnemonicCode(1);
        dishSpuTO.setSkus(clearUnusedBoxes(dishSpuTO.getSkus()));
        fillRemarks(dishSpuTO);
        updateDish(dishSpuTO);
    }

    private void refreshState() {
        dishData.postValue(dishData.getValue());
    }

    private void cacheLastCategory() {
        LastCategoryCache.saveCategory(getDishState().getCategoryName(), getDishState().getCategoryIdValue());
    }

    void loadCategory(long id) {
        categoryRepository.queryCategory(
                id,
                0,
                new BaseCallback2<DishCategoryTO>(this, false) {
                    @Override
                    public void onSuccess2(DishCategoryTO dishCategoryTO) {
                        DishSpuTO dishSpuTO = getDishSpu();
                        if (InheritMode.Companion.isInherited(getDishSpu().getDepartmentInherit())) {
                            dishSpuTO.setDepartmentOrgId(dishCategoryTO.departmentOrgId);
                            dishSpuTO.setDepartmentName(dishCategoryTO.departmentName);
                        }
                        dishSpuTO.setCategoryId(dishCategoryTO.getCategoryId());
                        dishSpuTO.setCategoryName(dishCategoryTO.name);
                        selectedCategory.setValue(dishCategoryTO);
                        refreshState();
                    }

                    @Override
                    public void showError(int code, String msg) {
                        postMessage(msg);
                    }
                });
    }

    void setImageUrl(String imgUrl) {
        updateImageUrl(imgUrl, true);
    }

    void loadDishDetail(long dishId) {
        dishRepository.loadDetailWithDefault(
                dishId, new ResponseObserver<Pair<DishDetailResponse, DishRepository.DishDefault>>(this) {
                    @Override
                    public void showError(int code, String msg) {
                        detailLoading.setValue(false);
                        postStatusCode(2);
                        postMessage(msg);
                    }

                    @Override
                    public void onSuccess2(Pair<DishDetailResponse, DishRepository.DishDefault> data) {
                        postStatusCode(1);
                        detailLoading.setValue(false);
                        try {
                            if (data.first.getSpus().size() != 1) {
                                postStatusCode(2);
                                return;
                            }
                        } catch (NullPointerException e) {
                            ELog.error("DishUpdateViewModel", "SPU数据为空", e);
                            postStatusCode(2);
                            return;
                        }
                        if (data.second == null) {
                            postStatusCode(2);
                            return;
                        }

                        defaultDish = data.second;

                        DishSpuWrapper dishState = DishBrowseViewModel.buildDishDetail(data.first);
                        if (dishState.getSpu() == null) {
                            postStatusCode(2);
                            return;
                        }
                        dishState.initUseBoxAndDefaultSpec();
                        dishName = dishState.getName();
                        saleType = dishState.getSaleStatusValue();

                        loadCategory(dishState.getCategoryIdValue());

                        if (dishState.getSaleStatusValue() != SaleStatus.START_SEAL_ONTIME.getCode()) {
                            dishState.getSpu().setEffectiveTime(0L);
                        }

                        detailLoading.setValue(dishState.hasOperationFlagTwo());

                        dishData.setValue(dishState);
                        otherPriceText.setValue(buildOtherPriceHint(dishState.getSkusSafe(), dishState));
                        multiSpecEnabled.setValue(dishState.hasMultipleSkus());
                        printEnabled.setValue(dishState.isPrintEnabled());
                        weightEnabled.setValue(dishState.isCanWeight());
                        boolean display = dishState.getSpu().getFieldControl() != null && dishState.getSpu().getFieldControl().getControlType() == 2;
                        controlEnabled.setValue(display);
                    }
                });
    }

    void loadAssociations(String dishName) {
        associationRepository.queryAssociations(
                dishName, new BaseCallback2<DishAssociationTO>(null) {
                    @Override
                    public void onSuccess2(DishAssociationTO dishAssociationTO) {
                        if (dishAssociationTO == null || dishAssociationTO.getNames() == null) {
                            return;
                        }
                        associationNames.setValue(dishAssociationTO.getNames());
                    }

                    @Override
                    public void showError(int code, String msg) {
                        ELog.error("DishUpdateViewModel", msg);
                    }
                });
    }

    @NonNull
    DishSpuTO getDishSpu() {
        return Objects.requireNonNull(dishData.getValue()).getSpu();
    }

    @NonNull
    DishSpuWrapper getDishState() {
        return Objects.requireNonNull(dishData.getValue());
    }

    // With multi-spec turned off, keeps only the default SKU and gives it the default spec.
    private void replaceDefaultSku(DishSpuTO dishSpuTO) {
        if (multiSpecEnabled.getValue() == null || multiSpecEnabled.getValue()) {
            return;
        }
        if (dishSpuTO.getSkus().size() < 2) {
            return;
        }
        DishSkuTO defaultSku = dishSpuTO.getDefaultSku();
        if (defaultSku == null) {
            return;
        }
        defaultSku.setSpecId(defaultDish.spec.getSpecId());
        defaultSku.setSpecName(defaultDish.spec.getName());
        dishSpuTO.getSkus().clear();
        dishSpuTO.getSkus().add(defaultSku);
    }
}
