/*
 * Hosts a web page in a TitansWebFragment and links it to native features through broadcasts.
 * onCreate builds the fragment's arguments from the intent's extras and data URI, then closes the
 * page if the user is not logged in and neither URL is on the whitelist. Between onStart and
 * onStop three receivers are registered. The inner ExportDishFinishBroadcast handles page actions
 * such as scanning, payment, rotation and opening native pages. Results of launched activities
 * return through onActivityResult, where the shared callbackAction field picks the page action to
 * publish back via KnbBroadcastUtils. onResume uses WebRoute to decide whether to hide the service
 * float.
 */
package com.sankuai.ngboss.mainfeature.knb;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.knb.JsHandler.KnbBroadcastUtils;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;
import com.sankuai.ngboss.knb.MeituanShopLoginBroadcast;
import com.sankuai.ngboss.knb.SSOLoginBroadcast;
import com.sankuai.ngboss.knb.bean.ActionData;
import com.sankuai.ngboss.knb.bean.CompanyPayData;
import com.sankuai.ngboss.knb.bean.OpenPoiFilterResultData;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;
import com.tencent.msepay.sdk.openapi.MSEPayAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityResultTracker;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import unnamed.DataComparedStatusHandler;
import com.sankuai.ng.commonutils.GsonUtils;
import unnamed.Layouts;
import com.tencent.msepay.sdk.util.Logger2;
import com.sankuai.ngboss.mainfeature.base.smartsupport.MatchType;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;
import com.sankuai.ngboss.knb.JsHandler.ScanQRCodeResult;
import unnamed.SmartSupportConfigHolder;
import unnamed.StatusBarUtil2;
import unnamed.TitansWebFragment;
import unnamed.UrlWhitelist;
import unnamed.ViewIds8;
import unnamed.WebMonitor;

public class BizNativeWebActivity extends BaseServiceFloatActivity {

    private final String logTag = "BizNativeWebActivity";
    /**
     * Set from the "url" extra in buildFragmentArgs. It is used by the login whitelist check,
     * route matching in onResume and monitor reports.
     */
    private String pageUrl;
    /**
     * Holds the data URI's query with its first four characters removed. It is not URL-decoded
     * here, and it replaces the "url" argument given to the fragment.
     */
    private String decodedUrl;
    /**
     * Becomes true when the page sends ACTION_H5_DIDAPPEAR. onDestroy reports only while it is
     * still false.
     */
    private Boolean webViewAppeared = false;
    private TitansWebFragment knbFragment;
    private ExportDishFinishBroadcast dishFinishReceiver;
    private MeituanShopLoginBroadcast meituanLoginReceiver;
    private SSOLoginBroadcast ssoLoginReceiver;
    /**
     * 扫描二维码请求码
     */
    private int scanRequestCode = 18;
    /**
     * 打开门店筛选结果页请求码
     */
    private int poiFilterRequestCode = 19;
    /**
     * Holds the page action that the next scan or store-filter result is published under. It is
     * shared by both flows, so a newer request overwrites a pending one.
     */
    private String callbackAction;

    /**
     * 如果url带有noquery4SaaS参数，写入bundle的noquery属性。
     * @param paramKey 参数名
     * @param bundle 传递到web的参数
     */
    private void putQueryParam(String paramKey, Bundle bundle) {
        // Without a "url" extra there is nothing to parse. The method only ever copies the
        // "noquery4SaaS" value, and copies it under the key "noquery".
        if (pageUrl == null) {
            return;
        }
        final Uri uri = Uri.parse(pageUrl);
        String noquery = uri.getQueryParameter(paramKey);
        if (!TextUtils.isEmpty(noquery) && paramKey.equals("noquery4SaaS")) {
            bundle.putString("noquery", noquery);
        }
    }

