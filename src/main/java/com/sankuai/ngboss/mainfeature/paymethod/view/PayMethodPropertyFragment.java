/*
 * Builds the screen for creating a pay method (payMethodType 1) or editing an existing one's
 * properties (payMethodType 2), with on/off switches and income-rule rows. The layout comes from a
 * PayMethodPropertyVO that the ViewModel looks up; each property's show flag decides whether its
 * row appears. In edit mode the fragment asks the ViewModel for the pay detail, and the payDetail
 * LiveData observer fills the rows from it. Saving copies the screen back into propertyVO (create)
 * or into payDetail's payment (edit) and hands it to the ViewModel. Most income-rule rows hold
 * their state only as display text, so the text constants double as the stored values.
 */
package com.sankuai.ngboss.mainfeature.paymethod.view;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.DialogBuilder;
import unnamed.PageAnalytics;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringUtils2;
import com.sankuai.ngboss.databinding.PayMethodPropertyBinding;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodPropertyVO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult;
import com.sankuai.ngboss.mainfeature.paymethod.model.CouponType;
import com.sankuai.ngboss.mainfeature.paymethod.model.CouponTypeWheel;
import com.sankuai.ngboss.mainfeature.paymethod.model.IncomeRule;
import com.sankuai.ngboss.mainfeature.paymethod.model.ReceiveType;
import com.sankuai.ngboss.mainfeature.paymethod.model.ReceiveTypeWheel;
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodPropertyViewModel;
import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.ui.utils.TextInputUtils;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建/编辑支付方式属性页面
 */
public class PayMethodPropertyFragment extends BaseStateFragment<PayMethodPropertyViewModel> {

    /**
     * Income-rule rows keep their choice only as this text; every reader compares the view text
     * against these constants, so changing a wording changes how saved flags are derived.
     */
    public static final String INCOME_TEXT = "计入收入";
    public static final String DISCOUNT_TEXT = "计入优惠";
    /**
     * Coupon-discount row texts: GROUP_COUPON_TEXT maps to flag 10 and CUSTOMER_COUPON_TEXT to
     * flag 9 in buildIncomeRule.
     */
    public static final String GROUP_COUPON_TEXT = "按团购券抵扣金额";
    public static final String CUSTOMER_COUPON_TEXT = "按顾客购券金额";
    private final String defaultReceiveDesc = "按预计结算金额计实收";

    // 该类型的支付方式名称不可修改
    private final int fixedNameTypeCode = 7;

    // payMethodType 1: 新建, 2: 编辑
    private int poiId, payMethodType, propertyType, payMethodId, payMethodTypeCode;
    /**
     * Latest detail delivered by the ViewModel's payDetail LiveData; collectPaymentDetail edits
     * its payment in place and the same object is sent to savePayMethod.
     */
    private PayDetailTO payDetail;
    /**
     * Found by payMethodTypeCode, propertyType, isForeignConcurrency and firstLevelCode; supplies
     * row visibility, positive/negative texts and editability, and in create mode it is also the
     * payload sent to addPayMethod.
     */
    private PayMethodPropertyVO propertyVO;
    private String payMethodName;
    /**
     * Invoked only after an edit-mode save succeeds, just before the page finishes.
     */
    private SuccessListener successListener;
    private PayMethodPropertyBinding binding;

    /**
     * Passed unchanged to queryPayDetail together with payMethodId.
     */
    private List<Integer> payMethodIds;

    // 是否境外并发
    private boolean isForeignConcurrency = false;

    /**
     * Kept as a string from the arguments but parsed with Integer.parseInt for queryPayDetail and
     * findMinVersion, so it must hold a decimal integer.
     */
    private String firstLevelCode = "0";

    /**
     * Value 2 makes storeModuleLayout visible; the value is also forwarded to queryPayDetail.
     */
    private int paymentDataModule = 0;

    // 是否已处理完成，用于放弃编辑
    private boolean isFinished = false;

    /**
     * Callback for the caller to learn that edits were saved; it is not called after a create.
     */
    public interface SuccessListener {
        void onSuccess();
    }

