package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONObject;

public class StreamProcessor extends ExpressionNode<DataValue> {

    public StreamProcessor(JSONObject parameters) {
        super(parameters);
    }


    @Override
    public DataValue evaluate(StreamData streamData, IterativeCondition.Context runContext, DataValue result) throws ExpressionException {
        // The return value of super.evaluate is dropped and the passed-in result is returned, so
        // any change must be made on that object in place.
        super.evaluate(streamData,runContext,result);
        return result;
    }
}
