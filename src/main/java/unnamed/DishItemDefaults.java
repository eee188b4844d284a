package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;

/**
 * The default answers of {@link FieldLabelInfo} for items that override a method only to keep it:
 * full edit rights (3, as DishLinkItem), no description and no field control.
 */
public final class DishItemDefaults {

    private DishItemDefaults() {
    }

    /** Default of {@link FieldLabelInfo#getOperations()}: may edit (1) and delete (2). */
    public static int getOperations(FieldLabelInfo item) {
        return 3;
    }

    /** Default of {@link FieldLabelInfo#getDescribe()}: an empty string. */
    public static String getDescribe(FieldLabelInfo item) {
        return "";
    }

    /** Default of {@link FieldLabelInfo#getFields()}: no field-level control data. */
    public static FieldControlDetails getFields(FieldLabelInfo item) {
        return null;
    }
}
