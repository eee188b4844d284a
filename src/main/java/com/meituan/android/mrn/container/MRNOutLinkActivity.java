/*
 * Hosts MRN pages opened from external links and adds custom back-press handling around the base
 * activity. onCreate applies the window style and turns off the opening animation. It then tags
 * the intent with a trace id and a creation timestamp before super.onCreate runs, and afterwards
 * resets the statistics page name. On back press, a visible loading view can block the press, but
 * only when the remote config allows blocking and the URL sets mrn_loadingBack=false. Otherwise,
 * if both the URL flag and the remote config allow it, the page opens the activity named in its
 * manifest meta-data and finishes itself.
 */
package com.meituan.android.mrn.container;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.metrics.util.TimeUtil;

import unnamed.AppLogger;
import unnamed.MRNErrorReportConfig;
import unnamed.MrnIndexReportConfig;
import unnamed.ActivityWindowUtil;

/**
 * 外链进入的 MRN 页面。
 * 点击返回时：
 * 1、页面仍在 loading 且 mrn_loadingBack=false 时屏蔽返回键
 * 2、允许返回路由时，跳转到 metaData 中配置的页面并关闭自身
 * 3、否则按默认逻辑返回
 */
public class MRNOutLinkActivity extends MRNBaseActivity {
    private static final String TAG = "MRNOutLinkActivity";
    /**
     * Fixed when the instance is constructed. It is used only when the incoming intent carries no
     * outlink_trace extra.
     */
    private final String traceId = "outlink_" + System.currentTimeMillis();
    /**
     * Monotonic elapsed time taken at construction, so it comes before any lifecycle callback.
     */
    private final long newInstanceTime = TimeUtil.elapsedTimeMillis();
    @Override
    protected boolean isBackPressEnabledByConfig() {
        return MrnIndexReportConfig.getInstance().isLxReportEnabled();
    }

    /**
     * 是否允许返回
     *
     * @return true为允许；false为不允许
     */
    protected boolean isBackAllowed() {
        // 页面处于 loading 时，由 url 参数 mrn_loadingBack 决定是否允许返回
        if (MRNErrorReportConfig.getInstance().isLoadingBackBlockEnabled()) {
            View errorView = getLoadingView();

            // A visible loading view is treated as still loading. With no loading view, the back
            // press is always allowed.
            if (!isLoadingBackEnabled() && errorView != null && errorView.getVisibility() == View.VISIBLE) {
                AppLogger.INSTANCE.log(TAG, "out_link 已经屏蔽返回键，原因是：mrn_loadingBack=false且处于loading", null);
                return false;
            }
        }

        return true;
    }

    /**
     * 是否允许返回路由
     *
     * @return true为允许；false为不允许
     */
    protected boolean isBackRouteEnabled() {
        // A null flag means the query parameter has not been read yet. Once the intent has data,
        // the result is cached; without data it returns false and caches nothing.
        if (backRouteFlag != null) {
            return backRouteFlag;
        }

        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return false;
        }

        backRouteFlag = intent.getData().getBooleanQueryParameter("mrn_backRoute", false);
        return backRouteFlag;
    }

    /**
     * 是否允许页面未加载完成，返回
     *
     * @return true为允许； false为不允许
     */
    protected boolean isLoadingBackEnabled() {
        if (loadingBackFlag != null) {
            return loadingBackFlag;
        }

        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            // With no URI this returns the same default as a missing parameter, but nothing is
            // cached.
            return true;
        }

        // Android reads "false" or "0" as false and any other present value as true. For example,
        // ?mrn_loadingBack=0 gives false.
        loadingBackFlag = intent.getData().getBooleanQueryParameter("mrn_loadingBack", true);
        return loadingBackFlag;
    }

    @Override
    public void onBackPressed() {
        // The loading block is checked first, so a back route can never fire while the page is
        // still loading.
        if (!isBackAllowed()) {
            return;
        }

        if (backToOtherPage()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * 读取本 Activity 的 metaData 中配置的页面类名，跳转到该页面并关闭自身
     * metaData的配置如下
     * <meta-data
     * android:name="outlink.back.route.page.className"
     * android:value="目标 Activity 的类名"/>
     *
     */
    private boolean backToOtherPage() {
        // The URL flag and the remote switch must both be true.
        if (!isBackRouteEnabled() || !MRNErrorReportConfig.getInstance().isOutLinkBackRouteEnabled()) {
            return false;
        }
        try {
            // If the activity has no meta-data, the dereference throws. The catch below then
            // returns false, so the default back handling runs.
            String className = getPackageManager().getActivityInfo(
                    new ComponentName(this, MRNOutLinkActivity.class),
                    PackageManager.GET_META_DATA
            ).metaData.getString("outlink.back.route.page.className");

            AppLogger.INSTANCE.log(TAG, "backToOtherPage: " + className, null);
            if (TextUtils.isEmpty(className)) {
                return false;
            }
            //跳转到配置的页面
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setClassName(this,className);
            // CLEAR_TOP reuses a target instance already in the task and removes the activities
            // above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing keeps the out-link page from staying behind the routed page.
            finish();
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    //绑定Intent扩展数据
    private void attachIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            // Guarantees a non-null intent so the extras below can always be attached.
            intent = new Intent();
            setIntent(intent);
        }
        //为Intent增加 traceId， 对outlink 链路进行追踪
        if (TextUtils.isEmpty(intent.getStringExtra("outlink_trace"))) {
            intent.putExtra("outlink_trace", traceId);
        }
        //为intent增加 newInstanceTime
        intent.putExtra("mrn_page_new_instance_time", newInstanceTime);
    }

    private void resetStatisticsPageName() {
        Statistics.resetPageName(AppUtil.generatePageInfoKey(this), "c_group_lwrsfz8y");
    }

    /**
     * Null means the URL parameter has not been read yet. The getters fill these in lazily.
     */
    protected Boolean backRouteFlag;
    protected Boolean loadingBackFlag;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        ActivityWindowUtil.applyWindowStyle(this);
        overridePendingTransition(0,0);
        // The extras are in place before super.onCreate runs.
        attachIntentExtras();
        super.onCreate(savedInstanceState);
        resetStatisticsPageName();
    }

}
