package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NetBooleanResponse;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.DishTagHandleTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCallback2;
import unnamed.DishTagDetailVO;
import unnamed.DishTagRequests;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.CollectionUtils6;
import android.arch.lifecycle.MutableLiveData;

/**
 * 菜品标签
 */
public class DishTagManagerViewModel extends DepartmentTaxRateViewModel {

    public MutableLiveData<DishTagDetailVO> dishTagDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<DishTagHandleTO> dishTagHandleLiveData = new MutableLiveData<>();
    private DishTagRequests dishTagRepository = new DishTagRequests();

    @Generated
    public DishTagManagerViewModel() {}

    /**
     * 创建菜品标签
     *
     */
    public void createTag(DishTagHandleTO tag) {
        this.dishTagRepository.addTag(tag, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
                ELog.error("DishTagManagerViewModel", "msg = " + msg + "code = " + code);
            }

            @Override
            public void onSuccess2(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                dishTagHandleLiveData.setValue(tag);
            }
        });
    }

    /**
     * 删除菜品标签
     */
    public void deleteTag(long tagId) {
        this.dishTagRepository.deleteTag(tagId, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
                ELog.error("DishTagManagerViewModel", "msg = " + msg + "code = " + code);
            }

            @Override
            public void onSuccess2(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                postFinish();
            }
        });
    }

    /**
     * 更新菜品标签
     *
     */
    public void updateTag(DishTagHandleTO tag) {
        this.dishTagRepository.updateTag(tag, new BaseCallback2<NetBooleanResponse>(this) {
            @Override
            public void showError(int code, String msg) {
                postMessage(msg);
                ELog.error("DishTagManagerViewModel", "msg = " + msg + "code = " + code);
            }

            @Override
            public void onSuccess2(NetBooleanResponse data) {
                postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                postFinish();
            }
        });
    }

    /**
     * 获取菜品标签
     *
     */
    public void loadTag(long tagId) {
        this.dishTagRepository.getTagDetail(tagId, new BaseCallback2<DishTagDetailTO>(this) {
            @Override
            public void showError(int code, String msg) {
                postStatusCode(2);
                ELog.error("DishTagManagerViewModel", "msg = " + msg + "code = " + code);
            }

            @Override
            public void onSuccess2(DishTagDetailTO data) {
                postStatusCode(1);

                DishTagDetailVO tagDetail = toTagDetailVO(data);
                dishTagDetailLiveData.setValue(tagDetail);
            }
        });
    }

    /**
     * 数据类型转换，菜品标签详情服务端数据模型 -> 视图模型
     */
    @NonNull
    private DishTagDetailVO toTagDetailVO(DishTagDetailTO tagDetail) {
        DishTagDetailVO tagDetailVO = new DishTagDetailVO();
        if (tagDetail == null || tagDetail.getId() == null) {
            ELog.debug("DishTagManagerViewModel", "查询到的做法标签详情为空");
            return tagDetailVO;
        }
        List<DishTagDetailTO.GoodsBean> goods = tagDetail.getGoodsList();
        List<ParamsLinkDishVO> linkDishList = new ArrayList<>();
        if (!CollectionUtils6.isCollectionEmpty(goods)) {
            for (DishTagDetailTO.GoodsBean goodsBean : goods) {
                ParamsLinkDishVO linkDish = new ParamsLinkDishVO();
                linkDish.setName(goodsBean.getRelationName());
                linkDish.setId(goodsBean.getRelationId());
                linkDish.setOperations(goodsBean.getOperations());
                linkDish.setFieldControl(goodsBean.getFieldControl());
                linkDish.setPublishType(goodsBean.getPublishType());
                linkDishList.add(linkDish);
            }
        }
        tagDetailVO.setId(tagDetail.getId());
        tagDetailVO.setItemCount(tagDetail.getItemCount());
        tagDetailVO.setName(tagDetail.getName());
        tagDetailVO.setFieldControl(tagDetail.getFieldControl());
        tagDetailVO.setOrgType(tagDetail.getOrgType());
        tagDetailVO.setRank(tagDetail.getRank());
        tagDetailVO.setSystemTag(tagDetail.getSystemTag());
        tagDetailVO.setGoods(linkDishList);
        tagDetailVO.setOperations(tagDetail.getOperations());
        return tagDetailVO;
    }
}
