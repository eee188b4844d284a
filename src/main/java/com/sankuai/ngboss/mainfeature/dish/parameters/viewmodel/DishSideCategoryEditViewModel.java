package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.os.Bundle;

import com.sankuai.ngboss.baselibrary.log.ELog;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTOs;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideSpusCategory;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteSideReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideCategoryReqTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishCategoryApi;
import unnamed.DishSelectFragment;
import unnamed.FeatureSwitch;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import unnamed.JsonUtils3;
import unnamed.DishSideModel;
import unnamed.StringRes3;
import unnamed.LiveValue;
import unnamed.FieldLabelInfo;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishSideCategoryEditViewModel extends BaseDishParameterViewModel {

    private DishCategoryApi categoryApi = new DishCategoryApi();

    public LiveValue<ArrayList<DishSideTO>> sideListData = new LiveValue<>();
    public HashMap<Long, ArrayList<DishSideTO>> sideCache = new HashMap<>();

    public LiveValue<DishSideSpuTO> spuData = new LiveValue<>();
    public LiveValue<PrintTOs> printData = new LiveValue<>();
    public LiveValue<DishCategoryTO> categoryData = new LiveValue<>();
    public LiveValue<Boolean> fieldEditableData = new LiveValue<Boolean>();

    private DishSideModel sideApi = new DishSideModel();

    @Generated
    public DishSideCategoryEditViewModel() {
    }

    @Override
    public void bindSpuItems(List<SpuItem> spuItemList, long groupId, String groupName, DishSelectFragment fragment) {
        DishSideTO to = new DishSideTO();
        to.setGroupId(groupId);
        ArrayList<Long> list = new ArrayList<>();
        for (SpuItem item : spuItemList) {
            list.add(item.getSpuId());
        }
        to.setSpuIds(list);
        sideApi.updateSideStatus(to, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                fragment.finishPage();
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                successState.setValue(true);
            }

            @Override
            public void showError(int errCode, String msg) {
                super.onComplete();
                fragment.showToast(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void updateCategoryName(long categoryId, String name) {
        if (!FeatureSwitch.getInstance().isEnabled(10082)) {
            return;
        }

        sideApi.deleteSideCategory(buildSideRequest(name, categoryId), new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    @Override
    public void handleResult(FieldLabelInfo item) {
        if (!FeatureSwitch.getInstance().isEnabled(10080)) {
            return;
        }

        DeleteSideReqTO to = new DeleteSideReqTO();
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(item.getChildId());
        to.setIds(ids);

        sideApi.deleteSide(to, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                // for this code the message is a JSON DishDetailMsg
                if (errCode == 28239 && msg != null) {
                    try {
                        getDishDetail().setValue(JsonUtils3.fromJson(msg, DishDetailMsg.class));
                    } catch (Exception ex) {
                        ELog.error("DishSideCategoryEditViewModel", "msg = " + msg + "code = " + errCode);
                        postMessage("删除失败");
                    }
                } else {
                    postMessage(msg);
                }
            }
        });
    }

    @Override
    public void loadData() {
        ArrayList<DishSideTO> list = sideListData.getValue();

        if (list == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SIDE_LABEL_SORT.getCode());
        bundle.putString("title", ResourceUtils.getString(StringRes3.ng_dish_side_sort_prompt_text));
        bundle.putSerializable("data", list);
        postNavigation(DishParamSortFragment.class, bundle);
    }

    public void saveSide(DishSideTO to) {
        to.handlerAuditMultimedia();
        sideApi.addSide(to, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    public DishSideCategoryReqTO buildSideRequest(String name, Long id) {
        DishSideCategoryReqTO to = new DishSideCategoryReqTO();
        to.setName(name);
        to.setCategoryId(id);
        return to;
    }

    @Override
    public void deleteById(long id) {
        sideApi.loadSideCategory(id, new BaseCallback2<DishSideSpusCategory>(this) {
            @Override
            public void onSuccess2(DishSideSpusCategory category) {
                if (category == null || category.getItems() == null) {
                    ELog.error("DishSideCategoryEditViewModel", "菜品加料分组详情数据为空");
                    sideListData.setValue(null);
                    return;
                }
                sideListData.setValue(category.getItems());
            }

            @Override
            public void showError(int errCode, String msg) {
                sideListData.setValue(null);
                postMessage(msg);
                ELog.error("DishSideCategoryEditViewModel", "msg = " + msg + "code = " + errCode);
            }
        });
    }

    @Override
    public void loadById(long id) {
        sideApi.loadSideSpu(id, new BaseCallback2<DishSideSpuTO>(this) {
            @Override
            public void onSuccess2(DishSideSpuTO to) {
                if (to == null || to.getPoiSideSpuTO() == null) {
                    ELog.error("DishSideCategoryEditViewModel", "查询加料详情接口报错，数据为空");
                    postStatusCode(2);
                    return;
                }


                loadCategory(to.getPoiSideSpuTO().getParentId());

                postStatusCode(1);

                spuData.setValue(to);
                fieldEditableData.setValue(to.getPoiSideSpuTO().getFieldControl() != null && !to.getPoiSideSpuTO().getFieldControl().isAllFieldEditable());
            }

            @Override
            public void showError(int errCode, String msg) {
                postStatusCode(2);
                ELog.error("DishSideCategoryEditViewModel", "msg = " + msg + "code = " + errCode);
            }
        });
    }

    public void createSideCategory(String name) {
        sideApi.createSideCategory(buildSideRequest(name, null), new BaseCallback2<DishMethodCategoryCreateTO>(this) {
            @Override
            public void onSuccess2(DishMethodCategoryCreateTO to) {
                if (to == null) {
                    ELog.debug("DishSideCategoryEditViewModel", "创建菜品加料分组 返回数据为空");
                    return;
                }
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                selectedId.setValue(to.getId());
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    public void updateSide(DishSideTO to) {
        sideApi.updateSide(to, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    public void renameSideCategory(String name, Long id) {
        sideApi.updateSideCategory(buildSideRequest(name, id), new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse booleanApiResponse) {
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                toastMessage.setValue(name);
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
            }
        });
    }

    public void loadPrintTOs(Long categoryId) {
        categoryApi.queryPrintCategories(new BaseCallback2<PrintTOs>(this) {
            @Override
            public void onSuccess2(PrintTOs printTOs) {
                DishSideCategoryEditViewModel.this.printData.setValue(printTOs);
                loadCategory(categoryId);
            }

            @Override
            public void showError(int errCode, String msg) {
                postMessage(msg);
                ELog.error("DishSideCategoryEditViewModel", "msg = " + msg + "code = " + errCode);
            }
        });
    }

    public void loadCategory(final long id) {
        sideApi.loadDishCategory(id, new BaseCallback2<DishCategoryTO>(this) {
            @Override
            public void onSuccess2(DishCategoryTO dishCategoryTO) {
                categoryData.setValue(dishCategoryTO);
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error("DishSideCategoryEditViewModel", "msg = " + msg + "code = " + errCode);
            }
        });
    }
}
