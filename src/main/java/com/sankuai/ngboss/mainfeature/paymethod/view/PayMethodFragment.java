/*
 * Shows the pay methods of one store and sends each tap to an add, edit or read-only page.
 * onInitBusinessView reads the store id and manage flag from the arguments. setupViews then wires
 * the adapter, the buttons and the LiveData observers. onStart asks the view model to load the
 * list, and each rankItems update refills the payMethods list that the adapter displays.
 * onItemClick runs permission and type checks in order to choose between the view model action,
 * the enable page and the read page, while the other observers show dialogs or open web pages when
 * the view model posts prompts or links.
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

import com.sankuai.ngboss.mainfeature.router.Router;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker;
import unnamed.DialogBuilder;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore;
import unnamed.StringUtils2;
import com.sankuai.ngboss.databinding.PayMethodFragmentBinding;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import unnamed.VersionManager;
import com.sankuai.ngboss.mainfeature.paymethod.adapter.PayMethodAdapter;
import com.sankuai.ngboss.mainfeature.paymethod.bean.PayMethodConfig;
import com.sankuai.ngboss.mainfeature.paymethod.model.PayCategory;
import com.sankuai.ngboss.mainfeature.paymethod.viewmodel.PayMethodViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PayMethodFragment extends BaseStateFragment<PayMethodViewModel> implements PayMethodAdapter.OnItemClickListener {
    private PayMethodAdapter adapter;
    /**
     * The same list instance is given to the adapter at construction and again to setData on each
     * update, so it is cleared and refilled rather than reassigned.
     */
    private List<PayMethodConfig> payMethods = new ArrayList<>();
    /**
     * Store whose pay methods are listed; it is set in onInitBusinessView and passed to every
     * loadPayMethods call and to the bundles of the add, enable and read pages.
     */
    int operatedPoiId;
    /**
     * Passed to the adapter; when true it also hides the empty view and the sort action.
     */
    boolean isManagePoi = false;

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Without arguments or a current merchant no view is built, because the merchant supplies
        // the default store id below.
        if (getArguments() == null) {
            return null;
        }
        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            return null;
        }
        PayMethodFragmentBinding binding = PayMethodFragmentBinding.inflate(inflater, container, false);
        // An absent argument reads as "-1" and falls back to the current merchant's store id,
        // while "1024" becomes 1024; a non-numeric value makes parseInt throw
        // NumberFormatException.
        operatedPoiId = StringUtils2.equals(getArguments().getString("operatedpoiId", "-1"), "-1") ? RuntimeEnv.ins().getCurrentMerchant().getPoiId().intValue() : Integer.parseInt(getArguments().getString("operatedpoiId"));
        // Manage mode is on only when the argument equals "true"; otherwise it stays false.
        isManagePoi = StringUtils2.equals(getArguments().getString("managePoi"), "true");
        binding.setLifecycleOwner(this);
        binding.setHandler(this);
        setupViews(binding);
        return binding.getRoot();
    }

    private void setupViews(PayMethodFragmentBinding binding) {
        // The adapter is created before observeViewModel runs, so a rankItems update always finds
        // it set.
        adapter = new PayMethodAdapter(getContext(), payMethods, isManagePoi);
        adapter.setOnItemClickListener(this);
        binding.addButton.setOnClickListener(v -> showAddPaymentDialog());
        binding.emptyView.setVisibility(isManagePoi ? View.GONE : View.VISIBLE);
        binding.recyclerView.setAdapter(adapter);
        setTitle(getString(R.string.ng_paymethod_title));
        // The sort text and its visibility are set only outside manage mode, but the click
        // listener below is attached in both modes.
        if (!isManagePoi) {
            setRightVisibility(true);
            setRightText("排序");
        }
        setRightClickListener(this::openSortPage);
        // The notice button repeats the same load that onStart performs for the current store.
        setNoticeButtonListener(this::reloadPayMethods);
        observeViewModel();
    }

    private void openSortPage(View view) {
        startPage(PayMethodSortFragment.class, null);
    }

    private void reloadPayMethods(View view) {
        ((PayMethodViewModel) getViewModel()).loadPayMethods(operatedPoiId);
    }

    /**
     * Each observer is bound to this fragment's lifecycle and reacts to one value posted by the
     * view model.
     */
    private void observeViewModel() {
        ((PayMethodViewModel) getViewModel()).rankItems.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updatePayMethods((List<PayMethodConfig>) o);
            }

            public void updatePayMethods(@Nullable List<PayMethodConfig> payMethodConfigs) {
                // Clearing and then copying keeps payMethods the same object the adapter was built
                // with.
                payMethods.clear();
                payMethods.addAll(payMethodConfigs);
                adapter.setData(payMethods);
            }
        });

        ((PayMethodViewModel) getViewModel()).shopPrompt.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showShopPrompt((String) o);
            }

            public void showShopPrompt(@Nullable String prompt) {
                // Builds the dialog from fixed resource strings. Confirming dismisses it, reports
                // the click under this page's code and opens the group-buy web page.
                DialogBuilder.create()
                        .setContent(getString(R.string.ng_paymethod_shop_prompt_text))
                        .setCancelText(getString(R.string.ng_paymethod_shop_cancel_text))
                        .setConfirmText(getString(R.string.ng_paymethod_shop_confirm_text))
                        .setConfirmListener(new DialogClickListener() {
                            @Override
                            public void onDialogClick(Dialog dialog) {
                                dialog.dismiss();
                                StatisticTracker.reportClick("b_eco_ng010513_mc", getPageCode());
                                Router.openWebPage(PayMethodFragment.this, "/web/fe.rms-online/h5.html#/groupBuy");
                            }
                        })
                        .build(getContext())
                        .show();
            }
        });

        ((PayMethodViewModel) getViewModel()).linkUrl.observe(this, this::openWebPage);

        ((PayMethodViewModel) getViewModel()).kbShopPrompt.observe(this, this::showKbShopPromptDialog);
    }

    private void openWebPage(String url) {
        // Reports the same click id as the shop-prompt confirm button and then routes to the
        // posted url.
        StatisticTracker.reportClick("b_eco_ng010513_mc", getPageCode());
        Router.openUrl(this, url);
    }

    private void showKbShopPromptDialog(String info) {
        // Shows a fixed notice with one acknowledge button and no click handler.
        showDialog(getString(R.string.ng_paymethod_kb_shop_prompt_text), getString(R.string.ng_i_know), null);
    }

    @NonNull
    protected PayMethodViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(PayMethodViewModel.class);
    }

    public void refreshData() {
    }

    @Override
    public void onStart() {
        super.onStart();
        ((PayMethodViewModel) getViewModel()).loadPayMethods(operatedPoiId);
    }

    /**
     * Every click report from this fragment carries this code, and getPageCid returns it as well.
     */
    protected String getPageCode() {
        return "c_eco_ng010200";
    }

    @Override
    protected String getPageCid() {
        return getPageCode();
    }

    public void onPageDestroy() {

    }

    public void showAddPaymentDialog() {
        // Adding needs permission 10107. Without it the tap returns before any click is reported.
        if (!PermissionManager.getInstance().hasPermission(10107)) {
            return;
        }
        StatisticTracker.reportClick("b_eco_ng010515_mc", getPageCode());

        if (getActivity() == null) {
            return;
        }
        // The introduction dialog is shown once before the add dialog becomes available
        if (!PreferenceStore.get().getBoolean("newTicketManageIntroduction", false)) {
            if (getActivity() != null) {
                NewTicketManageDialog dialog = new NewTicketManageDialog(getActivity(), this);
                dialog.show();
                // The flag is set as soon as the introduction is shown, so this tap opens only the
                // introduction and the next tap goes straight to the add dialog.
                PreferenceStore.get().putBoolean("newTicketManageIntroduction", true);
            }
            return;
        }


        AddPayMethodDialog dialog = new AddPayMethodDialog(getActivity());
        // Each callback receives the dialog so it can dismiss the dialog after starting the next
        // page.
        dialog.setOnCustomClickListener(() -> openCustomPropertyPage(dialog));
        dialog.setOnForeignCurrencyClickListener(() -> openForeignCurrencyPage(dialog));
        dialog.show();
    }

    /**
     * Opens the property page for a custom pay method with type 1 and type code 7, then reports
     * the click. It returns null where the callback's Kotlin Unit result is expected.
     */
    private Unit openCustomPropertyPage(AddPayMethodDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putInt("paymethodType", 1);
        bundle.putString("paymethodName", "自定义");
        bundle.putInt("paymethodTypeCode", 7);
        bundle.putInt("operatedpoiId", operatedPoiId);
        startPage(PayMethodPropertyFragment.class, bundle);
        dialog.dismiss();
        StatisticTracker.reportClick("b_eco_f2ncsbc4_mc", getPageCode());
        return null;
    }

    /**
     * Opens the foreign currency page with an "ADD" entry and the store id. Unlike the custom
     * path, it reports no click.
     */
    private Unit openForeignCurrencyPage(AddPayMethodDialog dialog) {
        Bundle bundle = new Bundle();
        bundle.putString("ADD", "ADD");
        bundle.putInt("operatedpoiId", operatedPoiId);
        startPage(ForeignCurrencyFragment.class, bundle);
        dialog.dismiss();
        return null;
    }

    @Override
    public void onItemClick(@NonNull PayMethodConfig payMethod) {
        // One specific display name gets an extra click report, and the checks below still apply
        // to it.
        if (StringUtils2.equals(payMethod.displayName, "\u524d\u53f0\u7801\u6536\u6b3e")) {
            StatisticTracker.reportClick("b_eco_66he28jl_mc", getPageCode());
        }
        // 无门店权限的，跳到支付方式跳到详情页
        if (payMethod.getPayCategory() == PayCategory.HQ_DELIVER.getPayCategory() && !PermissionManager.getInstance().checkPermission(10112, false)) {
            openReadPage(payMethod);
            return;
        }
        // Pay type 45 never reaches the enable page. Shop-only entries show a notice, and
        // otherwise permission 10105 gates the view model action.
        if (payMethod.getPayType() == 45) {
            if (payMethod.shopOnly) {
                showDialog("请去门店下开通", "我知道了", dialog -> dialog.dismiss());
                return;
            }

            if (!PermissionManager.getInstance().hasPermission(10105)) {
                return;
            }

            ((PayMethodViewModel) getViewModel()).handleItemAction(payMethod);
            return;
        }
        if (payMethod.getPayCategory() != PayCategory.HQ_DELIVER.getPayCategory() && !PermissionManager.getInstance().checkPermission(10106, false)) {
            openReadPage(payMethod);
            return;
        }
        StatisticTracker.reportClick("b_eco_ng010514_mc", getPageCode());

        if (payMethod.getTypeCode() == 8 && payMethod.getPropertyType() == 28 && !VersionManager.getInstance().isSupported(VersionEnum.FRONT_CODE))
            return;

        Bundle bundle = new Bundle();
        bundle.putString("paymethodName", payMethod.getName());
        bundle.putInt("paymethodId", payMethod.getId());
        bundle.putInt("paymethodTypeCode", payMethod.getTypeCode());
        // Only status 1 passes true; any other status passes false.
        bundle.putBoolean("enable", payMethod.getStatus() == 1);
        bundle.putIntegerArrayList("paymethodIdS", new ArrayList<>(payMethod.getIds()));
        bundle.putInt("paymentDataModule", payMethod.getPaymentDataModule());
        bundle.putInt("operatedpoiId", operatedPoiId);
        bundle.putString("firstLevelCode", String.valueOf(payMethod.getFirstLevelCode()));
        // startPage's result is cast to the enable page so the whole config object can be handed
        // over beside the bundle.
        PayMethodEnableFragment enableFragment = (PayMethodEnableFragment) startPage(PayMethodEnableFragment.class, bundle);
        enableFragment.setPayMethodConfig(payMethod);
    }

    /**
     * Builds the arguments read by PayMethodReadFragment, so the key names must match its
     * constants: for example, the ids go under "paymethodIds" and the property type under
     * "paymethodPropertyType". firstLevelCode is sent as a string because the read page parses it
     * back to an int.
     */
    private void openReadPage(PayMethodConfig payMethod) {
        Bundle bundle = new Bundle();
        bundle.putString("paymethodName", payMethod.getName());
        bundle.putInt("paymethodId", payMethod.getId());
        bundle.putInt("paymethodTypeCode", payMethod.getTypeCode());
        bundle.putBoolean("enable", payMethod.getStatus() == 1);
        bundle.putIntegerArrayList("paymethodIds", new ArrayList<>(payMethod.getIds()));
        bundle.putInt("paymethodPropertyType", payMethod.getPropertyType());
        bundle.putString("firstLevelCode", String.valueOf(payMethod.getFirstLevelCode()));
        bundle.putInt("paymentDataModule", payMethod.getPaymentDataModule());
        bundle.putInt("operatedpoiId", operatedPoiId);
        startPage(PayMethodReadFragment.class, bundle);
    }
}
