package unnamed;

/**
 * Base class for holding an integer value.
 */
abstract class ValueHolder4 {

	/**
	 * Fixed at construction; subclasses read it through getValue.
	 */
	private final int value;

	ValueHolder4(int value) {
		this.value = value;
	}

	final int getValue() {
		return value;
	}
}
