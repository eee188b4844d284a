/*
 * Builds a JSON object or JSON array at evaluation time from a list of child expression nodes. The
 * constructor reads the target shape from "dataType" and turns each entry of the "children" JSON
 * array into a node through ExpressionParser. evaluate runs the base-class step first, then
 * evaluates every child in list order with the same stream data, context and input. Object results
 * from the children are merged into one JSONObject, while array mode keeps one slot per child. Any
 * other dataType gives a null-typed DataValue.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.StringDef;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExpressionParser;

/**
 * 组装数据节点，包含对象与数组
 */
public class ComposeExpressionNode extends ExpressionNode<DataValue> {
    /**
     * List order matters: when objects are merged, later children overwrite earlier keys, and in
     * array mode each position follows the child's index.
     */
    public List<ExpressionNode> children = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ComposeDataType.Object, ComposeDataType.Array})
    public @interface ComposeDataType {
        String Object = "jsonObject";
        String Array = "jsonArray";
    }

    public @ComposeDataType
    String dataType;

    public ComposeExpressionNode(JSONObject parsedObject) {
        super(parsedObject);

        // If the key is absent or holds neither constant, evaluate matches no branch and returns
        // the null-typed value.
        this.dataType = parsedObject.optString("dataType");
        JSONArray children = parsedObject.optJSONArray("children");
        // A missing "children" array leaves the list empty, so evaluation yields {} or []
        // depending on dataType.
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                JSONObject childExpression = children.optJSONObject(i);
                ExpressionNode child = ExpressionParser.parse(childExpression);
                this.children.add(child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context context, DataValue inputData) throws ExpressionException {
        // The base evaluation runs before any child is evaluated.
        super.evaluate(streamData, context, inputData);

        if (ComposeDataType.Object.equals(dataType)) {
            JSONObject jsonObject = new JSONObject();

            for (ExpressionNode dataSource : this.children) {
                DataValue subResult = (DataValue) dataSource.evaluate(streamData, context, inputData);
                if (subResult != null) {
                    Object subResultValue = subResult.getValue();
                    // A child that gives null, or a DataValue wrapping null, adds nothing to the
                    // merged object.
                    if (subResultValue == null) {
                        continue;
                    }

                    // Keys are copied one by one, so on a collision the last child wins, e.g.
                    // children giving {"a":1} and {"a":2,"b":3} produce {"a":2,"b":3}.
                    if (subResultValue instanceof JSONObject) {
                        JSONObject subObject = (JSONObject) subResultValue;

                        for (Iterator<String> it = subObject.keys(); it.hasNext(); ) {
                            String key = it.next();
                            try {
                                jsonObject.put(key, subObject.opt(key));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (subResultValue instanceof Map) {
                        Map<String, Object> subObject = (Map<String, Object>) subResultValue;
                        for (Map.Entry<String, Object> entry : subObject.entrySet()) {
                            try {
                                // org.json removes a key when put is given a Java null, so null
                                // map values become JSONObject.NULL to keep the key.
                                Object converted = entry.getValue() != null ? entry.getValue() : JSONObject.NULL;
                                jsonObject.put(entry.getKey(), converted);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }

            return new DataValue(DataType.DATATYPE_OBJECT, jsonObject);
        }


        if (ComposeDataType.Array.equals(dataType)) {
            JSONArray array = new JSONArray();

            for (ExpressionNode dataSource : this.children) {
                DataValue subResult = (DataValue) dataSource.evaluate(streamData, context, inputData);
                // Unlike object mode, a missing child value is not skipped here, so the array has
                // one entry per child.
                if (subResult != null && subResult.getValue() != null) {
                    array.put(ExpressionUtils.toJsonValue(subResult.getValue()));
                } else {
                    array.put(null);
                }
            }

            // The array result is tagged with the object data type as well.
            return new DataValue(DataType.DATATYPE_OBJECT, array);
        }

        return new DataValue(DataType.DATATYPE_NULL, null);
    }
}
