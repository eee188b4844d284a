/*
 * Contract for turning a category's SpuTO list into DishItemVO display rows, with a default helper
 * that copies the fields every row shares. The shown implementations call fillCommonFields first
 * and then set row-specific values such as category id, price text and sku data. They overwrite
 * copied values where needed; for example, SkuDishConverter replaces the member-price flag with a
 * per-sku value.
 */
package com.sankuai.ngboss.mainfeature.dish.view.utils;

import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.ArrayList;
import java.util.List;

public interface DishItemConverter {

    ArrayList<DishItemVO> buildItems(long categoryId, List<SpuTO> spuList, DishCombineQuery query);

    /**
     * Copies fields straight across without null checks on either argument. Price text, category
     * id and sku fields are left to the implementing converter.
     */
    default void fillCommonFields(DishItemVO dishItemVO, SpuTO spuTO) {
        dishItemVO.setSpuId(spuTO.getId());
        dishItemVO.setName(spuTO.getName());
        dishItemVO.setImgUrl(spuTO.getImgUrl());
        dishItemVO.setUnitName(spuTO.getUnitName());
        dishItemVO.setSaleStatus(spuTO.getSpuStatus());
        dishItemVO.setCanWeight(spuTO.getCanWeight());
        dishItemVO.setHasMemberPrice(spuTO.isHasMemberPrice());
        dishItemVO.setHasSideSpu(spuTO.isHasSideSpu());
        dishItemVO.setMultiMethod(spuTO.isMultiMethod());
        dishItemVO.setPublishType(spuTO.getPublishType());
        dishItemVO.setType(spuTO.getType());
        dishItemVO.setFirstCategoryName(spuTO.getFirstCategoryName());
        dishItemVO.setSecondCategoryName(spuTO.getSecondCategoryName());
        dishItemVO.setOperations(spuTO.getOperations());
        dishItemVO.setLetterMnemonicCode(spuTO.getLetterMnemonicCode());
        dishItemVO.setNumMnemonicCode(spuTO.getNumMnemonicCode());
        dishItemVO.setSpuMultiSpec(spuTO.getMultiSpec());
        dishItemVO.setMultimedias(spuTO.getMultimedias());
        dishItemVO.setFieldControl(spuTO.getFieldControl());


        // 设置图片审核内容
        dishItemVO.setImageVerifyData(spuTO.getAuditMultimedia());
        dishItemVO.setDiancanDisplay(spuTO.getDiancanDisplay());
        dishItemVO.setShouyinDisplay(spuTO.getShouyinDisplay());
    }
}
