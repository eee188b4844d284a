/*
 * Binds home page Element items, sizing and coloring the label by authorization and showing a side
 * icon only for out code 2000 while the view model enables chain ratio. A row click logs analytics
 * when the element has a bid, then opens its URL or shows a toast. An icon click packs the date
 * range, the metric choice and a version, taken from the view model and shared preferences, into
 * JSON. It then opens that JSON in a slide modal web view through a deep link encoded at two
 * levels.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.mainfeature.main.home.model.to.Element;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.HomeViewModel;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Description: 首页元素
 */

public final class HomeElementAdapter2 extends BaseItemViewBinder<Element, HomeElementAdapter2.ElementViewHolder> {


    /**
     * 所属模块名称
     */
    @NotNull
    private final String moduleName;

    /**
     * Supplies the chain-ratio flag, the time period, the compare mode and the header URL used in
     * binding and in openSlideModal.
     */
    @NotNull
    private HomeViewModel viewModel;

    /**
     * The pixel sizes are resolved once from the app context and applied with COMPLEX_UNIT_PX, so
     * they are not scaled a second time.
     */
    private final float titleTextSize;
    private final float disabledTextSize;
    /**
     * The default for shared-preference metric reads when no value is stored. Because it is not 1,
     * it falls to the comparableMetric branch.
     */
    private final int noSelection;

    public HomeElementAdapter2(
            @NotNull BaseView hostView, @NotNull String moduleName, @NotNull HomeViewModel mHomeViewModel) {
        super(hostView);

        this.moduleName = moduleName;
        this.viewModel = mHomeViewModel;
        noSelection =-1;

        Context contextHolder = AppContextHolder2.getContext();
        titleTextSize =contextHolder.getResources().getDimension(DimenRes2.ng_px48);
        disabledTextSize =contextHolder.getResources().getDimension(DimenRes2.ng_px24);
    }


    @Override
    protected void onBindViewHolder(@NotNull ElementViewHolder holder,@NotNull Element item) {
        holder.getBinding().setElement(item);

        // 控制icon显示
        if (item.getOutCode() == 2000 && viewModel.isChainRatioEnabled()) {
            // The icon needs both out code 2000 and the chain-ratio flag. If either is missing the
            // icon is set to GONE, so it takes no space.
            holder.getBinding().iconView.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().iconView.setVisibility(View.GONE);
        }

        // A null authorized flag counts as unauthorized and gets the smaller disabled size and
        // color.
        if (Boolean.TRUE.equals(item.getAuthorized())) {
            holder.getBinding().labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            holder.getBinding().labelView.setTextColor(
                    ResourceUtils.getColor(ColorRes2.NGTitleColor));
        } else {
            holder.getBinding().labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, disabledTextSize);
            holder.getBinding().labelView.setTextColor(
                    ResourceUtils.getColor(ColorRes2.NGDisableTextColor));
        }

