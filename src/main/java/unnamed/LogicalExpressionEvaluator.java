package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class LogicalExpressionEvaluator extends BaseDataSource<DataResult> {

    @Override
    public DataResult evaluate(final StreamData dataItem, final ExecutionContextHolder.RunContext runContext, final DataResult input) throws EvalException {
        // A missing operand gives a null-typed result before either side is evaluated.
        if (this.left == null || this.right == null) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        // Both sides are always evaluated, so right runs even when left alone decides the result.
        final DataResult a = (DataResult)this.left.evaluate(dataItem, runContext, input);
        final DataResult b = (DataResult)this.right.evaluate(dataItem, runContext, input);
        final String operator = this.operator;
        // Operator names are case-sensitive: only "And" and "Or" are accepted. Anything else
        // throws, after both sides have run.
        switch (operator) {
            case "And": {
                logicalOperator = new BooleanAndOperator();
                break;
            }
            case "Or": {
                logicalOperator = new BooleanOrOperator();
                break;
            }
            default: {
                throw new EvalException();
            }
        }
        return logicalOperator.evaluate(new DataResult[]{ a, b });
    }

    public LogicalExpressionEvaluator(final JSONObject conf) {
        super(conf);
    }
}
