/*
 * Evaluates a binary comparison node. Both children are evaluated with the same record, context
 * and data areas. The node's type string then selects one of five comparison operators, which is
 * applied to the left and right results in that order. As in the arithmetic node, the operator is
 * stored in the inherited field and reassigned on each call.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.define.EqualToOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.GreaterThanOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.GreaterThanOrEqualOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.LessThanOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.LessThanOrEqualOperator;
import org.json.JSONObject;

/**
 * 比较节点
 */

public class ComparisonExpressionNode extends ExpressionNode {

  @Override
  public Object evaluate(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    return this.compute(data, context, dataAreas);
  }

  public ComparisonExpressionNode(JSONObject conf) {
    super(conf);

  }

  public DataValue compute(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    // If either child is missing, the result is a null-typed DataValue and neither side is
    // evaluated.
    if (this.left == null || this.right == null) {
      return new DataValue(DataType.DATATYPE_NULL, null);
    }

    DataValue leftValue = (DataValue) this.left.evaluate(data, context, dataAreas);
    DataValue rightValue = (DataValue) this.right.evaluate(data, context, dataAreas);

    // Type names are matched exactly; for "LessThan" with children giving 2 and 5,
    // LessThanOperator receives [2, 5], so the comparison reads left against right.
    switch (this.type) {
      case "EqualTo":
        this.operator = new EqualToOperator();
        break;
      case "LessThan":
        this.operator = new LessThanOperator();
        break;
      case "GreaterThan":
        this.operator = new GreaterThanOperator();
        break;
      case "LessThanOrEqual":
        this.operator = new LessThanOrEqualOperator();
        break;
      case "GreaterThanOrEqual":
        this.operator = new GreaterThanOrEqualOperator();
        break;
    }
    DataValue dataValue = this.operator.apply(new DataValue[]{leftValue, rightValue});
    return dataValue;
  }
}
