/*
 * Expression node that tests whether the operand's string value matches a regular expression. The
 * expression comes from a second node parsed from the regexpExpr JSON field. Any missing node or
 * null evaluated value yields a false boolean DataValue.
 */
package unnamed;

import java.util.regex.Pattern;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class RegexMatchExpression extends ExpressionNode<DataValue> {
    public ExpressionNode<DataValue> regexpExpression;

    public RegexMatchExpression(JSONObject node) {
        super(node);
        if (node != null && node.has("regexpExpr")) {
            regexpExpression = ExpressionParser.parse(node.optJSONObject("regexpExpr"));
        }
    }

    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context streamLog, DataValue tinyResult) throws ExpressionException {
        // The superclass evaluation runs first; its return value is not used here.
        super.evaluate(streamData, streamLog, tinyResult);
        if (operand == null || regexpExpression == null) {
            return new DataValue(DataType.DATATYPE_BOOLEAN, false);
        }
        DataValue dataValue1 = (DataValue) operand.evaluate(streamData, streamLog, tinyResult);
        DataValue dataValue2 = regexpExpression.evaluate(streamData, streamLog, tinyResult);
        if (dataValue1 == null || dataValue2 == null) {
            return new DataValue(DataType.DATATYPE_BOOLEAN, false);
        }
        String input = dataValue1.getStringValue();
        String regex = dataValue2.getStringValue();
        // Pattern.matches needs the whole input to match: "a.c" matches "abc" but not "xabc". An
        // invalid pattern throws PatternSyntaxException, which is unchecked and not caught here.
        boolean result = Pattern.matches(regex, input);

        return new DataValue(DataType.DATATYPE_BOOLEAN, result);
    }
}
