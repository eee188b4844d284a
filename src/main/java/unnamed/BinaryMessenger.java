package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import java.nio.ByteBuffer;

/**
 * A messenger which sends and receives binary messages on named channels.
 */
public interface BinaryMessenger {
  /**
   * Sends a binary message on the given channel.
   *
   * @param channel the name of the logical channel used for the message.
   * @param message the message.
   */
  @UiThread
  void send(@NonNull String channel, @Nullable ByteBuffer message);

  /**
   * Sends a binary message on the given channel.
   *
   * @param channel the name of the logical channel used for the message.
   * @param message the message.
   * @param callback a {@link BinaryReply} for the reply to the message.
   */
  @UiThread
  void sendWithReply(@NonNull String channel, @Nullable ByteBuffer message, @Nullable BinaryReply callback);

  /**
   * Registers a handler for messages on the {@code channel}.
   *
   * @param channel the name of the logical channel used for the message.
   * @param handler the handler.
   */
  @UiThread
  void setMessageHandler(@NonNull String channel, @Nullable MessageHandler handler);

  /**
   * Registers a handler for messages on the {@code channel}.
   *
   * @param channel the name of the logical channel used for the message.
   * @param handler the handler.
   * @param options the handler options.
   */
  @UiThread
  void setMessageHandler(@NonNull String channel, @Nullable MessageHandler handler, @Nullable HandlerOptions options);

  /**
   * Handler for incoming binary messages.
   */
  interface MessageHandler {
    /**
     * Handles the specified {@code message}, passing a {@code reply} callback.
     *
     * @param message the message, possibly null.
     * @param reply the call-back used to send a reply.
     */
    @UiThread
    void handle(@Nullable ByteBuffer message, @NonNull BinaryReply reply);
  }

  /**
   * Callback for sending a reply to a message.
   */
  interface BinaryReply {
    /**
     * Provides a response with an optional message.
     *
     * @param reply the reply, possibly null.
     */
    void reply(@Nullable ByteBuffer reply);
  }


  /**
   * Options for a message handler.
   */
  interface HandlerOptions {
  }

}
