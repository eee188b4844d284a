/*
 * Logs in with a ticket, choosing the merchant-aware call when the callback supports it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class TicketLoginKt {
    public static final void loginWithTicket(@NotNull SessionCallback sessionCallback, @NotNull String ticket, @NotNull String password, @NotNull String phone, @NotNull String merchantNo) {
        Intrinsics.checkNotNullParameter(sessionCallback, "<this>");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(merchantNo, "merchantNo");
        // A ResultCallback41 also receives merchantNo. Any other SessionCallback logs in with
        // ticket, password and phone, and merchantNo is not used.
        if (sessionCallback instanceof ResultCallback41) {
            ((ResultCallback41) sessionCallback).loginWithMerchant(ticket, password, phone, merchantNo);
        } else {
            sessionCallback.login(ticket, password, phone);
        }
    }
}
