// Stand-in for the IK-Expression AddOperator repackaged under mlink (not served here): left + right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class AddOperator extends Operator {

    /**
     * Adds the operands (joins them when one is text).
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return arithmetic(args, '+');
    }
}
