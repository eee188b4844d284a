package unnamed;

import java.util.regex.Pattern;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class RegexMatchExpression extends BaseDataSource<DataResult> {
    public BaseDataSource<DataResult> regexpExpression;

    public RegexMatchExpression(JSONObject node) {
        super(node);
        // regexpExpr is optional; without it every evaluation yields false.
        if (node != null && node.has("regexpExpr")) {
            regexpExpression = ExpressionParser.parse(node.optJSONObject("regexpExpr"));
        }
    }

    @Override
    public DataResult evaluate(StreamData streamData, ExecutionContextHolder.RunContext streamLog, DataResult tinyResult) throws EvalException {
        super.evaluate(streamData, streamLog, tinyResult);
        // A missing operand or null result gives false rather than an error.
        if (expression == null || regexpExpression == null) {
            return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
        }
        DataValue dataValue1 = (DataResult) expression.evaluate(streamData, streamLog, tinyResult);
        DataValue dataValue2 = regexpExpression.evaluate(streamData, streamLog, tinyResult);
        if (dataValue1 == null || dataValue2 == null) {
            return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
        }
        String input = dataValue1.asString();
        String regex = dataValue2.asString();
        // Pattern.matches requires the whole input to match and compiles the pattern on every
        // call. An invalid pattern throws PatternSyntaxException.
        boolean result = Pattern.matches(regex, input);

        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, result);
    }
}
