/*
 * Runs a verification page that sends the user to an external identity authentication app and
 * submits the data that app returns. When the view is created, initView shows loading and requests
 * page info; on success it reads orgId, appId and optional hint text from the "prompt" entry, and
 * only then attaches the verify button's click listener. A click launches AuthActivity with those
 * ids, authType and bizSeq under request code 208, and onActivityResulted handles a reply only for
 * that code, either submitting idCardAuthData through performVerify or showing a message.
 * Page-load outcomes are recorded on the launch trace, and callback outcomes are reported to
 * YodaMonitor.
 */
package com.meituan.android.yoda.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.yoda.activity.AuthActivity;
import com.meituan.android.yoda.bean.CustomHint;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseImageView;

import java.util.HashMap;
import java.util.Map;

import unnamed.HostCallback;
import unnamed.MessengerHost;
import unnamed.UIConfigRegistry;
import unnamed.YodaIds;
import unnamed.YodaLayout;
import unnamed.YodaLogger;
import unnamed.YodaMonitor;
import unnamed.YodaStrings;
import unnamed.RetrofitCallback3;
import unnamed.VersionUtil;

public class AuthVerifyFragment extends YodaBaseFragment implements HostCallback {
    /**
     * Starts as "0001" from the constructor and is replaced by the prompt's appId once page info
     * loads; it is sent to AuthActivity as the "appId" extra.
     */
    private String appId;
    /**
     * Stays 0 in this class and is passed to AuthActivity as the "type" extra.
     */
    private int authType;
    private BaseImageView guideImage;
    /**
     * Set in onAttach from the attaching Context.
     */
    MessengerHost host;
    private TextView infoView;
    private String logTag;
    private String orgId;
    private TextView titleView;
    private BaseButton verifyButton;

    /** Result codes returned by the identity authentication app. */
    public enum AuthResultCode {
        SUCCESS("C0000000", "成功"),
        PARAMETER_ERROR("C0401001", "参数格式异常"),
        UNAUTHORIZED_OR_MISMATCH("C0402001", "机构应用未授权或不匹配"),
        DATA_PROCESSING_ERROR("C0405001", "数据处理异常"),
        APP_NOT_INSTALLED("C0412002", "APP 尚未安装"),
        SYSTEM_ERROR("S0400001", "系统异常"),
        USER_CANCELLED("C0412003", "用户已取消"),
        USER_NOT_LOGGED_IN("C0412004", "用户未登录"),
        USER_NOT_REGISTERED("C0412005", "用户未注册"),
        CERTIFICATE_NOT_ISSUED("C0412006", "网络身份认证凭证未申领"),
        CERTIFICATE_NOT_AUTHORIZED("C0412007", "网络身份认证凭证未授权"),
        NETWORK_ERROR("C0412008", "网络异常");
        
        private final String code;
        private final String message;

        private AuthResultCode(String str, String str2) {
            this.code = str;
            this.message = str2;
        }

        public String getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        /**
         * Scans every constant in a linear search and returns null for an unknown code, or for a
         * null code because equals(null) is false; onActivityResulted replaces a null result with
         * a generic failure text.
         */
        public static String getMessageByCode(String str) {
            for (AuthResultCode authResultCode : values()) {
                if (authResultCode.getCode().equals(str)) {
                    return authResultCode.getMessage();
                }
            }
            return null;
        }
    }

    @Override
    protected int getPageType() {
        return 0;
    }

    @Override
    protected void onLoadingChanged(boolean z) {
    }

    /**
     * The aborted, cancelled and retry outcomes only clear the loading state that was shown before
     * performVerify.
     */
    @Override
    protected void onVerifyAborted(String str) {
        hideLoading();
    }

    @Override
    protected void onVerifyCancelled(String str, int i, @Nullable Bundle bundle) {
        hideLoading();
    }

