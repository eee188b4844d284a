// Stand-in for the IK-Expression Operator repackaged under mlink (not served here): an operator that
// computes a DataValue from its operands, with the number and comparison rules the operators share.
package org.apache.flink.cep.mlink.ikexpression.op;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;

import java.util.Date;

public abstract class Operator {

    /**
     * Computes the result from the operands, left operand first.
     */
    public abstract DataValue apply(DataValue[] args);

    /**
     * A NULL-typed result.
     */
    protected static DataValue nullValue() {
        return new DataValue(DataType.DATATYPE_NULL, null);
    }

    /**
     * The operand's value as a number (numbers as they are, text parsed), or null.
     */
    protected static Number toNumber(DataValue v) {
        Object value = v == null ? null : v.getValue();
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException e) {
                // not a whole number; try a decimal below
            }
            try {
                return Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    /**
     * Applies +, -, *, / or % to two operands. Whole numbers stay whole (INT when both operands are
     * INT and the result fits, else LONG; division truncates, and dividing by zero gives NULL); any
     * decimal operand gives a DOUBLE. "+" with a STRING operand joins the two as text. A missing or
     * non-numeric operand gives NULL.
     */
    protected static DataValue arithmetic(DataValue[] args, char op) {
        if (args == null || args.length < 2) {
            return nullValue();
        }
        DataValue left = args[0];
        DataValue right = args[1];
        if (left == null || right == null || left.getValue() == null || right.getValue() == null) {
            return nullValue();
        }
        if (op == '+' && (left.getDataType() == DataType.DATATYPE_STRING || right.getDataType() == DataType.DATATYPE_STRING)) {
            return new DataValue(DataType.DATATYPE_STRING, left.getStringValue() + right.getStringValue());
        }
        Number a = toNumber(left);
        Number b = toNumber(right);
        if (a == null || b == null) {
            return nullValue();
        }
        if (isIntegral(a) && isIntegral(b)) {
            long x = a.longValue();
            long y = b.longValue();
            long r;
            switch (op) {
                case '+':
                    r = x + y;
                    break;
                case '-':
                    r = x - y;
                    break;
                case '*':
                    r = x * y;
                    break;
                case '/':
                    if (y == 0) {
                        return nullValue();
                    }
                    r = x / y;
                    break;
                default:
                    if (y == 0) {
                        return nullValue();
                    }
                    r = x % y;
                    break;
            }
            boolean bothInt = left.getDataType() == DataType.DATATYPE_INT && right.getDataType() == DataType.DATATYPE_INT;
            if (bothInt && r >= Integer.MIN_VALUE && r <= Integer.MAX_VALUE) {
                return new DataValue(DataType.DATATYPE_INT, (int) r);
            }
            return new DataValue(DataType.DATATYPE_LONG, r);
        }
        double x = a.doubleValue();
        double y = b.doubleValue();
        double r;
        switch (op) {
            case '+':
                r = x + y;
                break;
            case '-':
                r = x - y;
                break;
            case '*':
                r = x * y;
                break;
            case '/':
                r = x / y;
                break;
            default:
                r = x % y;
                break;
        }
        return new DataValue(DataType.DATATYPE_DOUBLE, r);
    }

    /**
     * Orders two operands: numbers (or number text) by value, booleans, dates and other values of one
     * comparable class by their natural order. Returns null when they cannot be ordered; two missing
     * values count as equal.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static Integer compare(DataValue[] args) {
        if (args == null || args.length < 2) {
            return null;
        }
        Object x = args[0] == null ? null : args[0].getValue();
        Object y = args[1] == null ? null : args[1].getValue();
        if (x == null || y == null) {
            return x == y ? 0 : null;
        }
        Number a = toNumber(args[0]);
        Number b = toNumber(args[1]);
        if (a != null && b != null) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(a.longValue(), b.longValue());
            }
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        if (x instanceof Date && y instanceof Date) {
            return ((Date) x).compareTo((Date) y);
        }
        if (x instanceof Comparable && x.getClass() == y.getClass()) {
            return ((Comparable) x).compareTo(y);
        }
        return x.equals(y) ? 0 : null;
    }

    /**
     * A BOOLEAN result.
     */
    protected static DataValue bool(boolean value) {
        return new DataValue(DataType.DATATYPE_BOOLEAN, value);
    }
}
