/*
 * Base of the expression tree. Each node reads its type from a JSON config and keeps links to two
 * children for binary nodes or one operand for unary nodes, plus the operator it applies.
 * Subclasses override evaluate; this base version only records the current record and condition
 * context on the node and returns null.
 */
package org.apache.flink.cep.mlink.ikexpression.expressionnode;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.ExpressionException;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;
import org.json.JSONObject;

/**
 *
 * 节点对象定义
 *
 */
public abstract class ExpressionNode<E> {

  /**
   * Names the operation a subclass performs, such as "Add", "EqualTo" or "Divide".
   */
  public String type;

  /**
   * 左子节点
   */
  public ExpressionNode left;

  /**
   * 右子节点
   */
  public ExpressionNode right;

  /**
   * 唯一的子节点
   */
  public ExpressionNode operand;

  /**
   * 操作符，如+-*∕><=><=等操作符
   */
  public Operator operator;

  /**
   * 当前数据
   */
  public StreamData data;

  /**
   * 条件上下文对象
   */
  public org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context;

  /**
   * 表达式节点构造
   *
   */
  public ExpressionNode(JSONObject conf) {
    if (conf != null) {
      // optString yields an empty string when the key is missing, so type is then empty; with a
      // null config it stays null.
      this.type = conf.optString("type");
    }
  }

  /**
   * 表达式节点执行
   *
   * @param data    当前数据
   * @param context 条件上下文对象
   * @param dataAreas 数据值
   * @throws ExpressionException 表达式执行异常
   * @return 计算结果
   */
  public E evaluate(StreamData data, org.apache.flink.cep.pattern.conditions.IterativeCondition.Context context, DataValue dataAreas)
      throws ExpressionException {
    this.data = data;
    this.context = context;
    return null;
  }

}
