/*
 * Carries one SKU entry inside a combo group: ids, names, prices in fen, required and default
 * flags stored as 1 or 0, minimum and maximum amounts, a percent share and a sale status. Getters
 * turn nulls into defaults and fen values into yuan text for display. The string setters parse
 * edited text back, each with its own rule for empty or bad input. equals and hashCode look only
 * at spuId and skuId. writeToParcel and the Parcel constructor share one field order, and
 * DishComboGroupTO reads percent and getMinAmount from these entries to compute a fixed group's
 * share.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import unnamed.HasItemId;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SaleStatus;
import unnamed.StringRes3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 套餐内SKU信息
 *
 */
@Keep
public class DishComboSkuTO implements Parcelable, HasItemId, Cloneable {

    /**
     * Rebuilds a SKU through the Parcel constructor; DishComboGroupTO passes it to
     * createTypedArrayList to read its skus list.
     */
    public static final Creator<DishComboSkuTO> CREATOR = new Creator<DishComboSkuTO>() {
        @Override
        public DishComboSkuTO createFromParcel(Parcel source) {
            return new DishComboSkuTO(source);
        }

        @Override
        public DishComboSkuTO[] newArray(int size) {
            return new DishComboSkuTO[size];
        }
    };

    private static final String ZERO = "0";

    private Long spuId;
    private Long skuId;
    private String skuName;
    private FieldControlDetails fieldControl;
    private String secondCategoryName;
    private String firstCategoryName;
    private String unitName;
    private String specName;
    private Long salePrice;
    /**
     * 1 means required. getRequiredSkuBoolean reads null or any other value as not required;
     * defaultSku below follows the same 1/0 rule.
     */
    private Integer requiredSku;
    private Integer defaultSku;
    /**
     * setMinAmountStr writes this field and maxAmount together. DishComboGroupTO.getComboPercent
     * multiplies a SKU's percent by this amount.
     */
    private Double minAmount;
    private Double maxAmount;
    private Long priceChange;
    private Long skuComboPrice;
    private Double percent;
    private Integer canWeight;

    /**
     * Primitive, so it starts at 0 rather than null until setStatus or the parcel sets it.
     */
    private int status;
    /**
     * Transient and not parcelled; getMinAmountStr builds its text from minAmount.
     */
    private transient String minAmountStr;

    /**
     * 是否多规格
     */
    private Boolean multiSpec;

