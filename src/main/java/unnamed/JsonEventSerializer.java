/*
 * Singleton KeyProvider whose key for an event is its JSON text from RmsJsonUtils, serialized
 * against the given class.
 */
package unnamed;

import kotlin.reflect.KClass;
import org.jetbrains.annotations.NotNull;

public final class JsonEventSerializer implements KeyProvider {

    @NotNull
    public static final JsonEventSerializer INSTANCE = new JsonEventSerializer();

    private JsonEventSerializer() {
    }

    @NotNull
    @Override
    public String resolveKey(@NotNull SendToFeAware event,
            @NotNull KClass<? extends SendToFeAware> eventClazz) {
        final String json = RmsJsonUtils.instance.toJson(event, eventClazz);
        // A null result fails with IllegalStateException instead of returning a null key.
        if (json == null) {
            throw new IllegalStateException("failed to serialize to json".toString());
        }
        return json;
    }
}
