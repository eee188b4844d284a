// Stand-in for the IK-Expression RemainderOperator repackaged under mlink (not served here): left % right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class RemainderOperator extends Operator {

    /**
     * The remainder of dividing the left operand by the right.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return arithmetic(args, '%');
    }
}
