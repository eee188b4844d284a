/*
 * Lets the user pick promotion channels and hands the chosen list back through a result callback.
 * The channel map, the preselected channels and the callback are read only while the view is
 * created: onInitBusinessView reads the promotion type and channel JSON from the arguments, builds
 * the adapter and listeners, and fills the list once. The list holds the argument channels plus
 * any map channels they lack, with self-take and take-away dropped for some promotion types. When
 * the POS channel switch has no valid URL, a tip shows while POS is unselected, and confirming
 * without POS asks for a second confirmation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionChannelType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.ui.select.SelectItem;
import android.app.Dialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.promotion.model.ChannelTO;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionViewModel;
import com.sankuai.ngboss.ui.select.NGSelectView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PromotionChannelFragment extends BaseStateFragment<PromotionViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Assigned in onInitBusinessView; every other use reads it without a null check, so those uses
     * must come after the view is created.
     */
    private PromotionChannelSelectFragmentBinding binding;
    /**
     * Holds selection state and data; created in initView and null before then, which the click
     * handlers check for.
     */
    @Nullable
    private AreaSelection<ChannelTO> channelAdapter;
    /**
     * Promotion code from the arguments, ORDER_DISCOUNT by default; decides which channels
     * filterChannelsByType keeps.
     */
    @Nullable
    private Integer promotionType;
    /**
     * Channels decoded from the channel_list argument and non-null after initArguments;
     * findOrCreateChannel also searches it.
     */
    @Nullable
    private List<ChannelTO> channelList;
    /**
     * Preselection from setSelectedChannels; applied once in refreshChannelList and also used for
     * the first top tip. Taps never update it.
     */
    @Nullable
    private List<ChannelTO> selectedChannels;
    /**
     * Extra channels appended when missing from the argument list; only the values are used, never
     * the keys.
     */
    @Nullable
    private Map<Integer, ChannelTO> channelMap;
    /**
     * Receives the chosen channels once the page is finished.
     */
    @Nullable
    private Function1<? super List<ChannelTO>, Unit> resultCallback;

    /**
     * Order matters: initArguments must fill channelList before refreshChannelList reads it, and
     * initView must create the adapter that refreshChannelList fills.
     */
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        PromotionChannelSelectFragmentBinding localBinding = PromotionChannelSelectFragmentBinding.inflate(inflater, parent, false);
        this.binding = localBinding;
        localBinding.setFragment(this);
        this.initArguments();
        this.initView();
        this.refreshChannelList(this.channelList);
        ViewDataBinding current = this.binding;

        View view = current.getRoot();
        return view;
    }

    /**
     * Initializes internal arguments from fragment arguments.
     */
    private void initArguments() {
        Bundle argBundle = this.getArguments();
        if (argBundle != null) {
            this.promotionType = argBundle.getInt("promotion_type", PromotionType.ORDER_DISCOUNT.getCode());
            String channelJson = argBundle.getString("channel_list", "");
            // A null parse result becomes an empty list so later loops need no null check.
            List<ChannelTO> list = (List<ChannelTO>) JsonUtils3.fromJson(channelJson, JsonUtils3.listTypeOf(ChannelTO.class));
            if (list == null) {
                list = new ArrayList<>();
            }
            this.channelList = list;
        } else {
            this.promotionType = PromotionType.ORDER_DISCOUNT.getCode();
            this.channelList = new ArrayList<>();
        }
    }

    /**
     * Sets up the title, buttons and adapter.
     */
    private void initView() {
        this.setTitle("活动渠道选择");
        PromotionChannelFragment fragment = this;
        // The notice button asks the view model to reload the channel list.
        this.setNoticeButtonListener(view -> onNoticeButtonClick(fragment, view));
        this.channelAdapter = new AreaSelection<>();
        this.setupSelectView();
        this.bindListeners();
    }

    /**
     * Registers click listeners for the confirmation button.
     */
    private void bindListeners() {
        PromotionChannelSelectFragmentBinding current = this.binding;
        PromotionChannelFragment fragment = this;
        current.submitButton.setOnClickListener(view -> onConfirmClick(fragment, view));
    }

    /**
     * Handles clicks on the submit button.
     */
    private static void onConfirmClick(PromotionChannelFragment fragment, View view) {
        // A tap that ClickGuard reports as too fast is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        AreaSelection<ChannelTO> adapter = fragment.channelAdapter;
        List<ChannelTO> selectedChannels = adapter != null ? adapter.getSelectedItems() : null;
        if (selectedChannels == null) {
            selectedChannels = new ArrayList<>();
        }

        // At least one channel is required; an empty selection only shows a toast and keeps the
        // page open.
        if (selectedChannels.isEmpty()) {
            ToastUtils.show("请至少选择一个活动渠道");
            return;
        }

        // If the POS switch has no valid URL and POS is not selected, a dialog asks for
        // confirmation before the result is returned; in every other case the selection is
        // returned at once.
        boolean posSupported =
                VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_POS_CHANNEL);
        if (!posSupported) {
            // POS is looked up by code in the argument list, or a new ChannelTO is made, so the
            // adapter can be asked about it even when it is not listed.
            ChannelTO posChannel = fragment.findOrCreateChannel(PromotionChannelType.POS.getCode(), PromotionChannelType.POS.getDes());
            boolean includesPos = fragment.channelAdapter != null && fragment.channelAdapter.isSelected(posChannel);
            if (!includesPos) {
                // Copied into a local that is never reassigned so the dialog lambda may capture
                // it; selectedChannels itself is reassigned above.
                List<ChannelTO> confirmedChannels = selectedChannels;
                ConfirmDialog2.builder().setConfirmText("确认并保存").setCancelText("取消").setParams("您门店收银机版本过低，如活动渠道不选择收银机，活动在收银机上将无法使用，请再次确认").setConfirmListener((dialog) -> {
                    onConfirmDialogOk(fragment, confirmedChannels, dialog);
                }).build(fragment.getContext()).show();
                return;
            }
        }
        fragment.finishWithResult(selectedChannels);
    }

    /**
     * The result is delivered before the dialog is dismissed.
     */
    private static void onConfirmDialogOk(PromotionChannelFragment fragment, List<ChannelTO> channels, Dialog dialog) {
        fragment.finishWithResult(channels);
        dialog.dismiss();
    }

    private static void onNoticeButtonClick(PromotionChannelFragment fragment, View view) {
        fragment.getViewModel().loadChannelList();
    }

    /**
     * Closes the page and hands the chosen channels to the result callback.
     */
    private void finishWithResult(List<ChannelTO> channels) {
        // With a null callback the page still closes and the selection is dropped.
        finishPage();
        Function1<? super List<ChannelTO>, Unit> callback = this.resultCallback;
        if (callback != null) {
            callback.invoke(channels);
        }
    }

    /**
     * Prepares the adapter by filtering channels according to the promotion
     * type and updating the UI selection.
     */
    private void refreshChannelList(List<ChannelTO> channels) {
        List<ChannelTO> source;
        if (channels == null) {
            source = new ArrayList<>();
        } else {
            source = channels;
        }

        // Example: arguments [A] and a map {1: A, 2: B} merge to [A, B], and type filtering then
        // may drop self-take or take-away entries.
        List<ChannelTO> merged = this.mergeWithChannelMap(source);
        List<ChannelTO> filtered = this.filterChannelsByType(merged);
        if (filtered != null && !filtered.isEmpty()) {
            this.showStatus(1);
            AreaSelection adapter = this.channelAdapter;
            if (adapter != null) {
                adapter.setData(CollectionUtils5.toMutableList(filtered));
            }

            List<ChannelTO> selected = this.selectedChannels;
            // With no preselection the first filtered channel is selected by default.
            if (CollectionUtils6.isCollectionEmpty(selected)) {
                adapter = this.channelAdapter;
                if (adapter != null) {
                    adapter.select((SelectItem) filtered.get(0));
                }
            } else {
                adapter = this.channelAdapter;
                if (adapter != null) {
                    adapter.setSelectedItems(this.selectedChannels);
                }
            }

            adapter = this.channelAdapter;
            if (adapter != null) {
                PromotionChannelSelectFragmentBinding current = this.binding;
                // The select view takes the adapter's state and is then redrawn.
                current.channelSelectView.setSelectState(adapter);
                current = this.binding;
                current.channelSelectView.refreshData();
            }

        } else {
            this.showStatus(3);
        }

        // Tips come from the preselected channels, not from the default first pick made above, so
        // a default POS pick still leaves the tip shown.
        List<ChannelTO> tipsChannels = this.selectedChannels;
        if (tipsChannels == null) {
            tipsChannels = new ArrayList<>();
        }

        this.updateTopTips(tipsChannels);
    }

    public final void setChannelMap(@NotNull Map<Integer, ChannelTO> map) {
        this.channelMap = map;
    }

    /**
     * Null is accepted; finishWithResult then only closes the page.
     */
    public final void setResultCallback(@Nullable Function1<? super List<ChannelTO>, Unit> callback) {
        this.resultCallback = callback;
    }

    /**
     * Sets the preselected channels before entering the page.
     */
    public final void setSelectedChannels(@NotNull List<ChannelTO> list) {
        this.selectedChannels = list;
    }

    /**
     * Filters the incoming channel list for the current promotion type.
     */
    private List<ChannelTO> filterChannelsByType(List<ChannelTO> channels) {
        // Example: for GOODS_PACKAGE_BARGAIN self-take is dropped and take-away kept; for
        // GOODS_NTH_REDUCE both are dropped; channels with any other code always stay.
        List<ChannelTO> result = new ArrayList<>();
        Iterator<ChannelTO> iterator = channels.iterator();

        boolean isEligible;
        while (iterator.hasNext()) {
            ChannelTO channel = iterator.next();
            int channelCode = channel.getChannelCode();
            if (channelCode == PromotionChannelType.SELF_TAKE.getCode()) {
                isEligible = this.isSelfTakeAllowed();
            } else if (channelCode == PromotionChannelType.TAKE_AWAY.getCode()) {
                isEligible = this.isAllowedForPromotionType();
            } else {
                isEligible = true;
            }

            if (isEligible) {
                result.add(channel);
            }
        }

        return result;
    }

    /**
     * Registers UI listeners on the selection view.
     */
    private void setupSelectView() {
        PromotionChannelSelectFragmentBinding current = this.binding;

        current.channelSelectView
                .setOnItemClickListener(new NGSelectView.ItemClickListener() {
                    @Override
                    public boolean isInterceptEnabled() {
                        return true;
                    }

                    @Override
                    public void onItemSelected(int position) {
                        // When the POS switch has no valid URL, a tap on POS shows the tip if the
                        // adapter reports POS unselected and hides it otherwise; taps on other
                        // channels leave the tip alone.
                        if (!VersionManager.Companion.getInstance()
                                .hasValidUrl(StoreFeatureSwitch.PROMOTION_POS_CHANNEL)) {
                            ChannelTO posChannel = PromotionChannelFragment.this.findOrCreateChannel(PromotionChannelType.POS.getCode(), PromotionChannelType.POS.getDes());
                            AreaSelection<ChannelTO> adapter = PromotionChannelFragment.this.channelAdapter;
                            List data;
                            ChannelTO selectedChannel;
                            // The tapped channel is read by position from the adapter data; a
                            // missing adapter or null data means no channel, and the tip is left
                            // unchanged.
                            if (adapter != null && (data = (List) adapter.getData()) != null) {
                                selectedChannel = (ChannelTO) data.get(position);
                            } else {
                                selectedChannel = null;
                            }

                            // Channels match by code, so a newly created POS instance still
                            // matches the listed one.
                            if (selectedChannel != null && selectedChannel.getChannelCode() == posChannel.getChannelCode()) {
                                AreaSelection<ChannelTO> currentAdapter = PromotionChannelFragment.this.channelAdapter;
                                if (currentAdapter != null && !currentAdapter.isSelected(posChannel)) {
                                    PromotionChannelFragment.this.setTopTipsVisibility(true);
                                    String tipStr = ResourceUtils.getString(StringRes3.ng_promotion_channel_tip);
                                    PromotionChannelFragment.this.setTopTips(tipStr);
                                } else {
                                    PromotionChannelFragment.this.setTopTipsVisibility(false);
                                }
                            }
                        }

                    }

                    @Override
                    public void onItemDisabledClick(int position) {
                        // A tap on a disabled item only shows a toast here.
                        ToastUtils.show("已限定活动执行角色，不可修改渠道");
                    }

                    @Override
                    public void onItemBlocked(int position) {
                        // A blocked tap on take-away is passed to checkAndNotify with the
                        // take-away switch; blocked taps on other channels do nothing.
                        AreaSelection<ChannelTO> adapter = PromotionChannelFragment.this.channelAdapter;
                        List data;
                        ChannelTO selectedChannel = adapter == null || ((data = (List) adapter.getData()) == null) ? null : (ChannelTO) data.get(position);
                        ChannelTO takeAwayChannel = PromotionChannelFragment.this.findOrCreateChannel(PromotionChannelType.TAKE_AWAY.getCode(), PromotionChannelType.TAKE_AWAY.getDes());
                        if (selectedChannel != null ? selectedChannel.getChannelCode() == takeAwayChannel.getChannelCode() : false) {
                            VersionManager.Companion.getInstance().checkAndNotify(PromotionChannelFragment.this, StoreFeatureSwitch.PROMOTION_TAKE_AWAY_CHANNEL);
                        }
                    }
                });
    }

    @Override
    @NotNull
    protected PromotionViewModel obtainViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so the same instance is
        // returned for it across configuration changes.
        return ViewModelProviders.of(this).get(PromotionViewModel.class);
    }

    /** Determines whether self take channel should be displayed. */
    private boolean isSelfTakeAllowed() {
        Integer type = this.promotionType;
        int code = PromotionType.GOODS_PACKAGE_BARGAIN.getCode();
        // A null type counts as not matching, so the result then rests only on
        // isAllowedForPromotionType.
        return (type == null || type != code) && this.isAllowedForPromotionType();
    }

    /** Evaluates if the current promotion type allows the take away channel. */
    private boolean isAllowedForPromotionType() {
        Integer type = this.promotionType;
        int code = PromotionType.GOODS_NTH_REDUCE.getCode();
        // Returns false when the type equals any of the six codes checked in turn (two NTH codes,
        // three package codes, order full discount) and true otherwise, including for a null type.
        if (type == null || type != code) {
            type = this.promotionType;
            code = PromotionType.GOODS_NTH_SPECIAL.getCode();
            if (type == null || type != code) {
                type = this.promotionType;
                code = PromotionType.GOODS_PACKAGE_DISCOUNT.getCode();
                if (type == null || type != code) {
                    type = this.promotionType;
                    code = PromotionType.GOODS_PACKAGE_REDUCE.getCode();
                    if (type == null || type != code) {
                        type = this.promotionType;
                        code = PromotionType.GOODS_PACKAGE_PRICE.getCode();
                        if (type == null || type != code) {
                            type = this.promotionType;
                            code = PromotionType.ORDER_FULL_DISCOUNT.getCode();
                            if (type == null || type != code) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Appends the channels of the channel map that the list does not contain yet.
     */
    private @NotNull List<ChannelTO> mergeWithChannelMap(List<ChannelTO> filtered) {
        // Argument channels keep their order and come first, and map values follow in the map's
        // iteration order; the duplicate check uses ChannelTO equality and looks only at the
        // argument list.
        List<ChannelTO> merged = new ArrayList<ChannelTO>();
        merged.addAll(filtered);
        Map<Integer, ChannelTO> map = this.channelMap;
        if (map != null) {
            for (Map.Entry<Integer, ChannelTO> entry : map.entrySet()) {
                ChannelTO value = entry.getValue();
                if (!filtered.contains(value)) {
                    merged.add(value);
                }
            }
        }

        return merged;
    }

    /**
     * @return the channel with the given code from the argument list, or a new
     * instance for that code.
     */
    private ChannelTO findOrCreateChannel(int code, String label) {
        ChannelTO channel;
        if (this.channelList != null) {
            // Returns the first channel with a matching code; when the iterator runs out,
            // candidate is set to null, which sends an empty or unmatched list on to creation.
            Iterator<ChannelTO> iterator = this.channelList.iterator();
            ChannelTO candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }

                candidate = iterator.next();
            } while (candidate.getChannelCode() != code);

            channel = candidate;
            if (channel != null) {
                return channel;
            }
        }

        channel = new ChannelTO(code, label);
        return channel;
    }

    /**
     * Updates the top warning message depending on current channel selection.
     */
    private void updateTopTips(List<ChannelTO> selectedChannels) {
        ChannelTO posChannel = null;
        // Only whether some POS entry exists matters, so the scan stops at the first one.
        for (ChannelTO channel : selectedChannels) {
            if (channel.getChannelCode() == PromotionChannelType.POS.getCode()) {
                posChannel = channel;
                break;
            }
        }

        boolean posSupported =
                VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.PROMOTION_POS_CHANNEL);
        // With a valid POS URL the tip is always hidden; otherwise it shows exactly when the list
        // has no POS entry, so an empty list also shows it.
        if (!posSupported) {
            String tips;
            if (posChannel != null) {
                this.setTopTipsVisibility(false);
            } else {
                this.setTopTipsVisibility(true);
                tips = ResourceUtils.getString(StringRes3.ng_promotion_channel_tip);
                this.setTopTips(tips);
            }
        } else {
            this.setTopTipsVisibility(false);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