    /**
     * 注册和 KNB 容器相关的事件，onStop时取消注册。
     */
    private void registerReceivers() {
        // 注册H5事件监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ExportDishFinishBroadcast.ACTION_SCAN_QRCODE);
        filter.addAction(ExportDishFinishBroadcast.ACTION_CHOOSE_DISHES);
        filter.addAction(ExportDishFinishBroadcast.ACTION_OPEN_NATIVE);
        filter.addAction(ExportDishFinishBroadcast.ACTION_SCREEN_CHANGE);
        filter.addAction(ExportDishFinishBroadcast.ACTION_H5_DIDAPPEAR);
        filter.addAction(ExportDishFinishBroadcast.ACTION_COMPANY);
        filter.addAction(ExportDishFinishBroadcast.ACTION_COMPARED);
        filter.addAction(ExportDishFinishBroadcast.ACTION_OPEN_POI_FILTER_RESULT);

        // The receiver object is kept across stop and start cycles, while the two login receivers
        // below are dropped in unregisterReceivers and rebuilt here.
        if (dishFinishReceiver == null) {
            dishFinishReceiver = new ExportDishFinishBroadcast();
        }
        // On Android 13 and later the flag keeps other apps from sending these actions. On older
        // versions the same effect comes from requiring senders to hold the app's own
        // dynamic-receiver permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dishFinishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(dishFinishReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }

        // 注册登录事件监听
        IntentFilter meituanFilter = new IntentFilter();
        meituanFilter.addAction("erpboss:loginStore");
        meituanFilter.addAction("erpboss:logoutStore");
        if (meituanLoginReceiver == null) {
            this.meituanLoginReceiver = new MeituanShopLoginBroadcast();
        }
        registerReceiver(meituanLoginReceiver, meituanFilter);

        // 注册 sso 登录回调
        String SSOTokenLoginSuccess = "SSOTokenLoginSuccess";
        IntentFilter ssoFilter = new IntentFilter(SSOTokenLoginSuccess);
        if (ssoLoginReceiver == null) {
            ssoLoginReceiver = new SSOLoginBroadcast();
        }
        registerReceiver(ssoLoginReceiver, ssoFilter);
    }
    private void unregisterReceivers() {
        if (dishFinishReceiver != null) {
            unregisterReceiver(dishFinishReceiver);
        }
        if (meituanLoginReceiver != null) {
            unregisterReceiver(meituanLoginReceiver);
            meituanLoginReceiver = null;
        }
        if (ssoLoginReceiver != null) {
            unregisterReceiver(ssoLoginReceiver);
            ssoLoginReceiver = null;
        }
    }

