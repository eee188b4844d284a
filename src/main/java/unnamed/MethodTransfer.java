/*
 * Sends a java.lang.reflect.Method across a Parcel in four parts. These are the declaring class
 * name, the method name, the name of the serializer SerializerRegistry picks for the
 * parameter-type array, and then that array as written by the registry. readFromParcel reads the
 * parts in the same order and looks the method up again with getDeclaredMethod. That lookup works
 * because the writer records the declaring class.
 */
package unnamed;

import android.os.Parcel;

import com.android.meituan.multiprocess.IPCLog;

import java.lang.reflect.Method;

public class MethodTransfer implements ParcelSerializer {

    @Override
    public void writeToParcel(Object parcelable, Parcel tDestination) {
        if (parcelable == null) {
            // A null method is written as this marker. No real class can be named "null", since
            // null is a Java keyword, so the marker cannot clash with a class name.
            tDestination.writeString("null");
        } else {
            Method method = (Method) parcelable;
            tDestination.writeString(method.getDeclaringClass().getName());
            tDestination.writeString(method.getName());
            Class<?>[] parameterTypes = method.getParameterTypes();
            ParcelSerializer transfer = SerializerRegistry.findFor(parameterTypes);
            if (transfer != null) {
                tDestination.writeString(transfer.getClass().getName());
                SerializerRegistry.write(parameterTypes, tDestination);
            } else {
                IPCLog.e("writeToParcel, transfer(%s) not found" + parameterTypes.toString());
                throw new IllegalArgumentException(TypeTransferException.formatMessage(parameterTypes.toString()));
            }
        }
    }

    @Override
    public Object readFromParcel(Parcel tSource) {
        try {
            String typeName = tSource.readString();
            if ("null".equals(typeName)) {
                return null;
            }

            String methodName = tSource.readString();
            String transferName = tSource.readString();
            Class<?>[] parameterTypes = (Class<?>[]) SerializerRegistry.readByName(transferName, tSource);
            Class<?> type = Class.forName(typeName);

            return type.getDeclaredMethod(methodName, parameterTypes);

        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // A missing class or method yields null, while other reflection errors propagate to
            // the caller.
            return null;
        }

    }

    @Override
    public boolean canSerialize(Object src) {
        if (src instanceof Method) {
            return true;
        } else {
            return false;
        }
    }
}
