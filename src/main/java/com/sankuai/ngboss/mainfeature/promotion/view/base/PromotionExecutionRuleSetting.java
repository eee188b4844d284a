/*
 * Lets the user pick a promotion execution rule (apply, open-table, order or checkout time) and
 * returns it through a callback. The caller must set scene type, channel types, channel map,
 * current execution type and callback before the view is built. onInitContentView reads them once
 * to bind the layout, build the mode notice and mark the selected row. handleRuleResult changes
 * executionType and re-runs initView to refresh the selection and tips, and confirm hands the
 * final value to the callback and closes the page. getChannelDescription removes described
 * channels from the shared channelMap, so later reads of that map see only the remaining channels.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R$color;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.AccountModeEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.model.ExecutionType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionExecutionRuleSettingViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import unnamed.AccountModeManager;
import unnamed.ClickSpan;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.PageNavigator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.PromotionExecutionRuleSettingBinding;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.Unit;
import unnamed.VersionManager;

/** 执行规则选择页 */
public final class PromotionExecutionRuleSetting
    extends BaseTitleBarFragment<PromotionExecutionRuleSettingViewModel> {
  public static final Companion Companion = new Companion(null);

  private PromotionExecutionRuleSettingBinding mBinding;

  /**
   * Null when no scene was set; 3 selects the special layout and is required for the POS time tip,
   * and 2 is what isPosSceneTwo and isSceneNotTwo test.
   */
  private Integer sceneType;
  private List<Integer> channelTypes = new ArrayList<>();
  /**
   * Held by reference as passed to setChannelMap; getChannelDescription removes entries from this
   * same object, which changes what getChannelMap, hasSelectedChannel and the caller's reference
   * see afterwards.
   */
  private HashMap<Integer, ChannelTO> channelMap;
  /**
   * Holds the int value of an ExecutionType; it defaults to APPLY_TIME and is what confirm
   * reports.
   */
  private int executionType = ExecutionType.APPLY_TIME.getValue();
  private Function1<? super Integer, Unit> ruleSelectedCallback;

  @Override
  protected View onInitContentView(LayoutInflater inflater, ViewGroup container) {
    // Inflate first because every later step reads mBinding; setIsSpecial also reads sceneType, so
    // setSceneType must be called before the view is created.
    this.mBinding =
        PromotionExecutionRuleSettingBinding.inflate(inflater, container, false);
    mBinding.setHandler(this);
    mBinding.setFragment(this);
    mBinding.setIsSpecial(sceneType != null && sceneType == 3);
    setTitle("活动设置");
    setupModeNotice();
    initView();
    initData();
    View root = mBinding.getRoot();
    return root;
  }

  public final void setSceneType(Integer sceneType) {
    this.sceneType = sceneType;
  }

  public final void setChannelTypes(List<Integer> channelTypes) {
    this.channelTypes = channelTypes;
  }

  public final void setChannelMap(
      HashMap<Integer, ChannelTO> channelMap) {
    this.channelMap = channelMap;
  }

  public final void setExecutionType(int executionType) {
    this.executionType = executionType;
  }

  public final void setRuleSelectedCallback(
      Function1<? super Integer, Unit> callback) {
    this.ruleSelectedCallback = callback;
  }

  private final void setupModeNotice() {
    SpannableString spannableString =
        new SpannableString("当前经营模式为“先结账后就餐”，仅支持「以使用时间为准」的促销规则，如需设置其他规则，请先修改经营模式");
    // 末尾 6 个字“修改经营模式”可点击，有权限时跳转到基础设置页
    spannableString.setSpan(
        new ClickSpan() {
          @Override
          public void onClick(View widget) {
            // Taps do nothing unless the user holds the permission checked here.
            if (PermissionManager.getInstance().hasPermission(10148)) {
              openBasicSettingPage();
            }
          }
        },
        spannableString.length() - 6,
        spannableString.length(),
        33);
    // The link colour covers the same last six characters as the click span.
    spannableString.setSpan(
        new ForegroundColorSpan(ResourceUtils.getColor(R$color.NGLinkColor)),
        spannableString.length() - 6,
        spannableString.length(),
        33);
    mBinding.tvModeNotice.setText(spannableString);
    // LinkMovementMethod routes taps on the text to the click span; without it the link cannot be
    // tapped.
    mBinding.tvModeNotice.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /** 初始化View */
  private final void initView() {
    LinearLayout linearLayout = mBinding.layoutDefaultRule;
    // The default rule row is always shown selected; of the four rows below, only the one whose
    // ExecutionType value equals executionType is selected, so after handleRuleResult the
    // highlight moves.
    linearLayout.setSelected(true);

    LinearLayout linearLayout2 = mBinding.layoutOpenTableTime;
    linearLayout2.setSelected(executionType == ExecutionType.OPEN_TABLE_TIME.getValue());

    LinearLayout linearLayout3 = mBinding.layoutOrderTime;
    linearLayout3.setSelected(executionType == ExecutionType.ORDER_TIME.getValue());

    LinearLayout linearLayout4 = mBinding.layoutApplyTime;
    linearLayout4.setSelected(executionType == ExecutionType.APPLY_TIME.getValue());

    LinearLayout linearLayout5 = mBinding.layoutCheckoutTime;
    linearLayout5.setSelected(executionType == ExecutionType.CHECKOUT_TIME.getValue());

    // 0 and 8 are View.VISIBLE and View.GONE; the tip text only appears when isPosTimeEditable
    // holds.
    mBinding.tvModeTip.setVisibility(isPosTimeEditable() ? 0 : 8);

    mBinding.tvModeTip.setText(getModeDescription());

    // The notice about the pay-first business mode appears only when isManualCheckoutMode holds.
    mBinding.layoutModeNotice.setVisibility(isManualCheckoutMode() ? 0 : 8);
  }

  private final void openBasicSettingPage() {
    PageNavigator.open(this,
        "erpbosspro://host.example/mrn?mrn_biz=rms&mrn_entry=boss-basic-setting&mrn_component=boss-basic-setting");
  }

  /**
   * Observes the ViewModel's scene type with this fragment as lifecycle owner, so delivery follows
   * the fragment's lifecycle.
   */
  private final void initData() {
    ((PromotionExecutionRuleSettingViewModel) getViewModel())
            .sceneType()
            .observe(this, value -> onObservedValue(value));
  }

  // 当前未对场景类型的变化做任何处理
  private static final void onObservedValue(Integer sceneType) {
    if ((sceneType == null || sceneType != 1) && sceneType != null) {
      sceneType.intValue();
    }
  }

  /** 处理执行规则设置回调 */
  public final void handleRuleResult(int result, ExecutionType ruleType) {
    // Result 1 accepts ruleType, for example ORDER_TIME, and re-runs initView so the order-time
    // row becomes selected and both tips are recomputed; 2 shows a toast and keeps the current
    // rule; any other result is ignored.
    switch (result) {
      case 1:
        executionType = ruleType.getValue();
        initView();
        break;
      case 2:
        showToast("该渠道不可修改执行规则");
        break;
    }
  }

  @Override
  protected PromotionExecutionRuleSettingViewModel obtainViewModel() {
    ViewModel viewModel =
        ViewModelProviders.of(this).get(PromotionExecutionRuleSettingViewModel.class);
    return (PromotionExecutionRuleSettingViewModel) viewModel;
  }

  /** 获取场景说明 */
  public final String getChannelDescription(int sceneType) {
    // Builds a list of channel descriptions joined by 、 and removes each described channel from
    // channelMap. Scene 1 covers POS and internet ordering only. Scene 2 covers pre-ordering,
    // take-away and self-take and then appends the names still left in channelMap. Any other scene
    // gives an empty string.
    String sceneDesc = null;
    switch (sceneType) {
      case 1:
        if (channelTypes.contains(PromotionChannelType.POS.getCode())) {
          sceneDesc = PromotionChannelType.POS.getDes();
          if (channelMap != null) {
            // The removal keeps appendChannelNames from repeating a channel that has already been
            // described here.
            channelMap.remove(PromotionChannelType.POS.getCode());
          }
        }
        if (channelTypes.contains(PromotionChannelType.INTERNET_ORDERING.getCode())) {
          sceneDesc =
              sceneDesc != null
                  ? sceneDesc + "、" + PromotionChannelType.INTERNET_ORDERING.getDes()
                  : PromotionChannelType.INTERNET_ORDERING.getDes();
          if (channelMap != null) {
            channelMap.remove(PromotionChannelType.INTERNET_ORDERING.getCode());
          }
        }
        break;
      case 2:
        if (channelTypes.contains(PromotionChannelType.PRE_ORDERING.getCode())) {
          sceneDesc = PromotionChannelType.PRE_ORDERING.getDes();
          if (channelMap != null) {
            channelMap.remove(PromotionChannelType.PRE_ORDERING.getCode());
          }
        }
        if (channelTypes.contains(PromotionChannelType.TAKE_AWAY.getCode())) {
          sceneDesc =
              sceneDesc != null
                  ? sceneDesc + "、" + PromotionChannelType.TAKE_AWAY.getDes()
                  : PromotionChannelType.TAKE_AWAY.getDes();
          if (channelMap != null) {
            channelMap.remove(PromotionChannelType.TAKE_AWAY.getCode());
          }
        }
        if (channelTypes.contains(PromotionChannelType.SELF_TAKE.getCode())) {
          sceneDesc =
              sceneDesc != null
                  ? sceneDesc + "、" + PromotionChannelType.SELF_TAKE.getDes()
                  : PromotionChannelType.SELF_TAKE.getDes();
          if (channelMap != null) {
            channelMap.remove(PromotionChannelType.SELF_TAKE.getCode());
          }
        }
        // Example: channelTypes holding TAKE_AWAY and SELF_TAKE, with channelMap holding those two
        // plus a channel named B, gives the two descriptions joined by 、 and then 、B.
        sceneDesc = appendChannelNames(sceneDesc);
        break;
    }
    // A scene with no matching channel (and, for scene 2, no remaining map entries) yields an
    // empty string rather than null.
    return sceneDesc != null ? sceneDesc : "";
  }

  private final String appendChannelNames(String prefix) {
    // Each name is followed by 、 and one trailing 、 is stripped at the end. Prefix A with one
    // remaining channel B gives A、B、 and then A、B. Prefix A with an empty map gives A、 and then A.
    // A null prefix with no map gives an empty string.
    StringBuilder builder = new StringBuilder(prefix != null ? prefix : "");
    // The separator after the prefix is added only when the prefix has visible text.
    if (prefix != null && !StringsKt.isBlank(prefix)) {
      builder.append("、");
    }

    if (channelMap != null) {
      Collection<StringBuilder> result = new ArrayList<>();
      for (Map.Entry<Integer, ChannelTO> entry : channelMap.entrySet()) {
        builder.append(entry.getValue().getName());
        builder.append("、");
        result.add(builder);
      }
    }

    // removeSuffix drops a single trailing 、 only.
    return StringsKt.removeSuffix(builder, "、").toString();
  }

  /** 判断是否有选中渠道 */
  public final boolean hasSelectedChannel(int sceneType) {
    boolean selected;
    switch (sceneType) {
      case 1:
        selected = channelTypes.contains(PromotionChannelType.POS.getCode())
                || channelTypes.contains(PromotionChannelType.INTERNET_ORDERING.getCode());
        break;
      case 2:
        // Scene 2 also counts any entry left in channelMap, so a scene holding only other channels
        // still reports a selection; scenes other than 1 and 2 never do.
        selected = channelTypes.contains(PromotionChannelType.PRE_ORDERING.getCode())
                || channelTypes.contains(PromotionChannelType.TAKE_AWAY.getCode())
                || channelTypes.contains(PromotionChannelType.SELF_TAKE.getCode())
                || channelMap != null && !channelMap.isEmpty();
        break;
      default:
        selected = false;
    }
    return selected;
  }

  /** 获取模式描述 */
  public final String getModeDescription() {
    // fromValue maps the stored int back to its ExecutionType so that its description can be
    // inserted into the warning shown in tvModeTip.
    String mode = ExecutionType.Companion.fromValue(executionType).getDesc();
    return "当前门店的经营模式为“两者模式兼顾”，" + mode + "在“先结账后就餐”模式下不生效";
  }

  /** 判断 POS 渠道下是否显示经营模式提示 */
  public final boolean isPosTimeEditable() {
    // True only for the POS channel in scene 3 with a rule other than APPLY_TIME; initView uses it
    // to show tvModeTip.
    return channelTypes.contains(PromotionChannelType.POS.getCode())
        && sceneType != null
        && sceneType == 3
        && executionType != ExecutionType.APPLY_TIME.getValue();
  }

  /** 判断是否为 POS 渠道且场景类型为 2 */
  public final boolean isPosSceneTwo() {
    return channelTypes.contains(PromotionChannelType.POS.getCode()) && sceneType != null && sceneType == 2;
  }
  /** 判断场景类型是否不为 2 */
  public final boolean isSceneNotTwo() {
    // A null scene counts as not 2.
    return sceneType == null || 2 != sceneType;
  }

  /** 判断是否为手动结账模式 */
  public final boolean isManualCheckoutMode() {
    // Applies only when internet ordering is among the channels, and is true only when the account
    // mode is MAN and the rule is CHECKOUT_TIME.
    if (channelTypes.contains(PromotionChannelType.INTERNET_ORDERING.getCode())) {
      // The account mode is read synchronously, and a null mode gives false.
      Integer accountMode = AccountModeManager.INSTANCE.getAccountModeSync();
      return accountMode != null
          && accountMode == AccountModeEnum.MAN.getId()
          && executionType == ExecutionType.CHECKOUT_TIME.getValue();
    }
    return false;
  }

  /** 确认选择 */
  public final void confirm() {
    // The callback receives the current executionType, and the page closes whether or not a
    // callback was set.
    Function1<? super Integer, Unit> callback = this.ruleSelectedCallback;
    if (callback != null) {
      callback.invoke(executionType);
    }
    finishPage();
  }

  public final void showVersionUpgrade(VersionEnum versionEnum) {
    VersionManager.Companion.instance().showUpgrade(this, versionEnum);
  }

  public final boolean isVersionSupported(VersionEnum versionEnum) {
    // Returns true when the version manager reports the given version as not supported.
    return !VersionManager.Companion.instance().isSupported(versionEnum);
  }

  public final HashMap<Integer, ChannelTO> getChannelMap() {
    // Returns the same map instance, including any removals already made by getChannelDescription.
    return this.channelMap;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
