/*
 * Evaluates logical NOT on one DataResult. A reference argument is resolved first, then the value
 * is converted to boolean by ValueConverter and negated.
 */
package unnamed;
import kotlin.jvm.functions.Function2;

public class NotFunction implements Function2 {
	
	public static final OperatorType OPERATOR = OperatorType.NOT;

	@Override
	public DataResult evaluate(DataResult[] args) throws EvalException {
		// Exactly one argument is required; any other count is treated as a caller error, not an
		// evaluation result.
		if (args == null || args.length != 1) {
			throw new IllegalArgumentException("操作符\"" + OPERATOR.getSymbol() + "参数个数不匹配");
		}

		DataResult arg = args[0];
		// A missing argument or a null value yields EMPTY rather than true or false.
		if (arg == null || arg.getValue() == null) {
			return DataResult.EMPTY;
		}
		if (arg.isReference()) {
			ReferenceValue refValue = (ReferenceValue) arg.getValue();
			arg = refValue.resolve();
		}
		DataValue result = new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, ValueConverter.toBoolean(arg));
		if(DataValue.DataType.DATATYPE_BOOLEAN == result.getType()){
			return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, !result.getBooleanValue());
		}
		return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
	}

}