    public DishComboSkuTO() {

    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected DishComboSkuTO(Parcel in) {
        this.spuId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuName = (String) in.readValue(String.class.getClassLoader());
        this.secondCategoryName = (String) in.readValue(String.class.getClassLoader());
        this.firstCategoryName = (String) in.readValue(String.class.getClassLoader());
        this.unitName = (String) in.readValue(String.class.getClassLoader());
        this.specName = (String) in.readValue(String.class.getClassLoader());
        this.salePrice = (Long) in.readValue(Long.class.getClassLoader());
        this.requiredSku = (Integer) in.readValue(Integer.class.getClassLoader());
        this.defaultSku = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.maxAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.priceChange = (Long) in.readValue(Long.class.getClassLoader());
        // status is primitive, and writeToParcel always writes it boxed, so this unboxing receives
        // a non-null Integer.
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fieldControl = (FieldControlDetails) in.readValue(FieldControlDetails.class.getClassLoader());
        this.skuComboPrice = (Long) in.readValue(Long.class.getClassLoader());
        this.percent = (Double) in.readValue(Double.class.getClassLoader());
        this.canWeight = (Integer) in.readValue(Integer.class.getClassLoader());
        this.multiSpec = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * getter
     */
    public long getSpuId() {

        return NgBoxUtils.longOrDefault(spuId, 0);
    }

    public long getSkuId() {

        return NgBoxUtils.longOrDefault(skuId, 0);
    }

    public String getSkuName() {

        return skuName;
    }

    public String getSecondCategoryName() {

        return secondCategoryName;
    }

    public String getFirstCategoryName() {

        return firstCategoryName;
    }

    public String getUnitName() {

        return unitName;
    }

    public String getSpecName() {

        return specName;
    }

    public long getSalePrice() {
        return NgBoxUtils.longOrDefault(salePrice, 0);
    }

    /**
     * 加价
     * 单位：分
     */
    public Long getPriceChange() {
        return priceChange;
    }

    public String getPriceChangeNumStr() {
        // A null value shows as "0" here, while the other string getters show an empty string for
        // null.
        return priceChange == null ? "0" : NgPriceUtils.formatFenAsYuan(priceChange);
    }

    public String getPriceChangeStr() {
        // Zero and null both count as no price change and show the resource text; any other value
        // is shown with its sign and the yen symbol.
        if (priceChange != null && priceChange != 0) {
            return NgPriceUtils.formatWithSignAndYenSymbol(priceChange);
        } else {
            return ResourceUtils.getString(StringRes3.ng_dish_combo_no_price_change);
        }
    }

    public String getSalePriceStr() {
        return salePrice == null ? "" : NgPriceUtils.formatFenAsYuan(salePrice);
    }

    public String getShowName() {
        // Adds the spec in brackets only for multi-spec SKUs that have a spec name, so "Cola" with
        // spec "Large" shows "Cola(Large)". An empty skuName gives an empty string even when a
        // spec exists.
        if (StringUtils.isEmpty(skuName)) {
            return "";
        } else if (!StringUtils.isEmpty(specName) && NgBoxUtils.booleanOrDefault(multiSpec, false)) {
            return skuName + "(" + specName + ")";
        } else {
            return skuName;
        }
    }

    /**
     * sku在套餐中价格
     */
    public Long getSkuComboPrice() {
        return skuComboPrice;
    }

    /**
     * sku在套餐中价格
     */
    public String getSkuComboPriceStr() {
        return skuComboPrice == null ? "" : NgPriceUtils.formatFenAsYuan(skuComboPrice);
    }

    public String getStatsuStr() {
        // The START_SEAL code shows no text; every other code shows the description that
        // SaleStatus.fromCode finds for it.
        if (getStatus() == SaleStatus.START_SEAL.getCode()) {
            return "";
        }
        return SaleStatus.fromCode(status).getDescription();
    }

    public int getStatus(){
        return NgBoxUtils.intOrDefault(status, SaleStatus.START_SEAL.getCode());
    }

    public int getRequiredSku() {

        return NgBoxUtils.intOrDefault(requiredSku, 0);
    }

    public void setRequiredSkuBoolean(boolean s) {
        this.requiredSku = s ? 1 : 0;
    }

    public int getDefaultSku() {

        return NgBoxUtils.intOrDefault(defaultSku, 0);
    }

    public boolean getRequiredSkuBoolean(){
        return NgBoxUtils.intOrDefault(requiredSku, 0) == 1;
    }

    public boolean getDefaultSkuBoolean(){
        return NgBoxUtils.intOrDefault(defaultSku, 0) == 1;
    }

    public boolean hasPermission(String field) {
        return fieldControl == null ? true : fieldControl.isFieldEditable(field);
    }

    public void setDefaultSkuBoolean(boolean s) {
        this.defaultSku = s ? 1 : 0;
    }

    public FieldControlDetails getFieldControlDetails() {
        return fieldControl;
    }

    /**
     * @return 套餐内sku 最小购买数
     */
    public double getMinAmount() {

        // Null reads as 0, so a SKU without a minimum adds nothing to a fixed group's share.
        return NgBoxUtils.doubleOrDefault(minAmount, 0);
    }

    /**
     * 获取套餐内sku最小购买数
     */
    public Double getMinAmountDouble() {
        return minAmount;
    }

    /**
     * 最小购买数的字符串形式，为空时返回空串
     */
    public String getMinAmountStr() {

        // A null minAmount shows blank; a value of 2.0 becomes "2.0" through Double.toString
        // before trimTrailingZeros.
        return minAmount == null ? "" : NgPriceUtils.trimTrailingZeros(Double.toString(minAmount));
    }

    /**
     * 套餐内sku 最大购买数
     */
    public double getMaxAmount() {

        return NgBoxUtils.doubleOrDefault(maxAmount, 0);
    }

    /**
     * 获取套餐内sku最大购买数
     */
    public Double getMaxAmountDouble() {
        return maxAmount;
    }

    /**
     * 套餐结构 sku所占比例
     */
    public Double getPercent() {
        return percent;
    }

    public String getPercentStr() {
        return percent == null ? "" : NgPriceUtils.trimTrailingZeros(Double.toString(percent));
    }

    public void setPercentStr(String percent) {
        try {
            // As in the group's setter, bad text clears percent to null, and null input escapes as
            // NullPointerException because only NumberFormatException is caught.
            this.percent = Double.parseDouble(percent);
        } catch (NumberFormatException e) {
            this.percent = null;
        }
    }

    public Boolean getMultiSpec() {

        // Declared as Boolean, but an unset flag is passed through booleanOrDefault with false.
        return NgBoxUtils.booleanOrDefault(multiSpec, false);
    }

    public boolean isCanWeight() {
        return NgBoxUtils.intOrDefault(canWeight, 0) == 1;
    }

    public String getPercent(boolean isPrice) {
        String labelSpecial;
        // isPrice picks the sale price in yuan with a leading ¥; otherwise it picks the percent
        // with a trailing %. An empty value gets no symbol, so nothing prints as a lone ¥ or %.
        if (isPrice) {
            labelSpecial = getSalePriceStr();
            if (!StringUtils.isEmpty(labelSpecial)) {
                labelSpecial = "¥" + labelSpecial;
            }
        } else {
            labelSpecial = getPercentStr();
            if (!StringUtils.isEmpty(labelSpecial)) {
                labelSpecial = labelSpecial + "%";
            }
        }
        return labelSpecial;
    }

    /**
     * setter
     */
    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSpecName(String specName) {

        this.specName = specName;
    }

    public void setSalePrice(Long salePrice) {
        this.salePrice = salePrice;
    }

    public void setPriceChange(Long priceChange) {

        this.priceChange = priceChange;
    }

    /**
     * 为空串时加价置为0
     */
    public void setPriceChangeNumStr(String priceChange) {
        // Only an exactly empty string resets the price change to 0 fen. setSkuComboPriceStr
        // instead leaves its value as it is, and the group's price setter clears to null.
        if (StringUtils.contentEquals(priceChange, "")) {
            this.priceChange = 0L;
            return;
        }
        this.priceChange = NgPriceUtils.parseToFen(priceChange, 1);
    }

    /**
     * 同时设置最小与最大购买数，非法时置空
     */
    public void setMinAmountStr(String min) {
        try {
            // Min and max get the same parsed value, so "2" gives 2.0 for both. Bad text clears
            // both to null, and null text throws NullPointerException.
            this.minAmount = Double.parseDouble(min);
            this.maxAmount = Double.parseDouble(min);
        } catch (NumberFormatException e) {
            this.minAmount = null;
            this.maxAmount = null;
        }
    }

    public void setMinAmount(Double minAmount) {

        this.minAmount = minAmount;
    }

    public void setMaxAmount(Double maxAmount) {

        this.maxAmount = maxAmount;
    }

    public void setFirstCategoryName(String firstCategoryName) {

        this.firstCategoryName = firstCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {

        this.secondCategoryName = secondCategoryName;
    }

    public void setMultiSpec(boolean multiSpec) {
        this.multiSpec = multiSpec;
    }

    public void setCanWeight(Integer canWeight) {
        this.canWeight = canWeight;
    }

    public void setSkuComboPrice(Long skuComboPrice) {
        this.skuComboPrice = skuComboPrice;
    }

    /**
     * sku在套餐中价格
     */
    public void setSkuComboPriceStr(String skuComboPrice) {
        //为空时不修改
        if (StringUtils.isEmpty(skuComboPrice)) return;
        this.skuComboPrice = NgPriceUtils.parseToFen(skuComboPrice, 1);
    }

    public void setUnitName(String unitName) {

        this.unitName = unitName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    @Override
    public String getItemId() {
        // Every SKU reports the same empty item id; getItemName gives the bracketed show name.
        return "";
    }

    @Override
    public String getItemName() {
        return getShowName();
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    public int hashCode() {
        // Hashes only spuId and skuId, matching equals. For example, spuId 1 and skuId 2 give
        // (1·59 + 1)·59 + 2 = 3542, because Long.hashCode of a small positive value is the value
        // itself.
        final int PRIME = 59;
        int result = 1;
        // getSpuId and getSkuId pass 0 as the default for unset ids, so an unset id hashes the
        // same as 0.
        final Object $spuId = this.getSpuId();
        result = result * PRIME + ($spuId == null ? 43 : $spuId.hashCode());
        final Object $skuId = this.getSkuId();
        result = result * PRIME + ($skuId == null ? 43 : $skuId.hashCode());
        return result;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DishComboSkuTO)) return false;
        final DishComboSkuTO other = (DishComboSkuTO) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain DishComboSkuTO.
        if (!other.canEqual((Object) this)) return false;
        // Compares only the two ids through their getters. Entries that differ in name, amount or
        // price are therefore equal, and ArrayList.contains, remove and HashSet treat them as the
        // same item.
        final Object this$spuId = this.getSpuId();
        final Object other$spuId = other.getSpuId();
        if (this$spuId == null ? other$spuId != null : !this$spuId.equals(other$spuId)) return false;
        final Object this$skuId = this.getSkuId();
        final Object other$skuId = other.getSkuId();
        if (this$skuId == null ? other$skuId != null : !this$skuId.equals(other$skuId))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishComboSkuTO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field by field, so a new field needs the
        // same position in both.
        dest.writeValue(this.spuId);
        dest.writeValue(this.skuId);
        dest.writeValue(this.skuName);
        dest.writeValue(this.secondCategoryName);
        dest.writeValue(this.firstCategoryName);
        dest.writeValue(this.unitName);
        dest.writeValue(this.specName);
        dest.writeValue(this.salePrice);
        dest.writeValue(this.requiredSku);
        dest.writeValue(this.defaultSku);
        dest.writeValue(this.minAmount);
        dest.writeValue(this.maxAmount);
        dest.writeValue(this.priceChange);
        dest.writeValue(this.status);
        dest.writeValue(this.fieldControl);
        dest.writeValue(this.skuComboPrice);
        dest.writeValue(this.percent);
        dest.writeValue(this.canWeight);
        dest.writeValue(this.multiSpec);
    }

    @Override
    public DishComboSkuTO clone() {
        try {
            // Shallow copy: the clone shares fieldControl with the original. The other fields are
            // primitives, strings or immutable wrappers.
            return (DishComboSkuTO) super.clone();
        } catch (CloneNotSupportedException e) {
            return new DishComboSkuTO();
        }
    }

    @Override
    public String toString() {
        // Most values come through getters and show their defaults, but priceChange is read
        // directly and can print null.
        return "DishComboSkuTO(" +
                "spuId=" + this.getSpuId() +
                ", skuId=" + this.getSkuId() +
                ", skuName=" + this.getSkuName() +
                ", secondCategoryName=" + this.getSecondCategoryName() +
                ", firstCategoryName=" + this.getFirstCategoryName() +
                ", unitName=" + this.getUnitName() +
                ", specName=" + this.getSpecName() +
                ", salePrice=" + this.getSalePrice() +
                ", requiredSku=" + this.getRequiredSku() +
                ", defaultSku=" + this.getDefaultSku() +
                ", minAmount=" + this.getMinAmount() +
                ", minAmountStr=" + this.getMinAmountStr() +
                ", maxAmount=" + this.getMaxAmount() +
                ", priceChange=" + this.priceChange +
                ", status=" + this.getStatus() +
                ")";
    }
}
