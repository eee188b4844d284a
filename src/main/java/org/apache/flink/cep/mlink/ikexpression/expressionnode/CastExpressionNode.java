/*
 * Converts the result of a single child node into the type named by the "dataType" setting: JSON
 * array, JSON object, long, string, boolean or double. The child is evaluated first, and a null
 * child, a null result or a null-typed result yields a null-typed DataValue. Strings are parsed
 * into the target type. Values that already hold a list, JSON array, stream record or JSON object
 * are wrapped or converted. Any exception raised during conversion, and any case no branch
 * handles, ends in a null-typed result.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import java.util.List;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类型转换
 */
public class CastExpressionNode extends ExpressionNode {

  /**
   * Target type name read from the config; it stays null when the key is absent.
   */
  public String dataType;

  @Override
  public Object evaluate(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    return this.compute(data, context, dataAreas);
  }

  public CastExpressionNode(JSONObject conf) {
    super(conf);
    if (conf != null && conf.has("dataType")) {
      this.dataType = conf.optString("dataType");
    }

  }

  public DataValue compute(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    // Stores the current record and context on the node's inherited fields.
    super.evaluate(data, context, dataAreas);
    Object val;

    if (operand == null) {
      return new DataValue(DataType.DATATYPE_NULL, null);
    }

    DataValue operandValue = (DataValue) this.operand.evaluate(data, context, dataAreas);
    if (operandValue == null || operandValue.getType() == DataType.DATATYPE_NULL || operandValue.getRawValue() == null) {
      return new DataValue(DataType.DATATYPE_NULL, null);
    }

    DataType originalDataType = operandValue.getType();

    try {
      switch (this.dataType) {
        case "jsonArray":
          // A string operand such as "[1,2]" is parsed as JSON text. Other operands are accepted
          // only if they are already a List, converted through ExpressionUtils, or a JSONArray,
          // passed through unchanged.
          if (originalDataType == DataType.DATATYPE_STRING) {
            JSONArray jsonArray = new JSONArray(((DataValue) operandValue).getStringValue());
            return new DataValue(DataType.DATATYPE_OBJECT, jsonArray);
          } else if (operandValue.getValue() != null) {
            val = operandValue.getValue();
            if (val instanceof List) {
              val = ExpressionUtils.toJsonArray((List) val);
              return new DataValue(DataType.DATATYPE_OBJECT, val);
            } else if (val instanceof JSONArray) {

              return new DataValue(DataType.DATATYPE_OBJECT, val);
            }
          }
          break;
        case "jsonObject":
          if (originalDataType == DataType.DATATYPE_STRING) {
            JSONObject jsonObj = new JSONObject(((DataValue) operandValue).getStringValue());
            return new DataValue(DataType.DATATYPE_OBJECT, jsonObj);
          } else if (operandValue.getValue() != null) {
            val = operandValue.getValue();
            // A StreamData value is turned into JSON through its own toJson method.
            if (val instanceof StreamData) {
              JSONObject conJsonObj = ((StreamData) val).toJson();
              return new DataValue(DataType.DATATYPE_OBJECT, conJsonObj);
            } else if (val instanceof JSONObject) {
              return new DataValue(DataType.DATATYPE_OBJECT, val);

            }
          }
          break;

        case "long":
          // Numeric targets go through the operand's string form, so a value whose text is "42"
          // becomes the long 42. Text that does not parse throws NumberFormatException, which the
          // catch below absorbs.
          val = operandValue.getStringValue();
          return new DataValue(DataType.DATATYPE_LONG, Long.parseLong(((String) val)));
        case "string":
          val = operandValue.getStringValue();
          return new DataValue(DataType.DATATYPE_STRING, (String) val);

        case "boolean":
          // A null from ExpressionUtils.toBoolean means the operand has no boolean reading, and
          // that is reported as a null-typed value.
          Boolean ret = ExpressionUtils.toBoolean(operandValue);
          if (ret == null) {
            return new DataValue(DataType.DATATYPE_NULL, null);
          }

          return new DataValue(DataType.DATATYPE_BOOLEAN, ret);

        case "double":
          val = operandValue.getStringValue();
          return new DataValue(DataType.DATATYPE_DOUBLE, Double.parseDouble(((String) val)));

        default:
          break;
      }
    } catch (Exception ex) {

    }

    // Reached after a break, an unknown dataType or a caught exception.
    return new DataValue(DataType.DATATYPE_NULL, null);
  }


}
