/*
 * Wraps a combo-dish update object for an edit page: getters turn its stored codes, fen amounts
 * and nullable numbers into display text and booleans, and setters parse user input back into it.
 * Nearly all state lives in the wrapped DishComboUpdateTO; the model itself keeps a remark map
 * keyed by remark code, the other-price item list, a changed flag, the image URL seen at
 * construction and a few flags the update has no field for. Some getters write as they read: the
 * sku price mode getters store 1 into a null mode, and box setters create an empty DishComboBoxTO
 * before writing to it. Edit and box permissions both require bit 1 of the update's operations
 * mask before the update's own permission check runs.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboBoxTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboUpdateTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.model.bean.MultimediaTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.RemarkTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DiscountPermission;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceTO;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishTagTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DishComboEditModel {

    /**
     * Every accessor reads or writes this one instance, and getComboUpdateTO, getComboUpdate,
     * getDishComboUpdate, getGroupInfo, getComboInfo and getUpdateTO all return it, so callers
     * holding it see and make the same edits.
     */
    private DishComboUpdateTO comboUpdate;
    /**
     * UI items for other prices, stored by setOtherPrices; getOtherPrices refreshes their prices
     * from the update's goods price list before handing the same list back.
     */
    private ArrayList<OtherPriceItemVO> otherPrices;
    /**
     * Remarks keyed by remark code, built by setRemarks; the remark getters and setters work on
     * this map, not on the update's remark list.
     */
    public HashMap<Integer,RemarkTO> remarkMap;
    private boolean changed;
    private String originalImageUrl;
    private boolean needCheckWarning;
    private boolean soldSeparately;
    private boolean weighed;
    private boolean takeawayEnabled;
    private int saleStep;

    /**
     * setRemarks must run here because getRemarkValue and putRemark dereference remarkMap without
     * a null check; the image URL is captured once so later image edits leave it unchanged.
     */
    public DishComboEditModel(@NonNull DishComboUpdateTO update) {
        comboUpdate = update;
        setRemarks(comboUpdate.remarks);
        originalImageUrl = update.getImageUrl();
    }

    public DishComboUpdateTO getComboUpdateTO(){
        return comboUpdate;
    }

    public DishComboUpdateTO getComboUpdate(){
        return comboUpdate;
    }

    public String getCategoryName(){
        return comboUpdate.getCategoryName();
    }

    /**
     * The update stores the flag as an int: true becomes 1, false becomes 0.
     */
    public void setCheckNumMnemonicCode(boolean check){
        comboUpdate.setCheckNumMnemonicCode(check ? 1 : 0);
    }

    public Long getEffectiveTime() {
        return comboUpdate.getEffectiveTime();
    }

    public ArrayList<MultimediaTO> getMultimedias() {
        return comboUpdate.getMultimedias();
    }

    /**
     * A null mode is first written back as 1, so this getter changes the update; for example, a
     * fresh update with no mode ends up holding 1 and that value is returned.
     */
    public int getSettingSkuPriceMode(){
        if (comboUpdate.getSettingSkuPrice() == null){
            comboUpdate.setSettingSkuPrice(1);
        }
        return NgBoxUtils.intOrDefault(comboUpdate.getSettingSkuPrice(), PricingMode.AUTO_PRICE.getCode());
    }

    /**
     * Any code other than the auto price code gets the manual title, so 2 and 5 both read as
     * manual; like the mode getter, it stores 1 into a null mode first.
     */
    public String getSkuPriceModeLabel(){
        if (comboUpdate.getSettingSkuPrice() == null){
            comboUpdate.setSettingSkuPrice(1);
        }

        return NgBoxUtils.intOrDefault(comboUpdate.getSettingSkuPrice(), PricingMode.AUTO_PRICE.getCode()) == PricingMode.AUTO_PRICE.getCode() ? PricingMode.AUTO_PRICE.getTitle() : PricingMode.MANUAL_PRICE.getTitle();
    }

    /**
     * Setting the list also sets useMultimedia to 1, so any caller that replaces the media
     * switches the update onto them.
     */
    public void updateMultimedias(ArrayList<MultimediaTO> multimedia){
        comboUpdate.setMultimedias(multimedia);
        comboUpdate.setUseMultimedia(1);
    }

    /**
     * Same selection as getSkuPriceModeLabel, but it returns the longer description instead of the
     * title.
     */
    public String getSkuPriceModeText(){
        if (comboUpdate.getSettingSkuPrice() == null){
            comboUpdate.setSettingSkuPrice(1);
        }
        return NgBoxUtils.intOrDefault(comboUpdate.getSettingSkuPrice(), PricingMode.AUTO_PRICE.getCode()) == PricingMode.AUTO_PRICE.getCode() ? PricingMode.AUTO_PRICE.getDescription() : PricingMode.MANUAL_PRICE.getDescription();
    }

    public void setSettingSkuPriceMode(int i){
        comboUpdate.setSettingSkuPrice(i);
    }

    public void setAuditMultimedia(ImageVerifyData auditMultimedia){
        if(comboUpdate == null){
            return;
        }
        comboUpdate.setAuditMultimedia(auditMultimedia);
    }

    public ImageVerifyData getAuditMultimedia(){
        if(comboUpdate == null){
            return null;
        }
        return comboUpdate.getAuditMultimedia();
    }

    /**
     * The primary remark is stored under code 301 and the secondary under 302; a missing entry
     * reads as an empty string.
     */
    public String getPrimaryRemark() {
        return getRemarkValue(301);
    }

    public void setPrimaryRemark(String remark) {
        putRemark(301, remark);
    }

    public String getSecondaryRemark() {
        return getRemarkValue(302);
    }

    public void setSecondaryRemark(String remark) {
        putRemark(302, remark);
    }

    /**
     * The name must match a SaleStatus description; the code that description maps to is what gets
     * stored.
     */
    public void setSaleStatusByName(String saleStatus) {
        comboUpdate.setSaleStatus(SaleStatus.fromDescription(saleStatus).getCode());
    }

    public List<DishTagTO> getTags() {
        return comboUpdate.getTags();
    }

    public void setTags(List<DishTagTO> tags) {
        comboUpdate.setTags(tags);
    }

    public void setStatisticTags(List<DishTagTO> tags) {
        comboUpdate.setStatisticTags(tags);
    }

    /**
     * The whole item list is kept for display, but only priced items go into the update: items A
     * priced 1200 and B with no price give a one-entry goods price list for A. The argument must
     * not be null, since it is iterated after being stored.
     */
    public void setOtherPrices(ArrayList<OtherPriceItemVO> otherPrices) {
        this.otherPrices = otherPrices;
        List<MultiPriceTO> priceList = new ArrayList<>();
        for (OtherPriceItemVO item : otherPrices) {
            if (item.getPrice() != null) {
                priceList.add(new MultiPriceTO(item.getCode(), item.getPrice()));
            }
        }
        comboUpdate.setGoodsPriceList(priceList);
    }

    /**
     * Counts only items with a price; with three items of which two are priced, the label carries
     * 2, while a null, empty or all-unpriced list gives an empty string.
     */
    public String getOtherPriceSummary() {
        if (CollectionUtils.isCollectionEmpty(otherPrices)) {
            return "";
        }
        int count = 0;
        for (int i = 0; i < otherPrices.size(); i++) {
            if (otherPrices.get(i).getPrice() != null) {
                count++;
            }
        }
        return count > 0 ? "已设置 " + count + " 项" : "";
    }

    /**
     * A missing sale status counts as started; otherwise only the START_SEAL code does, so
     * STOP_SEAL and START_SEAL_ONTIME both read false.
     */
    public boolean isSaleStarted() {
        if (comboUpdate.getSaleStatus() == null) {
            return true;
        }
        return comboUpdate.getSaleStatus() == SaleStatus.START_SEAL.getCode();
    }

    /**
     * Writes one of the two codes isSaleStarted compares against, so true here makes isSaleStarted
     * true.
     */
    public void setSaleEnabled(boolean enabled) {
        if (enabled) {
            comboUpdate.setSaleStatus(SaleStatus.START_SEAL.getCode());
        } else {
            comboUpdate.setSaleStatus(SaleStatus.STOP_SEAL.getCode());
        }
    }

    public void setEffectiveTime(Long effectiveTime) {
        this.comboUpdate.setEffectiveTime(effectiveTime);
    }

    /**
     * A null spicy degree reads as 0 here, while getSpicyDegreeText shows it as empty.
     */
    public int getSpicyDegreeValue() {
        return NgBoxUtils.intOrDefault(comboUpdate.getSpicyDegree(), 0);
    }

    public long getCategoryIdValue() {
        return NgBoxUtils.longOrDefault(comboUpdate.getCategoryId(), 0L);
    }

    /**
     * For each item, the first goods price with the same code replaces the item's price; items
     * with no matching code keep their current price. Returns null if setOtherPrices has not been
     * called.
     */
    public ArrayList<OtherPriceItemVO> getOtherPrices() {
        if (otherPrices != null) {
            List<MultiPriceTO> tempPriceList = comboUpdate.getGoodsPriceList();
            if (!CollectionUtils.isCollectionEmpty(tempPriceList)) {
                for (OtherPriceItemVO item : otherPrices) {
                    for (MultiPriceTO tempItem : tempPriceList) {
                        if (item.getCode() == tempItem.getCode()) {
                            item.setPrice(tempItem.getPrice());
                            break;
                        }
                    }
                }
            }
        }
        return otherPrices;
    }

    /**
     * Sets the type to CUSTOM and clears the box id, so hasBoxConfig reads false until setBoxId
     * stores an id.
     */
    public void setCustomBoxConfig() {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setBoxConfigType(BoxConfigType.CUSTOM.getCode());
        comboUpdate.getBox().setBoxId(null);
    }

    /**
     * Like the other box setters, this creates an empty box first when none exists, so it can be
     * called before any box has been chosen.
     */
    public void setBoxRelationCount(int boxRelationCount) {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setRelationBoxCount(boxRelationCount);
    }

    public void setBoxId(Long boxId) {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setBoxId(boxId);
    }

    public void setBoxName(String boxName) {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setName(boxName);
    }

    public void setBoxPrice(Long boxPrice) {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setPrice(boxPrice);
    }

    /**
     * A null update or null spu id both give 0.
     */
    public long getSpuIdValue() {
        if(comboUpdate!=null) {
            return NgBoxUtils.longOrDefault(comboUpdate.getSpuId(),0L);
        }else{
            return 0;
        }
    }

    /**
     * The name is turned into a code through BoxConfigType.fromName before it is stored.
     */
    public void setBoxConfigType(String type) {
        if (comboUpdate.getBox() == null) {
            DishComboBoxTO comboBoxTO = new DishComboBoxTO();
            comboUpdate.setBox(comboBoxTO);
        }
        comboUpdate.getBox().setBoxConfigType(BoxConfigType.fromName(type).getCode());
    }

    /**
     * Replaces the map wholesale; a null or empty list leaves it empty, and if two remarks share a
     * code the later one wins.
     */
    @SuppressLint("UseSparseArrays")
    public void setRemarks(List<RemarkTO> remarks) {
        remarkMap = new HashMap<>();
        if (CollectionUtils.isCollectionNotEmpty(remarks)) {
            for (RemarkTO remark : remarks) {
                remarkMap.put(remark.getCode(), remark);
            }
        }
    }

    public void setType(int type) {
        this.comboUpdate.setType(type);
    }

    /**
     * The name is trimmed before storing, so it must not be null; setAliasName follows the same
     * rule.
     */
    public void setName(String name) {
        comboUpdate.setName(name.trim());
    }

    public void setAliasName(String aliasName) {
        comboUpdate.setAliasName(aliasName.trim());
    }

    public void setCategoryId(Long categoryId) {
        comboUpdate.setCategoryId(categoryId);
    }

    public void setCategoryName(String categoryName) {
        comboUpdate.setCategoryName(categoryName);
    }

    public void setMemo(String memo) {
        comboUpdate.setMemo(memo);
    }

    public void setDetailMemo(String detailMemo) {

        comboUpdate.setDetailMemo(detailMemo);
    }

    public void setBarcode(String barcode) {
        comboUpdate.setBarcode(barcode);
    }

    public void setNumMnemonicCode(String numMnemonicCode) {
        comboUpdate.setNumMnemonicCode(numMnemonicCode);
    }

    public void setLetterMnemonicCode(String letterMnemonicCode) {
        comboUpdate.setLetterMnemonicCode(letterMnemonicCode);
    }

    public List<String> getImgUrls() {
        return comboUpdate.getImgUrls();
    }

    public void setImgUrls(List<String> imgUrls) {
        comboUpdate.setImgUrls(imgUrls);
    }

    /**
     * Creates the URL list on first use, then appends, so repeated calls collect URLs in order.
     */
    public void addImgUrl(String imgUrl) {
        if (getImgUrls() == null) {
            comboUpdate.setImgUrls(new ArrayList<String>());
        }
        comboUpdate.getImgUrls().add(imgUrl);
    }

    public void setSpicyDegree(int spicyDegree) {
        comboUpdate.setSpicyDegree(spicyDegree);
    }

    /**
     * Empty text clears the price to null; any other text is converted by NgPriceUtils.parseToFen
     * before storing.
     */
    public void setSalePriceText(String salePriceText) {
        if (StringUtil.isEmpty(salePriceText)) {
            comboUpdate.setSalePrice(null);
        } else {
            comboUpdate.setSalePrice(NgPriceUtils.parseToFen(salePriceText, 1));
        }
    }

    /**
     * A null sale price reads as 0.
     */
    public long getSalePriceValue() {
        return NgBoxUtils.longOrDefault(comboUpdate.getSalePrice(),0);
    }

    public void setMinAmount(int minAmount) {
        comboUpdate.setMinAmount(minAmount);
    }

    @Nullable
    public ArrayList<DishComboGroupTO> getComboGroups() {
        return comboUpdate.getComboGroupTOS();
    }

    public boolean isHiddenBySubSku(){
        return comboUpdate.getHideBySubSku() == 1;
    }

    /**
     * The result is at least 1: no box, a null count, 0 or a negative count all give 1, while a
     * count of 3 gives 3.
     */
    public int getBoxRelationCount() {
        if(comboUpdate.getBox()==null){
            return 1;
        }

        int count= NgBoxUtils.intOrDefault(comboUpdate.getBox().getRelationBoxCount(),1);
        if(count>1){
            return count;
        }
        return 1;
    }

    /**
     * A null flag counts as displayed; setDiancanDisplay writes 1 or 2, so 2 is the hidden state.
     */
    public boolean isDiancanDisplayed() {
        return  NgBoxUtils.intOrDefault(comboUpdate.getDiancanDisplay(),1) == 1;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * The update's own check runs only when bit 1 of the operations mask is set; without it, every
     * permission reads false.
     */
    public boolean hasPermission(String permission){
        return hasOperationFirst() && comboUpdate.hasPermission(permission);
    }

    public boolean hasBoxPermission(String permission){
        return hasOperationFirst() && comboUpdate.hasBoxPermission(permission);
    }

    // bit 1 of the operations mask
    public boolean hasOperationFirst(){
        // With operations 3, both this and hasOperationSecond pass; with 2, only
        // hasOperationSecond passes.
        return (comboUpdate.operations & 1) == 1;
    }

    // bit 2 of the operations mask
    public boolean hasOperationSecond(){
        return (comboUpdate.operations & 2) == 2;
    }

    /**
     * True when a box exists and either its type is not CUSTOM or it holds an id: DEFAULT with no
     * id gives true, CUSTOM with id 5 gives true, CUSTOM with no id gives false.
     */
    public boolean hasBoxConfig() {
        return comboUpdate.getBox() != null
                && (comboUpdate.getBox().getBoxConfigType() != BoxConfigType.CUSTOM.getCode()
                || comboUpdate.getBox().getBoxId() != null);
    }

    /**
     * CUSTOM is reported only when hasBoxConfig also holds, so it means a custom type with a box
     * id; a null type is treated as DEFAULT.
     */
    public boolean isCustomBoxConfig() {
        if (comboUpdate.getBox() == null) {
            return false;
        }
        return hasBoxConfig() && NgBoxUtils.intOrDefault(comboUpdate.getBox().getBoxConfigType(),BoxConfigType.DEFAULT.getCode()) == BoxConfigType.CUSTOM.getCode();
    }


    public String getImageUrl() {
        return comboUpdate.getImageUrl();
    }

    public String getImageUrlForDisplay() {
        return comboUpdate.getImageUrl();
    }


    /**
     * Needs bit 1 of the operations mask, a field control object, and that object reporting the
     * IMG field as editable; a missing field control reads as not editable.
     */
    public boolean isImageEditable() {
        return hasOperationFirst()
                && comboUpdate.getFieldControl() != null
                && comboUpdate.getFieldControl().isFieldEditable(GoodsField.IMG.getValue());
    }

    /**
     * A null member price shows as empty; otherwise the stored amount goes through
     * NgPriceUtils.formatFenAsYuan.
     */
    public String getMemberPriceText(){
        if(comboUpdate.getMemberPrice() == null  ){
            return "";
        }else {
            return NgPriceUtils.formatFenAsYuan(comboUpdate.getMemberPrice());
        }
    }

    /**
     * Mirrors setSalePriceText: empty text clears to null, and other text is parsed with
     * parseToFen.
     */
    public void setMemberPriceText(String priceText){
        if(StringUtil.isEmpty(priceText)){
            comboUpdate.setMemberPrice(null);
        }else{
            comboUpdate.setMemberPrice(NgPriceUtils.parseToFen(priceText,1));
        }
    }

    public String getSalePriceText(){
        if(comboUpdate.getSalePrice() == null){
            return "";
        }else {
            return NgPriceUtils.formatFenAsYuan(comboUpdate.getSalePrice());
        }
    }

    public List<DishTagTO> getDescTags(){
        return comboUpdate.getDescTags();
    }

    public List<DishTagTO> getFilterTags(){
        return comboUpdate.getFilterTags();
    }

    public List<DishTagTO> getStatisticTags(){
        return comboUpdate.getStatisticTags();
    }

    /**
     * Joins names with a full-width comma and no trailing separator, so tags A, B, C give "A，B，C";
     * a null or empty list gives an empty string.
     */
    public String getTagNames() {
        StringBuilder tagNames = new StringBuilder();
        List<DishTagTO> list = getTags();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                tagNames.append(list.get(i).getName());
                if (i != list.size()-1) {
                    tagNames.append("，");
                }
            }
        }
        return tagNames.toString();
    }

    /**
     * Same joining as getTagNames, applied to the description tags.
     */
    public String getDescTagNames() {
        StringBuilder tagNames = new StringBuilder();
        List<DishTagTO> list = getDescTags();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                tagNames.append(list.get(i).getName());
                if (i != list.size()-1) {
                    tagNames.append("，");
                }
            }
        }
        return tagNames.toString();
    }

    /**
     * Same joining, applied to the filter tags.
     */
    public String getFilterTagNames() {
        StringBuilder tagNames = new StringBuilder();
        List<DishTagTO> list = getFilterTags();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                tagNames.append(list.get(i).getName());
                if (i != list.size()-1) {
                    tagNames.append("，");
                }
            }
        }
        return tagNames.toString();
    }

    /**
     * Same joining, applied to the statistic tags.
     */
    public String getStatisticTagNames() {
        StringBuilder tagNames = new StringBuilder();
        List<DishTagTO> list = getStatisticTags();
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                tagNames.append(list.get(i).getName());
                if (i != list.size()-1) {
                    tagNames.append("，");
                }
            }
        }
        return tagNames.toString();
    }

    public DishComboUpdateTO getDishComboUpdate(){
        return comboUpdate;
    }

    /**
     * A null status gives an empty string; otherwise the description of the SaleStatus matching
     * the stored code is shown.
     */
    public String getSaleStatusText() {
        if (comboUpdate.getSaleStatus() == null) {
            return "";
        }else {
            return SaleStatus.fromCode(comboUpdate.getSaleStatus()).getDescription();
        }
    }

    public boolean isStartSealOnTime() {
        if (comboUpdate.getSaleStatus() == null) {
            return false;
        } else {
            return SaleStatus.fromCode(comboUpdate.getSaleStatus()) == SaleStatus.START_SEAL_ONTIME;
        }
    }

    /**
     * A null value counts as allowed; only the CAN_DISCOUNT code counts otherwise.
     */
    public boolean isManualDiscountAllowed() {
        return comboUpdate.getManualDiscount() == null || comboUpdate.getManualDiscount() == DiscountPermission.CAN_DISCOUNT.getCode();
    }

    public void setManualDiscountEnabled(final boolean enabled) {
        if (enabled) {
            comboUpdate.setManualDiscount(DiscountPermission.CAN_DISCOUNT.getCode());
        } else {
            comboUpdate.setManualDiscount(DiscountPermission.CANNOT_DISCOUNT.getCode());
        }
    }

    /**
     * A null value reads false, and any non-zero value reads true; the setter writes only 1 or 0.
     */
    public boolean isPriceChangeSupport() {
        if (comboUpdate.getPriceChangeSupport() == null) {
            return false;
        } else {
            return comboUpdate.getPriceChangeSupport() != 0;
        }
    }

    public void setPriceChangeSupportEnabled(boolean enabled) {
        if (enabled) {
            comboUpdate.setPriceChangeSupport(1);
        } else {
            comboUpdate.setPriceChangeSupport(0);
        }
    }

    /**
     * A null value reads false, and any value other than 2 reads true; the setter writes 1 for on
     * and 2 for off.
     */
    public boolean isMethodPriceContain() {
        if (comboUpdate.getMethodPriceContain() == null) {
            return false;
        } else {
            return comboUpdate.getMethodPriceContain() != 2;
        }
    }

    public void setMethodPriceContainEnabled(boolean enabled) {
        if (enabled) {
            comboUpdate.setMethodPriceContain(1);
        } else {
            comboUpdate.setMethodPriceContain(2);
        }
    }

    /**
     * Same rule as isMethodPriceContain: null is false, 2 is off, and anything else is on.
     */
    public boolean isSideSpuPriceContain() {
        if (comboUpdate.getSideSpuPriceContain() == null) {
            return false;
        } else {
            return comboUpdate.getSideSpuPriceContain() != 2;
        }
    }

    public void setSideSpuPriceContainEnabled(boolean enabled) {
        if (enabled) {
            comboUpdate.setSideSpuPriceContain(1);
        } else {
            comboUpdate.setSideSpuPriceContain(2);
        }
    }

    public String getMinAmountText(){
        if (comboUpdate.getMinAmount() == null) {
            return "";
        } else {
            return comboUpdate.getMinAmount().toString();
        }
    }

    /**
     * Text that is not a plain integer, such as "1.5", empty text or null, clears the minimum to
     * null; "12" stores 12.
     */
    public void setMinAmountText(String text){
        try {
            int minAmount = Integer.parseInt(text);
            comboUpdate.setMinAmount(minAmount);
        }catch (NumberFormatException numberFormatException){
            comboUpdate.setMinAmount(null);
        }
    }

    /**
     * Shows the DEFAULT description when there is no box or hasBoxConfig is false, as with CUSTOM
     * and no id; otherwise it describes the stored type, with null treated as DEFAULT.
     */
    public String getBoxConfigTypeName(){
        if(comboUpdate.getBox()==null || !hasBoxConfig() ){
            return BoxConfigType.DEFAULT.getDescription();
        }
        return BoxConfigType.fromCode(NgBoxUtils.intOrDefault(comboUpdate.getBox().getBoxConfigType(),BoxConfigType.DEFAULT.getCode())).getDescription();
    }

    /**
     * Formats the stored millis with a new "yyyy/MM/dd HH:mm" formatter on each call; a value of 0
     * is still formatted here, unlike getEffectiveTimeDisplay.
     */
    public String getEffectiveTimeText(){
        if (comboUpdate.getEffectiveTime() == null){
            return "";
        }
        return DateUtils.formatMillis(comboUpdate.getEffectiveTime(), new SimpleDateFormat("yyyy/MM/dd HH:mm"));
    }

    public String getEffectiveTimeDisplay(){
        // Treats 0 like null and shows an empty string, so a zero time is not shown as a date.
        if (comboUpdate.getEffectiveTime() == null || comboUpdate.getEffectiveTime() == 0l){
            return "";
        }else{
            return DateUtils.formatMillis(comboUpdate.getEffectiveTime(), new SimpleDateFormat("yyyy/MM/dd HH:mm"));
        }
    }

    public String getDeltaAmountText(){
        if(comboUpdate.getDeltaAmount() == null){
            return "";
        }
        return comboUpdate.getDeltaAmount().toString();
    }

    /**
     * Same parsing as setMinAmountText: text that is not an integer clears the amount to null.
     */
    public void setDeltaAmountText(String deltaAmountText){
        try {
            int deltaAmount = Integer.parseInt(deltaAmountText);
            comboUpdate.setDeltaAmount(deltaAmount);
        }catch (NumberFormatException numberFormatException){
            comboUpdate.setDeltaAmount(null);
        }
    }

    public void setDeltaAmount(int deltaAmount){
        comboUpdate.setDeltaAmount(deltaAmount);
    }

    /**
     * Writes 1 to show and 2 to hide, the values isDiancanDisplayed reads.
     */
    public void setDiancanDisplay(boolean diancanDisplay){
        if (diancanDisplay) {
            comboUpdate.setDiancanDisplay(1);
        } else {
            comboUpdate.setDiancanDisplay(2);
        }
    }

    public String getAliasName(){
        return comboUpdate.getAliasName();
    }

    public String getNumMnemonicCode(){
        return comboUpdate.getNumMnemonicCode();
    }

    public String getLetterMnemonicCode(){
        return comboUpdate.getLetterMnemonicCode();
    }

    public String getThirdPartySkuId(){
        return comboUpdate.getThirdPartySkuId();
    }

    public String getName(){
        return comboUpdate.getName();
    }

    public String getBarcode(){
        return comboUpdate.getBarcode();
    }

    /**
     * A null degree gives an empty string; otherwise the number gets a fixed unit suffix, so 3
     * becomes "3" plus that suffix.
     */
    public String getSpicyDegreeText(){
        if(comboUpdate.getSpicyDegree() == null){
            return "";
        }
        return comboUpdate.getSpicyDegree().toString() + "星";
    }

    public String getBoxName(){
        if(comboUpdate.getBox() == null){
            return "";
        }
        return comboUpdate.getBox().getName();
    }

    /**
     * Uses getBoxRelationCount, so the number shown is at least 1.
     */
    public String getBoxCountText(){
        return getBoxRelationCount() + "个";
    }

    public String getMemo(){
        return comboUpdate.getMemo();
    }

    public String getDetailMemo(){
        return comboUpdate.getDetailMemo();
    }
    /**
     * A code with no entry gives an empty string rather than null.
     */
    private String getRemarkValue(int remarkType) {
        return remarkMap.get(remarkType) != null ? remarkMap.get(remarkType).getValue() : "";
    }

    private void putRemark(int remarkType, String remark) {
        // The remark must not be null. Whitespace-only text removes the code's entry; other text
        // is trimmed and stored as a new RemarkTO, replacing any earlier one for that code.
        if (remark.trim().isEmpty()) {
            remarkMap.remove(remarkType);
        } else {
            remarkMap.put(remarkType, new RemarkTO(remarkType, remark.trim()));
        }
    }

    /**
     * The combo's group information: the update itself, which holds the group list.
     */
    public DishComboUpdateTO getGroupInfo() {
        return comboUpdate;
    }

    public DishComboUpdateTO getComboInfo() {
        return comboUpdate;
    }

    public DishComboUpdateTO getUpdateTO() {
        return comboUpdate;
    }

    /**
     * Deleting needs bit 2 of the operations mask.
     */
    public boolean isDeletable() {
        return hasOperationSecond();
    }

    /**
     * Without bit 1 of the operations mask nothing can be edited.
     */
    public boolean isReadOnly() {
        return !hasOperationFirst();
    }

    /**
     * The check for groups not on sale runs only for an editable combo (this build's choice: the
     * tree does not say when the check is off).
     */
    public boolean isGroupCheckDisabled() {
        return isReadOnly();
    }

    /**
     * Same rule as isImageEditable.
     */
    public boolean canEditIcon() {
        return isImageEditable();
    }

    /**
     * The image the combo was loaded with; the page passes it to the image line as its original.
     */
    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    /**
     * A newly uploaded single image: it replaces imgUrls (setImgUrls switches the update to read
     * imgUrls).
     */
    public void setImageUrl(String imageUrl) {
        // Stores a one-element list, replacing any earlier URLs; originalImageUrl keeps the value
        // captured in the constructor.
        List<String> urls = new ArrayList<>();
        urls.add(imageUrl);
        comboUpdate.setImgUrls(urls);
    }

    /**
     * Goes through updateMultimedias, so useMultimedia is set to 1 as well.
     */
    public void setEditedMultimediaList(ArrayList<MultimediaTO> multimedia) {
        updateMultimedias(multimedia);
    }

    /**
     * The single (statistic) tag the page picks with its tag page.
     */
    public List<DishTagTO> getSingleTags() {
        return comboUpdate.getStatisticTags();
    }

    public void setSingleTags(List<DishTagTO> tags) {
        setStatisticTags(tags);
    }

    public void setDishType(int type) {
        setType(type);
    }

    public void setShowInMenu(boolean show) {
        setDiancanDisplay(show);
    }

    /**
     * Whether the server should answer with save warnings first. The update carries no field for
     * it, so it is kept here.
     */
    public void setNeedCheckWarning(boolean needCheckWarning) {
        this.needCheckWarning = needCheckWarning;
    }

    /**
     * The new-combo defaults below have no field in the update; they are kept here.
     */
    public void setSoldSeparately(boolean soldSeparately) {
        this.soldSeparately = soldSeparately;
    }

    public void setWeighed(boolean weighed) {
        this.weighed = weighed;
    }

    public void setTakeawayEnabled(boolean takeawayEnabled) {
        this.takeawayEnabled = takeawayEnabled;
    }

    public void setSaleStep(int saleStep) {
        this.saleStep = saleStep;
    }

    /**
     * This and the next three price-share members delegate to the sku price mode methods, so
     * reading them can also store the default mode 1.
     */
    public int getPriceShareType() {
        return getSettingSkuPriceMode();
    }

    public void setPriceShareType(int type) {
        setSettingSkuPriceMode(type);
    }

    public String getPriceShareTypeText() {
        return getSkuPriceModeLabel();
    }

    public String getPriceShareTypeDesc() {
        return getSkuPriceModeText();
    }

    public long getComboPrice() {
        // Returns the sale price with null read as 0.
        return getSalePriceValue();
    }

    /**
     * With the box switch off the combo carries no box configuration.
     */
    public void clearBoxConfig() {
        // With the box removed, hasBoxConfig is false, getBoxRelationCount gives 1, getBoxName
        // gives an empty string, and the next box setter starts from a new empty box.
        comboUpdate.setBox(null);
    }
}
