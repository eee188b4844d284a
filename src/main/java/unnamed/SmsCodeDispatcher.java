/*
 * Static helpers that route SMS send and verify requests according to the callback's runtime type.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SmsCodeDispatcher {
    public static final void sendSmsCode(@NotNull EventCallback callback, @NotNull String interCode, @NotNull String mobile, @NotNull String merchantNo, int smsType) {
        // VerifySmsApi is tested first, so an object that is also an EventListener6 takes this
        // branch. That branch and the fallback drop smsType, and the fallback also drops
        // merchantNo.
        if (callback instanceof VerifySmsApi) {
            ((VerifySmsApi) callback).sendSms(interCode, mobile, merchantNo);
        } else if (callback instanceof EventListener6) {
            ((EventListener6) callback).onNotify(interCode, mobile, smsType, merchantNo);
        } else {
            callback.onMessage(interCode, mobile);
        }
    }

    /**
     * Same dispatch order as sendSmsCode, adding smsCode to every branch.
     */
    public static final void verifySmsCode(@NotNull EventCallback callback, @NotNull String interCode, @NotNull String mobile, @NotNull String smsCode, @NotNull String merchantNo, int smsType) {
        if (callback instanceof VerifySmsApi) {
            ((VerifySmsApi) callback).verifySms(interCode, mobile, smsCode, merchantNo);
        } else if (callback instanceof EventListener6) {
            ((EventListener6) callback).onMessage(interCode, mobile, smsCode, smsType, merchantNo);
        } else {
            callback.onEvent(interCode, mobile, smsCode);
        }
    }
}
