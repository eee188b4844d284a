package unnamed;

import android.os.Parcel;

/**
 * Utility callback to help serializing/deserializing custom model.
 */
public interface ParcelSerializer {
    boolean canSerialize(Object object);

    /**
     * Fields must be read back in the same order writeToParcel wrote them.
     */
    Object readFromParcel(Parcel in);

    void writeToParcel(Object object, Parcel out);
}
