/*
 * Evaluates the "<=" operator on exactly two operands and returns a boolean DataResult. Each
 * operand that is a reference is first replaced by what it resolves to. Two dates compare by time.
 * Two strings compare with String.compareTo. Two numbers of type double, float, long or int
 * compare as doubles. Any other mix of types gives FALSE. A null operand or null value gives
 * DataResult.EMPTY. Any other argument count throws.
 */
package unnamed;

import unnamed.DataValue.DataType;

public class LessThanOrEqualFunction implements OperatorFunction {
    public static final OperatorType OPERATOR = OperatorType.LE;

    @Override
    public DataResult evaluate(DataResult[] params) throws EvalException {
        // A null array or a length other than 2 leads to the IllegalArgumentException at the end.
        if (params != null && params.length == 2) {
            DataValue obj1 = params[0];
            DataValue obj2 = params[1];
            // Null checks run on the operands as passed in, before any reference is resolved.
            if (obj1 != null && obj1.getValue() != null && obj2 != null && obj2.getValue() != null) {
                if (obj1.isReference()) {
                    obj1 = ((ReferenceValue)obj1.getValue()).resolve();
                }

                if (obj2.isReference()) {
                    obj2 = ((ReferenceValue)obj2.getValue()).resolve();
                }

                if (DataType.DATATYPE_DATE == obj1.getType() && DataType.DATATYPE_DATE == obj2.getType()) {
                    return obj1.getDate().compareTo(obj2.getDate()) <= 0 ?
                            new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.TRUE) : new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
                } else if (DataType.DATATYPE_STRING == obj1.getType() && DataType.DATATYPE_STRING == obj2.getType()) {
                    // Compares UTF-16 code units, so uppercase sorts first: "B" <= "a" is true
                    // because 'B' is 66 and 'a' is 97.
                    return obj1.getString().compareTo(obj2.getString()) <= 0 ?
                            new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.TRUE) : new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
                } else {
                    // Numbers of different types still compare: int 3 against double 3.0 gives
                    // Double.compare(3.0, 3.0) = 0, so the result is TRUE. An int against a string
                    // falls to FALSE.
                    return (DataType.DATATYPE_DOUBLE == obj1.getType() || DataType.DATATYPE_FLOAT == obj1.getType() ||
                            DataType.DATATYPE_LONG == obj1.getType() || DataType.DATATYPE_INT == obj1.getType()) &&
                            (DataType.DATATYPE_DOUBLE == obj2.getType() || DataType.DATATYPE_FLOAT == obj2.getType() ||
                                    DataType.DATATYPE_LONG == obj2.getType() || DataType.DATATYPE_INT == obj2.getType()) ?
                            (Double.compare(obj1.getDouble(), obj2.getDouble()) <= 0 ?
                                    new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.TRUE)
                                    : new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.FALSE)) :
                            new DataResult(DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
                }
            } else {
                return DataResult.EMPTY;
            }
        } else {
            throw new IllegalArgumentException("操作符\"" + OPERATOR.getSymbol() + "参数个数不匹配");
        }
    }
}
