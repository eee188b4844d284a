/*
 * Holds one dish single-item record and carries it between Android components as a Parcelable. The
 * record covers category names, image, status and type codes, weighing and publish settings, spec,
 * method, side-dish and member-price flags, per-store prices, mnemonic codes, multimedia and
 * display flags. Most fields are boxed so an unset value stays null: primitive getters such as
 * getId and isMultiSpec turn null into 0 or false through NgBoxUtils, while the Boolean getX
 * getters hand back the raw value. getImgUrl chooses between the first multimedia entry and imgUrl
 * by the useMultimedia flag, which setMultimedias turns back on. The Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import unnamed.ListUtils2;
import unnamed.NgBoxUtils;

/**
 * Spu单品信息
 */
@Keep
@SuppressWarnings("ALL")
public class SpuTO implements Parcelable {

    /**
     * Boxed so an id missing from the source stays null; getId reports it as 0, so equals,
     * hashCode and toString treat a null id and an id of 0 alike.
     */
    private Long id;

    private String firstCategoryName; // 一级分类名称

    private String secondCategoryName; // 二级分类名称

    private String imgUrl;

    /**
     * Boxed like type, canWeight and publishType; their int getters report null as 0, and their
     * setters take int, so once set they can't be put back to null through this class.
     */
    private Integer spuStatus;

    private Integer type;

    private String name; // 单品名称

    private String unitName; // 单品单位

    private Integer canWeight; // 是否可称重

    private Integer publishType; // 发布类型

    /**
     * Null, false and true are three distinct states here: isMultiSpec maps null to false, but
     * equals and hashCode compare the raw Boolean, so null and false make two records unequal; the
     * same holds for multiMethod, hasSideSpu and hasMemberPrice.
     */
    private Boolean multiSpec; // 是否有多规格

    private Boolean multiMethod; // 是否有多做法

    private Boolean hasSideSpu; // 是否有配菜

    private Boolean hasMemberPrice; // 是否有会员价

    /**
     * Written with writeList and read back with readArrayList, so after a parcel round trip the
     * list is an ArrayList; it takes part in equals and hashCode.
     */
    private List<PoiSpuPriceTO> poiSpuPriceTOs;

    private int operations;

    private String numMnemonicCode; //数字助记码

    private String letterMnemonicCode; //字母助记码

    /**
     * Only the first entry matters to getImgUrl; its file URL becomes the shown image while
     * useMultimedia is 1.
     */
    private ArrayList<MultimediaTO> multimedias;

    private ImageVerifyData auditMultimedia; //图片核验状态

    /**
     * Public and also reachable through getOnlyCombo and setOnlyCombo; parcelled as a plain int
     * and left out of equals and hashCode.
     */
    public int onlyCombo;

    //点餐价格弹出框展示
    public int diancanDisplay;
    //收银端单品选择价格是否展示
    public int shouyinDisplay;

    private FieldControlDetails fieldControl;

    // 是否支持自由改价
    public int canPriceChangeSupport;

    /**
     * Parcelled last through writeStringList and createStringArrayList; not part of equals or
     * hashCode.
     */
    private List<String> barcodeList;

    //是否使用多媒体图片用于前端展示，默认为1
    private int useMultimedia = 1;

    public boolean selectOrSearchMode;

    /**
     * When useMultimedia is 1 the result is "" if multimedias is empty by ListUtils2.isEmpty or
     * the first entry's file URL is empty, else that URL; later entries are never tried. With any
     * other flag value the raw imgUrl is returned, possibly null. Example: flag 0, imgUrl "a.png"
     * and multimedias holding "b.png" gives "a.png".
     */
    public String getImgUrl() {
        return getUseMultimedia() == 1 ? (ListUtils2.isEmpty(multimedias) ? "" : (TextUtils.isEmpty(multimedias.get(0).getFileUrl()) ? "" : multimedias.get(0).getFileUrl())) : imgUrl;
    }

    /**
     * Resetting useMultimedia to 1 makes getImgUrl read from the new list; a caller that wants
     * imgUrl shown must call setUseMultimedia after this, not before.
     */
    public void setMultimedias(ArrayList<MultimediaTO> multimedias) {
        this.multimedias = multimedias;
        this.useMultimedia = 1;
    }


    /**
     * Leaves every boxed field null and useMultimedia at its initial value of 1.
     */
    public SpuTO() {}

