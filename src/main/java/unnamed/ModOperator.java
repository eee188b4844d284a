/*
 * Evaluates the "%" operator on two DataValues. References are resolved first, and null, boolean,
 * date, string or list operands, as well as a zero divisor, give a null-typed result instead of an
 * error. Otherwise the remainder is computed in the widest type present, checked in the order
 * double, float, long, int.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

/**
 * 模运算符"%"
 *
 */
public class ModOperator implements Function2 {

    public static final OperatorType operator = OperatorType.MOD;

    @Override
    public DataResult evaluate(DataValue[] args) throws EvalException {
        // A wrong argument count throws IllegalArgumentException, not EvalException.
        if (args == null || args.length != 2) {
            throw new IllegalArgumentException("操作符\"" + operator.getSymbol() + "参数个数不匹配");
        }
        DataValue dataValueLeft = args[0];
        DataValue dataValueRight = args[1];
        // This check runs before references are resolved; a reference that resolves to a
        // null-typed value is caught by the type check below.
        if (dataValueLeft == null || dataValueLeft.getValue() == null
                || dataValueRight == null || dataValueRight.getValue() == null) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }

        if (dataValueLeft.isReference()) {
            dataValueLeft = ((ReferenceValue) dataValueLeft.getValue()).resolve();
        }
        if (dataValueRight.isReference()) {
            dataValueRight = ((ReferenceValue) dataValueRight.getValue()).resolve();
        }

        if (DataValue.DataType.DATATYPE_NULL == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_NULL == dataValueRight.getType()) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        if (DataValue.DataType.DATATYPE_BOOLEAN == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_BOOLEAN == dataValueRight.getType()) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        if (DataValue.DataType.DATATYPE_DATE == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_DATE == dataValueRight.getType()) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        if (DataValue.DataType.DATATYPE_STRING == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_STRING == dataValueRight.getType()) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        if (DataValue.DataType.DATATYPE_LIST == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_LIST == dataValueRight.getType()) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        // Checked before the result type is chosen, so 7 % 0 yields a null result rather than an
        // ArithmeticException for int or long, or NaN for double.
        if (Double.compare(dataValueRight.getDouble().doubleValue(), 0.0) == 0) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        } else if (DataValue.DataType.DATATYPE_DOUBLE == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_DOUBLE == dataValueRight.getType()) {
            // Java's remainder keeps the dividend's sign: 7.5 % 2 gives 1.5 and -7.5 % 2 gives
            // -1.5.
            Double result = dataValueLeft.getDouble() % dataValueRight.getDouble();
            return new DataResult(DataValue.DataType.DATATYPE_DOUBLE, result);
        } else if (DataValue.DataType.DATATYPE_FLOAT == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_FLOAT == dataValueRight.getType()) {
            // Reached when neither side is double but at least one is float.
            Float result = dataValueLeft.getFloat() % dataValueRight.getFloat();
            return new DataResult(DataValue.DataType.DATATYPE_FLOAT, result);
        } else if (DataValue.DataType.DATATYPE_LONG == dataValueLeft.getType()
                || DataValue.DataType.DATATYPE_LONG == dataValueRight.getType()) {
            // Example: an int 7 and a long 3 give the long 1.
            Long result = dataValueLeft.getLong() % dataValueRight.getLong();
            return new DataResult(DataValue.DataType.DATATYPE_LONG, result);
        } else {
            // Reached when no operand is double, float or long; for example, 7 % 3 gives the int 1
            // and -7 % 3 gives -1.
            Integer result = dataValueLeft.getInt().intValue() % dataValueRight.getInt().intValue();
            return new DataResult(DataValue.DataType.DATATYPE_INT, result);
        }
    }
}
