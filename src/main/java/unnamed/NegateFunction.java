/*
 * Unary negation operator. It accepts exactly one operand and follows a reference operand to its
 * value. Double, float, long and int operands are negated and keep their type. A null operand, one
 * with a null reference, or any other type gives a null-typed result.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

/**
 * 取反
 *
 */
public class NegateFunction implements Function2 {

    /**
     * 操作符类型-取反
     */
    public static final OperatorType NG_OPERATOR = OperatorType.NG;

    /**
     * 实现
     * @param params 操作数数组
     * @return 取反计算结果
     * @throws EvalException 求值异常
     */
    @Override
    public DataResult apply(DataResult[] params) throws EvalException {
        // A wrong operand count raises IllegalArgumentException, not EvalException.
        if (null == params || params.length != 1) {
            throw new IllegalArgumentException("操作符" + "\"" + NG_OPERATOR.getSymbol() + "参数个数不匹配");
        }
        DataValue operand = params[0];
        // This check runs before the reference test, so an operand whose getReference() is null
        // yields a null result whatever its type.
        if (null == operand || null == operand.getReference()) {
            DataResult outputResult = new DataResult(DataValue.DataType.DATATYPE_NULL, null);
            return outputResult;
        }
        //如果是引用类型，需要先判断引用到的变量值的数据类型
        if (operand.isReference()) {
            // The reference is followed once only; the value it points to is then typed directly.
            operand = ((ReferenceValue)operand.getReference()).getValue();
        }
        if (DataValue.DataType.DATATYPE_DOUBLE == operand.getType()) {
            // Because the expression is 0 minus the value, an operand of 0.0 gives +0.0 rather
            // than -0.0.
            Double subtractResult = 0 - operand.getDoubleValue();
            return new DataResult(DataValue.DataType.DATATYPE_DOUBLE, subtractResult);
        }
        // 第一个操作数是单精度
        if (DataValue.DataType.DATATYPE_FLOAT == operand.getType()) {
            Float subtractResult = 0 - operand.getFloatValue();
            return new DataResult(DataValue.DataType.DATATYPE_FLOAT, subtractResult);
        }
        //第一个操作数是长整型
        if (DataValue.DataType.DATATYPE_LONG == operand.getType()) {
            // Long.MIN_VALUE overflows back to itself. For example, 5 gives -5.
            Long subtractResult = 0 - operand.getLongValue();
            return new DataResult(DataValue.DataType.DATATYPE_LONG, subtractResult);
        }
        //第一个操作数是整型,结果集也默认是整型
        if (DataValue.DataType.DATATYPE_INT == operand.getType()) {
            // Integer.MIN_VALUE likewise negates to itself.
            Integer subtractResult = 0 - operand.getIntValue();
            return new DataResult(DataValue.DataType.DATATYPE_INT, subtractResult);
        }
        //其他数据类型默认按照空值处理
        return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
    }
}
