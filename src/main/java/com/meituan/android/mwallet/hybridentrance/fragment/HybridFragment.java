/*
 * Hosts a hybrid web page inside a support Fragment: every lifecycle, result and permission
 * callback is forwarded to a KNBWebCompat, and a loading image covers the page until a
 * "pay_mwallet_skylight_ready" broadcast arrives. newInstance packs token, source, extraData and
 * url into the arguments. onCreate reads them, registers the broadcast receiver, builds the UI
 * manager and then the web compat, and sets this fragment as the wrap-url listener. The fragment
 * is also the compat's page and query-parameter listener. onPageStarted and onPageFinished switch
 * the loading image and the pageFinished flag, which decides whether a tap on the loading image
 * reloads.
 */
package com.meituan.android.mwallet.hybridentrance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;

import com.dianping.titans.ui.TitansUIManager;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.LayoutIds;
import unnamed.PayReporter;
import unnamed.ConfigRegistry;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.ActivityResultTracker;

public class HybridFragment extends Fragment implements OnAnalyzeParamsListener, OnWebClientListener, NeedWrapUrlListener {
    private TitansUIManager uiManager;
    private KNBWebCompat webCompat;
    private ViewGroup webviewContainer;
    private ImageView loadingView;
    private String token;
    private String extraData;
    private String source;
    private String url;
    /**
     * Set false by onPageStarted and true by onPageFinished, so a tap that arrives mid-load is
     * ignored by onRetryClick.
     */
    private boolean pageFinished;
    /**
     * Built in onCreateView, which runs after the receiver is registered in onCreate; the
     * receiver's null checks cover broadcasts that arrive before the views exist.
     */
    private Animation fadeAnimation;
    private BroadcastReceiver readyReceiver;

    /**
     * Single-entry map sent with the click report in onCreate.
     */
    private Map<String, Object> buildSourceParams(final String source) {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("mwalletSource", source);
        return params;
    }

    /**
     * Fades from fully opaque to fully transparent over 300 ms and is played on the loading image
     * when the ready broadcast arrives.
     */
    private void initFadeAnimation() {
        fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeAnimation.setDuration(300);
    }

    /**
     * Reads uiManager, so initUiManager must run first; the compat gets the activity and the
     * fragment arguments, and this fragment receives its page events and adds the query
     * parameters.
     */
    private void initWebCompat() {
        webCompat = createCompat();
        webCompat.onCreate(getActivity(), getArguments());
        webCompat.getWebSettings().setUIManager(uiManager);
        webCompat.setOnWebViewClientListener(this);
        webCompat.setOnAnalyzeParamsListener(this);
        webCompat.getWebSettings().invisibleTitleBar();
    }

    /**
     * Sets the mask layout and progress drawable that the web container shows while a page loads.
     */
    private void initUiManager() {
        uiManager = new TitansUIManager();
        uiManager.setMaskLayoutResId(LayoutIds.mwallet_hybrid_default_view);
        uiManager.setProgressDrawableResId(DrawableIds.mwallet_hybrid_entrance_default);
    }

