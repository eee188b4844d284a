/*
 * Builds the "mine" page for the current merchant: a header with merchant name, address, number
 * and logo, an embedded wallet entrance, and a settings list whose rows depend on merchant type,
 * permissions and view-model values. LiveData observers registered in initData push view-model
 * results into the header and the adapter, and many of them call rebuildSettingItems so the list
 * reflects the latest data. onResume triggers the fetches that feed those observers.
 * onSettingClick maps each tapped row key back to its enum and navigates or opens a dialog. An
 * event-bus subscription, registered on add and removed on remove, refreshes the header when a
 * title refresh event arrives.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.networklog.Logan;
import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment;
import com.sankuai.meituan.android.knb.listener.OnLoginListener;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;
import com.sankuai.ngboss.mainfeature.common.model.SurveysRes;
import com.sankuai.ngboss.mainfeature.im.view.ImHomeActivity;
import unnamed.ChooseRoleFragment;
import com.sankuai.ngboss.mainfeature.main.permission.AppPermission;
import com.sankuai.ngboss.mainfeature.main.usercenter.account.AccountManagementFragment;
import com.sankuai.ngboss.mainfeature.main.usercenter.model.Evaluation;
import com.sankuai.ngboss.mainfeature.main.usercenter.viewmodel.UserCenterViewModel;
import com.sankuai.ngboss.mainfeature.main.viewmodel.MainViewModel;
import com.sankuai.ngboss.mainfeature.usercenter.account.model.UserCenterSettingEnum;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel.MerchantInfoViewModel;
import com.sankuai.ngboss.mainfeature.usercenter.wallet.WalletExt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;

import unnamed.AppEventBus;
import unnamed.SmartSupportHelper;
import unnamed.HybridEntranceInitializer;
import unnamed.HybridEntranceConfig;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.TitleRefreshEvent;
import unnamed.HybridEntranceFactory;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.RoleChangedEvent;
import unnamed.DialogBuilder;
import unnamed.EvaluationSuccessDialog;
import unnamed.PageNavigator;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.bumptech.glide.Glide;
import unnamed.AgentServiceDialog;
import unnamed.EvaluationDialog;
import unnamed.UserCenterFragmentBinding;
import unnamed.ClickGuard;
import unnamed.GuideDebugHelper;
import unnamed.LogoTransformation;
import unnamed.JsonUtils;
import unnamed.WebNavigator;
import unnamed.DateUtils;
import com.jakewharton.rxbinding.view.RxView;

public class UserCenterFragment extends BaseBusinessFragment<UserCenterViewModel>
    implements com.sankuai.ngboss.mainfeature.main.usercenter.view.SettingItemView.OnSettingClickListener {

  /**
   * Page id returned by getPageCid; it is also the page argument of most click-tracking calls in
   * onSettingClick.
   */
  private static final String CID = "c_eco_ng010005";

  private UserCenterFragmentBinding binding;
  /**
   * Kept so that a fade still running on the collapsed title can be cancelled before a new one
   * starts.
   */
  private ObjectAnimator animator;
  /**
   * Null until the first wallet state with an open wallet creates it; later wallet updates are
   * sent to this same instance.
   */
  private HybridFragment walletFragment;
  private MerchantInfoViewModel merchantInfoViewModel;
  private com.sankuai.ngboss.mainfeature.main.usercenter.view.UserCenterSettingAdapter adapter;
  private MainViewModel mainViewModel;
  /**
   * Working list of rows handed to the adapter; it is cleared and refilled by rebuildSettingItems
   * and edited in place by onSwitchRoleVisibilityChanged.
   */
  private List<UserCenterSettingEnum> settingItems = new ArrayList<>();
  /**
   * Set by the agent-service dialog callback and consumed once in the next onResume to fetch the
   * evaluation.
   */
  private boolean reloadPending;

  @NonNull
  @Override
  protected UserCenterViewModel obtainViewModel() {
    // The merchant-info model is scoped to this fragment, while the main model is scoped to the
    // host activity, so its unread count and role flag are the instances that share that
    // activity's scope.
    merchantInfoViewModel = ViewModelProviders.of(this).get(MerchantInfoViewModel.class);
    mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel.class);
    return ViewModelProviders.of(this).get(UserCenterViewModel.class);
  }

  public static UserCenterFragment newInstance() {
    return new UserCenterFragment();
  }

  @Override
  public String getPageCid() {
    return CID;
  }

  @Nullable
  @Override
  protected Integer getRecordId() {
    // Uses the same service code that initData passes to loadBadgeCount.
    return ServiceFloatHelper.ServiceType.MINE.getCode();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // 没有门店信息，不能进入“我的”页面
    if (RuntimeEnv.ins().getCurrentMerchant() == null) {
      showStatus(3);
    } else {
      showStatus(1);
    }
  }

  @NonNull
  @Override
  protected View onInitBusinessView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
    setTitleBarVisibility(false);
    // The binding must exist before initView, and initView must run before initData, because
    // several observers write into the adapter that initView creates.
    binding = UserCenterFragmentBinding.inflate(inflater, container, false);
    initView();
    initData();

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Fetches the evaluation only on the first resume after the agent-service dialog's callback
    // ran; the flag is cleared first so later resumes skip it.
    if (reloadPending) {
      reloadPending = false;
      getViewModel().fetchEvaluation();
    }
    // These fetches run on every resume; their results arrive through the observers registered in
    // initData, and rebuildSettingItems then rebuilds from whatever values are already present.
    getViewModel().fetchAgentContact();
    getViewModel().fetchServiceList();
    getViewModel().fetchRemindServiceCount();
    refreshMerchantInfo();
    getViewModel().fetchAccountWallet();
    getViewModel().displayExpireTime();
    rebuildSettingItems();
    // 已切换角色时发送事件
    if (RuntimeEnv.ins().getHasRoleChanged() && getView() != null) {
      // Posted to the view's queue so the event is sent after this resume pass has finished rather
      // than inside it.
      getView().post(this::postRoleChangedEvent);
    }
  }

  @Override
  public void onFragmentAdd() {
    // Paired with the unregister in onFragmentRemove so that onTitleRefreshEvent is only delivered
    // while the fragment is added.
    AppEventBus.getDefault().register(this);
  }

  @Override
  public void onFragmentRemove() {
    AppEventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTitleRefreshEvent(TitleRefreshEvent event) {
    refreshMerchantInfo();
    MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
    if (null != merchant){
      setTitle(merchant.getName());
    }
  }

  private void initData() {
    // Observers bound to this fragment's lifecycle only receive values while it is active, so all
    // the view updates below happen on the main thread.
    getViewModel().walletLoaded.observe(this, this::onWalletStateChanged);
    getViewModel().surveys().observe(this, this::onSurveysLoaded);
    //查询所有未读的数量
    getViewModel().loadBadgeCount(ServiceFloatHelper.ServiceType.MINE.getCode(), false);

    getViewModel().autoRenew().observe(this, this::updateAutoRenew);
    getViewModel().expireTimeText.observe(this, this::displayExpireTime);
    merchantInfoViewModel.merchantInfoUpdated().observe(this, this::onMerchantInfoChanged);

    getViewModel().hasServiceList.observe(this, this::onFlagChanged);
    getViewModel().remindServiceCount.observe(this, this::onCountChanged);
    getViewModel().evaluation.observe(this, this::showEvaluation);
    getViewModel().agentContact.observe(this, this::onAgentServiceChanged);
    // The unread count and role flag come from the activity-scoped model, so changes made
    // elsewhere in the activity also reach this page.
    mainViewModel.unreadCount.observe(this, this::updateBadge);
    mainViewModel.canSwitchRole.observe(this, this::onSwitchRoleVisibilityChanged);
  }

  private void initView() {
    // The collapsed title starts fully transparent; animateTitleVisibility fades it in only when
    // the app bar is fully collapsed.
    binding.toolbarTitle.setAlpha(0);
    CoordinatorLayout.LayoutParams layoutparams =
        (CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams();
    layoutparams.setBehavior(new FixAppBarLayoutBehavior());
    binding.collapsingToolbar.setTitleEnabled(false);
    binding.appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

    adapter = new com.sankuai.ngboss.mainfeature.main.usercenter.view.UserCenterSettingAdapter(getContext());
    adapter.setOnSettingClickListener(this);

    binding.settingList.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.settingList.setAdapter(adapter);
    // Compares each child's adapter position with the current item count during layout, so only
    // the row that is last at that moment gets the extra bottom offset.
    binding.settingList.addItemDecoration(
        new RecyclerView.ItemDecoration() {
          @Override
          public void getItemOffsets(
              @NonNull Rect outRect,
              @NonNull View view,
              @NonNull RecyclerView parent,
              @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 对recycleView的最后一个孩子的底部设置一个padding
            if (parent.getChildViewHolder(view).getAdapterPosition() == adapter.getItemCount() - 1) {
              outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.ng_px80);
            }
          }
        });

    rebuildSettingItems();
  }

  private void postRoleChangedEvent() {
    AppEventBus.getDefault().post(new RoleChangedEvent(0));
  }

  private void onWalletStateChanged(Boolean walletLoaded) {
    // Wallet visibility comes from hasOpenWallet in the view model; the walletLoaded value passed
    // in serves only as the trigger.
    boolean hasWallet = NumberUtils.getBoolean(getViewModel().hasOpenWallet.getValue().booleanValue(), false);
    binding.walletLayout.setVisibility(hasWallet ? View.VISIBLE : View.GONE);
    ViewGroup.LayoutParams lp = binding.walletLayout.getLayoutParams();
    // Height is proportional to screen width, for example a 1080 px wide screen gives 1080 / 750 *
    // 338 = 486.72, truncated to 486 px.
    lp.height = (int) (ScreenUtils.getScreenWidth() / 750F * 338F);
    binding.walletLayout.setLayoutParams(lp);
    binding.walletDivider.setVisibility(hasWallet ? View.VISIBLE : View.GONE);
    // The entrance fragment is created once, the first time an open wallet is seen; any other
    // state sends the existing fragment fresh ext JSON built from the same merchant, tenant and
    // POI ids.
    if (hasWallet && walletFragment == null) {
      initWalletEntrance();
    } else {
      HybridEntranceFactory.updateFragment(
          getHostActivity(),
          walletFragment,
          JsonUtils.toJson(
              new WalletExt(
                  String.valueOf(getViewModel().openMerchantId),
                  getViewModel().getCurrentTenantId(),
                  getViewModel().getCurrentPoiId())));
    }
    // The header and settings rows are refreshed after every wallet change because the AUTO_RENEW
    // row depends on walletDesc.
    refreshMerchantInfo();
    rebuildSettingItems();
  }

  private void initWalletEntrance() {
    // Configures the hybrid entrance (app name, default icon, environment code) before the
    // fragment is created with the login token and the wallet ext JSON.
    HybridEntranceInitializer.init(
        new HybridEntranceConfig() {
          @Override
          public String getAppName() {
            return "smartcash";
          }

          @Override
          public int getDefaultIcon() {
            return R.drawable.ng_mwallet_hybrid_entrance_default;
          }

          @Override
          public int getEnvCode() {
            return RuntimeEnv.ins().getEnvCode();
          }
        });
    walletFragment =
        HybridEntranceFactory.createFragment(
            getHostActivity(),
            RuntimeEnv.ins().getLoginToken(),
            26,
            JsonUtils.toJson(
                new WalletExt(
                    String.valueOf(getViewModel().openMerchantId),
                    getViewModel().getCurrentTenantId(),
                    getViewModel().getCurrentPoiId())));

    // The commit is deferred to a Runnable placed at the front of the main looper's queue, so it
    // runs outside this observer callback but ahead of messages that are already queued.
    new Handler()
        .postAtFrontOfQueue(
            new Runnable() {
              @Override
              public void run() {
                commitWalletFragment();
              }
            });
  }

  private void onSurveysLoaded(List<SurveysRes> surveys) {
    // Only the first survey's URL is opened; with a null or empty result, a fixed page route is
    // opened instead.
    if (surveys != null && surveys.size() > 0) {
      WebNavigator.openUrl(getActivity(), surveys.get(0).getContent().getUrl());
    } else {
      PageNavigator.open(this,
          "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=ng-mrn-boss&mrn_component=recommend&mrn_backup_url=erpbosspro://erp.boss.example/webview?url=https://i.boss.example/awp/hfe/block/152b5d24c3b9/63566/index.html");
    }
  }

  private void updateBadge(Integer count) {
    // A null count is treated as not yet known and asks the shared model to refresh; only non-null
    // counts reach the adapter.
    if (count == null) {
      mainViewModel.refreshUnreadCount();
    } else {
      adapter.setUnreadCount(count);
    }
  }

  private void onSwitchRoleVisibilityChanged(Boolean visibility) {
    // A true flag inserts SWITCH_ROLE at the top, the same position rebuildSettingItems gives it,
    // but only for a non-HQ merchant and never twice; a false or null flag removes it if present.
    if (NumberUtils.getBoolean(visibility, false)) {
      MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
      if (currentMerchant != null && !currentMerchant.isHQ()
          && !settingItems.contains(UserCenterSettingEnum.SWITCH_ROLE)) {
        settingItems.add(0, UserCenterSettingEnum.SWITCH_ROLE);
        adapter.notifyDataSetChanged();
      }
    } else {
      if (settingItems.contains(UserCenterSettingEnum.SWITCH_ROLE)) {
        settingItems.remove(UserCenterSettingEnum.SWITCH_ROLE);
        adapter.notifyDataSetChanged();
      }
    }
  }

  private void commitWalletFragment() {
    // commitNowAllowingStateLoss runs the transaction synchronously and does not throw if the
    // fragment's state has already been saved.
    getChildFragmentManager()
        .beginTransaction()
        .replace(R.id.ng_wallet_layout, walletFragment)
        .commitNowAllowingStateLoss();
  }

  private void updateAutoRenew(String text) {
    // The auto-renew text is stored as the user-center tag, which the COMMON_QUESTION row later
    // opens as its URL.
    getViewModel().setUserCenterTag(text);
  }

  private void displayExpireTime(String text) {
    // A null text hides the expire-time label; any other value shows it with that text.
    if (text == null) {
      binding.expireTime.setVisibility(View.GONE);
      return;
    }
    ELog.info("UserCenterFragment", "displayExpireTime: mExpireTime observe:" + text);
    binding.expireTime.setVisibility(View.VISIBLE);
    binding.expireTime.setText(text);
  }

  private void onMerchantInfoChanged(Boolean v) {
    // Only an explicit TRUE refreshes the header; false and null are ignored.
    if (Boolean.TRUE.equals(v)) {
      refreshMerchantInfo();
    }
  }

  private void onFlagChanged(Boolean app) {
    // Null values are skipped so the adapter keeps its last known flag; onCountChanged below does
    // the same for the count.
    if (app == null) {
      return;
    }

    adapter.setHasServiceList(app);
  }

  private void onCountChanged(Integer count) {
    if (count == null) {
      return;
    }

    adapter.setRemindServiceCount(count);
  }

  private void showEvaluation(Evaluation evaluation) {
    if (evaluation == null) {
      return;
    }
    // The LiveData value is cleared once it has been read, so a later re-delivery of the same
    // value does not show the dialog again; the null check above ignores that cleared value.
    getViewModel().evaluation.setValue(null);
    if (getContext() == null) {
      return;
    }

    EvaluationDialog evaluationDialog =
        new EvaluationDialog(getContext(), evaluation, this::onEvaluationSubmitted);

    evaluationDialog.show();
  }

  private Unit onEvaluationSubmitted(Integer score, List<String> ids) {
    getViewModel()
        .submitEvaluation(
            score,
            ids,
            new NgBossCallback<Boolean>() {
              @Override
              public void onSuccess(Boolean aBoolean) {
                // The success dialog appears only when the server reports true and the fragment
                // still has a context; failures are ignored silently.
                if (aBoolean && getContext() != null) {
                  new EvaluationSuccessDialog(getContext()).show();
                }
              }

              @Override
              public void onFailure(int code, String message) {}
            });
    // Returning null satisfies the Kotlin Unit return type that the dialog callback expects.
    return null;
  }

  private void onAgentServiceChanged(String number) {
    // The exposure event is tracked only when an agent contact is present, but the rows are always
    // rebuilt so AGENT_SERVICE appears or disappears with the number.
    if (StringUtils.isNotEmpty(number)) {
      EventTracker.trackView("b_eco_customerservice_daili_mv", "c_eco_guanjiaAPPMines");
    }

    rebuildSettingItems();
  }

  private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int vertical) {
    if (appBarLayout == null) {
      return;
    }
    // The vertical offset is 0 when the bar is expanded and minus the scroll range when it is
    // fully collapsed, so with a range of 300 an offset of -300 shows the title and -299 hides it.
    int scrollRange = appBarLayout.getTotalScrollRange();
    animateTitleVisibility(Math.abs(vertical) == scrollRange);
  }

  private void animateTitleVisibility(boolean show) {
    // Visibility switches immediately; only the alpha change is animated.
    binding.toolbarTitle.setVisibility(show ? View.VISIBLE : View.GONE);

    // A running fade is cancelled first, so rapid offset changes leave only the newest animation
    // running.
    if (animator != null && animator.isRunning()) {
      animator.cancel();
      animator = null;
    }
    // 透明度动画
    animator = ObjectAnimator.ofFloat(binding.toolbarTitle, "alpha", show ? 1F : 0F);
    animator.setDuration(200);
    animator.start();
  }

  private void openMerchantInfo() {
    PageNavigator.open(this,
        "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo");
  }

  private void openAccountManagement() {
    startPage(AccountManagementFragment.class, null);
  }

  //打开im
  private void openImHome() {
    startActivity(new Intent(getActivity(), ImHomeActivity.class));
  }

  private void refreshMerchantInfo() {
    MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
    if (currentMerchant == null) {
      return;
    }

    // The merchant name goes to both the collapsed toolbar title and the header.
    binding.toolbarTitle.setText(currentMerchant.getName());
    binding.merchantName.setText(currentMerchant.getName());
    binding.merchantAddress.setText(buildAddressText());
    // POI merchants show the POI number, a type label only when they are not a single POI, and a
    // logo loaded with a transformation or a default drawable; all other merchants show the HQ
    // number and label and no logo.
    if (currentMerchant.isPoi()) {
      binding.merchantNo.setText(getString(R.string.ng_user_center_poi_num, RuntimeEnv.ins().getMerchantNo()));
      if(!currentMerchant.isSinglePoi()){
        binding.merchantType.setVisibility(View.VISIBLE);
        binding.merchantType.setText(getString(R.string.ng_boss_poi_type));
      }else {
        binding.merchantType.setVisibility(View.GONE);
      }
      binding.merchantLogo.setVisibility(View.VISIBLE);
      if (currentMerchant.getLogo() != null) {
        Glide.with(getContext())
            .load(currentMerchant.getLogo())
            .transform(new LogoTransformation(getContext()))
            .into(binding.merchantLogo);
      } else {
        binding.merchantLogo.setImageResource(R.drawable.ng_boss_brand_default_shop_logo);
      }
    } else {
      binding.merchantNo.setText(getString(R.string.ng_user_center_hq_num, RuntimeEnv.ins().getMerchantNo()));
      binding.merchantType.setVisibility(View.VISIBLE);
      binding.merchantType.setText(getString(R.string.ng_boss_hq_type));
      binding.merchantLogo.setVisibility(View.GONE);
    }

    // Taps on the merchant name are collected in groups of ten; each complete group uploads the
    // log for today's date under the device UUID and shows a toast.
    RxView.clicks(binding.merchantName)
        .buffer(10)
        .subscribe(
            new Observer<List<Void>>() {
              @Override
              public void onCompleted() {}

              @Override
              public void onError(Throwable e) {
                ELog.error("UserCenterFragment", e);
              }

              @Override
              public void onNext(List<Void> voids) {
                SimpleDateFormat dataFormat =
                    new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String date = DateUtils.formatToday(dataFormat);
                Logan.s(new String[] {date}, RuntimeEnv.ins().getDeviceUuid(), "rms_admin");
                showToast("日志信息已上报");
              }
            });
  }

  private String buildAddressText() {
    MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
    if (merchant == null) {
      return "";
    }

    // The district is joined to the address with a middle dot, so district "A" and address "B"
    // give "A·B"; an empty district leaves just the address.
    if (!StringUtils.isEmpty(merchant.getDistrict())) {
      return merchant.getDistrict() + "·" + merchant.getAddress();
    } else {
      return merchant.getAddress();
    }
  }

  private void openReport() {
    if (getActivity() == null) {
      return;
    }

    WebNavigator.openUrl(getActivity(), "https://report.boss.example/app/mobile?source=119");
  }

  private void openCustomerService() {
    // Does nothing when there is no host activity.
    if (getHostActivity() != null) {
      SmartSupportHelper.openSmartSupport(getHostActivity(), ServiceFloatHelper.ServiceType.DEFAULT.getCode(), null);
    }
  }

  /**
   * 根据当前门店和权限构建设置项
   */
  private void rebuildSettingItems() {
    // The list is cleared before the early return, so with no merchant or no adapter it stays
    // empty and the adapter is not updated.
    settingItems.clear();
    MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
    if (currentMerchant == null || adapter == null) {
      return;
    }
    // Rows are added in display order; for example, a POI merchant in a release build that cannot
    // switch role, lacks the settlement permission, has no agent or wallet text, and has smart
    // support enabled gets POI_INFO, ACCOUNT_MANAGER, SURVEYS, SMART_SUPPORT, TICKET_PROGRESS,
    // FEEDBACK, UPDATE_NOTICE, INTEGRITY_REPORT and SETTINGS.
    if (!currentMerchant.isHQ() && NumberUtils.getBoolean(mainViewModel.canSwitchRole.getValue(), false)) {
      settingItems.add(UserCenterSettingEnum.SWITCH_ROLE);
    }
    // A POI merchant always gets POI_INFO; an HQ merchant gets HQ_INFO only with the group-info
    // permission; a merchant that is neither gets no info row.
    if (currentMerchant.isPoi()) {
      settingItems.add(UserCenterSettingEnum.POI_INFO);
    } else if (currentMerchant.isHQ()
        && PermissionManager.getInstance()
            .checkPermission(AppPermission.GROUP_INFO_BROWSER_SUPPORT.getOperateCode(), false)) {
      settingItems.add(UserCenterSettingEnum.HQ_INFO);
    }
    if (PermissionManager.getInstance()
        .checkPermission(AppPermission.VIEW_SETTLEMENT_ACCOUNT_SUPPORT.getOperateCode(), false)) {
      settingItems.add(UserCenterSettingEnum.ACCOUNT_SETTLEMENT);
    }
    settingItems.add(UserCenterSettingEnum.ACCOUNT_MANAGER);
    // The agent and auto-renew rows read the current LiveData values, so they track the latest
    // fetched data only because the matching observers call this method again.
    if (StringUtils.isNotEmpty(getViewModel().agentContact.getValue())) {
      settingItems.add(UserCenterSettingEnum.AGENT_SERVICE);
    }
    if (StringUtils.isNotEmpty(getViewModel().walletDesc.getValue())) {
      settingItems.add(UserCenterSettingEnum.AUTO_RENEW);
    }
    settingItems.add(UserCenterSettingEnum.SURVEYS);
    if(SmartSupportHelper.isSmartSupportEnabled()){
      settingItems.add(UserCenterSettingEnum.SMART_SUPPORT);
    }else {
      settingItems.add(UserCenterSettingEnum.COMMON_QUESTION);
    }
    if(currentMerchant.isPoi()){
      settingItems.add(UserCenterSettingEnum.TICKET_PROGRESS);
    }
    settingItems.add(UserCenterSettingEnum.FEEDBACK);
    settingItems.add(UserCenterSettingEnum.UPDATE_NOTICE);
    settingItems.add(UserCenterSettingEnum.INTEGRITY_REPORT);
    settingItems.add(UserCenterSettingEnum.SETTINGS);
    // The IM and debug rows are added only when the runtime is not a release build.
    if (!RuntimeEnv.ins().isRelease()) {
      settingItems.add(UserCenterSettingEnum.IM);
      settingItems.add(UserCenterSettingEnum.IM_DEBUG);
      settingItems.add(UserCenterSettingEnum.SMART_DEBUG);
      settingItems.add(UserCenterSettingEnum.GUIDE_DEBUG);
    }
    // The same list instance is handed over, and onSwitchRoleVisibilityChanged later edits it
    // before notifying the adapter.
    adapter.setData(settingItems);
  }

  @Override
  public void onSettingClick(String key) {
    // The row key from the adapter is turned back into its enum value, and the switch dispatches
    // on that value.
    UserCenterSettingEnum item = UserCenterSettingEnum.Companion.fromKey(key);
    switch (item) {
      case AGENT_SERVICE: // "代理商"
        String phone = getViewModel().agentContact.getValue();
        if (phone != null) {
          EventTracker.trackClick("b_eco_customerservice_daili_mc", "c_eco_guanjiaAPPMines");
          new AgentServiceDialog(
                  requireContext(),
                  phone,
                  () -> {
                    // The callback only sets the flag; the evaluation fetch happens in the next
                    // onResume.
                    reloadPending = true;
                    return null;
                  })
              .show();
        }
        break;
      case AUTO_RENEW: // "自动续费"
        // Opens the walletDesc value, the same value that decides whether this row is built at
        // all.
        WebNavigator.openLink(getActivity(), getViewModel().walletDesc.getValue());
        break;
      case COMMON_QUESTION: // "常见问题"
        // These two rows are skipped when ClickGuard.isFastClick reports true.
        if (!ClickGuard.isFastClick()) {
          WebNavigator.openUrl(getActivity(), getViewModel().getUserCenterTag());
          EventTracker.trackClick("b_eco_ng010050_mc", getPageCid());
        }
        break;
      case SMART_SUPPORT: //"客服"
        if (!ClickGuard.isFastClick()) {
          openCustomerService();
        }
        break;
      case FEEDBACK: // "建议反馈"
        PageNavigator.open(this,
            "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=boss-suggestion&mrn_component=boss-suggestion&mrn_backup_url=erpbosspro://erp.boss.example/default");
        EventTracker.trackClick("b_eco_ng010049_mc", getPageCid());
        break;
      case SETTINGS: // "设置"
        EventTracker.trackClick("b_eco_vo0yz1oj_mc", getPageCid());
        PageNavigator.open(this,
            "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting&mrn_backup_url=erpbosspro://erp.boss.example/default");
        break;
      case INTEGRITY_REPORT: // "诚信报告"
        EventTracker.trackClick("b_eco_1vq9rwe4_mc", getPageCid());
        openReport();
        break;
      case ACCOUNT_MANAGER: // "子账号管理"
        openAccountManagement();
        EventTracker.trackClick("b_eco_ng010047_mc", getPageCid());
        break;
      case HQ_INFO:
      case POI_INFO: // "门店信息"
        openMerchantInfo();
        EventTracker.trackClick("b_eco_ng010046_mc", getPageCid());
        break;
      case ACCOUNT_SETTLEMENT: // "账户结算"
        WebNavigator.openPath(getActivity(), "/mobileAcountInput.html");
        EventTracker.trackClick("b_eco_ug447awl_mc", getPageCid());
        break;
      case SURVEYS: //"体验问卷"
        EventTracker.trackClick("b_eco_62ppilvp_mc", getPageCid());
        // The survey result arrives asynchronously in onSurveysLoaded, which opens either the
        // first survey or the fallback page.
        getViewModel().fetchSurveys(21, true);
        break;
      case IM:
        openImHome();
        break;
      case IM_DEBUG:
        com.sankuai.xm.devtools.DevToolsManager.getInstance().open(getContext());
        break;
      case SMART_DEBUG:
        final SmartSupportConfig cfg = SmartSupportConfig.INSTANCE;
        // Builds a text dump of the current smart-support configuration for the debug dialog.
        String info =
            "更新时间:"
                + DateUtils.formatTime(cfg.getUpdateTime())
                + " "
                + "\n\npageMapConfigMap:"
                + cfg.getPageMapConfigMap()
                + " "
                + "\n\nfaqMap:"
                + cfg.getFaqMap()
                + " "
                + "\n\nentryToastMap:"
                + cfg.getEntryToastMap()
                + " "
                + "\n\nWelcomeText:"
                + cfg.getWelcomeText()
                + " "
                + "\n\nGuideText:"
                + cfg.getGuideText();
        DialogBuilder.create()
            .setMessage(info)
            .setNegativeText(getString(R.string.ng_dish_cancel))
            .setPositiveText(getString(R.string.ng_dish_reset))
            .setOnNegativeClick(
                dialog -> {
                  dialog.dismiss();
                })
            .setOnPositiveClick(confirmText -> SmartSupportHelper.refreshConfig(new OnLoginListener.CallBack()
                {
                    @Override
                    public void onCall()
                    {
                        showToast("更新成功");
                        confirmText.dismiss();
                    }
                }))
            .build(getContext())
            .show();
        // 继续执行 GUIDE_DEBUG
      case GUIDE_DEBUG:
        GuideDebugHelper.INSTANCE.show();
        break;
      case UPDATE_NOTICE:
        WebNavigator.openLink(requireActivity(), item.getUrl());
        break;
      case SWITCH_ROLE: {
        Bundle bundle = new Bundle();
        // The role chooser is opened with canGoBack set to true.
        bundle.putBoolean("canGoBack", true);
        startPage(ChooseRoleFragment.class, bundle);
        break;
      }
      case TICKET_PROGRESS:
        PageNavigator.open(UserCenterFragment.this,
            "erpbosspro://www.boss.example/mrn?mrn_biz=rms&mrn_entry=boss-service-progress&mrn_component=boss-service-progress");
        break;
      default:
        break;
    }
  }
}
