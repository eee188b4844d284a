package unnamed;

import android.os.Parcel;

/**
 * Creates instances of {@code T} from a {@link Parcel} with a given class loader.
 *
 * @param <T> the type created from the parcel
 */
@Deprecated
public interface ParcelDelegate<T> {
    /**
     * Values must be read in the same order they were written to the parcel.
     */
    T createFromParcel(Parcel parcel, ClassLoader classLoader);

    T[] newArray(int size);
}
