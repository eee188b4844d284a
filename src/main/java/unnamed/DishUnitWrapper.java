/*
 * Wraps a DishUnitDetailTO with UI state for editing a dish unit: flag bits, edit and enable
 * switches, a display label and a list of linked dishes. Most getters and setters read or write
 * the wrapped object directly, so edits made here land in it. Equality and hashing depend only on
 * the wrapped object, never on the UI state. The standard conversion is stored as a double 1000
 * times the value the user sees, and the text getter and setter convert between the two.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishUnitDetailTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class DishUnitWrapper {
    /**
     * Bit 1 is tested by isFlagOneSet and bit 2 by isFlagTwoSet; setFlags replaces the whole
     * value.
     */
    private int flags;
    private boolean modified;
    private boolean editable = true;
    private boolean nameRequired = true;
    private boolean itemEnabled = true;
    private boolean editMode;
    private boolean linkDish = true;
    @NotNull
    private DishUnitDetailTO detail;
    @NotNull
    private String unitLabel = "";
    @NotNull
    private List<ParamsLinkDishVO> linkedDishes = new ArrayList<>();

    public DishUnitWrapper(@NotNull DishUnitDetailTO to) {
        Intrinsics.checkNotNullParameter(to, "to");
        this.detail = to;
    }

    /**
     * When a name is required but the unit has none, returns the unit description string resource;
     * otherwise builds a prompt for the kilogram count of the named unit, e.g. name 份 gives
     * 请输入【份】对应的公斤数.
     */
    @NotNull
    public final String getHint() {
        String msg;
        if (this.nameRequired) {
            CharSequence name = this.getName();
            boolean empty = false;
            if (name == null || name.length() == 0) {
                empty = true;
            }

            if (empty) {
                msg = ResourceUtils.getString(StringRes3.ng_dish_unit_description);
                Intrinsics.checkNotNull(msg);
                return msg;
            }
        }

        msg = "请输入【" + this.getName() + "】对应的公斤数";
        return msg;
    }

    /**
     * Divides the stored value by 1000 at scale 5 with rounding mode 4 (half up), then passes the
     * text through NgPriceUtils.trimTrailingZeros; a stored 2500.0 gives 2.50000 before trimming.
     * Returns an empty string when no conversion is stored.
     */
    @NotNull
    public final String getStandardConversionText() {
        Number conversion = this.detail.getStandardConversionDouble();
        String result;
        if (conversion != null) {
            double value = conversion.doubleValue();
            String text = new BigDecimal(NgBoxUtils.doubleOrDefault(value, 0.0D)).divide(new BigDecimal(1000), 5, 4).toString();
            Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
            result = NgPriceUtils.trimTrailingZeros(text);
            Intrinsics.checkNotNullExpressionValue(result, "lastNonZero(...)");
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Editing a field needs both the wrapper's editable switch and the wrapped object's field
     * control to allow it; with no field control every field is read-only.
     */
    public final boolean isFieldEditable(@NotNull String field) {
        Intrinsics.checkNotNullParameter(field, "field");
        if (!this.editable) {
            return false;
        } else {
            FieldControlDetails fieldControl = this.detail.getFieldControl();
            boolean fieldEditable;
            if (fieldControl != null) {
                fieldEditable = fieldControl.isFieldEditable(field);
            } else {
                fieldEditable = false;
            }

            return fieldEditable;
        }
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isItemEnabled() {
        return this.itemEnabled;
    }

    public final void setItemEnabled(boolean itemEnabled) {
        this.itemEnabled = itemEnabled;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Inverse of getStandardConversionText: text 2.5 is stored as 2500.0, with 0.0 passed to the
     * parser as the default for text it cannot read.
     */
    public final void setStandardConversion(@NotNull String standardConversion) {
        Intrinsics.checkNotNullParameter(standardConversion, "standardConversion");
        this.detail.setStandardConversionDouble(NgBoxUtils.parseDoubleOrDefault(standardConversion, 0.0D) * 1000);
    }

    public final void setUnitType(int unitType) {
        this.detail.setUnitType(unitType);
    }

    public final boolean isFlagTwoSet() {
        return (this.flags & 2) > 0;
    }

    public final boolean isFlagOneSet() {
        return (this.flags & 1) > 0;
    }

    @NotNull
    public final String getUnitLabel() {
        return this.unitLabel;
    }

    public final void setUnitLabel(@NotNull String unitLabel) {
        Intrinsics.checkNotNullParameter(unitLabel, "<set-?>");
        this.unitLabel = unitLabel;
    }

    @NotNull
    public final List<ParamsLinkDishVO> getLinkedDishes() {
        return this.linkedDishes;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setLinkDish(boolean linkDish) {
        this.linkDish = linkDish;
    }

    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    public final void setLinkedDishes(@NotNull List<ParamsLinkDishVO> linkedDishes) {
        Intrinsics.checkNotNullParameter(linkedDishes, "<set-?>");
        this.linkedDishes = linkedDishes;
    }

    public final int getItemCount() {
        return this.detail.getItemCount();
    }

    public final void setItemCount(int itemCount) {
        this.detail.setItemCount(itemCount);
    }

    /**
     * Compares only the wrapped objects, so two wrappers around equal objects are equal even when
     * their flags or labels differ; hashCode follows the same rule.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DishUnitWrapper)) {
            return false;
        } else {
            DishUnitWrapper wrapper = (DishUnitWrapper)other;
            return Intrinsics.areEqual(this.detail, wrapper.detail);
        }
    }

    @Nullable
    public final String getName() {
        return this.detail.getName();
    }

    public final void setName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.detail.setName(name);
    }

    public final int getOrgType() {
        return this.detail.getOrgType();
    }

    @Override
    public int hashCode() {
        return this.detail.hashCode();
    }

    /**
     * Returns the raw stored value, 1000 times the displayed one, or 0.0 when none is stored.
     */
    public final double getStandardConversionValue() {
        Double conversion = this.detail.getStandardConversionDouble();
        double value;
        if (conversion != null) {
            value = conversion;
        } else {
            value = 0.0D;
        }

        return value;
    }

    public final int getSystemDefault() {
        return this.detail.getSystemDefault();
    }

    /**
     * Throws from the not-null check when the wrapped object has no unit type, whereas
     * isWeightUnit treats a missing type as not a weight unit.
     */
    public final int getUnitTypeValue() {
        Number unitType = this.detail.getUnitType();
        Intrinsics.checkNotNullExpressionValue(unitType, "getUnitType(...)");
        return unitType.intValue();
    }

    /**
     * Maps the unit type code to a name through UnitType.Companion.findUnit, with the same
     * not-null check as getUnitTypeValue.
     */
    @NotNull
    public final String getUnitTypeName() {
        UnitType.Companion companion = UnitType.Companion;
        Number unitType = this.detail.getUnitType();
        Intrinsics.checkNotNullExpressionValue(unitType, "getUnitType(...)");
        return companion.findUnit(unitType.intValue());
    }

    public final boolean isNameRequired() {
        return this.nameRequired;
    }

    public final boolean isModified() {
        return this.modified;
    }

    /**
     * True only when a unit type is present and equals the WEIGHT_UNIT code.
     */
    public final boolean isWeightUnit() {
        boolean result = false;
        Integer unitType = this.detail.getUnitType();
        int type = UnitType.WEIGHT_UNIT.getCode();
        if (unitType != null && unitType == type) {
            result = true;
        }

        return result;
    }

    public final void setNameRequired(boolean required) {
        this.nameRequired = required;
    }

    @Override
    @NotNull
    public String toString() {
        return "DishUnitDetailVO(to=" + this.detail + ")";
    }
}
