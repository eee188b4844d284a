/*
 * Fills a DishItemVO from a SpuTO by calling a setter on the view object for each field read from
 * the SPU.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.SpuTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

public final class DishItemMapper2 {
    /**
     * Both dishItemVO and spuTO must be non-null; the first line dereferences both. Most setters
     * keep the source name, but spuStatus goes to saleStatus, multiSpec to spuMultiSpec and
     * auditMultimedia to imageVerifyData. canPriceChangeSupport is set as a public field rather
     * than through a setter. Fields absent from this list keep whatever the view object already
     * held.
     */
    public static void copyFromSpu(DishItemProvider dishItemProvider, DishItemVO dishItemVO, SpuTO spuTO) {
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
        dishItemVO.setImageVerifyData(spuTO.getAuditMultimedia());
        dishItemVO.setDiancanDisplay(spuTO.getDiancanDisplay());
        dishItemVO.setShouyinDisplay(spuTO.getShouyinDisplay());
        dishItemVO.canPriceChangeSupport = spuTO.canPriceChangeSupport;
    }
}
