// Stand-in for the IK-Expression MultiplyOperator repackaged under mlink (not served here): left * right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class MultiplyOperator extends Operator {

    /**
     * Multiplies the operands.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return arithmetic(args, '*');
    }
}
