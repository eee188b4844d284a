/*
 * Reads data from the result of the next source in a JSON-configured chain. ExtractField reads the
 * configured fieldName from one value or from each element of a list. ExtractItem picks one
 * element of a list or JSONArray by a 1-based or negative index string, and defaults to the last
 * element. Other operations, a missing next source and a null input return a DataResult of null
 * type.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractOperator extends BaseDataSource<DataResult> {
    private String fieldName;
    private String index;

    /**
     * optString gives an empty string for a missing key, and TextUtils.isEmpty then treats a
     * missing index as unset.
     */
    public ExtractOperator(JSONObject config) {
        super(config);
        this.fieldName = config.optString("fieldName");
        this.index = config.optString("index");
    }

    @Override
    public DataResult apply(StreamData streamData, ExecutionContextHolder.RunContext runContext, DataResult asyncWrapper)
        throws EvalException {
        // The next source in the chain is evaluated first, with the same stream data, context and
        // wrapper, and its result is the input here.
        BaseDataSource dataChain = this.next;
        if (dataChain != null) {
            DataResult input = (DataResult) dataChain.apply(streamData, runContext, asyncWrapper);
            if ("ExtractField".equals(this.operation)) {
                if (input == null) {
                    return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                }
                // When e() is null the input is passed through as is, instead of being replaced by
                // a new null result.
                if (input.e() == null) {
                    return input;
                }
                // When d() is anything but DATATYPE_LIST, the field is read from e() as a single
                // object and converted by ValueConverter.toVariable.
                if (input.d() != DataValue.DataType.DATATYPE_LIST) {
                    Object value = ValueConverter.getField(input.e(), fieldName);
                    return ValueConverter.toVariable(value);
                }
                // For lists the field is read from each element in order, so the output list has
                // the same size as the input.
                List<Object> result = new ArrayList<>();
                List<Object> inputList = (List<Object>)input.e();
                for (Object value : inputList) {
                    result.add(ValueConverter.getField(value, fieldName));
                }
                return new DataResult(DataValue.DataType.DATATYPE_LIST, result);
            } else if ("ExtractItem".equals(this.operation)) {
                if (input == null) {
                    return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                }
                if (input.d() == DataValue.DataType.DATATYPE_NULL
                    || input.e() == null) {
                    return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                }
                if (input.d() == DataValue.DataType.DATATYPE_LIST) {
                    List<Object> result = (List<Object>)input.e();
                    if (result == null || result.isEmpty()) {
                        return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                    }
                    // With no index configured, the last element is taken.
                    int rightIndex = result.size() - 1;
                    if (!TextUtils.isEmpty(index)) {
                        try {
                            // Positive indexes are 1-based, negative ones count from the end, and
                            // 0 stays 0. For a 5-element list, "2" gives position 1, "-1" gives 4,
                            // "0" gives 0, and "6" gives 5, which the range check rejects.
                            rightIndex = Integer.parseInt(index);
                            if (rightIndex < 0) {
                                rightIndex = result.size() + rightIndex;
                            } else {
                                if(rightIndex > 0) {
                                    rightIndex = rightIndex - 1;
                                }
                            }
                        } catch (NumberFormatException ignored) {
                            // A non-numeric index gives a null result instead of an exception.
                            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                        }
                        // Out-of-range positions, such as "-6" or "6" on a 5-element list, give a
                        // null result.
                        if (rightIndex < 0 || rightIndex >= result.size()) {
                            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                        }
                    }
                    // The element is wrapped as DATATYPE_OBJECT, whatever its own type.
                    Object value = result.get(rightIndex);
                    return new DataResult(DataValue.DataType.DATATYPE_OBJECT, value);
                } else if (input.e() instanceof JSONArray) {
                    JSONArray result = (JSONArray) input.e();
                    if (result.length() > 0) {
                        int rightIndex = result.length() - 1;
                        if (!TextUtils.isEmpty(index)) {
                            try {
                                rightIndex = Integer.parseInt(index);
                                if(rightIndex < 0) {
                                    rightIndex = result.length() + rightIndex;
                                } else {
                                    if(rightIndex > 0) {
                                        rightIndex = rightIndex - 1;
                                    }
                                }
                            } catch (NumberFormatException ignored) {
                                return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                            }
                            if (rightIndex > result.length()) {
                                return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                            }
                        }
                        // optJSONObject gives null when the element is missing or is not a
                        // JSONObject, so the result may carry a null value.
                        JSONObject value = result.optJSONObject(rightIndex);
                        return new DataResult(DataValue.DataType.DATATYPE_OBJECT, value);
                    }
                }
            }
        }
        // Also reached for an empty JSONArray and for an ExtractItem input that is neither a list
        // nor a JSONArray.
        return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
    }
}
