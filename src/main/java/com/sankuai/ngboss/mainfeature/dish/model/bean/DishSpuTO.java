/*
 * Carries one dish (SPU) with its category, unit, tax, department, images, cooking methods, tags,
 * side dishes and its list of DishSkuTO specifications, plus helpers that derive display values
 * from those fields. getImageUrl picks its source by useMultimedia: the multimedia list when the
 * flag is 1, the plain imgUrls list otherwise. setImgUrls switches to the plain list and drops
 * multimedias. getDefaultSku searches the specifications for the one flagged as default. Field
 * editability combines publishType with the optional FieldControlDetails, and the audit image is
 * either updated in place or created on first use.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuditStatus;
import unnamed.CollectionUtils6;
import unnamed.InheritMode;
import unnamed.ListUtils2;
import unnamed.SaleStatus;

@Keep
public class DishSpuTO {
    /**
     * Full-width comma that getMethodStr puts between method names.
     */
    public static final String SEPARATOR = "，";
    public static final String START = "星";
    public static final String DAY = "天";
    private Long creator;
    private String departmentName;
    private Long departmentOrgId;
    private Long departmentTemplateId;
    private Long id;
    private Long modifier;
    private Long poiId;
    private Integer priceChangeSupport;
    private Integer publishType;
    private Integer spicyDegree;
    private Integer type;
    private List<Long> printConfigIds;
    private Integer saleStatus;
    private String unitName;
    private Long unitId;
    private Integer checkNumMnemonicCode;//内部菜编
    private Integer canWeight; //是否允许称重
    /**
     * Specifications of this dish; getDefaultSku searches this list.
     */
    private List<DishSkuTO> skus;
    private Long categoryId;
    private String categoryName;
    private Long effectiveTime;
    private Integer shelfLifeDays;
    private Integer onlyCombo;      //仅作为套餐包子项售卖
    private Integer maxSideSpuCount;
    private Integer manualDiscount;
    private Integer sideSpuCountConfig;
    private List<PoiSideSpuTO> sideSpus;
    private String taxCategoryName;
    private Integer taxFree;
    private String taxRateUuid;
    private Integer taxRateValue;
    private Double minAmount;
    private Integer method;
    /**
     * Public field that starts at 0 rather than null.
     */
    public Integer operations = 0;
    /**
     * Both inherit settings start as the code of InheritMode.INHERIT_BASE rather than null.
     */
    private Integer taxRateInherit = InheritMode.INHERIT_BASE.getCode();
    private Integer departmentInherit = InheritMode.INHERIT_BASE.getCode();
    private String aliasName;


    private String memo;
    private String detailMemo;

    private String deltaAmount;

    /**
     * Picks the image source in getImageUrl: 1, the default, reads multimedias, and any other
     * value reads imgUrls.
     */
    private int useMultimedia = 1;
    private List<String> imgUrls;
    private ArrayList<MultimediaTO> multimedias;
    /**
     * Audit state of an uploaded image, created on first use by setAuditMultimedia(AuditStatus,
     * String).
     */
    private ImageVerifyData auditMultimedia;

    private ArrayList<MethodTO> methods;
    private Integer methodRequired;

    private String letterMnemonicCode;
    private String numMnemonicCode;

    private String tagName;

    private List<DishTagTO> tags;

    private List<DishTagTO> statisticTags;

    /**
     * Public list, read and written directly rather than through accessors.
     */
    public ArrayList<RemarkTO> remarks;

    /**
     * Null means no field restrictions; see hasPermission.
     */
    private FieldControlDetails fieldControl;
    private String name;
    
    /**
     * Starts at 1; the int getter unboxes it, so it must stay non-null.
     */
    private Integer diancanDisplay = 1;

    /**
     * In multimedia mode it returns the first entry with a non-empty fileUrl and skips blank ones,
     * so entries with URLs "" and "u1" give "u1". In plain mode it returns the first imgUrls
     * element as is, even when that element is empty or null. Either way it returns "" when the
     * chosen list is null or empty.
     */
    public String getImageUrl() {
        String imgUrl = "";
        if (getUseMultimedia() == 1) {
            ArrayList<MultimediaTO> list = getMultimedias();
            if (!ListUtils2.isEmpty(list)) {
                for (MultimediaTO to : list) {
                    String url = to.getFileUrl();
                    if (!TextUtils.isEmpty(url)) {
                        imgUrl = url;
                        break;
                    }
                }
            }
        } else {
            List<String> imgUrls = getImgUrls();
            if (!ListUtils2.isEmpty(imgUrls)) {
                imgUrl = imgUrls.get(0);
            }
        }
        return imgUrl;
    }

    /**
     * Joins method names in list order with SEPARATOR between them and none after the last, so
     * names A, B, C give "A，B，C". A null or empty list gives "", and StringBuilder appends a null
     * name as "null".
     */
    public String getMethodStr() {
        List<MethodTO> methodList = getMethods();
        StringBuilder builder = new StringBuilder();
        if (!CollectionUtils6.isCollectionEmpty(methodList)) {
            for (int i = 0; i < methodList.size(); i++) {
                builder.append(methodList.get(i).name);
                if (i != (methodList.size() - 1)) {
                    builder.append(DishSpuTO.SEPARATOR);
                }
            }
        }
        return builder.toString();
    }


    /**
     * Returns the first spec whose isDefaultSpec is true. It returns null when skus is null or
     * empty, or when no spec carries the default flag, so callers must handle null.
     */
    public DishSkuTO getDefaultSku() {
        if (CollectionUtils6.isCollectionEmpty(skus)) {
            return null;
        }
        DishSkuTO defaultSku = null;
        for (DishSkuTO to : skus) {
            if (to.isDefaultSpec()) {
                defaultSku = to;
                break;
            }
        }
        return defaultSku;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    /**
     * A publishType of 0 grants every field before fieldControl is looked at. Otherwise a missing
     * fieldControl also grants the field, and a present one decides for each code. publishType
     * must be set before this is called, because comparing a null Integer with 0 unboxes it and
     * throws NullPointerException.
     */
    public boolean hasPermission(String fieldCode) {
        if (publishType == 0) {
            return true;
        }

        if (fieldControl == null) {
            return true;
        }
        return fieldControl.isFieldEditable(fieldCode);
    }

    public void setAuditMultimedia(ImageVerifyData auditMultimedia) {
        this.auditMultimedia = auditMultimedia;
    }

    /**
     * Switching to plain URLs also sets useMultimedia to 0 and drops multimedias, so getImageUrl
     * then reads only imgUrls. setMultimedias does not switch back; setUseMultimedia(1) does that.
     */
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
        this.useMultimedia = 0;
        this.multimedias = null;
    }

    /**
     * Updates the existing audit object in place, so anyone holding it sees the new status code
     * and URL. A default object is built through ImageVerifyData.CREATOR.createDefault only when
     * none exists.
     */
    public void setAuditMultimedia(AuditStatus status, String auditFileUrl) {
        if (auditMultimedia != null) {
            auditMultimedia.setAuditStatus(status.getCode());
            auditMultimedia.setFileUrl(auditFileUrl);
        } else {
            auditMultimedia = ImageVerifyData.CREATOR.createDefault(status, auditFileUrl);
        }
    }

    public String getAliasName() {
        return aliasName;
    }

    public ImageVerifyData getAuditMultimedia() {
        return auditMultimedia;
    }

    public Integer getCanWeight() {
        return canWeight;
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

    public Long getCreator() {
        return creator;
    }

    public String getDeltaAmount() {
        return deltaAmount;
    }

    public Integer getDepartmentInherit() {
        return departmentInherit;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Long getDepartmentOrgId() {
        return departmentOrgId;
    }

    public Long getDepartmentTemplateId() {
        return departmentTemplateId;
    }

    public String getDetailMemo() {
        return detailMemo;
    }

    public Long getEffectiveTime() {
        return effectiveTime;
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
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

    public Integer getMaxSideSpuCount() {
        return maxSideSpuCount;
    }

    public String getMemo() {
        return memo;
    }

    public Integer getMethod() {
        return method;
    }

    public Integer getMethodRequired() {
        return methodRequired;
    }

    public ArrayList<MethodTO> getMethods() {
        return methods;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public Long getModifier() {
        return modifier;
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

    public Integer getOnlyCombo() {
        return onlyCombo;
    }

    public Long getPoiId() {
        return poiId;
    }

    public Integer getPriceChangeSupport() {
        return priceChangeSupport;
    }

    public List<Long> getPrintConfigIds() {
        return printConfigIds;
    }

    public Integer getPublishType() {
        return publishType;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    /**
     * Maps the stored code through SaleStatus.fromCode and returns its description; what happens
     * for a null or unknown code depends on fromCode.
     */
    public String getSaleStatusStr() {
        return SaleStatus.fromCode(saleStatus).getDescription();
    }

    public Integer getShelfLifeDays() {
        return shelfLifeDays;
    }

    public Integer getSideSpuCountConfig() {
        return sideSpuCountConfig;
    }

    public List<PoiSideSpuTO> getSideSpus() {
        return sideSpus;
    }

    public List<DishSkuTO> getSkus() {
        return skus;
    }

    public Integer getSpicyDegree() {
        return spicyDegree;
    }

    public List<DishTagTO> getStatisticTags() {
        return statisticTags;
    }

    public String getTagName() {
        return tagName;
    }

    public List<DishTagTO> getTags() {
        return tags;
    }

    public String getTaxCategoryName() {
        return taxCategoryName;
    }

    public Integer getTaxFree() {
        return taxFree;
    }

    public Integer getTaxRateInherit() {
        return taxRateInherit;
    }

    public String getTaxRateUuid() {
        return taxRateUuid;
    }

    public Integer getTaxRateValue() {
        return taxRateValue;
    }

    public Integer getType() {
        return type;
    }

    public Long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * 1 selects multimedias in getImageUrl; setImgUrls switches this to 0.
     */
    public int getUseMultimedia() {
        return useMultimedia;
    }


    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setCanWeight(Integer canWeight) {
        this.canWeight = canWeight;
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

    public void setCreator(Long creator) {
        this.creator = creator;
    }

    public void setDeltaAmount(String deltaAmount) {
        this.deltaAmount = deltaAmount;
    }

    public void setDepartmentInherit(Integer departmentInherit) {
        this.departmentInherit = departmentInherit;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentOrgId(Long departmentOrgId) {
        this.departmentOrgId = departmentOrgId;
    }

    public void setDepartmentTemplateId(Long departmentTemplateId) {
        this.departmentTemplateId = departmentTemplateId;
    }

    public void setDetailMemo(String detailMemo) {
        this.detailMemo = detailMemo;
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.effectiveTime = effectiveTime;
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

    public void setMaxSideSpuCount(Integer maxSideSpuCount) {
        this.maxSideSpuCount = maxSideSpuCount;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public void setMethodRequired(Integer methodRequired) {
        this.methodRequired = methodRequired;
    }

    public void setMethods(ArrayList<MethodTO> methods) {
        this.methods = methods;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setModifier(Long modifier) {
        this.modifier = modifier;
    }

    /**
     * Leaves useMultimedia unchanged, unlike setImgUrls.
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

    public void setOnlyCombo(Integer onlyCombo) {
        this.onlyCombo = onlyCombo;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public void setPriceChangeSupport(Integer priceChangeSupport) {
        this.priceChangeSupport = priceChangeSupport;
    }

    public void setPrintConfigIds(List<Long> printConfigIds) {
        this.printConfigIds = printConfigIds;
    }

    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setShelfLifeDays(Integer shelfLifeDays) {
        this.shelfLifeDays = shelfLifeDays;
    }

    public void setSideSpuCountConfig(Integer sideSpuCountConfig) {
        this.sideSpuCountConfig = sideSpuCountConfig;
    }

    public void setSideSpus(List<PoiSideSpuTO> sideSpus) {
        this.sideSpus = sideSpus;
    }

    public void setSkus(List<DishSkuTO> skus) {
        this.skus = skus;
    }

    public void setSpicyDegree(Integer spicyDegree) {
        this.spicyDegree = spicyDegree;
    }

    public void setStatisticTags(List<DishTagTO> statisticTags) {
        this.statisticTags = statisticTags;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTags(List<DishTagTO> tags) {
        this.tags = tags;
    }

    public void setTaxCategoryName(String taxCategoryName) {
        this.taxCategoryName = taxCategoryName;
    }

    public void setTaxFree(Integer taxFree) {
        this.taxFree = taxFree;
    }

    public void setTaxRateInherit(Integer taxRateInherit) {
        this.taxRateInherit = taxRateInherit;
    }

    public void setTaxRateUuid(String taxRateUuid) {
        this.taxRateUuid = taxRateUuid;
    }

    public void setTaxRateValue(Integer taxRateValue) {
        this.taxRateValue = taxRateValue;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Pair this with setMultimedias or setImgUrls so the flag matches the list getImageUrl should
     * read.
     */
    public void setUseMultimedia(int useMultimedia) {
        this.useMultimedia = useMultimedia;
    }

    public int getDiancanDisplay() {
        return diancanDisplay;
    }

    /**
     * Always stores a non-null value, which keeps getDiancanDisplay from failing on unboxing.
     */
    public void setDiancanDisplay(int diancanDisplay) {
        this.diancanDisplay = diancanDisplay;
    }
}
