/*
 * Returns the application context, taken from the app-info provider held by WebViewTaskDispatcher
 * when one is registered, and otherwise from ApplicationHolder.
 */
package unnamed;

import android.content.Context;
import com.sankuai.ngboss.baselibrary.utils.ApplicationHolder;

public class AppContextProvider {
    public static Context getAppContext() {
        AppInfoProvider5 appInfo = WebViewTaskDispatcher.getInstance().getAppInfoProvider();
        if (appInfo != null) {
            return appInfo.getApplicationContext();
        }
        return ApplicationHolder.get().getApplicationContext();
    }
}
