package unnamed;

/**
 * Thrown when a rule expression of the event matcher cannot be evaluated; an {@link EvalException},
 * so expression nodes may declare either.
 */
public class EvaluationException extends EvalException {
}
