/*
 * Parcels any enum constant as two strings, the declaring class name and then the constant name,
 * and reads them back in that order to look the constant up by reflection.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.os.Parcel;

public class EnumSerializer implements ParcelSerializer {


    @Override
    public void writeToParcel(Object obj, Parcel parcel) {
        Enum e = (Enum) obj;
        parcel.writeString(e.getDeclaringClass().getName());
        parcel.writeString(e.name());
    }

    @Override
    public Enum<?> readFromParcel(Parcel parcel) {
        try {
            Class<?> clazz = Class.forName(parcel.readString());
            String name = parcel.readString();
            return Enum.valueOf((Class<Enum>) clazz, name);
        } catch (Throwable e) {
            TraceLogger.error(e);
            return null;
        }
    }

    @Override
    public boolean canSerialize(Object obj) {
        return obj != null && obj.getClass().isEnum();
    }
}
