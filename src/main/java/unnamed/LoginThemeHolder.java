/*
 * Holds the process-wide LoginTheme, starting from a default instance. loadTheme parses a named
 * theme through LoginThemeParser and stores it; null themes are ignored, so getTheme never returns
 * null.
 */
package unnamed;

import android.content.Context;

import com.sankuai.ng.business.account.ui.widget.LoginTheme;

import java.io.IOException;

public class LoginThemeHolder {
    private volatile static LoginTheme theme = new LoginTheme();

    public static void loadTheme(Context context, String themeName) throws IOException, IllegalArgumentException {
        setTheme(LoginThemeParser.loadTheme(context, themeName));
    }

    public static LoginTheme getTheme() {
        return theme;
    }

    public static void setTheme(LoginTheme login) {
        if (login != null) {
            theme = login;
        }
    }
}
