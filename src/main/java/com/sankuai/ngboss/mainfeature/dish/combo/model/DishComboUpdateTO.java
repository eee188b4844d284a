/*
 * Holds the editable fields of a combo dish as one bean that is filled and read back field by
 * field through its setters and getters. A few members add logic on top. getImageUrl picks the
 * cover image from either the multimedia list or the plain URL list, depending on useMultimedia,
 * and setImgUrls switches that flag to the URL list. The two permission checks grant everything
 * when publishType is 0 and otherwise defer to the box or to the field-control details. The
 * barcode accessors present barcodeList as a single value.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils2;
import unnamed.CollectionUtils6;

/**
 * Keeps the class and its members from being removed or renamed when the app is shrunk, so the
 * field and accessor names written here stay as they are at run time.
 */
@Keep
public class DishComboUpdateTO {
    private Long id;
    private String name;
    private DishComboBoxTO box;

    private Long memberPrice;

    private Long categoryId;

    private Long effectiveTime;

    private Integer priceChangeSupport;
    private Integer deltaAmount;
    private Integer settingSkuPrice;
    private Integer minAmount;
    private Integer methodPriceContain;
    private Integer sideSpuPriceContain;
    private Integer manualDiscount;
    private String categoryName;
    private Long spuId;
    private Integer type;
    private Integer publishType;
    private Long comboId;
    private Integer saleStatus;
    private ImageVerifyData auditMultimedia;
    private Long salePrice;
    private String aliasName;
    private String thirdPartySkuId;
    private String memo;
    private String detailMemo;
    private String letterMnemonicCode;
    private String numMnemonicCode;
    private Integer checkNumMnemonicCode;

    private ArrayList<MultimediaTO> multimedias;
    private Integer spicyDegree;
    private List<String> imgUrls;
    private List<String> barcodeList;
    private List<DishTagTO> tags;
    private List<DishTagTO> statisticTags;
    private List<DishTagTO> descTags;
    private List<DishTagTO> filterTags;
    private List<MultiPriceTO> goodsPriceList;
    private ArrayList<DishComboGroupTO> comboGroupTOS;
    private FieldControlDetails fieldControl;
    public ArrayList<RemarkTO> remarks;

    /**
     * Starts at 1. getDiancanDisplay unboxes it to int, and its only setter takes an int, so
     * within this class it cannot become null.
     */
    private Integer diancanDisplay = 1;


    /**
     * Creates the list on first access and stores it, so callers can add groups without a null
     * check and later calls return that same list. setComboGroupTOS can still put null back, after
     * which the next call creates a fresh empty list.
     */
    public ArrayList<DishComboGroupTO> getComboGroupTOS() {
        if (comboGroupTOS == null) {
            comboGroupTOS = new ArrayList<>();
        }

        return comboGroupTOS;
    }

    private Integer hideBySubSku = 0;
    public Integer operations = 0;

