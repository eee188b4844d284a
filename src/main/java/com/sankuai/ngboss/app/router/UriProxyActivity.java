/*
 * Acts as a pass-through screen that turns an incoming deep-link intent into navigation once the
 * user's business account is known. onCreate logs a notification analytics event when the intent
 * is flagged for it, then observes SplashViewModel.bizAccount and calls loadUserAccount. Each
 * emitted account string drives routeByIntent. Two fixed URIs open straight away. Without an
 * account, only whitelisted links open and anything else goes to login. With an account, the link
 * opens on top of a running MainActivity, or else MainActivity is started carrying the URI.
 * handleDeepLink maps two paths to fixed routes and decides whether this screen finishes itself.
 * Successful results are passed on to icon-preview fragments, and new intents can pop the fragment
 * back stack by name.
 */
package com.sankuai.ngboss.app.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.app.guide.SplashViewModel;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.BannerPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.CategoryIconPreviewFragment;
import com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon.DishIconPreviewFragmentV2;
import com.sankuai.ngboss.mainfeature.main.view.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.ActivityResultTracker;
import unnamed.ActivityTracker4;
import unnamed.Analytics3;
import unnamed.JumpEntry;
import unnamed.MrnControlHolder;
import unnamed.StringUtils2;
import unnamed.StringUtils6;
import unnamed.UriParser;
import unnamed.UrlWhitelist;
import android.arch.lifecycle.ViewModelProviders;

public final class UriProxyActivity extends BaseServiceFloatActivity {

    private final String tag2 = UriProxyActivity.class.getSimpleName();

    private SplashViewModel viewModel;

    /**
     * Runs on every bizAccount emission, with the emitted account as it. Special URIs are checked
     * first, so they skip the login check entirely.
     */
    private static void routeByIntent(UriProxyActivity activity, String it) {
        if (activity.isSpecialUri(activity.getIntent())) {
            if (ActivityTracker4.isActivityOpen(MainActivity.class)) {
                activity.sendBroadcast(new Intent("receiver_action_finish"));
            }
            activity.handleDeepLink(activity.getIntent());
        } else {
            // A null or empty account string counts as not logged in.
            boolean isLogin = !StringUtils2.isEmpty(it);
            if (!isLogin) {
                Intent intent = activity.getIntent();
                // A null intent passes a null data string to the whitelist check.
                if (UrlWhitelist.isWhitelisted(intent != null ? intent.getDataString() : null)) {
                    activity.handleDeepLink(activity.getIntent());
                } else {
                    JumpEntry.gotoLoginActivity(activity);
                }
            } else {
                // When MainActivity is already running, the link is opened on top of it. The
                // return skips launching MainActivity a second time.
                if (ActivityTracker4.isActivityOpen(MainActivity.class)) {
                    activity.handleDeepLink(activity.getIntent());
                    return;
                }
                JumpEntry.gotoMainActivityWithUri(activity, it, activity.getIntent().getData());
            }
        }
    }

