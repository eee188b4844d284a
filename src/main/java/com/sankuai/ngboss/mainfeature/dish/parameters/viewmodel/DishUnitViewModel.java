package com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnits;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishUnitVO;

import java.util.ArrayList;

import com.sankuai.ngboss.mainfeature.dish.parameters.model.DishUnitModel;
import unnamed.NgBoxUtils;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;

/**
 * @desc 菜品参数-单位列表 View Model
 */
public class DishUnitViewModel extends StateViewModel {
    // 数据
    public MutableLiveData<ArrayList<DishUnitVO>> unitsLiveData = new MutableLiveData<>();

    private DishUnitModel repository = new DishUnitModel();

    @Generated
    public DishUnitViewModel() {}

    @NonNull
    private ArrayList<DishUnitVO> toUnitVOList(DishUnits dishUnits) {
        ArrayList<DishUnitVO> list = new ArrayList<>();
        if (dishUnits == null) {
            ELog.error("DishUnitViewModel", "获取菜品单位返回数据为空");
            return list;
        }
        if (!CollectionUtils.isCollectionEmpty(dishUnits.getUnits())) {
            for (DishUnitTO unit : dishUnits.getUnits()) {
                DishUnitVO dishUnitVO = new DishUnitVO();
                dishUnitVO.setId(NgBoxUtils.longOrDefault(unit.getId(), 0L));
                dishUnitVO.setItemCount(unit.getRefGoodsCount());
                dishUnitVO.setName(unit.getName());
                dishUnitVO.setRank(unit.getRank());
                dishUnitVO.setUnitType(unit.getUnitType());
                dishUnitVO.setWeight(unit.getStandardConversionDouble());
                dishUnitVO.setOrgType(unit.getOrgType());
                dishUnitVO.setSystemUnit(unit.getSystemUnit());
                list.add(dishUnitVO);
            }
        }
        return list;
    }

    public void loadUnits() {
        repository.queryDishUnits(new NgBossCallback<DishUnits>(this) {
            @Override
            public void onFailure(int code, String msg) {
                ELog.error("DishUnitViewModel", "msg = " + msg + "code = " + code);
                postStatusCode(2);
            }

            @Override
            public void onSuccess(DishUnits result) {
                // 转换数据
                ArrayList<DishUnitVO> units = toUnitVOList(result);
                unitsLiveData.setValue(units);
            }
        });
    }
}