    /**
     * Must run before the login check in onCreate, because that check reads pageUrl and
     * decodedUrl, which are set here.
     */
    protected Bundle buildFragmentArgs() {
        Bundle bundle = new Bundle();
        Bundle data = getIntent().getExtras();
        if (data != null) {
            bundle.putAll(data);
            pageUrl = data.getString("url");
            putQueryParam("noquery4SaaS", bundle);
        }
        // 得到的是"url"参数后的字符串
        Uri intentData = getIntent().getData();
        if (intentData != null) {
            try {
                String encodedQuery = intentData.getEncodedQuery();
                // 主要是处理query中的#号
                String[] segments = intentData.toString().split("#");
                if (segments.length > 1 && encodedQuery != null) {
                    encodedQuery = encodedQuery + "#" + segments[1];
                }
                // 跳过query开头的"url="
                if (!TextUtils.isEmpty(encodedQuery) && encodedQuery.length() > 4) {
                    decodedUrl = encodedQuery.substring(4);
                    bundle.putString("url", decodedUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundle;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment gets every result first, so its own requests work whatever the request
        // code.
        if (knbFragment != null) {
            knbFragment.onActivityResult(requestCode, resultCode, data);
        }
        // A scan result is always published, with success and the scanned text or failure and a
        // fixed message. Then callbackAction is cleared so a later unrelated result cannot reuse
        // it.
        if (requestCode == scanRequestCode && callbackAction != null) {
            PublishForResult result = new PublishForResult();
            result.setAction(callbackAction);
            if (resultCode == RESULT_OK && data != null) {
                String recode = data.getStringExtra("result");
                result.setData(new ScanQRCodeResult(true, recode));
            } else {
                result.setData(new ScanQRCodeResult(false, "未扫描到结果"));
            }
            // 发送事件到H5
            KnbBroadcastUtils.publish(result);
            // 重置行为
            callbackAction = null;
        } else if (requestCode == poiFilterRequestCode && callbackAction != null && resultCode == RESULT_OK && data != null) {
            PublishForResult result = new PublishForResult();
            result.setAction(callbackAction);
            Map<String, String> params = new HashMap<>();
            params.put("needRefrsh", "1");
            result.setData(GsonUtils.toJson(params));
            // 发送事件到H5
            KnbBroadcastUtils.publish(result);
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so closing the page is left to the fragment. Any
        // exception it throws is ignored.
        try {
            if (knbFragment != null) {
                knbFragment.onBackPressed();
            }
        } catch (Exception e) {}
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //检测屏幕的方向：纵向或横向
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前为横屏，全屏显示
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            //非横屏，取消全屏并恢复状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            StatusBarUtil2.setTranslucentStatusBar(this, true);
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 状态栏模式
        StatusBarUtil2.setTranslucentStatusBar(this, true);

        // 准备布局
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.ng_boss_activity_webview);

        // The fragment gets the merged bundle from buildFragmentArgs. It is added with
        // commitAllowingStateLoss, so the transaction is not rejected if state has already been
        // saved.
        knbFragment = (TitansWebFragment)Fragment.instantiate(this, TitansWebFragment.class.getName(), buildFragmentArgs());
        getSupportFragmentManager().beginTransaction().add(ViewIds8.ng_knb_container, knbFragment).commitAllowingStateLoss();

        // 判断是否调用过登录初始化
        if (!RuntimeEnv.ins().isLoginSuccess() && !UrlWhitelist.isWhitelisted(decodedUrl) && !UrlWhitelist.isWhitelisted(pageUrl)) {
            ELog.error(logTag, "获取登录Token失败");
            showToast("请登录后重试");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面未展示就退出时上报监控
        if (WebMonitor.INSTANCE.shouldReport(pageUrl) && !webViewAppeared) {
            WebMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerObjectiveOutAction.getActionName(), 1, null, pageUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 固定以存储权限已授予的结果回传给web容器
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        grantResults = new int[]{PackageManager.PERMISSION_GRANTED};
        knbFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onResume() {
        super.onResume();

        // A URL that matches a configured entrance or a built-in route hides the service float.
        // Other pages leave it as it is.
        if (this.pageUrl != null && WebRoute.matchesRoute(this.pageUrl)) {
            BaseServiceFloatActivity.showServiceFloatStatic(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // 注册事件监听器
        registerReceivers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消注册
        unregisterReceivers();
    }

    /**
     * 内置的页面路径片段，匹配时在onResume中设置悬浮窗状态。
     */
    enum WebRoute {
        CS_CENTER("csCenter"),                      // 客服菜单url
        QRCODE_MANAGEMENT("qrcode-management"),     // 二维码管理
        VIDEO_DETAIL("video-detail"),               // 视频详情页面
        KE_FU("cs-fe-mai-portal");                         // 客服中心页面

        private String value;

        WebRoute(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * 解析url的路径部分（不含query）
         * @param url
         * @return
         */
        public static String extractPath(String url) {
             int path_start = url.indexOf("/", url.indexOf("://" ) + 3 );
             String result;
             if (path_start != -1) {
                  result = url.substring(path_start);
                 int level = result.indexOf("?");
                 if (level !=  -1 ) {
                     return result.substring(0, level);
                 }
                 return result;
             }
            return "";
        }

        /**
         * 判断url是否匹配配置的入口或内置的页面。
         * @param url
         * @return
         */
        @RequiresApi(api = Build.VERSION_CODES.N)
        public static boolean matchesRoute(String url) {
            // If decoding fails, decodeUrl stays "". The path is then "" and no built-in route can
            // match.
            String decodeUrl = "";
            try {
                decodeUrl = URLDecoder.decode(url, "UTF-8");

            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            String extractPath = extractPath(decodeUrl);
            SmartSupportConfig config = SmartSupportConfigHolder.companion.getConfig();
            // Configured entrances are checked first and compare only the path. The built-in
            // routes below are searched for in the whole decoded URL, query included.
            if (WebRoute.matchesWebEntrance(config, extractPath, decodeUrl)) {
                return true;
            }
            return WebRoute.matchesAnyRoute(decodeUrl);
        }

        private static boolean matchesWebEntrance(SmartSupportConfig config, String extractPath, String decodeUrl) {
            if (config != null) {
                // Each key is a path pattern and its value is a MatchType code. EXACT needs the
                // whole path to be equal, and FUZZY needs the key inside the path. For example,
                // the key "/cs" with FUZZY matches "/cs/home".
                Map<String, Integer> webEntranceConfig = config.getWebEntranceConfig();
                if (!CollectionUtils.isEmpty(webEntranceConfig)) {
                    for (Map.Entry<String, Integer> entry : webEntranceConfig.entrySet()) {
                        String key = entry.getKey();
                        int matchType = entry.getValue();
                        if ((MatchType.EXACT.getValue() == matchType && key.equals(extractPath))
                                || (MatchType.FUZZY.getValue() == matchType && extractPath.contains(key))) {
                            // A URL containing "change-account/check" never counts as a match,
                            // even when a pattern fits, and the loop goes on to the next entry.
                            if (!BizNativeWebActivity.WebRoute.isAccountCheckPath(decodeUrl)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        private static boolean matchesAnyRoute(String url) {
            for (BizNativeWebActivity.WebRoute route : values()) {
                if (url.contains(route.getValue()) ) {
                    if (!BizNativeWebActivity.WebRoute.isAccountCheckPath(url)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static boolean isAccountCheckPath(String url) {
            return url.contains("change-account/check") ;
        }
    }

    /**
     * 支付结果状态，转换为回传H5的状态码。
     */
    enum PayStatus {
        UNKNOWN(0, "UNKNOWN"),
        SUCCEEDED(1, "SUCCEEDED"),
        FAILED(2, "FAILED");

        private int code;
        private String label;

        private PayStatus(int code, String label) {
            this.code = code;
            this.label = label;
        }

        /**
         * Any label other than the exact SUCCEEDED or FAILED labels, null included, gives
         * UNKNOWN's code 0. The codes sent to the page are therefore 0, 1 or 2.
         */
        public static int fromLabel(String label) {
            if (PayStatus.SUCCEEDED.label.equals(label)) {
                return PayStatus.SUCCEEDED.code;
            } else if (PayStatus.FAILED.label.equals(label)){
                return PayStatus.FAILED.code;
            } else {
                return PayStatus.UNKNOWN.code;
            }
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 处理H5发来的广播事件。
     */
    class ExportDishFinishBroadcast extends BroadcastReceiver {

        public static final String ACTION_CHOOSE_DISHES = "erpboss:chooseDishes";
        public static final String ACTION_SCAN_QRCODE = "erpboss:scanQRCode";
        public static final String ACTION_OPEN_NATIVE = "erpbosspro:openNativePage";
        public static final String ACTION_SCREEN_CHANGE = "erpbosspro:screenOrientation";
        public static final String ACTION_H5_DIDAPPEAR = "erpbosspro:WebViewDidAppear";
        public static final String ACTION_COMPANY = "erpboss:companyPay";
        public static final String ACTION_COMPARED = "erpboss:dataComparedStatus";
        /**
         * This action is not added to the filter in registerReceivers and has no case in
         * onReceive.
         */
        public static final String ACTION_COMPARED_SUBSCRIBE = "erpboss:subscribeDataComparedStatus";
        public static final String ACTION_OPEN_POI_FILTER_RESULT = "erpboss:openPoiFilterResult";
        public static final String DATA_KEY = "data";

        public static final String DATA_SCREEN_LANDSCAPE = "landscape";
        public static final String DATA_SCREEN_PROTRAIL = "portrait";

        public static final String PAY_STATUS = "pay_status";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the activity instance, so handlers can read and set its fields such as
            // callbackAction and webViewAppeared, and can start activities.
            String action = intent.getAction();
            Log.i(logTag, "ExportDishFinishBroadcast->" + action);
            if (action == null) {
                return;
            }
            switch (action) {
                case ACTION_CHOOSE_DISHES:
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        ELog.warn(logTag, "TitansXReceiver " + action + "-> data : " + data);
                        if (data != null) {
                            // The received broadcast intent itself is passed to startActivity, and
                            // only when it carries a data string.
                            startActivity(intent);
                        }
                    } catch (Throwable e) {
                        ELog.error(logTag, "choose dish fail:" + e);
                    }
                    break;
                case ACTION_COMPANY:
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        Logger2.logInfo("onReceive#" + "ACTION_COMPANY data:", data);
                        // A null or malformed payload fails here or on getPayUrl, and the catch
                        // below logs it. The pay API is created with the runtime app id.
                        CompanyPayData companyPayData = GsonUtils.fromJson(data, CompanyPayData.class); // 获取java对象
                        MSEPayAPIFactory.createMSEPayAPI(BizNativeWebActivity.this, RuntimeEnv.ins().getWxAppId()).start(companyPayData.getPayUrl(), (code, payResult) -> {
                            Logger2.logInfo("onReceiveResult", code, payResult);
                            PublishForResult commonResult = new PublishForResult();
                            commonResult.setAction(ACTION_COMPANY);
                            // A missing or empty result map, or one without pay_status, sends
                            // UNKNOWN's code. Otherwise the label is mapped through
                            // PayStatus.fromLabel.
                            if (!CollectionUtils.isEmpty(payResult) && payResult.get(PAY_STATUS) != null) {
                                commonResult.setData(PayStatus.fromLabel((String)payResult.get(PAY_STATUS)));
                            } else {
                                commonResult.setData(PayStatus.UNKNOWN.getCode());
                            }
                            // 发送事件到H5
                            KnbBroadcastUtils.publish(commonResult);
                        });
                    } catch (Exception e){
                        ELog.error(logTag, "company pay error : " + e);
                    }
                    break;
                case ACTION_SCREEN_CHANGE:
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        // Only the exact "landscape" and "portrait" values change the requested
                        // orientation. Any other value, including null, changes nothing.
                        if (DATA_SCREEN_LANDSCAPE.equals(data)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else if (DATA_SCREEN_PROTRAIL.equals(data)) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        }
                    } catch (Throwable e) {
                        ELog.error(logTag, "no data when receive screen change : " + e);
                    }
                    break;
                case ACTION_SCAN_QRCODE:
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        QRCodeBean qrCodeData = GsonUtils.fromJson(data, QRCodeBean.class);
                        // The action is stored before the scanner opens so that onActivityResult
                        // can publish under it. On a parse failure callbackAction keeps its
                        // earlier value, so a scan result is published only if an earlier action
                        // is still pending.
                        callbackAction = qrCodeData.getAction();
                        CaptureActivity.start(BizNativeWebActivity.this, scanRequestCode, qrCodeData);
                    } catch (Exception e) {
                        // 解析失败时不带参数打开扫码页
                        CaptureActivity.start(BizNativeWebActivity.this, scanRequestCode, null);
                    }
                    break;
                case ACTION_OPEN_POI_FILTER_RESULT:
                    // 打开页面等待结果
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        Logger2.logInfo("onReceive#" + "ACTION_OPEN_POI_FILTER_RESULT data:", data);
                        OpenPoiFilterResultData filterData = GsonUtils.fromJson(data, OpenPoiFilterResultData.class); // 获取java对象
                        // callbackAction is stored before the launch, and the result comes back to
                        // onActivityResult with request code 19.
                        callbackAction = filterData.getAction();
                        Uri uri = Uri.parse(filterData.getUrl());//跳转的链接
                        Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                        // Limiting the VIEW intent to this app's package means only this app's own
                        // activities can handle the page's URL.
                        intent1.setPackage(getPackageName());
                        startActivityForResult(intent1, poiFilterRequestCode);
                    } catch (Exception e) {
                        ELog.error(logTag, "openPoiFilterResult error : " + e);
                    }
                    break;
                case ACTION_OPEN_NATIVE:
                    try {
                        String data = intent.getStringExtra(DATA_KEY);
                        ELog.warn(logTag, "TitansXReceiver " + action + "-> data : " + data);
                        if (data != null) {
                            ActionData actionData = GsonUtils.fromJson(data, ActionData.class); // 获取java对象
                            Uri uri = Uri.parse(actionData.url);//跳转的链接
                            Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                            intent1.setPackage(getPackageName());
                            startActivity(intent1);
                        }
                    } catch (Throwable e) {
                        ELog.error(logTag, "解析H5通知出错" +e);
                    }
                    break;
                case ACTION_COMPARED:
                    DataComparedStatusHandler.broadcastComparedStatus();
                    break;
                case ACTION_H5_DIDAPPEAR:
                    try {
                        // The flag is set before the report call, so a failing report still stops
                        // onDestroy from sending the early-exit report.
                        webViewAppeared = true;
                        WebMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerEndAction.getActionName(), 0, null, pageUrl);
                    } catch (Exception e){
                        ELog.error(logTag, "report monitor webview did appear failure : " + e);
                    }
                    break;
                // Each of the eight actions in the filter has its own case, so this only runs for
                // an action delivered to the receiver some other way. It then closes the page.
                default:
                    finish();
                    break;
            }
        }
    }
}
