/*
 * Subtracts the second operand from the first, dereferencing references first. Missing or
 * non-numeric operands give a NULL-typed result instead of an error. Numeric operands are promoted
 * to the widest type present, in the order double, float, long, int.
 */
package unnamed;

import java.util.Objects;

import unnamed.DataValue.DataType;

/**
 * 算术运算符 -
 */
public class MinusOperator implements OperatorFunction {
    /**operator*/
    public static final OperatorType OPERATOR = OperatorType.MINUS;

    /**
     * 使用operator符号对操作数进行运算
     *
     * @param operands 操作数
     * @return 运算结果
     */
    @Override
    public DataResult evaluate(DataResult[] operands) throws EvalException {
        // A wrong operand count throws IllegalArgumentException, not EvalException.
        if (Objects.isNull(operands) || operands.length != 2)
            throw new IllegalArgumentException("操作符\"" + OPERATOR.getSymbol() + "参数个数不匹配");
        DataValue left = operands[0];
        DataValue right = operands[1];
        // The null checks come before dereferencing, so a missing operand never reaches the casts
        // below.
        if (Objects.isNull(left) || Objects.isNull(left.getRawValue()) || Objects.isNull(right) || Objects.isNull(right.getRawValue())) {
            return new DataResult(DataType.DATATYPE_NULL, null);
        }
        //解析数据引用
        if (left.isReference()) {
            left = ((DataReference) left.getRawValue()).getTarget();
        }
        if (right.isReference()) {
            right = ((DataReference) right.getRawValue()).getTarget();
        }
        // NULL, boolean, date, string and list on either side all give a NULL result.
        if (DataType.DATATYPE_NULL == left.getDataType() || DataType.DATATYPE_NULL == right.getDataType()
                || DataType.DATATYPE_BOOLEAN == left.getDataType() || DataType.DATATYPE_BOOLEAN == right.getDataType()
                || DataType.DATATYPE_DATE == left.getDataType() || DataType.DATATYPE_DATE == right.getDataType()
                || DataType.DATATYPE_STRING == left.getDataType() || DataType.DATATYPE_STRING == right.getDataType()
                || DataType.DATATYPE_LIST == left.getDataType() || DataType.DATATYPE_LIST == right.getDataType()) {
            return new DataResult(DataType.DATATYPE_NULL, null);
        }
        // The order of these checks gives the promotion: a long 5 minus a double 1.5 takes this
        // branch and yields the double 3.5.
        if (DataType.DATATYPE_DOUBLE == left.getDataType() || DataType.DATATYPE_DOUBLE == right.getDataType()) {
            Double value = left.getDouble() - right.getDouble();
            return new DataResult(DataType.DATATYPE_DOUBLE, value);
        }
        if (DataType.DATATYPE_FLOAT == left.getDataType() || DataType.DATATYPE_FLOAT == right.getDataType()) {
            Float value = left.getFloat() - right.getFloat();
            return new DataResult(DataType.DATATYPE_FLOAT, value);
        }
        if (DataType.DATATYPE_LONG == left.getDataType() || DataType.DATATYPE_LONG == right.getDataType()) {
            Long value = left.getLong() - right.getLong();
            return new DataResult(DataType.DATATYPE_LONG, value);
        }
        // Any remaining type pair is computed as int, where overflow wraps; for example,
        // Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
        Integer value = left.getInteger() - right.getInteger();
        return new DataResult(DataType.DATATYPE_INT, value);
    }
}
