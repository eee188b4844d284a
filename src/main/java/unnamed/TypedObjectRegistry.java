/*
 * Keeps one TypeHandler per integer type and dispatches on the "type" member of a ColumnConfig's
 * extra JSON, either to read a typed object or to read a PaintMeasurer tree.
 */
package unnamed;

import android.util.SparseArray;

import com.google.gson.JsonObject;

public class TypedObjectRegistry {
    public static abstract class TypeHandler<T> {
        public abstract int getType();
        public abstract T read(ColumnConfig extra);
        public abstract PaintMeasurer readTree(JsonObject data);
    }
    
    private final SparseArray<TypeHandler> adapters = new SparseArray<TypeHandler>();

    public <T> void register(TypeHandler<T> adapter) {
        // A second handler registered for the same type replaces the first.
        adapters.put(adapter.getType(), adapter);
    }

    public <T> T deserialize(ColumnConfig extra) {
        JsonObject json = extra.getExtra();
        // A missing "type" member makes get return null, so getAsInt throws. A type with no
        // registered handler returns null.
        int type = json.get("type").getAsInt();

        TypeHandler<T> adapter = adapters.get(type);

        if (adapter == null) return null;
        else return adapter.read(extra);
    }

    public PaintMeasurer deserializeTree(ColumnConfig extra) {
        JsonObject json = extra.getExtra();
        int type = json.get("type").getAsInt();

        TypeHandler adapter = adapters.get(type);

        if (adapter == null) return null;
        else return adapter.readTree(extra.getExtra());
    }
}
