/*
 * Backs the combo edit and browse pages: each public method sends one repository request and turns
 * its callback into a LiveValue post, or into the base class's message, status or finish signals.
 * loadComboDetail builds the edit model, merges shared other-price entries into it and posts
 * editability, detail and browse state. addCombo and updateCombo share a pattern: a caller
 * listener may consume an error first, code 10000 goes to errorLiveData with a page code, and
 * other errors become messages. comboName is the only state kept between calls, so isCurrentName
 * is meaningful only after a detail load succeeds.
 */
package com.sankuai.ngboss.mainfeature.dish.combo;

import android.text.TextUtils;
import android.util.Pair;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssociationTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DeleteTO;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DishBatchItemTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboAddResponse;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboRequest;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishOrderDataCheckRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.OdSwitchViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AuditStatus;
import unnamed.BaseCallback;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishAssociationRepository;
import unnamed.DishBatchRepository;
import unnamed.LastCategoryCache;
import unnamed.DishComboApi;
import unnamed.DishComboEditModel;
import unnamed.DishComboState;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.LiveValue;
import unnamed.LunchBoxRepository;
import unnamed.NgBoxUtils;
import unnamed.OtherPriceManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaleStatus;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.R;

public class DishComboViewModel extends OdSwitchViewModel {
    private DishComboApi comboRepository = new DishComboApi();
    private DishBatchRepository batchRepository = new DishBatchRepository();
    private DishAssociationRepository associationRepository = new DishAssociationRepository();
    private DishRepository dishRepository = new DishRepository();
    private LunchBoxRepository businessSettingRepository = new LunchBoxRepository();
    /**
     * Edit model built from the loaded detail, with other prices merged in when the combo has any.
     */
    public LiveValue<DishComboEditModel> comboDetailLiveData = new LiveValue<>();
    /**
     * The same loaded combo for the browse page: its detail and whether it may be deleted.
     */
    public LiveValue<DishComboState> comboState = new LiveValue<>();
    /**
     * Posted only by addCombo when showResult is true; otherwise a successful add finishes the
     * page instead.
     */
    public LiveValue<DishComboAddResponse> addResultLiveData = new LiveValue<>();
    /**
     * 关联项目数据
     */
    public LiveValue<List<String>> associationNamesLiveData = new LiveValue<>();
    /**
     * Posted true on any error from the name check, network or server alike, not only on a real
     * duplicate.
     */
    public LiveValue<Boolean> nameDuplicateLiveData = new LiveValue<>();
    /**
     * Pair of page code and message for error code 10000: 0 from addCombo with showResult, 1 from
     * addCombo without it, 2 from updateCombo.
     */
    public LiveValue<Pair<Integer, String>> errorLiveData = new LiveValue<>();

    public LiveValue<Integer> countLiveData = new LiveValue<>();

    public LiveValue<Boolean> boxChargeTypeLiveData = new LiveValue<>();
    /**
     * Whether the browse page shows the third-party SKU id row. Nothing in this build posts it yet,
     * so the row stays hidden.
     */
    public LiveValue<Boolean> thirdPartySkuVisible = new LiveValue<>();
    /**
     * 控制菜品编辑页面是否可编辑
     */
    public LiveValue<Boolean> controlEditableLiveData = new LiveValue<>();
    /**
     * Name from the last loaded combo detail. It is set only in loadComboDetail and read by
     * isCurrentName.
     */
    private String comboName;
    public LiveValue<Boolean> statusLiveData = new LiveValue<>();

    /**
     * Returning true consumes the error, so the view model posts neither errorLiveData nor a
     * message for it.
     */
    public interface ComboFailureListener {
        boolean onFailure(int errorCode, String errorMsg);
    }

