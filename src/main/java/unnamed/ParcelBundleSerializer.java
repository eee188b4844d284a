package unnamed;

import android.os.Bundle;
import android.os.Parcel;

/**
 * {@link Parcel} serializer & deserializer for {@link Bundle}.
 */
public class ParcelBundleSerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object value, Parcel parcel) {
        parcel.writeBundle((Bundle) value);
    }

    @Override
    public boolean canSerialize(Object value) {
        return value instanceof Bundle;
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        return parcel.readBundle(getClass().getClassLoader());
    }
}
