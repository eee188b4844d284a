package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryCreateTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishMethodCategorys;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DeleteDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishMethodDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.MethodLinkDishTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.QueryDishMethodTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SpuItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishMethodVo;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.DishSelectFragment;
import unnamed.FeatureSwitch;
import com.sankuai.ngboss.R;
import unnamed.DishMethodDetailVO;
import unnamed.NgBoxUtils;
import unnamed.DishMethodRepository;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.FieldLabelInfo;
import unnamed.BaseCallback;

// 菜品做法
public class DishMethodViewModel extends BaseDishParameterViewModel {
    private static final String TAG = "DishMethodViewModel";

    public MutableLiveData<ArrayList<DishMethodCategoryVO>> categoryList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<DishMethodVo>> methodList = new MutableLiveData<>();
    public HashMap<Long, ArrayList<DishMethodVo>> methodsByGroup = new HashMap<Long, ArrayList<DishMethodVo>>();
    public long methodGroupId;
    public MutableLiveData<DishMethodDetailVO> methodDetail = new MutableLiveData<>();
    public MutableLiveData<Boolean> result = new MutableLiveData<>();

    private DishMethodRepository repository = new DishMethodRepository();

    @Generated
    public DishMethodViewModel() {
    }

    @NonNull
    private ArrayList<DishMethodCategoryVO> buildCategoryList(DishMethodCategorys to) {
        ArrayList<DishMethodCategoryVO> result = new ArrayList<>();
        if (to == null) {
            ELog.error(TAG, "获取菜品属性分组列表返回数据为空");
            return result;
        }

        List<DishMethodCategoryTO> items = to.getItems();
        if (CollectionUtils.isEmpty(items)) return result;
        ArrayList<DishMethodVo> goodsGroups = new ArrayList<>();
        methodsByGroup.clear();
        for (DishMethodCategoryTO goodsGroup : items) {
            DishMethodCategoryVO categoryVO = new DishMethodCategoryVO();
            if (methodsByGroup.containsKey(goodsGroup.getMethodGroupId())) {
                DishMethodVo goodsMethodVO = new DishMethodVo();
                goodsMethodVO.setGroupOrgType(goodsGroup.getGroupOrgType());
                goodsMethodVO.setMethodGroupId(goodsGroup.getMethodGroupId());
                goodsMethodVO.setMethodGroupName(goodsGroup.getMethodGroupName());
                goodsMethodVO.setFlexiblePriceType(goodsGroup.getFlexiblePriceType());
                goodsMethodVO.setFlexiblePriceValue(goodsGroup.getFlexiblePriceValue());

                goodsMethodVO.setMethodId(NgBoxUtils.longOrDefault(goodsGroup.getMethodId(), 0L));
                goodsMethodVO.setOrgType(goodsGroup.getOrgType());
                goodsMethodVO.setMethodName(goodsGroup.getMethodName());
                goodsMethodVO.setRelGoodsCount(goodsGroup.getRefGoodsCount());
                goodsMethodVO.setOperations(goodsGroup.getOperations());
                goodsMethodVO.setFields(goodsGroup.getFieldControl());

                goodsGroups.add(goodsMethodVO);
                methodsByGroup.put(goodsGroup.getMethodGroupId(), goodsGroups);
            } else {
                goodsGroups = new ArrayList<>();
                DishMethodVo goodsMethodVO = new DishMethodVo();
                goodsMethodVO.setGroupOrgType(goodsGroup.getGroupOrgType());
                goodsMethodVO.setMethodGroupId(NgBoxUtils.longOrDefault(goodsGroup.getMethodGroupId(), 0L));
                goodsMethodVO.setMethodGroupName(goodsGroup.getMethodGroupName());
                goodsMethodVO.setFlexiblePriceType(goodsGroup.getFlexiblePriceType());
                goodsMethodVO.setFlexiblePriceValue(goodsGroup.getFlexiblePriceValue());

                goodsMethodVO.setMethodId(NgBoxUtils.longOrDefault(goodsGroup.getMethodId(), 0L));
                goodsMethodVO.setOrgType(goodsGroup.getOrgType());
                goodsMethodVO.setMethodName(goodsGroup.getMethodName());
                goodsMethodVO.setRelGoodsCount(goodsGroup.getRefGoodsCount());
                goodsMethodVO.setOperations(goodsGroup.getOperations());
                goodsMethodVO.setFields(goodsGroup.getFieldControl());

                goodsGroups.add(goodsMethodVO);
                methodsByGroup.put(goodsGroup.getMethodGroupId(), goodsGroups);
                categoryVO.setMethodGroupId(goodsGroup.getMethodGroupId());
                categoryVO.setMethodGroupName(goodsGroup.getMethodGroupName());
                categoryVO.setMMethods(goodsGroups);
                categoryVO.setGroupOrgType(goodsGroup.getGroupOrgType());
                result.add(categoryVO);
            }
        }

        return result;
    }

    @NonNull
    private DishMethodDetailVO buildDetail(@NonNull DishMethodDetailTO to) {
        List<DishMethodDetailTO.MethodDetail> rawList = to.getList();
        DishMethodDetailVO detailVO = new DishMethodDetailVO();
        List<ParamsLinkDishVO> goods = new ArrayList<>();
        for (DishMethodDetailTO.MethodDetail it : rawList) {
            ParamsLinkDishVO spuVO = new ParamsLinkDishVO();
            spuVO.setId(it.getSpuId());
            spuVO.setName(it.getSpuName());
            spuVO.setOperations(it.getOperations());
            spuVO.setFieldControl(it.getFieldControl());
            spuVO.setPublishType(it.getPublishType());
            goods.add(spuVO);
            detailVO.setBrandId(it.getBrandId());
            detailVO.setCategoryId(it.getCategoryId());
            detailVO.setCategoryName(it.getCategoryName());
            detailVO.setMethodId(it.getMethodId());
            detailVO.setMethodName(it.getMethodName());
            detailVO.setFlexiblePriceType(it.getFlexiblePriceType());
            detailVO.setFlexiblePriceValue(it.getFlexiblePriceValue());
        }
        detailVO.setGoods(goods);
        return detailVO;
    }


