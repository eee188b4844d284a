/*
 * Reuses the H5 picker's startup and search page, but handles the selection differently.
 * onDishSelected first enforces optional maximum and minimum counts with a toast, then maps each
 * chosen item into a DishModel pairing SPU and SKU data. It posts the resulting MRNChooseDishModel
 * on EventBus2 and closes. The nested model classes are marked @Keep, so shrinking tools leave
 * their names intact.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishselect;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.EventBus2;

public class MrnDishChooseActivity extends H5DishMenuSelectActivity {
    @Override
    public void onDishSelected(@Nullable List<DishItemVO> list) {
        // A null or non-positive limit disables its check, and a null list skips both checks.
        // Example: checkMaxCount 5 with 6 items shows a toast and returns, leaving the page open
        // for correction.
        if (goodsParam.checkMaxCount != null && goodsParam.checkMaxCount > 0 && list != null &&
                list.size() > goodsParam.checkMaxCount) {
            ToastUtils.show("菜品不能超过" + goodsParam.checkMaxCount + "个，请返回修改");
            return;
        }
        if (goodsParam.checkMinCount != null && goodsParam.checkMinCount > 0 && list != null &&
                list.size() < goodsParam.checkMinCount) {
            ToastUtils.show("请至少选择" + goodsParam.checkMinCount + "个菜品");
            return;
        }
        // With a null list, the posted model's selected array stays null.
        MRNChooseDishModel dishModel = new MRNChooseDishModel();
        if (list != null) {
            dishModel.selected = new DishModel[list.size()];
            for (int i = 0; i < list.size(); i ++) {
                DishItemVO vo = list.get(i);
                DishModel model = new DishModel();
                // Each item fills both an SPU model and an SKU model. categoryId is copied into
                // both, and the SPU model takes the item's multi-spec flag.
                model.spuModel = new SpuModel(vo.name, vo.spuId, vo.isSpuMultiSpec(), vo.type, vo.categoryId, vo.canWeight);
                model.skuModel = new SkuModel(vo.name, vo.allSpecName, vo.skuId, vo.price, vo.categoryId);
                dishModel.selected[i] = model;
            }
        }
        EventBus2.getDefault().post(dishModel);
        finish();
    }

    @Keep
    public static class MRNChooseDishModel {
        DishModel[] selected;
    }

    @Keep
    public static class DishModel {
        SpuModel spuModel;
        SkuModel skuModel;

        public DishModel() {
        }

        public DishModel(SpuModel spuModel, SkuModel skuModel) {
            this.spuModel = spuModel;
            this.skuModel = skuModel;
        }
    }

    @Keep
    public static class SpuModel {
        String name;
        Long id;
        Boolean multiSpec;
        Integer type;
        Long categoryId;
        int canWeight;

        public SpuModel() {

        }

        public SpuModel(String name, Long id, Boolean multiSpec, Integer type, Long categoryId, int canWeight) {
            this.name = name;
            this.id = id;
            this.multiSpec = multiSpec;
            this.type = type;
            this.categoryId = categoryId;
            this.canWeight = canWeight;
        }
    }

    @Keep
    public static class SkuModel {
        String name;
        String specName;
        Long id;
        Long price;
        Long categoryId;

        public SkuModel() {

        }

        public SkuModel(String name, String specName, Long id, Long price, Long categoryId) {
            this.name = name;
            this.specName = specName;
            this.id = id;
            this.price = price;
            this.categoryId = categoryId;
        }
    }
}
