/*
 * Adds to UploadPriceViewModel two private lists of other-price items, one for all items and one
 * for the selected ones, each starting empty.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class UnifySettingPriceViewModel extends UploadPriceViewModel {

    @NotNull
    private List<OtherPriceItemVO> otherPrices = new ArrayList();

    @NotNull
    private List<OtherPriceItemVO> selectedOtherPrices = new ArrayList();

}