    /**
     * source is stored as an int and turned into a string in onCreate.
     */
    public static HybridFragment newInstance(final String token, final int source, final String extraData, final String url) {
        final HybridFragment fragment = new HybridFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("token", token);
        arguments.putInt("source", source);
        arguments.putString("extraData", extraData);
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String appendAnalyzeParams(final String url) {
        // For example, with token "t", source "3", empty extraData and app name "a", "/p" becomes
        // "/p?mwalletToken=t&mwalletSource=3&appName=a"; each value is encoded by
        // appendQueryParameter and empty values are skipped.
        final Uri.Builder buildUpon = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(this.token)) {
            buildUpon.appendQueryParameter("mwalletToken", this.token);
        }
        if (!TextUtils.isEmpty(this.source)) {
            buildUpon.appendQueryParameter("mwalletSource", this.source);
        }
        if (!TextUtils.isEmpty(this.extraData)) {
            buildUpon.appendQueryParameter("mwalletExt", this.extraData);
        }
        if (!TextUtils.isEmpty(ConfigRegistry.get().getAppName())) {
            buildUpon.appendQueryParameter("appName", ConfigRegistry.get().getAppName());
        }
        return buildUpon.toString();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.webCompat.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The forwarded result sits between the tracker's begin and end calls, in that order.
        ActivityResultTracker.begin();
        this.webCompat.onActivityResult(requestCode, resultCode, data);
        ActivityResultTracker.end();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the fields stay null and no click report is sent; appendAnalyzeParams
        // then skips each of them.
        if (getArguments() != null) {
            this.token = getArguments().getString("token");
            this.extraData = getArguments().getString("extraData");
            // Stored as a decimal string, and getInt gives 0 when the key is absent, so source
            // becomes "0" and is never empty.
            this.source = String.valueOf(getArguments().getInt("source"));
            this.url = getArguments().getString("url");
            PayReporter.reportModelClick(this, "b_pay_smv1z5n6_mc", buildSourceParams(this.source), "c_pay_akecxwkl");
        }
        // Fades out the loading image and shows the web content once the page reports it is ready
        this.readyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // Both views exist only after onCreateView, so a broadcast that arrives earlier
                // changes nothing.
                if (HybridFragment.this.loadingView != null && HybridFragment.this.webviewContainer != null) {
                    HybridFragment.this.loadingView.startAnimation(HybridFragment.this.fadeAnimation);
                    HybridFragment.this.loadingView.setVisibility(View.GONE);
                    HybridFragment.this.webviewContainer.setVisibility(View.VISIBLE);
                }
            }
        };
        final IntentFilter intentFilter = new IntentFilter("pay_mwallet_skylight_ready");
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // fragment's whole life.
        this.registerReadyReceiver(this.readyReceiver, intentFilter);
        initUiManager();
        initWebCompat();
        // KNBWebManager takes the listener through a static setter; needWrapUrl below answers true
        // for every url.
        KNBWebManager.setNeedWrapUrlListener(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The compat's web view is created first and then added to the container taken from the
        // fragment's own layout.
        final View webView = this.webCompat.onCreateView(inflater, container);
        final View rootView = inflater.inflate(LayoutIds.mwallet_hybrid_fragment_view, container, false);
        this.webviewContainer = (ViewGroup) rootView.findViewById(ViewIds.webview_container);
        this.webviewContainer.addView(webView);
        this.loadingView = (ImageView) rootView.findViewById(ViewIds.loading);
        // The configured icon is used only for a positive resource id; if loading it fails, the
        // error is reported and the layout's own image stays.
        if (ConfigRegistry.get() != null && ConfigRegistry.get().getIconResId() > 0) {
            try {
                this.loadingView.setImageDrawable(this.getResources().getDrawable(ConfigRegistry.get().getIconResId()));
            }
            catch (Exception ex) {
                PayReporter.reportError(ex, "HybridFragment_loadDefault_Image", null);
            }
        }
        this.loadingView.setOnClickListener(HybridFragmentClickListener.create(this));
        this.initFadeAnimation();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy and the compat's teardown, while getContext still returns
        // the host that registered the receiver.
        this.unregisterReadyReceiver(this.readyReceiver);
        super.onDestroy();
        this.webCompat.onDestroy();
    }

    @Override
    public void onPageFinished(final String url) {
        this.pageFinished = true;
    }

    @Override
    public void onPageStarted(final String url, final Bitmap favicon) {
        // Runs on each page start, reloads included, and needs the views from onCreateView; the
        // ready broadcast reverses this switch.
        this.loadingView.setVisibility(View.VISIBLE);
        this.webviewContainer.setVisibility(View.GONE);
        this.pageFinished = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.webCompat.onPause();
    }

    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Load errors are only reported; no view or flag changes here.
        PayReporter.reportModelClick(this, "pay_h6hfygyv", null, "c_pay_akecxwkl");
    }

    @Override
    public void onReceivedSslError(final SslErrorHandler sslErrorHandler, final SslError sslError) {
        PayReporter.reportModelClick(this, "pay_ekpbltln", null, "c_pay_akecxwkl");
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        this.webCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.webCompat.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.webCompat.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.webCompat.onStop();
    }

    // Tapping the loading image reloads only once the previous load has finished
    void onRetryClick(final View view) {
        if (this.pageFinished) {
            this.webCompat.getWebHandler().reload();
        }
    }

    private void registerReadyReceiver(final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        this.getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final String url) {
        // Returning false leaves each url for the web view to load itself.
        return false;
    }

    private void unregisterReadyReceiver(final BroadcastReceiver broadcastReceiver) {
        this.getContext().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Called once from initWebCompat; subclasses can override it to supply a different compat.
     */
    protected KNBWebCompat createCompat() {
        return KNBWebCompactFactory.getKNBCompact(1);
    }

    /**
     * Returns the decimal string made in onCreate, not the int argument.
     */
    public String getSource() {
        return this.source;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Needs onCreate to have run, since webCompat is created there.
     */
    public void loadUrl(final String url) {
        this.webCompat.loadUrl(url);
    }

    @Override
    public boolean needWrapUrl(final String url) {
        return true;
    }

    /**
     * Only affects later appendAnalyzeParams calls; a page that has already loaded keeps its old
     * query.
     */
    public void setExtraData(final String extraData) {
        this.extraData = extraData;
    }
}
