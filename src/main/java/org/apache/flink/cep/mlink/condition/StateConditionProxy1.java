/*
 * Adapts a parsed expression tree to an iterative CEP condition. Each incoming event is evaluated
 * together with the condition context, and the result is turned into a boolean.
 */
package org.apache.flink.cep.mlink.condition;

import org.apache.flink.cep.mlink.bean.StreamData;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataMeta;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;

import com.sankuai.ngboss.baselibrary.utils.BooleanUtils;

public class StateConditionProxy1 extends IterativeCondition<StreamData> {

    public  ExpressionNode<DataMeta> mAbsExpression;
    public  String          mExp;

    public StateConditionProxy1(ExpressionNode expression) {
        mAbsExpression = expression;
    }

    @Override
    public boolean filter(StreamData value, Context<StreamData> ctx) throws Exception {
        // Without an expression the condition never matches.
        if(mAbsExpression != null) {
            // The third argument is always passed as null.
            Object result = mAbsExpression.evaluate(value, ctx, null);
            return BooleanUtils.isTrue(result);
        }
        return false;
    }
}
