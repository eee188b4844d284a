/*
 * Abstract base whose pair checks ignore their arguments: matchesPair returns false and
 * differsPair returns true for any key or operands.
 */
package unnamed;

public abstract class DefaultRuleBase<L,O> implements TypedEventSink<L,O>, PairMatcher
{
    @Override
    public boolean matchesPair(final String key, final Object op1, final Object op2)
    {
        return false;
    }
    @Override
    public boolean differsPair(final String key, final Object op1, final Object op2)
    {
        return true;
    }
}
