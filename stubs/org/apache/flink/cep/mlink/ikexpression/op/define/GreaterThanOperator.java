// Stand-in for the IK-Expression GreaterThanOperator repackaged under mlink (not served here): left > right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class GreaterThanOperator extends Operator {

    /**
     * True when the left operand orders after the right.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        Integer c = compare(args);
        return bool(c != null && c > 0);
    }
}