    /**
     * A null id reads as 0L; equals, hashCode and toString call this getter instead of the field,
     * so they inherit that mapping.
     */
    public long getId() {
        return NgBoxUtils.longOrDefault(id, 0L);
    }

    /**
     * Null status reads as 0; getType, getCanWeight and getPublishType below follow the same rule.
     */
    public int getSpuStatus() {
        return NgBoxUtils.intOrDefault(spuStatus, 0);
    }

    public int getType() {
        return NgBoxUtils.intOrDefault(type, 0);
    }

    public int getCanWeight() {
        return NgBoxUtils.intOrDefault(canWeight, 0);
    }

    public int getPublishType() {
        return NgBoxUtils.intOrDefault(publishType, 0);
    }

    /**
     * Null reads as false; use getMultiSpec instead when null must stay distinguishable from
     * false, and the same pairing holds for the other three flags.
     */
    public boolean isMultiSpec() {
        return NgBoxUtils.booleanOrDefault(multiSpec, false);
    }

    public boolean isMultiMethod() {
        return NgBoxUtils.booleanOrDefault(multiMethod, false);
    }

    public boolean isHasSideSpu() {
        return NgBoxUtils.booleanOrDefault(hasSideSpu, false);
    }

    public boolean isHasMemberPrice() {
        return NgBoxUtils.booleanOrDefault(hasMemberPrice, false);
    }

    public ImageVerifyData getAuditMultimedia() {
        return auditMultimedia;
    }

    public List<String> getBarcodeList() {
        return barcodeList;
    }

    public int getDiancanDisplay() {
        return diancanDisplay;
    }

    public FieldControlDetails getFieldControl() {
        return fieldControl;
    }

    public String getFirstCategoryName() {
        return firstCategoryName;
    }

    /**
     * Boxed getter that can return null, unlike isHasMemberPrice.
     */
    public Boolean getHasMemberPrice() {
        return hasMemberPrice;
    }

    public Boolean getHasSideSpu() {
        return hasSideSpu;
    }

    public String getLetterMnemonicCode() {
        return letterMnemonicCode;
    }

    public Boolean getMultiMethod() {
        return multiMethod;
    }

    public Boolean getMultiSpec() {
        return multiSpec;
    }

    public ArrayList<MultimediaTO> getMultimedias() {
        return multimedias;
    }

    public String getName() {
        return name;
    }

    public String getNumMnemonicCode() {
        return numMnemonicCode;
    }

    public int getOnlyCombo() {
        return onlyCombo;
    }

    public int getOperations() {
        return operations;
    }

