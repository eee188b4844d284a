/*
 * Evaluates a binary arithmetic node. Both child nodes are evaluated against the same stream
 * record, context and data areas. The node's type string then picks one of five operators, which
 * is applied to the left and right results in that order. The chosen operator is stored in the
 * inherited operator field and is rebuilt on every call rather than at construction.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataTypes.DataType;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.define.DivideOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.AddOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.MultiplyOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.RemainderOperator;
import org.apache.flink.cep.mlink.ikexpression.op.define.SubtractOperator;
import org.json.JSONObject;

/**
 * 算术运算节点
 */
public class ArithmeticExpressionNode extends ExpressionNode {

  @Override
  public Object evaluate(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    return this.compute(data, context, dataAreas);
  }

  public ArithmeticExpressionNode(JSONObject conf) {
    super(conf);
  }

  public DataValue compute(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    // A missing child on either side gives a null-typed DataValue before any child is evaluated.
    if (this.left == null || this.right == null) {
      return new DataValue(DataType.DATATYPE_NULL, null);
    }

    DataValue leftValue = (DataValue) this.left.evaluate(data, context, dataAreas);
    DataValue rightValue = (DataValue) this.right.evaluate(data, context, dataAreas);

    // Type names are matched exactly and case-sensitively; for type "Remainder" with children
    // giving 7 and 3, RemainderOperator receives the array [7, 3], left operand first.
    switch (this.type) {
      case "Add":
        this.operator = new AddOperator();
        break;
      case "Subtract":
        this.operator = new SubtractOperator();
        break;
      case "Multiply":
        this.operator = new MultiplyOperator();
        break;
      case "Divide":
        this.operator = new DivideOperator();
        break;
      case "Remainder":
        this.operator = new RemainderOperator();
        break;
    }
    DataValue dataValue = this.operator.apply(new DataValue[]{leftValue, rightValue});
    return dataValue;
  }

}
