package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.NgBoxUtils;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

@Getter
@ToString
@EqualsAndHashCode
@Setter
public class DishSideCategoryVO implements FieldLabelInfo, Parcelable, HasItemId {

    /**
     * 加拆料标签组id
     */
    private Long categoryId;

    /**
     * 加拆料标签组名
     */
    private String name;

    /**
     * 业务分组类型
     */
    private int orgType;

    /**
     * 加拆料标签
     */
    private List<DishSideTO> sides;

    @Override
    public String getContent() {
        return joinSideNames();
    }

    @Override
    @Generated
    public List<String> getLabelContent() {
        List<String> labels = new ArrayList<>();
        if (getOrgType() == ShopType.HEAD_QUARTERS.getCode()) {
            labels.add(ShopType.HEAD_QUARTERS.getLabel());
        }
        return labels;
    }

    @Override
    public long getParentId() {
        return NgBoxUtils.longOrDefault(categoryId, 0L);
    }

    @Override
    @Generated
    public long getChildId() {
        return 0;
    }

    @Override
    @Generated
    public String getParentName() {
        return name;
    }

    @Override
    @Generated
    public String getChildName() {
        return null;
    }

    @Override
    public int getOperations() {
        return DishItemDefaults.getOperations(this);
    }

    @Override
    public FieldControlDetails getFields() {
        return DishItemDefaults.getFields(this);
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

    @Nullable
    private String joinSideNames() {
        if (CollectionUtils.isCollectionEmpty(sides)) {
            return "";
        }
        String sideNames = null;
        StringBuilder builder = new StringBuilder();
        for (DishSideTO it : sides) {
            if (!StringUtils.isBlank(it.getName())) {
                builder.append(it.getName());
                builder.append(",");
            }
        }
        if (builder.toString().length() > 1) {
            sideNames = builder.toString().substring(0, builder.toString().length() - 1);
        }
        return sideNames;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    @Generated
    public String getItemId() {
        return String.valueOf(categoryId);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    @Generated
    public String getItemName() {
        return name;
    }

    @Override
    @Generated
    public String getMyName() {
        return name;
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
        dest.writeValue(this.categoryId);
        dest.writeString(this.name);
        dest.writeInt(this.orgType);
        dest.writeList(this.sides);
    }

    public DishSideCategoryVO() {
    }

    @Generated
    protected DishSideCategoryVO(Parcel in) {
        this.categoryId = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.orgType = in.readInt();
        this.sides = new ArrayList<DishSideTO>();
        in.readList(this.sides, DishSideTO.class.getClassLoader());
    }

    public static final Creator<DishSideCategoryVO> CREATOR = new Creator<DishSideCategoryVO>() {
        @Override
        @Generated
        public DishSideCategoryVO createFromParcel(Parcel source) {
            return new DishSideCategoryVO(source);
        }

        @Override
        @Generated
        public DishSideCategoryVO[] newArray(int size) {
            return new DishSideCategoryVO[size];
        }
    };
}
