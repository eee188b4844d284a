/*
 * The host activity for the home screen. onCreate fills in the login info, registers for events,
 * loads merchant info (or sends the user to login), and starts push, debug tools, the finish
 * receiver and an RN bundle preload. Once merchant info is present, openSplashOrHome may show a
 * splash ad and then calls enterHome, which starts MainFragmentV2 once per homeEntered cycle,
 * handles the launch intent's jump extras and initialises core services. Heavier data loads run
 * later in idle handlers. Activity results go recursively to MRN and Titans fragments and are then
 * handled by request code.
 */
package com.sankuai.ngboss.mainfeature.main.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.dianping.base.push.pushservice.util.ROMUtils;
import com.dianping.huaweipush.HuaweiPush;
import com.dianping.networklog.Logan;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.upgrade.UpgradeManager;
import com.sankuai.ng.rms.boss.home.kmp.advertisment.model.AdBean;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.main.advertisment.CountDownAdActivity;
import com.sankuai.ngboss.mainfeature.main.view.v2.MainFragmentV2;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ActivityResult;
import com.sankuai.ngboss.mainfeature.main.scan.ScanResultFragment;
import unnamed.ActivityResultTracker;
import unnamed.AccountHelper;
import unnamed.AdDisplayManager;
import unnamed.AdListener;
import unnamed.ActivityRouter;
import unnamed.DateSelector;
import com.sankuai.ngboss.mainfeature.main.poiselector.PoiSelectorStore;
import unnamed.DialogBuilder;
import unnamed.DownloadCenterManager;
import unnamed.DpPushExecutors;
import unnamed.EventBus2;
import unnamed.HostViewWrapper;
import unnamed.ImageCacheManager;
import unnamed.JumpEntry;
import unnamed.LoadingDialog;
import unnamed.LocationManager2;
import unnamed.LogUtils4;
import unnamed.LoginFlowManager;
import unnamed.MerchantChangedEvent;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ng.common.push.PushContext;
import unnamed.PushUtils;
import unnamed.ResourceUtils3;
import unnamed.SharedPrefs;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.TitansWebFragment;
import unnamed.TtsManager;
import unnamed.UriParser;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.FloatingDebugPanel;

public class MainActivity extends BaseServiceFloatActivity {
    private MainViewModel viewModel;
    /**
     * Splash ad loader; its image cache is set in onCreate before any ad can be requested.
     */
    private final AdDisplayManager<File> adManager = new AdDisplayManager<>();
    private final LoginFlowManager merchantManager = new LoginFlowManager();
    private LoadingDialog loadingDialog2;
    private FinishActivityRecevier finishReceiver;
    /**
     * Guards enterHome so it runs once; only request code 2 resets it to rebuild home.
     */
    private boolean homeEntered;

