/*
 * Stores one string under the key history_list in a preferences file named in the constructor, and
 * exposes it through TextBridge. getText returns "" rather than null when nothing is stored.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class LoginHistoryAccountStore extends SharedPrefsWrapper implements TextBridge {

    @NotNull
    private final String historyListKey;

    public LoginHistoryAccountStore() {
        super("saas_enterprise_epassport_cip_login_history_account");
        historyListKey = "history_list";
    }

    @NotNull
    @Override
    public String getText() {
        String value = getPrefs().getString(historyListKey, "");
        // Turns a null read into "", so callers never get null.
        return value != null ? value : "";
    }

    @Override
    public void setText(@NotNull String historyList) {
        // The Kotlin intrinsic throws if historyList is null, before anything is written.
        Intrinsics.checkNotNullParameter(historyList, "historyList");

        getPrefs().putString(historyListKey, historyList);
    }
}
