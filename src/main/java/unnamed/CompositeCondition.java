/*
 * Base for conditions built from several child holders: the constructor passes each child to a
 * not-null check, then stores the varargs array that getConditions returns.
 */
package unnamed;

public abstract class CompositeCondition<T> extends SerializableBase<T> {

	/** Common serialization UID */
	private static final long serialVersionUID = 1L;

	/** 子条件列表 */
	private final ExecutionContextHolder<T>[] conditions;

	/** 构造函数 */
	@SafeVarargs
	public CompositeCondition(ExecutionContextHolder<T>... conditions) {
		for (ExecutionContextHolder<T> condition : conditions) {
			Preconditions3.checkNotNullWithMessage(condition,
					"The condition cannot be null.");
		}
		this.conditions = conditions;
	}

	/** 获取条件列表 */
	public ExecutionContextHolder<T>[] getConditions() {
		return conditions;
	}
}
