/*
 * Drives the pay-method list page. loadPayMethods fetches a store's methods through
 * PayMethodRepository, converts each into a PayMethodConfig row, and publishes the rows in
 * rankItems along with a status code. saveRanks sends the rows' current order back as 1-based
 * ranks and finishes the page when the server reports success. handleItemAction turns a tapped row
 * into a signal on one of the LiveData fields, chosen by the row's typeCode, for the page to
 * observe.
 */
package com.sankuai.ngboss.mainfeature.paymethod.viewmodel;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethod;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult;
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePaymethodRankTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePaymethodRankTOs;
import com.sankuai.ngboss.mainfeature.paymethod.model.PayMethodRepository;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class PayMethodViewModel extends StateViewModel {

  private PayMethodRepository payMethodRepository = new PayMethodRepository();
  public MutableLiveData<List<PayMethodConfig>> rankItems = new MutableLiveData<>();
  public MutableLiveData<String> linkUrl = new MutableLiveData<>();
  public MutableLiveData<String> accountInputUrl = new MutableLiveData<>();
  public MutableLiveData<String> clearSignal = new MutableLiveData<>();
  /** Asks the page to offer opening the shop first; nothing in this model posts it yet. */
  public MutableLiveData<String> shopPrompt = new MutableLiveData<>();
  /** Asks the page to offer opening the Koubei shop first; nothing in this model posts it yet. */
  public MutableLiveData<String> kbShopPrompt = new MutableLiveData<>();
  private final String storeMapUrl = "https://open-erp.example/storemap";

  public void loadPayMethods(int poiId) {
    // Rows are converted before status 1 is posted and rankItems set; on failure only status 2 is
    // posted and rankItems keeps its previous value.
    payMethodRepository.queryPayMethods(poiId, new NgBossCallback<List<PayMethod>>(this) {
      @Override
      public void onSuccess(List<PayMethod> payMethods) {
        List<PayMethodConfig> configs = convertMethods(payMethods, poiId);
        PayMethodViewModel.this.postStatusCode(1);
        rankItems.setValue(configs);
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        PayMethodViewModel.this.postStatusCode(2);
      }
    });
  }

  /**
   * The list's order defines the ranks, so the third row is sent with rank 3. An empty or null
   * list sends nothing.
   */
  public void saveRanks(List<PayMethodConfig> rankItems) {
    if (CollectionUtils.isEmpty(rankItems)) {
      return;
    }
    List<UpdatePaymethodRankTO> rankList = new ArrayList<>();
    for (PayMethodConfig config : rankItems) {
      String paymentForm = String.valueOf(config.getCode());
      // Rows from channel 2 send the fixed form "09"; every other row sends its code as a string,
      // so code 5 becomes "5".
      if (config.channel == 2) {
        paymentForm = "09";
      }
      UpdatePaymethodRankTO rankTO = new UpdatePaymethodRankTO(config.getPaymentId(), paymentForm, config.getModule());
      int rank = rankItems.indexOf(config) + 1;
      rankTO.rank = rank;
      rankList.add(rankTO);
    }
    payMethodRepository.updateRanks(new UpdatePaymethodRankTOs(rankList),
        new NgBossCallback<PayMethodResult>(this) {

          @Override
          public void onSuccess(PayMethodResult payMethodResult) {
            // A response whose result is false counts as a failure: a message is shown but the
            // page is not finished.
            if (payMethodResult.result) {
              PayMethodViewModel.this.postMessage("保存成功");
              PayMethodViewModel.this.postFinish();
            } else {
              PayMethodViewModel.this.postMessage("保存失败");
            }
          }

          @Override
          public void onFailure(int errorCode, String errorMessage) {
            PayMethodViewModel.this.postMessage(errorMessage);
          }
        });
  }

  /**
   * Flowable.fromIterable with no scheduler runs the subscriber synchronously, so the list is
   * filled before it is returned. The returned disposable is dropped, which is why CheckResult is
   * suppressed. Null or empty input gives an empty list.
   */
  @SuppressLint("CheckResult")
  @NonNull
  private List<PayMethodConfig> convertMethods(@Nullable List<PayMethod> methods, int poiId) {
    List<PayMethodConfig> payMethodConfigs = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(methods)) {
      Flowable.fromIterable(methods).subscribe(method -> {
        appendMethod(poiId, payMethodConfigs, method);
      });
    }
    return payMethodConfigs;
  }

  /**
   * Copies one method into a new row, or adds nothing when the method needs the TICKET version and
   * the store lacks it, so the page can show fewer rows than the server returned.
   */
  private void appendMethod(int poiId, List<PayMethodConfig> payMethodConfigs, PayMethod method) throws Exception {
    // 非 0 的支付形式需要门店支持 TICKET 版本
    if (method.getPaymentForm() != 0) {
      if (!VersionManager.getInstance().isSupported(VersionEnum.TICKET)) {
        return;
      }
    }
    PayMethodConfig config = new PayMethodConfig();
    config.setCanRealReceive(method.getCanRealReceive());
    config.setCreatedTime(method.getCreatedTime());
    config.setCustom(method.getCustom());
    config.setModifiedTime(method.getModifiedTime());
    config.setModifier(method.getModifier());
    config.setName(method.getName());
    config.setFirstLevelCode(method.getFirstLevelCode());
    config.setPaymentId(method.getPaymentId());
    config.setTypeName(method.getTypeName());
    config.setDescription(method.getDescription());
    config.setStatus(method.getStatus());
    config.setTypeCode(method.getTypeCode());
    config.setType(method.getType());
    config.setPaymentDataModule(method.getPaymentDataModule());
    config.setAccountStatus(method.getAccountStatus());
    config.setPaymentIdList(method.getPaymentIdList());
    // Type codes 3, 5 and 6 are flagged special; 3 and 6 are also the codes that handleItemAction
    // routes to a URL.
    config.setSpecialType(isSpecialType(method));
    config.setForeignCurrencyFlag(method.getForeignCurrencyFlag());
    config.paymentForm = method.getPaymentForm();
    payMethodConfigs.add(config);
  }

  private boolean isSpecialType(PayMethod method) {
    if (method.getTypeCode() == 3) {
      return true;
    }
    if (method.getTypeCode() == 6) {
      return true;
    }
    return method.getTypeCode() == 5;
  }

  /**
   * Code 3 posts a fixed account-input path, 6 posts the row's own URL, 17 posts an empty string
   * on clearSignal, and any other code does nothing. LiveData notifies active observers on each
   * setValue even when the value is unchanged, so every tap on a code-17 row signals again.
   */
  public void handleItemAction(PayMethodConfig payMethodConfig) {
    int iType = payMethodConfig.getTypeCode();
    switch (iType) {
      case 3:
        accountInputUrl.setValue("/mobileAcountInput.html");
        break;
      case 6:
        linkUrl.setValue(payMethodConfig.getUrl());
        break;
      case 17:
        clearSignal.setValue("");
        break;
      default:
        break;
    }
  }
}
