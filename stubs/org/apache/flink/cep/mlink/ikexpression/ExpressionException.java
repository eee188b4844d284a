// Stand-in for the IK-Expression exception class repackaged under mlink (not served here): thrown
// when an expression cannot be evaluated.
package org.apache.flink.cep.mlink.ikexpression;

public class ExpressionException extends Exception {

    public ExpressionException(String message) {
        super(message);
    }

    public ExpressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
