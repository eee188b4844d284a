package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Generated;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;
import unnamed.UnitType;

public class DishUnitVO implements FieldLabelInfo, Parcelable, HasItemId {

    public static final Creator<DishUnitVO> CREATOR = new Creator<DishUnitVO>() {
        @Override
        @Generated
        public DishUnitVO createFromParcel(Parcel source) {
            return new DishUnitVO(source);
        }

        @Override
        @Generated
        public DishUnitVO[] newArray(int size) {
            return new DishUnitVO[size];
        }
    };

    @Setter
    private long id;
    @Getter
    @Setter
    private String name;
    @Setter
    private int itemCount;
    @Getter
    @Setter
    private int rank;
    @Setter
    private int systemUnit;
    @Setter
    @Getter
    private Integer unitType;
    @Setter
    private int orgType;
    private String weight;

    // Stores the weight divided by 1000, as shown in kilograms.
    public void setWeight(Double weight){
        double weightDouble = NgBoxUtils.doubleOrDefault(weight, 0.0);
        this.weight = NgPriceUtils.trimTrailingZeros(new BigDecimal(weightDouble).divide(new BigDecimal(1000), 5, BigDecimal.ROUND_HALF_UP).toString());
    }

    @Generated
    public DishUnitVO() {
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
    public String getContent() {
        return itemCount > 0 ? itemCount + "个菜品" : "";
    }

    @Override
    public String getDescribe() {
        return NgBoxUtils.isIntEqual(unitType, UnitType.WEIGHT_UNIT.getCode()) ? "(" + weight + "公斤)" : "";
    }

    @Override
    public FieldControlDetails getFields() {
        return DishItemDefaults.getFields(this);
    }

    @Override
    public int getOperations() {
        return DishItemDefaults.getOperations(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    public boolean isLabelVisible() {
        return orgType == ShopType.HEAD_QUARTERS.getCode() ||
                systemUnit != DataSourceType.USER_CREATE.getCode() ||
                NgBoxUtils.isIntEqual(unitType, UnitType.WEIGHT_UNIT.getCode());
    }

    @Override
    public List<String> getLabelContent() {
        ArrayList<String> labels = new ArrayList<>();
        if(systemUnit != DataSourceType.USER_CREATE.getCode()){
            labels.add(DataSourceType.SYSTEM_DEFAULT.getLabel());
        }else if(orgType == ShopType.HEAD_QUARTERS.getCode()){
            labels.add(ShopType.HEAD_QUARTERS.getLabel());
        }
        if(NgBoxUtils.isIntEqual(unitType, UnitType.WEIGHT_UNIT.getCode())){
            labels.add(UnitType.WEIGHT_UNIT.getLabel());
        }
        return labels;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    @Generated
    public int getBelong() {
        return orgType;
    }

    @Override
    public String toString() {
        return "DishUnitVO(id=" + this.id + ", name=" + this.name + ", itemCount=" + this.itemCount + ", rank=" + this.getRank() + ", systemUnit=" + this.systemUnit + ", orgType=" + this.orgType + ")";
    }

    @Override
    @Generated
    public int describeContents() {
        return 0;
    }

    @Override
    @Generated
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.itemCount);
        dest.writeInt(this.rank);
        dest.writeInt(this.systemUnit);
        dest.writeInt(this.orgType);
        dest.writeValue(this.unitType);
        dest.writeString(this.weight);
    }

    @Generated
    protected DishUnitVO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.itemCount = in.readInt();
        this.rank = in.readInt();
        this.systemUnit = in.readInt();
        this.orgType = in.readInt();
        this.unitType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weight = in.readString();
    }

    @Override
    @Generated
    public String getItemId() {
        return String.valueOf(id);
    }

    @Override
    @Generated
    public long getParentId() {
        return id;
    }

    @Override
    @Generated
    public String getItemName() {
        return name;
    }

    @Override
    @Generated
    public long getChildId() {
        return 0;
    }

    @Override
    @Generated
    public String getParentName() {
        return null;
    }

    @Override
    @Generated
    public String getChildName() {
        return null;
    }

    @Override
    @Generated
    public String getMyName() {
        return name;
    }
}
