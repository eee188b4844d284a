/*
 * Publishes the list of other-price items held by the OtherPriceManager singleton through a
 * LiveData. loadPriceItems reads that list and may rewrite each item's type according to a button
 * flag. It then copies the items into a reused list and sets that list as the LiveData value, and
 * observers of getPriceLiveData receive it.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.OtherPriceManager;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.OtherPriceRepository;
import android.arch.lifecycle.MutableLiveData;

public final class OtherPriceViewModel extends StateViewModel {

    @NotNull
    private final String tag;

    @NotNull
    private final OtherPriceRepository repository;

    @NotNull
    private ArrayList<OtherPriceItemVO> priceItems;

    @NotNull
    private final MutableLiveData<ArrayList<OtherPriceItemVO>> priceLiveData;

    public OtherPriceViewModel() {
        this.tag = "OtherPriceViewModel";
        this.repository = new OtherPriceRepository();
        this.priceItems = new ArrayList<>();
        this.priceLiveData = new MutableLiveData<>();
    }

    @NotNull
    public final MutableLiveData<ArrayList<OtherPriceItemVO>> getPriceLiveData() {
        return this.priceLiveData;
    }

    /**
     * A flag of 2 sets every item's type to DISH_BOX, and 1 sets it to DISH_SIDE. Null or any
     * other value leaves the types unchanged. For example, a flag of 2 with three cached items
     * gives all three the DISH_BOX type before they are published.
     */
    public final void loadPriceItems(@Nullable Integer btnFlag) {
        OtherPriceManager otherPriceManager = OtherPriceManager.INSTANCE;
        ArrayList<OtherPriceItemVO> priceCacheList = otherPriceManager.getOtherPrices();
        // The type is set on the elements of the list that getOtherPrices returned, not on copies
        // made here.
        if (btnFlag != null && btnFlag.intValue() == 2) {
            Iterator<OtherPriceItemVO> it = priceCacheList.iterator();
            while (it.hasNext()) {
                it.next().setType(DishType.DISH_BOX.getType());
            }
        } else if (btnFlag != null && btnFlag.intValue() == 1) {
            Iterator<OtherPriceItemVO> it2 = priceCacheList.iterator();
            while (it2.hasNext()) {
                it2.next().setType(DishType.DISH_SIDE.getType());
            }
        }
        // Clearing and refilling keeps the same priceItems instance, so the LiveData is always
        // given that one list object. Because this uses setValue, it must be called on the main
        // thread.
        this.priceItems.clear();
        ArrayList<OtherPriceItemVO> arrayList = this.priceItems;
        arrayList.addAll(priceCacheList);
        this.priceLiveData.setValue(this.priceItems);
    }
}
