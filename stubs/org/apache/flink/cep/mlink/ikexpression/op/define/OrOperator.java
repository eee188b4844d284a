// Stand-in for the IK-Expression OrOperator repackaged under mlink (not served here): left || right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class OrOperator extends Operator {

    /**
     * True when either operand reads as true (a missing value reads as false).
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return bool(AndOperator.isTrue(args, 0) || AndOperator.isTrue(args, 1));
    }
}
