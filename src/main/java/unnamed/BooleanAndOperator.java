/*
 * Evaluates logical AND over exactly two DataResult operands, resolving references and converting
 * each to a boolean through ValueConverter. When one operand is missing, the other decides: false
 * gives a boolean false result and true gives DataResult.EMPTY. Both missing also gives EMPTY.
 * With both present, the second operand is only resolved when the first converts to true, so a
 * false first operand short-circuits.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

/**
 * “和”运算（&&）：两个参数先转为布尔值再求值。
 */
public class BooleanAndOperator implements Function2 {
    public static final OperatorType OPERATOR_TYPE = OperatorType.AND;

    @Override
    public DataResult evaluate(DataResult[] dataResults) throws EvaluationException {
        //如果传参错误
        if (dataResults == null || dataResults.length != 2) {
            // A null array or any length other than two fails here with an unchecked exception,
            // not an EvaluationException.
            throw new IllegalArgumentException("操作符\"" + OPERATOR_TYPE.getName() + "操作缺少参数");
        }

        //取出参数
        DataResult res1 = dataResults[0];
        DataResult res2 = dataResults[1];

        // 第一个参数为空时只看第二个参数
        if (res1 == null || res1.getValue() == null) {
            if (res2 == null || res2.getValue() == null) {
                return DataResult.EMPTY;
            }

            DataResult dr = res2;
            //如果res2是引用 则取值
            if (dr.isReference()) {
                // A reference is replaced by the DataResult it resolves to before conversion; the
                // cast expects a reference's value to be a ReferenceValue.
                dr = ((ReferenceValue) dr.getValue()).resolve();
            }
            DataResult res = new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, ValueConverter.toBooleanValue(dr));
            if (res.getBoolean()) {
                return DataResult.EMPTY;
            } else {
                return res;
            }
        }


        DataResult dr1 = res1;
        //如果dr1是引用 则取值
        if (dr1.isReference()) {
            dr1 = ((ReferenceValue) dr1.getValue()).resolve();
        }

        DataResult result = new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, ValueConverter.toBooleanValue(dr1));
        if (res2 == null || res2.getValue() == null) {
            if (result.getBoolean()) {
                return DataResult.EMPTY;
            } else {
                return result;
            }
        }
        DataResult dr2 = res2;
        if (result.getDataType() != DataValue.DataType.DATATYPE_BOOLEAN) {
            return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
        }
        // Short-circuit: for (false, ref) the false result is returned as is and resolve is never
        // called on the second operand.
        if (!result.getBoolean()) {
            return result;
        }
        //如果dr2是引用 则取值
        if (dr2.isReference()) {
            dr2 = ((ReferenceValue) dr2.getValue()).resolve();
        }
        dr2 = new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, ValueConverter.toBooleanValue(dr2));
        if (dr2.getDataType() == DataValue.DataType.DATATYPE_BOOLEAN) {
            // With both operands present, the result is the second operand's converted boolean,
            // e.g. (true, false) gives false.
            return dr2;
        }
        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
    }
}
