/*
 * Shows a confirmation dialog whose content and behaviour come from a nested Builder. builder()
 * and its setters fill the fields, build(context) hands that Builder to a new dialog, and onCreate
 * reads it to set the title, either a message or a web page, and both buttons. show() can start a
 * countdown that keeps the confirm button disabled and relabelled each second, and it registers a
 * broadcast receiver when a web view was created. dismiss() stops the countdown and unregisters
 * the receiver. onCreate, show and the countdown all share params and confirmButton.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.meituan.android.knb.TitansXWebView;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;
import com.sankuai.ngboss.baselibrary.knb.OpenNativeBroadcastReceiver;

import java.util.concurrent.TimeUnit;

public final class ConfirmDialog2 extends BaseDialog2 {

    /**
     * The Builder passed in by build(). It is stored by reference, not copied, so setter calls
     * made after build() but before onCreate still take effect. The constructor is private and
     * only build() calls it, so every dialog gets this field set before it is shown.
     */
    private Builder params;

    private TextView messageView;

    private Button confirmButton;

    /**
     * Kept so dismiss() can stop the ticks, which would otherwise keep writing to the button after
     * the dialog is closed.
     */
    private io.reactivex.disposables.Disposable countdownSubscription;

    /**
     * Created only in createWebView, so it stays null for dialogs that show text, and registration
     * and unregistration then do nothing.
     */
    private OpenNativeBroadcastReceiver receiver;
    /**
     * Guards unregistering, because dismiss() can run more than once, from a button click and from
     * the web page's finish handler. The platform throws when asked to unregister a receiver that
     * is not registered.
     */
    private boolean receiverRegistered;

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        // intervalRange(0, n, 0, 1s) emits 0 through n-1, the first at once and then one each
        // second. Each value goes to onCountdownTick, and completion after the last value calls
        // enableConfirmButton. Values are observed on the main thread because they update a view.
        // An error goes to the empty onCountdownError, so no completion follows and the button
        // stays disabled.
        countdownSubscription = io.reactivex.Observable.intervalRange(0L, params.countdownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(Schedulers3.mainThread())
                .subscribe(this::onCountdownTick, ConfirmDialog2::onCountdownError, this::enableConfirmButton);
    }

    private TitansXWebView createWebView() {
        TitansXWebView webView = new TitansXWebView(getContext());
        // Settings may be null, so JavaScript and DOM storage are only enabled when settings
        // exist.
        if (webView.getSettings() != null) {
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
        }
        // When the page finishes, the dialog is dismissed, which also stops the countdown and
        // unregisters the receiver.
        webView.getmKnbWebCompat().setOnFinishHandler(new OnFinishHandler() {
            @Override
            public boolean onFinish() {
                ConfirmDialog2.this.dismiss();
                return true;
            }
        });
        receiver = new OpenNativeBroadcastReceiver();
        return webView;
    }

    /**
     * Runs on countdown completion: it restores the plain confirm text, dropping the seconds
     * suffix, and accepts clicks again.
     */
    private void enableConfirmButton() throws Exception {
        confirmButton.setEnabled(true);
        confirmButton.setText(params.confirmText);
    }

    /**
     * With no listener the click just dismisses. A listener receives the dialog instead and must
     * dismiss it itself if it should close.
     */
    private void onCancelClick(View v) {
        if (params.cancelListener == null) {
            dismiss();
        } else {
            params.cancelListener.onDialog(this);
        }
    }

    /**
     * Same rule for the confirm button. While the countdown runs the button is disabled, so this
     * cannot fire.
     */
    private void onConfirmClick(View v) {
        if (params.confirmListener == null) {
            dismiss();
        } else {
            params.confirmListener.onDialog(this);
        }
    }

    private void registerReceiver2() {
        if (receiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(OpenNativeBroadcastReceiver.Companion.getActionOpenNative());
            getContext().registerReceiver(receiver, intentFilter);
            receiverRegistered = true;
        }
    }

    private void unregisterReceiver2() {
        if (receiver != null && receiverRegistered) {
            // The flag is cleared before unregistering, so a repeated call does nothing.
            receiverRegistered = false;
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    public void dismiss() {
        // Repeated calls dispose an already disposed subscription again and skip unregistering,
        // because the flag is already false.
        super.dismiss();
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        unregisterReceiver2();
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes5.ng_base_dialog);

        TextView title = findViewById(ViewIds9.ng_base_dialog_title);
        messageView = findViewById(ViewIds9.ng_base_dialog_message);
        Button cancelButton = findViewById(ViewIds9.ng_base_dialog_cacnel);
        confirmButton = findViewById(ViewIds9.ng_base_dialog_confirm);
        ViewGroup webContainer = findViewById(ViewIds9.ng_fl_web);

        title.setText(params.title);

        boolean titleIsEmpty = StringUtils2.isEmpty(params.title);
        title.setVisibility(titleIsEmpty ? View.GONE : View.VISIBLE);

        // The message takes priority. A non-empty message is shown as styled text and url is
        // ignored. Otherwise url is either loaded in a web view or, without useWebView, shown as
        // plain text. Example: message null, useWebView false and url "abc" display "abc".
        if (params.message != null && params.message.length() > 0) {
            messageView.setText(params.message);
            // A transparent highlight removes the colour TextView draws behind a pressed link
            // span.
            messageView.setHighlightColor(Color.TRANSPARENT);
        } else {
            if (params.useWebView) {
                webContainer.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.GONE);
                // Drops any earlier web view before adding the new one.
                webContainer.removeAllViews();
                TitansXWebView webViewContainer = createWebView();
                webContainer.addView(webViewContainer);
                webViewContainer.loadUrl(params.url);
            } else {
                webContainer.setVisibility(View.GONE);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(params.url);
            }
        }

        // Gravity is 0 unless setGravity was called, and it is applied even when the message view
        // is hidden.
        messageView.setGravity(params.gravity);
        messageView.setMovementMethod(ClickableSpanMovementMethod.companion.getMovementMethod());

        cancelButton.setText(params.cancelText);

        boolean cancelTextIsEmpty = StringUtils2.isEmpty(params.cancelText);
        cancelButton.setVisibility(cancelTextIsEmpty ? View.GONE : View.VISIBLE);

        // Example: confirmText "OK" and 5 seconds label the button "OK(5s)", and a null
        // confirmText gives "(5s)". With zero or a negative count no countdown runs.
        if (params.countdownSeconds > 0) {
            confirmButton.setEnabled(false);
            confirmButton.setText((params.confirmText == null ? "" : params.confirmText) + "(" + params.countdownSeconds + "s)");
        } else {
            confirmButton.setText(params.confirmText);
        }

        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        setOnDismissListener(params.dismissListener);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so confirmButton exists before it is used
        // below. Disabling the button again matters on a later show: onCreate does not run again,
        // and the previous countdown re-enabled the button.
        super.show();
        if (params.countdownSeconds > 0) {
            confirmButton.setEnabled(false);
            startCountdown();
        }
        registerReceiver2();
    }

    private ConfirmDialog2(@NonNull Context context) {
        super(context);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A value k shows n-k seconds left. Example: with n = 3 the labels go 3s, 2s, 1s.
     */
    private void onCountdownTick(Long aLong) throws Exception {
        confirmButton.setText((params.confirmText == null ? "" : params.confirmText) + "(" + (params.countdownSeconds - aLong) + "s)");
    }

    private static void onCountdownError(Throwable throwable) throws Exception {
    }

    private void setParams(Builder params) {
        this.params = params;
    }

    /**
     * 创建builder
     */
    public static class Builder {

        private String confirmText;
        private String cancelText;
        /**
         * Seconds the confirm button stays disabled after show(). Zero or less means no countdown.
         */
        private long countdownSeconds;
        private DialogCallback confirmListener;
        private DialogCallback cancelListener;
        private boolean useWebView;
        private String url;
        private int gravity;
        private DialogInterface.OnDismissListener dismissListener;
        private String title;
        private SpannableStringBuilder message;

        /**
         * Passes this Builder itself to the dialog. Building twice gives two dialogs that share
         * the same settings object.
         */
        public ConfirmDialog2 build(Context context) {
            ConfirmDialog2 dialog = new ConfirmDialog2(context);
            dialog.setParams(this);
            return dialog;
        }

        private Builder() {
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setUseWebView(boolean useWebView) {
            this.useWebView = useWebView;
            return this;
        }

        public Builder setCancelListener(DialogCallback cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setCountdownSeconds(long countdownSeconds) {
            this.countdownSeconds = countdownSeconds;
            return this;
        }

        public Builder setConfirmListener(DialogCallback confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Sets the message as plain text.
         */
        public Builder setParams(String message) {
            // A null message stays null, so onCreate falls back to url. An empty string also falls
            // back, because its length is zero.
            return setMessage(message == null ? null : new SpannableStringBuilder(message));
        }

        public Builder setMessage(SpannableStringBuilder message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
