/*
 * Converts the value produced by the inner source d into the type named by dataType: boolean,
 * double, long, string, jsonObject or jsonArray. A missing inner source, a null or null-typed
 * value, an unknown type name, or an exception during conversion all end in a DATATYPE_NULL
 * result.
 */
package unnamed;

import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONArray;
import org.json.JSONObject;

public class TypeCastOperator extends  BaseDataSource<DataResult> {

    public String dataType;

    public TypeCastOperator(JSONObject config) {
        super(config);
        // When the config is null or lacks this key, dataType stays null. The switch below then
        // throws on the null string, the catch absorbs the exception, and apply returns
        // DATATYPE_NULL.
        if(config !=null && config.has("dataType")) {
            dataType =  config.optString("dataType");
        }

    }


    @Override
    public DataResult apply(StreamData record, ExecutionContextHolder.RunContext runContext, DataResult value) throws EvalException {
        // The return value of the base apply is not used.
        super.apply(record, runContext, value);
        DataResult result = null;
        BaseDataSource d = this.d;
        if (d!=null) {
                // The inner source's output replaces the incoming argument, so the conversion
                // works on d's result.
                value = (DataResult) d.apply(record,runContext,value);
                // lastType and returnValue are captured from the inner result before the switch,
                // and all cases use them.
                if ( value!=null && value.d() != DataValue.DataType.DATATYPE_NULL && value.f() != null ) {
                    DataValue.DataType lastType = value.d();
                    Object returnValue = value.e();
                    // Parse and JSON errors from any case are swallowed by the catch below,
                    // leaving result null.
                    try {
                        switch (dataType){
                            case "boolean":
                                Boolean b = ValueConverter.toBoolean(value);
                                if ( b!=null) {
                                    result = new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, b);
                                } else {
                                    result = new DataResult(DataValue.DataType.DATATYPE_NULL, null);
                                }
                                break;
                            case "double":
                                // The numeric cases parse the m() string. For long, "42" gives
                                // DATATYPE_LONG 42, while "4.2" throws NumberFormatException and
                                // ends as DATATYPE_NULL.
                                result =  new DataResult(DataValue.DataType.DATATYPE_DOUBLE, Double.parseDouble(value.m()));
                                break;
                            case "long":
                                result =  new DataResult(DataValue.DataType.DATATYPE_LONG, Long.parseLong(value.m()));
                                break;
                            case "string":
                                result =  new DataResult(DataValue.DataType.DATATYPE_STRING, value.m());
                                break;
                            case "jsonObject":
                                // The loop runs at most once because of its trailing break. A
                                // string is parsed as JSON text, a StreamData goes through toJson,
                                // and a JSONObject passes through; any other type leaves result
                                // null.
                                while (value != null) {
                                    if ( lastType == DataValue.DataType.DATATYPE_STRING) {
                                        JSONObject jsonObject = new JSONObject(value.m());
                                        result =  new DataResult(DataValue.DataType.DATATYPE_OBJECT, jsonObject);
                                    } else if ( value.e() != null ) {
                                        if (returnValue instanceof StreamData) {
                                            JSONObject jsonObject = ((StreamData) returnValue).toJson();
                                            result = new DataResult(DataValue.DataType.DATATYPE_OBJECT, jsonObject);
                                        } else if (returnValue instanceof JSONObject) {
                                            result =  new DataResult(DataValue.DataType.DATATYPE_OBJECT, returnValue);
                                        }
                                    }
                                    break;
                                }
                                break;

                            case "jsonArray":
                                // This case follows the same single pass. A List goes through
                                // ValueConverter.toJsonArray, and arrays are tagged
                                // DATATYPE_OBJECT as well.
                                while (value != null) {
                                    if ( lastType == DataValue.DataType.DATATYPE_STRING) {
                                        JSONArray jsonArray = new JSONArray(value.m());
                                        result =  new DataResult(DataValue.DataType.DATATYPE_OBJECT, jsonArray);
                                    } else if ( value.e() != null ) {
                                        if (returnValue instanceof List) {
                                            JSONArray jsonArray  = ValueConverter.toJsonArray( (List)returnValue);
                                            result = new DataResult(DataValue.DataType.DATATYPE_OBJECT,jsonArray);
                                        } else if ( returnValue instanceof JSONArray) {
                                            result =  new DataResult(DataValue.DataType.DATATYPE_OBJECT, returnValue);
                                        }
                                    }
                                    break;
                                }
                                break;
                            default: break;
                        }

                    } catch (Exception ex) {}
                }
        }
        // Any path that set nothing falls back to DATATYPE_NULL, so apply never returns null.
        if ( result ==null) {
            result = new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }
        return result;
    }

}
