/*
 * Converts between plain Java values and typed DataResult wrappers for expression evaluation.
 * toVariable tags an object with a DataType, and toBoolean and toBooleanValue read a DataResult as
 * true or false according to its type. getField looks up a key in a map, a JSON object or a
 * declared field. The two evaluate methods run each list element through a BaseDataSource and
 * rewrap the results. toJsonArray and toJsonCompatible turn lists, StreamData and maps into JSON
 * types.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.json.JSONArray;
import org.json.JSONObject;

public class ValueConverter {

    /**
     * Returns a boxed result where null means the value could not be read as a boolean, unlike
     * toBooleanValue, which falls back to false.
     */
    public static Boolean toBoolean(DataResult variable){
        try {
            // A DataResult whose value is null gives null even when its type is boolean.
            if(variable != null && variable.getValue() != null){
                DataValue.DataType type = variable.getType();
                if(type == DataValue.DataType.DATATYPE_BOOLEAN){
                    return variable.getBoolean().booleanValue();
                }else if(type == DataValue.DataType.DATATYPE_STRING){
                    String str = variable.getString();
                    // An empty string skips every branch and reaches the null return.
                    if(!TextUtils.isEmpty(str)){
                        // Strings are compared case-insensitively, so "TRUE" gives true. Any other
                        // text is parsed as a number and counts as true only when greater than
                        // zero: "0.5" is true, while "0" and "-1" are false.
                        str = str.toLowerCase();
                        if("true".equals(str)){
                            return true;
                        }else if("false".equals(str)){
                            return false;
                        }else{
                            // Text that is not a number makes parseDouble throw, and the catch
                            // below turns that into a null result. "NaN" does parse, and counts as
                            // true because Double.compare ranks NaN above every number.
                            Double d = Double.valueOf(Double.parseDouble(str));
                            if(Double.compare(d,new Double(0)) >0){
                                return true;
                            }else{
                                return false;
                            }
                        }
                    }
                }else if(DataValue.DataType.DATATYPE_DOUBLE == type
                        ||DataValue.DataType.DATATYPE_FLOAT == type
                        ||DataValue.DataType.DATATYPE_LONG == type
                        ||DataValue.DataType.DATATYPE_INT == type){
                    // All four numeric types are read through getDouble and share the same
                    // greater-than-zero test, so an INT 3 gives true and a LONG 0 gives false.
                    Double d = variable.getDouble();
                    if(Double.compare(d,new Double(0)) >0){
                        return true;
                    }else{
                        return false;
                    }
                }
            }

        }catch (Exception e){
        }
            // Reached for an empty or unparsable string, for date, list, object and null-typed
            // values, and after any exception.
            return null;
    }

    public static boolean toBooleanValue(DataResult variable){
        try {
            if(variable != null){
                DataValue.DataType type = variable.getType();
                if(type == DataValue.DataType.DATATYPE_BOOLEAN){
                    // Unlike toBoolean, this method does not first check for a null value. Any
                    // exception from reading or parsing ends in the false below.
                    return variable.getBoolean();
                }else if(type == DataValue.DataType.DATATYPE_STRING){
                    String str = variable.getString();
                    if(!TextUtils.isEmpty(str)){
                        str = str.toLowerCase();
                        if("true".equals(str)){
                            return true;
                        }else if("false".equals(str)){
                            return false;
                        }else{
                            Double d = Double.valueOf(Double.parseDouble(str));
                            if(Double.compare(d,new Double(0)) >0){
                                return true;
                            }else{
                                return false;
                            }
                        }
                    }
                }else if(DataValue.DataType.DATATYPE_DOUBLE == type
                        ||DataValue.DataType.DATATYPE_FLOAT == type
                        ||DataValue.DataType.DATATYPE_LONG == type
                        ||DataValue.DataType.DATATYPE_INT == type){

                   Double d = variable.getDouble();
                    if(Double.compare(d,new Double(0)) >0){
                        return true;
                    }else{
                        return false;
                    }
                }
            }

        }catch (Exception e){
        }
        // False is the fallback for every unreadable case, so the result cannot tell false apart
        // from unreadable.
        return false;
    }

    /**
     * Maps a Java object to a DataResult tagged by its runtime type. Types not listed, including
     * Short, Byte and Map, become DATATYPE_OBJECT; for example, Integer 5 becomes INT but Short 5
     * becomes OBJECT.
     */
    public static DataResult toVariable(Object object){
        if(object == null){
            // Null still gets a wrapper typed DATATYPE_NULL, so this method never returns null.
            return new DataResult(DataValue.DataType.DATATYPE_NULL, null);
        }else if(object instanceof Boolean){
            return new DataResult(DataValue.DataType.DATATYPE_BOOLEAN, object);
        }else if(object instanceof Date){
            return new DataResult(DataValue.DataType.DATATYPE_DATE, object);
        }else if(object instanceof Double){
            return new DataResult(DataValue.DataType.DATATYPE_DOUBLE, object);
        }else if(object instanceof Float){
            return new DataResult(DataValue.DataType.DATATYPE_FLOAT, object);
        }else if(object instanceof Integer){
            return new DataResult(DataValue.DataType.DATATYPE_INT, object);
        }else if(object instanceof Long){
            return new DataResult(DataValue.DataType.DATATYPE_LONG, object);
        }else if(object instanceof String){
            return new DataResult(DataValue.DataType.DATATYPE_STRING, object);
        }else if(object instanceof List){
            return new DataResult(DataValue.DataType.DATATYPE_LIST, object);
        }else if(object instanceof DataResult){
            // An existing DataResult is returned as is rather than wrapped a second time.
            return (DataResult)object;
        }else {
            return new DataResult(DataValue.DataType.DATATYPE_OBJECT, object);
        }
    }

    /**
     * Unwraps one DataResult level, then reads the key from a HashMap, from a JSONObject via opt,
     * or by reflection from the object's class. Other Map types, such as TreeMap, are not matched
     * as HashMap and go to reflection.
     */
    public static Object getField(Object obj, String key) {
        if(obj != null){
            if(obj instanceof DataResult){
                obj= ((DataResult)obj).getValue();
                if(obj == null){
                    return null;
                }
            }
            if (obj instanceof HashMap) {
                HashMap map = (HashMap) obj;
                return map.get(key);
            }else if (obj instanceof JSONObject) {
                JSONObject jobj = (JSONObject) obj;
                // opt returns null for a missing key rather than throwing.
                return jobj.opt(key);
            }
            else {
                Class<?> clz = obj.getClass();
                Field field =null;
                try {
                    // getDeclaredField sees only fields declared on the runtime class itself. An
                    // inherited field throws NoSuchFieldException here, and the method then
                    // returns null.
                    field = clz.getDeclaredField(key);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                if (field != null) {
                    // setAccessible lets private fields be read.
                    field.setAccessible(true);
                    try {
                        return field.get(obj);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Evaluates each element through dataSource and collects the resulting DataResults in a new
     * list, returned wrapped as DATATYPE_LIST. Null-typed results are dropped unless includeNull
     * is set.
     */
    @NonNull
    public static DataResult evaluateList(DataResult listItem, BaseDataSource dataSource, StreamData data, ExecutionContextHolder.RunContext context,boolean includeNull) throws EvaluationException {
        List<DataResult> list = new ArrayList<>();
        Object obj = listItem.getValue();
        if(obj instanceof List){
            // An empty list skips evaluation and yields an empty result list.
            if(((List) obj).size() > 0){
                // Only the first element is inspected. If it is a DataResult, every element is
                // cast as one; otherwise every element is wrapped with toVariable first.
                if(((List) obj).get(0) instanceof DataResult){
                    for (int i = 0; i < ((List) obj).size(); i++) {
                        DataResult current = (DataResult)dataSource.evaluate(data, context, (DataResult)((List) obj).get(i));
                        if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                            list.add(current );
                        }
                    }
                }else{
                    for (int i = 0; i < ((List) obj).size(); i++) {
                        DataResult current = (DataResult)dataSource.evaluate(data, context, ValueConverter.toVariable(((List) obj).get(i)));
                        if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                            list.add(current );
                        }
                    }
                }
            }
        }else if(obj instanceof JSONArray){
            JSONArray jsonArray = (JSONArray)obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                // JSONArray elements are read with opt and wrapped with toVariable, so JSON values
                // such as nested JSONObjects become DATATYPE_OBJECT before evaluation.
                DataResult current = (DataResult)dataSource.evaluate(data, context, ValueConverter.toVariable(jsonArray.opt(i)));
                if(includeNull|| !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                    list.add(current);
                }
            }
        }else{
            // Any value that is neither a List nor a JSONArray is evaluated once and becomes a
            // one-element list; for example, an INT 3 gives a list holding its evaluated result.
            DataResult current =  (DataResult)dataSource.evaluate(data, context, listItem);
            if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                list.add(current);
            }
        }

        // The result is typed DATATYPE_LIST because toVariable sees an ArrayList.
        return ValueConverter.toVariable(list);
    }

    /**
     * Follows the same steps as evaluateList but collects each result's raw value instead of its
     * wrapper, so the returned list holds no DataResults from this step.
     */
    @NonNull
    public static DataResult evaluateListValues(DataResult listItem, BaseDataSource dataSource, StreamData data, ExecutionContextHolder.RunContext context,boolean includeNull) throws EvaluationException {
        List<Object> list = new ArrayList<>();
        Object obj = listItem.getValue();
        if(obj instanceof List){
            if(((List) obj).size() > 0){
                if(((List) obj).get(0) instanceof DataResult){
                    for (int i = 0; i < ((List) obj).size(); i++) {
                        DataResult current = (DataResult)dataSource.evaluate(data, context, (DataResult)((List) obj).get(i));
                        if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                            // With includeNull set, a null-typed result adds its value, usually
                            // null, so the output has one entry per input element.
                            list.add(current.getValue() );
                        }
                    }
                }else{
                    for (int i = 0; i < ((List) obj).size(); i++) {
                        DataResult current = (DataResult)dataSource.evaluate(data, context, ValueConverter.toVariable(((List) obj).get(i)));
                        if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                            list.add(current.getValue() );
                        }
                    }
                }
            }
        }else if(obj instanceof JSONArray){
            JSONArray jsonArray = (JSONArray)obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                DataResult current = (DataResult)dataSource.evaluate(data, context, ValueConverter.toVariable(jsonArray.opt(i)));
                if(includeNull|| !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                    list.add(current.getValue());
                }
            }
        }else{
            DataResult current =  (DataResult)dataSource.evaluate(data, context, listItem);
            if(includeNull || !current.getType().equals(DataValue.DataType.DATATYPE_NULL)){
                list.add(current.getValue());
            }
        }

        return ValueConverter.toVariable(list);
    }
    /**
     * Recursively converts a list to a JSONArray. Nested lists become nested arrays, StreamData
     * uses its toJson, and maps go through JsonUtil.mapToJSONObject. A null list returns null.
     */
    public static JSONArray toJsonArray(List list) {
        if(list == null) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for(Object row : list) {
            if(row == null) {
                // Null entries are kept as JSON null, so the array length matches the list length.
                jsonArray.put((Object)null);
            } else if(row instanceof StreamData) {
                jsonArray.put(((StreamData) row).toJson());
            } else if(row instanceof List) {
                jsonArray.put(toJsonArray((List) row));
            } else if(row instanceof DataResult){
                // A DataResult is unwrapped one level, then its value gets the same list and
                // StreamData checks.
                DataResult result = (DataResult)row ;
                Object obj = result.getValue();
                if(obj instanceof List) {
                    jsonArray.put(toJsonArray((List) obj));
                }else if(obj instanceof StreamData){
                    jsonArray.put(((StreamData)obj).toJson());
                }else{
                    // A DataResult holding a map puts the map itself, without the mapToJSONObject
                    // step that a bare map entry gets.
                    jsonArray.put( result.getValue());
                }
            }else if (row instanceof Map) {
                jsonArray.put(JsonUtil.mapToJSONObject( (Map) row));
            } else {
                jsonArray.put(row);
            }
        }
        return jsonArray;
    }

    /**
     * Converts a top-level list, StreamData or map to its JSON form. Any other value, including a
     * DataResult, is returned unchanged and is not unwrapped.
     */
    public static Object toJsonCompatible(Object value) {
        if(value == null) {
            return  null;
        }
        Object cv = value;
        if(value instanceof List) {
            cv = toJsonArray((List) value);
        } else if(value instanceof StreamData) {
            cv = ((StreamData) value).toJson();
        } else if (cv instanceof Map) {
            cv = JsonUtil.mapToJSONObject( (Map) cv);
        }
        return cv;
    }

}
