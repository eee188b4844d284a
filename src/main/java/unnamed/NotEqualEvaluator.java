/*
 * Evaluates the not-equal operator over exactly two operands and returns a boolean DataResult.
 * Missing operands or values give DataResult.EMPTY, references are resolved to their target
 * values, and a list on either side gives a null-typed result. After that the operand types pick
 * one comparison branch. Type pairs that match no branch are reported as not different (false).
 */
package unnamed;

import unnamed.DataValue.DataType;
import kotlin.jvm.functions.Function2;

public class NotEqualEvaluator implements Function2 {
    public static final OperatorType OPERATOR = OperatorType.NEQ;

    @Override
    public DataResult evaluate(DataResult[] dataResults) throws EvalException {
        // Null or wrong-length input throws IllegalArgumentException instead of yielding a result.
        if (dataResults == null || dataResults.length != 2) {
            throw new IllegalArgumentException("操作符\"" + OPERATOR.getSymbol() + "参数个数不匹配");
        }

        DataValue data1 = dataResults[0];
        DataValue data2 = dataResults[1];

        // This null check runs on the operands as given, before any reference is resolved.
        if ((data1 == null || data1.getValue() == null)
                || (data2 == null || data2.getValue() == null)) {
            return DataResult.EMPTY;
        }

        // Resolution replaces the operand, so every type check below sees the referenced value
        // rather than the reference.
        if (data1.isReference()) {
            DataValue result = ((ReferenceValue) data1.getValue()).resolve();
            data1 = result;
        }
        if (data2.isReference()) {
            DataValue result = ((ReferenceValue) data2.getValue()).resolve();
            data2 = result;
        }
        //array
        if (DataType.DATATYPE_LIST == data1.getType() || DataType.DATATYPE_LIST == data2.getType()) {
            return new DataResult(DataType.DATATYPE_NULL, null);
        }
        // A NULL-typed operand differs from the other one only when the other holds a non-null
        // value.
        if (DataType.DATATYPE_NULL == data1.getType()) {
            if (data2.getValue() != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
            return new DataResult(DataType.DATATYPE_BOOLEAN, false);
        }
        if (DataType.DATATYPE_NULL == data2.getType()) {
            if (data1.getValue() != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
            return new DataResult(DataType.DATATYPE_BOOLEAN, false);
        }
        //boolean
        if (DataType.DATATYPE_BOOLEAN == data1.getType() && DataType.DATATYPE_BOOLEAN == data2.getType()) {
            Boolean value1 = data1.getBoolean();
            Boolean value2 = data2.getBoolean();
            // A null first value counts as equal only to a null second value; otherwise equals
            // decides. The date, string and object branches below follow the same rule.
            if (value1 != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, !value1.equals(value2));
            } else if (value2 == null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, false);
            } else {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
        }
        //date
        if (DataType.DATATYPE_DATE == data1.getType() && DataType.DATATYPE_DATE == data2.getType()) {
            String value1 = data1.getDate();
            String value2 = data2.getDate();
            if (value1 != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, !value1.equals(value2));
            } else if (value2 == null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, false);
            } else {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
        }
        //string
        if (DataType.DATATYPE_STRING == data1.getType() && DataType.DATATYPE_STRING == data2.getType()) {
            String value1 = data1.getString();
            String value2 = data2.getString();
            if (value1 != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, !value1.equals(value2));
            } else if (value2 == null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, false);
            } else {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
        }
        //number
        if ((DataType.DATATYPE_DOUBLE == data1.getType() || DataType.DATATYPE_FLOAT == data1.getType() || DataType.DATATYPE_LONG == data1.getType() || DataType.DATATYPE_INT == data1.getType())
                && (DataType.DATATYPE_DOUBLE == data2.getType() || DataType.DATATYPE_FLOAT == data2.getType() || DataType.DATATYPE_LONG == data2.getType() || DataType.DATATYPE_INT == data2.getType())) {
            // All four numeric types are compared as Double, so an INT 3 and a DOUBLE 3.0 give
            // false. One null value makes them differ, and two nulls count as equal.
            Double value1 = data1.getDouble();
            Double value2 = data2.getDouble();
            if (value1 == null || value2 == null) {
                if (value1 == null && value2 == null) {
                    return new DataResult(DataType.DATATYPE_BOOLEAN, false);
                } else {
                    return new DataResult(DataType.DATATYPE_BOOLEAN, true);
                }
            } else {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==.
                if (Double.compare(value1, value2) != 0) {
                    return new DataResult(DataType.DATATYPE_BOOLEAN, true);
                } else {
                    return new DataResult(DataType.DATATYPE_BOOLEAN, false);
                }
            }
        }
        //object
        if ((DataType.DATATYPE_OBJECT == data1.getType() && DataType.DATATYPE_OBJECT == data2.getType())) {
            Object value1 = data1.getValue();
            Object value2 = data2.getValue();
            if (value1 != null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, !value1.equals(value2));
            } else if (value2 == null) {
                return new DataResult(DataType.DATATYPE_BOOLEAN, false);
            } else {
                return new DataResult(DataType.DATATYPE_BOOLEAN, true);
            }
        }

        // Reached for mixed type pairs such as a string against a number, which count as not
        // different.
        return new DataResult(DataType.DATATYPE_BOOLEAN, false);
    }
}
