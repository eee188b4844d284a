package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Setter;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;

@Data
public class DishTagVO implements FieldLabelInfo, Parcelable, HasItemId {
    @Generated
    public static final Creator<DishTagVO> CREATOR = new Creator<DishTagVO>() {
        @Override
        @Generated
        public DishTagVO createFromParcel(Parcel source) {
            return new DishTagVO(source);
        }

        @Override
        @Generated
        public DishTagVO[] newArray(int size) {
            return new DishTagVO[size];
        }
    };

    private long id;
    private String name;
    private int itemCount;
    @Setter
    private int rank;
    private int systemTag;
    private int orgType;

    @Generated
    public DishTagVO() {
    }

    // Always reports 0, whatever rank was set.
    @Generated
    public int getRank() {
        return 0;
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
        return DishItemDefaults.getDescribe(this);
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
        return orgType == ShopType.HEAD_QUARTERS.getCode() || systemTag != DataSourceType.USER_CREATE.getCode();
    }

    @Override
    public List<String> getLabelContent() {
        ArrayList<String> labels = new ArrayList<>();
        if (systemTag != DataSourceType.USER_CREATE.getCode()) {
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
        return "DishTagVO(id=" + this.id + ", name=" + this.name + ", itemCount=" + this.itemCount + ", rank=" + this.getRank() + ", systemTag=" + this.systemTag + ", orgType=" + this.orgType + ")";
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DishTagVO)) return false;
        final DishTagVO other = (DishTagVO) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.id != other.id) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        if (this.itemCount != other.itemCount) return false;
        if (this.getRank() != other.getRank()) return false;
        if (this.systemTag != other.systemTag) return false;
        if (this.orgType != other.orgType) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DishTagVO;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (int) (this.id >>> 32 ^ this.id);
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        result = result * PRIME + this.itemCount;
        result = result * PRIME + this.getRank();
        result = result * PRIME + this.systemTag;
        result = result * PRIME + this.orgType;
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
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.itemCount);
        dest.writeInt(this.rank);
        dest.writeInt(this.systemTag);
        dest.writeInt(this.orgType);
    }

    @Generated
    protected DishTagVO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.itemCount = in.readInt();
        this.rank = in.readInt();
        this.systemTag = in.readInt();
        this.orgType = in.readInt();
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
