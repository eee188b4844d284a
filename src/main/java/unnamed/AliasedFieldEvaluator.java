/*
 * Expression node that reads an "alias" from its JSON config. When evaluated, it returns its
 * operand's result unchanged, or a DataValue of type DATATYPE_NULL when no operand is set.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class AliasedFieldEvaluator extends ExpressionNode<DataValue> {
    private String alias;

    public AliasedFieldEvaluator(JSONObject jsonObject) {
        super(jsonObject);
        alias = jsonObject.optString("alias");
    }

    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context runContext, DataValue dataResult) throws ExpressionException {
        // operand is inherited from ExpressionNode; the same stream data, context and result
        // holder are passed straight to it.
        ExpressionNode delegate = this.operand;
        return delegate != null ? (DataValue) delegate.evaluate(streamData, runContext, dataResult)
                : new DataValue(DataType.DATATYPE_NULL, null);
    }
}
