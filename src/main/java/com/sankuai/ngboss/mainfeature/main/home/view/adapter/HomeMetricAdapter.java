/*
 * Binds each Element into a metric card in a RecyclerView. onCreateViewHolder inflates the card
 * and attaches its root and AI-entry click handlers once. onBindViewHolder then fills the info
 * icon, AI entry, two comparison rows and description from the Element and from SharedPrefs
 * settings. The comparisonDelta field is written at the start of every bind and then read by
 * bindCompare for that row. Clicks go three ways: a card click logs analytics and either calls
 * itemClickListener or shows a toast; the info icon passes outCode to clickListener; the AI entry
 * builds JSON parameters in openSlideModal and routes to a slide modal. Both listeners must be set
 * before the first click, or their getters throw.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppContextHolder2;
import unnamed.AppHomeType;
import unnamed.Analytics3;
import unnamed.BaseView;
import unnamed.ColorRes2;
import unnamed.SharedPrefs;
import kotlin.jvm.functions.Function1;
import unnamed.DateFormats;
import unnamed.DimenRes2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemHomeMetricBinding;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import com.sankuai.ngboss.mainfeature.main.home.util.MetricDescriptions;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.router.Router;
import unnamed.StringRes3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class HomeMetricAdapter extends BaseItemViewBinder<Element, HomeMetricAdapter.MetricViewHolder> {

    /**
     * Receives the item's outCode when its info icon is tapped; getClickListener throws if this
     * was never set.
     */
    public ClickListener clickListener;

    /**
     * Called with the Element only when the item is authorized and has a non-null url.
     */
    public Function1<? super Element, Unit> itemClickListener;

    @NotNull
    private final String moduleName;

    /**
     * Resolved once at construction from dimension resources, in pixels; onBindViewHolder applies
     * it with unit 0 (TypedValue.COMPLEX_UNIT_PX).
     */
    private final float titleTextSize;
    private final float disabledTextSize;

    @NotNull
    private HomeViewModel homeViewModel;
    /**
     * Default passed to getIntOrDefault, so a result of -1 means the preference key was never
     * stored.
     */
    private final int unsetValue;

    /**
     * One value for the whole adapter, rewritten on each bind before bindCompare reads it; when it
     * equals 2, bindCompare drops the sign and shows an arrow instead.
     */
    @Nullable
    private Integer comparisonDelta;

    public HomeMetricAdapter(@NotNull final BaseView hostView, @NotNull final String moduleName,
                             @NotNull final HomeViewModel mHomeViewModel) {
        super(hostView);
        this.moduleName = moduleName;
        this.homeViewModel = mHomeViewModel;
        this.titleTextSize = AppContextHolder2.getContext().getResources().getDimension(DimenRes2.ng_px48);
        this.disabledTextSize = AppContextHolder2.getContext().getResources().getDimension(DimenRes2.ng_px24);
        unsetValue = -1;
    }

    /**
     * The sign of resultText picks the colour and arrows. For example, "+12%" turns red; with
     * comparisonDelta 2 it shows "12%" and the up arrow, and otherwise it keeps "+12%" with no
     * arrow. A "-" prefix does the same in green with the down arrow. Empty text shows "--" in the
     * subtitle colour. Every branch sets both arrows explicitly because recycled holders keep
     * their earlier visibility.
     */
    private final void bindCompare(final LinearLayout layout, final TextView titleView, final String titleText, final TextView resultView, final String resultText, final ImageView upView, final ImageView downView) {
        layout.setVisibility(View.VISIBLE);
        titleView.setText(titleText);

        if (StringUtils.isNotEmpty(resultText)) {
            resultView.setText(resultText);
            // Case-sensitive prefix check (ignoreCase false); text with no sign falls through to
            // the gray branch below.
            if (StringsKt.startsWith(resultText, "+", false)) {
                downView.setVisibility(View.GONE);
                resultView.setTextColor(ResourceUtils.getColor(ColorRes2.color_f5222d));
                if (this.comparisonDelta == null || this.comparisonDelta.intValue() != 2) {
                    upView.setVisibility(View.GONE);
                } else {
                    resultView.setText(StringsKt.replace(resultText, "+", "", false));
                    upView.setVisibility(View.VISIBLE);
                }
            } else if (StringsKt.startsWith(resultText, "-", false)) {
                upView.setVisibility(View.GONE);
                resultView.setTextColor(ResourceUtils.getColor(ColorRes2.color_00b100));
                if (this.comparisonDelta == null || this.comparisonDelta.intValue() != 2) {
                    downView.setVisibility(View.GONE);
                } else {
                    resultView.setText(StringsKt.replace(resultText, "-", "", false));
                    downView.setVisibility(View.VISIBLE);
                }
            } else {
                upView.setVisibility(View.GONE);
                downView.setVisibility(View.GONE);
                resultView.setTextColor(ResourceUtils.getColor(ColorRes2.NGLinkGrayColor));
            }
        } else {
            upView.setVisibility(View.GONE);
            downView.setVisibility(View.GONE);
            resultView.setTextColor(ResourceUtils.getColor(ColorRes2.NGSubTitleColor));
            resultView.setText("--");
        }
    }

    // Keeps the year-on-year row's space when that comparison is enabled (unset counts as enabled)
    private final void applyComparableVisibility(final ItemHomeMetricBinding binding) {
        int metricComparable = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparable_metric", unsetValue);
        // An absent key counts as 1, so the row stays INVISIBLE; any other stored value, such as
        // 2, makes it GONE.
        int mtxComparable = metricComparable == unsetValue ? 1 : metricComparable;
        if (mtxComparable == 1) {
            binding.llCompareContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.llCompareContainer.setVisibility(View.GONE);
        }
    }

    // Keeps the ring comparison row's space when that ratio is enabled; unset defaults by store type
    private final void applyChainRelativeVisibility(final ItemHomeMetricBinding binding) {
        int shopChainRelative = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_chain_relative_ratio", unsetValue);
        if (shopChainRelative == unsetValue) {
            // With no stored choice, a single-POI store gets 2 (row GONE) and any other store gets
            // 1 (row INVISIBLE).
            shopChainRelative = RuntimeEnv.Companion.getInstance().isSinglePoi() ? 2 : 1;
        }

        if (shopChainRelative == 1) {
            binding.llRingCompareContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.llRingCompareContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the item up by the holder's current adapter position when the click happens, because
     * this listener is attached once and the holder is rebound to other items. If no Element is
     * found there, the click does nothing.
     */
    private static final void onItemClick(HomeMetricAdapter this$0, MetricViewHolder $holder, View v) {
        List items = this$0.getAdapter().getItems();
        Object item = ListUtils.getOrNull(items, $holder.getAdapterPosition());
        if (item != null && item instanceof Element) {

            Element metricTO = (Element) item;

            // The analytics event is sent only when the item has a bid, tagged with its code and
            // this adapter's module name.
            String curViewBid = metricTO.getBid();
            if (curViewBid != null) {
                Analytics3.clickEventWithParams(curViewBid, "c_eco_ng010001",
                        MapsKt.hashMapOf(TuplesKt.to("menu_code", String.valueOf(metricTO.getCode())),
                                TuplesKt.to("module_name", this$0.moduleName)));
            }

            // Only Boolean.TRUE counts as authorized; null or false shows the no-permission toast.
            if (Intrinsics.areEqual(metricTO.getAuthorized(), Boolean.TRUE)) {
                // An authorized item without a url gets a fixed toast instead of navigation.
                if (metricTO.getUrl() == null) {
                    this$0.getHostView().showToast("请打开电脑网页端的商户助手查看详情");
                } else {
                    this$0.getItemClickListener().invoke(metricTO);
                }
            } else {
                this$0.getHostView().showToast(ResourceUtils.getString(StringRes3.ng_no_permission));
            }
        }
    }

    private static final void onOpenClick(HomeMetricAdapter this$0, View v) {
        Analytics3.clickEvent("b_eco_qla9pp52_mc", "c_eco_ng010001");
        this$0.openSlideModal();
    }

    // Opens the slide modal web page, passing the current date range and metric settings as the AI parameter
    public final void openSlideModal() {
        final Map appVersion = MapsKt.mapOf(TuplesKt.to("version", "2"));

        int chainRelativeOption = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_chain_relative_ratio", unsetValue);
        int comparableMetricOption = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparable_metric", unsetValue);
        final Map metric = new LinkedHashMap();
        // Cases: both options 1 sends both flags; chain 1 alone sends only chainRelativeRatio;
        // every other combination, including both unset (-1), sends only comparableMetric.
        if (chainRelativeOption == 1 && comparableMetricOption == 1) {
            metric.put("comparableMetric", 1);
            metric.put("chainRelativeRatio", 1);
        } else if (chainRelativeOption == 1 && comparableMetricOption != 1) {
            metric.put("chainRelativeRatio", 1);
        } else {
            metric.put("comparableMetric", 1);
        }

        final Map date;
        // A data home that is not the simple home reuses the range stored under
        // start_time/end_time plus the view model's period code and compare mode. Every other home
        // derives the range from the current date.
        if (!AppHomeType.isSimpleHome() && AppHomeType.isDataHome()) {
            final int timePeriod = homeViewModel.getTimePeriodCode();
            final long startDate = SharedPrefs.getDefaultInstance().getLong("start_time");
            final long endDate = SharedPrefs.getDefaultInstance().getLong("end_time");
            date = MapsKt.linkedMapOf(TuplesKt.to("startDate", startDate), TuplesKt.to("endDate", endDate), TuplesKt.to("timePeriod", timePeriod), TuplesKt.to("compareMode", homeViewModel.getCompareMode()));
        } else {
            final Integer timePeriodValue = this.homeViewModel.getTimePeriodValue();
            final Calendar calendar = Calendar.getInstance();
            // Calendar field 6 is DAY_OF_YEAR, so a period value of 2 moves the reference date
            // back one day before the range is computed.
            if (timePeriodValue != null && timePeriodValue.intValue() == 2) {
                calendar.add(6, -1);
            }
            @NotNull Date time = calendar.getTime();
            // Start and end both come from the same calendar instant, so the range covers the
            // single period containing that date.
            final long startDate2 = DateFormats.Companion.startOfPeriodMillis(time, false);

            @NotNull Date time2 = calendar.getTime();
            final long endDate2 = DateFormats.Companion.endOfPeriodMillis(time2, false);

            date = MapsKt.linkedMapOf(TuplesKt.to("timePeriod", timePeriodValue), TuplesKt.to("startDate", startDate2), TuplesKt.to("endDate", endDate2));
        }

        // Linked maps keep insertion order, so the JSON lists date, metric, appVersion in that
        // order.
        final Map aiParams = MapsKt.linkedMapOf(TuplesKt.to("date", date), TuplesKt.to("metric", metric), TuplesKt.to("appVersion", appVersion));
        String url = homeViewModel.getHeaderUrl();
        boolean isRelease = RuntimeEnv.Companion.getInstance().isRelease();
        // Only non-release builds may replace the header URL with the slideModalEmbedLink
        // preference, and only when it is non-empty.
        if (!isRelease) {
            String modalUrl = SharedPrefs.getDefaultInstance().getStringOrDefault("slideModalEmbedLink", "");
            if (modalUrl != null && modalUrl.length() != 0) {
                url = modalUrl;
            }
        }
        // Encoded in two layers. The AI JSON is encoded once inside the webview URL, and that
        // whole webview URL is encoded again as the url parameter of the slideModal route. The
        // header url is appended to the inner URL unencoded, so only the outer encoding covers it.
        String erpUrl = "erpbosspro://erp.example/slideModal?url=" +
                Uri.encode("erpbosspro://erp.example/webview?showloading=true&notitlebar=1&replace_query=true&AI=" + Uri.encode(JsonUtils3.toJson(aiParams)) + "&url=" + url) +
                "&alpha=0.5&autoDismiss=true&showDragHandle=false&modalHeight=0.85";
        Router.openUrl(getHostView(), erpUrl);
    }

    @Override // com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
    protected void onBindViewHolder(@NotNull final MetricViewHolder holder,
                            @NotNull final Element item) {
        // executePendingBindings at the end of this method applies the bound item right away
        // rather than on the next frame, which matters for recycled rows.
        holder.getBinding().setItem(item);
        // The info icon appears only for outCodes that have an entry in MetricDescriptions.
        holder.getBinding().ivInfo.setVisibility(MetricDescriptions.INSTANCE.getDescriptions().containsKey(item.getOutCode()) ? View.VISIBLE : View.GONE);
        // Re-attached on every bind so the lambda captures the item currently shown.
        holder.getBinding().ivInfo.setOnClickListener(v -> onOutCodeClick(this, item, v));
        // Shown only for outCode 2000, and only when the view model reports chain ratio enabled.
        holder.getBinding().aiEntryView.setVisibility(item.getOutCode() == 2000 && homeViewModel.isChainRatioEnabled() ? View.VISIBLE : View.GONE);

        // Read on every bind. If unset, a single-POI store gets 1 (signs kept, no arrows) and any
        // other store gets 2 (arrows, sign removed).
        comparisonDelta = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparison_Delta", unsetValue);

        if (comparisonDelta == unsetValue) {
            comparisonDelta = RuntimeEnv.Companion.getInstance().isSinglePoi() ? 1 : 2;
        }

        // A row with comparison text is bound even when its result is empty (shown as "--").
        // Without text, the row's visibility falls back to the stored settings.
        if (item.getMetrics() != null && StringUtils.isNotEmpty(item.getMetrics().getTbCompareText())) {
            LinearLayout llCompareContainer = holder.getBinding().llCompareContainer;
            TextView tvCompareText = holder.getBinding().tvCompareText;
            String tbCompareText = item.getMetrics().getTbCompareText();
            TextView tvCompareResult = holder.getBinding().tvCompareResult;
            String tbCompareResult = item.getMetrics().getTbCompareResult();
            ImageView ivTbUp = holder.getBinding().ivTbUp;
            ImageView ivTbDown = holder.getBinding().ivTbDown;
            bindCompare(llCompareContainer, tvCompareText, tbCompareText, tvCompareResult, tbCompareResult, ivTbUp, ivTbDown);
        } else {
            applyComparableVisibility(holder.getBinding());
        }

        if (item.getMetrics() != null && StringUtils.isNotEmpty(item.getMetrics().getHbCompareText())) {
            LinearLayout llRingCompareContainer = holder.getBinding().llRingCompareContainer;
            TextView tvRingCompareText = holder.getBinding().tvRingCompareText;
            String hbCompareText = item.getMetrics().getHbCompareText();
            TextView tvRingCompareResult = holder.getBinding().tvRingCompareResult;
            String hbCompareResult = item.getMetrics().getHbCompareResult();
            ImageView ivHbUp = holder.getBinding().ivHbUp;
            ImageView ivHbDown = holder.getBinding().ivHbDown;
            bindCompare(llRingCompareContainer, tvRingCompareText, hbCompareText, tvRingCompareResult, hbCompareResult, ivHbUp, ivHbDown);
        } else {
            applyChainRelativeVisibility(holder.getBinding());
        }

        // Authorized items use the larger title size and colour; all others use the smaller
        // disabled size and colour.
        if (Intrinsics.areEqual(item.getAuthorized(), Boolean.TRUE)) {
            holder.getBinding().tvDescription.setTextSize(0, this.titleTextSize);
            holder.getBinding().tvDescription.setTextColor(ResourceUtils.getColor(ColorRes2.NGTitleColor));
        } else {
            holder.getBinding().tvDescription.setTextSize(0, this.disabledTextSize);
            holder.getBinding().tvDescription.setTextColor(ResourceUtils.getColor(ColorRes2.NGDisableTextColor));
        }

        CharSequence description = item.getDescription();
        // A null or empty description shows "--" so the card never renders blank.
        if (description == null || description.length() == 0) {
            holder.getBinding().tvDescription.setText("--");
        } else {
            holder.getBinding().tvDescription.setText(item.getDescription());
        }
        holder.getBinding().executePendingBindings();
    }

    @Override // com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder
    @NotNull
    protected MetricViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        final ItemHomeMetricBinding binding = ItemHomeMetricBinding.inflate(inflater, parent, false);
        MetricViewHolder holder = new MetricViewHolder(binding);
        // Click handlers are attached once per holder here. The clicked item is resolved by
        // position at click time, not captured.
        holder.getBinding().getRoot().setOnClickListener(v -> onItemClick(this, holder, v));
        holder.getBinding().aiEntryView.setOnClickListener(v -> onOpenClick(this, v));
        return holder;
    }

    /**
     * Forwards the bound item's outCode; throws if setClickListener was never called.
     */
    private static final void onOutCodeClick(HomeMetricAdapter this$0, Element item, View v) {
        this$0.getClickListener().onClick(item.getOutCode());
    }

    public final void setItemClickListener(@NotNull final Function1<? super Element, Unit> consumer) {
        this.itemClickListener = consumer;
    }

    /**
     * Kotlin-style late initialization: throws UninitializedPropertyAccessException when unset, so
     * the trailing null return is never reached.
     */
    @NotNull
    public final ClickListener getClickListener() {
        final ClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            return clickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("clickListener");
        return null;
    }

    @NotNull
    public final Function1<Element, Unit> getItemClickListener() {
        final Function1<? super Element, Unit> itemClickListener = this.itemClickListener;
        if (itemClickListener != null) {
            // Casts away the wildcard so callers can invoke the function with an Element.
            return (Function1<Element, Unit>) itemClickListener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
        return null;
    }

    public final void setClickListener(@NotNull final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host to react to an info-icon tap, given the metric's outCode.
     */
    public interface ClickListener {
        void onClick(int val);
    }

    /**
     * Holds the inflated binding so both bind and click code reach the card's views without
     * lookups.
     */
    public final class MetricViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ItemHomeMetricBinding binding;

        public MetricViewHolder(@NotNull final ItemHomeMetricBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
        }

        @NotNull
        public final ItemHomeMetricBinding getBinding() {
            return this.binding;
        }
    }
}
