/*
 * Turns a JSON array into a Java collection and back, through one shared FACTORY instance. Reading
 * picks a concrete collection for the declared raw type and reads every element with the adapter
 * for the first type argument. Writing picks an adapter per element from its runtime class, so
 * elements of different classes each use their own adapter. A JSON null becomes a null collection
 * and a null collection is written as JSON null, and null elements are written as nulls.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public final class CollectionTypeAdapter extends JsonTypeAdapter {
    public static final JsonTypeAdapter FACTORY = new CollectionTypeAdapter();

    /**
     * Maps common collection interfaces and classes to a concrete implementation, for example
     * Collection or List gives ArrayList and SortedSet gives TreeSet. Any other interface is
     * rejected before reflection is tried.
     */
    private Collection createCollection(final Class collectionCls) throws ClientException {
        if (collectionCls == List.class || collectionCls == ArrayList.class || collectionCls == Collection.class) {
            return new ArrayList();
        } else if (collectionCls == Set.class || collectionCls == HashSet.class) {
            return new HashSet();
        } else if (collectionCls == LinkedList.class) {
            return new LinkedList();
        } else if (collectionCls == LinkedHashSet.class) {
            return new LinkedHashSet();
        } else if (collectionCls == Queue.class) {
            return new ArrayDeque();
        } else if (collectionCls == SortedSet.class) {
            return new TreeSet();
        } else if (collectionCls.isInterface()) {
            throw new ClientException("Can't create instance for: " + collectionCls.getSimpleName());
        }
        //最后尝试直接new一个
        try {
            // Reflection needs an accessible no-argument constructor. Any failure, including a
            // class that is not a Collection, is rethrown as ClientException.
            return (Collection) collectionCls.newInstance();
        } catch (final Exception e) {
            throw new ClientException(e);
        }
    }

    @Override
    public <T> T read(final Type type, final JsonReader reader) throws IOException, ClientException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        final Class collectionCls = GenericTypes.getRawType(type);
        //解析里面的class, 泛型参数
        final Type t = GenericTypes.getTypeArguments(type)[0];
        final JsonTypeAdapter adapter = JsonAdapters.adapterForType(t);
        final Collection collection = createCollection(collectionCls);
        reader.beginArray();
        while (reader.hasNext()) {
            collection.add(adapter.read(t, reader));
        }
        reader.endArray();

        return (T) collection;
    }

    @Override
    public <T> void write(final T object, final JsonWriter writer) throws IOException, ClientException {
        if (object == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        final Collection collection = (Collection) object;
        for (final Object o : collection) {
            if (o == null) {
                writer.nullValue();
                continue;
            }
            //noinspection unchecked
            final JsonTypeAdapter typeAdapter = JsonAdapters.adapterForClass(o.getClass());
            typeAdapter.write(o, writer);
        }
        writer.endArray();
    }
}
