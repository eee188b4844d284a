package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Form model of one dish tag: what DishTagManagerViewModel builds from a DishTagDetailTO and what
 * DishTagManagerFragment edits. Bit 1 of operations allows editing and bit 2 deleting, as for the
 * other dish params.
 */
public class DishTagDetailVO extends DishFormModel {

    private Long id;
    private String name;
    private int itemCount;
    private int rank;
    private int systemTag;
    private int orgType;
    private List<ParamsLinkDishVO> goods;
    private int operations;
    private ImageVerifyData auditMultimedia;
    private ArrayList<MultimediaTO> multimedias;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSystemTag() {
        return systemTag;
    }

    public void setSystemTag(int systemTag) {
        this.systemTag = systemTag;
    }

    public int getOrgType() {
        return orgType;
    }

    public void setOrgType(int orgType) {
        this.orgType = orgType;
    }

    /**
     * The dishes linked to this tag.
     */
    public List<ParamsLinkDishVO> getGoods() {
        return goods;
    }

    public void setGoods(List<ParamsLinkDishVO> goods) {
        this.goods = goods;
    }

    public void setOperations(int operations) {
        this.operations = operations;
    }

    public boolean isEditable() {
        return (operations & 1) == 1;
    }

    public boolean isDeletable() {
        return (operations & 2) == 2;
    }

    /**
     * A headquarters tag is labelled as such; every other org type is labelled POI, as DishTagVO
     * tells them apart.
     */
    @Override
    public String getBelongStr() {
        if (orgType == ShopType.HEAD_QUARTERS.getCode()) {
            return ShopType.HEAD_QUARTERS.getLabel();
        }
        return ShopType.POI.getLabel();
    }

    @Override
    public ImageVerifyData getAuditMultimedia() {
        return auditMultimedia;
    }

    @Override
    public void setAuditMultimedia(ImageVerifyData value) {
        this.auditMultimedia = value;
    }

    @Override
    public ArrayList<MultimediaTO> getMultimedias() {
        return multimedias;
    }

    @Override
    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
    }
}
