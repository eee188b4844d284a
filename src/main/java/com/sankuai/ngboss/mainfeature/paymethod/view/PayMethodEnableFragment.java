/*
 * Shows one payment method's enable switch, a link to its settings and, for some methods, a delete
 * action. The target store comes from the arguments or, failing that, the current merchant.
 * onInitBusinessView reads the arguments, builds the binding and subscribes to the view model's
 * errorMessage and payDetail; onFragmentAdd then asks the view model to load the detail. Each
 * loaded detail sets the warning text and decides whether to offer delete. Toggling the switch
 * checks a permission, then sends the new status through updatePayMethod, and an error message
 * from the view model flips the switch back. setPayMethodConfig must be called before the view is
 * built, since several steps read payMethodConfig.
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

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.StringUtils2;
import com.sankuai.ngboss.databinding.FragmentPayMethodEnableBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayDetailTO;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodResult;
import com.sankuai.ngboss.mainfeature.paymethod.model.PayCategory;
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodPropertyViewModel;

import java.util.ArrayList;

/**
 * Each permission check here picks one of two codes depending on whether the category equals
 * HQ_DELIVER; switching, configuring and deleting each use a different pair.
 */
public class PayMethodEnableFragment extends BaseStateFragment<PayMethodPropertyViewModel> {

    private FragmentPayMethodEnableBinding binding;

    private int payMethodId;

    private String payMethodName;

    private boolean enabled;

    private PayDetailTO payDetail;

    private PayMethodConfig payMethodConfig;

    private ArrayList<Integer> payMethodIds;

    /**
     * The switch listener acts only while this is true; showEnableWarning sets it false while it
     * flips the switch in code, so that flip is not handled as a user toggle.
     */
    private boolean suppressSwitchListener = true;

    /**
     * Store id the page works on; an absent or 0 argument falls back to the current merchant's poi
     * id.
     */
    private int operatedPoiId = 0;

    /**
     * dataModule and firstLevelCode come only from the arguments and are passed on to
     * queryPayDetail in onFragmentAdd.
     */
    private int dataModule = 0;

    private int firstLevelCode = 0;

    @Override
    @NonNull
    protected PayMethodPropertyViewModel obtainViewModel() {
        return createViewModel();
    }