    /**
     * Posts status code 2 on an error or a null body and status code 1 on success; the remaining
     * posts follow only after code 1.
     */
    public void loadComboDetail(long comboId) {
        comboRepository.queryCombo(comboId, new BaseCallback<DishComboUpdateTO>(this) {
            @Override
            public void showError(int errorCode, String message) {
                postMessage(message);
                postStatusCode(2);
            }

            @Override
            public void onSuccess(DishComboUpdateTO Data) {
                if (Data == null) {
                    postStatusCode(2);
                    return;
                }
                postStatusCode(1);
                // The effective time survives only for START_SEAL_ONTIME; a null sale status
                // defaults to START_SEAL, so its effective time is cleared too.
                if (NgBoxUtils.intOrDefault(Data.getSaleStatus(), SaleStatus.START_SEAL.getCode())
                        != SaleStatus.START_SEAL_ONTIME.getCode()) {
                    Data.setEffectiveTime(null);
                }
                comboName = Data.getName();
                DishComboEditModel model = new DishComboEditModel(Data);

                // For each shared other-price item, copy the price of the first goods-price entry
                // with the same code; an item with no match keeps its current price.
                if (!CollectionUtils.isCollectionEmpty(Data.getGoodsPriceList())) {
                    ArrayList<OtherPriceItemVO> otherPrices = OtherPriceManager.INSTANCE.getOtherPrices();
                    for (OtherPriceItemVO item : otherPrices) {
                        for (MultiPriceTO priceTO : Data.getGoodsPriceList()) {
                            if (item.getCode() == priceTO.getCode()) {
                                item.setPrice(priceTO.getPrice());
                                break;
                            }
                        }
                    }
                    model.setOtherPrices(otherPrices);
                    // The changed flag mirrors whether multi-price is enabled, not whether any
                    // price was actually merged.
                    model.setChanged(OtherPriceManager.INSTANCE.isMultiPriceEnabled());
                }
                // Editable only when a field control exists and its control type is 2; without a
                // field control the page stays non-editable.
                boolean controlEditable = false;
                if (model.getDishComboUpdate().getFieldControl() != null) {
                    controlEditable = model.getDishComboUpdate().getFieldControl().getControlType().intValue() == 2;
                }
                // Editability is posted before the detail and state, so observers already have it
                // when the model arrives.
                controlEditableLiveData.post(controlEditable);
                comboDetailLiveData.post(model);
                comboState.post(new DishComboState(Data, model.isDeletable()));
            }
        });
    }

    /**
     * Sends the name with the combo id and the combo type; a success callback means the name is
     * accepted.
     */
    public void checkComboName(long comboId, String comboName) {
        DishOrderDataCheckRequest request = new DishOrderDataCheckRequest();
        request.setName(comboName);
        request.setSpuId(comboId);
        request.setType(DishType.COMBO.getType());
        dishRepository.checkOrderData(request, new BaseCallback<Object>(this) {
            @Override
            public void showError(int errorCode, String message) {
                nameDuplicateLiveData.post(true);
            }

            @Override
            public void onSuccess(Object response) {
                nameDuplicateLiveData.post(false);
            }
        });
    }


    /**
     * showResult chooses the outcome of a successful add: post the response to addResultLiveData,
     * or finish the page.
     */
    public void addCombo(DishComboUpdateTO comboUpdate, boolean showResult, ComboFailureListener listener) {
        DishComboRequest comboRequest = new DishComboRequest(comboUpdate);
        comboRepository.addCombo(comboRequest, new BaseCallback<DishComboAddResponse>(this) {
            @Override
            public void showError(int errorCode, String message) {
                // The listener sees the error first; only when it returns false does the default
                // handling run.
                if (listener != null && listener.onFailure(errorCode, message)) {
                    return;
                }
                if (errorCode == 10000) {
                    errorLiveData.post(new Pair<>(showResult ? 0 : 1, message));
                } else {
                    postMessage(message);
                }
            }

            @Override
            public void onSuccess(DishComboAddResponse response) {
                postMessage(ResourceUtils.getString(R.string.ng_setting_save_success));
                // Remembers the saved category for later pages; a null category id is stored as 0.
                LastCategoryCache.saveCategory(comboUpdate.getCategoryName(), NgBoxUtils.longOrDefault(comboUpdate.getCategoryId(), 0L));
                if (showResult) {
                    addResultLiveData.post(response);
                } else {
                    postFinish();
                }
            }
        });
    }