    /**
     * Returns the cover image from whichever source useMultimedia selects, reading only the first
     * entry. It falls back to an empty string instead of null.
     */
    public String getImageUrl() {
        // Mode 1 reads multimedias and any other value reads imgUrls; the two sources never mix.
        // In mode 1, a first MultimediaTO whose file URL is empty yields "" even when imgUrls has
        // entries. In mode 0, the multimedia list is ignored.
        if (getUseMultimedia() == 1) {
            if (!ListUtils2.isEmpty(multimedias)) {
                String imageUrl = multimedias.get(0).getFileUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    return imageUrl;
                }
            }
        } else {
            if (!ListUtils2.isEmpty(imgUrls)) {
                return imgUrls.get(0);
            }
        }
        return "";
    }
    /**
     * Starts at 1 and is changed only through setUsePercent.
     */
    private Integer usePercent = 1;

    /**
     * Grants every box permission when publishType is 0. Otherwise it needs a box and leaves the
     * decision to DishComboBoxTO.hasPermission, returning false when no box is set; a null
     * publishType also takes the box path.
     */
    public boolean hasBoxPermission(String permission) {
        if (publishType != null && publishType == 0) {
            return true;
        }
        if (this.getBox() == null) {
            return false;
        }
        return box.hasPermission(permission);
    }

    /**
     * Uses the same publishType 0 shortcut as hasBoxPermission, but checks the named field against
     * fieldControl. Without field-control details, every field counts as not editable.
     */
    public boolean hasPermission(String permission) {
        if (publishType != null && publishType == 0) {
            return true;
        }
        if (fieldControl == null) {
            return false;
        }
        return fieldControl.isFieldEditable(permission);
    }

    /**
     * Keeps barcodeList to exactly one entry: the list is created if absent, emptied, then given
     * the new value, so earlier barcodes are dropped.
     */
    public void setBarcode(String barcode) {
        if (barcodeList == null) {
            barcodeList = new ArrayList<>();
        }
        barcodeList.clear();
        barcodeList.add(barcode);
    }

    /**
     * Also switches the image source to the URL list and drops any multimedia entries, so
     * getImageUrl reads imgUrls from then on until setUseMultimedia(1) is called.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
        this.useMultimedia = 0;
        this.multimedias = null;
    }

    public String getAliasName() {
        return aliasName;
    }

    public Integer getAllowHideBySubSku() {
        return allowHideBySubSku;
    }

    public ImageVerifyData getAuditMultimedia() {
        return auditMultimedia;
    }

    /**
     * Reads back the single value stored by setBarcode: the first list entry, or an empty string
     * when the list is null or empty.
     */
    public String getBarcode() {
        return CollectionUtils6.isCollectionNotEmpty(barcodeList) ? barcodeList.get(0) : "";
    }

    public DishComboBoxTO getBox() {
        return box;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCheckNumMnemonicCode() {
        return checkNumMnemonicCode;
    }

    public Long getComboId() {
        return comboId;
    }

    public Integer getDeltaAmount() {
        return deltaAmount;
    }

    public List<DishTagTO> getDescTags() {
        return descTags;
    }

    public String getDetailMemo() {
        return detailMemo;
    }

    public int getDiancanDisplay() {
        return diancanDisplay;
    }

    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
    }

    public List<DishTagTO> getFilterTags() {
        return filterTags;
    }

    public List<MultiPriceTO> getGoodsPriceList() {
        return goodsPriceList;
    }

    public Integer getHideBySubSku() {
        return hideBySubSku;
    }

    public Long getId() {
        return id;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getLetterMnemonicCode() {
        return letterMnemonicCode;
    }

    public Integer getManualDiscount() {
        return manualDiscount;
    }

    public Long getMemberPrice() {
        return memberPrice;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getMethodPriceContain() {
        return methodPriceContain;
    }

    public Integer getMinAmount() {
        return minAmount;
    }

    public ArrayList<MultimediaTO> getMultimedias() {
        return multimedias;
    }

    public String getName() {
        return name;
    }

    public String getNumMnemonicCode() {
        return numMnemonicCode;
    }

    public Integer getPriceChangeSupport() {
        return priceChangeSupport;
    }

    public Integer getPublishType() {
        return publishType;
    }

    public Long getSalePrice() {
        return salePrice;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public Integer getSettingSkuPrice() {
        return settingSkuPrice;
    }

    public Integer getSideSpuPriceContain() {
        return sideSpuPriceContain;
    }

    public Integer getSpicyDegree() {
        return spicyDegree;
    }

    public Long getSpuId() {
        return spuId;
    }

    public List<DishTagTO> getStatisticTags() {
        return statisticTags;
    }

    public List<DishTagTO> getTags() {
        return tags;
    }

    public String getThirdPartySkuId() {
        return thirdPartySkuId;
    }

    public Integer getType() {
        return type;
    }

    public int getUseMultimedia() {
        return useMultimedia;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAllowHideBySubSku(Integer allowHideBySubSku) {
        this.allowHideBySubSku = allowHideBySubSku;
    }

    public void setAuditMultimedia(ImageVerifyData auditMultimedia) {
        this.auditMultimedia = auditMultimedia;
    }

    public void setBox(DishComboBoxTO box) {
        this.box = box;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCheckNumMnemonicCode(Integer checkNumMnemonicCode) {
        this.checkNumMnemonicCode = checkNumMnemonicCode;
    }

    public void setComboGroupTOS(ArrayList<DishComboGroupTO> comboGroupTOS) {
        this.comboGroupTOS = comboGroupTOS;
    }

    public void setComboId(Long comboId) {
        this.comboId = comboId;
    }

    public void setDeltaAmount(Integer deltaAmount) {
        this.deltaAmount = deltaAmount;
    }

    public void setDescTags(List<DishTagTO> descTags) {
        this.descTags = descTags;
    }

    public void setDetailMemo(String detailMemo) {
        this.detailMemo = detailMemo;
    }

    public void setDiancanDisplay(int diancanDisplay) {
        this.diancanDisplay = diancanDisplay;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public void setFilterTags(List<DishTagTO> filterTags) {
        this.filterTags = filterTags;
    }

    public void setGoodsPriceList(List<MultiPriceTO> goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    public void setHideBySubSku(Integer hideBySubSku) {
        this.hideBySubSku = hideBySubSku;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLetterMnemonicCode(String letterMnemonicCode) {
        this.letterMnemonicCode = letterMnemonicCode;
    }

    public void setManualDiscount(Integer manualDiscount) {
        this.manualDiscount = manualDiscount;
    }

    public void setMemberPrice(Long memberPrice) {
        this.memberPrice = memberPrice;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMethodPriceContain(Integer methodPriceContain) {
        this.methodPriceContain = methodPriceContain;
    }

    public void setMinAmount(Integer minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Unlike setImgUrls, this leaves useMultimedia unchanged, so getImageUrl shows the new entries
     * only while the mode is 1.
     */
    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        this.numMnemonicCode = numMnemonicCode;
    }

    public void setPriceChangeSupport(Integer priceChangeSupport) {
        this.priceChangeSupport = priceChangeSupport;
    }

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setSalePrice(Long salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    /**
     * Takes a primitive and boxes it, so this setter cannot store null even though the field is an
     * Integer.
     */
    public void setSettingSkuPrice(int settingSkuPrice) {
        this.settingSkuPrice = settingSkuPrice;
    }

    public void setSideSpuPriceContain(Integer sideSpuPriceContain) {
        this.sideSpuPriceContain = sideSpuPriceContain;
    }

    public void setSpicyDegree(Integer spicyDegree) {
        this.spicyDegree = spicyDegree;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public void setStatisticTags(List<DishTagTO> statisticTags) {
        this.statisticTags = statisticTags;
    }

    public void setTags(List<DishTagTO> tags) {
        this.tags = tags;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * getImageUrl treats 1 as the multimedia list and every other value as the URL list.
     */
    public void setUseMultimedia(int useMultimedia) {
        this.useMultimedia = useMultimedia;
    }

    public void setUsePercent(Integer usePercent) {
        this.usePercent = usePercent;
    }
    /**
     * Starts at 0 and is read and written only through its getter and setter.
     */
    private Integer allowHideBySubSku = 0;
    private int useMultimedia = 1; //是否使用多媒体，0：使用imgUrls，1：使用multimedias

}
