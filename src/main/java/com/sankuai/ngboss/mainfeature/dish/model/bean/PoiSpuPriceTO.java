/*
 * Holds price details for one spec of an item: its id; member, sale, base and cost prices; an
 * extra price list; barcodes; and field control settings. id and price are read back as primitive
 * longs with 0L as the default. The other price fields stay nullable Longs.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;

import java.util.ArrayList;
import java.util.List;

import unnamed.NgBoxUtils;

@Keep
public class PoiSpuPriceTO {

    private Long id;
    private Long memberPrice;
    private Long price;
    private String specName;
    private Long basePrice;
    private Long costPrice;

    private ArrayList<MultiPriceTO> goodsPriceList;
    private List<String> barcodeList;
    private FieldControlDetails fieldControl;

    /**
     * Primitive and boxed overloads of setMemberPrice and setPrice exist side by side. A null
     * argument resolves to the Long version and clears the field.
     */
    public void setMemberPrice(long value) {
        this.memberPrice = value;
    }

    public void setPrice(long value) {
        this.price = value;
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public List<String> getBarcodeList() {
        return barcodeList;
    }

    public Long getBasePrice() {
        return basePrice;
    }

    public Long getCostPrice() {
        return costPrice;
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
    }

    public ArrayList<MultiPriceTO> getGoodsPriceList() {
        return goodsPriceList;
    }

    /**
     * Unboxes through NgBoxUtils.longOrDefault with 0L as the default, unlike getMemberPrice,
     * which can return null.
     */
    public long getId() {
        return NgBoxUtils.longOrDefault(id, 0L);
    }

    public Long getMemberPrice() {
        return memberPrice;
    }

    public long getPrice() {
        return NgBoxUtils.longOrDefault(price, 0L);
    }

    public String getSpecName() {
        return specName;
    }

    public void setBarcodeList(List<String> barcodeList) {
        this.barcodeList = barcodeList;
    }

    public void setBasePrice(Long basePrice) {
        this.basePrice = basePrice;
    }

    public void setCostPrice(Long costPrice) {
        this.costPrice = costPrice;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public void setGoodsPriceList(ArrayList<MultiPriceTO> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    /**
     * Only a primitive setter exists for id, so this class offers no way to set it back to null.
     */
    public void setId(long value) {
        this.id = value;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }
}