    /**
     * Only acts when the boolean extra notification_mc is true. A missing bid or cid drops the
     * event. A null valLab is parsed as an empty string rather than null.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra("notification_mc", false)) {
            String bid = intent.getStringExtra("bid");
            if (bid == null) {
                return;
            }
            String cid = intent.getStringExtra("cid");
            if (cid == null) {
                return;
            }
            String valLab = intent.getStringExtra("valLab");
            Analytics3.logEvent(bid, cid,
                    GsonUtils.fromJson(valLab == null ? "" : valLab, Map.class));
        }
    }

    /**
     * Returns true when the data string contains either the URL-encoded demo-account page path or
     * the fixed QR-config route. A null intent or null data is treated as an empty string, so it
     * matches neither.
     */
    private boolean isSpecialUri(Intent intent) {
        String dataString = intent != null ? intent.getDataString() : null;
        if (dataString == null) {
            dataString = "";
        }

        String encodedPath;
        try {
            // The path is encoded, so "/" becomes "%2F": it matches only where the path is
            // embedded as an encoded parameter, such as
            // "...url=%2Fweb%2Ffe.rms-app%2Fcommon%2FDemoAccount.html". UTF-8 is always supported,
            // so the catch turns a checked exception that cannot happen into an unchecked one.
            encodedPath = URLEncoder.encode("/web/fe.rms-app/common/DemoAccount.html", "utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        if (StringUtils6.contains(dataString, encodedPath, false, 2, null)) {
            return true;
        } else if (StringUtils6.contains(dataString, "erpbosspro://erp.example/mrn?mrn_biz=travel&mrn_entry=qrconfig&mrn_component=qrconfig", false, 2, null)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The paths /chooseStore and /accountManage are replaced by fixed routes, and this screen then
     * finishes. Any other link is opened as given, and the screen finishes only for /dishLibrary
     * while the MRN switch is on, or when UriParser.shouldFinish accepts the data string.
     */
    private void handleDeepLink(Intent intent) {
        Uri data;
        String path;
        if (intent != null && (data = intent.getData()) != null) {
            path = data.getPath();
        } else {
            path = null;
        }
        // The empty default is never opened, because the open call below runs only for the two
        // paths that set a route.
        String redirectUrl = "";
        if (StringUtils2.equals("/chooseStore", path)) {
            redirectUrl = "erpbosspro://www.example/mrn?mrn_biz=rms&mrn_entry=boss-store-selector&mrn_component=boss-store-selector";
        } else if (StringUtils2.equals("/accountManage", path)) {
            redirectUrl = "erpbosspro://www.example/mrn?mrn_biz=rms&mrn_entry=boss-user-portrait&mrn_component=boss-user-portrait";
        }
        if (StringUtils2.equals("/chooseStore", path) || StringUtils2.equals("/accountManage", path)) {
            ActivityRouter.open(this, redirectUrl);
            finish();
        } else {
            ActivityRouter.open(this, intent != null ? intent.getDataString() : null);
            Uri data2;
            String path2;
            if (intent != null && (data2 = intent.getData()) != null) {
                path2 = data2.getPath();
            } else {
                path2 = null;
            }
            // 商品库页面在开关打开时不保留当前中转页
            if (StringUtils2.equals("/dishLibrary", path2) && MrnControlHolder.INSTANCE.isEnabled()) {
                finish();
            }
            if (UriParser.shouldFinish(intent != null ? intent.getDataString() : null)) {
                finish();
            }
        }
    }

    /**
     * Handling is wrapped between traceStartActivity and traceEndActivity. Only resultCode -1
     * (RESULT_OK) with non-null data is forwarded, and only to attached fragments of the three
     * icon-preview types. The cast assumes each of those types is a BaseStateFragment.
     */
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && data != null) {
            FragmentManager fragmentManager = getHostFragmentManager();
            Iterable<Fragment> fragmentList = fragmentManager != null ? fragmentManager.getFragments() : null;
            if (fragmentList != null) {
                Iterator<Fragment> fragments = fragmentList.iterator();

                while(fragments.hasNext()) {
                    Fragment fragment = (Fragment)fragments.next();
                    if (fragment instanceof DishIconPreviewFragmentV2 ||
                            fragment instanceof CategoryIconPreviewFragment ||
                            fragment instanceof BannerPreviewFragment) {
                        ((BaseStateFragment) fragment).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
        ActivityResultTracker.traceEndActivity();
    }

    /**
     * The observer is registered before loadUserAccount, so the account it loads reaches
     * routeByIntent.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotificationIntent(this.getIntent());
        viewModel = ViewModelProviders.of(this).get(SplashViewModel.class);
        // The observer is tied to this activity's lifecycle, and each new account value reruns
        // routing.
        viewModel.bizAccount.observe(this, s -> routeByIntent(this, s));
        viewModel.loadUserAccount();
    }

    /**
     * A non-empty popBackStackImmediate extra pops the host back stack down to that named entry.
     * Flag 0 keeps the named entry itself on the stack. A missing or empty name does nothing.
     */
    protected void onNewIntent(@Nullable Intent intent) {
        super.onNewIntent(intent);
        String popName;
        if (intent != null && (popName = intent.getStringExtra("popBackStackImmediate")) != null) {
            String it = !StringUtils2.isNotEmpty(popName) ? null : popName;
            if (it != null) {
                FragmentManager fragmentManager = getHostFragmentManager();
                boolean isBack = fragmentManager != null ? fragmentManager.popBackStackImmediate(it, 0) : false;
                ELog.debug(this.tag2, "onNewIntent... isBack:" + isBack);
            }
        }
    }

}
