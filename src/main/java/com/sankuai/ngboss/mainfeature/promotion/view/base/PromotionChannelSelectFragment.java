/*
 * Shows a multi-select list of promotion channels and hands the confirmed selection back through a
 * callback. When the view is created, the fragment reads the promotion type and a JSON channel
 * list from its arguments, builds the selector, and merges in the channels from channelMap. It
 * then drops self-take or take-away channels that the promotion type does not allow, and
 * preselects entries. setChannelMap and setSelectedChannels are read while the view is built, so
 * they must be called before that. On a version that does not support the POS channel, leaving POS
 * out triggers a top tip and, on confirm, a dialog.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogBuilder;
import unnamed.FragmentPromotionChannelSelectBinding;
import kotlin.jvm.functions.Function1;
import unnamed.JsonUtils;
import unnamed.PriceSyncSelectState;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import kotlin.Unit;
import unnamed.VersionManager;

public final class PromotionChannelSelectFragment extends BaseStateFragment<PromotionViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Extra channels shown alongside the argument list; only the map values are used, the keys are
     * ignored, and null means nothing is added.
     */
    private Map<Integer, ChannelTO> channelMap;
    /**
     * Preselection applied when the list is shown; when null or empty, the first displayed channel
     * is selected instead.
     */
    private List<ChannelTO> selectedChannels;
    private FragmentPromotionChannelSelectBinding binding;
    /**
     * Created in initView and shared with binding.selectView, it holds both the shown channels and
     * the current selection.
     */
    private PriceSyncSelectState<ChannelTO> channelSelector;
    /**
     * Receives the confirmed channels after the page has been finished; null just closes the page.
     */
    private Function1<? super List<ChannelTO>, Unit> resultCallback;
    /**
     * Falls back to the ORDER_DISCOUNT code when no argument is given.
     */
    private Integer promotionType;
    /**
     * Non-null once initArguments has run; also the only source searched by findOrCreateChannel.
     */
    private List<ChannelTO> channelList;

    /**
     * Returns false for six promotion types (GOODS_NTH_REDUCE, GOODS_NTH_SPECIAL, the three
     * GOODS_PACKAGE discount, reduce and price types, ORDER_FULL_DISCOUNT) and true for any other
     * code or a null type; for example, GOODS_PACKAGE_BARGAIN passes here and is only blocked for
     * self-take.
     */
    private final boolean isTakeAwayChannelAllowed() {
        Integer promotionType = this.promotionType;
        int goodsNthReduce = PromotionType.GOODS_NTH_REDUCE.getCode();
        if (promotionType != null && promotionType == goodsNthReduce) {
            return false;
        }
        promotionType = this.promotionType;
        int goodsNthSpecial = PromotionType.GOODS_NTH_SPECIAL.getCode();
        if (promotionType != null && promotionType == goodsNthSpecial) {
            return false;
        }
        promotionType = this.promotionType;
        int goodsPackageDiscount = PromotionType.GOODS_PACKAGE_DISCOUNT.getCode();
        if (promotionType != null && promotionType == goodsPackageDiscount) {
            return false;
        }
        promotionType = this.promotionType;
        int goodsPackageReduce = PromotionType.GOODS_PACKAGE_REDUCE.getCode();
        if (promotionType != null && promotionType == goodsPackageReduce) {
            return false;
        }
        promotionType = this.promotionType;
        int goodsPackagePrice = PromotionType.GOODS_PACKAGE_PRICE.getCode();
        if (promotionType != null && promotionType == goodsPackagePrice) {
            return false;
        }
        promotionType = this.promotionType;
        int orderFullDiscount = PromotionType.ORDER_FULL_DISCOUNT.getCode();
        if (promotionType != null && promotionType == orderFullDiscount) {
            return false;
        }
        return true;
    }

    /**
     * Returns a new list: the given channels first, then each map value the given list does not
     * already contain, judged by ChannelTO.equals; the input list is not modified.
     */
    private final List<ChannelTO> appendMapChannels(List<ChannelTO> channelList) {
        List<ChannelTO> result = new ArrayList<>();
        result.addAll(channelList);
        Map<Integer, ChannelTO> channelMap = this.channelMap;
        if (channelMap != null) {
            for (Map.Entry<Integer, ChannelTO> entry : channelMap.entrySet()) {
                ChannelTO value = entry.getValue();
                if (!channelList.contains(value)) {
                    result.add(value);
                }
            }
        }
        return result;
    }

    /**
     * The page is finished before the callback runs, so the callback sees the fragment already
     * closing.
     */
    private final void finishWithResult(List<ChannelTO> channels) {
        finishPage();
        Function1<? super List<ChannelTO>, Unit> resultCallback = this.resultCallback;
        if (resultCallback != null) {
            resultCallback.invoke(channels);
        }
    }

    // On an outdated POS version, warn when the POS channel is not selected.
    private final void updateTopTips(List<ChannelTO> selectedChannels) {
        // Stays false for an empty list, so an empty selection counts as missing POS.
        boolean containsPos = false;
        Iterator<ChannelTO> it = selectedChannels.iterator();
        while (true) {
            if (it.hasNext()) {
                ChannelTO channel = it.next();
                if (channel.getChannelCode() == PromotionChannelType.POS.getCode()) {
                    containsPos = true;
                    break;
                }
            } else {
                break;
            }
        }
        // The tip is shown only when POS is unsupported and not among the channels, e.g.
        // [TAKE_AWAY] on such a version shows it, while any list on a supporting version hides it.
        if (!VersionManager.companion.getInstance().isSupported(VersionEnum.PROMOTION_POS_CHANNEL)) {
            if (containsPos) {
                setTopTipsVisibility(false);
            } else {
                setTopTipsVisibility(true);
                setTopTips(ResourceUtils.getString(R.string.ng_promotion_channel_tip));
            }
        } else {
            setTopTipsVisibility(false);
        }
    }


    /**
     * Each missing bundle or key falls back to a default, and a null decode result becomes an
     * empty list, so later steps never see a null channelList.
     */
    private final void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.promotionType = Integer.valueOf(arguments.getInt("promotion_type", PromotionType.ORDER_DISCOUNT.getCode()));
            List<ChannelTO> decoded = (List<ChannelTO>) JsonUtils.fromJson(arguments.getString("channel_list", ""), JsonUtils.listType(ChannelTO.class));
            this.channelList = decoded == null ? new ArrayList<>() : decoded;
        } else {
            this.promotionType = Integer.valueOf(PromotionType.ORDER_DISCOUNT.getCode());
            this.channelList = new ArrayList<>();
        }
    }

    /**
     * Relies on binding already being inflated for the listeners, and must run before
     * showChannels, which reads channelSelector.
     */
    private void initView()  {
        setTitle("活动渠道选择");
        setNoticeButtonListener(view -> onNoticeButtonClick(view));
        this.channelSelector = new PriceSyncSelectState<>();
        initSelectListener();
        initConfirmButton();
    }

    /**
     * Keeps input order; only the SELF_TAKE and TAKE_AWAY codes are checked against the promotion
     * type, and every other channel is kept.
     */
    private final List<ChannelTO> filterChannels(List<ChannelTO> list) {
        List<ChannelTO> result = new ArrayList<>();
        for (ChannelTO channel : list) {
            int channelCode = channel.getChannelCode();
            boolean allowed;
            if (channelCode == PromotionChannelType.SELF_TAKE.getCode()) {
                allowed = isSelfTakeChannelAllowed();
            } else if (channelCode == PromotionChannelType.TAKE_AWAY.getCode()) {
                allowed = isTakeAwayChannelAllowed();
            } else {
                allowed = true;
            }
            if (allowed) {
                result.add(channel);
            }
        }
        return result;
    }

    /**
     * Returns the first channel in channelList with the given code, otherwise a new ChannelTO
     * built from type and name that is not stored anywhere.
     */
    private final ChannelTO findOrCreateChannel(int type, String name) {
        if (this.channelList != null) {
            ChannelTO found = null;
            Iterator<ChannelTO> it = this.channelList.iterator();
            while (true) {
                if (it.hasNext()) {
                    ChannelTO channel = it.next();
                    if (channel.getChannelCode() == type) {
                        found = channel;
                        break;
                    }
                } else {
                    break;
                }
            }
            ChannelTO existed = found;
            if (existed != null) {

                return existed;

            }
        }
        return new ChannelTO(type, name);
    }

    private final void showChannels(List<ChannelTO> list) {
        // Merging happens before filtering, so channels coming from channelMap are also subject to
        // the promotion-type rules.
        List<ChannelTO> mapList = appendMapChannels(list != null ? list : new ArrayList<>());
        List<ChannelTO> noList = filterChannels(mapList);
        // With nothing left after filtering, status 3 is shown and the selector is left without
        // data.
        if (noList == null || noList.isEmpty()) {
            showStatus(3);
        } else {
            showStatus(1);
            PriceSyncSelectState<ChannelTO> b1 = this.channelSelector;
            if (b1 != null) {
                b1.setData(CollectionUtils.toMutableList(noList));
            }
            if (CollectionUtils2.isEmpty(this.selectedChannels)) {
                PriceSyncSelectState<ChannelTO> b2 = this.channelSelector;
                if (b2 != null) {
                    // Default selection: the first channel of the filtered list.
                    b2.select(noList.get(0));
                }
            } else {
                PriceSyncSelectState<ChannelTO> b2 = this.channelSelector;
                if (b2 != null) {
                    b2.setSelected(this.selectedChannels);
                }
            }
            // The selector is attached to the view only after its data and selection are set, then
            // refreshed so the view redraws them.
            PriceSyncSelectState<ChannelTO> b2 = this.channelSelector;
            if (b2 != null) {
                binding.selectView.setSelectState(b2);
                binding.selectView.refresh();
            }
        }
        // The initial tip is based on the preselection passed in, not on the selector's current
        // state.
        List<ChannelTO> selected = this.selectedChannels != null ? this.selectedChannels : new ArrayList<>();

        updateTopTips(selected);
    }

    /**
     * A fast repeat click is ignored, and an empty selection shows a toast and keeps the page
     * open. On an unsupported POS version without POS selected, a dialog must be confirmed before
     * the result is returned; cancelling leaves the page as is.
     */
    private final void onConfirmClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        PriceSyncSelectState<ChannelTO> b1 = this.channelSelector;
        List<ChannelTO> selectedList = b1 != null ? b1.getSelected() : null;
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        if (selectedList.isEmpty()) {
            ToastUtils.toast.show("请至少选择一个活动渠道");
            return;
        }
        if (!VersionManager.companion.getInstance().isSupported(VersionEnum.PROMOTION_POS_CHANNEL)) {
            // When POS is not in channelList, a fresh ChannelTO is created, and isSelected is then
            // asked about that new object.
            ChannelTO posChannel = findOrCreateChannel(PromotionChannelType.POS.getCode(), PromotionChannelType.POS.getDes());
            PriceSyncSelectState<ChannelTO> b2 = this.channelSelector;
            boolean z = b2 != null && b2.isSelected(posChannel);
            if (!z) {
                // Captured by the dialog lambda, which finishes the page with this list before
                // dismissing the dialog.
                List<ChannelTO> list = selectedList;
                String confirmText = "确认并保存";
                String cancelText = "取消";
                String contentText = "您门店收银机版本过低，如活动渠道不选择收银机，活动在收银机上将无法使用，请再次确认";
                DialogBuilder.builder().setConfirmText(confirmText).setCancelText(cancelText).setContent(contentText)
                        .setOnConfirmClickListener(dialog -> {
                            finishWithResult(list);
                            dialog.dismiss();
                        }).build(getContext()).show();
                return;
            }
        }
        finishWithResult(selectedList);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        // The binding gets this fragment so the layout can reach it; it must exist before initView
        // registers listeners on its views.
        this.binding = FragmentPromotionChannelSelectBinding.inflate(inflater, viewGroup, false);
        this.binding.setFragment(this);

        // Order matters: arguments set promotionType and channelList, initView creates the
        // selector, and showChannels uses all three.
        initArguments();
        initView();
        showChannels(this.channelList);

        View root = this.binding.getRoot();
        return root;
    }

    /**
     * Stricter than take-away: it also rejects GOODS_PACKAGE_BARGAIN, and it rejects every type
     * that isTakeAwayChannelAllowed rejects.
     */
    private final boolean isSelfTakeChannelAllowed() {
        boolean notBargain;
        Integer promotionType = this.promotionType;
        int goodsPackageBargain = PromotionType.GOODS_PACKAGE_BARGAIN.getCode();
        if (promotionType != null && promotionType == goodsPackageBargain) {
            notBargain = false;
        } else {
            notBargain = true;
        }
        return notBargain && isTakeAwayChannelAllowed();
    }
    /**
     * Static bridges through which the anonymous listener in initSelectListener reaches private
     * members.
     */
    public static final ChannelTO findChannel(final PromotionChannelSelectFragment fragment, final int type, final String name) {
        return fragment.findOrCreateChannel(type, name);
    }

    public static final PriceSyncSelectState getChannelSelector(final PromotionChannelSelectFragment fragment) {
        return fragment.channelSelector;
    }

    public static final void setTopTipsText(final PromotionChannelSelectFragment fragment, final String tips) {
        fragment.setTopTips(tips);
    }

    public static final void setTopTipsVisible(final PromotionChannelSelectFragment fragment, final boolean visible) {
        fragment.setTopTipsVisibility(visible);
    }

    /**
     * The listener handles three click kinds on the select view and declares the list
     * multi-select.
     */
    private final void initSelectListener() {
        binding.selectView.setOnItemClickListener(new NGSelectView.NGSelectItemController() {

            @Override
            public void onItemClick(final int position) {
                // Only runs on a version without POS channel support, and only reacts when the
                // clicked item has the POS code.
                if (!VersionManager.companion.getInstance().isSupported(VersionEnum.PROMOTION_POS_CHANNEL)) {
                    ChannelTO posChannel = PromotionChannelSelectFragment.findChannel(PromotionChannelSelectFragment.this, PromotionChannelType.POS.getCode(), PromotionChannelType.POS.getDes());
                    PriceSyncSelectState<ChannelTO> b1 = PromotionChannelSelectFragment.getChannelSelector(PromotionChannelSelectFragment.this);
                    List<ChannelTO> list;
                    ChannelTO clickChannel;
                    if (b1 != null && (list = b1.getData()) != null) {
                        // The position indexes the selector's data, which is the filtered list set
                        // in showChannels.
                        clickChannel = list.get(position);
                    } else {
                        clickChannel = null;
                    }
                    if (clickChannel != null && clickChannel.getChannelCode() == posChannel.getChannelCode()) {
                        PriceSyncSelectState<ChannelTO> b2 = PromotionChannelSelectFragment.getChannelSelector(PromotionChannelSelectFragment.this);
                        // Reads the selector's state when the callback fires: POS not selected
                        // shows the tip, POS selected hides it.
                        boolean noPosSelectedByUser = b2 != null && !b2.isSelected(posChannel);
                        if (noPosSelectedByUser) {
                            PromotionChannelSelectFragment.setTopTipsVisible(PromotionChannelSelectFragment.this, true);
                            PromotionChannelSelectFragment.setTopTipsText(PromotionChannelSelectFragment.this, ResourceUtils.getString(R.string.ng_promotion_channel_tip));
                        } else {
                            PromotionChannelSelectFragment.setTopTipsVisible(PromotionChannelSelectFragment.this, false);
                        }
                    }
                }
            }

            @Override
            public void onItemDisabledClick(final int position) {
                // Handles clicks on disabled items; only a take-away item leads to a version
                // check.
                PriceSyncSelectState<ChannelTO> b1 = PromotionChannelSelectFragment.getChannelSelector(PromotionChannelSelectFragment.this);
                List<ChannelTO> list;
                ChannelTO clickChannel;
                if (b1 != null && (list = b1.getData()) != null) {
                    clickChannel = list.get(position);
                } else {
                    clickChannel = null;
                }
                ChannelTO takeAwayChannel = PromotionChannelSelectFragment.findChannel(PromotionChannelSelectFragment.this, PromotionChannelType.TAKE_AWAY.getCode(), PromotionChannelType.TAKE_AWAY.getDes());
                boolean takeAwayClicked = clickChannel != null && clickChannel.getChannelCode() == takeAwayChannel.getChannelCode();
                if (takeAwayClicked) {
                    // Passes this fragment and the take-away feature to the version manager.
                    VersionManager.companion.getInstance().checkVersion(PromotionChannelSelectFragment.this, VersionEnum.PROMOTION_TAKE_AWAY_CHANNEL);
                }
            }

            @Override
            public void onItemLockedClick(final int position) {
                // A locked item cannot be toggled, so the click only shows a toast.
                ToastUtils.toast.show("已限定活动执行角色，不可修改渠道");
            }

            @Override
            public boolean isMultiSelect() {
                return true;
            }
        });
    }

    /**
     * The click is forwarded to onConfirmClick, which applies the fast-click guard and the checks.
     */
    private void initConfirmButton() {
        binding.confirmButton.setOnClickListener((view) -> {
            PromotionChannelSelectFragment.this.onConfirmClick(view);
        });
    }
    /**
     * The notice button in the title area delegates to the view model.
     */
    private final void onNoticeButtonClick(View view) {
        getViewModel().onNoticeClick();
    }

    @NotNull
    @Override
    protected PromotionViewModel obtainViewModel() {

        PromotionViewModel promotionChannelSelectViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        return promotionChannelSelectViewModel;
    }

    /**
     * Must be set before the view is created to affect the displayed list.
     */
    public final void setChannelMap(@NotNull Map<Integer, ChannelTO> map) {
        this.channelMap = map;
    }

    /**
     * May be set at any time before confirm; it is read only when a result is returned.
     */
    public final void setResultCallback(@Nullable Function1<? super List<ChannelTO>, Unit> callback) {
        this.resultCallback = callback;
    }

    /**
     * Must be set before the view is created; the list is used for the initial selection and the
     * initial tip.
     */
    public final void setSelectedChannels(@NotNull List<ChannelTO> list) {
        this.selectedChannels = list;
    }

    /**
     * Holds no members apart from its two constructors.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