    @Override
    protected View onInitBusinessView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        // Without arguments or a current merchant, no view is built and binding stays unset.
        if (getArguments() == null) {
            return null;
        }

        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            return null;
        }

        // For example, an operatedpoiId of 0 with a merchant poi id of 123 gives 123, while an
        // argument of 456 stays 456.
        operatedPoiId = getArguments().getInt("operatedpoiId", 0) == 0 ?
                RuntimeEnv.ins().getCurrentMerchant().getPoiId().intValue() : getArguments().getInt("operatedpoiId", 0);
        payMethodId = getArguments().getInt("paymethodId");
        enabled = getArguments().getBoolean("enable");
        payMethodName = getArguments().getString("paymethodName");
        // Read under the key paymethodIdS; Bundle keys are case-sensitive, so the caller must
        // write this exact spelling.
        payMethodIds = getArguments().getIntegerArrayList("paymethodIdS");
        dataModule = getArguments().getInt("paymentDataModule");
        firstLevelCode = getArguments().getInt("firstLevelCode");
        binding = FragmentPayMethodEnableBinding.inflate(inflater, container, false);
        binding.payMethodConfigEntry.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The checked state is set before the listener is attached on the line after next, so this
        // starting value is not handled as a user change.
        binding.enableSwitch.setChecked(enabled);
        binding.payMethodConfigEntry.setOnClickListener(this::onConfigClick);
        binding.enableSwitch.setOnCheckChangedListener(this::onSwitchChanged);

        binding.enableSwitch.setTitle(payMethodName);
        // Decides whether the switch can be tapped at all. It reads payMethodConfig, which must
        // already be set here.
        binding.enableSwitch.setSwitchButtonClickable(payMethodConfig.getPayCategory() == PayCategory.HQ_DELIVER.getPayCategory() ? PermissionManager.getInstance()
                .checkPermission(10114, false) :
                PermissionManager.getInstance().checkPermission(10108, false));

        setTitle(getString(R.string.ng_paymethod_config_title));
        ((PayMethodPropertyViewModel) getViewModel()).errorMessage.observe(this, this::showEnableWarning);
        // Run once with the starting enabled value, so a disabled method of the matching name
        // shows its hint from the start.
        showOfflinePayHint();

        ((PayMethodPropertyViewModel) getViewModel()).payDetail.observe(this, new Observer<PayDetailTO>() {

            @Override
            public void onChanged(@Nullable PayDetailTO payDetailTO) {
                bindPayDetail(payDetailTO);
            }

            public void bindPayDetail(@Nullable PayDetailTO payDetailTO) {
                // Stored first because getWarningMessage and setupDeleteButton read this field,
                // not the argument.
                PayMethodEnableFragment.this.payDetail = payDetailTO;
                binding.warningText.setText(getWarningMessage());
                setupDeleteButton();
            }

        });

        // Config values decide whether the version tip bar appears.
        showVersionPrompt(payMethodConfig.getPaymentTypeCode(), payMethodConfig.getPaymentType(), payMethodConfig.getPropertyType());
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Does nothing without permission or before the detail has loaded. Foreign-currency methods
     * (flag 1) open ForeignCurrencyFragment and all others open the property page; each opened
     * page closes itself through the listener set right after startPage.
     */
    private void onConfigClick(View v) {
        if (payMethodConfig.getPayCategory() == PayCategory.HQ_DELIVER.getPayCategory() ? PermissionManager.getInstance()
                .hasPermission(10115) :
                PermissionManager.getInstance().hasPermission(10109)) {
            if (payDetail == null || payDetail.getPayment() == null) {
                return;
            }
            if (payDetail.getPayment().getForeignCurrencyFlag() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("paymethodId", payMethodId);
                StatisticTracker.reportClick("b_eco_ng010517_mc", getPageCode());
                bundle.putInt("operatedpoiId", operatedPoiId);
                ForeignCurrencyFragment foreignCurrencyFragment = this.startPage(ForeignCurrencyFragment.class, bundle);
                foreignCurrencyFragment.setListener(() -> foreignCurrencyFragment.finishPage());
            } else {
                openPropertyPage();
            }

        }
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {

        if (!suppressSwitchListener) {
            return;
        }

        // Without the permission, the toggle is undone at once and no request is sent.
        if (payMethodConfig.getPayCategory() == PayCategory.HQ_DELIVER.getPayCategory() ? PermissionManager.getInstance()
                .hasPermission(10114) :
                PermissionManager.getInstance().hasPermission(10108)) {
            // Two named group-buy methods cannot be toggled here: a dialog explains why, the
            // switch is asked to restore its checked state, and no request is sent.
            if (StringUtils2.equals("美团/大众点评团购", payMethodName)) {
                DialogBuilder.create()
                        .setMessage(getString(R.string.ng_paymethod_coupon_close_warning))
                        .setButtonText("确定")
                        .build(getContext())
                        .show();
                binding.enableSwitch.restoreChecked();
            } else if (StringUtils2.equals("口碑团购", payMethodName)) {
                DialogBuilder.create()
                        .setMessage(getString(R.string.ng_paymethod_kb_coupon_close_warning))
                        .setButtonText("确定")
                        .build(getContext())
                        .show();
                binding.enableSwitch.restoreChecked();
            } else {
                showOfflinePayHint();
                // The current payDetail is sent along with the new status. If the view model later
                // posts errorMessage, showEnableWarning inverts enabled and the switch again.
                binding.payMethodConfigEntry.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // status: 1 enabled, 2 disabled
                ((PayMethodPropertyViewModel) getViewModel())
                        .updatePayMethod(((PayMethodPropertyViewModel) getViewModel())
                                .payDetail
                                .getValue(), this.operatedPoiId,
                                isChecked ? 1 : 2);
                // Records the user's choice right away, before any reply arrives.
                this.enabled = isChecked;

                StatisticTracker.reportClick("b_eco_ng010516_mc", getPageCode());
            }
        } else {
            binding.enableSwitch.restoreChecked();
        }
    }

    /**
     * Inverts enabled rather than reading any server state. For example, if the user turns the
     * method on (enabled becomes true) and an error then arrives, enabled becomes false and the
     * switch is unchecked. The flag is lowered around setChecked so onSwitchChanged ignores that
     * change.
     */
    private void showEnableWarning(String warning) {
        suppressSwitchListener = false;
        enabled = !enabled;
        binding.enableSwitch.setChecked(enabled);
        // The six listed method names get a dialog that must be dismissed; any other name gets a
        // toast.
        if (StringUtils2.equals("挂账", payMethodName) || StringUtils2.equals("订金消费", payMethodName)
                || StringUtils2.equals("智能POS支付", payMethodName)
                || StringUtils2.equals("智能POS输入金额收款", payMethodName)
                || StringUtils2.equals("饿了么外卖", payMethodName)
                || StringUtils2.equals("美团外卖", payMethodName)) {
            DialogBuilder.create()
                    .setMessage(warning)
                    .setButtonText("我知道了")
                    .build(getContext())
                    .show();
        } else {
            showToast(warning);
        }
        binding.payMethodConfigEntry.setVisibility(enabled ? View.VISIBLE : View.GONE);
        suppressSwitchListener = true;
    }

    @NonNull
    protected PayMethodPropertyViewModel createViewModel() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return
        // the same instance for as long as the fragment lives.
        return ViewModelProviders.of(this).get(PayMethodPropertyViewModel.class);
    }

    /**
     * The result arrives through the payDetail observer registered in onInitBusinessView, using
     * the ids read from the arguments there.
     */
    @Override
    public void onFragmentAdd() {
        ((PayMethodPropertyViewModel) getViewModel()).queryPayDetail(firstLevelCode, operatedPoiId, payMethodId, payMethodIds, dataModule);
    }

    public void onPageDestroy() {

    }

    /**
     * Must be called before the view is created; onInitBusinessView, the click handlers and
     * setupDeleteButton all dereference payMethodConfig.
     */
    public void setPayMethodConfig(PayMethodConfig payMethodConfig) {
        this.payMethodConfig = payMethodConfig;
    }

    private void showOfflinePayHint() {
        // Only makes the hint visible, and only for the front-desk code method while it is
        // disabled.
        if (StringUtils2.equals((CharSequence)payMethodName, "前台码收款") && !enabled) {
            binding.frontDeskCodeHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reached only after onConfigClick has confirmed that payDetail and its payment are non-null,
     * which the lines below depend on; paymethodType is always 2 here.
     */
    private void openPropertyPage() {
        Bundle bundle = new Bundle();
        bundle.putInt("paymethodId", payMethodId);
        bundle.putString("paymethodName", payMethodName);
        bundle.putInt("paymethodType", 2);
        bundle.putInt("paymethodPropertyType", payMethodConfig.getPaymentType());
        bundle.putInt("paymethodTypeCode", payMethodConfig.getPaymentTypeCode());
        // Flag value 1 becomes true and any other value becomes false.
        bundle.putBoolean("isForeignConcurrency", payDetail.getPayment().getForeignCurrencyFlag() == 1);
        bundle.putString("firstLevelCode", payDetail.getPayment().getFirstLevelCode());
        bundle.putIntegerArrayList("paymethodIds", payMethodIds);
        bundle.putInt("paymentDataModule", dataModule);
        StatisticTracker.reportClick("b_eco_ng010517_mc", getPageCode());
        bundle.putInt("operatedpoiId", operatedPoiId);
        PayMethodPropertyFragment payMethodPropertyFragment = this.startPage(PayMethodPropertyFragment.class, bundle);
        payMethodPropertyFragment.setOnSuccessListener(() -> payMethodPropertyFragment.finishPage());

    }

    /**
     * Runs on every payDetail change and only ever shows the right-hand button.
     */
    private void setupDeleteButton() {
        if (payDetail == null || payDetail.getPayment() == null) {
            return;
        }

        // only type code 7 or foreign currency methods can be deleted
        if (payMethodConfig.getPaymentTypeCode() != 7 && payDetail.getPayment().getForeignCurrencyFlag() != 1) {
            return;
        }

        setRightVisibility(true);
        setRightText(getString(R.string.ng_paymethod_delete));
        setRightClickListener(this::onDeleteClick);
    }

    /**
     * The permission pair is chosen from the loaded payment's custom value, not from
     * payMethodConfig as in the other handlers. A confirm dialog then routes the positive choice
     * to deletePayMethod.
     */
    private void onDeleteClick(View v) {
        if (payDetail.getPayment().getCustom() == PayCategory.HQ_DELIVER.getPayCategory() ? PermissionManager.getInstance()
                .hasPermission(10113) :
                PermissionManager.getInstance().hasPermission(10110)) {
            DialogBuilder.create()
                    .setTitle(getString(R.string.ng_paymethod_save_dialog_title))
                    .setNegativeText(getString(R.string.ng_cancel))
                    .setPositiveText(getString(R.string.ng_delete))
                    .setPositiveListener(this::deletePayMethod)
                    .setNegativeListener(this::dismissDialog)
                    .build(getContext())
                    .show();

        }

    }

    /**
     * The dialog is dismissed right after the request starts, without waiting for it. On success
     * the page reports the click, shows a toast and closes; on failure it shows the server's
     * message and stays open.
     */
    private void deletePayMethod(Dialog dialog) {
        ((PayMethodPropertyViewModel) getViewModel()).deletePayMethod(operatedPoiId, payMethodId,
                new NgBossCallback<PayMethodResult>(getViewModel()) {
                    @Override
                    public void onSuccess(PayMethodResult result) {
                        StatisticTracker.reportClick("b_eco_ng010518_mc", getPageCode());
                        PayMethodEnableFragment.this.showToast(ResourceUtils.getString(R.string.ng_pay_method_delete_success));
                        PayMethodEnableFragment.this.finishPage();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        PayMethodEnableFragment.this.showToast(errorMsg);
                    }
                });
        dialog.dismiss();
    }

    private void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private void showVersionPrompt(int paymentTypeCode, int paymentType, int propertyType) {
        // The tip text is set even when the bar is hidden. It fills in the current version tag and
        // the minimum version that the view model finds for these codes.
        setTopTipsVisibility(isVersionBlocked(paymentTypeCode, paymentType));
        setTopTips(getString(R.string.ng_pay_method_version_prompt,
                VersionManager.getInstance().getVersionTag(), ((PayMethodPropertyViewModel) getViewModel()).findMinVersion(paymentTypeCode, paymentType,
                        propertyType)));
    }

    /**
     * Static, so it can be used without an instance. It returns true when a listed paymentType or
     * the type code 15 needs a feature the current version does not support; types 35 and 88 share
     * one check. For example, paymentType 39 without that feature gives true, and any type not
     * listed gives false.
     */
    public static boolean isVersionBlocked(int paymentTypeCode, int paymentType) {
        return (paymentType == 35 && !VersionManager.getInstance().isSupported(VersionEnum.PAY_METHOD_MAY)) ||
                (paymentTypeCode == 15 && !VersionManager.getInstance().isSupported(VersionEnum.BUY_GIFT)) ||
                (paymentType == 88 && !VersionManager.getInstance().isSupported(VersionEnum.PAY_METHOD_MAY)) ||
                (paymentType == 91 && !VersionManager.getInstance().isSupported(VersionEnum.MEITUAN_PAY)) ||
                (paymentType == 39 && !VersionManager.getInstance().isSupported(VersionEnum.PUFA)) ||
                (paymentType == 45 && !VersionManager.getInstance().isSupported(VersionEnum.KOUBEI));
    }

    /**
     * Non-empty only for payment type 81 when groupByMerchant returns more than one entry. For
     * example, a size of 2 gives the fixed message, while a size of 1 gives an empty string.
     */
    public String getWarningMessage() {
        if (payDetail == null || payDetail.getPayment() == null) {
            return "";
        } else {
            if (payDetail.getPayment().getType() == 81 && ((PayMethodPropertyViewModel) getViewModel())
                    .groupByMerchant(payDetail.getPayment()
                            .getMerchantInfos()).size() > 1) {
                return "总部下发的支付商户号与智能POS支付号不一致，结账方式自动停用。\n请至管家后台【运营中心】-"
                        + "【财务管理】-【结算账户管理】中，下发和本门店智能POS支付号一致的结算账户。";
            } else {
                return "";
            }
        }
    }

    /**
     * Page code sent with every click report on this page.
     */
    protected String getPageCode() {
        return "c_eco_ng010202";
    }
}
