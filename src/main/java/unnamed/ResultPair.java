/*
 * Pairs a result object with an extra object; result() returns the first and getExtra the second,
 * both as passed to the constructor.
 */
package unnamed;

public class ResultPair implements ResultSupplier2 {

	private Object result;

	private Object extra;
	

	public ResultPair(Object result, Object extra) {
		super();
		this.result = result;
		this.extra = extra;
	}

	public Object getExtra() {
		return extra;
	}

	@Override
	public Object result() {
		return result;
	}


	
	
}
