package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LoginParams {
    @NotNull
    private final String login;
    @NotNull
    private final String password;

    public LoginParams(@NotNull String login, @NotNull String password) {
        fj6.f(login, "login");
        fj6.f(password, "password");
        this.login = login;
        this.password = password;
    }

    @NotNull
    public final String getLogin() {
        return this.login;
    }
}
