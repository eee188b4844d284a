/*
 * Builder step with a fixed name that returns itself from self(), so the chained calls inherited
 * from ChainedBuilder keep this concrete type.
 */
package unnamed;

public class ChainedRequestBuilder extends ChainedBuilder<ChainedRequestBuilder> {

    private final String name;

    public ChainedRequestBuilder(BuilderParent<ChainedRequestBuilder> StackAnimator, String name) {
        super(StackAnimator);
        this.name = name;
    }

    public String getName(){
        return name;
    }

    @Override
    protected ChainedRequestBuilder self() {
        return this;
    }
}
