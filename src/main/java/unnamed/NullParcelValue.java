package unnamed;

import android.os.Parcel;

/**
 * Serializer for a null value: writes nothing and reads back null.
 */
public class NullParcelValue implements ParcelSerializer {

    @Override
    public void writeToParcel(Object value, Parcel parcel) {
    }

    @Override
    public boolean canSerialize(Object value) {
        return value == null;
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return null;
    }
}
