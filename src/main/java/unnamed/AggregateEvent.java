package unnamed;

/**
 * The message that joins or leaves an aggregate.
 */
public class AggregateEvent extends BaseMessage2 {
    public boolean join;

    public AggregateEvent(boolean join) {
        this.join = join;
    }

    public boolean isJoin() {
        return join;
    }
}
