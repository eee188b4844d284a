package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class StreamProcessor extends BaseDataSource<DataResult> {

    public StreamProcessor(JSONObject parameters) {
        super(parameters);
    }


    @Override
    public DataResult process(StreamData streamData, ExecutionContextHolder.RunContext runContext, DataResult result) throws EvaluationException {
        // The return value of super.process is dropped and the passed-in result is returned, so
        // any change must be made on that object in place.
        super.process(streamData,runContext,result);
        return result;
    }
}
