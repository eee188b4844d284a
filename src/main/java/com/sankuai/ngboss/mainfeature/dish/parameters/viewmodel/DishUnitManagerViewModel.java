package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishUnitTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.DishUnitModel;
import unnamed.DishUnitWrapper;
import com.sankuai.ngboss.R;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

/**
 * @desc 单位管理 ViewModel
 */
public class DishUnitManagerViewModel extends StateViewModel {
    public MutableLiveData<DishUnitWrapper> detailLiveData = new MutableLiveData<>();
    public MutableLiveData<DishUnitTagTO> savedUnitLiveData = new MutableLiveData<>();

    private DishUnitModel repository = new DishUnitModel();

    @Generated
    public DishUnitManagerViewModel() {}

    @NonNull
    private List<ParamsLinkDishVO> convertGoodsToParams(List<DishUnitDetailTO.GoodsListBean> goodsList) {
        List<ParamsLinkDishVO> paramsVOList = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(goodsList)) {
            for (int i = 0; i < goodsList.size(); i++) {
                DishUnitDetailTO.GoodsListBean bean = goodsList.get(i);
                ParamsLinkDishVO paramsVO = new ParamsLinkDishVO();
                paramsVO.setId(bean.getRelationId());
                paramsVO.setRelationType(bean.getRelationType());
                paramsVO.setPrice(bean.getStartPrice());
                paramsVO.setName(bean.getRelationName());
                paramsVO.setOperations(bean.getOperations());
                paramsVO.setFieldControl(bean.getFieldControl());
                paramsVO.setPublishType(bean.getPublishType());
                paramsVO.setOperations(bean.getOperations());
                paramsVOList.add(paramsVO);
            }
        }
        return paramsVOList;
    }

    @NonNull
    private DishUnitWrapper buildDetail(@NonNull DishUnitDetailTO data) {
        DishUnitWrapper wrapper = new DishUnitWrapper(data);
        wrapper.setFlags(data.getOperations());
        List<ParamsLinkDishVO> linkDishorImportantTagList = convertGoodsToParams(data.getGoodsList());
        wrapper.setLinkedDishes(linkDishorImportantTagList);
        return wrapper;
    }

    public void createDishUnit(DishUnitTagTO dishUnit) {
        repository.saveDishUnitTag(dishUnit, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int code, String msg) {
                ELog.error("DishUnitManagerViewModel", "创建菜品单位失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse result) {
                postMessage("新建单位成功");// 创建成功
                ELog.debug("DishUnitManagerViewModel", "创建菜品单位 " + result.getResult());
                savedUnitLiveData.setValue(dishUnit);
            }
        });
    }

    public void deleteDishUnit(long id) {
        repository.deleteDishUnit(id, new NgBossCallback<NetBooleanResponse>(this) {

            @Override
            public void onFailure(int code, String msg) {
                ELog.error("DishUnitManagerViewModel", "删除菜品单位失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse result) {
                postMessage(ResourceUtils.getString(R.string.ng_delete_success));
                postFinish();
                ELog.debug("DishUnitManagerViewModel", "删除菜品单位 " + result.getResult());
            }
        });
    }


    public void queryDishUnitDetail(long id) {
        repository.queryDishUnitDetail(id, new NgBossCallback<DishUnitDetailTO>(this) {
            @Override
            public void onFailure(int code, String msg) {
                ELog.error("DishUnitManagerViewModel", "查询菜品单位详情失败，msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess(DishUnitDetailTO result) {
                if (result == null) {
                    ELog.error("DishUnitManagerViewModel", "获取到菜品单位详情数据为空。。");
                    postStatusCode(2);
                    return;
                }
                postStatusCode(1);
                DishUnitWrapper detail = buildDetail(result);
                detailLiveData.setValue(detail);
            }
        });
    }

    /**
     * 更新菜品单位
     */
    public void updateDishUnit(DishUnitTagTO dishUnit) {
        repository.removeDishUnitTag(dishUnit, new NgBossCallback<NetBooleanResponse>(this) {
            @Override
            public void onFailure(int code, String msg) {
                ELog.error("DishUnitManagerViewModel", "修改菜品单位失败，msg = " + msg + "code = " + code);
                postMessage(msg);
            }

            @Override
            public void onSuccess(NetBooleanResponse result) {
                postMessage(ResourceUtils.getString(R.string.ng_save_success));
                ELog.debug("DishUnitManagerViewModel", "修改菜品单位 " + result.getResult());
                postFinish();
            }
        });
    }

}
