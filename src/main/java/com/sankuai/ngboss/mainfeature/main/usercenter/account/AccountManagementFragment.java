/*
 * Drives the account management screen: it fills merchant, parent organisation, telephone and
 * login fields, and routes taps on the password, phone number, WeChat, freeze and account-name
 * rows. Three presenters report back through anonymous callbacks into the public result methods,
 * which update the shared wechatBound and wechatNickName fields and then redraw the WeChat row.
 * The phone-number row of a single-POI merchant goes through the view model's resale control
 * first, and the resaleControl observer then shows a dialog or falls back to the permission check.
 * The presenters exist only after onActivityCreated has run, and the pause, resume and destroy
 * hooks call them on that assumption.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.account;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.thirdparty.bindthirdinfo.ThirdBindInfo;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.common.SecondResaleHintDialog;
import com.sankuai.ngboss.mainfeature.main.home.model.SecondResaleControlInfoTO;
import com.sankuai.ngboss.mainfeature.main.usercenter.account.viewmodel.AccountManagementViewModel;
import com.sankuai.ngboss.mainfeature.usercenter.account.view.ChangeAccountNameFragment;
import com.sankuai.ngboss.mainfeature.usercenter.account.view.FreezeAccountActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountHintDialog;
import unnamed.ActivityStateChecker;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;
import unnamed.EventTracker;
import unnamed.FragmentAccountManagementBinding;
import unnamed.DialogBuilder;
import unnamed.PageNavigator;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ThirdInfoCallback;
import unnamed.ThirdInfoPresenter;
import unnamed.UnbindCallback;
import unnamed.UnbindPresenter;
import unnamed.UnbindPresenterImpl;
import unnamed.WechatBindCallback;
import unnamed.WechatBindPresenter;
import unnamed.WechatBindPresenterImpl;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

public class AccountManagementFragment extends BaseStateFragment<AccountManagementViewModel> implements View.OnClickListener {
    /**
     * Set in onInitBusinessView before initView runs; every view update and observer below reads
     * through it.
     */
    private FragmentAccountManagementBinding viewBinding;
    /**
     * Null until initPresenters runs; onWechatBindSuccess checks this one for null before
     * re-querying.
     */
    public ThirdInfoPresenter thirdInfoPresenter;
    public WechatBindPresenter wechatBindPresenter;
    public UnbindPresenter unbindPresenter;
    /**
     * Chooses what a tap on the WeChat row does (unbind dialog or bind) and how
     * refreshWechatBinding draws it; starts false, so the row shows the bind prompt until a query
     * or bind result arrives.
     */
    private boolean wechatBound = false;
    /**
     * Nickname of the first bind entry, kept empty whenever the account is not bound or the entry
     * has no nickname.
     */
    private String wechatNickName = "";

    /**
     * Positive action of the unbind dialog; the result comes back later through the unbind
     * callback, not from this call.
     */
    private void confirmUnbind(Dialog dialog) {
        this.unbindPresenter.unbindWechat(EPassportSdkManager.getToken());
        dialog.dismiss();
    }

    /**
     * Called from presenter callbacks as well as initView, so it skips drawing when the fragment
     * is no longer added.
     */
    private void refreshWechatBinding() {
        if (!isAdded()) {
            return;
        }
        if (this.wechatBound) {
            this.viewBinding.wechatBindText.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor));
            // Bound state puts the nickname into the unbind string; e.g. right after a bind
            // succeeds the nickname may still be empty until the follow-up query returns.
            this.viewBinding.wechatBindText.setText(ResourceUtils.getString(R.string.ng_wechat_unbind_content, this.wechatNickName));
            return;
        }
        this.viewBinding.wechatBindText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor));
        this.viewBinding.wechatBindText.setText(ResourceUtils.getString(R.string.ng_wechat_bind_content));
    }

    /**
     * The resale interface hands back a string that is opened as a page link through openLink.
     */
    private void showSecondResaleDialog(SecondResaleControlInfoTO secondResaleControlInfoTO) {
        new SecondResaleHintDialog.Builder(getContext()).setMainBody(secondResaleControlInfoTO.getMainBody()).setHandleInstructions(secondResaleControlInfoTO.getHandleInstructions()).setSecondResaleInterface(str -> openLink(str)).build().show();
    }

    /**
     * Shows nothing when ActivityStateChecker reports the activity invalid; otherwise only the
     * positive button is wired, to confirmUnbind.
     */
    private void showUnbindDialog() {
        if (ActivityStateChecker.instance.isInvalid(getActivity())) {
            return;
        }
        DialogBuilder.newBuilder().setMessage(ResourceUtils.getString(R.string.ng_account_wx_bind_message)).setNegativeText(ResourceUtils.getString(R.string.ng_cancel)).setPositiveText(ResourceUtils.getString(R.string.ng_account_wx_bind_confirm)).setPositiveClick(dialog -> confirmUnbind(dialog)).create(getContext()).show();
    }

    private void initView() {
        this.viewBinding.setTopInset(DisplayUtils.getStatusBarHeight());
        ((AccountManagementViewModel) getViewModel()).visibleFlag.observe(getViewLifecycleOwner(), bool -> setProgressVisible(bool));
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        // With no current merchant everything below is skipped: no click listeners, no observers
        // for telephone, login, resale or singlePoi, and no WeChat row refresh.
        if (currentMerchant == null) {
            return;
        }
        // Three cases: single POI shows the POI label and hides the parent-org row; chain POI
        // shows the row with the parent org text; headquarters shows the HQ label and hides the
        // row. 0 and 8 are View.VISIBLE and View.GONE.
        if (currentMerchant.isPoi()) {
            this.viewBinding.merchantNoLabelText.setText(ResourceUtils.getString(R.string.ng_boss_poi_number));
            this.viewBinding.parentOrgLayout.setVisibility(0);
            if (currentMerchant.isSinglePoi()) {
                this.viewBinding.parentOrgLayout.setVisibility(8);
                this.viewBinding.parentOrgDivider.setVisibility(8);
            } else {
                this.viewBinding.parentOrgLayout.setVisibility(0);
                this.viewBinding.parentOrgText.setText(currentMerchant.getParentOrg());
                this.viewBinding.parentOrgDivider.setVisibility(0);
            }
        } else {
            this.viewBinding.merchantNoLabelText.setText(ResourceUtils.getString(R.string.ng_boss_hq_number));
            this.viewBinding.parentOrgLayout.setVisibility(8);
            this.viewBinding.parentOrgDivider.setVisibility(8);
        }
        // One listener handles all six controls; onClick dispatches on the view id.
        this.viewBinding.changePasswordLayout.setOnClickListener(this);
        this.viewBinding.changePhoneNumberLayout.setOnClickListener(this);
        this.viewBinding.wechatBindLayout.setOnClickListener(this);
        this.viewBinding.freezeAccountLayout.setOnClickListener(this);
        this.viewBinding.changeAccountNameLayout.setOnClickListener(this);
        this.viewBinding.showPlainButton.setOnClickListener(this);
        this.viewBinding.merchantNoText.setText(RuntimeEnv.ins().getMerchantNo());
        ((AccountManagementViewModel) getViewModel()).telephone.observe(getViewLifecycleOwner(), str -> setAccountFieldOne(str));
        ((AccountManagementViewModel) getViewModel()).login.observe(getViewLifecycleOwner(), str -> setAccountFieldTwo(str));
        ((AccountManagementViewModel) getViewModel()).visibleFlag.setValue(Boolean.FALSE);
        ((AccountManagementViewModel) getViewModel()).visibleFlag.observe(getViewLifecycleOwner(), bool -> syncPasswordVisible(bool));
        ((AccountManagementViewModel) getViewModel()).resaleControl.observe(getViewLifecycleOwner(), secondResaleControlInfoTO -> onResaleControlChanged(secondResaleControlInfoTO));
        ((AccountManagementViewModel) getViewModel()).singlePoi.observe(getViewLifecycleOwner(), bool -> onSinglePoiChanged(bool));
        // Draws the current state once; the bind-info query started in onActivityCreated redraws
        // it when it answers.
        refreshWechatBinding();
    }

    /**
     * Each callback turns a ServerException into its server error message and any other Throwable
     * into getMessage(). Loading shows and hides are dropped when the activity is invalid.
     */
    private void initPresenters() {
        this.thirdInfoPresenter = new ThirdInfoPresenter(new ThirdInfoCallback() {
            @Override
            public void onThirdBindInfoFailed(Throwable th) {
                String message;
                if (th instanceof ServerException) {
                    message = ((ServerException) th).getErrorMsg();
                } else {
                    message = th.getMessage();
                }
                // A failed query is treated as unbound: the empty list makes wechatBound false and
                // clears the nickname.
                AccountManagementFragment.this.onThirdBindInfoResult(false, new ArrayList<>(), message);
            }

            @Override
            public FragmentActivity getFragmentActivity() {
                return AccountManagementFragment.this.getActivity();
            }

            @Override
            public void hideLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.dismissLoading();
            }

            @Override
            public void showLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.showLoading();
            }

            @Override
            public void onThirdBindInfoLoaded(ThirdBindInfo thirdBindInfo) {
                // Only the first entry of this list is used, for the nickname.
                AccountManagementFragment.this.onThirdBindInfoResult(true, thirdBindInfo.getThirdBindingInfo(), "");
            }
        });
        this.wechatBindPresenter = new WechatBindPresenterImpl(new WechatBindCallback() {
            @Override
            public void onWechatBindFailed(Throwable th) {
                String message;
                if (th instanceof ServerException) {
                    message = ((ServerException) th).getErrorMsg();
                } else {
                    message = th.getMessage();
                }
                AccountManagementFragment.this.onWechatBindResult(false, message);
            }

            @Override
            public void onWechatBindSuccess() {
                // Re-queries the bind info so the nickname can be shown; the next line already
                // marks the row bound without waiting for it.
                if (AccountManagementFragment.this.thirdInfoPresenter != null) {
                    AccountManagementFragment.this.thirdInfoPresenter.queryThirdBindInfo(EPassportSdkManager.getToken());
                }
                AccountManagementFragment.this.onWechatBindResult(true, "");
            }

            @Override
            public FragmentActivity getFragmentActivity() {
                return AccountManagementFragment.this.getActivity();
            }

            @Override
            public void hideLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.dismissLoading();
            }

            @Override
            public void showLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.showLoading();
            }

            @Override
            public void onWechatCodeFailed() {
                // A missing authorisation code is reported as a bind failure with a fixed message.
                AccountManagementFragment.this.onWechatBindResult(false, "获取微信code失败，请重试");
            }

            // The authorisation result itself is not acted on here.
            @Override
            public void onWechatAuthResult(boolean z) {
            }
        });
        this.unbindPresenter = new UnbindPresenterImpl(new UnbindCallback() {
            @Override
            public void onUnbindSuccess() {
                // The null message is never read on the success path.
                AccountManagementFragment.this.onWechatUnbindResult(true, null);
            }

            @Override
            public void onUnbindFailed(Throwable th) {
                String message;
                if (th instanceof ServerException) {
                    message = ((ServerException) th).getErrorMsg();
                } else {
                    message = th.getMessage();
                }
                AccountManagementFragment.this.onWechatUnbindResult(false, message);
            }

            @Override
            public FragmentActivity getFragmentActivity() {
                return AccountManagementFragment.this.getActivity();
            }

            @Override
            public void hideLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.dismissLoading();
            }

            @Override
            public void showLoading() {
                if (ActivityStateChecker.instance.isInvalid(AccountManagementFragment.this.getActivity())) {
                    return;
                }
                AccountManagementFragment.this.showLoading();
            }
        });
    }

    /**
     * Observer of visibleFlag registered first in initView; it writes the value unchanged,
     * including null.
     */
    private void setProgressVisible(Boolean bool) {
        this.viewBinding.setPasswordVisible(bool);
    }

    /**
     * Null becomes false for the view-model call, while the binding still receives the raw value.
     */
    private void syncPasswordVisible(Boolean bool) {
        ((AccountManagementViewModel) getViewModel()).toggleVisibleFlag(NumberUtils.toBooleanOrDefault(bool, false));
        this.viewBinding.setPasswordVisible(bool);
    }

    /**
     * Shows the resale dialog only for non-null info whose getResaleResult is true. Null or false
     * falls through to checkAccountPermission, the same path that non-single-POI merchants take
     * directly from onClick.
     */
    private void onResaleControlChanged(SecondResaleControlInfoTO secondResaleControlInfoTO) {
        if (secondResaleControlInfoTO != null && secondResaleControlInfoTO.getResaleResult()) {
            showSecondResaleDialog(secondResaleControlInfoTO);
        } else {
            ((AccountManagementViewModel) getViewModel()).checkAccountPermission(getActivity());
        }
    }

    /**
     * Null or false leaves the screen unchanged; only true shows the hint dialog.
     */
    private void onSinglePoiChanged(Boolean bool) {
        if (bool != null && bool.booleanValue()) {
            showHintDialog();
        }
    }

    /**
     * On success the state is updated even when the toast is skipped for an invalid activity.
     * Failure only toasts and leaves wechatBound as it was.
     */
    public void onWechatBindResult(boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            if (!ActivityStateChecker.instance.isInvalid(getActivity())) {
                showToast("绑定成功");
            }
            this.wechatBound = true;
            refreshWechatBinding();
            return;
        }
        if (!ActivityStateChecker.instance.isInvalid(getActivity())) {
            showToast("绑定失败：" + errorMessage);
        }
    }

    /**
     * Bound only when the query succeeded and returned at least one entry. E.g. success with an
     * empty list gives wechatBound false and nickname "".
     */
    public void onThirdBindInfoResult(boolean isSuccess, List<ThirdBindInfo.BindInfo> thirdBindingInfo, String errorMessage) {
        this.wechatBound = isSuccess && !CollectionUtils2.isEmpty(thirdBindingInfo);
        if (this.wechatBound) {
            ThirdBindInfo.BindInfo bindInfo = thirdBindingInfo.get(0);
            this.wechatNickName = bindInfo.getNickName() != null ? bindInfo.getNickName() : "";
        } else {
            this.wechatNickName = "";
        }
        refreshWechatBinding();
    }

    /**
     * On success the nickname and flag are cleared so the row returns to the bind prompt; a
     * failure keeps the bound state.
     */
    public void onWechatUnbindResult(boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            this.wechatNickName = "";
            if (!ActivityStateChecker.instance.isInvalid(getActivity())) {
                showToast("解绑成功");
            }
            this.wechatBound = false;
            refreshWechatBinding();
            return;
        }
        if (!ActivityStateChecker.instance.isInvalid(getActivity())) {
            showToast("解绑失败：" + errorMessage);
        }
    }

    /**
     * Presenters are created here, then bind info is queried at once. Status 3 is shown when there
     * is no merchant, 1 otherwise, the same null check that makes initView return early.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        initPresenters();
        this.thirdInfoPresenter.queryThirdBindInfo(EPassportSdkManager.getToken());
        if (RuntimeEnv.ins().getCurrentMerchant() == null) {
            showStatus(3);
        } else {
            showStatus(1);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch returns after handling its id, so only one action runs per tap.
        int id = view.getId();
        if (id == R.id.ll_change_password) {
            ((AccountManagementViewModel) getViewModel()).changePassword(getActivity());
            EventTracker.trackClick("b_eco_ng010055_mc", getPageCid());
            return;
        }
        // Single-POI merchants go through loadSecondResaleControl, whose resaleControl observer
        // decides between the resale dialog and the permission check; the rest check permission
        // directly.
        if (id == R.id.ll_change_phone_number) {
            EventTracker.trackClick("b_eco_ng010056_mc", getPageCid());
            if (RuntimeEnv.ins().getCurrentMerchant() != null && RuntimeEnv.ins().getCurrentMerchant().isSinglePoi()) {
                ((AccountManagementViewModel) getViewModel()).loadSecondResaleControl();
                return;
            } else {
                ((AccountManagementViewModel) getViewModel()).checkAccountPermission(getActivity());
                return;
            }
        }
        // A bound account asks for confirmation before unbinding; binding starts immediately with
        // the current token.
        if (id == R.id.rl_wechat_bind) {
            if (this.wechatBound) {
                showUnbindDialog();
                return;
            } else {
                this.wechatBindPresenter.bindWechat(EPassportSdkManager.getToken());
                return;
            }
        }
        if (id == R.id.ll_change_account_name) {
            startPage(ChangeAccountNameFragment.class, null);
        } else if (id == R.id.ll_freeze_account) {
            startActivity(new Intent(getContext(), FreezeAccountActivity.class));
        } else if (id == R.id.iv_show_plain) {
            ((AccountManagementViewModel) getViewModel()).toggleVisibleFlag();
        }
    }

    /**
     * Page id sent with each click event in onClick.
     */
    @Override
    public String getPageCid() {
        return "c_eco_ng010010";
    }

    /**
     * Releases all three presenters, which exist only if onActivityCreated ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.wechatBindPresenter.onDestroy();
        this.unbindPresenter.onDestroy();
        this.thirdInfoPresenter.onDestroy();
    }

    /**
     * The binding must be inflated before initView, which reads it; false for attachToParent
     * because the root is returned to the caller.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        this.viewBinding = FragmentAccountManagementBinding.inflate(layoutInflater, viewGroup, false);
        setTitle(ResourceUtils.getString(R.string.ng_account_management));
        setRightVisibility(false);
        initView();
        return this.viewBinding.getRoot();
    }

    /**
     * Pause reaches all three presenters, while onResume forwards only to wechatBindPresenter.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.wechatBindPresenter.onPause();
        this.unbindPresenter.onPause();
        this.thirdInfoPresenter.onPause();
    }

    /**
     * Account info is reloaded on every resume, not just the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.wechatBindPresenter.onResume();
        ((AccountManagementViewModel) getViewModel()).loadAccountInfo();
    }

    /**
     * Opens the link given by the resale dialog, with this fragment as the host.
     */
    private void openLink(String str) {
        PageNavigator.openUrl(this, str);
    }

    /**
     * Shown whenever the singlePoi LiveData emits true.
     */
    private void showHintDialog() {
        new AccountHintDialog(getContext()).show();
    }

    /**
     * Observer of the telephone LiveData.
     */
    private void setAccountFieldOne(String str) {
        this.viewBinding.telephoneText.setText(str);
    }

    /**
     * Observer of the login LiveData.
     */
    private void setAccountFieldTwo(String str) {
        this.viewBinding.loginText.setText(str);
    }

    /**
     * ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
     * configuration changes.
     */
    @Override
    @NonNull
    protected AccountManagementViewModel obtainViewModel() {
        return (AccountManagementViewModel) ViewModelProviders.of(this).get(AccountManagementViewModel.class);
    }
}
