package unnamed;

import android.os.Parcel;
import android.util.SparseArray;

/**
 * Layout: size, then per entry the key, the serializer's class name and the value's data.
 */
public class SparseArraySerializer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object obj, Parcel parcel) {
        SparseArray<?> array = (SparseArray<?>) obj;
        int size = array.size();
        parcel.writeInt(size);
        for (int i = 0; i < size; i++) {
            Object o = array.valueAt(i);
            ParcelSerializer transfer = SerializerRegistry.findFor(o);
            if (transfer == null) {
                throw new IllegalArgumentException(TypeTransferException.formatMessage(o == null ? "null" : o.getClass().getName()));
            }
            parcel.writeInt(array.keyAt(i));
            parcel.writeString(transfer.getClass().getName());
            transfer.writeToParcel(o, parcel);
        }
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        int size = parcel.readInt();
        SparseArray<Object> array = new SparseArray<>(size);
        for (int i = 0; i < size; i++) {
            int key = parcel.readInt();
            array.put(key, SerializerRegistry.readByName(parcel.readString(), parcel));
        }
        return array;
    }

    @Override
    public boolean canSerialize(Object object) {
        return object instanceof SparseArray;
    }
}
