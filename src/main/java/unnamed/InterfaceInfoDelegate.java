package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Where an interface report (an ApiRequestBuilder's fields) goes.
 */
public interface InterfaceInfoDelegate {
    /**
     * Sends one report, given as its fields by name.
     */
    void report(@NotNull Map<String, Object> info);
}
