/*
 * Evaluates a one-operand expression node. The operand is evaluated first with the same stream
 * data, context and incoming result, and then the node's type string picks Not, IsNull or
 * IsNotNull. Not delegates to a NotOperator, IsNull and IsNotNull return boolean DataValues, any
 * other type yields false, and a missing operand yields a null-typed value.
 */
package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.op.define.NotOperator;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class UnaryPredicate extends ExpressionNode<DataValue> {

    public UnaryPredicate(JSONObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context streamContext, DataValue dataResult1) throws ExpressionException {
        if (this.operand != null) {
            DataValue dataResult = (DataValue) this.operand.evaluate(streamData, streamContext, dataResult1);
            switch (this.type) {
                case "Not":
                    // The new NotOperator is also kept in this.operator.
                    return (this.operator = new NotOperator()).apply(new DataValue[]{dataResult});
                case "IsNull":
                    // A value counts as null if its type is DATATYPE_NULL or its payload is null.
                    // For example, a boolean-typed DataValue holding null still gives true.
                    if (dataResult.getType() == DataType.DATATYPE_NULL) {
                        return new DataValue(DataType.DATATYPE_BOOLEAN, true);
                    }
                    if (dataResult.getValue() == null) {
                        return new DataValue(DataType.DATATYPE_BOOLEAN, true);
                    }
                    return new DataValue(DataType.DATATYPE_BOOLEAN, false);
                case "IsNotNull":
                    // This is the exact inverse of IsNull, checked in the same order.
                    if (dataResult.getType() == DataType.DATATYPE_NULL) {
                        return new DataValue(DataType.DATATYPE_BOOLEAN, false);
                    }
                    if (dataResult.getValue() == null) {
                        return new DataValue(DataType.DATATYPE_BOOLEAN, false);
                    }
                    return new DataValue(DataType.DATATYPE_BOOLEAN, true);
                default:
                    // Unrecognised type strings do not throw; they evaluate to false.
                    return new DataValue(DataType.DATATYPE_BOOLEAN, false);
            }
        }
        // Reached only when no operand is set; the result has DATATYPE_NULL and a null value
        // rather than a boolean.
        return new DataValue(DataType.DATATYPE_NULL, null);
    }
}
