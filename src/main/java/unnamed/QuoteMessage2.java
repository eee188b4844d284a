/*
 * Declares an empty final exception type that derives from BaseRuntimeException.
 */
package unnamed;

public final class QuoteMessage2 extends BaseRuntimeException {}
