/*
 * Converts between raw Java values, JSON values and DataValue for expression nodes. getFieldValue
 * reads a named member from a map, a JSON object or a plain object. toDataValue tags a raw value
 * with a DataType, and isTruthy and toBoolean reduce a DataValue to a boolean. The two evaluate
 * helpers run one ExpressionNode over each element of a list or JSON array, or once over a single
 * value, and gather the results into a list-typed DataValue. toJsonArray and toJsonValue turn
 * results back into org.json structures, and every method is static with no shared state.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.JsonUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressionUtils {

    /**
     * Returns null when source is null, when a wrapping DataValue holds null, or when the field is
     * missing or unreadable. Any Map instance is read by key; other types go to the reflection
     * path.
     */
    public static Object getFieldValue(Object source, String fieldName) {
        // A DataValue is unwrapped once before the type checks, so a DataValue holding a map is
        // read by key just like a bare map.
        if ((source)!=null){
            if(source instanceof DataValue){
                source= ((DataValue)source).getValue();
                if(source ==null){
                    return null;
                }
            }
            if (source instanceof Map){
                return ((Map) source).get(fieldName);
            }else if (source instanceof JSONObject){
                return ((JSONObject) source).opt(fieldName);
            }
            // getDeclaredField sees only fields declared on the runtime class itself, so a field
            // inherited from a superclass is not found; the exception is printed and the method
            // ends with null.
            Field	field=null;
            try {
                field = source.getClass().getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (field!=null){
                // 打破封装
                field.setAccessible(true);
                {
                    try {
                        return field.get(source);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
    /**
     * Chooses the DataType from the runtime class in the order shown. Anything not matched, such
     * as a Short, a Map, a JSONObject or a JSONArray, becomes DATATYPE_OBJECT. A null gives a
     * NULL-typed DataValue rather than a null reference, so callers can read getDataType on any
     * result.
     */
    public static DataValue toDataValue(Object obj) {
        if (obj == null) {
            return new DataValue(DataTypes.DataType.DATATYPE_NULL, null);
        } else if (obj instanceof Boolean) {
            return new DataValue(DataTypes.DataType.DATATYPE_BOOLEAN, obj);
        } else if (obj instanceof Date) {
            return new DataValue(DataTypes.DataType.DATATYPE_DATE, obj);
        } else if (obj instanceof Double) {
            return new DataValue(DataTypes.DataType.DATATYPE_DOUBLE, obj);
        } else if (obj instanceof Float) {
            return new DataValue(DataTypes.DataType.DATATYPE_FLOAT, obj);
        } else if (obj instanceof Integer) {
            return new DataValue(DataTypes.DataType.DATATYPE_INT, obj);
        } else if (obj instanceof Long) {
            return new DataValue(DataTypes.DataType.DATATYPE_LONG, obj);
        } else if (obj instanceof String) {
            return new DataValue(DataTypes.DataType.DATATYPE_STRING, obj);
        } else if (obj instanceof List) {
            return new DataValue(DataTypes.DataType.DATATYPE_LIST, obj);
        }else if(obj instanceof DataValue){
            return (DataValue)obj;
        }
        return new DataValue(DataTypes.DataType.DATATYPE_OBJECT, obj);
    }

    /**
     * Strings match true or false case-insensitively and are otherwise parsed as a number. Strings
     * and the four numeric types are true only when the number is above zero: "2.5" is true, while
     * "0" and "-1" are false. Any exception, for example from parsing "abc", is swallowed and
     * gives false. Null, empty strings and the date, list, object and null types also give false.
     */
    public static boolean isTruthy(DataValue value) {
        if(value!=null){
            try {
                DataType aType = value.getDataType();
                if (aType == DataType.DATATYPE_BOOLEAN) {
                    return value.getBooleanValue().booleanValue();
                } else if (aType == DataType.DATATYPE_STRING) {
                    String str = value.getStringValue();
                    if (!TextUtils.isEmpty(str)){
                        String strLowwer=  str.toLowerCase();
                        if ("true".equals(strLowwer)){
                            return true;
                        }
                        if ("false".equals(strLowwer)){
                            return  false;
                        }
                        double val= Double.parseDouble(strLowwer);
                        return Double.compare(val,new Double(0))>0;
                    }
                }else if (DataType.DATATYPE_DOUBLE == aType
                        || DataType.DATATYPE_FLOAT == aType
                        || DataType.DATATYPE_LONG == aType
                        || DataType.DATATYPE_INT == aType) {
                    // Double.compare ranks NaN above zero, so a NaN value counts as true.
                    double val= value.getDoubleValue();
                    return Double.compare(val,new Double(0))>0;
                }
            }catch (Exception e){

            }
        }
        return false;
    }

    /**
     * Uses the same rules as isTruthy but returns null instead of false when no answer can be
     * given. That covers a null DataValue or null content, an empty or non-numeric string, and any
     * type other than boolean, string or the four numeric types. Callers can thus tell an explicit
     * false apart from an undecidable value.
     */
    public static Boolean toBoolean(DataValue value) {
        try{
            if(value!=null&&value.getValue()!=null){
                DataType aType = value.getDataType();
                if (aType == DataType.DATATYPE_BOOLEAN) {
                    return value.getBooleanValue().booleanValue();
                } else if (aType == DataType.DATATYPE_STRING) {
                    String str = value.getStringValue();
                    if (!TextUtils.isEmpty(str)){
                        String strLowwer=  str.toLowerCase();
                        if ("true".equals(strLowwer)){
                            return true;
                        }
                        if ("false".equals(strLowwer)){
                            return  false;
                        }
                        double val= Double.parseDouble(strLowwer);
                        return Double.compare(val,new Double(0))>0;
                    }
                }else if (DataType.DATATYPE_DOUBLE == aType
                        || DataType.DATATYPE_FLOAT == aType
                        || DataType.DATATYPE_LONG == aType
                        || DataType.DATATYPE_INT == aType) {
                    double val= value.getDoubleValue();
                    return Double.compare(val,new Double(0))>0;
                }
            }
        }catch (Exception e){

        }
        return null;
    }

    /**
     * Evaluates expressionNode with each element as the parent value: a non-empty List element by
     * element, a JSONArray element by element, and any other value once as a whole. Results typed
     * DATATYPE_NULL are dropped unless createNull is true. For example, if the node yields NULL
     * for the second of three elements, the result holds two entries. The collected DataValues are
     * returned wrapped as a DATATYPE_LIST.
     */
    public static DataValue evaluateToDataValues(DataValue dataValue,ExpressionNode expressionNode,StreamData streamData, IterativeCondition.Context context,boolean createNull) throws ExpressionException {
        Object s= dataValue.getValue();
        List<DataValue> result= new ArrayList<DataValue>();
        if (s instanceof List){
            List<Object> l= (List<Object>)s;
            // 防止空列表
            if (l.size()>0){
                // Only the first element is checked. If it is a DataValue, every element is cast
                // and passed as is; otherwise every element is first wrapped with toDataValue.
                if (l.get(0) instanceof DataValue){
                    for (int i = 0; i < l.size(); i++) {
                        DataValue r= (DataValue) expressionNode.evaluate(streamData,context,(DataValue)l.get(i));
                        if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                            result.add(r);
                        }
                    }
                }else{
                    for (int i = 0; i < l.size(); i++) {
                        DataValue r= (DataValue) expressionNode.evaluate(streamData,context,toDataValue(l.get(i)));
                        if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                            result.add(r);
                        }
                    }
                }
            }
        }else if (s instanceof JSONArray){
            JSONArray ja= (JSONArray)s;
            for (int i = 0; i < ja.length(); i++) {
                DataValue r= (DataValue) expressionNode.evaluate(streamData,context,toDataValue(ja.opt(i)));
                if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                    result.add(r);
                }
            }
        }else{
            DataValue r= (DataValue) expressionNode.evaluate(streamData,context,dataValue);
            if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                result.add(r);
            }
        }
        return toDataValue(result);
    }

    /**
     * Walks the input exactly like evaluateToDataValues and applies the same createNull filter,
     * but stores each result's unwrapped value, so the returned DATATYPE_LIST holds plain objects
     * rather than DataValues.
     */
    public static DataValue evaluateToRawValues(DataValue dataValue,ExpressionNode expressionNode,StreamData streamData, IterativeCondition.Context context,boolean createNull) throws ExpressionException {
        Object s= dataValue.getValue();
        List<Object> result= new ArrayList<Object>();
        if (s instanceof List){
            List<Object> l= (List<Object>)s;
            // 防止空列表
            if (l.size()>0){
                if (l.get(0) instanceof DataValue){
                    for (int i = 0; i < l.size(); i++) {
                        DataValue r= (DataValue) expressionNode.evaluate(streamData,context,(DataValue)l.get(i));
                        if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                            result.add(r.getValue());
                        }
                    }
                }else{
                    for (int i = 0; i < l.size(); i++) {
                        DataValue r= (DataValue) expressionNode.evaluate(streamData,context,toDataValue(l.get(i)));
                        if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                            result.add(r.getValue());
                        }
                    }
                }
            }
        }else if (s instanceof JSONArray){
            JSONArray ja= (JSONArray)s;
            for (int i = 0; i < ja.length(); i++) {
                DataValue r= (DataValue) expressionNode.evaluate(streamData,context,toDataValue(ja.opt(i)));
                if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                    result.add(r.getValue());
                }
            }
        }else{
            DataValue r= (DataValue) expressionNode.evaluate(streamData,context,dataValue);
            if (createNull||!r.getDataType().equals(DataType.DATATYPE_NULL)) {
                result.add(r.getValue());
            }
        }
        return toDataValue(result);
    }

    /**
     * Builds the array element by element. A null stays null, StreamData becomes its JSON form and
     * nested lists recurse. A DataValue is unwrapped and its content converted, maps become JSON
     * objects, and anything else is added as is. A null list gives null rather than an empty
     * array.
     */
    public static JSONArray toJsonArray(List<?> list){
        if (list==null){
            return null;
        }
        JSONArray ja= new JSONArray();
        for(Object it: list){
            if(it==null){
                ja.put(null);
            }else if(it instanceof  StreamData){
                ja.put(((StreamData)it).toJson());
            }else if (it instanceof List){
                ja.put(toJsonArray((List<?>) it));
            }else if(it instanceof DataValue){
                DataValue dv= (DataValue) it;
                Object ov=dv.getValue();
                // Only list and StreamData content gets converted here, so a map held inside a
                // DataValue is added without becoming a JSON object.
                if(ov instanceof List){
                    ja.put(toJsonArray((List<?>) ov));
                }else if (ov instanceof StreamData){
                    ja.put(((StreamData)ov).toJson());
                } else{
                    ja.put(dv.getValue());
                }
            }else if (it instanceof Map){
                ja.put(JsonUtil.mapToJSONObject((Map) it));
            }else
            {
                ja.put(it);
            }
        }
        return ja;
    }

    /**
     * Converts one top-level value with the same rules toJsonArray applies to elements, except
     * that a DataValue is not unwrapped and comes back unchanged.
     */
    public  static Object toJsonValue(Object d){
        Object jsonObjectResult=null;
        if(d==null){
            jsonObjectResult=null;
        }else if(d instanceof  List){
            jsonObjectResult=toJsonArray((List<?>)d);
        }else if(d instanceof  StreamData){
            jsonObjectResult= ((StreamData)d).toJson();
        }else if(d instanceof Map){
            jsonObjectResult=JsonUtil.mapToJSONObject((Map) d);
        }else{
            jsonObjectResult=d;
        }
        return jsonObjectResult;
    }
}
