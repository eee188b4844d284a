/*
 * Serializes object arrays into a Parcel and rebuilds them with the same runtime component type.
 * Writing stores the component class name and the length. For each element it then stores the
 * class name of the serializer chosen for it, followed by that serializer's own data. Reading
 * replays exactly this order, so both methods must change together.
 */
package unnamed;

import android.os.Parcel;

import com.android.meituan.multiprocess.IPCLog;

import java.lang.reflect.Array;

public class ArrayParcelTransfer implements ParcelSerializer {
    @Override
    public void writeToParcel(Object obj, Parcel parcel) {
        Object[] arr = (Object[]) obj;
        // The component class name comes first so readFromParcel can create an array of the exact
        // type, e.g. String[] rather than Object[].
        parcel.writeString(arr.getClass().getComponentType().getName());
        parcel.writeInt(arr.length);

        for (int i = 0, size = arr.length; i < size; i++) {
            Object o = arr[i];
            ParcelSerializer transfer;
            // Null elements use the serializer registered for NullParcelValue, so a null keeps its
            // slot when the array is read back.
            if (o == null) {
                transfer = SerializerRegistry.findByClass(NullParcelValue.class);
            } else {
                transfer = SerializerRegistry.findFor(o);
            }
            if (transfer == null) {
                IPCLog.e("writeToParcel, transfer(%s) not found" + o.getClass().getName());
                throw new IllegalArgumentException(TypeTransferException.formatMessage(o.getClass().getName()));
            }
            // Each element's serializer class name comes before its data; readFromParcel passes
            // that name to SerializerRegistry.readByName to pick the same serializer again.
            parcel.writeString(transfer.getClass().getName());
            transfer.writeToParcel(o, parcel);
        }
    }

    @Override
    public Object readFromParcel(Parcel parcel) {
        String cls = parcel.readString();
        Class<?> componentType;
        try {
            componentType = Class.forName(cls);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        int size = parcel.readInt();
        Object[] objects = (Object[]) Array.newInstance(componentType, size);
        for (int i = 0; i < size; i++) {
            String className = parcel.readString();
            objects[i] = SerializerRegistry.readByName(className, parcel);
        }
        return objects;
    }

    @Override
    public boolean canSerialize(Object object) {
        return object instanceof Object[];
    }
}
