/*
 * Turns an event-reference node of an expression into a DataValue while a CEP pattern condition is
 * evaluated. After the superclass evaluate runs, the node's `type` string picks the result.
 * "CurrentEventReference" wraps the inherited `data` field. "SingleEventReference" picks one of
 * the events matched so far under `alias` in the pattern context, chosen by `index`. Any other
 * type, an empty match list, an out-of-range index or a thrown exception gives a DATATYPE_NULL
 * value instead of an error.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class EventReferenceOperand extends ExpressionNode<DataValue> {
    private String alias;
    private String index;

    public EventReferenceOperand(JSONObject json) {
        super(json);
        // optString returns an empty string for a missing key, so these fields are never null.
        alias = json.optString("alias");
        index = json.optString("index");
    }

    @Override
    public DataValue evaluate(StreamData data, IterativeCondition.Context pattern, DataValue groupDataValue) throws ExpressionException {
        super.evaluate(data, pattern, groupDataValue);
        switch (type) {
            case "CurrentEventReference":
                // This wraps the inherited `this.data` field, not the `data` parameter.
                return new DataValue(DataType.DATATYPE_OBJECT, this.data);
            case "SingleEventReference":
                try {
                    List<StreamData> streamDataList = new ArrayList<>();
                    for (Object event : pattern.getEventsForPattern(alias)) {
                        streamDataList.add((StreamData) event);
                    }
                    if (streamDataList != null && streamDataList.size() > 0) {
                        // With no index, the default is the last event in the list.
                        int calculateIndex = streamDataList.size() - 1;
                        if (!TextUtils.isEmpty(index)) {
                            try {
                                // A positive index counts from 1, a negative one counts back from
                                // the end, and 0 means the first event. For example, with 3
                                // events, "2" gives slot 1, "-1" gives slot 2 and "0" gives slot
                                // 0; "5" gives slot 4, which the size check turns into a null
                                // value.
                                calculateIndex = Integer.parseInt(index);
                                if (calculateIndex < 0) {
                                    calculateIndex += streamDataList.size();
                                } else if (calculateIndex > 0) {
                                    calculateIndex = calculateIndex - 1;
                                }
                            } catch (NumberFormatException ex) {
                                // A non-numeric index falls back to the last event, as if no index
                                // were given.
                                calculateIndex = streamDataList.size() - 1;
                            }
                            if (calculateIndex >= streamDataList.size()) {
                                return new DataValue(DataType.DATATYPE_NULL, null);
                            }
                        }
                        return new DataValue(DataType.DATATYPE_OBJECT, streamDataList.get(calculateIndex));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return new DataValue(DataType.DATATYPE_NULL, null);
        }
        return new DataValue(DataType.DATATYPE_NULL, null);
    }

}
