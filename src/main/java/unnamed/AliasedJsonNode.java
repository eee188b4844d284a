/*
 * Evaluates an expression node that returns its result as a JSON object holding a single key, the
 * alias. The constructor parses the meta "children" array through ExpressionParser. In evaluate,
 * the first child supplies the value. When a second child has type LambdaFunction, the value is
 * coerced to a list, passed through ExpressionUtils.evaluateToDataValues, and a list result is
 * stored as a JSONArray. The returned DataValue is always DATATYPE_OBJECT, and it is an empty
 * object when there are no children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionUtils;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliasedJsonNode extends ExpressionNode<DataValue>{
    private String alias;
    public List<ExpressionNode> children = new ArrayList<>();
    public AliasedJsonNode(JSONObject meta) {
        super(meta);
        this.alias = meta.optString("alias");
        JSONArray children = meta.optJSONArray("children");
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                // Children are kept in order. Only index 0 (the value) and index 1 (an optional
                // transform) are read in evaluate, and any later children are parsed but never
                // evaluated.
                ExpressionNode child = ExpressionParser.parse(children.optJSONObject(i));
                this.children.add(child);
            }
        }
    }

    @Override
    public DataValue evaluate(StreamData input, IterativeCondition.Context contextHolder, DataValue dataResult) throws ExpressionException {
        // The base evaluate runs before the children, and its return value is not used here.
        super.evaluate(input, contextHolder, dataResult);
        DataValue preValue = null;
        JSONObject output = new JSONObject();
        if (children.size() > 0) {
            preValue=(DataValue)children.get(0).evaluate(input, contextHolder,dataResult);
            if (children.size()>1){
                final ExpressionNode nextOne = children.get(1);
                if ("LambdaFunction".equals(nextOne.type)) {
                    // a lambda always receives a list: wrap single or missing values
                    if (preValue == null || preValue.getValue() == null) {
                        List<Object> list = new ArrayList<>();
                        list.add(null);
                        // Examples: a null value becomes [null], a plain 5 becomes [5], and a
                        // value already typed as a list or holding a JSONArray passes through
                        // unchanged.
                        preValue = new DataValue(DataType.DATATYPE_LIST, list);
                    } else if (preValue.getType() != DataType.DATATYPE_LIST && !(preValue.getValue() instanceof JSONArray)) {
                        List<Object> list = new ArrayList<>();
                        list.add(preValue.getValue());
                        preValue = new DataValue(DataType.DATATYPE_LIST, list);
                    }
                    final DataValue fnExecuteResult = ExpressionUtils.evaluateToDataValues(preValue, nextOne, input, contextHolder, true);
                    Object resultPayload = fnExecuteResult.getValue();
                    // When the lambda result is not a List, no key is written and the returned
                    // object stays empty.
                    if (resultPayload instanceof List) {
                        JSONArray outputArray = new JSONArray();
                        for (Object el : ((List) resultPayload)) {
                            // DataValue elements are unwrapped to their value. A null value
                            // becomes a null entry, so the output length matches the lambda
                            // result.
                            if (el instanceof DataValue) {
                                DataValue dv = (DataValue) el;
                                if (dv == null || dv.getValue() == null) {
                                    outputArray.put((Object) null);
                                } else {
                                    outputArray.put(ExpressionUtils.toJsonValue(dv.getValue()));
                                }
                            } else {
                                outputArray.put(ExpressionUtils.toJsonValue(el));
                            }
                        }
                        // A JSONException is printed and swallowed, so the caller receives an
                        // object without the alias key rather than an exception.
                        try {
                            output.put(alias, outputArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // A second child that is not a lambda is ignored. Here the raw value is
                        // stored without the toJsonValue conversion used in the other branches.
                        output.put(alias, preValue != null ? preValue.getValue() : JSONObject.NULL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    // With a single child, a missing value is written as JSONObject.NULL so the
                    // alias key is still present. Other values go through toJsonValue first.
                    if (preValue == null || preValue.getValue() == null) {
                        output.put(alias, JSONObject.NULL);
                    } else {
                        Object v = preValue.getValue();
                        output.put(alias, ExpressionUtils.toJsonValue(v));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return new DataValue(DataType.DATATYPE_OBJECT, output);
    }
}