        holder.getBinding().executePendingBindings();
    }

    @NotNull
    @Override
    protected ElementViewHolder onCreateViewHolder(
            @NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ElementItemBinding binding = ElementItemBinding.inflate(inflater, parent, false);
        // Listeners are set once per holder here, not on each bind. The handlers find the element
        // from the holder's position at click time.
        final ElementViewHolder holder = new ElementViewHolder(binding);

        final HomeElementAdapter2 adapter = this;
        holder.getBinding().getRoot()
                .setOnClickListener(view -> onItemClick(adapter,holder,(View) view));

        holder.getBinding().iconView.setOnClickListener(
                view -> onMoreClick(adapter,(View) view));
        return holder;
    }

    private static final void onItemClick(HomeElementAdapter2 adapter,
                                                   ElementViewHolder holder,View view) {
        List list = adapter.getAdapter().getItems();

        Object clickItem = (CollectionUtils5.getOrNull(list,holder.getAdapterPosition()));
        // A null lookup, or an item that is not an Element, ends the click with no analytics and
        // no navigation.
        if (clickItem == null || !(clickItem instanceof Element)) {
            return;
        }
        Element element = (Element) clickItem;
        // click analytics
        String bid = element.getBid();
        // The click is logged whether or not the element is authorized, and carries its code and
        // this adapter's module name.
        if (bid != null) {
            Analytics3.clickEventWithParams(bid,
                    "c_eco_ng010001",
                    MapsKt.hashMapOf(
                            TuplesKt.to("menu_code",String.valueOf(element.getCode())),
                            TuplesKt.to("module_name", adapter.moduleName)));
        }


        // An authorized element with a URL routes to it. An authorized element without a URL shows
        // a toast pointing to the desktop web app. An unauthorized element shows the no-permission
        // string.
        if(Boolean.TRUE.equals(element.getAuthorized())){
            String url = element.getUrl();
            if(url != null){
                ActivityRouter.openUrl(adapter.getHostView(),url);
            } else {
                adapter.getHostView().showToast("请打开电脑网页端的示例应用查看详情");
            }
        }else{
            adapter.getHostView().showToast(ResourceUtils.getString(StringRes3.ng_no_permission));
        }


    }

    private static final void onMoreClick(HomeElementAdapter2 adapter, View view) {
        Analytics3.clickEvent("b_eco_qla9pp52_mc", "c_eco_ng010001");
        adapter.openSlideModal();
    }

     public final class ElementViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ElementItemBinding binding;

        public ElementViewHolder(@NotNull ElementItemBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;

        }

        @NotNull
        public final ElementItemBinding getBinding() {
            return this.binding;
        }
    }

    public final void openSlideModal() {

        Map<String, String> appVersion = MapsKt.mapOf(TuplesKt.to("version","2"));

        // Both flags read -1 when the preference is absent.
        int chainRatio = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_chain_relative_ratio", this.noSelection);
        int comparableMetric = SharedPrefs.getDefaultInstance().getIntOrDefault("sp_key_comparable_metric", this.noSelection);

        Map<String, Object> metricMap = new LinkedHashMap<String, Object>();
        Integer chainRatioValue = 1;

        // Example: chain 1 with comparable 1 sends both keys, and chain 1 with comparable 0 sends
        // only chainRelativeRatio. Chain 0 or unset sends only comparableMetric. Every value is 1.
        if (chainRatio == 1 && comparableMetric == 1) {
            metricMap.put("comparableMetric", chainRatioValue);
            metricMap.put("chainRelativeRatio", chainRatioValue);
        } else if (chainRatio == 1 && comparableMetric != 1) {
            metricMap.put("chainRelativeRatio", chainRatioValue);
        } else {
            metricMap.put("comparableMetric", chainRatioValue);
        }

        Map<String, Object> date;

        // A simple home, or any home that is not a data home, derives the range from the current
        // day. A data home reuses the stored start_time and end_time together with the view
        // model's period code and compare mode.
        if(AppHomeType.isSimpleHome() || !AppHomeType.isDataHome()){
            Integer timePeriod = viewModel.getTimePeriodValue();
            Calendar calendar = Calendar.getInstance();


            // Period value 2 moves the reference day back by one before the start and end millis
            // are computed. Null or any other value keeps the current day.
            if (timePeriod != null && timePeriod == 2) {
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
            DateFormats.Companion companion = DateFormats.Companion;
              long startDate = companion.startOfPeriodMillis(calendar.getTime(),false);


            long endDate = companion.endOfPeriodMillis(calendar.getTime(),false);
            date = MapsKt.linkedMapOf(
                    TuplesKt.to("timePeriod", timePeriod),
                    TuplesKt.to("startDate", startDate),
                    TuplesKt.to("endDate", endDate)
            );
        } else {
            int timePeriodCode = this.viewModel.getTimePeriodCode();
            long startDate = SharedPrefs.getDefaultInstance().getLong("start_time");
            long endDate = SharedPrefs.getDefaultInstance().getLong("end_time");
            date = MapsKt.linkedMapOf(
                    TuplesKt.to("startDate", startDate),
                    TuplesKt.to("endDate", endDate),
                    TuplesKt.to("timePeriod", timePeriodCode),
                    TuplesKt.to("compareMode", this.viewModel.getCompareMode())
            );
        }

        // The insertion-ordered maps keep a fixed key order of date, metric and appVersion.
        Map<String, Object> params = MapsKt.linkedMapOf(TuplesKt.to("date",date),
                TuplesKt.to("metric",metricMap),
                TuplesKt.to("appVersion",appVersion));

        // 构建url, 其中参数要自己encode一次
        String url = this.viewModel.getHeaderUrl();

        // Non-release builds may replace the header URL with a stored slideModalEmbedLink. An
        // empty value keeps the view model's URL.
        if(!RuntimeEnv.Companion.getInstance().isRelease()){
            String slideModalEmbedLink = SharedPrefs.getDefaultInstance().getStringOrDefault("slideModalEmbedLink","");
            if(slideModalEmbedLink != null && slideModalEmbedLink.length() != 0){
                url = slideModalEmbedLink;
            }
        }
        // The params JSON is encoded once as the AI value, while url is appended unencoded as the
        // last parameter.
        String str = "erpbosspro://erp.example/webview"
                + "?showloading=true"
                + "&notitlebar=1"
                + "&replace_query=true"
                + "&AI=" + Uri.encode(JsonUtils3.toJson(params))
                + "&url=" + url;
        // The whole webview link is encoded again as this link's url value, so its own ? and &
        // stay inside that single value.
        String contentUrl = "erpbosspro://erp.example/slideModal" + "?url="
                + Uri.encode(str)
                + "&alpha=0.5"
                + "&autoDismiss=true"
                + "&showDragHandle=false"
                + "&modalHeight=0.85";
        ActivityRouter.openUrl(getHostView(), contentUrl);

    }

}
