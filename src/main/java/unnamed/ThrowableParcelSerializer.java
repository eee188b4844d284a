/*
 * Moves any Throwable through a Parcel with Java serialization; canSerialize is true for
 * Throwables only.
 */
package unnamed;

import android.os.Parcel;

public class ThrowableParcelSerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object src, Parcel dst) {
        // Expects canSerialize to have passed; any other type throws ClassCastException.
        dst.writeSerializable((Throwable) src);
    }

    @Override
    public boolean canSerialize(Object o) {
        if (o instanceof Throwable) {
            return true;
        }
        return false;
    }

    @Override
    public Object readFromParcel(Parcel src) {
        return src.readSerializable();
    }
}
