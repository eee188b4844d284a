/*
 * Holds the state of a lunch-box settings screen and drives its server calls through a
 * LunchBoxRepository, giving each call a BaseCallback bound to this view model. The load methods
 * put their responses into MutableLiveData fields, and the screen reads those fields through
 * getters. The add, update and delete methods end the page through postFinish on success and
 * report failures through postMessage or the log. Selection ties three fields together: selectBox
 * does nothing until loadBusinessSetting has delivered settings, and getSelectedBoxName needs both
 * a selected id and a loaded box list. A successful box-detail load or print-template load also
 * starts loadCategory.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxListTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BoxChargeTypeSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteLunchBoxTo;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.LunchBoxTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LunchBoxDetailVO;
import unnamed.LunchBoxRepository;
import unnamed.JsonUtils;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.MutableLiveData;
import unnamed.BaseCallback;

/**
 * Lunch box screen state: list, detail, business settings, print templates and categories. Each is
 * kept in a MutableLiveData field and exposed through a getter.
 */
public final class DishLunchBoxViewModel extends DepartmentTaxRateViewModel {
    /**
     * Used as the log tag by every ELog call in the callbacks, which read it through getTag().
     */
    private final String tag = "DishLunchBoxViewModel";
    /**
     * Each view model instance creates its own repository, so requests are not shared across
     * screens.
     */
    private final LunchBoxRepository repository = new LunchBoxRepository();
    private final MutableLiveData<ArrayList<LunchBoxItem>> lunchBoxItems = new MutableLiveData<>();
    private final MutableLiveData<BusinessSettingReq> businessSetting = new MutableLiveData<>();
    /**
     * Mirrors the boxId inside the BoxChargeTypeSetting of businessSetting; only
     * loadBusinessSetting and selectBox write it.
     */
    private final MutableLiveData<Long> selectedBoxId = new MutableLiveData<>();

    private final MutableLiveData<LunchBoxDetailVO> boxDetail = new MutableLiveData<>();
    /**
     * Receives Boolean.TRUE after a successful updateBusinessSetting; no code here ever gives it
     * FALSE.
     */
    private final MutableLiveData<Boolean> updateResult = new MutableLiveData<>();
    private final MutableLiveData<PrintTOs> printTOs = new MutableLiveData<>();
    private final MutableLiveData<DishCategoryTO> category = new MutableLiveData<>();