    private void locateOnce() {
        boolean hasPermission = PermissionUtils.Companion.hasPermission(this, "Locate.once", "");
        if (!hasPermission) {
            SharedPrefs.getInstance().getIntOrDefault("sp_location_key", 0);
        } else {
            // A one-off location is requested only when the permission check passes.
            LocationManager2.getInstance().locate(this, "", true);
        }
    }

    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        dispatchResultToFragments(fragmentManager, requestCode, resultCode, data);
    }

    /**
     * The JUMP link opens when the main thread is idle, after the current startup work. A tab
     * value that is not an integer makes parseInt throw NumberFormatException.
     */
    private void handleIntentJump(@NonNull Intent intent) {
        String jumpJson = intent.getStringExtra("JUMP");
        String tab = intent.getStringExtra("tab");

        if (!StringUtils2.isEmpty(jumpJson)) {
            Looper.myQueue().addIdleHandler(() -> this.openJumpUrl(jumpJson));
        }

        if (!StringUtils2.isEmpty(tab)) {
            int key = Integer.parseInt(tab);
            // The tab is posted as an ActivityResult event together with all the intent's extras.
            EventBus2.getDefault().post(new ActivityResult(key, intent.getExtras()));
        }
    }

    /**
     * Finishes this activity on the "receiver_action_finish" broadcast; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private class FinishActivityRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), "receiver_action_finish")) {
                MainActivity.this.finish();
            }
        }
    }

    private void enterHome() {
        // 检查Activity是否已被销毁，避免在销毁后的Activity中执行操作
        boolean isFinishing = isFinishing();
        boolean isDestroyedValue = isDestroyed();

        if (isFinishing || isDestroyedValue) {
            ELog.info("MainActivity", "Activity已销毁，跳过进入主页面流程");
            return;
        }
        if (homeEntered) {
            return;
        }
        homeEntered = true;

        startPage(MainFragmentV2.class, null);
        DownloadCenterManager.initialize();
        handleIntentJump(getIntent());
        // Removing the extras stops a later enterHome (after homeEntered is reset) from replaying
        // the same jump or tab.
        getIntent().removeExtra("JUMP");
        getIntent().removeExtra("tab");
        initCoreServices();
        locateOnce();
    }

    //数据加载
    private void loadMerchantInfo() {
        // Cached merchant info goes straight on. Without a login token the user is sent to login;
        // otherwise the merchant is fetched, and every failure path leads to login. A frozen
        // account first shows a dialog that cannot be cancelled, and its button dismisses the
        // dialog and then goes to login.
        if (RuntimeEnv.ins().hasMerchantInfo()) {
            openSplashOrHome();
        } else {
            String loginToken = RuntimeEnv.ins().getLoginToken();
            if (StringUtils2.isEmpty(loginToken)) {
                JumpEntry.gotoLoginActivity(MainActivity.this);
                return;
            }
            merchantManager.initMerchantInfo(new LoginFlowManager.LoginCallback() {

                private void dismissAndGotoLogin(Dialog dialog) {
                    dialog.dismiss();
                    JumpEntry.gotoLoginActivity(MainActivity.this);
                }

                @Override
                public void onFreezeMessage(@NotNull String freezeMessage) {
                    DialogBuilder.create()
                            .setMessage(freezeMessage)
                            .setButtonText("退出")
                            .setOnButtonClickListener(dialog -> dismissAndGotoLogin(dialog))
                            .setCancelable(false)
                            .build(MainActivity.this)
                            .show();
                }

                @Override
                public void onMerchantLoaded(@NotNull MerchantTO merchantTO) {
                    openSplashOrHome();
                }

                @Override
                public void onAccountError(int status, String msg) {
                    JumpEntry.gotoLoginActivity(MainActivity.this);
                }

                @Override
                public void onNetworkError(int status, String msg) {
                    JumpEntry.gotoLoginActivity(MainActivity.this);
                }

                @Override
                public void onLoginMessage(@NotNull String message) {
                    JumpEntry.gotoLoginActivity(MainActivity.this);
                }
            });
        }
    }

    /**
     * This also runs on each MerchantChangedEvent, so the POI rules, date selector and TTS restart
     * for the new merchant and another deferred load is queued.
     */
    private void initCoreServices() {
        PoiSelectorStore.INSTANCE.storeRuleJson(null);
        PoiSelectorStore.INSTANCE.checkWhiteList();
        DateSelector.INSTANCE.refresh();
        TtsManager.INSTANCE.start();
        Looper.myQueue().addIdleHandler(this::runDeferredInit);
    }

    //数据加载
    private boolean runDeferredInit() {
        // Loads are skipped when no merchant info is present; returning false removes the idle
        // handler after one run.
        boolean hasMerchantInfo = RuntimeEnv.ins().hasMerchantInfo();
        if (hasMerchantInfo) {
            checkUpgrade();//--检查升级
            loadCoreData();
            loadExtraData();
            loadStatistics();
            loadPromotions();
        }
        return false;
    }

    private boolean startPushService() {
        HuaweiPush.startHWPushService(getHostActivity());
        com.dianping.honorpush.HonorPush.startPushService(getHostActivity());
        // Returning false makes this idle handler run once.
        return false;
    }

    private void resetHuaweiTokenOnce() {
        if (!ROMUtils.g()) {
            return;
        }
        // The flag is written right after the refresh is queued, before it finishes, so the
        // refresh is queued at most once per install, whatever its outcome.
        if (!SharedPrefs.getInstance().getBooleanOrDefault("hasTokenReset", false)) {
            DpPushExecutors.getExecutor().execute(this::refreshHuaweiToken);
        }
        SharedPrefs.getInstance().putBoolean2("hasTokenReset", true);
    }

    /**
     * Runs on the push executor. It logs both tokens masked, deletes both, clears stored push
     * token type 4, then fetches and logs a new ID_2 token; an ApiException at any step skips the
     * remaining steps.
     */
    private void refreshHuaweiToken() {
        try {
            String token = HmsInstanceId.getInstance(getHostActivity()).getToken("HMS_APP_ID_1", "HCM");
            Logan.w("HMS_APP_ID_1的华为token是：" + maskToken(token), 6);
            token = HmsInstanceId.getInstance(getHostActivity()).getToken("HMS_APP_ID_2", "HCM");
            Logan.w("HMS_APP_ID_2的华为token是：" + maskToken(token), 6);
            HmsInstanceId.getInstance(getHostActivity()).deleteToken("HMS_APP_ID_1", "HCM");
            HmsInstanceId.getInstance(getHostActivity()).deleteToken("HMS_APP_ID_2", "HCM");
            PushUtils.setToken(getHostActivity(), 4, "");
            token = HmsInstanceId.getInstance(getHostActivity()).getToken("HMS_APP_ID_2", "HCM");
            Logan.w("重置后的HMS_APP_ID_2的华为token是：" + maskToken(token), 6);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    // 日志中只保留 token 的前几位
    private static String maskToken(String token) {
        // "abcdefgh" becomes "abcd****"; null, or four characters or fewer, gives "****" so a
        // short token is never logged whole.
        if (token == null || token.length() <= 4) {
            return "****";
        }
        return token.substring(0, 4) + "****";
    }


    private void initUserInfo() {
        // An existing runtime token is left alone; only an empty one is filled from AccountHelper.
        // This runs before loadMerchantInfo, which reads the token.
        String loginToken = RuntimeEnv.ins().getLoginToken();
        if (StringUtils2.isEmpty(loginToken)) {
            int bizAcctId = AccountHelper.getUserId();
            String token = AccountHelper.getLoginToken();

            LogUtils4.info("MainActivity", "setUserId bizAcctId=" + bizAcctId);

            RuntimeEnv.ins().setUserId(bizAcctId);
            RuntimeEnv.ins().setLoginToken(token);
        }
    }

    private void openSplashOrHome() {
        String from = this.getIntent().getStringExtra("from");
        // The extra is removed after reading, so a second call (after request code 2) goes
        // straight to enterHome without the splash ad.
        this.getIntent().removeExtra("from");

        if ("splash".equals(from)) {
            adManager.setFrequencyControl(true);
            // Both status changes and clicks call enterHome; repeated calls are ignored.
            adManager.loadAd(11, new AdListener<File>() {
                @Override
                public void onAdLoaded(File resource, @NotNull String adId, @NotNull AdBean adBean) {
                    // 检查Activity是否已被销毁，避免在销毁后的Activity中执行操作
                    if (isFinishing() || isDestroyed()) {
                        ELog.info("MainActivity", "Activity已销毁，跳过显示开屏广告");
                        return;
                    }
                    CountDownAdActivity.Companion.start(MainActivity.this, 5, resource,
                            NgBoxUtils.intOrDefault(adBean.getDuration(), 0),
                            String.valueOf(adBean.getId()),
                            adBean.getRedirectUrl());
                    adManager.recordShown(adBean);
                }

                @Override
                public void onAdShown(File resource, @NotNull String adId, @NotNull AdBean adBean) {

                }

                @Override
                public void onStatusChanged(int status) {
                    enterHome();
                }

                @Override
                public void onAdClicked(@NotNull AdBean adBean) {
                    enterHome();
                }
            });
        } else {
            enterHome();
        }
    }

    //数据加载
    private void loadCoreData() {
        viewModel.subscribeHomeEvents();
    }

    //数据加载
    private void loadExtraData() {
        viewModel.queryMultiPriceSwitch();
    }

    //数据加载
    private void loadStatistics() {
        viewModel.queryDishCategoryStatus();
    }

    //数据加载
    private void loadPromotions() {
        viewModel.queryBusinessOverviewPermission();
    }

    private void checkUpgrade() {
        UpgradeManager.getInstance().checkUpdate(false, true);
    }

    private void initPush() {
        Looper.myQueue().addIdleHandler(this::startPushService);
    }

    private boolean openJumpUrl(String url) {
        // A page that the link proxy hosts (a Fragment) is opened from the application, so that the proxy hosts it as
        // it does a link while the app runs: started on this page it would take MainFragmentV2's place before the
        // home route reaches it, and back would show home without its tab.
        ActivityRouter.openScheme(UriParser.shouldFinish(url) ? this : getApplicationContext(), url);
        // Returning false removes this idle handler after one run.
        return false;
    }

    private void initDebugConsole() {
        // Console attach and detach are posted as event bus messages in non-release builds only,
        // paired in onCreate and onDestroy.
        if (RuntimeEnv.ins().isRelease()) {
            return;
        }
        EventBus2.getDefault().post(new HostViewWrapper(MainActivity.this, true));
    }

    private void removeDebugConsole() {
        if (RuntimeEnv.ins().isRelease()) {
            return;
        }
        EventBus2.getDefault().post(new HostViewWrapper(MainActivity.this, false));
    }

    private void registerFinishReceiver() {
        finishReceiver = new FinishActivityRecevier();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receiver_action_finish");
        registerReceiver(finishReceiver, filter);
    }

    private void initDevMonitor() {
        FloatingDebugPanel.instance.addDebugView(this);
    }

    private void preloadRnDishLibrary() {
        // 预加载菜品库重构项目
        MRNEngine.preLoadBundle(
                this,
                "rn_rms_boss-dish-library",
                new MRNEngine.PreloadCallback() {
                    @Override
                    public void onFailure(int errorCode) {
                        ELog.error("菜品库重构",
                                "菜品库预加载失败...." + " errorCode:" + errorCode);
                    }

                    @Override
                    public void onSuccess() {
                        ELog.warn("菜品库重构", "菜品库预加载成功....");
                    }
                });
    }

    /**
     * Delivered on the main thread, so the core services restart on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MerchantChangedEvent merchantChangedEvent) {
        initCoreServices();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);

        // 收集并分发结果给Fragment
        dispatchActivityResult(requestCode, resultCode, data);

        // The results have already gone to the fragments before the request codes below are
        // handled.
        switch (requestCode) {
            case 5: {
                enterHome();
                break;
            }
            case 2: {
                // With a merchant still selected, home is rebuilt: homeEntered is cleared so
                // enterHome can run again.
                if (RuntimeEnv.ins().getCurrentMerchant() == null) {
                    finish();
                } else {
                    homeEntered = false;
                    openSplashOrHome();
                }
                break;
            }
            case 3: {
                // A successful result, or any non-empty resultData, replaces the page with a fresh
                // MainFragmentV2.
                if (resultCode == RESULT_OK) {
                    replacePage(MainFragmentV2.class, null, null);
                } else if (data != null) {
                    String value = data.getStringExtra("resultData");
                    if (!StringUtils2.isEmpty(value)) {
                        replacePage(MainFragmentV2.class, null, null);
                    }
                }
                break;
            }
            case 4097:
                ScanResultFragment.Companion.handleResult(this, resultCode, data);
                break;
            default:
                break;
        }

        ActivityResultTracker.traceEndActivity();
    }

    /**
     * Only MRN and Titans fragments receive the result directly, but the children of every added
     * fragment are searched, so nested ones are reached too; fragments that are not added are
     * skipped along with their children.
     */
    private void dispatchResultToFragments(FragmentManager fragmentManager, int requestCode, int resultCode, Intent data) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                if (fragment instanceof com.meituan.android.mrn.container.MRNBaseFragment || fragment instanceof TitansWebFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                //递归分发
                FragmentManager childManager = fragment.getChildFragmentManager();
                if (!childManager.getFragments().isEmpty()) {
                    dispatchResultToFragments(childManager, requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is set before loadMerchantInfo, which can lead to a splash ad load.
        adManager.setCacheManager(new ImageCacheManager(this, RuntimeEnv.ins().getNgBossCache()));

        // 填充登录信息
        initUserInfo();
        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        // The registration is guarded so it is not repeated when already registered.
        if (!EventBus2.getDefault().isRegistered(this)) {
            EventBus2.getDefault().register(this);
        }

        // 初始化商户信息(如果需要）
        loadMerchantInfo();

        resetHuaweiTokenOnce();

        // 注册推送消息
        initPush();

        initDebugConsole();
        registerFinishReceiver();
        preloadRnDishLibrary(); // 预加载菜品库重构库
        // showLoading creates the dialog again if this field is null.
        loadingDialog2 = new LoadingDialog(this);

        if (!RuntimeEnv.ins().isRelease()) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            // Posting to the decor view defers the debug panel until the window's view is
            // attached.
            decorView.post(this::initDevMonitor);
        }
    }

    @Override
    protected void onDestroy() {
        // The floating panel is removed before the base class tears the activity down.
        FloatingDebugPanel.instance.removeFloatingView();
        super.onDestroy();
        EventBus2.getDefault().unregister(this);
        removeDebugConsole();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is handled directly, with no homeEntered guard; getIntent() still returns
        // the old intent because setIntent is not called.
        handleIntentJump(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Push is started on each resume only in release builds, and only once the push context is
        // initialised.
        if (PushContext.getInstance().isInitialized() && RuntimeEnv.ins().isRelease()) {
            PushContext.getInstance().start();
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this);
        }
        String loadingText = ResourceUtils3.getString3(StringRes3.ng_loading_dialog);
        loadingDialog2.showWithMessage(loadingText);
    }

}
