/*
 * Event callback adding receipt of a topic message with qos and origin topic, plus per-message
 * status notices.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EventListener6 extends EventCallback {

    void onMessage(@NotNull String messageId, @NotNull String topic, @NotNull String payload, int qos, @NotNull String originTopic);

    void onNotify(@NotNull String messageId, @NotNull String topic, int status, @NotNull String message);
}
