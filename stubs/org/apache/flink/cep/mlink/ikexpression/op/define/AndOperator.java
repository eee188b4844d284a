// Stand-in for the IK-Expression AndOperator repackaged under mlink (not served here): left && right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class AndOperator extends Operator {

    /**
     * True when both operands read as true (a missing value reads as false).
     */
    @Override
    public DataValue apply(DataValue[] args) {
        return bool(isTrue(args, 0) && isTrue(args, 1));
    }

    /**
     * True when args[i] holds a value that reads as true.
     */
    static boolean isTrue(DataValue[] args, int i) {
        return args != null && args.length > i && args[i] != null && Boolean.TRUE.equals(args[i].getBooleanValue());
    }
}
