/*
 * Modal notice that shows a message and keeps its acknowledge button disabled through a
 * five-second countdown. It also offers a second button that opens a handling page. Callers set
 * the message and merchant id before the first show(), because onCreate copies the message into
 * the view. show() starts an RxJava interval: each tick relabels the button and completion enables
 * it. dismiss() disposes that subscription so no tick touches the view afterwards.
 */
package com.sankuai.ngboss.mainfeature.main.home.view

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2
import com.sankuai.ngboss.databinding.ComplianceRiskBinding
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator
import com.sankuai.ngboss.mainfeature.router.Router
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.SharedPrefs

/**
 * 合规风控、支付风控与失败交互弹窗
 */
class ComplianceRiskDialog(private val activity: Activity) : BaseDialog2(activity){
  private var message: String? = null
  private var merchantId: Long? = null
  private var countdownDisposable: Disposable? = null
  private val binding = ComplianceRiskBinding.inflate(LayoutInflater.from(context))
  private val routeUrl = "erpbosspro://erp.example/mrn?mrn_biz=rms&mrn_entry=boss-smart-support&mrn_component=boss-smart-support&from=home&chooseQuestion= {\"msg\":\"合规风控或支付失败\"}"
  fun setMerchantId(merchantId: Long) {
    this.merchantId = merchantId
  }

  fun setMessage(message: String) {
    this.message = message
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.btnAcknowledge.isEnabled = false
    binding.tvMessage.text = message
    setCanceledOnTouchOutside(false)
    // Neither back nor an outside touch closes it, so the user has to leave through one of the two
    // buttons.
    setCancelable(false)
    binding.btnAcknowledge.setOnClickListener {
      //合规风控弹窗，2天内只提醒一次
      SharedPrefs.getInstance().putLong3("${merchantId}_last_close_time", System.currentTimeMillis())
      dismiss()
    }
    binding.btnHandle.setOnClickListener {
    //  处理立即处理跳转逻辑，门店/连锁
      var run = RuntimeEnv.getInstance().currentMerchant?.isSinglePoi
      // Only a true isSinglePoi routes to routeUrl; false or a missing current merchant opens the
      // licence page with the merchant id instead.
      if(run != null && run){
        Router.navigate(activity , routeUrl , Intent())
      }else {
        KnbNavigator.openPage(activity , "/mobileAcountInput.html?merchantId=${merchantId}#/modifyLicence/business")
      }
      dismiss()
    }
    setContentView(binding.root)
    window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00FFFFFF")))
    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT)

  }

  override fun show() {
    super.show()
    //  弹窗展示时开始5s倒计时功能
    startCountdown()
  }

  private fun startCountdown() {
    // Emits 0 through 5 one second apart, starting immediately, and completes right after 5, about
    // five seconds after show().
    countdownDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { updateCountdown(it) },
            {},
            { onCountdownFinished() }
        )
  }
  private fun updateCountdown(seconds: Long) {
    // Counts down from the tick value: tick 0 shows 5s and tick 5 shows 0s.
    binding.btnAcknowledge.text = "已知晓，2天内不再提醒（${5 - seconds}s）"
  }
  private fun onCountdownFinished() {
    binding.btnAcknowledge.isEnabled = true
    binding.btnAcknowledge.text = "已知晓，2天内不再提醒"
    binding.btnAcknowledge.setTextColor(context.resources.getColor(com.sankuai.ngboss.baselibrary.R.color.NGTitleColor))
  }
  override fun dismiss() {
    countdownDisposable?.dispose()
   super.dismiss()
  }
}