    public List<PoiSpuPriceTO> getPoiSpuPriceTOs() {
        return poiSpuPriceTOs;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public int getShouyinDisplay() {
        return shouyinDisplay;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * A value of 1 makes getImgUrl use multimedias; any other value, such as 0, makes it return
     * imgUrl.
     */
    public int getUseMultimedia() {
        return useMultimedia;
    }

    public void setAuditMultimedia(ImageVerifyData auditMultimedia) {
        this.auditMultimedia = auditMultimedia;
    }

    public void setCanWeight(int canWeight) {
        this.canWeight = canWeight;
    }

    public void setDiancanDisplay(int diancanDisplay) {
        this.diancanDisplay = diancanDisplay;
    }

    public void setFieldControl(FieldControlDetails fieldControl) {
        this.fieldControl = fieldControl;
    }

    public void setFirstCategoryName(String firstCategoryName) {
        this.firstCategoryName = firstCategoryName;
    }

    public void setHasMemberPrice(boolean hasMemberPrice) {
        this.hasMemberPrice = hasMemberPrice;
    }

    public void setHasSideSpu(boolean hasSideSpu) {
        this.hasSideSpu = hasSideSpu;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Only affects getImgUrl while useMultimedia is not 1; a later setMultimedias call sets the
     * flag to 1 and hides this value.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLetterMnemonicCode(String letterMnemonicCode) {
        this.letterMnemonicCode = letterMnemonicCode;
    }

    public void setMultiMethod(boolean multiMethod) {
        this.multiMethod = multiMethod;
    }

    public void setMultiSpec(boolean multiSpec) {
        this.multiSpec = multiSpec;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        this.numMnemonicCode = numMnemonicCode;
    }

    public void setOnlyCombo(int onlyCombo) {
        this.onlyCombo = onlyCombo;
    }

    public void setOperations(int operations) {
        this.operations = operations;
    }

    public void setPoiSpuPriceTOs(List<PoiSpuPriceTO> poiSpuPriceTOs) {
        this.poiSpuPriceTOs = poiSpuPriceTOs;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public void setShouyinDisplay(int shouyinDisplay) {
        this.shouyinDisplay = shouyinDisplay;
    }

    public void setSpuStatus(int spuStatus) {
        this.spuStatus = spuStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUseMultimedia(int useMultimedia) {
        this.useMultimedia = useMultimedia;
    }

    /**
     * Ignores auditMultimedia, onlyCombo, the display flags, fieldControl, canPriceChangeSupport,
     * barcodeList and selectOrSearchMode. The image is compared through getImgUrl, so two records
     * with different imgUrl fields are still equal while both use the same first multimedia URL.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SpuTO)) {
            return false;
        }
        SpuTO other = (SpuTO) o;
        // Asking the other side's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to accept only its own type.
        if (!other.canEqual(this)) {
            return false;
        }
        return getId() == other.getId()
                && Objects.equals(getFirstCategoryName(), other.getFirstCategoryName())
                && Objects.equals(getSecondCategoryName(), other.getSecondCategoryName())
                && Objects.equals(getImgUrl(), other.getImgUrl())
                && getSpuStatus() == other.getSpuStatus()
                && getType() == other.getType()
                && Objects.equals(getName(), other.getName())
                && Objects.equals(getUnitName(), other.getUnitName())
                && getCanWeight() == other.getCanWeight()
                && getPublishType() == other.getPublishType()
                && Objects.equals(multiSpec, other.multiSpec)
                && Objects.equals(multiMethod, other.multiMethod)
                && Objects.equals(hasSideSpu, other.hasSideSpu)
                && Objects.equals(hasMemberPrice, other.hasMemberPrice)
                && Objects.equals(getPoiSpuPriceTOs(), other.getPoiSpuPriceTOs())
                && operations == other.operations
                && Objects.equals(numMnemonicCode, other.numMnemonicCode)
                && Objects.equals(letterMnemonicCode, other.letterMnemonicCode)
                && Objects.equals(getMultimedias(), other.getMultimedias());
    }

    /**
     * Accepts any SpuTO; a subclass that narrows this makes base instances unequal to it in both
     * directions.
     */
    protected boolean canEqual(Object o) {
        return o instanceof SpuTO;
    }

    /**
     * Mixes fields with multiplier 59 and adds 43 for any null, reading the same getters as equals
     * so a null id and id 0 hash alike. multimedias is compared in equals but not hashed here; the
     * hash covers a subset of the equals fields, so equal records still get equal hashes.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        // hash used for null values
        final int nullHash = 43;
        int result = 1;
        long idValue = getId();
        // Folds the 64-bit id into 32 bits by xoring its halves; id 0x100000002 gives 1 ^ 2 = 3.
        result = result * prime + (int) (idValue ^ (idValue >>> 32));
        String firstCategory = getFirstCategoryName();
        result = result * prime + (firstCategory == null ? nullHash : firstCategory.hashCode());
        String secondCategory = getSecondCategoryName();
        result = result * prime + (secondCategory == null ? nullHash : secondCategory.hashCode());
        String url = getImgUrl();
        result = result * prime + (url == null ? nullHash : url.hashCode());
        result = result * prime + getSpuStatus();
        result = result * prime + getType();
        String spuName = getName();
        result = result * prime + (spuName == null ? nullHash : spuName.hashCode());
        String unit = getUnitName();
        result = result * prime + (unit == null ? nullHash : unit.hashCode());
        result = result * prime + getCanWeight();
        result = result * prime + getPublishType();
        result = result * prime + (multiSpec == null ? nullHash : multiSpec.hashCode());
        result = result * prime + (multiMethod == null ? nullHash : multiMethod.hashCode());
        result = result * prime + (hasSideSpu == null ? nullHash : hasSideSpu.hashCode());
        result = result * prime + (hasMemberPrice == null ? nullHash : hasMemberPrice.hashCode());
        List<PoiSpuPriceTO> prices = getPoiSpuPriceTOs();
        result = result * prime + (prices == null ? nullHash : prices.hashCode());
        result = result * prime + operations;
        result = result * prime + (numMnemonicCode == null ? nullHash : numMnemonicCode.hashCode());
        result = result * prime + (letterMnemonicCode == null ? nullHash : letterMnemonicCode.hashCode());
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "SpuTO(id=" + getId() + ", firstCategoryName=" + getFirstCategoryName() + ", secondCategoryName="
                + getSecondCategoryName() + ", imgUrl=" + getImgUrl() + ", spuStatus=" + getSpuStatus() + ", type="
                + getType() + ", name=" + getName() + ", unitName=" + getUnitName() + ", canWeight=" + getCanWeight()
                + ", publishType=" + getPublishType() + ", multiSpec=" + multiSpec + ", multiMethod=" + multiMethod
                + ", hasSideSpu=" + hasSideSpu + ", hasMemberPrice=" + hasMemberPrice + ", poiSpuPriceTOs="
                + getPoiSpuPriceTOs() + ", operations=" + operations + ", numMnemonicCode=" + numMnemonicCode
                + ", letterMnemonicCode=" + letterMnemonicCode + ", multimedias=" + multimedias + ", auditMultimedia="
                + auditMultimedia + ", onlyCombo=" + onlyCombo + ", canPriceChangeSupport=" + canPriceChangeSupport
                + ")";
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a field added to one side must be
     * added at the same spot on the other, or every later read is misaligned. Values written as
     * null through writeValue come back null, so boxed fields keep their unset state.
     */
    protected SpuTO(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        firstCategoryName = (String) in.readValue(String.class.getClassLoader());
        secondCategoryName = (String) in.readValue(String.class.getClassLoader());
        imgUrl = (String) in.readValue(String.class.getClassLoader());
        spuStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        // readString pairs with the writeString used for name, unlike the readValue used for the
        // other strings.
        name = in.readString();
        unitName = (String) in.readValue(String.class.getClassLoader());
        canWeight = (Integer) in.readValue(Integer.class.getClassLoader());
        publishType = (Integer) in.readValue(Integer.class.getClassLoader());
        multiSpec = (Boolean) in.readValue(Boolean.class.getClassLoader());
        multiMethod = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasSideSpu = (Boolean) in.readValue(Boolean.class.getClassLoader());
        hasMemberPrice = (Boolean) in.readValue(Boolean.class.getClassLoader());
        poiSpuPriceTOs = in.readArrayList(PoiSpuPriceTO.class.getClassLoader());
        numMnemonicCode = (String) in.readValue(String.class.getClassLoader());
        letterMnemonicCode = (String) in.readValue(String.class.getClassLoader());
        multimedias = in.readArrayList(MultimediaTO.class.getClassLoader());
        auditMultimedia = (ImageVerifyData) in.readValue(ImageVerifyData.class.getClassLoader());
        onlyCombo = in.readInt();
        canPriceChangeSupport = in.readInt();
        // Replaces the initial 1 with the sender's value, so an item that showed imgUrl keeps
        // doing so after the round trip.
        useMultimedia = in.readInt();
        diancanDisplay = in.readInt();
        shouyinDisplay = in.readInt();
        barcodeList = in.createStringArrayList();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract for the Parcel constructor; the ints and the barcode list come
     * last on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(firstCategoryName);
        dest.writeValue(secondCategoryName);
        dest.writeValue(imgUrl);
        dest.writeValue(spuStatus);
        dest.writeValue(type);
        dest.writeString(name);
        dest.writeValue(unitName);
        dest.writeValue(canWeight);
        dest.writeValue(publishType);
        dest.writeValue(multiSpec);
        dest.writeValue(multiMethod);
        dest.writeValue(hasSideSpu);
        dest.writeValue(hasMemberPrice);
        dest.writeList(poiSpuPriceTOs);
        dest.writeValue(numMnemonicCode);
        dest.writeValue(letterMnemonicCode);
        dest.writeList(multimedias);
        dest.writeValue(auditMultimedia);
        dest.writeInt(onlyCombo);
        dest.writeInt(canPriceChangeSupport);
        dest.writeInt(useMultimedia);
        dest.writeInt(diancanDisplay);
        dest.writeInt(shouyinDisplay);
        dest.writeStringList(barcodeList);
    }

    /**
     * Android uses this to rebuild SpuTO from a Parcel through the protected constructor and to
     * allocate typed arrays.
     */
    public static final Creator<SpuTO> CREATOR = new Creator<SpuTO>() {
        @Override
        public SpuTO createFromParcel(Parcel in) {
            return new SpuTO(in);
        }

        @Override
        public SpuTO[] newArray(int size) {
            return new SpuTO[size];
        }
    };
}
