package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;

@Data
public class DishSpecsVO implements FieldLabelInfo, Parcelable, HasItemId {
    @Generated
    public static final Parcelable.Creator<DishSpecsVO> CREATOR = new Parcelable.Creator<DishSpecsVO>() {
        @Override
        @Generated
        public DishSpecsVO createFromParcel(Parcel source) {
            return new DishSpecsVO(source);
        }

        @Override
        @Generated
        public DishSpecsVO[] newArray(int size) {
            return new DishSpecsVO[size];
        }
    };

    private Long specId;
    private String name;
    private int relFoodCount;
    private int systemDefault;
    private int defaultSpec;
    private int orgType;
    private int operations;

    @Generated
    public DishSpecsVO() {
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
        return relFoodCount > 0 ? relFoodCount + "个菜品" : "";
    }

    @Override
    public String getDescribe() {
        return DishItemDefaults.getDescribe(this);
    }

    @Override
    public FieldControlDetails getFields() {
        return DishItemDefaults.getFields(this);
    }

    @Override
    public int getOperations() {
        return operations;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    public boolean isLabelVisible() {
        return orgType == ShopType.HEAD_QUARTERS.getCode() || systemDefault != DataSourceType.USER_CREATE.getCode();
    }

    @Override
    public List<String> getLabelContent() {
        ArrayList<String> labels = new ArrayList<>();
        if (systemDefault != DataSourceType.USER_CREATE.getCode()) {
            labels.add(DataSourceType.SYSTEM_DEFAULT.getLabel());
        } else if (orgType == ShopType.HEAD_QUARTERS.getCode()) {
            labels.add(ShopType.HEAD_QUARTERS.getLabel());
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
        return "DishSpecsVO(specId=" + this.getSpecId() + ", name=" + this.getName() + ", relFoodCount=" + this.getRelFoodCount() + ", systemDefault=" + this.getSystemDefault() + ", defaultSpec=" + this.getDefaultSpec() + ", orgType=" + this.getOrgType() + ")";
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DishSpecsVO)) return false;
        final DishSpecsVO other = (DishSpecsVO) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$specId = this.getSpecId();
        final Object other$specId = other.getSpecId();
        if (this$specId == null ? other$specId != null : !this$specId.equals(other$specId)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.getRelFoodCount() != other.getRelFoodCount()) return false;
        if (this.getSystemDefault() != other.getSystemDefault()) return false;
        if (this.getDefaultSpec() != other.getDefaultSpec()) return false;
        if (this.getOrgType() != other.getOrgType()) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DishSpecsVO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $specId = this.getSpecId();
        result = result * PRIME + ($specId == null ? 43 : $specId.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.getRelFoodCount();
        result = result * PRIME + this.getSystemDefault();
        result = result * PRIME + this.getDefaultSpec();
        result = result * PRIME + this.getOrgType();
        return result;
    }

    @Override
    @Generated
    public int describeContents() {
        return 0;
    }

    @Override
    @Generated
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.specId);
        dest.writeString(this.name);
        dest.writeInt(this.relFoodCount);
        dest.writeInt(this.systemDefault);
        dest.writeInt(this.defaultSpec);
        dest.writeInt(this.orgType);
        dest.writeInt(this.operations);
    }

    @Generated
    protected DishSpecsVO(Parcel in) {
        this.specId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.relFoodCount = in.readInt();
        this.systemDefault = in.readInt();
        this.defaultSpec = in.readInt();
        this.orgType = in.readInt();
        this.operations = in.readInt();
    }

    @Override
    @Generated
    public String getItemId() {
        return String.valueOf(specId);
    }

    @Override
    @Generated
    public long getParentId() {
        return specId;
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
