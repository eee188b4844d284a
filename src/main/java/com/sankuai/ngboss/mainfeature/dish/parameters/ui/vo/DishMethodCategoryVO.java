package com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import unnamed.DishItemDefaults;
import unnamed.FieldLabelInfo;
import unnamed.HasItemId;
import unnamed.SelectableItemDefaults;
import unnamed.ShopType;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

@Getter
@ToString
@Setter
@EqualsAndHashCode
public class DishMethodCategoryVO implements FieldLabelInfo, Parcelable, HasItemId {

    private long methodGroupId;

    private String methodGroupName;

    /**
     * 业务分组类型
     */
    private int groupOrgType;

    List<DishMethodVo> mMethods;

    @Override
    public String getContent() {
        return joinMethodNames();
    }

    @Override
    public List<String> getLabelContent() {
        List<String> labels = new ArrayList<>();
        if (getGroupOrgType() == ShopType.HEAD_QUARTERS.getCode()) {
            labels.add(ShopType.HEAD_QUARTERS.getLabel());
        }
        return labels;
    }

    @Override
    @Generated
    public long getParentId() {
        return methodGroupId;
    }

    @Override
    @Generated
    public long getChildId() {
        return 0;
    }

    @Override
    @Generated
    public String getParentName() {
        return methodGroupName;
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
    @Generated
    public boolean isLabelVisible() {
        return getGroupOrgType() == ShopType.HEAD_QUARTERS.getCode();
    }

    private String joinMethodNames() {
        StringBuilder builder = new StringBuilder();
        for (DishMethodVo it : getMMethods()) {
            if (StringUtils.isNotEmpty(it.getMethodName())) {
                builder.append(it.getMethodName());
                builder.append(",");
            }
        }
        String methodNames = builder.toString();
        return methodNames.length() > 1 ? methodNames.substring(0, methodNames.length() - 1) : "";
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isHidden(this);
    }

    @Override
    @Generated
    public String getItemId() {
        return String.valueOf(methodGroupId);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getHint(this);
    }

    @Override
    @Generated
    public String getItemName() {
        return methodGroupName;
    }

    @Override
    @Generated
    public String getMyName() {
        return methodGroupName;
    }

    @Generated
    public int getBelong() {
        return groupOrgType;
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
        dest.writeList(this.mMethods);
    }

    public DishMethodCategoryVO() {
    }

    @Generated
    protected DishMethodCategoryVO(Parcel in) {
        this.methodGroupId = in.readLong();
        this.methodGroupName = in.readString();
        this.groupOrgType = in.readInt();
        this.mMethods = new ArrayList<DishMethodVo>();
        in.readList(this.mMethods, DishMethodVo.class.getClassLoader());
    }

    @Generated
    public static final Creator<DishMethodCategoryVO> CREATOR = new Creator<DishMethodCategoryVO>() {
        @Override
        public DishMethodCategoryVO createFromParcel(Parcel source) {
            return new DishMethodCategoryVO(source);
        }

        @Override
        public DishMethodCategoryVO[] newArray(int size) {
            return new DishMethodCategoryVO[size];
        }
    };
}
