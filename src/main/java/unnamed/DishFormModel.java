package unnamed;

import android.support.annotation.NonNull;

import lombok.Generated;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PrintInfo;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

@Generated
public abstract class DishFormModel {
    public String mTitle;
    public int mTextLength;
    public String categoryTitle;
    public boolean printKitchen;
    public boolean isPrintKitchenVisibility;
    public boolean printCodeVisibility;
    public boolean costEstimateVisibility;
    public boolean categoryVisibility;
    public boolean barCodeVisibility;
    public boolean dishPictureVisibility;
    public ArrayList<OtherPriceItemVO> otherPrice = new ArrayList<>();

    public boolean mLinkDishVisible;
    public boolean mBelongVisible;
    public boolean priceVisible;
    public Integer mLinkCount;
    public Long departmentOrgId;
    public Long departmentTemplateId;
    public String departmentName;
    public Integer departmentInherit;
    public boolean saleStateVisibility;
    public HashMap<Integer, RemarkTO> remarkMap = new HashMap<>();
    public boolean isNumberCodeVisibility;
    public boolean isManualDiscountVisibility;
    public boolean mListTitleVisible;
    public boolean canEdit;
    public boolean lunchBoxListTitleVisible;
    public boolean isSideSupport = false;
    public boolean isBoxSupport = false;
    private String originalImgUrl = null;

    public boolean isRemarksVisibility;
    public FieldControlDetails fieldControl;

    public boolean isShelfLifeDaysVisibility;
    public String taxRateUuid;
    public String taxCategoryName;
    public Integer taxRateInherit;
    public boolean taxRateOpen;
    public Integer taxFree;
    public Integer taxRateValue;
    public boolean isTempCorrectVisibility;

    public boolean isOtherPriceVisibility;

    public void setOtherPriceVisibility(boolean visibility) {
        this.isOtherPriceVisibility = visibility;
    }

    public ArrayList<OtherPriceItemVO> getOtherPrice() {
        return this.otherPrice;
    }

    public void setOtherPrice(ArrayList<OtherPriceItemVO> otherPrice) {
        this.otherPrice = otherPrice;
    }

    public ArrayList<MultiPriceTO> getOtherPrice2TO() {
        ArrayList<MultiPriceTO> list = new ArrayList<>();
        ArrayList<OtherPriceItemVO> otherPriceList = getOtherPrice();
        if (!CollectionUtils.isCollectionEmpty(otherPriceList)) {
            for (OtherPriceItemVO item : otherPriceList) {
                if (item.isSalePrice() || item.isMemBerPrice()) {
                    continue;
                }
                if (item.getPrice() != null) {
                    list.add(new MultiPriceTO(item.getCode(), item.getPrice()));
                }
            }
        }
        return list;
    }

    public String getOtherPriceStr() {
        if (CollectionUtils.isCollectionEmpty(otherPrice)) {
            return "";
        }

        int count = 0;
        for (int i = 0; i < otherPrice.size(); i++) {
            if (otherPrice.get(i).getPrice() != null) {
                count += 1;
            }
        }

        return count > 0 ? "已设置 " + count + " 项" : "";
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public boolean isControlEditable(@NonNull String fieldCode) {
        return canEdit && (fieldControl == null
            || fieldControl.isFieldEditable(fieldCode));
    }

    public abstract String getName();

    public abstract void setName(@NonNull String name);

    @NonNull
    public String getBarcodeStr() {
        return "";
    }

    public void setBarcodeStr(@NonNull String name) {
    }

    @NonNull
    public String getNumberCode() {
        return "";
    }

    public void setNumberCode(@NonNull String name) {
    }

    @NonNull
    public String getPinyinCode() {
        return "";
    }

    public void setPinyinCode(@NonNull String name) {
    }

    @NonNull
    public String getCategory() {
        return "";
    }


    @NonNull
    public abstract String getBelongStr();

    @NonNull
    public String getPriceStr() {
        return "";
    }

    public void setPriceStr(@NonNull String price) {
    }

    @NonNull
    public String getCostPriceStr() {
        return "";
    }

    public void setCostPriceStr(@NonNull String price) {
    }

    public String getLinkCountStr() {
        if (mLinkCount > 0) {
            return ResourceUtils.formatString(StringRes3.ng_dish_link_count_prompt_text, mLinkCount);
        }
        return "";
    }

    public String getOriginalImgUrl() {
        if (originalImgUrl == null) {
            originalImgUrl = getImgUrl();
            originalImgUrl = originalImgUrl == null ? "" : originalImgUrl;
        }
        return originalImgUrl;
    }

    public String getImgUrl() {
        return "";
    }

    public void setImgUrl(String url) {
    }

    @NonNull
    public String getPrintsStr() {
        return "";
    }

    public List<PrintInfo> getPrints() {
        return new ArrayList<>();
    }

    public void setPrints(List<PrintInfo> prints) {
    }

    public String getSaleStatusStr() {
        return "";
    }

    public void setSaleStatus(int state) {
    }

    @NonNull
    public String getRemarkOne() {
        return getRemark(301);
    }

    public void setRemarkOne(String remark) {
        setRemark(301, remark);
    }

    @NonNull
    public String getRemarkTwo() {
        return getRemark(302);
    }

    public void setRemarkTwo(String remark) {
        setRemark(302, remark);
    }

    private String getRemark(int remarkCode) {
        if (remarkMap.get(remarkCode) != null) {
            return remarkMap.get(remarkCode).getValue();
        }
        return "";
    }

    private void setRemark(int remarkCode, String remarkValue) {
        if (remarkValue.trim().isEmpty()) {
            remarkMap.remove(remarkCode);
        } else {
            remarkMap.put(remarkCode, new RemarkTO(remarkCode, remarkValue.trim()));
        }
    }

    /**
     * @return the audit multimedia
     */
    public ImageVerifyData getImageVerifyData() {
        return getAuditMultimedia();
    }

    /**
     * @return get Audit Multimedia
     */
    public abstract ImageVerifyData getAuditMultimedia();

    /**
     * @param value the data
     */
    public abstract void setAuditMultimedia(ImageVerifyData value);

    public abstract ArrayList<MultimediaTO> getMultimedias();

    public abstract void setMultimedias(ArrayList<MultimediaTO> multimedias);

    public boolean isManualDiscount() {
        return false;
    }

    public void setManualDiscount(boolean manualDiscount) {
    }

    public boolean isNameEditable() {
        return canEdit;
    }

    /**
     * @return 名称输入提示
     */
    public String getHintName() {
        return ResourceUtils.getString(StringRes3.ng_dish_input_prompt_text);
    }

    public String getShelfLife() {
        return "";
    }

    public void setShelfLife(String shelfLife) {
    }

    public boolean isTempCorrect() {
        return false;
    }

    public void setTempCorrect(boolean tempCorrect) {
    }

    public double getMaxPrice() {
        return 0d;
    }
}
