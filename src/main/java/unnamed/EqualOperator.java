/*
 * Equality operator for an expression evaluator. It takes exactly two operand results, resolves
 * any references, and then takes the first branch that matches the pair of data types. It returns
 * a boolean DataResult, or DataResult.NULL when an operand or its value is null, when either side
 * has the null type, or when a JSON object cannot be serialized. Branch order matters: the list
 * comparison runs before the null-type checks, and same-type branches run before mixed-type ones.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Objects;

import unnamed.DataValue.DataType;

import static unnamed.DataValue.DataType.DATATYPE_BOOLEAN;
import static unnamed.DataValue.DataType.DATATYPE_DATE;
import static unnamed.DataValue.DataType.DATATYPE_DOUBLE;
import static unnamed.DataValue.DataType.DATATYPE_FLOAT;
import static unnamed.DataValue.DataType.DATATYPE_INT;
import static unnamed.DataValue.DataType.DATATYPE_LONG;
import static unnamed.DataValue.DataType.DATATYPE_NULL;
import static unnamed.DataValue.DataType.DATATYPE_OBJECT;
import static unnamed.DataValue.DataType.DATATYPE_STRING;

/**
 * 等号运算
 **/
public class EqualOperator implements OperatorFunction {
    public static final OperatorType OPERATOR_TYPE = OperatorType.EQ;

