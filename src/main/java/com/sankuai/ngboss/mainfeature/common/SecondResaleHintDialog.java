/*
 * A non-cancelable alert dialog configured through its Builder. It shows a fixed title, an HTML
 * body built from two builder strings, and an acknowledge button that a per-second countdown keeps
 * disabled. onCreate inflates the layout, looks up views, starts the countdown and then loads the
 * body, and ticks arrive on the main thread to rewrite the button. The appeal link hands a URL to
 * the builder's callback, stops the countdown and dismisses. limitShow shows the dialog and then
 * sizes its window.
 */
package com.sankuai.ngboss.mainfeature.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dianping.titans.widget.TitansWebView;
import com.sankuai.ngboss.baselibrary.log.ELog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import unnamed.LayoutIds;
import unnamed.LogUtils4;
import unnamed.Schedulers2;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewIds8;

/**
* Alert dialog whose confirm button stays disabled until a countdown ends.
*/
public class SecondResaleHintDialog extends BaseDialog2 {

   private Button knowButton;

   private TextView titleView;

   private TitansWebView mainBodyView;

   private Builder builder;

   private Disposable countDownDisposable;

   private String appealUrl = "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-online-appeal&mrn_component=boss-online-appeal";

   private void startCountDown() {
       // Counts below 2 only log an error and start no stream, so the button text and enabled
       // state are left untouched.
       if (builder != null && builder.countDownTime > 1) {
           // Emits 0 through countDownTime, the first at once and then one per second; e.g.
           // countDownTime 5 gives six ticks, 0 to 5. Results are observed on the main thread
           // because the handler touches views.
           countDownDisposable = Observable.intervalRange(0, builder.countDownTime + 1, 0, 1, TimeUnit.SECONDS)
                   .subscribeOn(Schedulers2.background())
                   .observeOn(Schedulers2.mainThread())
                   .subscribe(this::onCountDownTick);
       } else {
           ELog.error("SecondResaleHintDialog", "SecondResaleHintDialog#builder is error");
       }
   }

   private void initViews() {
       titleView = findViewById(ViewIds8.lt_second_resale_title);
       mainBodyView = findViewById(ViewIds8.lt_second_resale_main_body);
       knowButton = findViewById(ViewIds8.lt_second_resale_know);

       // knowButton must already be looked up here, since each tick writes to it.
       startCountDown();

       knowButton.setOnClickListener(this::onKnowClicked);
       findViewById(ViewIds8.ll_second_resale_appeal)
               .setOnClickListener(this::onAppealClicked);
   }

   private void onCountDownTick(Long second) throws Exception {
       LogUtils4.log("SecondResaleHintDialog", "second:" + second);
       // Remaining seconds: with countDownTime 5, tick 0 gives 5 and tick 5 gives 0. Above 0 the
       // button shows the count and is disabled, and at 0 it shows the plain label and is enabled
       // again.
       int seconds = (int) (builder.countDownTime - second);
       if (seconds > 0) {
           knowButton.setText(ResourceUtils.getString(R.string.ng_common_i_know_seconds, seconds));
           if (knowButton.isEnabled()) {
               knowButton.setEnabled(false);
           }
       } else {
           knowButton.setText(R.string.ng_common_i_know);
           if (!knowButton.isEnabled()) {
               knowButton.setEnabled(true);
           }
       }
   }


   private void onKnowClicked(View v) {
       StatisticTracker.logEvent("b_eco_0mxpyttd_mc", getEventCode());
       dismiss();
   }

   private void onAppealClicked(View v) {
       // The tracking event and the callback both need a callback to be set; the countdown is
       // disposed and the dialog dismissed either way.
       if (builder.secondResaleInterface != null) {
           StatisticTracker.logEvent("b_eco_7kim26ho_mc", getEventCode());
           builder.secondResaleInterface.onAppeal(appealUrl);
       }
       if (countDownDisposable != null) {
           countDownDisposable.dispose();
       }
       dismiss();
   }

   public void loadContent() {
       titleView.setText("异常告警");

       if (builder == null) {
           return;
       }
       // The body loads only when both strings are non-empty, so both append checks below pass;
       // the title is set even when nothing else is.
       if (StringUtils.isEmpty(builder.mainBody) || StringUtils.isEmpty(builder.handleInstructions)) {
           return;
       }
       StringBuilder stringBuilder = new StringBuilder();
       if (!StringUtils.isEmpty(builder.mainBody)) {
           stringBuilder.append(builder.mainBody);
       }
       if (!StringUtils.isEmpty(builder.handleInstructions)) {
           stringBuilder.append(builder.handleInstructions);
       }

       // Loaded as HTML with no base URL and UTF-8 encoding, with the main body followed directly
       // by the handling instructions and no separator.
       mainBodyView.loadDataWithBaseURL(null, stringBuilder.toString(), "text/html", "utf-8", null);
   }

   public void limitShow() {
       StatisticTracker.logEvent("b_eco_1wvniklr_mv", getEventCode());
       show();
       Window dialogWindow = getWindow();
       if (dialogWindow == null) {
           ELog.error("SecondResaleHintDialog", "SecondResaleHintDialog#limitShow window is error");
           return;
       }
       WindowManager.LayoutParams lp = dialogWindow.getAttributes();
       // Width is the ScreenUtils width minus 100, and height is 1.33 times that, both rounded up;
       // e.g. 1080 gives 980 and ceil(1303.4) = 1304.
       double width = ScreenUtils.getScreenWidth() - 100.0F;
       lp.width = (int) Math.ceil(width);
       lp.height = (int) Math.ceil(width * 1.33);
       dialogWindow.setAttributes(lp);
   }


   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // The layout must be set before initViews looks up views, and initViews must run before
       // loadContent writes to them.
       setContentView(LayoutIds.ng_second_resale_layout);
       initViews();
       loadContent();
   }


   /**
    * Private, so instances come only from Builder.build, which also sets the builder field that
    * onCreate relies on.
    */
   private SecondResaleHintDialog(@NonNull Context context) {
       super(context);
   }

   @Keep
   public static class Builder {
       private Context context;
       private String mainBody;
       private String handleInstructions;
       private int countDownTime;

       private SecondResaleInterface secondResaleInterface;

       public Builder(Context context) {
           this.context = context;
       }

       public SecondResaleHintDialog build() {
           SecondResaleHintDialog dialog = new SecondResaleHintDialog(context);
           // Back press and outside taps cannot close it, so only the two buttons dismiss it.
           dialog.setCanceledOnTouchOutside(false);
           dialog.setCancelable(false);
           dialog.builder = this;
           return dialog;
       }

       public int getCountDownTime() {
           return countDownTime;
       }

       public String getHandleInstructions() {
           return handleInstructions;
       }

       public String getMainBody() {
           return mainBody;
       }

       public SecondResaleInterface getSecondResaleInterface() {
           return secondResaleInterface;
       }

       public Builder setCountDownTime(int countDownTime) {
           this.countDownTime = countDownTime;
           return this;
       }

       public Builder setHandleInstructions(String handleInstructions) {
           this.handleInstructions = handleInstructions;
           return this;
       }

       public Builder setMainBody(String mainBody) {
           this.mainBody = mainBody;
           return this;
       }

       public Builder setSecondResaleInterface(SecondResaleInterface secondResaleInterface) {
           this.secondResaleInterface = secondResaleInterface;
           return this;
       }
   }

   public interface SecondResaleInterface {
       void onAppeal(String appealUrl);
   }

   /**
    * Constant page code sent with every tracking event this dialog logs.
    */
   private String getEventCode() {
       return "c_eco_hjvo2omx";
   }
}
