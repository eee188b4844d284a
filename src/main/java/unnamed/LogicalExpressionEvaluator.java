/*
 * An expression node that combines the results of its two children with And or Or, chosen by the
 * node's type string. evaluate evaluates both children first, then builds the matching operator
 * into the inherited operator field and applies it to the pair. A missing child yields a
 * null-typed value, and any type other than exactly "And" or "Or" throws.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.op.define.AndOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.OrOperator;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class LogicalExpressionEvaluator extends ExpressionNode<DataValue> {

    @Override
    public DataValue evaluate(final StreamData dataItem, final IterativeCondition.Context runContext, final DataValue input) throws ExpressionException {
        // When either child is missing, neither child is evaluated.
        if (this.left == null || this.right == null) {
            return new DataValue(DataType.DATATYPE_NULL, null);
        }
        // Both sides are always evaluated before the operator is known, so an unknown type still
        // runs both children before throwing.
        final DataValue a = (DataValue)this.left.evaluate(dataItem, runContext, input);
        final DataValue b = (DataValue)this.right.evaluate(dataItem, runContext, input);
        final String operator = this.type;
        // Matching is case-sensitive, so "and" reaches the default branch.
        switch (operator) {
            case "And": {
                // The operator field is overwritten on every evaluate call, so it always reflects
                // the latest evaluation.
                this.operator = new AndOperator();
                break;
            }
            case "Or": {
                this.operator = new OrOperator();
                break;
            }
            default: {
                throw new ExpressionException("unknown logical operator " + operator);
            }
        }
        return this.operator.apply(new DataValue[]{ a, b });
    }

    /**
     * evaluate relies on the inherited left, right and type fields.
     */
    public LogicalExpressionEvaluator(final JSONObject conf) {
        super(conf);
    }
}
