/*
 * Keeps a history of login names in a named shared-preferences store reached through the inherited
 * getPrefs(). saveHistory writes info.getLogin() under the login key, so only that string is
 * stored and not the whole LoginParams, and removeHistory deletes that key.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class AccountHistoryHandler extends SharedPrefsWrapper implements HistoryAccountStore {
    public AccountHistoryHandler() {
        super("saas_enterprise_epassport_cip_history_account");
    }

    @Override
    public void saveHistory(@NotNull String login, @NotNull LoginParams info) {
        Intrinsics.checkNotNullParameter(login, "login");
        Intrinsics.checkNotNullParameter(info, "info");
        getPrefs().put(login, info.getLogin());
    }

    @Override
    public void removeHistory(@NotNull String login) {
        Intrinsics.checkNotNullParameter(login, "login");
        getPrefs().remove(login);
    }
}
