package unnamed;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONObject;

public class UnaryPredicate extends BaseDataSource<DataResult> {

    public UnaryPredicate(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Applies the operator to the child's result. Without a child, the result is null-typed with a
     * null value, not a boolean.
     */
    @Override
    public DataResult evaluate(StreamData streamData, RunContext streamContext, DataResult dataResult1) throws EvalException {
        if (this.child != null) {
            DataResult dataResult = (DataResult) this.child.evaluate(streamData, streamContext, dataResult1);
            switch (this.operator) {
                case "Not":
                    // The new NotFunction is also kept in this.function.
                    return (this.function = new NotFunction()).evaluate(new DataResult[]{dataResult});
                // A result counts as null if its type is the null type or its value is null.
                case "IsNull":
                    if (dataResult.getType() == DataValue.DataType.DATATYPE_NULL) {
                        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, true);
                    }
                    if (dataResult.getValue() == null) {
                        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, true);
                    }
                    return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
                case "IsNotNull":
                    if (dataResult.getType() == DataValue.DataType.DATATYPE_NULL) {
                        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
                    }
                    if (dataResult.getValue() == null) {
                        return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
                    }
                    return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, true);
                // An unknown operator name yields false rather than an error.
                default:
                    return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, false);
            }
        }
        return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
    }
}
