/*
 * Extends TemporalAccessorValue with methods that each return a QueryChain for chaining, except
 * compareWith, which returns a long.
 */
package unnamed;

public interface QueryChain extends TemporalAccessorValue {
    QueryChain withLimit(long limit, ChronologyValue chronology);

    QueryChain withHandler(RedirectTransformer handler);

    long compareWith(QueryChain other, ChronologyValue value);

    QueryChain withSeed(DateTimeField field, long value);

    QueryChain withDelay(long amount, ChronologyValue chronology);
}
