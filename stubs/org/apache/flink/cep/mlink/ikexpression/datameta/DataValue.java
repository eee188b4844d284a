// Stand-in for the IK-Expression DataValue repackaged under mlink (not served here): a typed value
// with conversions to string, boolean and number, as the expression nodes and operators read it.
package org.apache.flink.cep.mlink.ikexpression.datameta;

public class DataValue extends DataMeta {

    public DataValue(DataTypes.DataType dataType, Object value) {
        super(dataType, value);
    }

    /**
     * Same as getDataType().
     */
    public DataTypes.DataType getType() {
        return dataType;
    }

    /**
     * The value; a DataValue held inside is unwrapped.
     */
    public Object getValue() {
        Object v = value;
        while (v instanceof DataValue) {
            v = ((DataValue) v).value;
        }
        return v;
    }

    /**
     * The value as text, or null when there is none.
     */
    public String getStringValue() {
        Object v = getValue();
        return v == null ? null : String.valueOf(v);
    }

    /**
     * The value as a Boolean: booleans as they are, text "true"/"false" (any case), numbers as
     * non-zero; null when there is no value.
     */
    public Boolean getBooleanValue() {
        Object v = getValue();
        if (v == null) {
            return null;
        }
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        return Boolean.parseBoolean(String.valueOf(v).trim());
    }

    /**
     * The value as a double: numbers as they are, text parsed as a number.
     *
     * @throws NumberFormatException when the value is not a number or number text
     */
    public double getDoubleValue() {
        Object v = getValue();
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v == null) {
            throw new NumberFormatException("null value");
        }
        return Double.parseDouble(String.valueOf(v).trim());
    }

    /**
     * The value as a long: whole numbers as they are, text parsed as a whole number.
     *
     * @throws NumberFormatException when the value is not a whole number
     */
    public long getLongValue() {
        Object v = getValue();
        if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v == null) {
            throw new NumberFormatException("null value");
        }
        return Long.parseLong(String.valueOf(v).trim());
    }

    /**
     * Equal when both have the same type and equal values (as List.contains compares results).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DataValue && dataType == ((DataValue) o).dataType
                && java.util.Objects.equals(getValue(), ((DataValue) o).getValue());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(dataType, getValue());
    }

    @Override
    public String toString() {
        return "DataValue(" + dataType + ", " + value + ")";
    }
}
