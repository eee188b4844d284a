// Stand-in for the IK-Expression SubtractOperator repackaged under mlink (not served here): left - right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class SubtractOperator extends Operator {

    /**
     * Subtracts the right operand from the left.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return arithmetic(args, '-');
    }
}
