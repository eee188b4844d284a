/*
 * Immutable login and password pair; the constructor rejects null for either value through
 * Kotlin's Intrinsics check, which throws an exception naming the offending parameter.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LoginParams {
    @NotNull
    private final String login;
    @NotNull
    private final String password;

    public LoginParams(@NotNull String login, @NotNull String password) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(password, "password");
        this.login = login;
        this.password = password;
    }

    @NotNull
    public final String getLogin() {
        return this.login;
    }
}
