package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class AliasedFieldEvaluator extends BaseDataSource<DataResult> {
    private String alias;

    public AliasedFieldEvaluator(JSONObject jsonObject) {
        super(jsonObject);
        alias = jsonObject.optString("alias");
    }

    @Override
    public DataResult evaluate(StreamData streamData, ExecutionContextHolder.RunContext runContext, DataResult dataResult) throws EvalException {
        // The inherited delegate is read once into a local, so the null check and the call use the
        // same reference; no delegate yields a null-typed result.
        BaseDataSource delegate = this.delegate;
        return delegate != null ? (DataResult) delegate.evaluate(streamData, runContext, dataResult)
                : new DataResult(DataValue.DataType.DATATYPE_NULL, null);
    }
}
