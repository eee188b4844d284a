/*
 * Interface for converting between ByteBuffer messages and Flutter MethodCall objects. Outgoing
 * messages, replies, errors and events are encoded to buffers, while incoming calls decode to
 * MethodCall and replies decode to a plain Object.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.nio.ByteBuffer;

/** A codec for method calls and enveloped results. */
public interface MessageCodec {
  @NonNull
  ByteBuffer encodeMessage(@Nullable Object message);

  /** Decodes a message call from binary. */
  @NonNull
  MethodCall decodeMessage(@NonNull ByteBuffer message);

  @NonNull
  ByteBuffer encodeReply(@NonNull MethodCall reply);

  /**
   * Only the error code is required; the message and details may be null.
   */
  @NonNull
  ByteBuffer encodeError(
          @NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

  @NonNull
  Object decodeReply(@NonNull ByteBuffer reply);

  /**
   * The event name is required; the request id, data and error message may each be null.
   */
  @NonNull
  ByteBuffer encodeEvent(
    @NonNull String event, @Nullable String requestId, @Nullable Object data, @Nullable String errorMessage);
}
