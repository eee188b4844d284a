/*
 * Holds one dish row for list and edit screens: SKU and SPU identifiers, names, prices, category
 * names, image data, image audit state and per-field edit rules. Value equality and hashing use a
 * fixed subset of these fields. The image getters prefer the url under audit over imgUrl.
 * Permission checks combine the operations bitmask with the field-control objects. setMultimedias
 * also rewrites imgUrl, and getOriginalImgUrl freezes whatever imgUrl holds on its first call.
 */
package com.sankuai.ngboss.mainfeature.dish.view.vo;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSpuPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuditStatus;
import com.sankuai.ngboss.mainfeature.dish.batch.model.BatchPermission;
import unnamed.CollectionUtils6;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import unnamed.ListUtils4;
import unnamed.StringUtils2;

@Keep
public class DishItemVO {
    public String allSpecName;
    private List<String> barcodeList;
    public int canPriceChangeSupport;
    public int canWeight;
    public long categoryId;
    private Long costPrice;
    public int diancanDisplay;
    /**
     * Per-field edit rules read by hasPermission and canEditDishIcon. When this is null,
     * hasPermission allows every field but canEditDishIcon refuses the image.
     */
    private FieldControlDetails fieldControl;
    public String firstCategoryName;
    public boolean hasMemberPrice;
    public boolean hasSideSpu;
    /**
     * Audit state plus an audit file url. When the url is non-empty, getImgUrlOrAuditUrl prefers
     * it over imgUrl, and an auditing or failed state hides multimedias in getMultimediaOrAudit.
     */
    private ImageVerifyData imageVerifyData;
    public String imgUrl;
    public String letterMnemonicCode;
    /**
     * A boxed Long so it can be null. setMemberPrice takes a primitive, so that setter can never
     * clear it back to null.
     */
    public Long memberPrice;
    public boolean multiMethod;
    public boolean multiSpec;
    public ArrayList<MultimediaTO> multimedias;
    public String name;
    public String numMnemonicCode;
    /**
     * Permission bitmask read by canEdit, canDelete, hasPermission and canEditDishIcon. For
     * example, 3 allows both edit and delete, while 2 allows delete only.
     */
    public int operations;
    private List<OtherPriceItemVO> otherPriceItemVOS;
    public long price;
    public int publishType;
    public int saleStatus;
    public String secondCategoryName;
    /**
     * Marked transient, so Java serialization skips it. It also plays no part in equals or
     * hashCode.
     */
    public transient int selectCount;
    public boolean selectOrSearchMode;
    public int shouyinDisplay;
    public String showPrice;
    /**
     * Second set of edit rules. hasPermission consults it only when fieldControl is also non-null.
     */
    private FieldControlDetails skuFieldControl;
    public long skuId;
    private List<PoiSpuPriceTO> skuList;
    public String specName;
    public long spuId;
    public boolean spuMultiSpec;
    public int status;
    public int type;
    public String unitName;
    /**
     * Null means not yet captured. The first getOriginalImgUrl call replaces it with a non-null
     * value that later image changes do not touch.
     */
    private String originalImgUrl = null;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DishItemVO)) {
            return false;
        }
        DishItemVO other = (DishItemVO) o;
        // Calling other.canEqual(this) lets a subclass that overrides canEqual refuse equality,
        // which keeps the check symmetric. The three long ids are compared first because they are
        // the cheapest checks.
        if (!other.canEqual(this) || this.skuId != other.skuId || this.spuId != other.spuId || this.categoryId != other.categoryId) {
            return false;
        }
        String this$name = this.name;
        String other$name = other.name;
        if (this$name == null) {
            if (other$name != null) {
                return false;
            }
        } else if (!this$name.equals(other$name)) {
            return false;
        }
        String this$imgUrl = this.imgUrl;
        String other$imgUrl = other.imgUrl;
        if (this$imgUrl == null) {
            if (other$imgUrl != null) {
                return false;
            }
        } else if (!this$imgUrl.equals(other$imgUrl)) {
            return false;
        }
        String this$unitName = this.unitName;
        String other$unitName = other.unitName;
        if (this$unitName == null) {
            if (other$unitName != null) {
                return false;
            }
        } else if (!this$unitName.equals(other$unitName)) {
            return false;
        }
        if (this.canWeight != other.canWeight) {
            return false;
        }
        String this$showPrice = this.showPrice;
        String other$showPrice = other.showPrice;
        if (this$showPrice == null) {
            if (other$showPrice != null) {
                return false;
            }
        } else if (!this$showPrice.equals(other$showPrice)) {
            return false;
        }
        if (this.price != other.price) {
            return false;
        }
        // The boxed memberPrice is compared by value, and null equals only null.
        if (this.memberPrice == null ? other.memberPrice != null : !this.memberPrice.equals(other.memberPrice)) {
            return false;
        }
        if (this.hasMemberPrice != other.hasMemberPrice) {
            return false;
        }
        if (this.saleStatus != other.saleStatus) {
            return false;
        }
        if (this.multiSpec != other.multiSpec) {
            return false;
        }
        if (this.multiMethod != other.multiMethod) {
            return false;
        }
        if (this.hasSideSpu != other.hasSideSpu) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.publishType != other.publishType) {
            return false;
        }
        String this$firstCategoryName = this.firstCategoryName;
        String other$firstCategoryName = other.firstCategoryName;
        if (this$firstCategoryName == null) {
            if (other$firstCategoryName != null) {
                return false;
            }
        } else if (!this$firstCategoryName.equals(other$firstCategoryName)) {
            return false;
        }
        String this$secondCategoryName = this.secondCategoryName;
        String other$secondCategoryName = other.secondCategoryName;
        if (this$secondCategoryName == null) {
            if (other$secondCategoryName != null) {
                return false;
            }
        } else if (!this$secondCategoryName.equals(other$secondCategoryName)) {
            return false;
        }
        String this$specName = this.specName;
        String other$specName = other.specName;
        if (this$specName == null) {
            if (other$specName != null) {
                return false;
            }
        } else if (!this$specName.equals(other$specName)) {
            return false;
        }
        String this$allSpecName = this.allSpecName;
        String other$allSpecName = other.allSpecName;
        if (this$allSpecName == null) {
            if (other$allSpecName != null) {
                return false;
            }
        } else if (!this$allSpecName.equals(other$allSpecName)) {
            return false;
        }
        if (this.operations != other.operations) {
            return false;
        }
        String this$numMnemonicCode = this.numMnemonicCode;
        String other$numMnemonicCode = other.numMnemonicCode;
        if (this$numMnemonicCode == null) {
            if (other$numMnemonicCode != null) {
                return false;
            }
        } else if (!this$numMnemonicCode.equals(other$numMnemonicCode)) {
            return false;
        }
        String this$letterMnemonicCode = this.letterMnemonicCode;
        String other$letterMnemonicCode = other.letterMnemonicCode;
        if (this$letterMnemonicCode == null) {
            if (other$letterMnemonicCode != null) {
                return false;
            }
        } else if (!this$letterMnemonicCode.equals(other$letterMnemonicCode)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishItemVO;
    }

    @Override
    public int hashCode() {
        long $skuId = this.skuId;
        long $spuId = this.spuId;
        long $categoryId = this.categoryId;
        int result = 59 + (int) (($skuId >>> 32) ^ $skuId);
        result = result * 59 + (int) (($spuId >>> 32) ^ $spuId);
        result = result * 59 + (int) (($categoryId >>> 32) ^ $categoryId);
        result = result * 59 + (this.name == null ? 43 : this.name.hashCode());
        result = result * 59 + (this.imgUrl == null ? 43 : this.imgUrl.hashCode());
        result = result * 59 + (this.unitName == null ? 43 : this.unitName.hashCode());
        result = result * 59 + this.canWeight;
        result = result * 59 + (this.showPrice == null ? 43 : this.showPrice.hashCode());
        long $price = this.price;
        // A null memberPrice hashes like 0 here, even though equals treats null and 0 as
        // different.
        long $memberPrice = this.memberPrice == null ? 0L : this.memberPrice;
        result = result * 59 + (int) (($price >>> 32) ^ $price);
        result = result * 59 + (int) (($memberPrice >>> 32) ^ $memberPrice);
        result = result * 59 + (this.hasMemberPrice ? 79 : 97);
        result = result * 59 + this.saleStatus;
        result = result * 59 + (this.multiSpec ? 79 : 97);
        result = result * 59 + (this.multiMethod ? 79 : 97);
        result = result * 59 + (this.hasSideSpu ? 79 : 97);
        result = result * 59 + this.type;
        result = result * 59 + this.publishType;
        result = result * 59 + (this.firstCategoryName == null ? 43 : this.firstCategoryName.hashCode());
        result = result * 59 + (this.secondCategoryName == null ? 43 : this.secondCategoryName.hashCode());
        result = result * 59 + (this.specName == null ? 43 : this.specName.hashCode());
        result = result * 59 + (this.allSpecName == null ? 43 : this.allSpecName.hashCode());
        result = result * 59 + this.operations;
        result = result * 59 + (this.numMnemonicCode == null ? 43 : this.numMnemonicCode.hashCode());
        result = result * 59 + (this.letterMnemonicCode == null ? 43 : this.letterMnemonicCode.hashCode());
        return result;
    }

    public String getAllSpecName() {
        return this.allSpecName;
    }

    public List<String> getBarcodeList() {
        return this.barcodeList;
    }

    /**
     * Prefers the second-level category name when it is non-empty, otherwise the first-level name.
     * For example, a null or empty second name with first name "Soup" gives "Soup", and the result
     * may itself be null.
     */
    public String getCategoryName() {
        return StringUtils2.isNotEmpty(this.secondCategoryName) ? this.secondCategoryName : this.firstCategoryName;
    }

    public int getCanWeight() {
        return this.canWeight;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public Long getCostPrice() {
        return this.costPrice;
    }

    public int getDiancanDisplay() {
        return this.diancanDisplay;
    }

    public FieldControlDetails getFieldControl() {
        return this.fieldControl;
    }

    public String getFirstCategoryName() {
        return this.firstCategoryName;
    }

    public ImageVerifyData getImageVerifyData() {
        return this.imageVerifyData;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getImgUrlOrAuditUrl() {
        // The audit file url wins only when the verify data exists and its url is non-empty;
        // otherwise the plain imgUrl is returned, which may be null.
        if (this.imageVerifyData == null || !StringUtils2.isNotEmpty(this.imageVerifyData.getFileUrl())) {
            return getImgUrl();
        }
        return this.imageVerifyData.getFileUrl();
    }

    public String getLetterMnemonicCode() {
        return this.letterMnemonicCode;
    }

    public Long getMemberPrice() {
        return this.memberPrice;
    }

    public List<MultimediaTO> getMultimedias() {
        return this.multimedias;
    }

    public ArrayList<MultimediaTO> getMultimediaOrAudit() {
        // Returns null, not an empty list, when there are multimedia entries and the image audit
        // is in progress or has failed. In every other case the stored list is returned as is,
        // which can also be null or empty.
        if (CollectionUtils6.isCollectionNotEmpty(this.multimedias) && this.imageVerifyData != null && (this.imageVerifyData.isAuditing() || this.imageVerifyData.isAuditFail())) {
            return null;
        }
        return this.multimedias;
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * An empty or null spec gives the bare name. Name "Noodles" with spec "Large" gives
     * "Noodles(Large)".
     */
    public String getNameWithSpecs() {
        return StringUtils2.isEmpty(this.specName) ? this.name : this.name + "(" + this.specName + ")";
    }

    public String getNumMnemonicCode() {
        return this.numMnemonicCode;
    }

    public int getOperations() {
        return this.operations;
    }

    public List<OtherPriceItemVO> getOtherPriceItemVOS() {
        return this.otherPriceItemVOS;
    }

    // Captured once, on first access
    public String getOriginalImgUrl() {
        if (this.originalImgUrl == null) {
            // A null imgUrl is cached as an empty string, so after the first call this never
            // returns null. Because the value is cached, later setImgUrl or setMultimedias calls
            // do not change it.
            String imgUrl = getImgUrl();
            this.originalImgUrl = imgUrl == null ? "" : imgUrl;
        }
        return this.originalImgUrl;
    }

    public long getPrice() {
        return this.price;
    }

    public int getPublishType() {
        return this.publishType;
    }

    public int getSaleStatus() {
        return this.saleStatus;
    }

    public String getSecondCategoryName() {
        return this.secondCategoryName;
    }

    public int getSelectCount() {
        return this.selectCount;
    }

    public int getShouyinDisplay() {
        return this.shouyinDisplay;
    }

    public String getShowPrice() {
        return this.showPrice;
    }

    public FieldControlDetails getSkuFieldControl() {
        return this.skuFieldControl;
    }

    public long getSkuId() {
        return this.skuId;
    }

    public List<PoiSpuPriceTO> getSkuList() {
        return this.skuList;
    }

    public String getSpecName() {
        return this.specName;
    }

    public long getSpuId() {
        return this.spuId;
    }

    public int getType() {
        return this.type;
    }

    public String getUnitName() {
        return this.unitName;
    }

    /**
     * An empty editType always passes. When either control object is missing, a null fieldControl
     * allows everything, and a fieldControl with no SKU rules needs the edit bit plus its own
     * rule. With both present, the edit bit plus either object's rule is enough. For example,
     * operations 1 with the SKU rule allowing the field returns true, while operations 2 is
     * refused by any non-null fieldControl.
     */
    public boolean hasPermission(String editType) {
        if (StringUtils2.isEmpty(editType)) {
            return true;
        }
        if (this.skuFieldControl == null || this.fieldControl == null) {
            return this.fieldControl == null || (canEdit() && this.fieldControl.isFieldEditable(editType));
        }
        if (canEdit() && this.fieldControl.isFieldEditable(editType)) {
            return true;
        }
        if (canEdit() && this.skuFieldControl.isFieldEditable(editType)) {
            return true;
        }
        return false;
    }

    public boolean isAuditFail() {
        // A missing verify data object counts as not failed; isAuditing below treats null the same
        // way.
        return this.imageVerifyData != null && this.imageVerifyData.isAuditFail();
    }

    public boolean isAuditing() {
        return this.imageVerifyData != null && this.imageVerifyData.isAuditing();
    }

    public boolean isHasMemberPrice() {
        return this.hasMemberPrice;
    }

    public boolean isHasSideSpu() {
        return this.hasSideSpu;
    }

    // True when the dish is neither a lunch box nor a side dish
    public boolean isLunchBoxOrDishSide() {
        // Compares the raw type code against the DishType codes, so any other type code, including
        // an unset 0 that matches neither, makes this true.
        return this.type != DishType.DISH_BOX.getType() && this.type != DishType.DISH_SIDE.getType();
    }

    public boolean isMultiMethod() {
        return this.multiMethod;
    }

    public boolean isMultiSpec() {
        return this.multiSpec;
    }

    public boolean isOriginalUrl() {
        // Reads the current imgUrl, not the frozen value from getOriginalImgUrl, so it changes
        // after setImgUrl or setMultimedias.
        return StringUtils2.isNotEmpty(getImgUrl());
    }

    public boolean isSpuMultiSpec() {
        return this.spuMultiSpec;
    }

    public void setAllSpecName(String allSpecName) {
        this.allSpecName = allSpecName;
    }

    public void setBarcodeList(List<String> barcodeList) {
        this.barcodeList = barcodeList;
    }

    public void setCanWeight(int canWeight) {
        this.canWeight = canWeight;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCostPrice(Long costPrice) {
        this.costPrice = costPrice;
    }

    public void setDiancanDisplay(int diancanDisplay) {
        this.diancanDisplay = diancanDisplay;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public void setHasMemberPrice(boolean hasMemberPrice) {
        this.hasMemberPrice = hasMemberPrice;
    }

    public void setHasSideSpu(boolean hasSideSpu) {
        this.hasSideSpu = hasSideSpu;
    }

    public void setImageVerifyData(ImageVerifyData imageVerifyData) {
        this.imageVerifyData = imageVerifyData;
    }

    public void setImageVerifyData(AuditStatus status, String url) {
        // The first call creates a default verify object. Later calls change the existing object
        // in place, so any other holder of that same instance sees the new status and url. On that
        // update path status must be non-null, because its code is read.
        if (this.imageVerifyData == null) {
            this.imageVerifyData = ImageVerifyData.CREATOR.createDefault(status, url);
            return;
        }
        this.imageVerifyData.setAuditStatus(status.getCode());
        this.imageVerifyData.setFileUrl(url);
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLetterMnemonicCode(String letterMnemonicCode) {
        this.letterMnemonicCode = letterMnemonicCode;
    }

    public void setMemberPrice(long memberPrice) {
        // The primitive argument is autoboxed, so memberPrice becomes non-null after any call.
        this.memberPrice = memberPrice;
    }

    public void setMultiMethod(boolean multiMethod) {
        this.multiMethod = multiMethod;
    }

    public void setMultiSpec(boolean multiSpec) {
        this.multiSpec = multiSpec;
    }

    // The first multimedia entry becomes the dish image
    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
        // An empty or null list leaves imgUrl unchanged. A first entry with a null file url sets
        // imgUrl to null. If getOriginalImgUrl was already called, its cached value does not
        // follow this change.
        if (!ListUtils4.isEmpty(multimedias)) {
            this.imgUrl = multimedias.get(0).getFileUrl();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        this.numMnemonicCode = numMnemonicCode;
    }

    public void setOperations(int operations) {
        this.operations = operations;
    }

    public void setOtherPriceItemVOS(List<OtherPriceItemVO> otherPriceItemVOS) {
        this.otherPriceItemVOS = otherPriceItemVOS;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setShouyinDisplay(int shouyinDisplay) {
        this.shouyinDisplay = shouyinDisplay;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public void setSkuFieldControl(FieldControlDetails skuFieldControl) {
        this.skuFieldControl = skuFieldControl;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuList(List<PoiSpuPriceTO> skuList) {
        this.skuList = skuList;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setSpuMultiSpec(boolean spuMultiSpec) {
        this.spuMultiSpec = spuMultiSpec;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @Override
    public String toString() {
        // Prints far more fields than equals compares, including status and the field controls.
        // originalImgUrl shows as null until getOriginalImgUrl has been called once.
        return "DishItemVO{skuId=" + this.skuId + ", spuId=" + this.spuId + ", categoryId=" + this.categoryId + ", name='" + this.name + '\'' + ", imgUrl='" + this.imgUrl + '\'' + ", multimedias=" + this.multimedias + ", imageVerifyData=" + this.imageVerifyData + ", unitName='" + this.unitName + '\'' + ", canWeight=" + this.canWeight + ", showPrice='" + this.showPrice + '\'' + ", price=" + this.price + ", memberPrice=" + this.memberPrice + ", hasMemberPrice=" + this.hasMemberPrice + ", status=" + this.status + ", saleStatus=" + this.saleStatus + ", multiSpec=" + this.multiSpec + ", multiMethod=" + this.multiMethod + ", hasSideSpu=" + this.hasSideSpu + ", type=" + this.type + ", publishType=" + this.publishType + ", firstCategoryName='" + this.firstCategoryName + '\'' + ", secondCategoryName='" + this.secondCategoryName + '\'' + ", specName='" + this.specName + '\'' + ", allSpecName='" + this.allSpecName + '\'' + ", operations=" + this.operations + ", numMnemonicCode='" + this.numMnemonicCode + '\'' + ", letterMnemonicCode='" + this.letterMnemonicCode + '\'' + ", selectCount=" + this.selectCount + ", costPrice=" + this.costPrice + ", barcodeList=" + this.barcodeList + ", spuMultiSpec=" + this.spuMultiSpec + ", selectOrSearchMode=" + this.selectOrSearchMode + ", diancanDisplay=" + this.diancanDisplay + ", shouyinDisplay=" + this.shouyinDisplay + ", otherPriceItemVOS=" + this.otherPriceItemVOS + ", skuList=" + this.skuList + ", fieldControl=" + this.fieldControl + ", skuFieldControl=" + this.skuFieldControl + ", originalImgUrl='" + this.originalImgUrl + '\'' + '}';
    }

    // Bit 0 of operations: edit allowed
    public boolean canEdit() {
        // For example, operations 3 (binary 11) passes, while 2 (binary 10) does not.
        return (this.operations & 1) == 1;
    }

    // Bit 1 of operations: delete allowed
    public boolean canDelete() {
        // For example, operations 1 fails this check, while 2 or 3 pass it.
        return (this.operations & 2) == 2;
    }

    public boolean canEditDishIcon() {
        // Needs the edit bit and a non-null fieldControl that allows the batch image key. Unlike
        // hasPermission, a missing fieldControl means refusal here, and skuFieldControl is never
        // consulted.
        if (!canEdit() || this.fieldControl == null || !this.fieldControl.isFieldEditable(BatchPermission.BATCH_IMGURL_PERMISSION.getKey())) {
            return false;
        }
        return true;
    }
}