    @Override
    protected void onVerifyRetry(String str, int i, @Nullable Bundle bundle) {
        hideLoading();
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    String getPageCid() {
        return "c_techportal_2y669ty2";
    }

    @Override
    void onViewPrepared() {
    }

    @Override
    protected void onVerifyError(String str, com.meituan.android.yoda.retrofit.Error error) {
        hideLoading();
        // The third argument is true here, while the page-info onError path passes false and adds
        // no toast fallback.
        if (!handleYodaError(str, error, true)) {
            VersionUtil.showToast(getActivity(), error.message);
        }
    }

    @Override
    protected void onVerifySuccess(String str, String str2) {
        hideLoading();
        String str3 = this.logTag;
        Log.d(str3, "onYodaResponse: verify success,time=" + System.currentTimeMillis() + ",thread=" + Thread.currentThread().getName());
        VersionUtil.showToastRes(getActivity(), YodaStrings.yoda_verify_success_string);
    }

    private void reportVerifyClick() {
        Statistics.getChannel("techportal").writeModelClick(getPageInfoKey(), "b_techportal_3kvr063j_mc", null, getPageCid());
    }

    /**
     * Opens the install guide in a browser with ACTION_VIEW; if no activity can handle the intent,
     * it shows a toast instead of letting the exception propagate.
     */
    private void openInstallGuide() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html"));
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getActivity(), "无法打开浏览器，请手动复制下载链接到浏览器中进行下载", 0).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host activity implements MessengerHost;
        // the fragment then passes itself to dispatchMessage as the HostCallback.
        MessengerHost messengerHost = (MessengerHost) context;
        this.host = messengerHost;
        messengerHost.dispatchMessage(this);
    }

    public AuthVerifyFragment() {
        // These defaults stay in effect when parsing the prompt throws before the ids are
        // assigned.
        this.appId = "0001";
        this.orgId = "00000001";
        this.authType = 0;
        this.logTag = "AuthVerifyFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // This trace is closed in initView's callbacks, which mark 703 or 704 on the status trace
        // when loading fails.
        startTrace("yoda_auth_verify_page_launch", null);
        return layoutInflater.inflate(YodaLayout.yoda_auth_fragment_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initView(view);
    }

    public void initView(View view) {
        YodaLogger.logYoda(this.logTag, "initView", true);
        this.titleView = (TextView) view.findViewById(YodaIds.yoda_auth_guide_title);
        this.infoView = (TextView) view.findViewById(YodaIds.yoda_auth_guide_content);
        this.guideImage = (BaseImageView) view.findViewById(YodaIds.yoda_auth_guide_img);
        BaseButton baseButton = (BaseButton) view.findViewById(YodaIds.btn_auth_verify);
        this.verifyButton = baseButton;
        bindButton(baseButton);
        if (UIConfigRegistry.getUIConfig().hasThemeColor()) {
            int I = VersionUtil.parseColor(UIConfigRegistry.getUIConfig().getThemeColor(), 1);
            // A parsed value of -1 skips tinting, so the guide image keeps its own color.
            if (I != -1) {
                this.guideImage.setColorFilter(I);
            }
        }
        showLoading();
        // No click listener is set before this callback succeeds with non-null data, so the verify
        // button has no listener while page info is loading or after loading fails.
        requestInfo(null, new RetrofitCallback3<YodaResult>() {
            @Override
            public void onSuccess(String str, @NonNull YodaResult yodaResult) {
                AuthVerifyFragment.this.hideLoading();
                String str2 = AuthVerifyFragment.this.logTag;
                YodaLogger.logYoda(str2, "initView info YodaResult " + yodaResult.toString(), true);
                Map<String, Object> map = yodaResult.data;
                if (map != null) {
                    try {
                        // An exception from parsing or applying the prompt is logged and marked
                        // 703, including a NullPointerException if parsePrompt returns null. The
                        // button is still wired afterward, using whichever ids were assigned
                        // before the exception.
                        Prompt prompt = AuthVerifyFragment.this.parsePrompt(map.get("prompt"));
                        AuthVerifyFragment.this.orgId = prompt.orgId;
                        AuthVerifyFragment.this.appId = prompt.appId;
                        AuthVerifyFragment.this.applyCustomHint(prompt.customHint);
                    } catch (Exception e) {
                        String h2 = AuthVerifyFragment.this.logTag;
                        YodaLogger.logYoda(h2, "initView Exception " + e.getMessage(), true);
                        AuthVerifyFragment.this.markTrace("yoda_auth_verify_page_launch_status", null, true, 703);
                        e.printStackTrace();
                    }
                    AuthVerifyFragment.this.verifyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String h = AuthVerifyFragment.this.logTag;
                            YodaLogger.logYoda(h, "initView onClick ", true);
                            AuthVerifyFragment.this.reportVerifyClick();
                            PackageManager packageManager = AuthVerifyFragment.this.getContext().getPackageManager();
                            try {
                                // A missing package normally makes getPackageInfo throw
                                // NameNotFoundException; that case is caught below, where the
                                // install guide opens and AuthActivity is not launched.
                                if (packageManager.getPackageInfo("cn.cyberIdentity.certification", 1) == null) {
                                    AuthVerifyFragment.this.openInstallGuide();
                                }
                                Intent intent = new Intent();
                                // Targets AuthActivity inside this app by its explicit class name.
                                // The value 208 is the request code that onActivityResulted
                                // checks.
                                intent.setClassName(AuthVerifyFragment.this.getActivity().getPackageName(), AuthActivity.class.getName());
                                intent.putExtra("orgId", AuthVerifyFragment.this.orgId);
                                intent.putExtra("appId", AuthVerifyFragment.this.appId);
                                intent.putExtra("type", AuthVerifyFragment.this.authType);
                                intent.putExtra("bizSeq", AuthVerifyFragment.this.bizSeq);
                                AuthVerifyFragment.this.startActivityForResult(intent, 208);
                            } catch (PackageManager.NameNotFoundException e) {
                                String h2 = AuthVerifyFragment.this.logTag;
                                YodaLogger.logYoda(h2, "PackageManager.NameNotFoundException " + e.getMessage(), true);
                                AuthVerifyFragment.this.openInstallGuide();
                            }
                        }
                    });
                } else {
                    AuthVerifyFragment.this.markTrace("yoda_auth_verify_page_launch_status", null, true, 703);
                }
                AuthVerifyFragment.this.endTrace("yoda_auth_verify_page_launch_status", null);
            }

            @Override
            public void onError(String str, @NonNull com.meituan.android.yoda.retrofit.Error error) {
                String h = AuthVerifyFragment.this.logTag;
                YodaLogger.logYoda(h, "initView info onError: " + error.message + ", requestCode: " + str, true);
                AuthVerifyFragment.this.hideLoading();
                AuthVerifyFragment.this.handleYodaError(str, error, false);
                // A network error is marked 704 and any other failure 703; both cases then close
                // the status trace.
                if (AuthVerifyFragment.this.isNetworkError(error)) {
                    AuthVerifyFragment.this.markTrace("yoda_auth_verify_page_launch_status", null, true, 704);
                } else {
                    AuthVerifyFragment.this.markTrace("yoda_auth_verify_page_launch_status", null, true, 703);
                }
                AuthVerifyFragment.this.endTrace("yoda_auth_verify_page_launch_status", null);
            }
        });
    }

    /**
     * A null hint changes nothing. Otherwise the page title is always set from pageTitle, and each
     * text view changes only when its hint is non-empty, so the layout's text remains in place.
     */
    private void applyCustomHint(CustomHint customHint) {
        if (customHint != null) {
            setTitle(customHint.pageTitle);
            TextView textView = this.titleView;
            if (textView != null && !TextUtils.isEmpty(customHint.operationHint)) {
                this.titleView.setText(customHint.operationHint);
            }
            TextView textView2 = this.infoView;
            if (textView2 != null && !TextUtils.isEmpty(customHint.infoHint)) {
                this.infoView.setText(customHint.infoHint);
            }
        }
    }

    /**
     * The caller shows loading before calling this, and each onVerify* override hides it again.
     */
    public void submitAuthData(HashMap<String, String> hashMap) {
        performVerify(hashMap, this.requestCode);
    }

    @Override
    public void onActivityResulted(int i, int i2, Intent intent) {
        String str = this.logTag;
        YodaLogger.logYoda(str, "onActivityResulted resultCode " + i2 + ", requestCode: " + i, true);
        // Only the lower 16 bits carry the request code.
        if (intent != null && (i & 65535) == 208) {
            // Only resultCode, resultDesc and idCardAuthData affect the outcome.
            String stringExtra = intent.getStringExtra("resultCode");
            String stringExtra2 = intent.getStringExtra("resultDesc");
            String stringExtra3 = intent.getStringExtra("idCardAuthData");
            intent.getStringExtra("certPwdData");
            intent.getStringExtra("extrasData");
            AuthResultCode authResultCode = AuthResultCode.SUCCESS;
            String str2 = this.logTag;
            YodaLogger.logYoda(str2, "onActivityResulted Intent code: " + stringExtra + ", resultDesc:" + stringExtra2 + ", hasIdCardAuthData:" + !TextUtils.isEmpty(stringExtra3), true);
            // Success requires the SUCCESS code and a non-empty idCardAuthData; anything else
            // takes this branch. For example, C0412002 with an empty resultDesc toasts that
            // constant's message, opens the install guide and reports 723. An unknown code toasts
            // the generic text whatever resultDesc holds, and a null code shows no toast but still
            // reports 723.
            if (stringExtra == null || !authResultCode.getCode().equals(stringExtra) || TextUtils.isEmpty(stringExtra3)) {
                if (stringExtra != null) {
                    String messageByCode = AuthResultCode.getMessageByCode(stringExtra);
                    if (messageByCode == null) {
                        stringExtra2 = "授权失败，请稍后再试";
                    } else if (TextUtils.isEmpty(stringExtra2)) {
                        stringExtra2 = messageByCode;
                    }
                    if (getActivity() != null) {
                        VersionUtil.showToast(getActivity(), stringExtra2);
                    }
                }
                AuthResultCode authResultCode2 = AuthResultCode.APP_NOT_INSTALLED;
                if (stringExtra != null && authResultCode2.getCode().equals(stringExtra)) {
                    openInstallGuide();
                }
                YodaMonitor.report("yoda_third_auth_callback", 723, 0L, this.bizSeq);
                return;
            }
            // Only idCardAuthData is forwarded to the verify request.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("idCardAuthData", stringExtra3);
            showLoading();
            submitAuthData(hashMap);
            // This path reports 722, while every failure path above reports 723.
            YodaMonitor.report("yoda_third_auth_callback", 722, 0L, this.bizSeq);
        }
    }
}
