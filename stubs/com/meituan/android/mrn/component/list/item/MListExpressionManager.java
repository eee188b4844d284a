// Stand-in for MRN's MListExpressionManager (the RN engine is not in this build): here only its
// reading of an expression prop as a condition, which MListExpression uses.
package com.meituan.android.mrn.component.list.item;

import com.facebook.react.bridge.Dynamic;

/**
 * Reads MRN list-expression props.
 */
public class MListExpressionManager {
    /**
     * Reads a prop as true or false: a boolean as is, a number when not 0, a string when not empty
     * and not "false" or "0"; null, maps and arrays as false.
     */
    public static boolean converseDynamicToBoolean(Dynamic value) {
        if (value == null || value.isNull()) {
            return false;
        }
        switch (value.getType()) {
            case Boolean:
                return value.asBoolean();
            case Number:
                return value.asDouble() != 0;
            case String:
                String text = value.asString();
                return text != null && !text.isEmpty() && !"false".equals(text) && !"0".equals(text);
            default:
                return false;
        }
    }
}
