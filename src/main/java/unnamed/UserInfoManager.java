package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

/**
 * Refreshes the logged-in passport user for the pages that show it, after a web page changed the
 * user's details (the JS bridge UpdateUserInfo). The tree holds no user-info query of the
 * passport server, so a refresh publishes the stored user again as an update, which the
 * listeners of {@link UserCenter} redraw from; with nobody logged in nothing is published.
 */
public class UserInfoManager {

    private static volatile UserInfoManager instance;

    private final Context context;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Publishes the logged-in user as updated. The activity is the page that asked.
     */
    public void refresh(Activity activity) {
        UserCenter userCenter = UserCenter.getInstance(context);
        User user = userCenter.getUser();
        if (userCenter.isLogin()) {
            userCenter.updateUserInfo(user);
        }
    }
}
