package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The enterprise account's stores, each kept in private preferences: the accounts logged in
 * before (one JSON text), the remembered credentials by log-in name, and the session.
 */
public final class AccountStoreProvider {

    public static final AccountStoreProvider INSTANCE = new AccountStoreProvider();

    private final HistoryStore historyStore = new HistoryStore();

    private final LoginStore loginStore = new LoginStore();

    private final SessionStore sessionStore = new SessionStore();

    private AccountStoreProvider() {
    }

    public HistoryStore getHistoryStore() {
        return historyStore;
    }

    public LoginStore getLoginStore() {
        return loginStore;
    }

    public SessionStore getSessionStore() {
        return sessionStore;
    }

    private static SharedPreferences prefs(String name) {
        Context context = PageNameHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("account store used before the application started");
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The accounts logged in before, as the text the caller encodes; null when none was stored.
     */
    public static final class HistoryStore {

        public String getText() {
            return prefs("enterprise_account_history").getString("history", null);
        }

        public void setText(String text) {
            prefs("enterprise_account_history").edit().putString("history", text).apply();
        }
    }

    /**
     * Remembered credentials, one JSON entry per log-in name.
     */
    public static final class LoginStore {

        public void save(String login, LoginParams params) {
            prefs("enterprise_account_login").edit().putString(login, new Gson().toJson(params)).apply();
        }

        public void remove(String login) {
            prefs("enterprise_account_login").edit().remove(login).apply();
        }
    }
}
