/*
 * Backs the pay-method detail pages. It looks up per-type settings parsed from a bundled JSON
 * asset, builds add, update and delete request objects for PayMethodRepository, and turns merchant
 * lists into display text. Results come back through NgBossCallback, either to a callback the
 * caller supplies or to anonymous callbacks. Those callbacks post messages, status codes and
 * finish signals inherited from StateViewModel, or set the payDetail, errorMessage and saveResult
 * LiveData fields. PayDetailTO is both what queryPayDetail publishes and what the save, update and
 * add methods read.
 */
package com.sankuai.ngboss.mainfeature.paymethod.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.Nullable;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import unnamed.AssetTextReader;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringUtils2;
import com.sankuai.ngboss.mainfeature.paymethod.bean.AddPayMethodTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.DeleltePayMethodTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodPropertyVO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult;
import com.sankuai.ngboss.mainfeature.paymethod.bean.UpdatePayMethodTO;
import com.sankuai.ngboss.mainfeature.paymethod.model.PayMethodRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayMethodPropertyViewModel extends StateViewModel {

  /**
   * findProperty parses this asset again on every call that gets past its first check; nothing
   * here caches the parsed array.
   */
  private final String configFileName = "PaymentSettingConfig.json";
  protected PayMethodRepository payMethodRepository = new PayMethodRepository();
  /**
   * Published by queryPayDetail on success and left unchanged when the query fails.
   */
  public MutableLiveData<PayDetailTO> payDetail = new MutableLiveData<>();
  /**
   * Set only by the failure branch of updatePayMethod, with the server's message; the other
   * methods report errors through postMessage instead.
   */
  public MutableLiveData<String> errorMessage = new MutableLiveData<>();
  /**
   * Set to "success" after a successful savePayMethodAndRefresh or addPayDetail; no failure value
   * is set here.
   */
  public MutableLiveData<String> saveResult = new MutableLiveData<>();
  /**
   * Appended to a merchant's charge name in the merchant texts when
   * getIsDistributedByHeadquarters() returns 2.
   */
  public final String headquartersTag = "（总部下发）";
  /**
   * Status given to every request built by buildAddRequest, whatever the configuration entry says.
   */
  public final int defaultStatus = 1;
  public final int anyTypeCode = -1; // 配置文件中通用配置的 typeCode
  public List<PayMethodPropertyVO> propertyList;

  /**
   * Scans the asset's entries in file order and returns the first entry that passes any of five
   * tests, tried on each entry in this order: same typeCode and equal firstLevelCode; same
   * typeCode when typeCode is 7; same typeCode and type; an anyTypeCode entry when findAnyTypeCode
   * is set; same type alone. Because the tests run entry by entry, an early loose match wins over
   * a later exact one. With typeCode 2, type 4 and findAnyTypeCode true, a leading entry with
   * typeCode -1 is returned before a later entry with typeCode 2 and type 4.
   */
  @Nullable
  public PayMethodPropertyVO findProperty(int typeCode, int type, boolean findAnyTypeCode, String firstLevelCode) {
    if (!CollectionUtils.isEmpty(propertyList)) {
      return null;
    }
    PayMethodPropertyVO[] items = GsonUtils.fromJson(AssetTextReader.readAssetText(configFileName), PayMethodPropertyVO[].class);
    if (items == null) {
      return null;
    }
    List<PayMethodPropertyVO> list = Arrays.asList(items);
    for (PayMethodPropertyVO payMethodPropertyVO : list) {
      // 按 typeCode 和 firstLevelCode 匹配
      if (typeCode == payMethodPropertyVO.getTypeCode() && StringUtils2.equals(firstLevelCode, payMethodPropertyVO.getFirstLevelCode())) {
        return payMethodPropertyVO;
      }
      // typeCode 为 7 时只按 typeCode 匹配
      if (typeCode == payMethodPropertyVO.getTypeCode() && typeCode == 7) {
        return payMethodPropertyVO;
      }
      // 按 typeCode 和 type 匹配
      if (payMethodPropertyVO.getTypeCode() == typeCode
          && payMethodPropertyVO.getType() == type) {
        return payMethodPropertyVO;
      }
      // 开启通用匹配时，匹配通用配置
      if (findAnyTypeCode && payMethodPropertyVO.getTypeCode() == anyTypeCode) {
        return payMethodPropertyVO;
      }
      // 只按 type 匹配
      if (type == payMethodPropertyVO.getType()) {
        return payMethodPropertyVO;
      }
    }
    return null;
  }

  // 获取最低版本
  public String findMinVersion(int typeCode, int type, int firstLevelCode) {
    // The integer first-level code is compared as its decimal string, so 5 matches an entry whose
    // firstLevelCode is "5". Generic entries are excluded by passing false, and an empty string
    // means no entry matched.
    PayMethodPropertyVO payMethodPropertyVO = findProperty(typeCode, type, false, String.valueOf(firstLevelCode));
    if (payMethodPropertyVO == null) {
      return "";
    }
    return payMethodPropertyVO.getMinVersion();
  }

  /**
   * 删除支付方式
   */
  public void deletePayMethod(int poiId, int paymentId, NgBossCallback<PayMethodResult> networkCallback) {
    // Only the payment id and store id are sent, and the caller's callback receives the result
    // directly.
    DeleltePayMethodTO deleltePayMethodTO = new DeleltePayMethodTO();
    deleltePayMethodTO.setPaymentId(paymentId);
    deleltePayMethodTO.setPoiId(poiId);
    payMethodRepository.deletePayMethod(deleltePayMethodTO, networkCallback);
  }

  /**
   * 添加支付方式
   */
  public void addPayMethod(PayMethodPropertyVO payMethodPropertyVO, NgBossCallback<PayMethodResult> networkCallback) {
    AddPayMethodTO addPayMethodTO = buildAddRequest(payMethodPropertyVO);
    payMethodRepository.addPayMethod(addPayMethodTO, networkCallback);
  }

  /**
   * 编辑支付方式
   */
  public void updatePayMethod(PayDetailTO payDetail, int currentPoiId, int status) {
    // When the detail or its payment is missing, nothing is sent and no message or error is
    // posted.
    if (payDetail == null || payDetail.payment == null) {
      return;
    }
    // Unlike buildUpdateRequest, this request carries only id, name, store, the given status, data
    // module and first-level code, so the payment's other settings are not included.
    UpdatePayMethodTO updatePayMethodTO = new UpdatePayMethodTO();
    updatePayMethodTO.setPaymentId(payDetail.payment.paymentId);
    updatePayMethodTO.setName(payDetail.payment.name);
    updatePayMethodTO.setPoiId(currentPoiId);
    updatePayMethodTO.setStatus(status);
    updatePayMethodTO.setPaymentDataModule(payDetail.payment.getPaymentDataModule());
    updatePayMethodTO.setFirstLevelCode(payDetail.payment.getFirstLevelCode());
    payMethodRepository.updatePayMethod(updatePayMethodTO, new NgBossCallback<PayMethodResult>(this) {

      @Override
      public void onSuccess(PayMethodResult payMethodResult) {
        PayMethodPropertyViewModel.this.postMessage("修改成功");
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        // Failures go to the errorMessage LiveData rather than postMessage, so only pages
        // observing that field see them.
        PayMethodPropertyViewModel.this.errorMessage.setValue(errorMessage);
      }
    });
  }

  /**
   * 保存支付方式
   */
  public void savePayMethod(int currentPoiId, int paymentId, PayDetailTO payDetail, NgBossCallback<PayMethodResult> callBack) {
    // The caller's callback handles the outcome; no message, status or LiveData in this model is
    // touched.
    UpdatePayMethodTO updatePayMethodTO = buildUpdateRequest(currentPoiId, paymentId, payDetail);
    payMethodRepository.savePayMethod(updatePayMethodTO, callBack);
  }

  /**
   * 保存支付方式(结账方式专用)
   */
  public void savePayMethodAndRefresh(int currentPoiId, int paymentId, PayDetailTO payDetail) {
    UpdatePayMethodTO updatePayMethodTO = buildUpdateRequest(currentPoiId, paymentId, payDetail);
    // On failure only the server message is posted; saveResult is not set and the page is not
    // finished.
    payMethodRepository.savePayMethod(updatePayMethodTO, new NgBossCallback<PayMethodResult>(this) {

      @Override
      public void onSuccess(PayMethodResult payMethodResult) {
        PayMethodPropertyViewModel.this.postMessage("保存结账方式成功");
        PayMethodPropertyViewModel.this.saveResult.setValue("success");
        PayMethodPropertyViewModel.this.postFinish();
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        PayMethodPropertyViewModel.this.postMessage(errorMessage);
      }
    });
  }

  /**
   * 新建结账方式: sends the coupon page's payment (name, switches, form and its voucher or goods
   * coupon) as a new pay method; on success it reports, sets saveResult and closes the page, as
   * savePayMethodAndRefresh does.
   */
  public void addPayDetail(PayDetailTO payDetail) {
    if (payDetail == null || payDetail.payment == null) {
      return;
    }
    PayDetailTO.Payment payment = payDetail.payment;
    // Unlike buildAddRequest, status comes from the edited payment rather than defaultStatus, and
    // only these eight fields are copied. Type, income rules and the other switches keep whatever
    // values AddPayMethodTO starts with.
    AddPayMethodTO addPayMethodTO = new AddPayMethodTO();
    addPayMethodTO.setName(payment.name);
    addPayMethodTO.setStatus(payment.status);
    addPayMethodTO.setPosDisplay(payment.posDisplay);
    addPayMethodTO.setDcHelperDisplay(payment.dcHelperDisplay);
    addPayMethodTO.setCanRisePoints(payment.canRisePoints);
    addPayMethodTO.setPaymentForm(payment.paymentForm);
    addPayMethodTO.setVoucher(payment.voucher);
    addPayMethodTO.setGoodsCoupon(payment.goodsCoupon);
    payMethodRepository.addPayMethod(addPayMethodTO, new NgBossCallback<PayMethodResult>(this) {

      @Override
      public void onSuccess(PayMethodResult payMethodResult) {
        PayMethodPropertyViewModel.this.postMessage("保存结账方式成功");
        PayMethodPropertyViewModel.this.saveResult.setValue("success");
        PayMethodPropertyViewModel.this.postFinish();
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        PayMethodPropertyViewModel.this.postMessage(errorMessage);
      }
    });
  }

  /**
   * 查询支付方式详情
   */
  public void queryPayDetail(int minStore, int currentPoiId, int paymentId, List<Integer> paymentIdList, int timeout) {
    // Without a current merchant the query is skipped after logging, and no status code is posted,
    // so the page's state is not updated.
    if (RuntimeEnv.ins().getCurrentMerchant() == null) {
      ELog.error("PayMethodPropertyViewModel", "门店信息为空！");
      return;
    }
    // Zero means no form filter: minStore 0 sends a null payment form, while minStore 3 sends 3.
    Integer paymentForm = (minStore == 0) ? null : minStore;
    // The second form argument comes from getPaymentForm2, which is public and non-final, so a
    // subclass can change it.
    payMethodRepository.queryPayDetail(currentPoiId, timeout, paymentForm, this.getPaymentForm2(), paymentId, paymentIdList, new NgBossCallback<PayDetailTO>(this) {
      @Override
      public void onSuccess(PayDetailTO payDetail) {
        // Status 1 marks success and is posted before payDetail is set; failure posts status 2
        // plus the server message.
        PayMethodPropertyViewModel.this.postStatusCode(1);
        PayMethodPropertyViewModel.this.payDetail.setValue(payDetail);
      }

      @Override
      public void onFailure(int errorCode, String errorMessage) {
        PayMethodPropertyViewModel.this.postStatusCode(2);
        PayMethodPropertyViewModel.this.postMessage(errorMessage);
      }
    });
  }

  /**
   * Returns the fixed form value 1 in this class; queryPayDetail reads it on every query.
   */
  public int getPaymentForm2() {
    return 1;
  }

  /**
   * Builds a bulleted summary from the merchant_info string resource, filled with the distinct
   * merchant ids and the joined charge names. The formatted text is split on newlines, and each
   * line gets a "· " prefix and a trailing newline, so "A\nB" becomes "· A\n· B\n". When the text
   * has a single line the loop breaks at once and the result is empty, as it is for a null or
   * empty list.
   */
  public String buildMerchantSummary(List<PayDetailTO.MerchantInfo> merchants) {
    String format = "";
    if (!CollectionUtils.isEmpty(merchants)) {
      StringBuilder names = new StringBuilder();
      for (PayDetailTO.MerchantInfo info : merchants) {
        // indexOf gives the item's position, so every name except the last is followed by the
        // separator "、".
        if (merchants.indexOf(info) < merchants.size() - 1) {
          names.append(info.getChargeName() + headquartersSuffix(info) + "、");
        } else {
          names.append(info.getChargeName() + headquartersSuffix(info));
        }
      }
      format = String.format(ResourceUtils.getString(R.string.ng_paymethod_merchant_info),
          merchantIdList(merchants), names);
    }
    if (StringUtils2.isEmpty(format)) {
      return "";
    }

    String[] mgrInfoArray = format.split("\n");
    StringBuilder mgrInfo = new StringBuilder();
    for (int i = 0; i < mgrInfoArray.length; i++) {
      if (mgrInfoArray.length == 1) {
        break;
      }
      mgrInfo.append("· ");
      mgrInfo.append(mgrInfoArray[i]);
      mgrInfo.append("\n");
    }
    return mgrInfo.toString();
  }

  private String headquartersSuffix(PayDetailTO.MerchantInfo info) {
    // Only the value 2 adds the tag; any other value leaves the name bare.
    if (2 == info.getIsDistributedByHeadquarters()) {
      return headquartersTag;
    } else {
      return "";
    }
  }

  /**
   * Joins charge names and their tags with "、", without the resource format. A headquarters-issued
   * X followed by Y gives "X（总部下发）、Y", and a null or empty list gives "".
   */
  public String buildMerchantNames(List<PayDetailTO.MerchantInfo> merchants) {
    StringBuilder names = new StringBuilder();
    if (!CollectionUtils.isEmpty(merchants)) {
      for (PayDetailTO.MerchantInfo info : merchants) {
        if (merchants.indexOf(info) < merchants.size() - 1) {
          names.append(info.getChargeName() + headquartersSuffix(info) + "、");
        } else {
          names.append(info.getChargeName() + headquartersSuffix(info));
        }
      }
    }
    return names.toString();
  }

  /**
   * Keeps the first entry seen for each merchant id and ignores later entries with the same id.
   * The result is a HashMap, so its iteration order does not follow the list order.
   */
  public Map<Integer, PayDetailTO.MerchantInfo> groupByMerchant(List<PayDetailTO.MerchantInfo> merchants) {
    if (CollectionUtils.isEmpty(merchants)) {
      return new HashMap<>();
    }
    Map<Integer, PayDetailTO.MerchantInfo> group = new HashMap<>();
    for (PayDetailTO.MerchantInfo info : merchants) {
      if (group.get(info.getMerchantId()) == null) {
        group.put(info.getMerchantId(), info);
      }
    }
    return group;
  }

  /**
   * Joins the distinct merchant ids with "、": ids 12, 12 and 30 produce 12 and 30 once each, in
   * the map's iteration order.
   */
  public String merchantIdList(List<PayDetailTO.MerchantInfo> merchants) {
    if (CollectionUtils.isEmpty(merchants)) {
      return "";
    }
    Map<Integer, PayDetailTO.MerchantInfo> group = groupByMerchant(merchants);
    StringBuilder ids = new StringBuilder();
    boolean boo = true;
    for (Map.Entry<Integer, PayDetailTO.MerchantInfo> entry : group.entrySet()) {
      Integer id = entry.getKey();
      // boo is true only before the first id, so the separator goes between ids and never in front
      // of them.
      if (boo) {
        boo = false;
      } else {
        ids.append("、");
      }
      ids.append(id);
    }

    return ids.toString();
  }

  /**
   * A null detail yields a request holding only the class's initial field values. Otherwise
   * paymentId and poiId come from the parameters rather than from the payment. Every other field
   * is copied from payDetail's payment, so the request resends the whole edited configuration.
   */
  public UpdatePayMethodTO buildUpdateRequest(int currentPoiId, int paymentId, PayDetailTO payDetail) {
    UpdatePayMethodTO updatePayMethod = new UpdatePayMethodTO();
    if (payDetail == null) {
      return updatePayMethod;
    }
    updatePayMethod.paymentId = paymentId;
    updatePayMethod.name = payDetail.getPayment().getName();
    updatePayMethod.poiId = currentPoiId;
    updatePayMethod.setStatus(payDetail.getPayment().getStatus());
    updatePayMethod.setType(payDetail.getPayment().getType());
    updatePayMethod.setCanRepayment(payDetail.getPayment().getCanRepayment());
    updatePayMethod.setCanDeposit(payDetail.getPayment().getCanDeposit());
    updatePayMethod.setCanRisePoints(payDetail.getPayment().getCanRisePoints());
    updatePayMethod.setPosDisplay(payDetail.getPayment().getPosDisplay());
    updatePayMethod.setDcHelperDisplay(payDetail.getPayment().getDcHelperDisplay());
    updatePayMethod.setCanGivenBalanceRealReceive(payDetail.getPayment().getCanGivenBalanceRealReceive());
    updatePayMethod.setCanPointsDeductionRealReceive(payDetail.getPayment().getCanPointsDeductionRealReceive());
    updatePayMethod.setCanRealReceive(payDetail.getPayment().getCanRealReceive());
    updatePayMethod.voucher = payDetail.getPayment().getVoucher();
    updatePayMethod.setPaymentForm(payDetail.getPayment().getPaymentForm());
    updatePayMethod.setCanReceiveDeposit(payDetail.getPayment().canReceiveDeposit);
    updatePayMethod.setGoodsCoupon(payDetail.getPayment().getGoodsCoupon());
    updatePayMethod.setIncomeRule(payDetail.getPayment().getIncomeRules());
    updatePayMethod.setCanInvoice(payDetail.getPayment().getCanInvoice());
    updatePayMethod.setCanBuyGiftCard(payDetail.getPayment().getCanBuyGiftCard());
    updatePayMethod.monetaryUnit = payDetail.getPayment().getMonetaryUnit();
    updatePayMethod.monetaryCode = payDetail.getPayment().getMonetaryCode();
    updatePayMethod.monetarySymbol = payDetail.getPayment().getMonetarySymbol();
    updatePayMethod.exchangeRate = payDetail.getPayment().getExchangeRate();
    updatePayMethod.foreignCurrencyFlag = payDetail.getPayment().getForeignCurrencyFlag();
    updatePayMethod.setPaymentDataModule(payDetail.getPayment().getPaymentDataModule());
    updatePayMethod.setFirstLevelCode(payDetail.getPayment().getFirstLevelCode());
    return updatePayMethod;
  }

  /**
   * Fills a new request from a configuration entry: each switch takes the entry's show flag,
   * status is defaultStatus and paymentMethod is 0. The store-deposit entry feeds
   * canReceiveDeposit. A null entry gives a request with initial field values only.
   */
  public AddPayMethodTO buildAddRequest(PayMethodPropertyVO payMethodPropertyVO) {
    AddPayMethodTO addPayMethodTO = new AddPayMethodTO();
    if (payMethodPropertyVO == null) {
      return addPayMethodTO;
    }
    addPayMethodTO.setCanRealReceive(payMethodPropertyVO.getCanRealReceive().getShow());
    addPayMethodTO.setPosDisplay(payMethodPropertyVO.getPosDisplay().getShow());
    addPayMethodTO.setDcHelperDisplay(payMethodPropertyVO.getDcHelperDisplay().getShow());
    addPayMethodTO.setCanDeposit(payMethodPropertyVO.getCanDeposit().getShow());
    addPayMethodTO.setCanRisePoints(payMethodPropertyVO.getCanRisePoints().getShow());
    addPayMethodTO.setCanRepayment(payMethodPropertyVO.getCanRepayment().getShow());
    addPayMethodTO.setStatus(defaultStatus);
    addPayMethodTO.setCanReceiveDeposit(payMethodPropertyVO.getCanStoreDeposit().getShow());
    addPayMethodTO.setCanInvoice(payMethodPropertyVO.getCanInvoice().getShow());
    addPayMethodTO.setPaymentMethod(0);
    addPayMethodTO.setType(payMethodPropertyVO.getType());
    addPayMethodTO.setName(payMethodPropertyVO.getName());
    addPayMethodTO.setIncomeRule(payMethodPropertyVO.getIncomeRules());
    addPayMethodTO.setCanBuyGiftCard(payMethodPropertyVO.getCanBuyGiftCard().getShow());
    return addPayMethodTO;
  }
}
