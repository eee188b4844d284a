package unnamed;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DataSourceType;

import android.support.annotation.NonNull;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜品规格详情
 */
@Generated
public class DishSpecDetail extends DishFormModel {

    //**************************************************     数据字段     ************************************************//
    //规格id
    private Long id;
    //规格名称
    private String name;
    //规格项数量
    private int itemCount;
    //排序
    private int rank;
    private int systemTag;
    private int orgType;
    /**
     * 最低位标识规格是否支持编辑，为 1 时才继续按字段控制（fieldControl）判断。
     */
    private int flags;
    //规格项
    private List<ParamsLinkDishVO> goods;


    //**************************************************     get/set区     ************************************************//

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * @return 是否支持名称编辑
     */
    @Override
    public boolean isNameEditable() {
        return canEdit;
    }

    @Override
    public ArrayList<MultimediaTO> getMultimedias() {
        //规格数据没有媒体
        return null;
    }

    @Override
    public ImageVerifyData getAuditMultimedia() {
        //规格数据没有媒体
        return null;
    }

    @Override
    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
    }

    @Override
    public void setAuditMultimedia(ImageVerifyData auditMultimedia) {
    }

    @Override
    public boolean isControlEditable(String controlField) {

        if (!isFlagEditable()) {
            return false;
        }

        if (!StringUtil.isEmpty(controlField) && fieldControl != null) {
            return fieldControl.isFieldEditable(controlField);
        }
        return true;
    }

    @Override
    @NonNull
    public String getBelongStr() {
        if (systemTag != DataSourceType.USER_CREATE.getCode()) {
            return DataSourceType.getLabelByCode(systemTag);
        }
        if (orgType == ShopType.HEAD_QUARTERS.getCode()) {
            return ShopType.getLabelByCode(orgType);
        }
        return ShopType.POI.getLabel();
    }

    public boolean isFlagEditable() {
        return (flags & 1) > 0;
    }

    public List<ParamsLinkDishVO> getGoods() {
        return goods;
    }

    public void setGoods(List<ParamsLinkDishVO> goods) {
        this.goods = goods;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    public int getSystemTag() {
        return systemTag;
    }

    public void setSystemTag(int systemTag) {
        this.systemTag = systemTag;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DishSpecDetail)) {
            return false;
        }
        DishSpecDetail other = (DishSpecDetail) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Long thisId = this.id;
        Long otherId = other.id;
        if (thisId == null ? otherId != null : !thisId.equals(otherId)) {
            return false;
        }
        String thisName = this.name;
        String otherName = other.name;
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
            return false;
        }
        if (itemCount != other.itemCount) {
            return false;
        }
        if (rank != other.rank) {
            return false;
        }
        if (systemTag != other.systemTag) {
            return false;
        }
        if (orgType != other.orgType) {
            return false;
        }
        List<ParamsLinkDishVO> thisGoods = this.goods;
        List<ParamsLinkDishVO> otherGoods = other.goods;
        if (thisGoods == null ? otherGoods != null : !thisGoods.equals(otherGoods)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishSpecDetail;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (id == null ? 43 : id.hashCode());
        result = result * 59 + (name == null ? 43 : name.hashCode());
        result = result * 59 + itemCount;
        result = result * 59 + rank;
        result = result * 59 + systemTag;
        result = result * 59 + orgType;
        result = result * 59 + (goods == null ? 43 : goods.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DishSpecDetailVO(id=" + id + ", name=" + name + ", itemCount=" + itemCount + ", rank=" + rank
                + ", systemTag=" + systemTag + ", orgType=" + orgType + ", goods=" + goods + ")";
    }
}
