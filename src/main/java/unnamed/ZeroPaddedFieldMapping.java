/*
 * Builds three factories from one FractionValue field descriptor and two digit counts. The state
 * factory wraps a LengthBoundField holding the counts and the field's source and name. The binder
 * factory is a FractionFormatter that reads values through GetterNotNullFunction and pads with
 * zerosToAdd. The presenter factory is the descriptor itself.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class ZeroPaddedFieldMapping<Target> implements TargetFactories<Target> {
    @NotNull
    private final Descriptor<Target, FractionValue> field;
    private final int integerDigits;
    private final int fractionDigits;
    @NotNull
    private final List<Integer> zerosToAdd;

    public ZeroPaddedFieldMapping(@NotNull Descriptor<? super Target, FractionValue> field, int integerDigits, int fractionDigits, @NotNull List<Integer> zerosToAdd) {
        // The cast lets a descriptor declared for any supertype of Target be stored and returned
        // as one for Target.
        this.field = (Descriptor<Target, FractionValue>) field;
        this.integerDigits = integerDigits;
        this.fractionDigits = fractionDigits;
        this.zerosToAdd = zerosToAdd;
    }

    @Override
    @NotNull
    public OperationSequence<Target> getStateFactory() {
        return new OperationSequence<>(CollectionUtils5.listOf(new NumberSpanOperation<>(CollectionUtils5.listOf(new LengthBoundField<>(this.integerDigits, this.fractionDigits, this.field.getSource(), this.field.getName())))), CollectionUtils5.emptyList());
    }

    @Override
    @NotNull
    public Formatter2<Target> getBinderFactory() {
        return new FractionFormatter<>(new GetterNotNullFunction(this.field.getSource()), this.integerDigits, this.fractionDigits, this.zerosToAdd);
    }

    @Override
    @NotNull
    public final Descriptor<Target, FractionValue> getPresenterFactory() {
        return this.field;
    }
}