    @Override
    public DataResult evaluate(DataResult[] dataResults) throws EvalException {
        // Any operand count other than exactly two is a usage error, thrown as
        // IllegalArgumentException rather than EvalException.
        if (dataResults == null || dataResults.length != 2) {
            throw new IllegalArgumentException("操作符" + "\"" + OPERATOR_TYPE.getSymbol() + "参数个数不匹配");
        }
        DataValue left = dataResults[0];
        DataValue right = dataResults[1];

        // A null operand yields the NULL result instead of false, so null == null does not
        // evaluate to true.
        if (left == null || left.getValue() == null || right == null || right.getValue() == null) {
            return DataResult.NULL;
        }

        // References are unwrapped only after the null check, so that check sees the reference
        // holder's value, not the resolved one.
        if (left.isReference()) {
            left = ((ReferenceValue) left.getValue()).resolve();
        }

        if (right.isReference()) {
            right = ((ReferenceValue) right.getValue()).resolve();
        }

        // If either side is a list, the raw values are compared with Objects.equals. This runs
        // even when the other side carries the null type.
        if (DataType.DATATYPE_LIST == left.getType() || DataType.DATATYPE_LIST == right.getType()) {
            return new DataResult(DATATYPE_BOOLEAN, Objects.equals(left.getValue(), right.getValue()));
        }

        if (DATATYPE_NULL == left.getType()) {
            return DataResult.NULL;
        }

        if (DATATYPE_NULL == right.getType()) {
            return DataResult.NULL;
        }

        // Same-type booleans, dates and strings share one rule: two null converted values count as
        // equal, and exactly one null counts as unequal.
        if (DATATYPE_BOOLEAN == left.getType() && DATATYPE_BOOLEAN == right.getType()) {
            Boolean lv = left.asBoolean();
            Boolean rv = right.asBoolean();
            // lv.equals(rv) already returns false when rv is null, so only the lv == null cases
            // need separate branches.
            if (lv != null) {
                return new DataResult(DATATYPE_BOOLEAN, lv.equals(rv));
            } else if (rv == null) {
                return new DataResult(DATATYPE_BOOLEAN, true);
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        if (DATATYPE_DATE == left.getType() && DATATYPE_DATE == right.getType()) {
            String lv = left.asDate();
            String rv = right.asDate();
            if (lv != null) {
                return new DataResult(DATATYPE_BOOLEAN, lv.equals(rv));
            } else if (rv == null) {
                return new DataResult(DATATYPE_BOOLEAN, true);
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        if (DATATYPE_STRING == left.getType() && DATATYPE_STRING == right.getType()) {
            String lv = left.asString();
            String rv = right.asString();
            if (lv != null) {
                return new DataResult(DATATYPE_BOOLEAN, lv.equals(rv));
            } else if (rv == null) {
                return new DataResult(DATATYPE_BOOLEAN, true);
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }

        }

        if ((DATATYPE_DOUBLE == left.getType() || DATATYPE_FLOAT == left.getType() || DATATYPE_LONG == left.getType() || DATATYPE_INT == left.getType())
                && (DATATYPE_DOUBLE == right.getType() || DATATYPE_FLOAT == right.getType() || DATATYPE_LONG == right.getType() || DATATYPE_INT == right.getType())) {
            // Every numeric pair is widened to Double. For example, INT 3 against DOUBLE 3.0 gives
            // Double.compare(3.0, 3.0) == 0, so the result is true.
            Double lv = left.asDouble();
            Double rv = right.asDouble();
            if (lv != null && rv != null) {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // the == operator.
                int compareRes = Double.compare(lv, rv);
                if (compareRes == 0) {
                    return new DataResult(DATATYPE_BOOLEAN, true);
                }
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
            // A number whose converted value is null equals only another null-converted number.
            if (lv == null && rv == null) {
                return new DataResult(DATATYPE_BOOLEAN, true);
            }
            return new DataResult(DATATYPE_BOOLEAN, false);
        }

        // A string against a number is compared as text, and a null string makes the pair unequal.
        // The mirrored case follows below.
        if ((DATATYPE_STRING == left.getType())
                && (DATATYPE_INT == right.getType() || DATATYPE_DOUBLE == right.getType() || DATATYPE_FLOAT == right.getType() || DATATYPE_LONG == right.getType())) {
            if (left.asString() != null) {
                return new DataResult(DATATYPE_BOOLEAN, left.asString().equals(right.asDate()));
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        if ((DATATYPE_STRING == right.getType())
                && (DATATYPE_INT == left.getType() || DATATYPE_FLOAT == left.getType() || DATATYPE_DOUBLE == left.getType() || DATATYPE_LONG == left.getType())) {
            if (right.asString() != null) {
                return new DataResult(DATATYPE_BOOLEAN, right.asString().equals(left.asDate()));
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        if (DATATYPE_BOOLEAN == left.getType() && (DATATYPE_INT == right.getType() || DATATYPE_DOUBLE == right.getType() || DATATYPE_FLOAT == right.getType() || DATATYPE_LONG == right.getType() || DATATYPE_STRING == right.getType())) {
            try {
                if (left.asBoolean() == null) {
                    return new DataResult(DATATYPE_BOOLEAN, false);
                }
                // The boolean maps to 1 or 0, and the other side's text is parsed as a double. For
                // example, true against the string "1.0" gives 1.0 vs 1.0, so true; "yes" throws
                // NumberFormatException and yields false.
                double bvalue = left.asBoolean() ? 1 : 0;
                double rvalue = Double.parseDouble(right.asString());
                int res = Double.compare(bvalue, rvalue);
                if (res == 0) {
                    return new DataResult(DATATYPE_BOOLEAN, true);
                }
                return new DataResult(DATATYPE_BOOLEAN, false);
            } catch (NumberFormatException ne) {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        if (DATATYPE_BOOLEAN == right.getType() && (DATATYPE_INT == left.getType() || DATATYPE_DOUBLE == left.getType() || DATATYPE_FLOAT == left.getType() || DATATYPE_LONG == left.getType() || DATATYPE_STRING == left.getType())) {
            try {
                if (right.asBoolean() == null) {
                    return new DataResult(DATATYPE_BOOLEAN, false);
                }
                // Mirror of the branch above with the boolean on the right; false against INT 0
                // gives 0.0 vs 0.0, so true.
                double bvalue = right.asBoolean() ? 1 : 0;
                double lvalue = Double.parseDouble(left.asString());
                int res = Double.compare(lvalue, bvalue);
                if (res == 0) {
                    return new DataResult(DATATYPE_BOOLEAN, true);
                }
                return new DataResult(DATATYPE_BOOLEAN, false);
            } catch (NumberFormatException ne) {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        // This branch tests the runtime class rather than the DataType tag, so it applies to any
        // pair not matched earlier. Two JSON objects are equal only when both serialize to
        // identical text.
        if (left.getValue() instanceof JSONObject && right.getValue() instanceof JSONObject) {
            String lv = ((JSONObject) left.getValue()).toString();
            String rv = ((JSONObject) right.getValue()).toString();
            if (lv != null && rv != null) {
                return new DataResult(DATATYPE_BOOLEAN, lv.equals(rv));
            } else {
                // On Android, JSONObject.toString returns null when serialization fails; that case
                // yields NULL rather than false.
                return DataResult.NULL;
            }
        }

        // Generic objects fall back to their own equals, with the same two-null rule as the typed
        // branches.
        if (DATATYPE_OBJECT == left.getType() && DATATYPE_OBJECT == right.getType()) {
            Object lx = left.getValue();
            Object rx = right.getValue();
            if (lx != null) {
                return new DataResult(DATATYPE_BOOLEAN, lx.equals(rx));
            } else if (rx == null) {
                return new DataResult(DATATYPE_BOOLEAN, true);
            } else {
                return new DataResult(DATATYPE_BOOLEAN, false);
            }
        }

        // Every remaining pairing, for example DATE against STRING, counts as unequal.
        return new DataResult(DATATYPE_BOOLEAN, false);
    }
}