    /**
     * Deletes one combo through the batch-delete endpoint by wrapping its id in a single-item list
     * tagged with the combo type.
     */
    public void deleteCombo(long comboId) {
        DishBatchItemTO batchItem = new DishBatchItemTO(comboId, DishType.COMBO.getType());
        List<DishBatchItemTO> items = new ArrayList<>();
        items.add(batchItem);
        DeleteTO deleteTO = new DeleteTO(items);
        batchRepository.deleteItems(deleteTO, new BaseCallback<Object>(this) {
            @Override
            public void showError(int errorCode, String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess(Object Data) {
                postFinish();
            }
        });
    }


    public void updateCombo(DishComboUpdateTO comboUpdate, ComboFailureListener listener) {
        // usePercent is forced to 1 and the audit image applied before the request is built,
        // because the request is made from the update object.
        comboUpdate.setUsePercent(1);
        applyAuditMultimedia(comboUpdate);
        DishComboRequest comboRequest = new DishComboRequest(comboUpdate);

        comboRepository.updateCombo(comboRequest, new BaseCallback<Object>(this) {
            @Override
            public void showError(int errorCode, String message) {
                if (listener != null && listener.onFailure(errorCode, message)) {
                    return;
                }
                if (errorCode == 10000) {
                    errorLiveData.post(new Pair<>(2, message));
                } else {
                    postMessage(message);
                }
            }

            @Override
            public void onSuccess(Object response) {
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
                postFinish();
            }
        });
    }

    /**
     * Only acts when an audit file URL exists and differs from the current image URL. If its
     * status is auditing or failed, both the image list and the multimedia list are replaced by
     * that one URL, with content type 1. Any other status leaves the object unchanged.
     */
    private void applyAuditMultimedia(DishComboUpdateTO comboUpdateTO) {
        ImageVerifyData data = comboUpdateTO.getAuditMultimedia();
        if (data == null || StringUtils.isEmpty(data.getFileUrl()) || StringUtils.contentEquals(comboUpdateTO.getImageUrl(), data.getFileUrl())) {
            return;
        }
        boolean isAuditing = data.getAuditStatus() == AuditStatus.AUDITING.getCode();
        boolean isFail = data.getAuditStatus() == AuditStatus.FAIL.getCode();
        String fileUrl = data.getFileUrl();
        if (isAuditing || isFail) {
            comboUpdateTO.setImgUrls(Collections.singletonList(fileUrl));
            MultimediaTO multimediaTO = new MultimediaTO();
            multimediaTO.setContentType(1);
            multimediaTO.setFileUrl(fileUrl);
            ArrayList<MultimediaTO> multimediaTOS = new ArrayList<>();
            multimediaTOS.add(multimediaTO);
            comboUpdateTO.setMultimedias(multimediaTOS);
        }
    }

    public void loadAssociatedNames(String name) {
        // The callback gets null instead of this, and its error handler is empty, so failures show
        // nothing. A null body or null name list posts nothing, leaving the previous names in
        // place.
        associationRepository.queryAssociations(name, new BaseCallback<DishAssociationTO>(null) {
            @Override
            public void onSuccess(DishAssociationTO Data) {
                if (Data != null && Data.getNames() != null) {
                    associationNamesLiveData.post(Data.getNames());
                }
            }

            @Override
            public void showError(int errorCode, String message) {
            }
        });
    }

    /**
     * TextUtils.equals treats two nulls as equal, so before any detail loads only a null name
     * counts as current.
     */
    public boolean isCurrentName(String name) {
        return TextUtils.equals(comboName, name);
    }

    /**
     * Posts the box charge type only when both the response and its box-charge setting are
     * non-null; errors become a message.
     */
    public void loadBoxChargeType(List<Integer> keys) {
        businessSettingRepository.queryBusinessSettings(keys, new BaseCallback<BusinessSettingReq>(this) {
            @Override
            public void showError(int errorCode, String message) {
                postMessage(message);
            }

            @Override
            public void onSuccess(BusinessSettingReq Data) {
               if(Data!=null&&Data.getBoxChargeTypeSetting()!=null)
                boxChargeTypeLiveData.post(Data.getBoxChargeTypeSetting().getBoxChargeType());
            }
        });
    }
}
