/*
 * Binds a home-page business card to a RecyclerView row: a tab strip with up to two component
 * tabs, a frame showing a HomeBusinessView for the selected component, a title link, and a
 * clickable container that opens a slide-up modal. onBindViewHolder rebuilds the tabs from the
 * item, picks a default tab by mode and inserts a fresh view, while bindPayloads applies partial
 * updates keyed by string payloads. Each HomeCardViewHolder keeps the current item and card. Its
 * tab listener, click handlers and metric callback read them to find the card at the selected tab
 * position. The adapter and every holder share the host fragment's HomeViewModelV3 for mode checks
 * and component-change notifications.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.main.dateselector.SelectedDate;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;
import com.sankuai.ngboss.mainfeature.main.home.view.HomeBusinessView;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ComponentState;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModelV3;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.Analytics3;
import unnamed.AppHomeType;
import unnamed.BaseView;
import unnamed.CardListHelper;
import unnamed.ClickGuard;
import unnamed.CollectionUtils5;
import unnamed.DateSelectionState;
import unnamed.DateSelector;
import unnamed.DeepLinkUrls;
import unnamed.DefaultComponents;
import unnamed.FeatureCode;
import unnamed.FeatureSwitch;
import unnamed.HomeBusinessBinding;
import unnamed.HomeBusinessItem;
import unnamed.JsonUtils3;
import unnamed.Pair5;
import unnamed.PairFactory;
import unnamed.ReportPageType2;
import unnamed.SharedPrefs;
import unnamed.TabLayoutHelper;
import unnamed.TimeFilterType;
import unnamed.WebNavigator2;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.PairMaps;

/**
 * Holders are inner classes so their listeners can reach viewModel, the text colors and the host
 * view.
 */
public final class HomeBusinessAdapter extends BaseItemViewBinder<HomeBusinessItem, HomeBusinessAdapter.HomeCardViewHolder> {

    /**
     * Obtained from the host fragment's ViewModel scope, so rows read and report the same state as
     * the rest of that fragment.
     */
    private final @NotNull HomeViewModelV3 viewModel;
    /**
     * Tab text colors used by updateTabStyle: opaque dark grey for the selected tab, and #99000000
     * (black at alpha 0x99, about 60%) for the others.
     */
    private final int primaryTextColor = Color.parseColor("#222222");
    private final int secondaryTextColor = Color.parseColor("#99000000");

    /**
     * hostView must be a BaseFragment; any other BaseView fails the cast with a
     * ClassCastException.
     */
    public HomeBusinessAdapter(@NotNull BaseView hostView) {
        super(hostView);
        viewModel = (HomeViewModelV3) ViewModelProviders.of((BaseFragment) hostView).get(HomeViewModelV3.class);
    }

