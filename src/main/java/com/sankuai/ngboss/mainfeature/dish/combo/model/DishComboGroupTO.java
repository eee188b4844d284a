/*
 * Holds one group of a combo being edited: its SKU list, an optional price raise in fen, a percent
 * share, count bounds, and selection and display flags. Most fields are nullable boxed values that
 * getters read through defaults. String getters and setters convert between stored values and
 * edit-field text, turning fen into yuan and parsing percent text back. getComboPercent gives a
 * fixed group a share summed from its SKUs and any other group its own percent, and
 * getPriceShowTitle picks the matching column title with the same type test. The group and its
 * SKUs are passed as Parcelables, so writeToParcel and the Parcel constructor must use the same
 * field order.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;

import com.sankuai.ngboss.mainfeature.dish.model.enums.GroupType;
import unnamed.HasItemId;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * 编辑套餐 组相关信息 Bean
 */
@Keep
public class DishComboGroupTO implements HasItemId, Parcelable, Cloneable {

    /**
     * 内嵌的菜品列表
     */
    private ArrayList<DishComboSkuTO> skus;

    private Integer upperCount;
    private Integer lowerCount;

    /**
     * 加价（售价
     * 单位：分
     */
    private Long price;

    /**
     * 占组内总价比例，仅套餐结构下有效
     * 单位：百分比
     */
    private Double percent;

    private Integer rank;

    /**
     * 已选列表中展示数量
     */
    private Integer amount;
    /**
     * Stored as 1 or 0 by setCanMultiChecked; getCanMultiChecked treats only 1 as multi-check, and
     * null goes through intOrDefault with default 0.
     */
    private Integer canCheckBox;
    private Long comboGroupId;
    private Long id;
    private Long spuId;
    private FieldControlDetails fieldControl;
    private String name;
    /**
     * Compared with GroupType.FIXED_GROUP's value. getType unboxes it, so getType, getComboPercent
     * and getPriceShowTitle all need it set first.
     */
    private Integer type;
    private Integer saleStatus;
    /**
     * Transient, so Java serialization skips it too; it is changed only through setTempAdd.
     */
    private transient boolean tempAdd;
    private Integer choiceType;

    /**
     * Rebuilds a group from the fields that writeToParcel writes. tempAdd is not carried, so it
     * comes back false.
     */
    public static final Creator<DishComboGroupTO> CREATOR = new Creator<DishComboGroupTO>() {
        @Override
        public DishComboGroupTO createFromParcel(Parcel source) {
            return new DishComboGroupTO(source);
        }

        @Override
        public DishComboGroupTO[] newArray(int size) {
            return new DishComboGroupTO[size];
        }
    };

    public DishComboGroupTO() {
    }

    /**
     * 获取选择类型，为空时返回0
     */
    public Integer getChoiceType() {
        return choiceType != null ? choiceType : 0;
    }

    /**
     * 套餐加价：售价单位转换
     */
    public String getComboOptionalPriceStr() {
        // A null price gives an empty string so the edit field shows blank; otherwise NgPriceUtils
        // formats the fen value as yuan text.
        return price == null ? "" : NgPriceUtils.formatFenAsYuan(NgBoxUtils.longOrDefault(price, 0L));
    }

    /**
     * 套餐结构，获取本组占比
     * 固定结构，计算
     */
    public double getComboPercent() {
        double percent = 0;
        // Fixed groups derive their share from their SKUs: each SKU's percent (null as 0) times
        // its minimum amount, summed with add2 and multiply2. For example, SKUs at 30% × 2 and 40%
        // × 1 give 60 + 40 = 100. The SKU list must be non-null here because the loop does not
        // check it.
        if (type == GroupType.FIXED_GROUP.getValue()) {
            ArrayList<DishComboSkuTO> skuTOS = getSkuList();
            for (DishComboSkuTO skuTO : skuTOS) {
                percent = NgBoxUtils.add2(percent,
                    NgBoxUtils.multiply2(NgBoxUtils.doubleOrDefault(skuTO.getPercent(), 0),
                        skuTO.getMinAmount()));
            }
        } else {
            // Any other group type keeps its own stored percent, with null read as 0.
            percent = percent = this.percent != null ? this.percent : 0;
        }
        return percent;
    }

    public String getPercentStr() {
        // Double.toString turns 12.0 into "12.0", and that text is passed to trimTrailingZeros; a
        // null percent shows as an empty string.
        return percent == null ? "" : NgPriceUtils.trimTrailingZeros(Double.toString(percent));
    }

    public int getTotalAmount() {
        // Counts SKU entries, not their amounts. Returns 0 when isCollectionEmpty reports the list
        // empty.
        return CollectionUtils.isCollectionEmpty(getSkuList()) ? 0 : getSkuList().size();
    }

    public boolean hasPermission(String field) {
        // With no field-control details, every field counts as editable.
        return fieldControl == null ? true : fieldControl.isFieldEditable(field);
    }

    public void setCanMultiChecked(boolean canMultiChecked) {
        this.canCheckBox = canMultiChecked ? 1 : 0;
    }

    /**
     * 为空时清除加价
     */
    public void setComboOptionalPriceStr(String comboOptionalPriceStr) {

        // Empty text means the price raise was cleared, so price becomes null and
        // getComboOptionalPriceStr shows blank again.
        if (StringUtils.isEmpty(comboOptionalPriceStr)) {
            this.price = null;
            return;
        }

        this.price = NgPriceUtils.parseToFen(comboOptionalPriceStr, 1);
    }

