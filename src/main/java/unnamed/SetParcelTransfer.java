package unnamed;

import android.os.Parcel;

import java.util.HashSet;
import java.util.Set;

/**
 * Layout: size, then per element the serializer's class name followed by its data.
 */
public class SetParcelTransfer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object obj, Parcel parcel) {
        Set<?> set = (Set<?>) obj;
        parcel.writeInt(set.size());
        for (Object o : set) {
            ParcelSerializer transfer = SerializerRegistry.findFor(o);
            if (transfer == null) {
                throw new IllegalArgumentException(TypeTransferException.formatMessage(o == null ? "null" : o.getClass().getName()));
            }
            parcel.writeString(transfer.getClass().getName());
            transfer.writeToParcel(o, parcel);
        }
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        int size = parcel.readInt();
        Set<Object> set = new HashSet<>();
        for (int i = 0; i < size; i++) {
            set.add(SerializerRegistry.readByName(parcel.readString(), parcel));
        }
        return set;
    }

    @Override
    public boolean canSerialize(Object object) {
        return object instanceof Set;
    }
}
