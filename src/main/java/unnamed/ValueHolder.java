/*
 * Holds a value that is either set directly or pulled from a provider. getValue returns the stored
 * value when it is non-null and otherwise asks the provider on every call without storing the
 * result; refresh copies the provider's current result into the stored field.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;

/**
 * 值持有者
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ValueHolder<T> {

    private ParamProvider<T> provider;

    private T value;

    private ValueHolder(ParamProvider<T> provider) {
        setProvider(provider);
    }

    private ValueHolder(T value) {
        setValue(value);
    }

    public static <T> ValueHolder<T> fromProvider(@NonNull ParamProvider<T> provider) {
        return new ValueHolder<>(provider);
    }

    public static <T> ValueHolder<T> of(T value) {
        return new ValueHolder<>(value);
    }

    public void setProvider(ParamProvider<T> provider) {
        this.provider = provider;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /**
     * A non-null stored value hides the provider until refresh or setValue replaces it.
     */
    public T getValue(){
        T returnValue;
        if (value == null && provider != null)
            returnValue = provider.getParam();
        else returnValue = value;
        return returnValue;
    }

    public void refresh() {
        if (provider != null) {
            value = provider.getParam();
        }
    }
}