    /**
     * 解析比例字符串，非法时置空
     */
    public void setPercentStr(String percent) {
        // Only NumberFormatException is caught. Text such as "abc" clears percent to null, while a
        // null argument makes parseDouble throw NullPointerException to the caller.
        try {
            this.percent = Double.parseDouble(percent);
        } catch (NumberFormatException e) {
            this.percent = null;
        }
    }

    @Override
    public DishComboGroupTO clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same skus list, SKU
            // objects and fieldControl with this group.
            return (DishComboGroupTO)super.clone();
        } catch (CloneNotSupportedException e) {
            return new DishComboGroupTO();
        }
    }

    public int getAmount() {
        // Passes 1 as the default to intOrDefault for an unset amount. getSelectedAmount reads the
        // same field without a default.
        return NgBoxUtils.intOrDefault(amount, 1);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
    }

    public Integer getCanCheckBox() {
        return canCheckBox;
    }

    public boolean getCanMultiChecked() {
        return NgBoxUtils.intOrDefault(canCheckBox, 0) == 1;
    }

    public long getComboGroupId() {
        return NgBoxUtils.longOrDefault(comboGroupId, 0);
    }

    public String getComboPercentStr() {
        // Puts the label in front of the getComboPercent value, so a fixed group shows its
        // SKU-derived sum rather than its stored percent.
        return "本组分摊比例(%)：" + NgBoxUtils.formatTwoDecimals(getComboPercent());
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.isSupported(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.isEnabled(this);
    }

    public FieldControlDetails getFieldControlDetails() {
        return fieldControl;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getItemId() {
        // Every group reports the same empty item id.
        return "";
    }

    @Override
    public String getItemName() {
        return name;
    }

    public Integer getLowerCount() {
        return lowerCount;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    public Double getPercent() {
        return percent;
    }

    public String getPriceShowTitle(boolean is0800) {
        // A fixed group labels the price column 价格 when is0800 is true and 分摊比例 otherwise; every
        // other type uses 加价.
        if (getType() == GroupType.FIXED_GROUP.getValue()) {
            if (is0800) {
                return "价格";
            } else {
                return "分摊比例";
            }
        }
        return "加价";
    }

    //已选列表排序
    public int getRank() {
        return NgBoxUtils.intOrDefault(rank, 0);
    }

    public boolean getSaleStatus() {
        // True when saleStatus is 0 or unset, with 0 given to intOrDefault as the default.
        return NgBoxUtils.intOrDefault(saleStatus, 0) == 0;
    }

    /**
     * 已选列表中展示数量
     */
    public int getSelectedAmount() {
        // Unboxes amount directly, so it throws NullPointerException when amount was never set;
        // getAmount returns 1 in that case.
        return amount;
    }

    public ArrayList<DishComboSkuTO> getSkuList() {
        return skus;
    }

    public int getType() {
        return type;
    }

    public Integer getUpperCount() {
        return upperCount;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    public boolean isTempAdd() {
        return tempAdd;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCanCheckBox(int canCheckBox) {
        this.canCheckBox = canCheckBox;
    }

    public void setComboGroupId(Long comboGroupId) {
        this.comboGroupId = comboGroupId;
    }

    public void setFieldControlDetails(FieldControlDetails fieldControlDetails) {
        this.fieldControl = fieldControlDetails;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        // Trims surrounding whitespace before storing; a null name throws NullPointerException.
        this.name = name.trim();
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public void setSkuList(ArrayList<DishComboSkuTO> skus) {
        this.skus = skus;
    }

    public void setTempAdd(boolean tempAdd) {
        this.tempAdd = tempAdd;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are read back by position, so a new field must go at the same place here and in
        // the Parcel constructor.
        dest.writeValue(this.amount);
        dest.writeValue(this.canCheckBox);
        dest.writeValue(this.comboGroupId);
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.type);
        // Writes each SKU through DishComboSkuTO.writeToParcel; the constructor reads them back
        // with DishComboSkuTO.CREATOR.
        dest.writeTypedList(this.skus);
        dest.writeValue(this.saleStatus);
        dest.writeValue(this.upperCount);
        dest.writeValue(this.lowerCount);
        dest.writeValue(this.price);
        dest.writeValue(this.percent);
        dest.writeValue(this.rank);
        dest.writeValue(this.spuId);
        dest.writeValue(this.fieldControl);
        dest.writeValue(this.choiceType);
    }

    protected DishComboGroupTO(Parcel in) {
        // Each cast must match the type written at the same position in writeToParcel, or the read
        // fails with ClassCastException.
        this.amount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.canCheckBox = (Integer) in.readValue(Integer.class.getClassLoader());
        this.comboGroupId = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.skus = in.createTypedArrayList(DishComboSkuTO.CREATOR);
        this.saleStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.upperCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.lowerCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.price = (Long) in.readValue(Long.class.getClassLoader());
        this.percent = (Double) in.readValue(Double.class.getClassLoader());
        this.rank = (Integer) in.readValue(Integer.class.getClassLoader());
        this.spuId = (Long) in.readValue(Long.class.getClassLoader());
        this.fieldControl = (FieldControlDetails) in.readValue(FieldControlDetails.class.getClassLoader());
        this.choiceType = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
