package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

/**
 * Header row of a dish parameter page (method): the name, group, belong and price-change lines and
 * the link-dish action. DishParameterFragment and its pages fill it; DishEditBinding2 shows it.
 */
public class DishViewModel2 {

    private boolean editable;
    private FieldControlDetails fields;
    private String belongType;
    private boolean fromAddDish;
    private boolean shouldLinkDish;
    private boolean multiPoi;
    private String parentName;
    private String childName;
    private String name;
    private String originalData;
    private String linkCountPrompt;
    private String namePrompt;
    private String hintPrompt;
    private String categoryTitle;
    private String categoryName;
    private double maxPrice;
    private boolean priceEditable;
    private boolean priceHintVisible;
    private String priceText;
    private int priceType;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setFields(FieldControlDetails fields) {
        this.fields = fields;
    }

    /**
     * The field control of the item; null when the item carries none.
     */
    public FieldControlDetails getDishFieldControl() {
        return fields;
    }

    /**
     * A field is editable when the row is editable and the field control (if any) allows the key.
     */
    public boolean isFieldEnabled(String key) {
        return editable && (fields == null || fields.isFieldEditable(key));
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public String getBelongText() {
        return belongType;
    }

    /**
     * The belong line shows only for a multi-store account.
     */
    public boolean isBelongVisible() {
        return multiPoi;
    }

    public void setMultiPoi(boolean multiPoi) {
        this.multiPoi = multiPoi;
    }

    public void setFromAddDish(boolean fromAddDish) {
        this.fromAddDish = fromAddDish;
    }

    public void setShouldLinkDish(boolean shouldLinkDish) {
        this.shouldLinkDish = shouldLinkDish;
    }

    /**
     * The link-dish action shows only while linking is allowed (not when opened from adding a dish).
     */
    public boolean isActionVisible() {
        return shouldLinkDish && !fromAddDish;
    }

    public void setLinkCountPrompt(String linkCountPrompt) {
        this.linkCountPrompt = linkCountPrompt;
    }

    /**
     * The label of the link-dish action: how many dishes are linked.
     */
    public String getPriceLabel() {
        return linkCountPrompt;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The item's own name; it is also the start value of the name line.
     */
    public void setChildName(String childName) {
        this.childName = childName;
        this.name = childName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNameText() {
        return name;
    }

    /**
     * The current name, as first set from the item.
     */
    public String getData() {
        return name;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public void setNamePrompt(String namePrompt) {
        this.namePrompt = namePrompt;
    }

    public String getNameTitle() {
        return namePrompt;
    }

    public void setHintPrompt(String hintPrompt) {
        this.hintPrompt = hintPrompt;
    }

    public String getNameHint() {
        return hintPrompt;
    }

    /**
     * The name is required; its mark shows while the row can be edited.
     */
    public boolean isNameNecessary() {
        return editable;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public String getSellOutTitle() {
        return categoryTitle;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The chosen group, else the item's own group.
     */
    public String getSellOutText() {
        return categoryName != null ? categoryName : parentName;
    }

    /**
     * The group line follows the METHOD_GROUP field control.
     */
    public boolean isSellOutEditable() {
        return isFieldEnabled(DishComboParamKey.METHOD_GROUP.getKey());
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setPriceEditable(boolean priceEditable) {
        this.priceEditable = priceEditable;
    }

    /**
     * The price-change lines show when the page allows a price change.
     */
    public boolean isHeaderVisible() {
        return priceEditable;
    }

    public void setPriceHintVisible(boolean priceHintVisible) {
        this.priceHintVisible = priceHintVisible;
    }

    public boolean isUnitVisible() {
        return priceHintVisible;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setPrice(String price) {
        this.priceText = price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getPriceValue() {
        return priceText;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPriceType() {
        return priceType;
    }

    /**
     * A price is required for every price type but 0 (no price change).
     */
    public boolean isPriceNecessary() {
        return priceType != 0;
    }
}
