/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

/**
 * 业务异常
 */
public final class BusinessException2 extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public BusinessException2(String message) {
        super(message);
    }
}
