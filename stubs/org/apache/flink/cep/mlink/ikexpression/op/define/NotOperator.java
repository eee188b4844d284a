// Stand-in for the IK-Expression NotOperator repackaged under mlink (not served here): !operand.
package org.apache.flink.cep.mlink.ikexpression.op.define;

import org.apache.flink.cep.mlink.ikexpression.datameta.DataValue;
import org.apache.flink.cep.mlink.ikexpression.op.Operator;

public class NotOperator extends Operator {

    /**
     * The negated operand; a missing value gives NULL.
     */
    @Override
    public DataValue apply(DataValue[] args) {
        if (args == null || args.length < 1 || args[0] == null || args[0].getBooleanValue() == null) {
            return nullValue();
        }
        return bool(!args[0].getBooleanValue());
    }
}