    public void deleteLunchBox(long boxId) {
        // DeleteLunchBoxTo takes a list of ids, so the single id is wrapped in a one-element list.
        List<Long> ids = CollectionsKt.mutableListOf(new Long[]{boxId});
        DeleteLunchBoxTo params = new DeleteLunchBoxTo(ids);
        repository.deleteLunchBox(params, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errCode, String msg) {
                // For error code 28239 with a non-null message, the message is parsed as JSON into
                // a DishDetailMsg and handed to the inherited getDishDetail() holder instead of
                // being shown as text. If parsing throws, the raw message is logged and a generic
                // delete-failed text is shown. For any other code the server message is shown as
                // is.
                if (errCode == 28239 && msg != null) {
                    // 删除失败
                    try {
                        DishDetailMsg errDetail = JsonUtils.fromJson(msg, DishDetailMsg.class);
                        getDishDetail().v(errDetail);
                    } catch (Exception e) {
                        ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
                        postMessage("删除失败");
                    }
                } else {
                    postMessage(msg);
                }
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                postFinish();
            }
        });
    }

    /**
     * Returns "" when the list is not loaded, when nothing is selected, when no item matches, or
     * when the matching item has no name. For example, with selected id 7 and items with ids 3 and
     * 7, the name of the second item is returned.
     */
    public String getSelectedBoxName() {
        String boxName = "";
        Long boxId = selectedBoxId.l();
        ArrayList<LunchBoxItem> origin = lunchBoxItems.l();
        if (origin == null) {
            return boxName;
        }
        for (LunchBoxItem it : origin) {
            if (boxId != null && boxId == it.getBoxId()) {
                boxName = it.getItemName() == null ? "" : it.getItemName();
                // The loop stops at the first match, so when ids are duplicated the earlier item
                // wins.
                break;
            }
        }
        return boxName;
    }

    /**
     * Does nothing for a null item, before settings are loaded, or when the settings have no
     * charge-type setting. It edits the BusinessSettingReq held in businessSetting in place and
     * gives a new value only to selectedBoxId.
     */
    public void selectBox(@Nullable LunchBoxItem it) {
        if (it == null) {
            return;
        }
        BusinessSettingReq data = businessSetting.l();
        if (data == null) {
            return;
        }


        BoxChargeTypeSetting boxChargeTypeSetting = data.getBoxChargeTypeSetting();
        if (boxChargeTypeSetting != null) {
            boxChargeTypeSetting.setBoxId(it.getBoxId());
            // The id is read back from the setting, so selectedBoxId and the setting stay equal.
            selectedBoxId.v(boxChargeTypeSetting.getBoxId());
        }
    }

    /**
     * On success the page is finished; on failure the server message is logged and shown, and the
     * page stays open.
     */
    public void addLunchBox(@NotNull LunchBoxTO to) {
        repository.saveLunchBox(to, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                postFinish();
            }
        });
    }

    /**
     * Same flow as addLunchBox, but it sends the box to the repository's update call.
     */
    public void updateLunchBox(@NotNull LunchBoxTO to) {
        repository.updateLunchBox(to, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                postFinish();
            }
        });
    }

    public MutableLiveData<ArrayList<LunchBoxItem>> getLunchBoxItems() {
        return lunchBoxItems;
    }

    public MutableLiveData<LunchBoxDetailVO> getBoxDetail() {
        return boxDetail;
    }

    public MutableLiveData<BusinessSettingReq> getBusinessSetting() {
        return businessSetting;
    }

    public MutableLiveData<DishCategoryTO> getCategory() {
        return category;
    }

    /**
     * On success this also starts loadCategory, posts status 1, and then stores the detail. On
     * failure it posts status 2 and leaves boxDetail unchanged.
     */
    public void loadBoxDetail(long boxId) {
        repository.loadLunchBoxDetail(boxId, new BaseCallback<LunchBoxDetailVO>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
                postStatusCode(2);
            }

            @Override
            public void onSuccess(@NotNull LunchBoxDetailVO data) {
                loadCategory();
                postStatusCode(1);
                boxDetail.v(data);
            }
        });
    }

    /**
     * A null response stores a null list, which getSelectedBoxName then treats as "no name".
     */
    public void loadLunchBoxes() {
        repository.fetchLunchBoxList(new BaseCallback<LunchBoxListTO>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " code = " + errCode);
                postStatusCode(2);
            }

            @Override
            public void onSuccess(LunchBoxListTO data) {
                postStatusCode(1);
                lunchBoxItems.v(data != null ? data.getItems() : null);
            }
        });
    }


    /**
     * The integer list is passed unchanged to queryBusinessSettings. A null response changes
     * nothing and shows no message.
     */
    public void loadBusinessSetting(@NotNull List<Integer> list) {
        repository.queryBusinessSettings(list, new BaseCallback<BusinessSettingReq>(this) {
            @Override
            public void onSuccess(BusinessSettingReq data) {
                if (data != null) {
                    LunchBoxSetting lunchBoxSetting = data.getLunchBoxSetting();
                    if (lunchBoxSetting == null) {
                        // 如果是null的情况下,需要设置默认值
                        data.setLunchBoxSetting(new LunchBoxSetting());
                    }

                    // 餐盒计费方式,如果是null 也需要设置默认值
                    if (data.getBoxChargeTypeSetting() == null) {
                        // Filling in these defaults means selectBox later finds a charge-type
                        // setting to write into instead of returning early.
                        data.setBoxChargeTypeSetting(new BoxChargeTypeSetting());
                    }
                    // The selection is taken from the charge-type setting, which may be the
                    // default just created.
                    selectedBoxId.v(data.getBoxChargeTypeSetting() != null ? data.getBoxChargeTypeSetting().getBoxId() : null);
                    businessSetting.v(data);
                }
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    public MutableLiveData<PrintTOs> getPrintTOs() {
        return printTOs;
    }

    public MutableLiveData<Boolean> getUpdateResult() {
        return updateResult;
    }

    public MutableLiveData<Long> getSelectedBoxId() {
        return selectedBoxId;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Categories are loaded only after the print templates succeed. Errors are ignored, with no
     * log and no message.
     */
    public void loadPrintConfigs() {
        repository.fetchPrintTemplates(new BaseCallback<PrintTOs>(this) {
            @Override
            public void onSuccess(PrintTOs data) {
                printTOs.v(data);
                loadCategory();
            }

            @Override
            public void showError(int errCode, String msg) {
            }
        });
    }

    /**
     * On failure the error is only logged and category keeps its previous value.
     */
    public void loadCategory() {
        repository.fetchDishCategories(new BaseCallback<DishCategoryTO>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
            }

            @Override
            public void onSuccess(@NotNull DishCategoryTO data) {
                category.v(data);
            }
        });
    }

    /**
     * The result flag in the response is only logged. updateResult is set to TRUE on any success
     * callback, whatever that flag says.
     */
    public void updateBusinessSetting(@NotNull UpdateBusinessSettingTO to) {
        repository.updateBusinessSetting(to, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void showError(int errCode, String msg) {
                ELog.error(getTag(), "msg = " + msg + " errCode = " + errCode);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse data) {
                ELog.debug(getTag(), "修改状态" + (data != null ? data.getResult() : null));
                updateResult.v(Boolean.TRUE);
            }
        });
    }
}
