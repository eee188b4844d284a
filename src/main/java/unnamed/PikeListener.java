package unnamed;

import android.support.annotation.NonNull;

import com.dianping.sdk.pike.service.b;

/**
 * Callback for each incoming message. The message is never null.
 */
public interface PikeListener {
    void onMessage(@NonNull b pikeCipMessage);
}