    // 查询分组下的做法
    @Override
    public void deleteById(long methodGroupId) {
        QueryDishMethodTO to = new QueryDishMethodTO();
        to.setMethodGroupId(methodGroupId);
        this.methodGroupId = methodGroupId;
        repository.searchDishMethodCategories(to, new BaseCallback<DishMethodCategorys>(this) {
            @Override
            public void onSuccess(DishMethodCategorys data) {
                buildCategoryList(data);
                ArrayList<DishMethodVo> goodsMethodVOS = methodsByGroup.get(DishMethodViewModel.this.methodGroupId);
                methodList.setValue(goodsMethodVOS);
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
            }
        });
    }

    @Override
    @Generated
    public void loadData() {
        ArrayList<DishMethodVo> value = methodList.getValue();
        if (value == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_UNIT.getCode());
        bundle.putString("title", ResourceUtils.getString(R.string.ng_dish_unit_sort_prompt_text));
        bundle.putParcelableArrayList("data", value);
        postNavigation(DishParamSortFragment.class, bundle);
    }

    @Override
    public void loadById(long methodId) {
        repository.getDishMethodDetail(methodId, new BaseCallback<DishMethodDetailTO>(this) {
            @Override
            public void onSuccess(DishMethodDetailTO data) {
                if (data == null) {
                    ELog.debug(TAG, "查询到的做法详情数据为空");
                } else {
                    DishMethodDetailVO detail = buildDetail(data);
                    // 2.1 分类
                    toastMessage.setValue(detail.getCategoryName());
                    // 2.2 详情
                    methodDetail.setValue(detail);
                }
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    // 关联商品
    @Override
    public void bindSpuItems(List<SpuItem> result, long methodGroupId, String methodGroupName, DishSelectFragment fragment) {
        MethodLinkDishTO linkDishTO = new MethodLinkDishTO();
        linkDishTO.setMethodGroupId(methodGroupId);
        linkDishTO.setMethodGroupName(methodGroupName);
        linkDishTO.setSpuList(result);
        repository.bindDishMethod(linkDishTO, new BaseCallback<MethodLinkDishTO>(this) {
            @Override
            public void onSuccess(MethodLinkDishTO data) {
                fragment.finishPage();
                // 通知数据更新了
                successState.setValue(Boolean.TRUE);
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
            }

            @Override
            public void showError(int errCode, String msg) {
                super.onComplete();
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                fragment.showToast(msg);
            }

            // 完成回调只在失败时手动触发
            @Override
            public void onComplete() {
            }
        });
    }

    public void saveMethodLink(MethodLinkDishTO to) {
        repository.unbindDishMethod(to, new BaseCallback<MethodLinkDishTO>(this) {
            @Override
            public void onSuccess(MethodLinkDishTO data) {
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    public void createMethodGroup(String name) {
        repository.createMethodCategory(name, new BaseCallback<DishMethodCategoryCreateTO>(this) {
            @Override
            public void onSuccess(DishMethodCategoryCreateTO data) {
                if (data == null || data.getId() == null) {
                    ELog.debug(TAG, "创建菜品做法分组 返回数据为空");
                } else {
                    postMessage(ResourceUtils.getString(R.string.ng_save_success));
                    methodGroupId = data.getId();
                    selectedId.setValue(methodGroupId); //  新创建的分组 默认选中
                }
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    public void updateMethodLink(MethodLinkDishTO to) {
        repository.cancelDishMethodLink(to, new BaseCallback<MethodLinkDishTO>(this) {
            @Override
            public void onSuccess(MethodLinkDishTO data) {
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    public void renameMethodGroup(String name, Long methodGroupId) {
        repository.updateDishMethod(methodGroupId, name, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void onSuccess(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
                toastMessage.setValue(name);
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    public void queryCategories(QueryDishMethodTO to) {
        repository.queryDishMethodCategories(to, new BaseCallback<DishMethodCategorys>(this) {
            @Override
            public void onSuccess(DishMethodCategorys data) {
                ArrayList<DishMethodCategoryVO> categorys = buildCategoryList(data);
                categoryList.setValue(categorys);
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postStatusCode(2);
            }
        });
    }

    @Override
    public void updateCategoryName(long id, String name) {
        if (!FeatureSwitch.getInstance().isEnabled(10069)) return;

        repository.updateMethodCategory(id, name, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void onSuccess(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(R.string.ng_delete_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }

    // 删除单个做法
    @Override
    public void handleResult(FieldLabelInfo ym) {
        if (!FeatureSwitch.getInstance().isEnabled(10067)) return;
        DeleteDishMethodTO to = new DeleteDishMethodTO();
        to.setMethodGroupId(ym.getParentId());
        to.setMethodGroupName(ym.getParentName());
        to.setMethodId(ym.getChildId());
        to.setMethodName(ym.getChildName());
        repository.deleteDishMethod(to, new BaseCallback<NetBooleanResponse>(this) {
            @Override
            public void onSuccess(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(R.string.ng_delete_success));
                postFinish();
            }

            @Override
            public void showError(int errCode, String msg) {
                ELog.error(TAG, "msg = " + msg + "code = " + errCode);
                postMessage(msg);
            }
        });
    }
}
