package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;

@Getter
@ToString
@EqualsAndHashCode
@Setter
@NoArgsConstructor
public class DishMethodVo implements HasItemId, FieldLabelInfo, Parcelable {
    private long methodGroupId;
    private String methodGroupName;
    private int groupOrgType;
    private long methodId;
    private String methodName;
    private int orgType;

    private int flexiblePriceType;
    private long flexiblePriceValue;
    private int relGoodsCount;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private int operations;
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private FieldControlDetails fields;
    // 1 when the method is created from a dish's page (DishMethodSelectFragment sets it)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private int dishRelated;

    @Override
    @Generated
    public long getParentId() {
        return methodGroupId;
    }

    @Override
    @Generated
    public long getChildId() {
        return methodId;
    }

    @Override
    @Generated
    public String getParentName() {
        return methodGroupName;
    }

    @Override
    @Generated
    public String getChildName() {
        return methodName;
    }


    @Override
    @Generated
    public String getMyName() {
        return methodName;
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getLabel(this);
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
    public String getDescribe() {
        return DishItemDefaults.getDescribe(this);
    }

    @Override
    public boolean isLabelVisible() {
        return getOrgType() == ShopType.HEAD_QUARTERS.getCode();
    }

    @Override
    public List<String> getLabelContent() {
        List<String> labels = new ArrayList<>();
        if (getOrgType() == ShopType.HEAD_QUARTERS.getCode()) {
            labels.add(ShopType.HEAD_QUARTERS.getLabel());
        }
        return labels;
    }

    @Override
    public String getContent() {
        if (relGoodsCount > 0) {
            return relGoodsCount + "个菜品";
        }
        return "";
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    @Generated
    public String getItemId() {
        return String.valueOf(methodId);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    @Generated
    public String getItemName() {
        return methodName;
    }

    @Generated
    public int getBelong() {
        return orgType;
    }

    @Override
    @Generated
    public int describeContents() {
        return 0;
    }

    @Override
    @Generated
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.methodGroupId);
        dest.writeString(this.methodGroupName);
        dest.writeInt(this.groupOrgType);
        dest.writeLong(this.methodId);
        dest.writeString(this.methodName);
        dest.writeInt(this.orgType);
        dest.writeInt(this.flexiblePriceType);
        dest.writeLong(this.flexiblePriceValue);
        dest.writeInt(this.relGoodsCount);
        dest.writeInt(this.operations);
        dest.writeSerializable(this.fields);
        dest.writeInt(this.dishRelated);
    }

    @Generated
    protected DishMethodVo(Parcel in) {
        this.methodGroupId = in.readLong();
        this.methodGroupName = in.readString();
        this.groupOrgType = in.readInt();
        this.methodId = in.readLong();
        this.methodName = in.readString();
        this.orgType = in.readInt();
        this.flexiblePriceType = in.readInt();
        this.flexiblePriceValue = in.readLong();
        this.relGoodsCount = in.readInt();
        this.operations = in.readInt();
        this.fields = (FieldControlDetails) in.readSerializable();
        this.dishRelated = in.readInt();
    }

    @Generated
    public static final Creator<DishMethodVo> CREATOR = new Creator<DishMethodVo>() {
        @Override
        @Generated
        public DishMethodVo createFromParcel(Parcel source) {
            return new DishMethodVo(source);
        }

        @Override
        @Generated
        public DishMethodVo[] newArray(int size) {
            return new DishMethodVo[size];
        }
    };
}
