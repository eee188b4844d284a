/*
 * Expression node that collects the events matched under alias from the pattern context and
 * returns an inclusive slice of them as a list DataValue. begin and end are 1-based, or counted
 * from the tail when negative. Out-of-range bounds and any exception give a DATATYPE_NULL value
 * instead.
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

public class ListSliceProcessor extends ExpressionNode<DataValue> {
    private String alias;
    private String beginIndex;//开始位置，为正数时下标从1开始，为负数时从尾部开始
    private String endIndex;//结束位置，为正数时下标从1开始，为负数时从尾部开始

    public ListSliceProcessor(JSONObject jsonObject) {
        super(jsonObject);
        alias = jsonObject.optString("alias");
        beginIndex = jsonObject.optString("begin");
        endIndex = jsonObject.optString("end");
    }

    /**
     * Converts begin to a 0-based index. "2" gives 1, and "-1" on 4 items gives 3. Empty text, "0"
     * and unparseable text all give 0.
     */
    public static int resolveBeginIndex(String beginIndex, List list) {
        int begin = 0;
        if (TextUtils.isEmpty(beginIndex))
            return begin;
        try {
            begin = Integer.parseInt(beginIndex);
            if (begin > 0)
                begin -= 1;
            else if (begin < 0)
                begin += list.size();
        } catch (NumberFormatException e) {
        }
        return begin;
    }

    /**
     * Works like resolveBeginIndex, except that empty text gives size, meaning up to the end, and
     * unparseable text gives size - 1, the last index. "3" gives 2, "-2" on 4 items gives 2, and
     * "0" gives 0.
     */
    public static int resolveEndIndex(String endIndex, List list) {
        int size = list.size();
        int end = 0;
        if (TextUtils.isEmpty(endIndex))
            return list.size();
        try {
            end = Integer.parseInt(endIndex);
            if (end > 0)
                end -= 1;
            else if (end < 0)
                end += list.size();
        } catch (NumberFormatException e) {
            end = list.size() - 1;
        }
        return end;
    }

    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context runContext, DataValue data) throws ExpressionException {
        super.evaluate(streamData, runContext, data);
        try {
            // Copies the alias's matched events into a list so that they can be counted, indexed
            // and sliced.
            List<Object> benefitsCards = new ArrayList<>();
            for (Object event : runContext.getEventsForPattern(alias)) {
                benefitsCards.add(event);
            }

            if (benefitsCards != null && benefitsCards.size() > 0) {
                int begin = resolveBeginIndex(beginIndex, benefitsCards);
                int end = resolveEndIndex(endIndex, benefitsCards);
                // Bounds past the list give the null result. A begin still negative after adding
                // size, such as "-10" on 4 items, passes this check, but subList then throws and
                // the catch below returns null.
                if (begin < benefitsCards.size() && end <= benefitsCards.size()) {
                    if (begin <= end) {
                        // end is inclusive, so 1 is added unless end already equals size from an
                        // empty end. For example, begin "2" and end "3" on 5 items give subList(1,
                        // 3), which holds items two and three.
                        List dataList = benefitsCards.subList(begin, end == benefitsCards.size() ? (end) : (end + 1));
                        DataValue result = new DataValue(DataType.DATATYPE_LIST, dataList);
                        return result;
                    } else {
                        // A begin past end swaps the bounds. Begin "4" and end "2" on 5 items give
                        // subList(1, 4), which holds items two to four.
                        List dataList = benefitsCards.subList(end, begin == benefitsCards.size() ? (begin) : (begin + 1));
                        DataValue result = new DataValue(DataType.DATATYPE_LIST, dataList);
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and control falls through to the null result.
            e.printStackTrace();
        }
        DataValue result = new DataValue(DataType.DATATYPE_NULL, null);
        return result;
    }
}
