/*
 * Wraps a ParcelDelegate as a Parcelable.ClassLoaderCreator so that a class can expose it as its
 * creator. Each creator call is forwarded to the delegate.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableCreators {
    @Deprecated
    public static <T> Parcelable.Creator<T> toParcelableCreator(ParcelDelegate<T> delegate) {
        // A new adapter is built on every call.
        return new ClassLoaderCreatorAdapter<>(delegate);
    }

    static class ClassLoaderCreatorAdapter<T> implements Parcelable.ClassLoaderCreator<T> {
        private final ParcelDelegate<T> delegate;

        ClassLoaderCreatorAdapter(ParcelDelegate<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public T createFromParcel(Parcel in) {
            // The overload without a loader passes a null ClassLoader, so the delegate must accept
            // null.
            return this.delegate.createFromParcel(in, null);
        }

        @Override
        public T createFromParcel(Parcel in, ClassLoader loader) {
            return this.delegate.createFromParcel(in, loader);
        }

        @Override
        public T[] newArray(int size) {
            return this.delegate.newArray(size);
        }
    }
}
