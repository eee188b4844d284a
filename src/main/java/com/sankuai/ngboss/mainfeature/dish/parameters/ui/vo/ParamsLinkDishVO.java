/*
 * Holds one linked dish's ids, names, SKU, prices and edit rights as a mutable bean with public
 * fields and accessors. Prices live as Long values in price and memberPrice. The text getters
 * format those numbers through NgPriceUtils, and the text setters parse text back into them, so
 * the numbers, not the stored text fields, decide what is shown and compared. Other-price figures
 * come from an attached MultiPriceVO, from which a lowest price and a list of MultiPriceTO items
 * are derived. Edit rights come from bit 0 of operations, refined per field by an optional
 * FieldControlDetails.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.DishItemMapper;
import unnamed.StringUtils2;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;
import unnamed.CollectionUtils6;

@Keep
public class ParamsLinkDishVO {
    public long id;
    public String name;
    /**
     * Decides which id getRelationId returns.
     */
    public int relationType;
    public Long price;
    public Long memberPrice;
    public int specType;
    /**
     * Set by setPriceText, but getPriceText, equals and hashCode ignore it and format price
     * instead.
     */
    public String priceText;
    public String memberPriceText;
    /**
     * Bit flags; within this class only bit 0 is read, by canEdit.
     */
    public int operations;
    public long skuId;
    /**
     * Stored by setRelationId, but getRelationId never reads it and derives its value from
     * relationType, skuId and id instead.
     */
    public long relationId;
    public String skuName;
    public String showName;
    public Integer publishType;
    public FieldControlDetails fieldControl;
    /**
     * getMinOtherPrice and getOtherPrice2TO both read its items directly, so it must be set before
     * either is called.
     */
    private MultiPriceVO mMultiPriceVO;
    /**
     * Kept apart from mMultiPriceVO; nothing in this class fills one from the other.
     */
    private List<OtherPriceItemVO> mOtherPriceItemVOS;

    public int relationBoxCount = 0;

    /**
     * Returns an empty string only for a null price; a zero price is still formatted.
     */
    public String getPriceText() {
        if (getPrice() != null) {
            return NgPriceUtils.formatFenAsYuan(getPrice());
        }
        return "";
    }

    /**
     * Unlike getPriceText, a zero or negative member price also gives an empty string.
     */
    public String getMemberPriceText() {
        if (getMemberPrice() != null && getMemberPrice() > 0) {
            return NgPriceUtils.formatFenAsYuan(getMemberPrice());
        }
        return "";
    }

    public long getRelationId() {
        // relation type 10 is linked by its SKU id
        return relationType == 10 ? skuId : id;
    }

    /**
     * Starts from memberPrice, which is unboxed here and so must be non-null, and switches to the
     * item DishItemMapper reports as lowest when the item list is non-empty and a match is found.
     * With memberPrice 1200 and no items, it returns 1200.
     */
    public long getMinOtherPrice() {
        long initialValue = memberPrice;
        ArrayList<OtherPriceItemVO> optionalPrices = mMultiPriceVO.getItems();
        if (!CollectionUtils6.isCollectionEmpty(optionalPrices)) {
            OtherPriceItemVO otherPriceItemVO = DishItemMapper.INSTANCE.findLowestOtherPrice(optionalPrices);
            if (otherPriceItemVO != null) {
                initialValue = otherPriceItemVO.getPrice();
            }
        }
        return initialValue;
    }

    public List<OtherPriceItemVO> getOtherPriceItemVOS() {
        // A null or empty list is replaced by a new list that is then kept, so later calls return
        // that same instance and additions to it persist; an empty list passed to the setter is
        // dropped this way.
        if (CollectionUtils6.isCollectionEmpty(mOtherPriceItemVOS)) {
            mOtherPriceItemVOS = new ArrayList<>();
        }
        return mOtherPriceItemVOS;
    }

    /**
     * Keeps only items that are neither sale price nor member price and have a non-null price. For
     * example, items for the sale price, the member price and one other price of 500 give a single
     * MultiPriceTO carrying that item's code and 500.
     */
    public List<MultiPriceTO> getOtherPrice2TO() {
        final List<MultiPriceTO> items = new ArrayList<>();
        List<OtherPriceItemVO> optionalPrices = mMultiPriceVO.getItems();
        if (!CollectionUtils6.isCollectionEmpty(optionalPrices)) {
            for (OtherPriceItemVO item : optionalPrices) {
                if (!item.isSalePrice() && !item.isMemBerPrice() && item.getPrice() != null) {
                    items.add(new MultiPriceTO(item.getCode(), item.getPrice()));
                }
            }
        }
        return items;
    }

    public void setMemberPriceText(String memberPriceText) {
        this.memberPriceText = memberPriceText;
        // Empty text clears memberPrice to null instead of parsing it, so getMemberPriceText then
        // returns an empty string.
        if (!StringUtils2.isEmpty(memberPriceText)) {
            setMemberPrice(NgPriceUtils.parseToFen(memberPriceText, 1));
        } else {
            setMemberPrice(null);
        }
    }

    /**
     * Returns false whenever canEdit is false, whatever fieldControl holds. With edit rights and
     * no fieldControl, every key is editable; otherwise fieldControl decides per key.
     */
    public boolean isControlEditable(String key) {
        if (canEdit()) {
            if (this.fieldControl == null) {
                return true;
            }
            return this.fieldControl.isFieldEditable(key);
        } else {
            return false;
        }
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
        // Parses every input, with no empty-text branch as in setMemberPriceText.
        setPrice(NgPriceUtils.parseToFen(priceText, 1));
    }

    public boolean canEdit() {
        // Tests only the lowest bit: operations 5 gives 5 & 1 = 1, so true; 4 gives 0, so false.
        return (operations & 1) > 0;
    }

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this can refuse equality
     * with plain instances, and both sides must agree.
     */
    protected boolean canEqual(Object o) {
        return o instanceof ParamsLinkDishVO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ParamsLinkDishVO)) {
            return false;
        }
        ParamsLinkDishVO other = (ParamsLinkDishVO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        if (relationType != other.relationType) {
            return false;
        }
        if (price == null ? other.price != null : !price.equals(other.price)) {
            return false;
        }
        if (memberPrice == null ? other.memberPrice != null : !memberPrice.equals(other.memberPrice)) {
            return false;
        }
        if (specType != other.specType) {
            return false;
        }
        String thisPriceText = getPriceText();
        String otherPriceText = other.getPriceText();
        if (thisPriceText == null ? otherPriceText != null : !thisPriceText.equals(otherPriceText)) {
            return false;
        }
        String thisMemberPriceText = getMemberPriceText();
        String otherMemberPriceText = other.getMemberPriceText();
        if (thisMemberPriceText == null ? otherMemberPriceText != null
                : !thisMemberPriceText.equals(otherMemberPriceText)) {
            return false;
        }
        if (operations != other.operations) {
            return false;
        }
        if (skuId != other.skuId) {
            return false;
        }
        if (getRelationId() != other.getRelationId()) {
            return false;
        }
        if (skuName == null ? other.skuName != null : !skuName.equals(other.skuName)) {
            return false;
        }
        if (showName == null ? other.showName != null : !showName.equals(other.showName)) {
            return false;
        }
        return relationBoxCount == other.relationBoxCount;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (int) (id >>> 32 ^ id);
        result = result * PRIME + (name == null ? 43 : name.hashCode());
        result = result * PRIME + relationType;
        result = result * PRIME + (price == null ? 43 : price.hashCode());
        result = result * PRIME + (memberPrice == null ? 43 : memberPrice.hashCode());
        result = result * PRIME + specType;
        String thisPriceText = getPriceText();
        result = result * PRIME + (thisPriceText == null ? 43 : thisPriceText.hashCode());
        String thisMemberPriceText = getMemberPriceText();
        result = result * PRIME + (thisMemberPriceText == null ? 43 : thisMemberPriceText.hashCode());
        result = result * PRIME + operations;
        result = result * PRIME + (int) (skuId >>> 32 ^ skuId);
        long thisRelationId = getRelationId();
        result = result * PRIME + (int) (thisRelationId >>> 32 ^ thisRelationId);
        result = result * PRIME + (skuName == null ? 43 : skuName.hashCode());
        result = result * PRIME + (showName == null ? 43 : showName.hashCode());
        result = result * PRIME + relationBoxCount;
        return result;
    }

    @Override
    public String toString() {
        return "ParamsLinkDishVO(id=" + id + ", name=" + name + ", relationType=" + relationType + ", price=" + price
                + ", memberPrice=" + memberPrice + ", specType=" + specType + ", priceText=" + getPriceText()
                + ", memberPriceText=" + getMemberPriceText() + ", operations=" + operations + ", skuId=" + skuId
                + ", relationId=" + getRelationId() + ", skuName=" + skuName + ", showName=" + showName
                + ", relationBoxCount=" + relationBoxCount + ")";
    }

    public long getId() {
        return id;
    }

    public Long getMemberPrice() {
        return memberPrice;
    }

    public MultiPriceVO getMultiPriceVO() {
        return mMultiPriceVO;
    }

    public String getName() {
        return name;
    }

    public int getOperations() {
        return operations;
    }

    public Long getPrice() {
        return price;
    }

    public int getRelationBoxCount() {
        return relationBoxCount;
    }

    public int getRelationType() {
        return relationType;
    }

    public String getShowName() {
        return showName;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getSpecType() {
        return specType;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMultiPriceVO(MultiPriceVO mMultiPriceVO) {
        this.mMultiPriceVO = mMultiPriceVO;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperations(int operations) {
        this.operations = operations;
    }

    public void setOtherPriceItemVOS(List<OtherPriceItemVO> mOtherPriceItemVOS) {
        this.mOtherPriceItemVOS = mOtherPriceItemVOS;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setRelationBoxCount(int relationBoxCount) {
        this.relationBoxCount = relationBoxCount;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSpecType(int specType) {
        this.specType = specType;
    }
}
