/*
 * Converts a Parcelable to a byte array by writing it into a pooled Parcel with flags 0, reading
 * the raw bytes and recycling the Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    static byte[] marshall(Parcelable obj) {
        Parcel p = Parcel.obtain();
        byte[] res;

        obj.writeToParcel(p, 0);
        res = p.marshall();

        p.recycle();

        return res;
    }
}
