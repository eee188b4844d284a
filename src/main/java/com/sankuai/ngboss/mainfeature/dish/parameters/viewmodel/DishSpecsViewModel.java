package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecs;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSpecsTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSpecsVO;

import java.util.ArrayList;

import unnamed.BaseCallback2;
import unnamed.CollectionUtils6;
import unnamed.DishSpecNetworkClient;
import android.arch.lifecycle.MutableLiveData;

/**
 * 做法规格列表
 */
public class DishSpecsViewModel extends StateViewModel {

    public MutableLiveData<ArrayList<DishSpecsVO>> dishSpecsLiveData = new MutableLiveData<>();
    private DishSpecNetworkClient dishSpecRepository = new DishSpecNetworkClient();

    @Generated
    public DishSpecsViewModel() {}

    /**
     * 获取做法规格列表
     *
     */
    public void loadSpecs() {
        this.dishSpecRepository.listSpecs(new BaseCallback2<DishSpecs>(this) {
            @Override
            public void showError(int code, String msg) {
                ELog.error("DishMethodViewModel", "msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(DishSpecs data) {
                ArrayList<DishSpecsVO> specList = toSpecVOs(data);
                postStatusCode(1);
                dishSpecsLiveData.setValue(specList);
            }
        });
    }

    /**
     * 类型转换，做法规格服务端数据模型 -> 视图模型
     */
    @NonNull
    private ArrayList<DishSpecsVO> toSpecVOs(DishSpecs data) {
        ArrayList<DishSpecsVO> specList = new ArrayList<>();
        if (data == null) {
            ELog.error("DishMethodViewModel", "获取菜品标签列表返回数据为空");
            return specList;
        }
        if (!CollectionUtils6.isCollectionEmpty(data.getItems())) {
            for (DishSpecsTO spec : data.getItems()) {
                DishSpecsVO specVO = new DishSpecsVO();
                specVO.setName(spec.getName());
                specVO.setDefaultSpec(spec.getDefaultSpec());
                specVO.setRelFoodCount(spec.getRefGoodsCount());
                specVO.setSpecId(spec.getSpecId());
                specVO.setSystemDefault(spec.getSystemDefault());
                specVO.setOrgType(spec.getOrgType());
                specVO.setOperations(spec.getOperations());
                specList.add(specVO);
            }
        }

        return specList;
    }
}
