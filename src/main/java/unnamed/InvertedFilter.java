/*
 * Negates the result of the first wrapped condition, passing the element and callback through
 * unchanged; exceptions from that condition propagate.
 */
package unnamed;

public class InvertedFilter<T> extends CompositeCondition<T> {

    private static final long serialVersionUID = 1L;

    public InvertedFilter(BaseResult3<T> baseResult) {
        super(baseResult);
    }

	@Override
    public boolean filter(T element, BaseResult3.ResultCallback<T> callback) throws Exception {
        return !getConditions()[0].filter(element, callback);
    }
}
