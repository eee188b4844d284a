/*
 * Serializes Parcelable values: canSerialize accepts only Parcelable instances, writing uses no
 * flags, and reading uses this class's class loader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Simple implementation of {@link ParcelSerializer} for parcelable objects.
 */
public class ParcelableSerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object object, Parcel parcel) {
        // Callers should check canSerialize first, since any other object fails the cast.
        parcel.writeParcelable((Parcelable) object, 0);
    }

    @Override
    public boolean canSerialize(Object object) {
        return object instanceof Parcelable;
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return parcel.readParcelable(getClass().getClassLoader());
    }
}
