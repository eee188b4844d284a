/*
 * Callback that receives each RetryableMessage delivered to it, never null.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.dianping.sdk.pike.service.RetryableMessage;

public interface PikeListener {
    void onMessage(@NonNull RetryableMessage pikeCipMessage);
}
