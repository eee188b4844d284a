package unnamed;

/**
 * Thrown when a rule expression of the event matcher cannot be evaluated, for example an operator
 * it does not know.
 */
public class EvalException extends Exception {

    public EvalException() {
        super();
    }
}
