/*
 * Process-wide registry of ParcelSerializer instances keyed by class name, preloaded with ten
 * built-in serializers. write picks a serializer by asking each registered one whether it can
 * serialize the value. readByName and the find methods look a serializer up by its class name.
 */
package unnamed;

import android.os.Parcel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SerializerRegistry {

    /**
     * Keyed by the serializer's own class name, so at most one instance per serializer class is
     * kept.
     */
    private static final Map<String, ParcelSerializer> serializers = new ConcurrentHashMap<>();

    static {
        serializers.put(ParcelValueSerializer.class.getName(), new ParcelValueSerializer());
        serializers.put(ParcelBundleSerializer.class.getName(), new ParcelBundleSerializer());
        serializers.put(JsonEntityParcelSerializer.class.getName(), new JsonEntityParcelSerializer());
        serializers.put(ParcelableSerializer.class.getName(), new ParcelableSerializer());
        serializers.put(ArrayParcelTransfer.class.getName(), new ArrayParcelTransfer());
        serializers.put(SparseArraySerializer.class.getName(), new SparseArraySerializer());
        serializers.put(SetParcelTransfer.class.getName(), new SetParcelTransfer());
        serializers.put(JsonParcelSerializer.class.getName(), new JsonParcelSerializer());
        serializers.put(MethodTransfer.class.getName(), new MethodTransfer());
        serializers.put(ThrowableParcelSerializer.class.getName(), new ThrowableParcelSerializer());
    }

    public static void register(ParcelSerializer serializer) {
        if (serializer == null) {
            return;
        }
        String className = serializer.getClass().getName();
        // The first registration wins; a later instance of the same class is ignored.
        if (!serializers.containsKey(className)) {
            serializers.put(className, serializer);
        }
    }

    public static ParcelSerializer findFor(Object object) {
        // ConcurrentHashMap iteration does not follow insertion order. When several serializers
        // accept an object, the one returned is not fixed by registration order.
        for (Map.Entry<String, ParcelSerializer> serializerEntry : serializers.entrySet()) {
            if (serializerEntry != null && serializerEntry.getValue() != null && serializerEntry.getValue().canSerialize(object)) {
                return serializerEntry.getValue();
            }
        }
        return null;
    }

    /**
     * classname must be a serializer's class name, as used for the keys. An unknown name returns
     * null without reading from the parcel.
     */
    public static Object readByName(String classname, Parcel parcel) {
        ParcelSerializer serializer = findByName(classname);
        if (serializer != null) {
            return serializer.readFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes nothing when no serializer accepts the value, and does not write which serializer was
     * used.
     */
    static void write(Object value, Parcel dest) {
        ParcelSerializer serializer = findFor(value);
        if (serializer != null) {
            serializer.writeToParcel(value, dest);
        }
    }

    public static ParcelSerializer findByClass(Class<?> classname) {
        // Expects a serializer class, not the class of a value, because the keys are serializer
        // names.
        return SerializerRegistry.serializers.get(classname.getName());
    }

    public static ParcelSerializer findByName(String s) {
        return SerializerRegistry.serializers.get(s);
    }
}