    @NotNull
    @Override
    protected HomeCardViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater,
            @NotNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        HomeBusinessBinding binding = HomeBusinessBinding.inflate(inflater, parent, false);
        return new HomeCardViewHolder(binding);
    }

    /**
     * Full bind. The tab listener is detached before the tabs are rebuilt and reattached only
     * after the default tab is selected, so building and selecting tabs here does not fire
     * onTabSelected; onComponentChanged, bindCard and updateTabStyle are therefore not called on
     * this path.
     */
    @Override
    protected void onBindViewHolder(@NotNull HomeCardViewHolder holder,
            @NotNull HomeBusinessItem item) {
        holder.setCurrentItem(item);
        holder.setCurrentCard(item.getDefaultCard());

        HomeBusinessBinding binding = holder.getBinding();
        binding.tabLayout.removeOnTabSelectedListener(holder.getTabListener());
        binding.tabLayout.removeAllTabs();

        // Missing tabs are skipped, so the strip holds zero, one or two tabs, and each tab's tag
        // carries its ComponentState.
        ComponentState firstTab = item.getFirstTab();
        if (firstTab != null) {
            binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(firstTab.getComponent().getName()).setTag(firstTab));
        }
        ComponentState secondTab = item.getSecondTab();
        if (secondTab != null) {
            binding.tabLayout.addTab(
                    binding.tabLayout.newTab().setText(secondTab.getComponent().getName()).setTag(secondTab));
        }

        holder.setCurrentCard(item.getDefaultCard());
        // The container is hidden when there is no default card, when that card is an error state,
        // or for a warehouse manager; otherwise it is shown.
        holder.getBinding()
                .linearContainer.setVisibility((
                        holder.getCurrentCard() == null ||
                                holder.getCurrentCard() instanceof ComponentState.ComponentError ||
                                viewModel.isWarehouseManager()) ? View.GONE
                                        : View.VISIBLE);
        // Select the first tab whose component matches the current mode, falling back to the first tab
        int defaultTabIndex = -1;
        int index = 0;
        // Express mode looks for a metric component, other modes for a report component. Example:
        // cards [X, R] where only R is a report component give index 1 outside express mode; if no
        // card matches, the index falls back to 0.
        for (ComponentState it : CardListHelper.cardsOf(item)) {
            boolean matches;
            if (viewModel.isExpressMode()) {
                matches = ReportPageType2.COMPANION.isMetricComponent(Integer.valueOf(it.getComponent().getComponentId()));
            } else {
                matches = ReportPageType2.COMPANION.isReportComponent(it.getComponent().getComponentId());
            }
            if (matches) {
                defaultTabIndex = index;
                break;
            }
            index++;
        }
        defaultTabIndex = defaultTabIndex != -1 ? defaultTabIndex : 0;

        // getTabAt returns null when the strip has fewer tabs than the index, e.g. no tabs at all,
        // and then no tab is selected.
        NGTabLayout.Tab tab = binding.tabLayout.getTabAt(defaultTabIndex);
        if (tab != null) {
            tab.select();
        }
        binding.tabLayout.addOnTabSelectedListener(holder.getTabListener());

        // The frame is cleared and refilled with a new HomeBusinessView for the chosen card;
        // getOrNull yields null for an out-of-range index, which leaves the frame empty.
        holder.getBinding().frameContainer.removeAllViews();
        ComponentState card =
                CollectionUtils5.getOrNull(CardListHelper.cardsOf(item), defaultTabIndex);
        if (card != null) {
            holder.getBinding().frameContainer
                    .addView(new HomeBusinessView(getHostView(), card, null, 0, 12, null));
        }
    }

    /**
     * Partial bind. An empty payload list means a full rebind. Otherwise only String payloads
     * count, and nothing at all is applied, DATA_SIZE included, unless the frame's first child is
     * a HomeBusinessView.
     */
    @Override
    protected void bindPayloads(@NotNull HomeCardViewHolder holder, @NotNull HomeBusinessItem item,
            @NotNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            bindViewHolder(holder, item);
        } else {
            holder.setCurrentItem(item);
            View view = holder.getBinding().frameContainer.getChildAt(0);
            HomeBusinessView businessView = view instanceof HomeBusinessView ? (HomeBusinessView) view : null;
            if (businessView == null)
                return;
            for (Object payload : payloads) {
                String key = payload instanceof String ? (String) payload : null;
                if (key == null)
                    continue;
                // POI refreshes the store label from the current rule. DATA_VALUE swaps new states
                // into the existing tabs and rebuilds only the content for the selected tab.
                // DATA_SIZE runs a full bind.
                switch (key) {
                    case "POI":
                        businessView.updateStoreLabel(
                                ((PoiSelectorRule) DefaultComponents.instance.getRuleCallback().getRule()));
                        break;
                    case "DATA_VALUE":
                        // Tags are replaced in place, so tab positions and the current selection
                        // are kept.
                        ComponentState firstTab = item.getFirstTab();
                        if (firstTab != null) {
                            NGTabLayout.Tab tab0 = holder.getBinding().tabLayout.getTabAt(0);
                            if (tab0 != null) {
                                tab0.setTag(firstTab);
                            }
                        }
                        ComponentState secondTab = item.getSecondTab();
                        if (secondTab != null) {
                            NGTabLayout.Tab tab1 = holder.getBinding().tabLayout.getTabAt(1);
                            if (tab1 != null) {
                                tab1.setTag(secondTab);
                            }
                        }
                        // If no card exists at the selected position the whole method returns, so
                        // payloads after this one are not handled.
                        ComponentState componentState = CollectionUtils5.getOrNull(
                                CardListHelper.cardsOf(item),
                                holder.getBinding().tabLayout.getSelectedTabPosition());
                        if (componentState == null)
                            return;
                        // bindCard runs before the view swap to refresh enabled state and title
                        // and container visibility for the new state.
                        holder.bindCard(componentState);
                        holder.getBinding().frameContainer.removeAllViews();
                        holder.getBinding().frameContainer
                                .addView(new HomeBusinessView(getHostView(), componentState, null, 0, 12,
                                        null));
                        break;
                    case "DATA_SIZE":
                        bindViewHolder(holder, item);
                        break;
                }
            }
        }
    }

    /**
     * Row holder. The adapter sets currentItem and currentCard on each bind, and the listeners
     * read them later, so they act on the item bound most recently.
     */
    public final class HomeCardViewHolder extends RecyclerView.ViewHolder {

        private final @NotNull HomeBusinessBinding binding;
        /**
         * One listener instance per holder, so the adapter can remove exactly this reference
         * before rebuilding the tabs and add it back afterwards.
         */
        private final @NotNull NGTabLayout.OnTabSelectedListener tabListener;
        /**
         * Cached feature-switch result. Null means no value has been received yet, and while it is
         * null updateMetricVisibility subscribes to the switch.
         */
        private @Nullable Boolean metricEnabled;

        public HomeCardViewHolder(@NotNull HomeBusinessBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            tabListener = new NGTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(NGTabLayout.Tab tab) {
                    TabLayoutHelper.onTabReselected(this, tab);
                }

                @Override
                public void onTabSelected(@NotNull NGTabLayout.Tab tab) {
                    updateTabStyle(tab, true);
                    HomeBusinessItem item = getCurrentItem();
                    if (item != null) {
                        List<ComponentState> cards = CardListHelper.cardsOf(item);
                        if (cards != null) {
                            ComponentState componentState =
                                    CollectionUtils5.getOrNull(cards, tab.getPosition());
                            if (componentState != null) {
                                viewModel.onComponentChanged(componentState.getComponent());
                                bindCard(componentState);
                            }
                        }
                    }
                }

                @Override
                public void onTabUnselected(@NotNull NGTabLayout.Tab tab) {
                    updateTabStyle(tab, false);
                }
            };

            HomeBusinessItem item = currentItem;
            List<ComponentState> itemCards;
            ComponentState currentComponent;
            if (item != null && (itemCards = CardListHelper.cardsOf(item)) != null) {
                currentComponent = CollectionUtils5.getOrNull(
                        itemCards,
                        binding.tabLayout.getSelectedTabPosition());
            } else {
                currentComponent = null;
            }
            if ((currentComponent != null)
                    && ReportPageType2.COMPANION
                            .isReportComponent(currentComponent.getComponent().getComponentId())) {
                binding.titleView.setVisibility(View.GONE);
            }

            // Attached once here; the adapter later detaches and reattaches it around each
            // rebuild.
            binding.tabLayout.addOnTabSelectedListener(tabListener);

            // Title click acts on the card at the selected tab. Report components open the
            // business report, through a deep link in home mode or a built web URL otherwise;
            // other components open a fixed web page.
            binding.titleView.setOnClickListener(v -> {
                HomeBusinessItem currentItem = this.currentItem;
                if (currentItem != null) {
                    List<ComponentState> cards = CardListHelper.cardsOf(currentItem);
                    if (cards != null) {
                        ComponentState componentState = CollectionUtils5.getOrNull(
                                cards,
                                this.binding.tabLayout.getSelectedTabPosition());
                        if (componentState != null) {
                            if (ReportPageType2.COMPANION
                                    .isReportComponent(componentState.getComponent().getComponentId())) {
                                if (AppHomeType.isHomeMode()) {
                                    ActivityRouter.open(HomeBusinessAdapter.this.getHostView(),
                                            DeepLinkUrls.BUSINESS_REPORT_URL);
                                } else {
                                    openBusinessReport();
                                }
                            } else {
                                WebNavigator2.openResolvedUrl(
                                        HomeBusinessAdapter.this.getHostView().getHostActivity(),
                                        "/web/scm-mobile/dpaas?pageUri=test.appreport1.appreport1_app");
                            }
                        }
                    }
                }
            });

            binding.linearContainer.setOnClickListener(v -> {
                // ClickGuard drops rapid repeat taps, so a burst of taps tracks the event and
                // opens the modal only once.
                if (!ClickGuard.isFastClick()) {
                    Analytics3.track("b_eco_69lov4yk_mc", "c_eco_guanjiaAppV3_home");
                    openSlideModal();
                }
            });
        }

        /**
         * Uses the cached switch value if there is one, setting title visibility directly without
         * checking the selected card. Otherwise it registers an observer whose result goes to
         * onMetricResult, which fills the cache.
         */
        private final void updateMetricVisibility() {
            Boolean bool = metricEnabled;
            if (bool != null) {
                binding.titleView.setVisibility(Boolean.TRUE.equals(bool)
                        ? View.VISIBLE
                        : View.GONE);
            } else {
                FeatureSwitch.getInstance().observe(
                        FeatureCode.METRICS_FOR_SALES_AND_INVENTORY_TURNOVER.getCode(),
                        enabled -> onMetricResult(this, enabled));
            }
        }

        /**
         * Stores the result before any check, so later calls take the cached path even when no
         * card is found. The title changes only when the selected card is a metric component.
         */
        private final void onMetricResult(HomeCardViewHolder holder, boolean enabled) {
            holder.metricEnabled = Boolean.valueOf(enabled);
            HomeBusinessItem item = holder.currentItem;
            if (item == null)
                return;
            List<ComponentState> cards = CardListHelper.cardsOf(item);
            if (cards == null)
                return;
            ComponentState tab = CollectionUtils5.getOrNull(
                    cards,
                    holder.binding.tabLayout.getSelectedTabPosition());
            if (tab == null)
                return;
            if (ReportPageType2.COMPANION.isMetricComponent(tab.getComponent().getComponentId())) {
                holder.binding.titleView.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Builds the map {date: {startDate, endDate, timePeriod}, compareMode: {comparePeriodList,
         * customStartDate, customEndDate, compareMode}, poi}, serializes it to JSON and opens a
         * slide modal that wraps a webview link carrying it.
         */
        private final void openSlideModal() {
            boolean isHq = RuntimeEnv.Companion.getInstance().isHQ();
            // The poi entry is added only for HQ accounts.
            String poi = isHq ? DefaultComponents.instance.getPoiId() : null;
            SelectedDate selectedDate = DateSelector.INSTANCE.getSelectedDate();
            Pair5[] datePairs = new Pair5[3];
            datePairs[0] = PairFactory.of("startDate", selectedDate.getStartDate());
            datePairs[1] = PairFactory.of("endDate", selectedDate.getEndDate());
            datePairs[2] = PairFactory.of("timePeriod", selectedDate.getDateType());
            Map dateMap = PairMaps.mapOf(datePairs);
            List<Integer> comparePeriods = DateSelectionState.INSTANCE.getOptions();
            // With no stored compare options, the list holds only the selected date type, e.g. [3]
            // when that type is 3.
            List comparePeriodList = comparePeriods == null
                    ? CollectionUtils5.listOf(Integer.valueOf(selectedDate.getDateType()))
                    : comparePeriods;
            SelectedDate customDate = DateSelectionState.INSTANCE.getCustomDate();
            Map compareMap = PairMaps.mapOf(
                    PairFactory.of("comparePeriodList", comparePeriodList),
                    PairFactory.of("customStartDate",
                            customDate != null ? Long.valueOf(customDate.getStartDate()) : null),
                    PairFactory.of("customEndDate",
                            customDate != null ? Long.valueOf(customDate.getEndDate()) : null),
                    PairFactory.of("compareMode", DateSelector.INSTANCE.getCompareStatus()));
            Map params = PairMaps.mutableMapOf(PairFactory.of("date", dateMap), PairFactory.of("compareMode", compareMap));
            if (poi != null) {
                // params.put relies on the map from PairMaps.mutableMapOf accepting new entries.
                params.put("poi", poi);
            }
            // The JSON is percent-encoded here and again when the inner webview link is encoded
            // below, so a space appears as %2520 in the final string.
            String encodedParams = Uri.encode(JsonUtils3.toJson(params));
            // The page url comes from currentCard, which full bind sets from the item's default
            // card. It is empty when the card, its component or its url is missing.
            ComponentState card = this.currentCard;
            Component component;
            String url;
            if (card == null || (component = card.getComponent()) == null || (url = component.getUrl()) == null) {
                url = "";
            }
            // Non-release builds may override the embedded page link
            if (!RuntimeEnv.Companion.getInstance().isRelease()) {
                String embedLink = SharedPrefs.getInstance().getString("slideModalEmbedLink", "");
                if (!(embedLink == null || embedLink.length() == 0)) {
                    url = embedLink;
                }
            }
            // The inner webview link, including the raw page url, is encoded as a single value of
            // the outer url parameter, so its & and = characters do not split the outer query.
            String uri = "erpbosspro://erp.example/slideModal?url="
                    + Uri.encode("erpbosspro://erp.example/webview?showloading=true&notitlebar=1&replace_query=true&AI="
                    + encodedParams + "&url=" + url) + "&alpha=0.5&autoDismiss=true&showDragHandle=false&modalHeight=0.85";
            ActivityRouter.open(HomeBusinessAdapter.this.getHostView(), uri);
        }

        /**
         * Opens the report web page with a timeRange query holding start, end and the date type
         * converted to a TimeFilterType. appendQueryParameter encodes the JSON, and the built
         * string places that query before the businessTotal fragment.
         */
        private final void openBusinessReport() {
            SelectedDate date = DateSelector.INSTANCE.getSelectedDate();
            Map params = PairMaps.mutableMapOf(
                    PairFactory.of("start", date.getStartDate()),
                    PairFactory.of("end", date.getEndDate()),
                    PairFactory.of("mode", TimeFilterType.Companion.fromCode(date.getDateType())));
            Uri.Builder uriBuilder = Uri.parse(WebNavigator2.resolveHostUrl("/web/fe.rms-report/h5.html"))
                    .buildUpon().fragment("businessTotal");
            uriBuilder.appendQueryParameter("timeRange", JsonUtils3.toJson(params));
            String uriStr = uriBuilder.build().toString();
            WebNavigator2.openPage(HomeBusinessAdapter.this.getHostView().getHostActivity(), uriStr);
        }

        /**
         * Refreshes the header controls for a card state. A loading state disables the tabs and
         * the title so the user cannot switch tabs while it loads.
         */
        public final void bindCard(final @NotNull ComponentState card) {
            if (card instanceof ComponentState.ComponentLoading) {
                binding.tabLayout.setEnabled(false);
                binding.titleView.setEnabled(false);
            } else {
                binding.tabLayout.setEnabled(true);
                binding.titleView.setEnabled(true);
            }
            // Report components: the title is hidden. The container is hidden for permission
            // status code 14402 or an error state; otherwise it follows the same currentCard rule
            // as the full bind.
            if (ReportPageType2.COMPANION
                    .isReportComponent(card.getComponent().getComponentId())) {
                binding.titleView.setVisibility(View.GONE);
                Integer code = card.getComponent().getPermissionStatusCode();
                if ((code != null)
                        && (code.intValue() == 14402)) {
                    binding.linearContainer.setVisibility(View.GONE);
                    return;
                } else if (card instanceof ComponentState.ComponentError) {
                    binding.linearContainer.setVisibility(View.GONE);
                    return;
                } else {
                    binding.linearContainer.setVisibility(((currentCard == null) ||
                            (currentCard instanceof ComponentState.ComponentError) ||
                            viewModel.isWarehouseManager()) ? View.GONE : View.VISIBLE);
                    return;
                }
            }
            // Other components: the title text is set and both views are hidden first, then
            // updateMetricVisibility may show the title again.
            binding.titleView.setText("查看进销存指标");
            binding.titleView.setVisibility(View.GONE);
            binding.linearContainer.setVisibility(View.GONE);
            updateMetricVisibility();
        }

        /**
         * Replaces the tab text with spans covering the whole string: bold with primaryTextColor
         * when selected, normal weight with secondaryTextColor otherwise. A tab without text is
         * left unchanged.
         */
        public final void updateTabStyle(@NotNull NGTabLayout.Tab tab, boolean isSelected) {
            CharSequence text = tab.getText();
            if (text != null) {
                String strValueOf = String.valueOf(text);
                SpannableString spannableString = new SpannableString(strValueOf);
                spannableString.setSpan(
                        new StyleSpan(isSelected ? Typeface.BOLD : Typeface.NORMAL),
                        0, strValueOf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        new ForegroundColorSpan(isSelected ? primaryTextColor : secondaryTextColor),
                        0, strValueOf.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(spannableString);
            }
        }

        /**
         * Card chosen on full bind from the item's default card; openSlideModal and bindCard read
         * it.
         */
        private @Nullable ComponentState currentCard;

        /**
         * Item bound most recently; the listeners use it to map the selected tab position to a
         * card.
         */
        private @Nullable HomeBusinessItem currentItem;

        public final @Nullable ComponentState getCurrentCard() {
            return currentCard;
        }

        public final void setCurrentCard(@Nullable ComponentState componentState) {
            currentCard = componentState;
        }

        public final @NotNull HomeBusinessBinding getBinding() {
            return binding;
        }

        public final @Nullable HomeBusinessItem getCurrentItem() {
            return currentItem;
        }

        public final void setCurrentItem(@Nullable HomeBusinessItem homeBusinessItem) {
            currentItem = homeBusinessItem;
        }

        public final @NotNull NGTabLayout.OnTabSelectedListener getTabListener() {
            return tabListener;
        }
    }
}
