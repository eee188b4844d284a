/*
 * Evaluates an event against the two child conditions held by the parent composite, read back by
 * array position, and passes only when both accept it.
 */
package unnamed;

/*
 * A condition that is a conjunction of its two child conditions.
 */
public class AndFilter<T> extends CompositeCondition<T> {
	private static final long serialVersionUID = 1L;

	public AndFilter(ExecutionContextHolder<T> first, ExecutionContextHolder<T> second) {
		super(first, second);
	}

	public ExecutionContextHolder<T> first() { return getConditions()[0]; }
	public ExecutionContextHolder<T> second() { return getConditions()[1]; }

	@Override
	public boolean filter(T event, ExecutionContextHolder.RunContext<T> context) throws Exception {
		// Uses &&, so second() is never evaluated once first() rejects; an exception from either
		// child propagates to the caller.
		return first().filter(event, context) && second().filter(event, context);
	}
}