    /**
     * Must be set before an edit-mode save succeeds, because the success path calls it without a
     * null check.
     */
    public void setOnSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Delegates to obtainViewModel, so the ViewModel is scoped to this fragment.
     */
    @NonNull
    protected BaseViewModel createViewModel() {
        return obtainViewModel();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Without arguments or a current merchant no view is built at all and no listeners are
        // registered.
        if (getArguments() == null || RuntimeEnv.ins().getCurrentMerchant() == null) {
            return null;
        }
        final Bundle bundle = getArguments();
        // All ids default to 0 when the key is missing; firstLevelCode defaults to "0" so the
        // later parseInt calls still succeed.
        poiId = getArguments().getInt("operatedpoiId", 0);
        payMethodType = bundle.getInt("paymethodType");
        propertyType = bundle.getInt("paymethodPropertyType");
        payMethodName = bundle.getString("paymethodName");
        payMethodId = bundle.getInt("paymethodId");
        payMethodTypeCode = bundle.getInt("paymethodTypeCode");
        payMethodIds = bundle.getIntegerArrayList("paymethodIds");
        isForeignConcurrency = bundle.getBoolean("isForeignConcurrency", false);
        firstLevelCode = bundle.getString("firstLevelCode", "0");
        paymentDataModule = getArguments().getInt("paymentDataModule");
        binding = PayMethodPropertyBinding.inflate(layoutInflater, viewGroup, false);
        // A null result means no property layout exists for this combination; the page then shows
        // status 2 and skips every binding and listener below.
        propertyVO = ((PayMethodPropertyViewModel) getViewModel())
                .findProperty(payMethodTypeCode, propertyType, isForeignConcurrency, firstLevelCode);
        if (propertyVO == null) {
            showStatus(2);
            return binding.getRoot();
        }

        binding.setPropertyVO(propertyVO);
        binding.setFragment(this);

        // Create mode hides the type number and detail block and makes the name mandatory; edit
        // mode shows the detail block and pre-fills the name passed in.
        if (payMethodType == 1) {
            // 新建的话，简化页面
            setRightVisibility(false);
            binding.nameEdit.setNecessary(true);
            initNewPaymethodView();
            setTitle(getString(R.string.ng_add_paymethod_text));
        } else if (payMethodType == 2) {
            setTitle(getString(R.string.ng_paymethod_more_config));
            // Only the type code held in fixedNameTypeCode marks the name as necessary in edit
            // mode; that code also makes the field non-editable further down.
            if (payMethodTypeCode == fixedNameTypeCode) {
                binding.nameEdit.setText(payMethodName);
                binding.nameEdit.setNecessary(true);
            } else {
                binding.nameEdit.setText(payMethodName);
                binding.nameEdit.setNecessary(false);
            }
            showDetailLayout();
        }

        // The observer below is the only path through which queried detail reaches the screen, so
        // every refresh ends in fillDetailFields.
        binding.saveButton.setOnClickListener(this::onSaveClick);
        ((PayMethodPropertyViewModel) getViewModel()).payDetail.observe(this, new Observer<PayDetailTO>() {
            @Override
            public void onChanged(@Nullable PayDetailTO payDetailTO) {
                onPayDetailChanged(payDetailTO);
            }

            // Stores the detail first because fillDetailFields and the save path read the field
            // rather than the argument.
            public void onPayDetailChanged(@Nullable PayDetailTO payDetailTO) {
                payDetail = payDetailTO;
                fillDetailFields();
            }
        });
        // Name editing is locked for the fixed-name type code in both modes.
        binding.nameEdit.setControlEditable(payMethodTypeCode != fixedNameTypeCode);
        TextInputUtils.setEmojiFilter(binding.nameEdit.editText);

        // The notice button re-runs the same detail query as onFragmentAdd.
        setNoticeButtonListener(this::onRefreshClick);

        binding.posDisplaySwitch.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // For property type 81, switching POS display on is undone with a toast when the
                // cashier version lacks POS_DISPLAY; switching it off is never blocked.
                if (propertyType == 81 && isChecked
                        && !VersionManager.getInstance().isSupported(VersionEnum.POS_DISPLAY)) {
                    showToast("收银机版本过低，请将收银机升级至5.1.10以上版本");
                    binding.posDisplaySwitch.setChecked(false);
                }
            }
        });

        // Runs in both modes and decides the top version tip.
        setupChildFragments();

        return binding.getRoot();
    }

    /**
     * Saving starts with name validation, then branches on mode: create sends propertyVO, edit
     * sends payDetail. Failures only show the server message and leave the page open.
     */
    private void onSaveClick(View v) {
        if (!validateNameInput()) {
            return;
        }
        if (payMethodType == 1) {
            PageAnalytics.onPageResume(this, "c_eco_ng010201");
            // Must run before addPayMethod because the screen state is copied into propertyVO only
            // here.
            collectPropertyVO();
            ((PayMethodPropertyViewModel) getViewModel()).addPayMethod(propertyVO,
                    new NgBossCallback<PayMethodResult>(getViewModel()) {
                @Override
                public void onSuccess(PayMethodResult result) {
                    showToast(getString(R.string.ng_paymethod_create_success));
                    // isFinished is set before finishPage so a later onBackPressed returns false
                    // without offering the give-up dialog.
                    isFinished = true;
                    finishPage();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    showToast(errorMessage);
                }
            });
        } else if (payMethodType == 2) {
            // Edit saves are ignored until a detail with a payment has arrived, because
            // collectPaymentDetail writes into that payment.
            if (payDetail == null || payDetail.getPayment() == null) {
                return;
            }
            // Writes switch states, trimmed name, payMethodId and a freshly built IncomeRule into
            // payDetail's payment before it is sent.
            collectPaymentDetail();
            ((PayMethodPropertyViewModel) getViewModel()).savePayMethod(poiId, payMethodId, payDetail,
                    new NgBossCallback<PayMethodResult>(getViewModel()) {
                @Override
                public void onSuccess(PayMethodResult result) {
                    StatisticTracker.reportClick("b_eco_ng010519_mc", getPageCode());
                    isFinished = true;
                    showToast(getString(R.string.ng_paymethod_save_property_success));
                    // successListener is dereferenced directly here.
                    successListener.onSuccess();
                    finishPage();
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    showToast(errorMessage);
                }
            });
        }
    }

    /**
     * Refresh only applies in edit mode with a found property; the result comes back through the
     * payDetail observer.
     */
    private void onRefreshClick(View view) {
        if (payMethodType == 2 && propertyVO != null) {
            ((PayMethodPropertyViewModel) getViewModel()).queryPayDetail(
                    Integer.parseInt(firstLevelCode), poiId, payMethodId, payMethodIds, paymentDataModule);
        }
    }

    /**
     * ViewModelProviders.of(this) ties the ViewModel to this fragment's lifetime, so it survives
     * configuration changes.
     */
    @NonNull
    protected PayMethodPropertyViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PayMethodPropertyViewModel.class);
    }

    /**
     * Page code that identifies this screen in the save-success click report.
     */
    protected String getPageCode() {
        return "c_eco_ng010203";
    }

    public void onPageDestroy() {
    }

    @Override
    public void onFragmentAdd() {
        // The detail query is issued only in edit mode and only when a property layout was found;
        // create mode never loads a detail.
        if (payMethodType == 2 && propertyVO != null) {
            ((PayMethodPropertyViewModel) getViewModel()).queryPayDetail(
                    Integer.parseInt(firstLevelCode), poiId, payMethodId, payMethodIds, paymentDataModule);
        }
    }

    /**
     * Create mode shows only the rows allowed by propertyVO; updateMerchantInfo returns early
     * while payDetail is still null.
     */
    private void initNewPaymethodView() {
        binding.typeNoView.setVisibility(View.GONE);
        binding.detailLayout.setVisibility(View.GONE);

        updateFieldVisibility();
        updateMerchantInfo();
    }

    @Override
    public boolean onBackPressed() {
        // Status 2 is the state set when no property was found; returning before hasUnsavedChanges
        // matters because that method reads propertyVO, which is null then.
        if (getStatus() == 2) {
            return false;
        }
        // hasUnsavedChanges sets isFinished when nothing changed, so the return below becomes
        // false; with changes the dialog is shown and true is returned while it is open.
        if (!isFinished && hasUnsavedChanges()) {
            DialogBuilder.create()
                    .setContent(ResourceUtils.getString(R.string.ng_paymethod_give_up_edit))
                    .setConfirmText(ResourceUtils.getString(R.string.ng_paymethod_give_up))
                    .setCancelText(ResourceUtils.getString(R.string.ng_cancel))
                    .setCancelListener(PayMethodPropertyFragment::dismissDialog)
                    .setConfirmListener(this::onGiveUpConfirmed)
                    .build(getContext()).show();
        }
        // Example: create mode with an empty name and all switches matching their show flags gives
        // isFinished true and returns false; typing a name gives the dialog and true.
        return !isFinished;
    }

    /**
     * Cancel only closes the dialog and keeps the page and isFinished unchanged.
     */
    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * 放弃编辑的确认：放弃保存，直接退出
     */
    private void onGiveUpConfirmed(Dialog dialog) {
        // Setting isFinished before finishPage prevents the give-up prompt from appearing again
        // during the exit.
        dialog.dismiss();
        isFinished = true;
        finishPage();
    }

    /**
     * Used in edit mode before the detail arrives; fillDetailFields later fills the values.
     */
    private void showDetailLayout() {
        binding.detailLayout.setVisibility(View.VISIBLE);
        updateFieldVisibility();
    }

    /**
     * 根据 propertyVO 各项的 show 字段显示/隐藏对应的行。
     */
    private void updateFieldVisibility() {
        // Without propertyVO nothing is shown; every row below is visible only when its property's
        // show equals 1, and any other value hides it.
        if (propertyVO == null) {
            return;
        }

        // This row depends on paymentDataModule, not on propertyVO.
        binding.storeModuleLayout
                .setVisibility(paymentDataModule == 2
                        ? View.VISIBLE
                        : View.GONE);
        binding.couponRealReceiveLayout.setVisibility(
                propertyVO.getCouponRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.realReceiveLayout.setVisibility(
                propertyVO.getCanRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.givenBalanceLayout.setVisibility(
                propertyVO.getCanGivenBalanceRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.pointsDeductionLayout.setVisibility(
                propertyVO.getCanPointsDeductionRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.posDisplayLayout.setVisibility(propertyVO.getPosDisplay().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.dcHelperDisplayLayout.setVisibility(
                propertyVO.getDcHelperDisplay().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.depositLayout.setVisibility(propertyVO.getCanDeposit().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.risePointsLayout.setVisibility(propertyVO.getCanRisePoints().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.repaymentLayout.setVisibility(propertyVO.getCanRepayment().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.storeBalanceLayout.setVisibility(
                propertyVO.getCanStoreBalanceRealReceive().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponDiscountLayout.setVisibility(
                propertyVO.getCouponDiscountRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponCommissionLayout.setVisibility(
                propertyVO.getCouponCommissionRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.couponPromotionLayout.setVisibility(
                propertyVO.getCouponPromotionRealReceiveType().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.storeDepositLayout.setVisibility(
                propertyVO.getCanStoreDeposit().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.invoiceLayout.setVisibility(propertyVO.getCanInvoice().getShow() == 1 ? View.VISIBLE : View.GONE);
        binding.buyGiftCardLayout.setVisibility(propertyVO.getCanBuyGiftCard().getShow() == 1 ? View.VISIBLE : View.GONE);

        // wm 相关字段可见性
        binding.wmRealIncomeLayout.setVisibility(propertyVO.getWmRealIncomeExpecteFlag().getShow() == 1
                ? View.VISIBLE : View.GONE);
        // The wm rows follow the same show == 1 rule; their values are filled later by
        // bindIncomeRuleViews.
        binding.wmPlatformFeeLayout.setVisibility(propertyVO.getWmPlatformServiceFeeFlag().getShow() == 1
                ? View.VISIBLE : View.GONE);
        binding.wmPartRefundLayout.setVisibility(propertyVO.getWmPartRefundFlag().getShow() == 1
                ? View.VISIBLE : View.GONE);
        binding.wmOtherPayLayout.setVisibility(propertyVO.getWmOtherPayFlag().getShow() == 1
                ? View.VISIBLE : View.GONE);

        // 发票开关初始状态
        binding.invoiceSwitch.setChecked(propertyVO.getCanInvoice().getValue() == 1);

        // 问号点击事件
        binding.realReceiveView.setQuestionMarkListener(this::onIncomeFlagHelpClick);
        // Several help icons share one generic tip dialog, while the others show fixed text
        // through showTipDialog.
        binding.realReceiveTitleView.setQuestionListener(this::onCanRealReceiveHelpClick);
        binding.couponDiscountView.setQuestionMarkListener(this::onIncomeRuleHelpClick);
        binding.couponCommissionView.setQuestionMarkListener(this::onCommissionHelpClick);
        binding.couponRealReceiveView.setQuestionMarkListener(this::onDiscountHelpClick);
        binding.couponPromotionView.setQuestionListener(this::onPromotionHelpClick);
        binding.givenBalanceView.setQuestionMarkListener(this::onGivenBalanceHelpClick);
        binding.pointsDeductionView.setQuestionMarkListener(this::onPointsHelpClick);
        binding.storeBalanceView.setQuestionMarkListener(this::onStoreBalanceHelpClick);

        // 点击选择计收入方式
        binding.realReceiveView.setOnClickListener(this::onIncomeFlagClick);
    }

    // ====== 问号点击事件 ======

    private void onIncomeFlagHelpClick(View v) {
        // The same tip text is used for the given-balance, points and store-balance help icons.
        showTipDialog("请选择该结账方式产生的支付金额，是计入收入还是计入优惠");
    }

    private void onCanRealReceiveHelpClick(View v) {
        showRealReceiveTip();
    }

    private void onIncomeRuleHelpClick(View v) {
        showTipDialog("请根据您的具体统计需要，选择计收入的规则");
    }

    private void onCommissionHelpClick(View v) {
        showRealReceiveTip();
    }

    private void onDiscountHelpClick(View v) {
        showRealReceiveTip();
    }

    private void onPromotionHelpClick(View v) {
        showRealReceiveTip();
    }

    private void onGivenBalanceHelpClick(View v) {
        showTipDialog("请选择该结账方式产生的支付金额，是计入收入还是计入优惠");
    }

    private void onPointsHelpClick(View v) {
        showTipDialog("请选择该结账方式产生的支付金额，是计入收入还是计入优惠");
    }

    private void onStoreBalanceHelpClick(View v) {
        showTipDialog("请选择该结账方式产生的支付金额，是计入收入还是计入优惠");
    }

    /**
     * 点击"计入收入/计入优惠"选择
     */
    private void onIncomeFlagClick(View v) {
        // The picker starts on the current choice, read back from the row's text: exactly
        // INCOME_TEXT means income, anything else including empty text means discount.
        showIncomeTypePicker(flag -> updateIncomeFlagText(flag),
                StringUtils2.equals(binding.realReceiveView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    /**
     * Flag 1 is income and any other flag is discount; this row shows or hides the invoice row
     * itself instead of going through updateInvoiceVisibility.
     */
    private void updateIncomeFlagText(int flag) {
        binding.realReceiveView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        if (flag == 1) {
            binding.invoiceLayout.setVisibility(View.VISIBLE);
        } else {
            binding.invoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every detail change and does nothing until a payment is present; it shows the type
     * number and detail block even in create mode.
     */
    private void fillDetailFields() {
        if (payDetail == null || payDetail.getPayment() == null) {
            return;
        }
        // Makes the detail rows visible, including after a create-mode start where they were
        // hidden.
        binding.typeNoView.setVisibility(View.VISIBLE);
        binding.detailLayout.setVisibility(View.VISIBLE);

        // An empty type number clears the view instead of keeping an older value.
        if (StringUtils2.isEmpty(payDetail.getPayment().getTypeNo())) {
            binding.typeNoView.setText("");
        } else {
            binding.typeNoView.setText(payDetail.getPayment().getTypeNo());
        }

        // These rows first take propertyVO's positive/negative wording from the payment flags;
        // bindIncomeRuleViews, called at the end, rewrites them from the income rules.
        binding.givenBalanceView.setText(payDetail.getPayment().getCanGivenBalanceRealReceive() == 1
                ? propertyVO.getCanGivenBalanceRealReceive().getPositive()
                : propertyVO.getCanGivenBalanceRealReceive().getNegative());
        binding.pointsDeductionView.setText(payDetail.getPayment().getCanPointsDeductionRealReceive() == 1
                ? propertyVO.getCanPointsDeductionRealReceive().getPositive()
                : propertyVO.getCanPointsDeductionRealReceive().getNegative());
        // Switch states map flag 1 to on and every other value to off.
        binding.posDisplaySwitch.setChecked(payDetail.getPayment().getPosDisplay() == 1);
        binding.dcHelperDisplaySwitch.setChecked(payDetail.getPayment().getDcHelperDisplay() == 1);
        // The extra help icon is attached only when the property's name equals this exact text.
        if (StringUtils2.equals(propertyVO.getName(), "挂账")) {
            binding.posDisplaySwitch.setQuestionMarkListener(this::onPosDisplayHelpClick);
        }

        // A null income flag leaves the row and the invoice row as they were; flag 2 hides the
        // invoice row and any other value shows it.
        if (payDetail.getPayment().getIncomeRules().getIncomeFlag() != null) {
            binding.realReceiveView.setText(payDetail.getPayment().getIncomeRules().getIncomeFlag() == 1
                    ? propertyVO.getCanRealReceive().getPositive()
                    : propertyVO.getCanRealReceive().getNegative());
            // 如果是计入收入
            binding.invoiceLayout.setVisibility(
                    payDetail.getPayment().getIncomeRules().getIncomeFlag() == 2 ? View.GONE : View.VISIBLE);
        }
        // Switches map flag 1 to on and every other value to off.
        binding.depositSwitch.setChecked(payDetail.getPayment().getCanDeposit() == 1);
        binding.risePointsSwitch.setChecked(payDetail.getPayment().getCanRisePoints() == 1);
        binding.repaymentSwitch.setChecked(payDetail.getPayment().getCanRepayment() == 1);
        binding.storeBalanceView.setText(payDetail.getPayment().getCanStoreBalanceRealReceive() == 1
                ? propertyVO.getCanStoreBalanceRealReceive().getPositive()
                : propertyVO.getCanStoreBalanceRealReceive().getNegative());
        binding.couponCommissionView.setText(payDetail.getPayment().getCouponCommissionRealReceiveType() == 1
                ? propertyVO.getCouponCommissionRealReceiveType().getPositive()
                : propertyVO.getCouponCommissionRealReceiveType().getNegative());
        binding.couponPromotionView.setText(payDetail.getPayment().getCouponPromotionRealReceiveType() == 1
                ? propertyVO.getCouponPromotionRealReceiveType().getPositive()
                : propertyVO.getCouponPromotionRealReceiveType().getNegative());
        // The store-deposit switch reads canReceiveDeposit, the same field collectPaymentDetail
        // writes back.
        binding.storeDepositSwitch.setChecked(payDetail.getPayment().getCanReceiveDeposit() == 1);

        // The invoice switch is only overridden when the rules carry a value; otherwise it keeps
        // the value that updateFieldVisibility set from propertyVO.
        if (payDetail.getPayment() != null
                && payDetail.getPayment().getIncomeRules().getIncomeCanInvoiceFlag() != null) {
            binding.invoiceSwitch.setChecked(payDetail.getPayment().getIncomeRules().getIncomeCanInvoiceFlag() == 1);
        }
        binding.buyGiftCardSwitch.setChecked(payDetail.getPayment().getCanBuyGiftCard() == 1);

        // Order matters: the income-rule texts replace the texts set above, and the merchant block
        // is refreshed last.
        bindIncomeRuleViews();
        updateMerchantInfo();
    }

    /**
     * 挂账支付方式的收银端显示提示
     */
    private void onPosDisplayHelpClick(View v) {
        // The dialog has a single button and no confirm listener, so closing it is left to
        // DialogBuilder.
        DialogBuilder.create().setContent("挂帐暂时只支持在收银端使用，不支持点餐助手和点菜宝")
                .setButtonText(ResourceUtils.getString(R.string.ng_pay_mention_text)).build(getContext()).show();
    }

    /**
     * The name is trimmed before the check, so a name of spaces only counts as missing and blocks
     * the save.
     */
    private boolean validateNameInput() {
        if (StringUtils2.isEmpty(binding.nameEdit.getText().trim())) {
            showToast(ResourceUtils.getString(R.string.ng_paymethod_forget_name));
            return false;
        }
        return true;
    }

    /**
     * 绑定收入规则行的值和点击事件
     */
    private void bindIncomeRuleViews() {
        // Reads every flag from the payment's incomeRules, so a payment with null incomeRules is
        // not expected here.
        if (payDetail == null || payDetail.getPayment() == null) {
            return;
        }

        // A null rule flag falls back to 1, which shows as income; for example a null
        // storeIncomeFlag shows INCOME_TEXT.
        int realIncome = payDetail.getPayment().getIncomeRules().getIncomeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getIncomeFlag();
        int storeBalance = payDetail.getPayment().getIncomeRules().getStoreIncomeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getStoreIncomeFlag();
        int givenBalance = payDetail.getPayment().getIncomeRules().getGivenIncomeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getGivenIncomeFlag();
        int pointsDeduction = payDetail.getPayment().getIncomeRules().getIntegralIncomeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getIntegralIncomeFlag();
        int couponDiscount = payDetail.getPayment().getIncomeRules().getCouponDiscountIncomeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getCouponDiscountIncomeFlag();
        int wmRealIncome = payDetail.getPayment().getIncomeRules().getWmRealIncomeExpecteFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getWmRealIncomeExpecteFlag();
        int wmPlatformFee = payDetail.getPayment().getIncomeRules().getWmPlatformServiceFeeFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getWmPlatformServiceFeeFlag();
        int wmPartRefund = payDetail.getPayment().getIncomeRules().getWmPartRefundFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getWmPartRefundFlag();
        int wmOtherPay = payDetail.getPayment().getIncomeRules().getWmOtherPayFlag() == null
                ? 1
                : payDetail.getPayment().getIncomeRules().getWmOtherPayFlag();

        // This overrides the wording fillDetailFields set from propertyVO, so this row always ends
        // up showing the fixed constants.
        binding.realReceiveView.setText(
                realIncome == 1 ? INCOME_TEXT : DISCOUNT_TEXT);

        // Click listeners are attached only once a detail has been bound, so in create mode these
        // rows do not open pickers.
        binding.givenBalanceView.setOnClickListener(this::onGivenBalanceClick);
        binding.givenBalanceView
                .setText(givenBalance == 1 ? INCOME_TEXT : DISCOUNT_TEXT);

        binding.pointsDeductionView.setOnClickListener(this::onPointsDeductionClick);
        binding.pointsDeductionView.setText(
                pointsDeduction == 1 ? INCOME_TEXT : DISCOUNT_TEXT);

        binding.storeBalanceView.setOnClickListener(this::onStoreBalanceClick);
        binding.storeBalanceView.setText(storeBalance == 1 ? INCOME_TEXT : DISCOUNT_TEXT);

        binding.couponDiscountView.setOnClickListener(this::onCouponDiscountClick);
        // Coupon flag 10 shows the group-coupon text and any other value shows the customer text;
        // a null flag defaults to 1 and therefore shows CUSTOMER_COUPON_TEXT.
        binding.couponDiscountView.setText(couponDiscount == 10
                ? GROUP_COUPON_TEXT : CUSTOMER_COUPON_TEXT);

        // Both the clickable view and its value view get the same text, but only the clickable
        // view is updated when a choice is picked and read back on save.
        binding.wmRealIncomeView.setText(wmRealIncome == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmRealIncomeValueView.setText(wmRealIncome == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmRealIncomeView.setOnClickListener(this::onIncomeRuleClick);

        binding.wmPlatformFeeView.setText(wmPlatformFee == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmPlatformFeeView.setOnClickListener(this::onPlatformFeeClick);
        binding.wmPlatformFeeView.setQuestionMarkListener(this::showPlatformFeeTip);

        // Part refund also fills two views, with the clickable one read later by buildIncomeRule.
        binding.wmPartRefundValueView.setText(wmPartRefund == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmPartRefundView.setText(wmPartRefund == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmPartRefundView.setOnClickListener(this::onPartRefundClick);

        binding.wmOtherPayView.setText(wmOtherPay == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmOtherPayValueView.setText(wmOtherPay == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        binding.wmOtherPayView.setOnClickListener(this::onOtherPayClick);

        // Runs after all texts are set because the invoice decision reads them back from the
        // views.
        updateInvoiceVisibility();
    }

    /**
     * Same pattern as onIncomeFlagClick; after a pick the invoice row is recomputed.
     */
    private void onGivenBalanceClick(View v) {
        showIncomeTypePicker(flag -> updateGivenBalanceText(flag),
                StringUtils2.equals(binding.givenBalanceView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    /**
     * Recomputes invoice visibility because this row's text feeds updateInvoiceVisibility.
     */
    private void updateGivenBalanceText(int flag) {
        binding.givenBalanceView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        updateInvoiceVisibility();
    }

    private void onPointsDeductionClick(View v) {
        showIncomeTypePicker(flag -> updatePointsDeductionText(flag),
                StringUtils2.equals(binding.pointsDeductionView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    private void updatePointsDeductionText(int flag) {
        binding.pointsDeductionView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        updateInvoiceVisibility();
    }

    private void onStoreBalanceClick(View v) {
        showIncomeTypePicker(flag -> updateStoreBalanceText(flag),
                StringUtils2.equals(binding.storeBalanceView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    private void updateStoreBalanceText(int flag) {
        binding.storeBalanceView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
        updateInvoiceVisibility();
    }

    /**
     * Starts on the group-coupon entry when the text equals GROUP_COUPON_TEXT, otherwise on the
     * customer-coupon entry.
     */
    private void onCouponDiscountClick(View v) {
        showCouponTypePicker(flag -> updateCouponDiscountText(flag),
                StringUtils2.equals(binding.couponDiscountView.getText(), GROUP_COUPON_TEXT)
                        ? CouponType.COUPON_DISCOUNT : CouponType.CUSTOMER_COUNT);
    }

    /**
     * Flag 10 gives the group-coupon text and any other flag gives the customer text.
     */
    private void updateCouponDiscountText(int flag) {
        binding.couponDiscountView.setText(flag == 10 ? GROUP_COUPON_TEXT : CUSTOMER_COUPON_TEXT);
    }

    // ==================== wm 相关选择弹窗 ====================

    private void onIncomeRuleClick(View v) {
        // The wm pickers only change their row text; they do not touch invoice visibility.
        showIncomeTypePicker(flag -> updateIncomeRuleText(flag),
                StringUtils2.equals(binding.wmRealIncomeView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    private void updateIncomeRuleText(int flag) {
        binding.wmRealIncomeView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
    }

    /**
     * The only picker with its own title; the others use the default title in
     * showIncomeTypePicker.
     */
    private void onPlatformFeeClick(View v) {
        showIncomeTypePicker(flag -> updatePlatformFeeText(flag),
                StringUtils2.equals(binding.wmPlatformFeeView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, "平台费计入收入规则");
    }

    private void updatePlatformFeeText(int flag) {
        binding.wmPlatformFeeView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
    }

    /** 平台服务费问号提示 */
    private void showPlatformFeeTip(View v) {
        // Only shows the notice text; the picked value is still saved at once through
        // buildIncomeRule.
        showTipDialog("平台服务费计收入的规则修改后，将于下个营业日生效");
    }

    /**
     * Like the other wm rows, the current text decides which picker entry starts selected.
     */
    private void onPartRefundClick(View v) {
        showIncomeTypePicker(flag -> updatePartRefundText(flag),
                StringUtils2.equals(binding.wmPartRefundView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    private void updatePartRefundText(int flag) {
        binding.wmPartRefundView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
    }

    private void onOtherPayClick(View v) {
        showIncomeTypePicker(flag -> updateOtherPayText(flag),
                StringUtils2.equals(binding.wmOtherPayView.getText(), INCOME_TEXT) ? ReceiveType.INCOME : ReceiveType.DISCOUNT, null);
    }

    private void updateOtherPayText(int flag) {
        binding.wmOtherPayView.setText(flag == 1 ? INCOME_TEXT : DISCOUNT_TEXT);
    }

    /**
     * 根据各计收入选项及其可见性，控制是否可开票行的显示
     */
    private void updateInvoiceVisibility() {
        // A row counts as income (1) unless its text is exactly DISCOUNT_TEXT, so empty text also
        // counts as income here.
        int pointsDeductionFlag = StringUtils2.equals(binding.pointsDeductionView.getText(), DISCOUNT_TEXT) ? 2 : 1;
        int storeBalanceFlag = StringUtils2.equals(binding.storeBalanceView.getText(), DISCOUNT_TEXT) ? 2 : 1;
        int givenBalanceFlag = StringUtils2.equals(binding.givenBalanceView.getText(), DISCOUNT_TEXT) ? 2 : 1;
        int incomeFlag = StringUtils2.equals(binding.realReceiveView.getText(), DISCOUNT_TEXT) ? 2 : 1;

        // Since && binds tighter than ||, this is true when any visible one of the four rows
        // counts as income, or when all four rows are hidden.
        if (givenBalanceFlag != 2 && binding.givenBalanceLayout.getVisibility() == View.VISIBLE
                || pointsDeductionFlag != 2 && binding.pointsDeductionLayout.getVisibility() == View.VISIBLE
                || storeBalanceFlag != 2 && binding.storeBalanceLayout.getVisibility() == View.VISIBLE
                || incomeFlag != 2 && binding.realReceiveLayout.getVisibility() == View.VISIBLE
                || binding.realReceiveLayout.getVisibility() != View.VISIBLE
                && binding.storeBalanceLayout.getVisibility() != View.VISIBLE
                && binding.pointsDeductionLayout.getVisibility() != View.VISIBLE
                && binding.givenBalanceLayout.getVisibility() != View.VISIBLE) {
            // Even then the row shows only if the main income row is not discount and canInvoice
            // has show 1; example: given balance visible as income but main row as discount still
            // hides it.
            binding.invoiceLayout.setVisibility(incomeFlag != 2 && propertyVO.getCanInvoice().getShow() == 1
                    ? View.VISIBLE : View.GONE);
        } else {
            // Every visible row set to discount hides the invoice row.
            binding.invoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In create mode the switch states are stored in the show fields, the same fields that row
     * visibility and hasUnsavedChanges read: on becomes 1, off becomes 2.
     */
    private void collectPropertyVO() {
        propertyVO.getPosDisplay().setShow(binding.posDisplaySwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getDcHelperDisplay().setShow(binding.dcHelperDisplaySwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getCanDeposit().setShow(binding.depositSwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getCanRisePoints().setShow(binding.risePointsSwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getCanRepayment().setShow(binding.repaymentSwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getCanStoreDeposit().setShow(binding.storeDepositSwitch.isSwitchOn() ? 1 : 2);
        // This stores the invoice switch in show; the income rules below also carry it as
        // incomeCanInvoiceFlag.
        propertyVO.getCanInvoice().setShow(binding.invoiceSwitch.isSwitchOn() ? 1 : 2);
        propertyVO.getCanBuyGiftCard().setShow(binding.buyGiftCardSwitch.isSwitchOn() ? 1 : 2);

        // 收入规则
        IncomeRule ic = buildIncomeRule();
        // The name is trimmed the same way validateNameInput checks it.
        propertyVO.setIncomeRules(ic);
        // 保存名称
        propertyVO.setName(binding.nameEdit.getText().trim());
    }

    private void collectPaymentDetail() {
        // Edit mode writes into the loaded payment object, with on becoming 1 and off becoming 2.
        payDetail.getPayment().setPosDisplay(binding.posDisplaySwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setDcHelperDisplay(binding.dcHelperDisplaySwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanDeposit(binding.depositSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanRisePoints(binding.risePointsSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanRepayment(binding.repaymentSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanReceiveDeposit(binding.storeDepositSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanInvoice(binding.invoiceSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setCanBuyGiftCard(binding.buyGiftCardSwitch.isSwitchOn() ? 1 : 2);
        payDetail.getPayment().setName(binding.nameEdit.getText().trim());
        // The id comes from the arguments, not from the loaded detail.
        payDetail.getPayment().setPaymentId(payMethodId);

        // 收入规则
        payDetail.getPayment().setIncomeRules(buildIncomeRule());
    }

    private IncomeRule buildIncomeRule() {
        // A non-editable row is saved as income (1) whatever its text; an editable row is 1 only
        // when its text is exactly INCOME_TEXT, else 2.
        int incomeFlag = propertyVO.getCanRealReceive().isEditable()
                ? (StringUtils2.equals(binding.realReceiveView.getText(), INCOME_TEXT)
                ? 1
                : 2)
                : 1;
        int storeIncomeFlag = propertyVO.getCanStoreBalanceRealReceive().isEditable()
                ? (StringUtils2.equals(binding.storeBalanceView.getText(), INCOME_TEXT)
                ? 1
                : 2)
                : 1;
        int givenIncomeFlag = propertyVO.getCanGivenBalanceRealReceive().isEditable()
                ? (StringUtils2.equals(binding.givenBalanceView.getText(), INCOME_TEXT)
                ? 1
                : 2)
                : 1;
        int integralIncomeFlag = propertyVO.getCanPointsDeductionRealReceive().isEditable()
                ? (StringUtils2.equals(binding.pointsDeductionView.getText(), INCOME_TEXT)
                ? 1
                : 2)
                : 1;
        // Empty or unexpected text saves as 1 here, because only the exact DISCOUNT_TEXT gives 2.
        int wmPlatformServiceFeeFlag = StringUtils2.equals(binding.wmPlatformFeeView.getText(), DISCOUNT_TEXT)
                ? 2
                : 1;
        // A non-editable invoice property always saves 2; an editable one follows the switch.
        int incomeCanInvoiceFlag = propertyVO.getCanInvoice().isEditable()
                ? (binding.invoiceSwitch.isSwitchOn()
                ? 1
                : 2)
                : 2;
        // An editable row gives 10 for the group-coupon text and 9 otherwise; a non-editable one
        // always saves 10.
        int couponDiscountFlag = propertyVO.getCouponDiscountRealReceiveType().isEditable()
                ? (StringUtils2.equals(binding.couponDiscountView.getText(), GROUP_COUPON_TEXT)
                ? 10
                : 9)
                : 10;

        // Empty text saves as 1 for the real-income and platform-fee rows, while part refund and
        // other pay save 2 unless the text is exactly INCOME_TEXT.
        int wmRealIncomeFlag = StringUtils2.equals(binding.wmRealIncomeView.getText(), DISCOUNT_TEXT)
                ? 2
                : 1;
        int wmPartRefundFlag = StringUtils2.equals(binding.wmPartRefundView.getText(), INCOME_TEXT)
                ? 1
                : 2;
        int wmOtherPayFlag = StringUtils2.equals(binding.wmOtherPayView.getText(), INCOME_TEXT)
                ? 1
                : 2;

        // All arguments come from the screen; unbound wm rows fall back to 1, 2 and 2.
        return new IncomeRule(incomeFlag, storeIncomeFlag, givenIncomeFlag, integralIncomeFlag,
                incomeCanInvoiceFlag, couponDiscountFlag, wmRealIncomeFlag,
                wmPlatformServiceFeeFlag, wmPartRefundFlag,
                wmOtherPayFlag);
    }

    /**
     * Shows the merchant block only when the payment lists merchants; nothing here hides it again.
     */
    private void updateMerchantInfo() {
        if (payDetail == null || payDetail.getPayment() == null) {
            return;
        }
        boolean isMerchantInfosEmpty = CollectionUtils.isEmpty(payDetail.getPayment().getMerchantInfos());
        if (isMerchantInfosEmpty) {
            return;
        }
        binding.merchantInfoLayout.setVisibility(View.VISIBLE);
        // The id line puts the ViewModel's merchantIdList result into a format string resource.
        binding.merchantIdView.setText(String.format(getString(R.string.ng_paymethod_merchant_info_id),
                ((PayMethodPropertyViewModel) getViewModel()).merchantIdList(payDetail.getPayment().getMerchantInfos())));
        binding.merchantNameView.setText(((PayMethodPropertyViewModel) getViewModel())
                .buildMerchantNames(payDetail.getPayment().getMerchantInfos()));
    }

    /**
     * Returns true on the first difference found; when none is found it also sets isFinished,
     * which onBackPressed relies on.
     */
    private boolean hasUnsavedChanges() {
        // Create mode counts any non-blank name as a change and compares six switches with their
        // show flags.
        if (payMethodType == 1) {
            if (!StringUtils2.isEmpty(binding.nameEdit.getText().trim())) {
                return true;
            }
            // XOR is true when the switch state differs from flag == 1; example: switch on and
            // show 2 gives true ^ false, so a change.
            if (binding.posDisplaySwitch.isSwitchOn() ^ (propertyVO.getPosDisplay().getShow() == 1)) {
                return true;
            }
            if (binding.dcHelperDisplaySwitch.isSwitchOn() ^ (propertyVO.getDcHelperDisplay().getShow() == 1)) {
                return true;
            }
            if (binding.depositSwitch.isSwitchOn() ^ (propertyVO.getCanDeposit().getShow() == 1)) {
                return true;
            }
            if (binding.risePointsSwitch.isSwitchOn() ^ (propertyVO.getCanRisePoints().getShow() == 1)) {
                return true;
            }
            if (binding.repaymentSwitch.isSwitchOn() ^ (propertyVO.getCanRepayment().getShow() == 1)) {
                return true;
            }
            if (binding.storeDepositSwitch.isSwitchOn() ^ (propertyVO.getCanStoreDeposit().getShow() == 1)) {
                return true;
            }
        } else if (payMethodType == 2) {
            // Without a loaded detail the page is treated as finished, so back exits at once.
            if (payDetail == null) {
                isFinished = true;
                return false;
            }
            // Edit mode compares the trimmed name and five switches with the payment; income-rule
            // rows, invoice, store-deposit and gift-card switches are not compared.
            if (!StringUtils2.equals(binding.nameEdit.getText().trim(), payDetail.getPayment().getName())) {
                return true;
            }
            if (binding.posDisplaySwitch.isSwitchOn() ^ (payDetail.getPayment().getPosDisplay() == 1)) {
                return true;
            }
            if (binding.dcHelperDisplaySwitch.isSwitchOn() ^ (payDetail.getPayment().getDcHelperDisplay() == 1)) {
                return true;
            }
            if (binding.depositSwitch.isSwitchOn() ^ (payDetail.getPayment().getCanDeposit() == 1)) {
                return true;
            }
            if (binding.risePointsSwitch.isSwitchOn() ^ (payDetail.getPayment().getCanRisePoints() == 1)) {
                return true;
            }
            if (binding.repaymentSwitch.isSwitchOn() ^ (payDetail.getPayment().getCanRepayment() == 1)) {
                return true;
            }
        }

        // 否则设置标志位
        isFinished = true;
        // Reached only when nothing differed, or for a mode other than 1 or 2.
        return false;
    }

    /**
     * 设置版本提示信息
     */
    private void setupChildFragments() {
        // The tip row is visible only when PayMethodEnableFragment reports this type and property
        // as version-blocked.
        boolean isBlocked = PayMethodEnableFragment.isVersionBlocked(
                payMethodTypeCode, propertyType);
        setTopTipsVisibility(isBlocked);

        // The tip text is always built, using the current version tag and the minimum version for
        // this type, property and first-level code.
        setTopTips(getString(R.string.ng_pay_method_version_prompt,
                VersionManager.getInstance().getVersionTag(),
                ((PayMethodPropertyViewModel) getViewModel())
                        .findMinVersion(payMethodTypeCode, propertyType, Integer.parseInt(firstLevelCode))));
    }

    /**
     * Shared by several help icons; the confirm listener closes the dialog.
     */
    private void showRealReceiveTip() {
        DialogBuilder.create().setContent(ResourceUtils.getString(R.string.ng_dish_pay_can_real_receive))
                .setButtonText(ResourceUtils.getString(R.string.ng_pay_mention_text))
                .setConfirmListener(PayMethodPropertyFragment::dismissTipDialog)
                .build(getContext()).show();
    }

    private static void dismissTipDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Generic one-button tip; the button closes the dialog.
     */
    private void showTipDialog(String msg) {
        DialogBuilder.create().setContent(msg).setButtonText(ResourceUtils.getString(R.string.ng_pay_mention_text))
                .setConfirmListener(PayMethodPropertyFragment::dismissMessageDialog).build(getContext()).show();
    }

    private static void dismissMessageDialog(Dialog dialog) {
        dialog.dismiss();
    }

    // ====== 滚轮弹窗方法 ======

    interface OptionSelectListener {
        /**
         * Receives the picked option's flag: 1 or 2 from the income picker, 10 or 9 as compared by
         * the coupon callers.
         */
        void onSelect(int flag);
    }

    /**
     * Opens a bottom wheel dialog and reports the confirmed choice through cb; cancel only
     * dismisses, so the row keeps its text.
     */
    private void showIncomeTypePicker(OptionSelectListener cb, ReceiveType typeSelected,
            @Nullable String title) {
        // Without a context no dialog is created and the click does nothing.
        if (getContext() == null) {
            return;
        }
        // A null title falls back to the default picker title.
        String showTitle = title != null ? title : "计收入设置";

        // A new wheel and dialog are built for each click, so no picker state carries over between
        // clicks.
        ReceiveTypeWheel wheel = new ReceiveTypeWheel(1);
        WheelBottomDialog<ReceiveType> wheelDialog = new WheelBottomDialog<>(getContext());
        wheelDialog.setWheelTitle(showTitle);
        wheelDialog.setDataSource(wheel, false, 0);
        // Preselects index 0 when the current flag is 1 and index 1 otherwise.
        wheelDialog.setSelectedIndices(new int[] {typeSelected.getFlag() == 1 ? 0 : 1});
        wheelDialog.setWheelConfirmListener(new WheelConfirmListener<ReceiveType>() {
            @Override
            public void onCancel() {
                wheelDialog.dismiss();
            }

            @Override
            public void onConfirm(ArrayList<ReceiveType> optionList, Dialog dialog) {
                // Only the first element of the confirmed list is used.
                ReceiveType selected = optionList.get(0);
                cb.onSelect(selected.getFlag());
                wheelDialog.dismiss();
            }
        });
        wheelDialog.show();
    }

    /**
     * Same flow as showIncomeTypePicker but with the coupon wheel and a fixed title.
     */
    private void showCouponTypePicker(OptionSelectListener cb, CouponType typeSelected) {
        if (getContext() == null) {
            return;
        }

        CouponTypeWheel wheel = new CouponTypeWheel(1);
        WheelBottomDialog<CouponType> wheelDialog = new WheelBottomDialog<>(getContext());
        wheelDialog.setWheelTitle("计收入设置");
        wheelDialog.setDataSource(wheel, false, 0);
        // Index 0 is preselected for flag 10 and index 1 for anything else.
        wheelDialog.setSelectedIndices(new int[] {
                typeSelected.getFlag() == 10 ? 0 : 1});
        wheelDialog.setWheelConfirmListener(new WheelConfirmListener<CouponType>() {
            @Override
            public void onCancel() {
                wheelDialog.dismiss();
            }

            @Override
            public void onConfirm(ArrayList<CouponType> optionList, Dialog dialog) {
                // The confirmed coupon type's flag goes to cb, and the callers map 10 to the
                // group-coupon text.
                CouponType selected = optionList.get(0);
                cb.onSelect(selected.getFlag());
                wheelDialog.dismiss();
            }
        });
        wheelDialog.show();
    }

    // ====== 版本与跳转 ======

    public boolean isVersionNotSupported(VersionEnum version) {
        // Public and returns true when the cashier version manager does not support the given
        // version feature.
        return !VersionManager.getInstance().isSupported(version);
    }

    public void openVersionUpgrade(VersionEnum version) {
        // A null version does nothing; any other value only shows a toast with the current version
        // tag, whatever the version.
        if (version == null) {
            return;
        }
        showToast(getString(R.string.ng_pay_method_version_prompt_5_4_10, VersionManager.getInstance().getVersionTag()));
    }

    public void openTicketManage() {
        // Opens the ticket management page through Router, with this fragment as the origin.
        Router.open(this, "erpbosspro://app.example/mrn?mrn_biz=rms&mrn_entry=boss-ticket-manage&mrn_component=boss-ticket-manage");
    }

}
