/*
 * Shows a two-button confirm dialog whose title, content, button labels, optional countdown and
 * click handling all come from a ConfirmDialogBuilder held by reference. build creates the dialog
 * and hands over the builder itself, and onCreate reads every field, so setter calls made before
 * the first show still take effect. show starts the countdown and registers the broadcast
 * receiver; dismiss disposes the countdown and unregisters the receiver, so each show must be
 * paired with a dismiss. The receiver exists only when onCreate took the web view path.
 */
package com.sankuai.ngboss.baselibrary.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;
import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.baselibrary.knb.OpenNativeBroadcastReceiver;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

import io.reactivex.Observable;
import unnamed.ClickableSpanMovementMethod;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @description: 双选对话框
 */
public final class ConfirmDialog2 extends BaseDialog2 {

    /**
     * Created only in createWebView, so in text mode it stays null and the register and unregister
     * helpers do nothing.
     */
    private OpenNativeBroadcastReceiver openNativeReceiver;

    private ConfirmDialogBuilder config;
    /**
     * Subscription of the running countdown; it is replaced on each show and disposed on dismiss.
     */
    private Disposable countdownDisposable;
    private TextView messageView;
    /**
     * Lets dismiss unregister the receiver at most once per registration, since unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered;
    /**
     * Kept as a field because show and the countdown callbacks update it after onCreate.
     */
    private Button confirmButton;

    /*
    url 可以是图文页面的地址  也可以是纯文字信息
     */
    public static class ConfirmDialogBuilder {

        private String title;
        private String url;
        private SpannableStringBuilder message;
        private String cancelText;
        private String confirmText;
        /**
         * Defaults to 0 when never set and is passed unchanged to messageView.setGravity.
         */
        private int gravity;
        /**
         * Zero or negative means no countdown; a positive value keeps confirm disabled and counts
         * down in whole seconds.
         */
        private long countdownSeconds;
        /**
         * When a listener is null its button just dismisses; when set, the listener gets the
         * dialog and has to dismiss it itself if that is wanted.
         */
        private DialogClickListener cancelListener;
        private DialogClickListener confirmListener;
        private DialogInterface.OnDismissListener dismissListener;
        /**
         * Consulted only when message is null or empty.
         */
        private boolean useWebView;

        private ConfirmDialogBuilder() {
        }

        public ConfirmDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ConfirmDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ConfirmDialogBuilder setMessage(SpannableStringBuilder message) {
            this.message = message;
            return this;
        }

        public ConfirmDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ConfirmDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ConfirmDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public ConfirmDialogBuilder setCountdownSeconds(long countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
            return this;
        }

        public ConfirmDialogBuilder setCancelListener(DialogClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public ConfirmDialogBuilder setConfirmListener(DialogClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public ConfirmDialogBuilder setOnDismissListener2(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public ConfirmDialogBuilder setUseWebView(boolean useWebView) {
            this.useWebView = useWebView;
            return this;
        }

        /**
         * The dialog keeps this builder, not a copy, and reads it only when onCreate runs.
         */
        public ConfirmDialog2 build(Context context) {
            ConfirmDialog2 confirmDialog = new ConfirmDialog2(context);
            confirmDialog.setConfig(this);
            return confirmDialog;
        }
    }

    public static ConfirmDialogBuilder builder() {
        return new ConfirmDialogBuilder();
    }

    private ConfirmDialog2(Context context) {
        super(context);
    }

    private void setConfig(ConfirmDialogBuilder config) {
        this.config = config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ng_base_dialog);

        TextView titleView = findViewById(R.id.ng_base_dialog_title);
        messageView = findViewById(R.id.ng_base_dialog_message);
        Button cancelButton = findViewById(R.id.ng_base_dialog_cacnel);
        confirmButton = findViewById(R.id.ng_base_dialog_confirm);
        //图文模式 可以展示图文混排的内容
        ViewGroup webViewContainer = findViewById(R.id.ng_fl_web);

        titleView.setText(config.title);
        titleView.setVisibility(StringUtils.isEmpty(config.title) ? View.GONE : View.VISIBLE);

        // Content priority is a non-empty message first, then the web view if enabled, otherwise
        // url as plain text; for example, with message null, useWebView false and url "Hello", the
        // text Hello is shown.
        if (config.message != null && config.message.length() > 0) {
            messageView.setText(config.message);
            // A transparent highlight keeps a tapped clickable span from being painted with the
            // selection color.
            messageView.setHighlightColor(Color.TRANSPARENT);
        } else if (config.useWebView) {
            webViewContainer.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.GONE);

            // Clears any earlier web view so a second onCreate does not stack another one.
            webViewContainer.removeAllViews();

            TitansXWebView webView = createWebView();
            webViewContainer.addView(webView);
            webView.loadUrl(config.url);
        } else {
            //如果不需要显示图文 应该显示文本内容
            webViewContainer.setVisibility(View.GONE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(config.url);
        }

        messageView.setGravity(config.gravity);
        // Needed for clickable spans in the message text to react to taps.
        messageView.setMovementMethod(ClickableSpanMovementMethod.companion.getMovementMethod());

        cancelButton.setText(config.cancelText);
        cancelButton.setVisibility(StringUtils.isEmpty(config.cancelText) ? View.GONE : View.VISIBLE);
        if (config.countdownSeconds > 0) {
            confirmButton.setEnabled(false);
            // With countdownSeconds 5 and confirmText "OK" the button starts disabled as OK(5s); a
            // null confirmText becomes an empty string, so the label reads (5s) rather than
            // null(5s).
            confirmButton.setText((config.confirmText == null ? "" : config.confirmText) + "(" + config.countdownSeconds + "s)");
        } else {
            confirmButton.setText(config.confirmText);
        }

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);

        setOnDismissListener(config.dismissListener);
    }

