/*
 * Evaluates a two-operand arithmetic node. Both child nodes are evaluated with the same record,
 * context and last value. An operator object is then chosen from the operator name, and the two
 * results are passed to it. If either child is missing, the method returns a null-typed result
 * without evaluating anything.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class BinaryArithmeticNode  extends BaseDataSource<DataResult> {

    @Override
    public DataResult evaluate(StreamData record, ExecutionContextHolder.RunContext context, DataResult lastValue) throws EvalException {

        if (left == null || right == null) {
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }

        // Both sides are evaluated before the operator is chosen, so an EvalException from a child
        // propagates whatever the operator name is.
        DataResult srcDataLeft = (DataResult) left.evaluate(record, context, lastValue);
        DataResult srcDataRight = (DataResult) right.evaluate(record, context, lastValue);

        // an unknown operator keeps the previously assigned evaluator
        switch (operator) {
            case "Divide": {
                evaluator = new DivideOperator();
                break;
            }
            case "Multiply": {
                evaluator = new MultiplyOperator();
                break;
            }

            case "Add": {
                evaluator = new AddOperator();
                break;
            }

            case "Subtract": {
                evaluator = new SubtractOperator();
                break;
            }

            case "Remainder": {
                evaluator = new ModOperator();
                break;
            }

            default:
        }

        // The array order is left then right, which matters for Divide, Subtract and Remainder.
        return evaluator.evaluate(new DataResult[]{srcDataLeft, srcDataRight});

    }

    public BinaryArithmeticNode(JSONObject schemaFragment) {
        super(schemaFragment);
    }


}
