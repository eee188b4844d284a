/*
 * An expression node that tests whether its operand's value is among the values of a list of child
 * expressions. The constructor builds the children once from the "list" JSON array, using
 * ExpressionParser. evaluate returns a null-typed value when the operand yields nothing. Otherwise
 * it returns a boolean, and that boolean is true only when some child's result equals the
 * operand's result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public class ListContainsNode extends ExpressionNode<DataValue> {
    public List<ExpressionNode<DataValue>> children = new ArrayList<>();

    public ListContainsNode(JSONObject jsonObject) {
        super(jsonObject);
        JSONArray array = jsonObject.optJSONArray("list");
        // With no "list" array the node has no children, so evaluate can only return FALSE or the
        // null-typed value.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element is read with optJSONObject and handed to the parser as it stands.
                ExpressionNode dataResultBaseDataSource = ExpressionParser.parse(array.optJSONObject(i));
                children.add(dataResultBaseDataSource);
            }
        }
    }

    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context runContext, DataValue dataResult) throws ExpressionException {
        ExpressionNode baseDataSource = this.operand;
        // With no operand, evaluation skips straight to FALSE.
        if (baseDataSource != null) {
            DataValue eval = (DataValue) baseDataSource.evaluate(streamData, runContext, dataResult);
            // A missing result or a result holding null gives DATATYPE_NULL rather than FALSE.
            if (eval == null || eval.getValue() == null) {
                return new DataValue(DataType.DATATYPE_NULL, null);
            }
            // The children list is public, so it is checked here; a null or empty list gives
            // FALSE.
            if (this.children != null) {
                List arrayList = new ArrayList<>();
                for (ExpressionNode<DataValue> child : this.children) {
                    // Every child is evaluated on each call, before any comparison is made.
                    arrayList.add(child.evaluate(streamData, runContext, dataResult));
                }
                // The data source is evaluated again here. The match relies on DataValue equality
                // through List.contains.
                if (arrayList.contains(this.operand.evaluate(streamData, runContext, dataResult))) {
                    return new DataValue(DataType.DATATYPE_BOOLEAN, Boolean.TRUE);
                }
            }
        }
        return new DataValue(DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
    }
}
