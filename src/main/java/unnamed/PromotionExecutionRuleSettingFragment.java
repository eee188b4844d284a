/*
 * Settings screen for choosing which TimeBasis a promotion rule uses: open table, order, apply or
 * checkout time. A caller sets type, channelIds, channelMap, ruleType and a result listener before
 * the view is built. onInitContentView inflates the binding, installs the link tip, draws the
 * option states once and starts observing the view model. Picking an option in group 1 updates
 * ruleType and redraws, while group 2 only shows a toast; confirm hands ruleType to the listener
 * and closes the page. getChannelNames removes entries from channelMap, so it changes what later
 * channel checks see.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.mainfeature.promotion.PromotionStore;
import com.sankuai.ngboss.mainfeature.promotion.SettlementMode;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionExecutionRuleSettingViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.promotion.view.base.NoUnderlineClickableSpan;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class PromotionExecutionRuleSettingFragment extends TitleBarFragment<PromotionExecutionRuleSettingViewModel> {
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onInitContentView; every reader throws an uninitialized-property exception if it
     * is still null.
     */
    private PromotionExecutionRuleBinding binding;

    @org.jetbrains.annotations.Nullable
    private Integer type;

    @org.jetbrains.annotations.Nullable
    private Function1<? super Integer, Unit> onResultListener;

    @NotNull
    private List<Integer> channelIds = new ArrayList();

    @org.jetbrains.annotations.Nullable
    private HashMap<Integer, ChannelTO> channelMap;

    /**
     * Code of the selected TimeBasis; it stays the apply-time code until setRuleType or
     * applyRuleType changes it.
     */
    private int ruleType = TimeBasis.APPLY_TIME.getCode();

    public PromotionExecutionRuleSettingFragment() {
    }

    /**
     * Redraws the option states and tip visibility from the current fields; 0 and 8 are
     * View.VISIBLE and View.GONE. State is read only when this runs, so setters alone do not
     * refresh the screen.
     */
    private final void initView() {
        PromotionExecutionRuleBinding promotionExecutionRuleBinding = this.binding;
        if (promotionExecutionRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            promotionExecutionRuleBinding = null;
        }
        // The always option is selected whatever ruleType holds; each time option is selected only
        // when ruleType equals its code.
        promotionExecutionRuleBinding.alwaysSelectedOption.setSelected(true);
        promotionExecutionRuleBinding.openTableTimeOption.setSelected(this.ruleType == TimeBasis.OPEN_TABLE_TIME.getCode());
        promotionExecutionRuleBinding.orderTimeOption.setSelected(this.ruleType == TimeBasis.ORDER_TIME.getCode());
        promotionExecutionRuleBinding.applyTimeOption.setSelected(this.ruleType == TimeBasis.APPLY_TIME.getCode());
        promotionExecutionRuleBinding.checkoutTimeOption.setSelected(this.ruleType == TimeBasis.CHECKOUT_TIME.getCode());
        promotionExecutionRuleBinding.modeTipText.setVisibility(this.shouldShowModeTip() ? 0 : 8);
        promotionExecutionRuleBinding.modeTipText.setText(this.getModeDescription());
        promotionExecutionRuleBinding.manCheckoutTip.setVisibility(this.isManCheckoutMode() ? 0 : 8);
    }

    /**
     * 把当前传入 channelMap 中剩余的值追加到字符串后面
     */
    private final String joinChannelNames(String prefix) {
        // A null prefix becomes empty, and a separator follows a non-blank prefix. Every map name
        // is followed by a separator, and the last separator is then stripped; names come in the
        // map's iteration order. Example: prefix A with map names B and C gives A、B、C, and prefix
        // A with a null or empty map gives A.
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        if (prefix != null && !StringUtils6.isBlank(prefix)) {
            sb.append("、");
        }
        HashMap<Integer, ChannelTO> channelMap = this.channelMap;
        if (channelMap != null) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry<Integer, ChannelTO> entry : channelMap.entrySet()) {
                sb.append(entry.getValue().getName());
                sb.append("、");
                arrayList.add(sb);
            }
        }
        return StringUtils6.removeSuffix(sb, "、").toString();
    }

    private final void initLinkText() {
        // The final six characters of this text become the clickable, link-coloured part. Both
        // spans count from the end, so editing the tail of the sentence changes what is linked.
        String fullText = "当前经营模式为“先结账后就餐”，仅支持「以使用时间为准」的促销规则，如需设置其他规则，请先修改经营模式";
        SpannableString spannable = new SpannableString(fullText);
        spannable.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                Intrinsics.checkNotNullParameter(widget, "p0");
                // A tap opens the basic setting page only when this feature switch is on;
                // otherwise it does nothing.
                if (FeatureSwitch.getInstance().isEnabled(10148)) {
                    navigateToBasicSetting(PromotionExecutionRuleSettingFragment.this);
                }
            }
        }, spannable.length() - 6, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.NGLinkColor)), spannable.length() - 6, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        PromotionExecutionRuleBinding promotionExecutionRuleBinding = this.binding;
        PromotionExecutionRuleBinding promotionExecutionRuleBinding2 = null;
        if (promotionExecutionRuleBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            promotionExecutionRuleBinding = null;
        }
        promotionExecutionRuleBinding.linkTipText.setText(spannable);
        PromotionExecutionRuleBinding promotionExecutionRuleBinding3 = this.binding;
        if (promotionExecutionRuleBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            promotionExecutionRuleBinding2 = promotionExecutionRuleBinding3;
        }
        // LinkMovementMethod makes the TextView deliver taps to the ClickableSpan; without it the
        // link text does not respond.
        promotionExecutionRuleBinding2.linkTipText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static final void handleType(Integer num) {
        if (num != null && num.intValue() == 1) {
        } else if (num != null) {
            num.intValue();
        }
    }

    /**
     * Group 1 is enabled when POS or internet ordering is in channelIds. Group 2 is enabled by
     * pre-ordering, take-away or self-take, or by any entry left in channelMap. Any other group
     * gives false. Because getChannelNames removes keys from channelMap, calling it first can turn
     * group 2 from true to false.
     */
    public final boolean isChannelEnabled(int i) {
        if (i == 1) {
            List<Integer> list = this.channelIds;
            if (list.contains(PromotionChannelType.POS.getCode()) || list.contains(PromotionChannelType.INTERNET_ORDERING.getCode())) {
                return true;
            }
            return false;
        } else if (i == 2 && (this.channelIds.contains(PromotionChannelType.PRE_ORDERING.getCode()) || this.channelIds.contains(PromotionChannelType.TAKE_AWAY.getCode()) || this.channelIds.contains(PromotionChannelType.SELF_TAKE.getCode()) || this.channelMap != null && (!this.channelMap.isEmpty()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only group 1 accepts a new basis: it stores the code and redraws. Group 2 shows a toast
     * saying its rule can't be changed, and other groups are ignored.
     */
    public final void applyRuleType(int i, @NotNull TimeBasis ruleType) {
        Intrinsics.checkNotNullParameter(ruleType, "ruleType");
        if (i == 1) {
            this.ruleType = ruleType.getCode();
            initView();
        } else if (i == 2) {
            showToast("该渠道不可修改执行规则");
        }
    }

    /**
     * Reports ruleType before closing, so the listener sees the final choice; with no listener the
     * page still closes.
     */
    public final void confirm() {
        Function1<? super Integer, Unit> unaryFunction = this.onResultListener;
        if (unaryFunction != null) {
            unaryFunction.invoke(this.ruleType);
        }
        finishPage();
    }

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is stored before the init steps run, because initLinkText and initView read
        // this.binding.
        PromotionExecutionRuleBinding binding = PromotionExecutionRuleBinding.inflate(inflater, viewGroup, false);
        this.binding = binding;
        PromotionExecutionRuleBinding promotionExecutionRuleBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        binding.setLifecycleOwner(this);
        PromotionExecutionRuleBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding2 = null;
        }
        binding2.setFragment(this);
        PromotionExecutionRuleBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding3 = null;
        }
        // isTypeThree is true only for a non-null type equal to 3.
        binding3.setIsTypeThree(this.type != null && this.type.intValue() == 3);
        setTitle("活动设置");
        initLinkText();
        // Draws from whatever type, channelIds and ruleType the caller set before the view was
        // created.
        initView();
        initData();
        PromotionExecutionRuleBinding promotionExecutionRuleBinding2 = this.binding;
        if (promotionExecutionRuleBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            promotionExecutionRuleBinding = promotionExecutionRuleBinding2;
        }
        View root = promotionExecutionRuleBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Joins the display names of the selected channels in a group with 、 and removes each named
     * channel's key from channelMap. Group 1 covers POS, then internet ordering, and returns ""
     * when neither is selected. Group 2 covers pre-ordering, take-away and self-take, then appends
     * every name still in channelMap; any other group returns "". Example: group 2 with take-away
     * selected and a map left holding one other channel X gives take-away's label, then 、, then X.
     */
    @NotNull
    public final String getChannelNames(int group) {
        StringBuilder sb = null;
        if (group == 1) {
            if (this.channelIds.contains(PromotionChannelType.POS.getCode())) {
                sb = new StringBuilder(PromotionChannelType.POS.getDes());
                HashMap<Integer, ChannelTO> channelMap = this.channelMap;
                if (channelMap != null) {
                    channelMap.remove(Integer.valueOf(PromotionChannelType.POS.getCode()));
                }
            }
            if (this.channelIds.contains(PromotionChannelType.INTERNET_ORDERING.getCode())) {
                if (sb == null) {
                    sb = new StringBuilder(PromotionChannelType.INTERNET_ORDERING.getDes());
                } else {
                    sb.append("、").append(PromotionChannelType.INTERNET_ORDERING.getDes());
                }
                HashMap<Integer, ChannelTO> channelMap = this.channelMap;
                if (channelMap != null) {
                    channelMap.remove(Integer.valueOf(PromotionChannelType.INTERNET_ORDERING.getCode()));
                }
            }
        } else if (group == 2) {
            if (this.channelIds.contains(PromotionChannelType.PRE_ORDERING.getCode())) {
                sb = new StringBuilder(PromotionChannelType.PRE_ORDERING.getDes());
                HashMap<Integer, ChannelTO> channelMap = this.channelMap;
                if (channelMap != null) {
                    channelMap.remove(Integer.valueOf(PromotionChannelType.PRE_ORDERING.getCode()));
                }
            }
            if (this.channelIds.contains(PromotionChannelType.TAKE_AWAY.getCode())) {
                if (sb == null) {
                    sb = new StringBuilder(PromotionChannelType.TAKE_AWAY.getDes());
                } else {
                    sb.append("、").append(PromotionChannelType.TAKE_AWAY.getDes());
                }
                HashMap<Integer, ChannelTO> channelMap = this.channelMap;
                if (channelMap != null) {
                    channelMap.remove(Integer.valueOf(PromotionChannelType.TAKE_AWAY.getCode()));
                }
            }
            if (this.channelIds.contains(PromotionChannelType.SELF_TAKE.getCode())) {
                if (sb == null) {
                    sb = new StringBuilder(PromotionChannelType.SELF_TAKE.getDes());
                } else {
                    sb.append("、").append(PromotionChannelType.SELF_TAKE.getDes());
                }
                HashMap<Integer, ChannelTO> channelMap = this.channelMap;
                if (channelMap != null) {
                    channelMap.remove(Integer.valueOf(PromotionChannelType.SELF_TAKE.getCode()));
                }
            }
            // When no group 2 channel is selected, the empty prefix makes the result just the
            // leftover map names, or "" if none remain.
            if (sb == null) {
                sb = new StringBuilder("");
            }
            return joinChannelNames(sb.toString());
        }
        if (sb == null) {
            return "";
        }
        return sb.toString();
    }

    private final void openBasicSettingPage() {
        ActivityRouter.open(this, "erpbosspro://erp.app.example/mrn?mrn_biz=rms&mrn_entry=boss-basic-setting&mrn_component=boss-basic-setting");
    }

    /**
     * Observes status data tied to this fragment's lifecycle and passes each value to handleType.
     */
    private final void initData() {
        ((PromotionExecutionRuleSettingViewModel) getViewModel()).getStatusLiveData().observe(this, num -> handleType(num));
    }

    /**
     * Static entry point the link span's click handler uses to reach the private
     * openBasicSettingPage.
     */
    public static final void navigateToBasicSetting(PromotionExecutionRuleSettingFragment promotionExecutionRuleSettingFragment) {
        promotionExecutionRuleSettingFragment.openBasicSettingPage();
    }

    /**
     * True only when internet ordering is selected, the stored settlement mode equals the MAN code
     * and ruleType is checkout time; a null mode gives false.
     */
    public final boolean isManCheckoutMode() {
        if (this.channelIds.contains(PromotionChannelType.INTERNET_ORDERING.getCode())) {
            Integer mode = PromotionStore.INSTANCE.getSettlementModeCode();
            int code = SettlementMode.MAN.getCode();
            if (mode != null && mode.intValue() == code && this.ruleType == TimeBasis.CHECKOUT_TIME.getCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when POS is selected and type is 2; a null type gives false.
     */
    public final boolean isPosTypeTwo() {
        return this.channelIds.contains(PromotionChannelType.POS.getCode()) && this.type != null && this.type.intValue() == 2;
    }

    @Override
    @NotNull
    protected PromotionExecutionRuleSettingViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so it survives
        // configuration changes.
        PromotionExecutionRuleSettingViewModel viewModel = ViewModelProviders.of(this).get(PromotionExecutionRuleSettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionExecutionRuleSettingViewModel) viewModel;
    }

    public final void setType(@org.jetbrains.annotations.Nullable Integer num) {
        this.type = num;
    }

    public final void setChannelMap(@org.jetbrains.annotations.Nullable HashMap<Integer, ChannelTO> hashMap) {
        this.channelMap = hashMap;
    }

    public final void setChannelIds(@NotNull List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.channelIds = list;
    }

    public final void setOnResultListener(@org.jetbrains.annotations.Nullable Function1<? super Integer, Unit> unaryFunction) {
        this.onResultListener = unaryFunction;
    }

    /**
     * Stores the code without redrawing, so the new value shows only if set before initView runs
     * or followed by applyRuleType.
     */
    public final void setRuleType(int i) {
        this.ruleType = i;
    }

    public final void showVersionTip(@NotNull StoreFeatureSwitch versionEnum) {
        Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
        VersionManager.Companion.getInstance().checkAndNotify(this, versionEnum);
    }

    @org.jetbrains.annotations.Nullable
    public final HashMap<Integer, ChannelTO> getChannelMap() {
        return this.channelMap;
    }

    /**
     * Inserts the label of the TimeBasis whose code is ruleType into the tip text; initView sets
     * this text on modeTipText.
     */
    @NotNull
    public final String getModeDescription() {
        return "当前门店的经营模式为“两者模式兼顾”，" + TimeBasis.LOOKUP.fromCode(this.ruleType).getLabel() + "在“先结账后就餐”模式下不生效";
    }

    /**
     * The mode tip shows only for POS with type 3 and a basis other than apply time.
     */
    public final boolean shouldShowModeTip() {
        return this.channelIds.contains(PromotionChannelType.POS.getCode()) && this.type != null && this.type.intValue() == 3 && this.ruleType != TimeBasis.APPLY_TIME.getCode();
    }

    /**
     * True for a null type or any value other than 2.
     */
    public final boolean isNotTypeTwo() {
        Integer num = this.type;
        return num == null || 2 != num.intValue();
    }

    /**
     * A feature counts as locked when VersionManager reports no valid URL for it.
     */
    public final boolean isVersionLocked(@NotNull StoreFeatureSwitch versionEnum) {
        Intrinsics.checkNotNullParameter(versionEnum, "versionEnum");
        return !VersionManager.Companion.getInstance().hasValidUrl(versionEnum);
    }

    /**
     * Empty holder reached through the static Companion field; its marker constructor just
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
