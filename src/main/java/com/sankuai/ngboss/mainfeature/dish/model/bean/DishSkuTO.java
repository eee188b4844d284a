/*
 * Holds one dish specification (SKU) with its prices, box settings, barcode and extra price
 * entries, and converts between stored amounts and the text shown in or typed into edit fields.
 * Prices live in nullable Long fields in fen. Each price text getter returns "" for null, and each
 * setXxxText parser writes back only when the typed text differs from what the matching getter
 * would show. Box text depends on the useBox flag. Extra prices are kept twice: mPrices holds
 * every item for the editor, goodsPriceList holds only the priced ones, and getOtherPriceList
 * copies the latter back onto the items by code.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils6;
import unnamed.NgBoxUtils;
import unnamed.StringUtils2;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

@Keep
public class DishSkuTO {
    /**
     * The amounts stay nullable so an empty field can be told apart from zero; the primitive
     * getters below turn null into 0.
     */
    private Long costPrice;
    /**
     * 1 marks the default specification; any other value, including null, reads as not default
     * through isDefaultSpec.
     */
    private Integer defaultSku;
    private Long id;
    private Long memberPrice;
    private Long price;
    private Long specId;
    private String specName;

    /**
     * Gates getDishBoxPriceText and getBoxNameText; when false, the box fields are not shown.
     */
    private boolean useBox;
    private Long boxId;
    private Long boxPrice;
    private String boxName;
    /**
     * Null stands for zero; see setRelationBoxCount.
     */
    private Integer relationBoxCount;

    private FieldControlDetails fieldControl;

    /**
     * Only the priced entries, derived from mPrices by setOtherPriceList or set directly.
     */
    private List<MultiPriceTO> goodsPriceList;
    /**
     * Every extra price item, priced or not, as handed to setOtherPriceList.
     */
    private ArrayList<OtherPriceItemVO> mPrices;

    /**
     * Formats only when a box price is set; null gives "" rather than a formatted zero, and
     * callers test that with isBlank.
     */
    public String getBoxPriceText() {
        if (boxPrice == null) {
            return "";
        }
        return NgPriceUtils.formatFenAsYuan(getBoxPrice());
    }

    public String getCostPriceText() {
        if (costPrice == null) {
            return "";
        }
        return NgPriceUtils.formatFenAsYuan(getCostPrice());
    }

    public String getMemberPriceText() {
        if (memberPrice == null) {
            return "";
        }
        return NgPriceUtils.formatFenAsYuan(getMemberPrice());
    }

    public String getPriceText() {
        if (price == null) {
            return "";
        }
        return NgPriceUtils.formatFenAsYuan(getPrice());
    }

    /**
     * Returns a leading space, "¥" and the formatted box price, or "" when boxes are off or no box
     * price is set, so the result can be appended straight after other text.
     */
    public String getDishBoxPriceText() {
        String boxPriceText = "";
        if (getUseBox()) {
            String str = getBoxPriceText();
            if (!StringUtils2.isBlank(str)) {
                boxPriceText = " ¥" + str;
            }
        }
        return boxPriceText;
    }

    /**
     * Shows the "— —" placeholder when boxes are off; when they are on it returns boxName as is,
     * which may be null.
     */
    public String getBoxNameText() {
        if (getUseBox()) {
            return getBoxName();
        }
        return "— —";
    }

    /**
     * Builds "¥price/¥member" and puts "— —" in place of a missing part. The slash belongs to the
     * price part: price set and member price missing gives "¥<price>/— —", price missing and
     * member price set gives "— —¥<member>", and both missing gives "— —— —".
     */
    public String getPriceAndMemberPriceText() {
        String priceString;
        String memberPriceString;

        if (StringUtils2.isBlank(getPriceText())) {
            priceString = "— —";
        } else {
            priceString = "¥" + getPriceText() + "/";
        }

        if (StringUtils2.isBlank(getMemberPriceText())) {
            memberPriceString = "— —";
        } else {
            memberPriceString = "¥" + getMemberPriceText();
        }

        return priceString + memberPriceString;
    }

    /**
     *
     * @return 获取价格 分为单位
     */
    public long getPrice() {
        // A null price reads as 0, so this cannot tell unset from zero; getPriceText can.
        return NgBoxUtils.longOrDefault(price, 0L);
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * 设置输入的价格
     * @param priceEditText 输入的字符串
     * @return 是否有变化
     */
    public boolean setPriceText(String priceEditText) {
        // Comparing against the currently displayed text skips reparsing when the field still
        // shows the stored value.
        if (StringUtils.contentEquals(getPriceText(), priceEditText)) {
            return false;
        }

        // Empty input clears the stored price to null and returns false.
        if (TextUtils.isEmpty(priceEditText)) {
            this.price = null;
            return false;
        } else {
            // Any other text is parsed into fen and reported as a change.
            this.price = NgPriceUtils.parseToFen(priceEditText, 1);
            return true;
        }
    }

    public long getMemberPrice() {
        return NgBoxUtils.longOrDefault(memberPrice, 0L);
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    /**
     * 设置输入的会员价
     * @param priceEditText 输入的字符串
     * @return 是否有变化
     */
    public boolean setMemberPriceText(String priceEditText) {
        // Same flow as setPriceText, applied to memberPrice.
        if (StringUtils.contentEquals(getMemberPriceText(), priceEditText)) {
            return false;
        }

        if (TextUtils.isEmpty(priceEditText)) {
            this.memberPrice = null;
            return false;
        } else {
            this.memberPrice = NgPriceUtils.parseToFen(priceEditText, 1);
            return true;
        }
    }

    public long getCostPrice() {
        return NgBoxUtils.longOrDefault(costPrice, 0L);
    }

    /**
     * 设置输入的成本价
     * @param priceEditText 输入的字符串
     * @return 是否有变化
     */
    public boolean setCostPriceText(String priceEditText) {
        // Same flow as setPriceText, applied to costPrice.
        if (StringUtils.contentEquals(getCostPriceText(), priceEditText)) {
            return false;
        }

        if (TextUtils.isEmpty(priceEditText)) {
            this.costPrice = null;
            return false;
        } else {
            this.costPrice = NgPriceUtils.parseToFen(priceEditText, 1);
            return true;
        }
    }

    public boolean isDefaultSpec() {
        // A null defaultSku counts as 0, so it is not the default.
        return NgBoxUtils.intOrDefault(defaultSku, 0) == 1;
    }

    public void setDefaultSpec(boolean isDefaultSpec) {
        // Writes 1 or 0, so after this call getDefaultSku never returns null.
        this.defaultSku = isDefaultSpec ? 1 : 0;
    }

    private List<String> barcodeList;

    /**
     * Only the first barcode is exposed; a null or empty list gives "".
     */
    public String getBarcode() {
        return CollectionUtils6.isCollectionNotEmpty(barcodeList) ? barcodeList.get(0) : "";
    }

    public void setBarcode(String barcode) {
        // Creates the list on first use, then clears it so it holds exactly this one barcode. A
        // null argument is stored too and is then returned by getBarcode.
        if (barcodeList == null) {
            barcodeList = new ArrayList<>();
        }
        barcodeList.clear();
        barcodeList.add(barcode);
    }

    public boolean getUseBox() {
        return useBox;
    }

    public void setUseBox(boolean useBox) {
        this.useBox = useBox;
    }

    public Long getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(Long boxPrice) {
        this.boxPrice = boxPrice;
    }

    public void setCostPrice(Long costPrice) {
        this.costPrice = costPrice;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public Long getBoxId() {
        return boxId;
    }

    public void setBoxId(Long boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getDefaultSku() {
        return defaultSku;
    }

    public void setDefaultSku(Integer defaultSku) {
        this.defaultSku = defaultSku;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    /**
     * Without field-control data every field counts as editable; otherwise fieldControl decides
     * for each field code.
     */
    public boolean hasPermission(String fieldCode) {
        if (fieldControl == null) {
            return true;
        }
        return fieldControl.isFieldEditable(fieldCode);
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
    }

    public int getRelationBoxCount() {
        // Null maps back to 0, mirroring the setter.
        return relationBoxCount != null ? relationBoxCount : 0;
    }

    public void setRelationBoxCount(int relationBoxCount) {
        // Stores 0 as null, so a count of zero and a count never set share one stored form. For
        // example, setRelationBoxCount(0) leaves the field null and getRelationBoxCount() returns
        // 0.
        this.relationBoxCount = relationBoxCount == 0 ? null : relationBoxCount;
    }

    //其他价格
    public void setGoodsPriceList(List<MultiPriceTO> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    public List<MultiPriceTO> getGoodsPriceList() {
        return goodsPriceList;
    }


    /**
     * Summarises the extra price items. It returns "" when there are none, a label with the count
     * of items whose price is non-null (3 items with 2 priced gives 2), and null when items exist
     * but none is priced.
     */
    public String getOtherPriceStr() {
        if (CollectionUtils6.isCollectionEmpty(mPrices)) {
            return "";
        }

        int settingCount = 0;
        for (int i = 0; i < mPrices.size(); i++) {
            if (mPrices.get(i).getPrice() != null) {
                settingCount++;
            }
        }

        if (settingCount > 0) {
            return "已设置 " + settingCount + " 项";
        }

        return null;
    }

    public void setOtherPriceList(ArrayList<OtherPriceItemVO> prices) {
        // Keeps the caller's list object itself, so later edits to its items show up here. It then
        // rebuilds goodsPriceList from the priced entries only: items {A:500, B:null} become one
        // MultiPriceTO for A. The argument must not be null, since the loop iterates over it.
        mPrices = prices;

        List<MultiPriceTO> goodsPriceList = new ArrayList<>();
        for (OtherPriceItemVO priceItem : prices) {
            if (priceItem.getPrice() != null) {
                goodsPriceList.add(new MultiPriceTO(priceItem.getCode(), priceItem.getPrice()));
            }
        }
        setGoodsPriceList(goodsPriceList);
    }

    public ArrayList<OtherPriceItemVO> getOtherPriceList() {
        // For each item, finds the first goodsPriceList entry with the same code and copies its
        // price onto the item; items with no match keep their current price. Nothing changes when
        // mPrices is null or goodsPriceList is empty, and the same mPrices list is returned.
        if (mPrices != null) {
            List<MultiPriceTO> goodsPriceList = getGoodsPriceList();
            if (!CollectionUtils6.isCollectionEmpty(goodsPriceList)) {
                for (OtherPriceItemVO priceItem : mPrices) {
                    for (MultiPriceTO price : goodsPriceList) {
                        if (priceItem.getCode() == price.getCode()) {
                            priceItem.setPrice(price.getPrice());
                            break;
                        }
                    }
                }
            }
        }

        return mPrices;
    }
}
