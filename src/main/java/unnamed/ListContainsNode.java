package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Yields boolean TRUE when the data source's value equals any child's result. It yields FALSE
 * otherwise, and EMPTY when that value is missing.
 */
public class ListContainsNode extends BaseDataSource<DataResult> {
    public List<BaseDataSource<DataResult>> children = new ArrayList<>();

    public ListContainsNode(JSONObject jsonObject) {
        super(jsonObject);
        // A missing "list" leaves children empty, so evaluate can only return FALSE or EMPTY.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BaseDataSource dataResultBaseDataSource = DataSourceParser.parse(array.optJSONObject(i));
                children.add(dataResultBaseDataSource);
            }
        }
    }

    @Override
    public DataResult evaluate(StreamData streamData, ExecutionContextHolder.RunContext runContext, DataResult dataResult) throws EvalException {
        BaseDataSource baseDataSource = this.dataSource;
        if (baseDataSource != null) {
            DataValue eval = (DataResult) baseDataSource.evaluate(streamData, runContext, dataResult);
            // A null data source gives FALSE, but a null value gives EMPTY.
            if (eval == null || eval.getValue() == null) {
                return DataResult.EMPTY;
            }
            if (this.children != null) {
                List arrayList = new ArrayList<>();
                for (BaseDataSource<DataResult> child : this.children) {
                    arrayList.add(child.evaluate(streamData, runContext, dataResult));
                }
                // The data source is evaluated again here. The match relies on DataResult equality
                // through List.contains.
                if (arrayList.contains(this.dataSource.evaluate(streamData, runContext, dataResult))) {
                    return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, Boolean.TRUE);
                }
            }
        }
        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, Boolean.FALSE);
    }
}
