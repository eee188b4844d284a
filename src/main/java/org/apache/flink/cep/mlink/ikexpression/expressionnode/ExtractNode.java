/*
 * Evaluates an operand expression and then takes a part out of its result, choosing the operation
 * from the inherited type string. ExtractField reads fieldName from the value through
 * ExpressionUtils.getFieldValue, or from each element when the value is a list. ExtractItem picks
 * one element of a list or JSON array using the index string. When the operand, its result or the
 * type does not fit, a NULL-typed DataValue is returned rather than a null reference.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExtractNode extends ExpressionNode {
    private String fieldName;
    private String index;

    @Override
    public Object evaluate(StreamData streamData, IterativeCondition.Context context, DataValue parentValue) throws ExpressionException {
        return extract(streamData,context,parentValue);
    }

    public ExtractNode(JSONObject jo){
        super(jo);
        // optString yields an empty string for a missing key; for index, that makes ExtractItem
        // take the last element.
        fieldName= jo.optString("fieldName");
        index= jo.optString("index");
    }

    public DataValue extract(StreamData streamData, IterativeCondition.Context context, DataValue parentValue) throws ExpressionException {
        if (operand!=null){
            // The operand is evaluated with the same stream data, context and parent value, and
            // the extraction then works on its result.
            DataValue d = ((DataValue)operand.evaluate(streamData, context,parentValue));
            if("ExtractField".equals(type)){
                if(d!=null) {
                    // A DataValue with null content is returned unchanged, keeping its original
                    // type.
                    if (d.getValue() == null) {
                        return d;
                    }
                    if (d.getDataType()!=DataTypes.DataType.DATATYPE_LIST){
                        return ExpressionUtils.toDataValue(ExpressionUtils.getFieldValue(d.getValue(),fieldName));
                    }else{
                        // 处理列表-提取
                        List<?> dbs = (List<?>)d.getValue();
                        // Each element is read separately and missing fields stay as null entries,
                        // so the result keeps the length and order of the input list.
                        List<Object> setResult = new ArrayList<Object>();
                        for (Object value:dbs) {
                            setResult.add(ExpressionUtils.getFieldValue(value,fieldName));
                        }
                        return new DataValue(DataTypes.DataType.DATATYPE_LIST,setResult);
                    }

                }
            }else if("ExtractItem".equals(type)){
                if (d!=null) {
                    if(d.getDataType()==DataTypes.DataType.DATATYPE_NULL||d.getValue()==null){
                        return new DataValue(DataTypes.DataType.DATATYPE_NULL,null);
                    }
                    if (d.getDataType()==DataTypes.DataType.DATATYPE_LIST){
                        List<Object> l=(List<Object>) d.getValue();
                        if (l==null||l.isEmpty()){
                            return new DataValue(DataTypes.DataType.DATATYPE_NULL,null);
                        }else{
                            // Positive indexes count from 1 and negative ones from the end, and 0
                            // also selects the first element. With three elements, "2" gives the
                            // second and "-1" the last. "4" and "-4" fall out of range and give
                            // NULL, as does a non-numeric index.
                            int initI=l.size()-1;
                            if(!TextUtils.isEmpty(index)){
                                try {
                                    initI=Integer.parseInt(index);
                                }catch (NumberFormatException e){
                                    return new DataValue(DataTypes.DataType.DATATYPE_NULL,null);
                                }
                                // 反向取列表元素-
                                if (initI<0){
                                    initI=l.size()+initI;
                                }else if(initI>0){
                                    --initI;
                                }

                                // 超出范围的不处理
                                if (initI<0||initI>=l.size()){
                                    return new DataValue(DataTypes.DataType.DATATYPE_NULL,null);
                                }

                            }
                            // The element is tagged DATATYPE_OBJECT whatever its actual type.
                            return new DataValue(DataTypes.DataType.DATATYPE_OBJECT,l.get(initI));
                        }
                    }else if(d.getValue() instanceof JSONArray){
                        JSONArray l=(JSONArray) d.getValue();
                        if (l.length()>0){
                            int initI=l.length()-1;
                            if(!TextUtils.isEmpty(index)) {
                                try {
                                    initI = Integer.parseInt(index);
                                } catch (NumberFormatException e) {
                                    return new DataValue(DataTypes.DataType.DATATYPE_NULL, null);
                                }
                                // 反向取列表元素-
                                if (initI < 0) {
                                    initI = l.length() + initI;
                                } else if (initI > 0) {
                                    --initI;
                                }
                                if (initI<0||initI>=l.length()){
                                    return new DataValue(DataTypes.DataType.DATATYPE_NULL, null);
                                }
                            }
                            // optJSONObject gives null for an element that is not a JSON object,
                            // so such an element comes back as an OBJECT-typed value holding null.
                            return new DataValue(DataTypes.DataType.DATATYPE_OBJECT,l.optJSONObject(initI));
                        }
                    }
                }
            }
        }
        // Reached for a null operand or result, an unknown type, an empty JSON array, or an
        // ExtractItem value that is neither a list nor a JSON array.
        return new DataValue(DataTypes.DataType.DATATYPE_NULL,null);
    }
}
