// Stand-in for the IK-Expression LessThanOrEqualOperator repackaged under mlink (not served here): left <= right.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class LessThanOrEqualOperator extends Operator {

    /**
     * True when the left operand orders before or equal to the right.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        Integer c = compare(args);
        return bool(c != null && c <= 0);
    }
}
