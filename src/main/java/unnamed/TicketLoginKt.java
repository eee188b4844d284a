package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TicketLoginKt {
    public static final void loginWithTicket(@NotNull SessionCallback sessionCallback, @NotNull String ticket, @NotNull String password, @NotNull String phone, @NotNull String merchantNo) {
        fj6.f(sessionCallback, "<this>");
        fj6.f(ticket, "ticket");
        fj6.f(password, "password");
        fj6.f(phone, "phone");
        fj6.f(merchantNo, "merchantNo");
        // Only ResultCallback41 receives merchantNo. Other callbacks log in without it.
        if (sessionCallback instanceof ResultCallback41) {
            ((ResultCallback41) sessionCallback).loginWithMerchant(ticket, password, phone, merchantNo);
        } else {
            sessionCallback.login(ticket, password, phone);
        }
    }
}