    private void onCancelClick(View view) {
        if (config.cancelListener == null) {
            // Without a listener the click closes the dialog; with one, closing is left to the
            // listener.
            dismiss();
        } else {
            config.cancelListener.onDialogClick(this);
        }
    }

    private void onConfirmClick(View view) {
        if (config.confirmListener == null) {
            dismiss();
        } else {
            config.confirmListener.onDialogClick(this);
        }
    }

    //初始化webview
    private TitansXWebView createWebView() {
        // Enables DOM storage and JavaScript when settings are available, and makes a page's
        // finish request close the dialog.
        TitansXWebView knbWeb = new TitansXWebView(getContext());
        if (knbWeb.getSettings() != null) {
            knbWeb.getSettings().setDomStorageEnabled(true);
            knbWeb.getSettings().setJavaScriptEnabled(true);
        }
        //页面结束时关闭对话框
        knbWeb.getmKnbWebCompat().setOnFinishHandler(new OnFinishHandler() {
            @Override
            public boolean onFinish() {
                // Going through dismiss also stops the countdown and unregisters the receiver.
                dismiss();
                return true;
            }
        });
        //接收打开原生页面的广播
        openNativeReceiver = new OpenNativeBroadcastReceiver();
        // The receiver created above is registered only later, in show.
        return knbWeb;
    }

    private void startCountdown() {
        // intervalRange emits 0 through countdownSeconds-1, the first at once and then one per
        // second, and completes after the last value; with 3 the label goes 3s, 2s, 1s and then
        // the plain text returns. Values arrive on the main thread because they change the button.
        countdownDisposable = Observable
                .intervalRange(0, config.countdownSeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown, ConfirmDialog2::ignoreError, () -> onCountdownFinish());
    }

    /**
     * Errors are dropped, so onCountdownFinish runs only on normal completion and the button stays
     * disabled otherwise.
     */
    private static void ignoreError(Throwable throwable) throws Exception {
    }

    private void updateCountdown(Long time) throws Exception {
        // Remaining seconds are countdownSeconds minus the tick, so with 5, tick 0 shows 5s and
        // tick 4 shows 1s.
        confirmButton.setText((config.confirmText == null ? "" : config.confirmText) + "(" + (config.countdownSeconds - time) + "s)");
    }

    private void onCountdownFinish() throws Exception {
        confirmButton.setEnabled(true);
        confirmButton.setText(config.confirmText);
    }

    @Override
    public void show() {
        // On the first call, super.show runs onCreate, which assigns confirmButton and may create
        // the receiver; the steps below rely on that order.
        super.show();
        if (config.countdownSeconds > 0) {
            // Disabled again because a dialog shown after a dismiss keeps the button enabled from
            // the last countdown; the first tick, emitted at once, rewrites the label.
            confirmButton.setEnabled(false);
            startCountdown();
        }
        registerReceiver2();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null until a countdown has started; disposing stops further ticks from touching the
        // button after the dialog closes.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        unregisterReceiver2();
    }

    private void registerReceiver2() {
        if (openNativeReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(OpenNativeBroadcastReceiver.Companion.getActionOpenNative());
            getContext().registerReceiver(openNativeReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver2() {
        if (openNativeReceiver != null && receiverRegistered) {
            // The flag is cleared before the call, so a second dismiss skips unregistering even if
            // this call throws.
            receiverRegistered = false;
            getContext().unregisterReceiver(openNativeReceiver);
        }
    }
}
