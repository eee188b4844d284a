/*
 * Full-screen, non-cancelable dialog that shows a message and keeps its confirm button disabled
 * during a countdown that show starts. Confirming stores the close time in shared preferences
 * under a key built from the merchant id, then dismisses. The action button sends single-store
 * merchants to a support page and others to a web page for changing the licence, then dismisses.
 * dismiss disposes the countdown so no tick touches a closed dialog, and setMessage must run
 * before the dialog is created because onCreate reads the message once.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SmartSupportDialog extends BaseDialog2 {
    @NotNull
    private final Activity activity;
    @NotNull
    private final SmartSupportDialogBinding binding;
    @Nullable
    private String message;
    @Nullable
    private DisposableResource dismissTimer;
    @Nullable
    private Long merchantId;
    @NotNull
    private final String supportUrl;

    public SmartSupportDialog(@NotNull Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        SmartSupportDialogBinding inflated = SmartSupportDialogBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        this.supportUrl = "erpbosspro://erp.example/mrn?mrn_biz=rms&mrn_entry=boss-smart-support&mrn_component=boss-smart-support&from=home&chooseQuestion= {\"msg\":\"合规风控或支付失败\"}";
    }

    // Counts down five seconds before the acknowledge button becomes enabled
    private final void startCountdown() {
        // intervalRange emits the six values 0 to 5, the first at once and then one per second,
        // then completes; results arrive on the main thread, so the handlers can change views.
        io.reactivex.Observable<Long> countdown = io.reactivex.Observable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(Schedulers3.mainThread());
        SmartSupportDialog dialog = this;
        dismissTimer = countdown.subscribe(
                (tick) -> this.updateCountdown(dialog, tick.longValue()),
                (error) -> this.onLoadDataError((Throwable) error),
                () -> this.onCountdownFinished(dialog)
        );
    }

    private static final Unit updateCountdown(SmartSupportDialog this$0, long it) {
        // The label shows 5 minus the tick as seconds left: tick 0 shows 5s and tick 5 shows 0s
        // just before completion.
        this$0.binding.confirmButton.setText("已知晓，2天内不再提醒（" + (5L - it) + "s）");
        return Unit.INSTANCE;
    }

    private static final void onLoadDataError(Throwable it) {
    }

    /**
     * Completion enables the button, drops the seconds suffix and restores the title text color.
     */
    private static final void onCountdownFinished(SmartSupportDialog this$0) {
        this$0.binding.confirmButton.setEnabled(true);
        this$0.binding.confirmButton.setText("已知晓，2天内不再提醒");
        this$0.binding.confirmButton.setTextColor(this$0.getContext().getResources().getColor(ColorRes3.NGTitleColor));
    }

    private static final void onCloseClick(SmartSupportDialog this$0, View it) {
        SharedPrefs.getDefaultInstance().putLong3(this$0.merchantId + "_last_close_time", System.currentTimeMillis());
        this$0.dismiss();
    }

    private static final void onLicenceClick(SmartSupportDialog this$0, View it) {
        RuntimeEnv.Companion companion = RuntimeEnv.Companion;
        MerchantTO merchantTO = companion.getInstance().getCurrentMerchant();
        boolean singlePoi;
        // A missing current merchant counts as not single-store and takes the web page route.
        if (merchantTO != null && merchantTO.isSinglePoi()) {
            singlePoi = true;
        } else {
            singlePoi = false;
        }

        if (singlePoi) {
            ActivityRouter.open(this$0.activity, this$0.supportUrl, new Intent());
        } else {
            // The web page receives the merchant id as a query parameter.
            WebNavigator2.openUrl(this$0.activity, "/mobileAcountInput.html?merchantId=" + this$0.merchantId + "#/modifyLicence/check");
        }

        this$0.dismiss();
    }

    @Override
    public void dismiss() {
        // Disposing stops pending ticks and the completion callback before the window goes away.
        DisposableResource timer = dismissTimer;
        if (timer != null) {
            timer.dispose();
        }

        super.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button stays disabled until the countdown completes.
        binding.confirmButton.setEnabled(false);
        binding.messageText.setText(message);
        // Neither an outside touch nor the back key closes the dialog, leaving the two buttons as
        // the only exits.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        SmartSupportDialog dialog = this;
        binding.confirmButton.setOnClickListener((view) -> this.onCloseClick(dialog, view));
        binding.actionButton.setOnClickListener((view) -> this.onLicenceClick(dialog, view));
        this.setContentView(binding.getRoot());
        Window window = this.getWindow();
        if (window != null) {
            // A fully transparent window background, then a layout of -1 in both directions (match
            // parent), lets the bound layout fill the screen with its own drawing.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        }

        Window window1 = this.getWindow();
        if (window1 != null) {
            window1.setLayout(-1, -1);
        }
    }

    @Override
    public void show() {
        super.show();
        // The countdown starts after super.show, so onCreate has already bound the button it
        // updates.
        startCountdown();
    }

    public final void setMessage(@NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }
}
