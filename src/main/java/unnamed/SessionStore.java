package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The enterprise account's session (account id, log-in name, masked phone, both tokens and their
 * times, whether the password must change), kept in private preferences. Setters collect the new
 * values; {@link #flush()} writes them together. Unset values read back as 0 or "".
 */
public final class SessionStore {

    private SharedPreferences.Editor pending;

    private SharedPreferences prefs() {
        Context context = PageNameHolder.getContext();
        if (context == null) {
            throw new IllegalStateException("account store used before the application started");
        }
        return context.getSharedPreferences("enterprise_account_session", Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences.Editor edit() {
        if (pending == null) {
            pending = prefs().edit();
        }
        return pending;
    }

    public void setId(int id) {
        edit().putInt("id", id);
    }

    public void setLogin(String login) {
        edit().putString("login", login);
    }

    public void setMaskMobile(String maskMobile) {
        edit().putString("maskMobile", maskMobile);
    }

    public void setAccessToken(String accessToken) {
        edit().putString("accessToken", accessToken);
    }

    public void setRefreshToken(String refreshToken) {
        edit().putString("refreshToken", refreshToken);
    }

    public void setExpireIn(long expireIn) {
        edit().putLong("expireIn", expireIn);
    }

    public void setRefreshIn(long refreshIn) {
        edit().putLong("refreshIn", refreshIn);
    }

    public void setNeedChangePassword(boolean needChangePassword) {
        edit().putBoolean("needChangePassword", needChangePassword);
    }

    /** Writes the values set since the last flush. */
    public synchronized void flush() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }

    /** Forgets the session and any values not yet flushed. */
    public synchronized void clear() {
        pending = null;
        prefs().edit().clear().apply();
    }

    public int getId() {
        return prefs().getInt("id", 0);
    }

    public String getLogin() {
        return prefs().getString("login", "");
    }

    public String getMaskMobile() {
        return prefs().getString("maskMobile", "");
    }

    public String getAccessToken() {
        return prefs().getString("accessToken", "");
    }

    public String getRefreshToken() {
        return prefs().getString("refreshToken", "");
    }

    public long getExpireIn() {
        return prefs().getLong("expireIn", 0L);
    }

    public long getRefreshIn() {
        return prefs().getLong("refreshIn", 0L);
    }
}
