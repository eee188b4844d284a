/*
 * Maps each Class to a SoftCache through ClassValue. Its computeValue throws AbstractMethodError.
 */
package unnamed;

import kotlinx.serialization.internal.SuppressAnimalSniffer;

@SuppressAnimalSniffer
final class SerializerCache<T> extends ClassValue<SoftCache<T>> {
    public SerializerCache() {
    }

    @Override
    protected SoftCache<T> computeValue(Class<?> type) {
        throw new AbstractMethodError();
    }
}
