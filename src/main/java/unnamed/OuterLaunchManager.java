/*
 * Tracks whether the app was opened from outside with search keywords, using one lazily created
 * instance. parseIntent reads keywords and a global flag from intent extras or the data URI, then
 * sets PassportConfig's outer-launch flag. resetIfLoggedIn later clears that flag. A global launch
 * blocks further parsing until a reset made while logged in clears isGlobal.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.UserCenter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public class OuterLaunchManager {

    private volatile static OuterLaunchManager sInstance;
    private String keywords;
    private boolean isGlobal;

    private OuterLaunchManager() {

    }

    /**
     * Double-checked locking on the volatile field creates at most one instance.
     */
    public static OuterLaunchManager getInstance() {
        if (sInstance == null) {
            synchronized (OuterLaunchManager.class) {
                if (sInstance == null) {
                    sInstance = new OuterLaunchManager();
                }
            }
        }

        return sInstance;
    }

    public void resetIfLoggedIn() {
        if (!PassportConfig.isOuterLaunch()) {
            return;
        }

        // When logged in, both isGlobal and the outer-launch flag are cleared. When logged out, a
        // global launch is kept and only a non-global one is cleared.
        if (UserCenter.getInstance(AppContextHolder4.getAppContext()).isLogin()) {
            isGlobal = false;
            PassportConfig.setOuterLaunch(false);
        } else if (!isGlobal){
            PassportConfig.setOuterLaunch(false);
        }
    }

    public void parseIntent(Intent intent) {
        if (intent == null || isGlobal) {
            return;
        }

        Uri uri = intent.getData();
        String oWords;
        // Extras take priority over the URI. With neither present, keywords become empty and the
        // flag becomes -1.
        if (intent.hasExtra("outer_keywords")) {
            oWords = intent.getStringExtra("outer_keywords");
        } else {
            oWords = uri != null ? uri.getQueryParameter("outer_keywords") : "";
        }

        int oGlobalFlag;
        if (intent.hasExtra("outer_is_global")) {
            oGlobalFlag = intent.getIntExtra("outer_is_global", -1);
        } else {
            oGlobalFlag = uri != null ? NumberUtils.parseInt(uri.getQueryParameter("outer_is_global"), -1) : -1;
        }

        // An intent with neither value leaves earlier state untouched. A URI with
        // outer_is_global=1 and no keywords still counts: flag 1 makes isGlobal true and marks the
        // outer launch.
        if (TextUtils.isEmpty(oWords) && oGlobalFlag == -1) {
            return;
        }

        keywords = oWords;
        isGlobal = oGlobalFlag == 1;
        PassportConfig.setOuterLaunch(true);
    }

    public String getKeywords() {
        return keywords;
    }

    /**
     * Returns true both for null, before any parse, and for an empty string.
     */
    public boolean isKeywordEmpty() {
        if (TextUtils.isEmpty(keywords)) {
            return true;
        }

        return false;
    }
}
