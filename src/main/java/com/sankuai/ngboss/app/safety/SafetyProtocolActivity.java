/*
 * Shows a consent screen that loads an introduction page into a WebView and sets the agreement
 * text with two clickable titles. The exit and agree buttons finish with RESULT_CANCELED or
 * RESULT_OK, so the caller reads the choice in onActivityResult.
 */
package com.sankuai.ngboss.app.safety;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AgreementSpan;
import unnamed.ProtocolLinkSpan;
import unnamed.StatusBarUtil2;
import unnamed.StringUtils6;

/**
 * 安全协议页面（用户协议+隐私政策）
 */
public final class SafetyProtocolActivity extends BaseActivity {

    /**
     * Companion has only a private constructor and no members.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil2.setFullscreenStatusBar(getHostActivity(), false);

        setContentView(R.layout.ng_activity_safety_protocol);

        // WebView 加载
        WebView webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient makes link taps load inside this WebView rather than being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());

        // 在线地址
         webView.loadUrl("https://pos.example/web/fe.rms-app/boss/app-introduce.html");

        // 协议文本
        AppCompatTextView tvProtocol = (AppCompatTextView) findViewById(R.id.tv_protocol);
        setProtocolText(R.string.user_protocol_simple, tvProtocol);

        TextView tvExit = (AppCompatTextView) findViewById(R.id.tv_exit);
        TextView tvAgree = (AppCompatTextView) findViewById(R.id.tv_agree);

        // Exit finishes with RESULT_CANCELED and agree with RESULT_OK, and both close this screen.
        tvExit.setOnClickListener(v -> finishWithExit());
        tvAgree.setOnClickListener(v -> finishWithAgree());

    }

    private void finishWithAgree() {
        setResult(RESULT_OK);
        finish();
    }

    private void finishWithExit() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Finds each bracketed title in the string resource and puts a link span over exactly its
     * characters. For example, 《产品服务协议》 is 8 characters, so a match at index 5 spans 5 to 13. A
     * title that is absent returns -1, so that part of the text stays plain.
     */
    private void setProtocolText(int resId, TextView textView) {
        SpannableString spannableString = new SpannableString(getString(resId));

        // 点击《产品服务协议》
        String productTitle = "《产品服务协议》";
        int productIndex = StringUtils6.indexOf(spannableString, productTitle, 0, false, 6, null);
        if (productIndex >= 0) {
            ProtocolLinkSpan productSpan = new ProtocolLinkSpan(this, Color.parseColor("#FF6000"));
            spannableString.setSpan(
                    productSpan,
                    productIndex,
                    productIndex + productTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // 点击《隐私政策》
        String protocolTitle = "《隐私政策》";
        int protocolIndex = StringUtils6.indexOf(spannableString, protocolTitle, 0, false, 6, null);
        if (protocolIndex >= 0) {
            AgreementSpan protocolSpan = new AgreementSpan(this, Color.parseColor("#FF6000"));
            spannableString.setSpan(
                    protocolSpan,
                    protocolIndex,
                    protocolIndex + protocolTitle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        textView.setText(spannableString);
        // LinkMovementMethod is what lets the clickable spans receive taps. Highlight colour 0 is
        // fully transparent, so no tap background is drawn.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(0);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
