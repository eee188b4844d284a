/*
 * Wraps one DishSpuTO for dish edit and display screens, turning its nullable boxed fields into
 * display text and booleans and writing edits straight back into the same object. Nullable numbers
 * are resolved through NgBoxUtils defaults and flag integers are mapped to booleans. Most per-spec
 * values are read from the first SKU flagged as default spec, while the matching setters write to
 * every flagged SKU. Remarks, print configurations and other prices are kept in wrapper-side state
 * next to the DTO; print IDs and priced other-price entries are copied into the DTO when set.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission;
import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.PrintTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSkuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MethodTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.PoiSideSpuTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishSpuWrapper {

    /**
     * Shared with the caller: setters mutate this instance in place, not a copy.
     */
    private final DishSpuTO spu;
    /**
     * Wrapper-side list used for display names; its IDs are mirrored into the DTO by
     * setPrintConfigs.
     */
    private List<PrintTO> printConfigs;
    /**
     * Cached view objects whose prices are refreshed from the first SKU's price list in
     * getOtherPrices.
     */
    private ArrayList<OtherPriceItemVO> otherPrices;
    private boolean printEnabled = true;
    /**
     * Keyed by remark code and edited through setRemark301 and setRemark302.
     */
    public HashMap<Integer, RemarkTO> remarkMap;
    /**
     * Lazily copied from getImageUrl; null means not yet loaded.
     */
    private String cachedImageUrl = null;

    public DishSpuWrapper(DishSpuTO spu) {
        this.spu = spu;
        // Remarks are indexed once here; later changes to the DTO's remarks list are not seen by
        // remarkMap unless initRemarks is called again.
        initRemarks(spu.remarks);
    }

    public boolean hasPermissionFor(String permission) {
        // Without the edit bit no permission is granted, whatever the DTO's own permission check
        // would say.
        if (!hasEditFlag()) {
            return false;
        }

        return spu.hasPermission(permission);
    }

    public DishSpuTO getSpu() {
        return spu;
    }

    public boolean hasEditFlag() {
        // Bit 0 of operations; e.g. operations 3 gives true here and in hasOperationFlagTwo, while
        // operations 2 gives false here and true there.
        return (spu.operations & 1) == 1;
    }

    // 默认规格是否有权限，无默认规格时视为有权限
    public boolean hasDefaultPermission(String permission) {

        DishSkuTO defaultSpec = null;
        // Only the first SKU flagged as default is considered.
        for (DishSkuTO sku : spu.getSkus()) {
            if (sku.isDefaultSpec()) {
                defaultSpec = sku;
                break;
            }
        }

        // With no default spec the check passes even when the edit bit is off.
        if (defaultSpec == null) {
            return true;
        } else {
            return hasEditFlag() && defaultSpec.hasPermission(permission);
        }
    }

    public boolean hasOperationFlagTwo() {
        return (spu.operations & 2) == 2;
    }

    public long getSpuId() {
        return NgBoxUtils.longOrDefault(spu.getId(), 0);
    }

    public void setName(String name) {
        spu.setName(name);
    }

    public String getAliasNameOrEmpty() {
        return spu.getAliasName() == null ? "" : spu.getAliasName();
    }

    public void setAliasName(String aliasName) {
        spu.setAliasName(aliasName);
    }

    public long getCategoryIdValue() {
        return NgBoxUtils.longOrDefault(spu.getCategoryId(), 0);
    }

    public void setCategoryId(Long categoryId) {
        spu.setCategoryId(categoryId);
    }

    public void setCategoryName(String categoryName) {
        spu.setCategoryName(categoryName);
    }

    public boolean isCanWeight() {
        return NgBoxUtils.intOrDefault(spu.getCanWeight(), 0) == 1;
    }

    public void setCanWeight(boolean canWeight) {
        spu.setCanWeight(canWeight ? 1 : 0);
        //当商品可以“称重计价”时，修改“起售数量”为默认值0.001；不可以“称重计价”时，修改“起售数量”为默认值1
        spu.setMinAmount(canWeight ? 0.001 : 1);
    }

    public String getMinAmountText() {
        // A null minimum becomes 0.0; weighable dishes keep the full double text such as 0.001,
        // others pass through NgPriceUtils.trimTrailingZeros, e.g. for 1.0.
        double count = NgBoxUtils.doubleOrDefault(spu.getMinAmount(), 0);
        String countStr = String.valueOf(count);
        if (isCanWeight()) {
            return countStr;
        }else{
            return NgPriceUtils.trimTrailingZeros(countStr);
        }
    }

    public void setMinAmount(String minAmount) {
        // Text that does not parse is stored as 1.
        double amount = NgBoxUtils.parseDoubleOrDefault(minAmount, 1);
        spu.setMinAmount(amount);
    }

    public String getDeltaAmountText() {
        String deltaStr = spu.getDeltaAmount();
        if (StringUtils2.isEmpty(deltaStr)) {
            return "";
        } else {
            // Only the integer part is kept: 2.5 becomes 2, and text that still fails to parse
            // shows as 0.
            if (deltaStr.contains(".")) {
                deltaStr = deltaStr.substring(0, deltaStr.indexOf("."));
            }
            int deltaInt = NgBoxUtils.parseIntOrDefault(deltaStr, 0);
            String delta = String.valueOf(deltaInt);
            return delta;
        }
    }

    public void setDeltaAmount(String deltaAmount) {
        // Unparsable input is stored as 1; the DTO holds the integer as a string.
        int deltaInt = NgBoxUtils.parseIntOrDefault(deltaAmount, 1);
        spu.setDeltaAmount(String.valueOf(deltaInt));
    }

    public boolean isManualDiscountEnabled() {
        // A null value counts as discount allowed, because the default passed is the CAN_DISCOUNT
        // code itself.
        return NgBoxUtils.intOrDefault(spu.getManualDiscount(), DiscountPermission.CAN_DISCOUNT.getCode()) == DiscountPermission.CAN_DISCOUNT.getCode();
    }

    public void setManualDiscount(boolean manualDiscount) {
        spu.setManualDiscount(manualDiscount ? DiscountPermission.CAN_DISCOUNT.getCode() : DiscountPermission.CANNOT_DISCOUNT.getCode());
    }

    public boolean isDiancanDisplayed() {
        // Null counts as displayed; the setter writes only 1 for shown or 2 for hidden.
        return NgBoxUtils.intOrDefault(spu.getDiancanDisplay(), 1) == 1;
    }

    public void setDiancanDisplay(boolean diancanDisplay) {
        spu.setDiancanDisplay(diancanDisplay ? 1 : 2);
    }

    public boolean isPrintEnabled() {
        return printEnabled;
    }

    public void setPrintEnabled(boolean printEnabled) {
        this.printEnabled = printEnabled;
        // Disabling also empties the print list and the DTO's print IDs; enabling leaves them as
        // they were.
        if (!printEnabled) {
            setPrintConfigs(new ArrayList<>());
        }
    }

    @SuppressLint("CheckResult")
    public void setPrintConfigs(@NonNull List<PrintTO> printConfigs) {
        this.printConfigs = printConfigs;
        final List printIds = new ArrayList<>();
        // fromIterable without a scheduler emits on the calling thread, so printIds is complete
        // before it is written to the DTO.
        io.reactivex.Observable.fromIterable(printConfigs).forEach(printTO -> printIds.add(printTO.getId()));
        spu.setPrintConfigIds(printIds);
    }

    public String getFirstTagName() {
        if (CollectionUtils6.isCollectionEmpty(spu.getTags())) {
            return "";
        } else {
            // Only the first tag's name is shown.
            return spu.getTags().get(0).getName();
        }
    }

    public String getStatisticTagNames() {
        List<DishTagTO> statisticTags = spu.getStatisticTags();
        if (CollectionUtils6.isCollectionEmpty(statisticTags)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            // Names are joined with the full-width comma ， and no trailing separator, e.g. A，B，C.
            for (int i = 0; i < statisticTags.size(); i++) {
                sb.append(statisticTags.get(i).getName());
                if (i != statisticTags.size() - 1) {
                    sb.append("，");
                }
            }
            return sb.toString();
        }
    }

    public boolean isOnlyCombo() {
        return NgBoxUtils.intOrDefault(spu.getOnlyCombo(), 0) == 1;
    }

    public void setOnlyCombo(boolean onlyCombo) {
        spu.setOnlyCombo(onlyCombo ? 1 : 0);
    }

    public String getRemark301() {
        return getRemarkValue(301);
    }

    public String getRemark302() {
        return getRemarkValue(302);
    }

    public String getNumMnemonicCode() {
        return spu.getNumMnemonicCode() == null ? "" : spu.getNumMnemonicCode();
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        spu.setNumMnemonicCode(numMnemonicCode);
    }

    public String getLetterMnemonicCode() {
        return spu.getLetterMnemonicCode() == null ? "" : spu.getLetterMnemonicCode();
    }

    public void setLetterMnemonicCode(String letterMnemonicCode) {
        spu.setLetterMnemonicCode(letterMnemonicCode);
    }

    public void setRemark301(String remark301) {
        putRemark(301, remark301);
    }

    public void setRemark302(String remark302) {
        putRemark(302, remark302);
    }


    public int getSaleStatusValue() {
        return NgBoxUtils.intOrDefault(spu.getSaleStatus(), 0);
    }

    public void setSaleStatus(int saleStatus) {
        spu.setSaleStatus(saleStatus);
    }

    public String getShelfLifeDaysText() {
        // Null becomes -1, so null, 0 and negatives all show as empty; 3 shows as 3天.
        int days = NgBoxUtils.intOrDefault(spu.getShelfLifeDays(), -1);
        return days > 0 ? days + "天" : "";
    }

    public String getShelfLifeDaysRaw() {
        // Unlike the text form, 0 is shown as 0 here; only null and the -1 sentinel become empty.
        return spu.getShelfLifeDays() == null || spu.getShelfLifeDays() == -1 ? "" : spu.getShelfLifeDays().toString();
    }

    public void setShelfLifeDays(String shelfLifeDays) {
        // Empty or unparsable input stores -1, which getShelfLifeDaysRaw shows as empty.
        spu.setShelfLifeDays(NgBoxUtils.parseIntOrDefault(shelfLifeDays, -1));
    }

    @Nullable
    public ArrayList<MethodTO> getMethods() {
        return spu.getMethods();
    }

    public boolean isMethodRequired() {
        return NgBoxUtils.intOrDefault(spu.getMethodRequired(), 0) == 1;
    }

    public boolean isMethodTypeTwo() {
        return NgBoxUtils.intOrDefault(spu.getMethod(), 0) == 2;
    }

    public String getMethodStr() {
        return spu.getMethodStr();
    }

    public int getSpicyDegreeValue() {
        return NgBoxUtils.intOrDefault(spu.getSpicyDegree(), 0);
    }

    public String getSpicyDegreeText() {
        int spicyDegree = NgBoxUtils.intOrDefault(spu.getSpicyDegree(), 0);
        // Degrees 0 to 5 get the 星 suffix, so a null degree shows as 0星; anything outside that
        // range shows as empty.
        return spicyDegree >= 0 && spicyDegree <= 5 ? spicyDegree + "星" : "";
    }

    public void setSpicyDegree(int spicyDegree) {
        spu.setSpicyDegree(spicyDegree);
    }

    public boolean hasAnyUseBox() {
        boolean hasAnyUseBox = false;
        for (DishSkuTO skuTO : spu.getSkus()) {
            // OR over all SKUs; false when there are none.
            hasAnyUseBox |= skuTO.getUseBox();
        }
        return hasAnyUseBox;
    }

    public String getUnitName() {
        return spu.getUnitName();
    }

    public boolean isPriceChangeSupported() {
        return NgBoxUtils.intOrDefault(spu.getPriceChangeSupport(), 0) == 1;
    }

    public void setPriceChangeSupport(boolean isSupport) {
        spu.setPriceChangeSupport(isSupport ? 1 : 0);
    }

    public int getSideSpuCountConfigValue() {
        // A null count maps to 0.
        return spu.getSideSpuCountConfig() == null ? 0 : spu.getSideSpuCountConfig();
    }

    public int getMaxSideSpuCountValue() {
        return spu.getMaxSideSpuCount() == null ? 0 : spu.getMaxSideSpuCount();
    }

    public String getSideSpuNames() {
        List<PoiSideSpuTO> sideSpus = spu.getSideSpus();
        StringBuilder sideSpuBuilder = new StringBuilder();
        // A null or empty side list yields an empty string; otherwise names are joined like the
        // tag names.
        if (!CollectionUtils6.isCollectionEmpty(sideSpus)) {
            for (int i = 0; i < sideSpus.size(); i++) {
                sideSpuBuilder.append(sideSpus.get(i).getName());
                if (i != sideSpus.size() - 1) {
                    sideSpuBuilder.append("，");
                }
            }
        }
        return sideSpuBuilder.toString();
    }

    public ImageVerifyData getAuditImageData() {
        return spu == null ? null : spu.getAuditMultimedia();
    }

    public String getCategoryName() {
        return spu.getCategoryName();
    }

    public String getImageUrl() {
        return spu.getImageUrl();
    }

    public List<String> getImgUrls() {
        return spu.getImgUrls();
    }

    public String getDefaultBarcode() {
        // Default-spec getters return the value of the first SKU flagged as default, and a
        // fallback when none is flagged.
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getBarcode();
            }
        }
        return "";
    }

    public String getDefaultPriceText() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getPriceText();
            }
        }
        return "";
    }

    public String getDefaultCostPriceText() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getCostPriceText();
            }
        }
        return "";
    }

    public String getDefaultMemberPriceText() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getMemberPriceText();
            }
        }
        return "";
    }

    public String getFirstPriceText() {
        // Unlike the default-spec getters, these read the first SKU by position, whether or not it
        // is the default.
        if (CollectionUtils6.isCollectionEmpty(spu.getSkus())) {
            return "";
        } else {
            return spu.getSkus().get(0).getPriceText();
        }
    }

    public String getFirstMemberPriceText() {
        if (CollectionUtils6.isCollectionEmpty(spu.getSkus())) {
            return "";
        } else {
            return spu.getSkus().get(0).getMemberPriceText();
        }
    }

    public boolean isSaleStatusStartSeal() {
        // A null sale status becomes 0 before comparison with the START_SEAL_ONTIME code.
        return NgBoxUtils.intOrDefault(spu.getSaleStatus(), 0) == SaleStatus.START_SEAL_ONTIME.getCode();
    }

    public String getSaleStatusStr() {
        return spu.getSaleStatusStr();
    }

    public boolean getDefaultUseBox() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getUseBox();
            }
        }
        return false;
    }

    // 按是否关联餐盒设置useBox，没有默认规格时将第一个规格设为默认
    public void initUseBoxAndDefaultSpec() {
        if (CollectionUtils6.isCollectionEmpty(spu.getSkus())) {
            return;
        }
        for (DishSkuTO skuTO : spu.getSkus()) {
            // Runs before the default check, so useBox is recomputed even when a default already
            // exists; a null or 0 box ID clears it.
            skuTO.setUseBox(skuTO.getBoxId() != null && skuTO.getBoxId().longValue() != 0L);
        }
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return;
            }
        }
        // Only reached when no SKU is flagged, making the first SKU the default.
        spu.getSkus().get(0).setDefaultSpec(true);
    }

    public String getDefaultBoxName() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getBoxName();
            }
        }
        return "";
    }

    public String getDefaultRelationBoxText() {
        // E.g. a count of 2 gives 2个; with no default spec it reads 0个.
        return getDefaultRelationBoxCount() + "个";
    }

    public int getDefaultRelationBoxCount() {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                return skuTO.getRelationBoxCount();
            }
        }
        return 0;
    }

    public String getEffectiveTimeText() {
        // Null and 0 both mean unset and show as empty; other values are formatted as yyyy/MM/dd
        // HH:mm through DateUtils.
        if (spu.getEffectiveTime() == null || spu.getEffectiveTime() == 0) {
            return "";
        }
        return DateUtils.formatMillis(spu.getEffectiveTime(), new SimpleDateFormat("yyyy/MM/dd HH:mm"));
    }

    public void setEffectiveTime(Long effectiveTime) {
        spu.setEffectiveTime(effectiveTime);
    }

    public String getPrintConfigNames() {
        // Reads the wrapper's print list, which stays null until setPrintConfigs or
        // setPrintEnabled(false) runs, so names are empty until then.
        if (CollectionUtils6.isCollectionEmpty(printConfigs)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < printConfigs.size(); i++) {
                sb.append(printConfigs.get(i).getName());
                if (i != printConfigs.size() - 1) {
                    sb.append("，");
                }
            }
            return sb.toString();
        }
    }

    public boolean canEditImage() {
        // Needs both the edit bit and a field-control entry allowing the image field; a missing
        // field control denies editing.
        return hasEditFlag() && spu.getFieldControl() != null && spu.getFieldControl().isFieldEditable(GoodsField.IMG.getValue());
    }

    public List<PrintTO> getPrintConfigs() {
        return printConfigs;
    }

    public String getName() {
        return spu.getName();
    }

    public String getMemo() {
        return spu.getMemo();
    }

    public void setDetailMemo(String detailMemo) {
        spu.setDetailMemo(detailMemo);
    }

    public void setMemo(String memo) {
        spu.setMemo(memo);
    }

    public String getDetailMemo() {
        return spu.getDetailMemo();
    }

    public ArrayList<MultimediaTO> getMultimedias() {
        return spu.getMultimedias();
    }

    @SuppressLint("UseSparseArrays")
    public void initRemarks(List<RemarkTO> remarks) {
        remarkMap = new HashMap<>();
        if (CollectionUtils6.isCollectionNotEmpty(remarks)) {
            for (RemarkTO remark : remarks) {
                // A later remark with the same code replaces an earlier one.
                remarkMap.put(remark.getCode(), remark);
            }
        }
    }

    public List<DishSkuTO> getSkusSafe() {
        if (CollectionUtils6.isCollectionEmpty(spu.getSkus())) {
            // Returns a fresh empty list when there are none, so additions to it do not reach the
            // DTO.
            return new ArrayList<DishSkuTO>();
        } else {
            return spu.getSkus();
        }
    }

    public boolean hasMultipleSkus() {
        return spu.getSkus().size() > 1;
    }

    /**
     * Whether the browse page hides its more-info section. The rule is stated nowhere in the
     * tree; this build's choice: never hidden, so the section always shows.
     */
    public boolean isExtraInfoHidden() {
        return false;
    }

    private String getRemarkValue(int remarkCode) {
        // Absent codes read as an empty string.
        if (remarkMap.get(remarkCode) != null) {
            return remarkMap.get(remarkCode).getValue();
        } else {
            return "";
        }
    }

    private void putRemark(int remarkCode, String value) {
        // Blank input deletes the remark instead of storing an empty one; other values are stored
        // trimmed, e.g. " a " becomes "a".
        if (StringUtils2.isBlank(value)) {
            remarkMap.remove(remarkCode);
        } else {
            remarkMap.put(remarkCode, new RemarkTO(remarkCode, value.trim()));
        }
    }

    public void setDefaultPriceText(String priceText) {
        // Default-spec setters write to every SKU flagged as default, while the getters read only
        // the first such SKU; with none flagged the value is dropped.
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setPriceText(priceText);
            }
        }
    }

    public void setDefaultCostPriceText(String costPriceText) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setCostPriceText(costPriceText);
            }
        }
    }

    public void setDefaultMemberPriceText(String memberPriceText) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setMemberPriceText(memberPriceText);
            }
        }
    }

    public void setDefaultUseBox(boolean useBox) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setUseBox(useBox);
            }
        }
    }

    public void setDefaultBox(LunchBoxItem box) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                // Box ID, name and price are copied together so the default spec refers to a
                // single box.
                skuTO.setBoxId(box.getBoxId());
                skuTO.setBoxName(box.getName());
                skuTO.setBoxPrice(box.getPrice());
            }
        }
    }

    public void setDefaultRelationBoxCount(int count) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setRelationBoxCount(count);
            }
        }
    }

    public void setDefaultBarcode(String barcode) {
        for (DishSkuTO skuTO : spu.getSkus()) {
            if (skuTO.isDefaultSpec()) {
                skuTO.setBarcode(barcode);
            }
        }
    }

    public void clearImageUrlCache(String imgUrl) {
        // Clears only when given an empty URL; a non-empty argument leaves the cache as is and is
        // not stored.
        if (StringUtils2.isEmpty(imgUrl)) {
            cachedImageUrl = null;
        }
    }

    public String getCachedImageUrl() {
        // If getImageUrl returns null nothing is cached and the lookup repeats on the next call.
        if (cachedImageUrl == null) {
            cachedImageUrl = getImageUrl();
        }
        return cachedImageUrl;
    }

    public String getUnitDesc() {
        if (isCanWeight()) {
            // Only weighable dishes get the unit description; others get empty text.
            return ResourceUtils.getString(StringRes3.ng_dish_unit_des);
        } else {
            return "";
        }
    }

    public void setOtherPrices(ArrayList<OtherPriceItemVO> otherPrices) {
        this.otherPrices = otherPrices;
        List<MultiPriceTO> list = new ArrayList<>();
        // Only entries with a price are copied into the DTO, so clearing a price removes that code
        // from the first SKU's list.
        for (OtherPriceItemVO price : otherPrices) {
            if (price.getPrice() != null) {
                list.add(new MultiPriceTO(price.getCode(), price.getPrice()));
            }
        }
        // Prices live on the first SKU only, so this requires at least one SKU.
        spu.getSkus().get(0).setGoodsPriceList(list);
    }

    public ArrayList<OtherPriceItemVO> getOtherPrices() {
        if (otherPrices != null) {
            List<MultiPriceTO> goodsPriceList = spu.getSkus().get(0).getGoodsPriceList();
            if (!CollectionUtils6.isCollectionEmpty(goodsPriceList)) {
                // Each cached item takes the price of the first DTO entry with the same code;
                // items without a match keep their current price.
                for (OtherPriceItemVO price1 : otherPrices) {
                    for (MultiPriceTO price2 : goodsPriceList) {
                        if (price1.getCode() == price2.getCode()) {
                            price1.setPrice(price2.getPrice());
                            break;
                        }
                    }
                }
            }
        }
        if (otherPrices == null) {
            // Never returns null: a missing cache becomes an empty list that is kept for later
            // calls.
            otherPrices = new ArrayList<>();
        }
        return otherPrices;
    }

    public String getOtherPricesText() {
        if (CollectionUtils6.isCollectionEmpty(otherPrices)) {
            return "";
        }
        int count = 0;
        for (int i = 0; i < otherPrices.size(); i++) {
            // Counts entries with a price, e.g. 2 priced out of 3 gives 已设置 2 项; with none priced
            // the text is empty.
            if (otherPrices.get(i).getPrice() != null) {
                count++;
            }
        }
        return count > 0 ? "已设置 " + count + " 项" : "";
    }
}
