/*
 * Compares the results of two child expressions using an operator chosen by name and returns that
 * operator's result. Both sides are evaluated against the same stream data and run context before
 * the operator is picked.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

/**
 * 比较过滤
 */
public class ComparisonFilter extends BaseDataSource<DataResult> {

    public ComparisonFilter(JSONObject dataSource) {
        super(dataSource);
    }

    @Override
    public DataResult evaluate(StreamData streamData, ExecutionContextHolder.RunContext runCtx, DataResult resultRef) throws EvalException {
        // If either operand source is absent, the outcome is a null-typed result rather than an
        // error, and neither side is evaluated.
        if (leftSource == null || rightSource == null) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        DataResult A = (DataResult) leftSource.evaluate(streamData,runCtx,resultRef);
        DataResult C = (DataResult) rightSource.evaluate(streamData,runCtx,resultRef);

        // Maps the operator name to an implementation; each evaluation creates a fresh instance
        // and stores it in the inherited operation field.
        switch (operator) {
            case "EqualTo":
                operation = new EqualOperator();
                break;
            case "GreaterThan":
                // A > C;
                operation = new GreaterThanFunction();
                break;
            case "LessThan":
                // A < C
                operation = new LessThanFunction();
                break;
            case "GreaterThanOrEqual":
                // A >= C
                operation = new GreaterThanOrEqualFunction();
                break;
            case "LessThanOrEqual":
                // A <= C
                operation = new LessThanOrEqualFunction();
                break;
        }
        // Operands go in left-then-right order, which matters for every operator here except
        // EqualTo.
        return operation.apply(new DataResult[]{A,C});
    }


}
