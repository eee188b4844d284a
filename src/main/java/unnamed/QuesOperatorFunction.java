/*
 * Operator function for QUES; evaluate always throws UnsupportedOperationException, naming the
 * operator.
 */
package unnamed;

public class QuesOperatorFunction implements OperatorFunction {
    public static final OperatorType operator;

    static {
        operator = OperatorType.QUES;
    }

    @Override
    public DataResult evaluate(DataResult[] result) {
        throw new UnsupportedOperationException("操作符\"" + operator.getName() + "不支持该方法");
    }
}
