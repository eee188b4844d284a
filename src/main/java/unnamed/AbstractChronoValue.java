/*
 * Shared QueryChain behaviour: withLimit is expressed as withDelay with the amount negated, and
 * withHandler and applyAdjuster each hand this object to a transformer and return its result
 * unchanged.
 */
package unnamed;

public abstract class AbstractChronoValue extends TemporalAccessorBase
  implements QueryChain {
  @Override
  public QueryChain withLimit(long amount, ChronologyValue unit) {
    // negating Long.MIN_VALUE would overflow, so it is split into two steps
    return amount == Long.MIN_VALUE
      ? this.withDelay(9223372036854775807L, unit).withDelay(1L, unit)
      : this.withDelay(-amount, unit);
  }

  @Override
  public QueryChain withHandler(RedirectTransformer handler) {
    return handler.transform(this);
  }

  public QueryChain applyAdjuster(ItemTransformer adjuster) {
    return adjuster.transform(this);
  }
}
