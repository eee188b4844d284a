/*
 * Hosts the promotion management screen: a ViewPager of list pages with a tab indicator, plus
 * time, type and auto-effect filters chosen through dialogs. Each filter dialog writes its choice
 * into fragment fields or labels and then calls refreshCurrentPage, which funnels into
 * refreshList. refreshList turns those fields and labels into a parameter map and hands it to the
 * list fragment at the current page index. The fragment registers for count events on add and
 * unregisters on remove, and the first add skips the list refresh.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.promotion.view.add.PromotionAddFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionEffectedType;
import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionManageViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChoiceAdapter;
import unnamed.DateRangeConfig;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.FeatureSwitch;
import unnamed.OnSelectListener;
import unnamed.PageNavigator;
import unnamed.PromotionCountTransfer;
import unnamed.PromotionManageBinding;
import unnamed.SelectionDialog;
import unnamed.TimeRangeDialog;
import unnamed.TimeRangeSelector;

/**
 * Promotion manage home pane with tab switching, filters, and boss URL fallback.
 */
public final class PromotionManageFragment
        extends BaseBusinessFragment<PromotionManageViewModel> {

    @NotNull
    public static final Companion Companion = new Companion();

    private PromotionManageBinding binding;

    @Nullable
    private PromotionManageAdapter adapter;
    /**
     * Range bounds in epoch milliseconds; 0 means no bound is set, and an endTime of -1 means a
     * range with no exact end.
     */
    private long startTime;
    private long endTime;
    /**
     * Selected pager page; refreshList uses it to pick the fragment to refresh, so it must stay
     * within the adapter's fragment list.
     */
    private int pageIndex;

    /**
     * Display strings for the chosen range; refreshList rewrites both from startTime and endTime
     * on every refresh, and reset sets them to null.
     */
    @Nullable
    private String startDateText;

    @Nullable
    private String endDateText;

    /**
     * refreshList fills this from the type label text, so a value set through setTypeCode is
     * replaced on the next refresh.
     */
    @Nullable
    private Integer typeCode;
    /**
     * True until the first onFragmentAdd, which clears it and skips the list refresh; later adds
     * refresh the current page. Page-change click tracking also waits until it is false.
     */
    private boolean skipNextAdd = true;

    /**
     * Passed as-is into the request map; null puts a null value under its key.
     */
    @Nullable
    private Boolean autoEffected;

    /**
     * Last option picked in the type dialog, used to preselect it when the dialog opens again.
     */
    @Nullable
    private PromotionTypeList.PromotionTypeOption selectedType;

    @NotNull
    private final String timeFilterLabel = "时间筛选";

    @NotNull
    private final String typeFilterLabel = "类型筛选";
    /**
     * The time dialog offers years from startYear up to the current year plus this offset.
     */
    private final int maxYearOffset = 100;
    private final int startYear = 2019;

    /**
     * Adapter for the type dialog; it also maps selectedType back to the indexes to preselect.
     */
    @NotNull
    private PromotionTypeList typeSelectionHelper = new PromotionTypeList();

    @Override
    public void onFragmentAdd() {
        // Filter options and tab counts are reloaded on every add, before the early return for the
        // first add.
        getViewModel().loadFilterOptions();
        getViewModel().loadTabCounts();
        // Undone in onFragmentRemove, so count events arrive only while the fragment is added.
        EventBusManager.getInstance().register(this);
        if (skipNextAdd) {
            skipNextAdd = false;
            return;
        }
        refreshList(true, pageIndex);
    }

    @Override
    public void onFragmentRemove() {
        EventBusManager.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshItemCount(@NotNull PromotionCountTransfer promotionCountTransfer) {
        binding.tabIndicator.setTabCount(promotionCountTransfer.getTotalCount(), promotionCountTransfer.getNewCount());
    }

    @Override
    @NotNull
    protected PromotionManageViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment's
        // ViewModelStore.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionManageViewModel.class);
        return (PromotionManageViewModel) viewModel;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_rfn136yy";
    }

    @Override
    @NotNull
    protected Integer getRecordId() {
        return ServiceFloatHelper.ServiceType.PROMOTION.getCode();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getResources().getString(R.string.ng_promotion_manage_title));
        binding = PromotionManageBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // Gives the layout this fragment as its handler, so bindings in it can reach its public
        // methods.
        binding.setHandler(this);
        initView();
        View root = binding.getRoot();
        return root;
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    private void initView() {
        FragmentActivity activity = getActivity();

        adapter = new PromotionManageAdapter(activity, getChildFragmentManager());
        // Keeps two pages on each side of the current one alive, so their list fragments persist
        // across tab switches.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(adapter);
        PromotionManageIndicator indicator = binding.tabIndicator;
        indicator.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The index is stored before refreshing so that later filter changes go to the
                // page now shown.
                setPageIndex(i);
                PromotionManageFragment.this.refreshCurrentPage(i);
                if (!skipNextAdd) {
                    EventTracker.trackClick("b_eco_oxozuqm6_mc", getPageCid());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        binding.timeFilterView.setOnClickListener(v -> showTimeFilterDialog(getContext(), (startTimeMillis, endTimeMillis) -> {
            EventTracker.trackClick("b_eco_oref19pq_mc", getPageCid());
            // A zero end means no range was picked; showTimeFilterDialog already drops that case
            // before calling here.
            if (endTimeMillis == 0) {
                return;
            }
            String startDateStr = new SimpleDateFormat("yyyy/MM/dd")
                    .format(new Date(startTimeMillis));
            String endDateStr;
            // -1 marks a range with no exact end; the label then shows the localized no-exact-time
            // text instead of a date.
            if (endTimeMillis == -1) {
                Context context = getContext();
                endDateStr = String.valueOf(context != null
                        ? context.getText(R.string.ng_dish_time_interval_no_exact_time) : null);
            } else {
                endDateStr = new SimpleDateFormat("yyyy/MM/dd").format(new Date(endTimeMillis));
            }
            binding.timeFilterText.setText(startDateStr + " - " + endDateStr);
            startDateText = startDateStr;
            //无确切结束时间的文案不作为日期，记为空串
            Context currentContext = getContext();
            this.endDateText = String.valueOf(currentContext != null
                    ? currentContext.getText(R.string.ng_dish_time_interval_no_exact_time) : null).equals(endDateStr) ? "" :
                    endDateStr;
            // The refresh recomputes startDateText and endDateText from startTime and endTime, so
            // the values set just above last only until this call.
            refreshCurrentPage(pageIndex);
        }));
        binding.typeFilterView.setOnClickListener(v -> {
            EventTracker.trackClick("b_eco_82zxbnjc_mc", getPageCid());
            showTypeDialog(getContext(), new OnSelectListener<PromotionTypeList.PromotionTypeOption>() {
                @Override
                public void onSelected(ArrayList<PromotionTypeList.PromotionTypeOption> datas, Dialog dialog) {
                    // Only the first selected option is used; an empty list would throw here.
                    selectedType = datas.get(0);
                    binding.typeText.setText(selectedType != null ? selectedType.getContent() : null);
                    // The typeCode set here is replaced in refreshList, which derives it again
                    // from the label text written just above.
                    setTypeCode(selectedType != null ? selectedType.getCode() : null);
                    refreshCurrentPage(pageIndex);
                }

                @Override
                public void onCancel() {

                }
            });
        });
        binding.effectedTypeView.setOnClickListener(view -> showEffectedTypeDialog(getContext(), new OnSelectListener<PromotionEffectedType>() {
            @Override
            public void onSelected(ArrayList<PromotionEffectedType> datas, Dialog dialog) {
                // The description drives both the label and the auto-effect flag, and the next
                // time the dialog opens its preselection reads the label back through
                // findByDescription.
                String text = datas.get(0).getDescrpition();
                binding.effectedTypeText.setText(text);
                setAutoEffected(PromotionEffectedType.Companion.parseAutoEffected(text));
                refreshCurrentPage(pageIndex);
            }

            @Override
            public void onCancel() {

            }
        }));
    }

    public final void openAddPromotion() {
        // Without native support the add flow opens through a URL route; otherwise
        // PromotionAddFragment is started with no arguments.
        if (!FeatureSwitch.Companion.isNativeAddSupported()) {
            PageNavigator.openUrl(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-promotion&mrn_component=boss-promotion&pageType=-1");
        }
        else {
            startPage(PromotionAddFragment.class, null);
        }
    }

    private final void showTimeFilterDialog(Context context, TimeRangeSelector.Callback listener) {
        // A null context, as when the fragment is not attached, shows no dialog and the callback
        // never runs.
        if (context == null)
            return;
        TimeRangeDialog dialog = new TimeRangeDialog(context);
        dialog.setTitle(timeFilterLabel);
        dialog.setResetText("重置");
        dialog.setDateRange(new DateRangeConfig(startYear, Calendar.getInstance().get(Calendar.YEAR)
                + maxYearOffset, 3));
        // Opens on the stored start time, or on the current time when none is set.
        dialog.setSelectedTime(startTime == 0 ? System.currentTimeMillis() : startTime);
        dialog.setOnRangePicked((startTimeMillis, endTimeMillis) -> {
            if (endTimeMillis == 0) {
                return;
            }
            // Fields are written before the listener runs so the refresh it triggers reads the new
            // range.
            startTime = startTimeMillis;
            endTime = endTimeMillis;
            listener.onRangeSelected(startTime, endTime);
            dialog.dismiss();
        });
        dialog.setOnResetClick(v -> {
            // Zeroing both bounds makes refreshList send null start and end dates, which clears
            // the time filter.
            startTime = 0L;
            endTime = 0L;
            dialog.reset();
            dialog.dismiss();
            binding.timeFilterText.setText(getResources().getString(R.string.ng_promotion_manage_filter_time_all));
            startDateText = null;
            endDateText = null;
            refreshCurrentPage(pageIndex);
        });
        // Hands the dialog the stored end, 0 when unset or -1 for no exact end.
        dialog.setEndTime(endTime);
        dialog.show();
    }

    private final void showTypeDialog(Context context, OnSelectListener callback) {
        if (context == null) {
            return;
        }
        SelectionDialog dialog = new SelectionDialog<PromotionTypeList.PromotionTypeOption>(context);
        dialog.setTitle(typeFilterLabel);
        dialog.setAdapter(typeSelectionHelper, false, 0);
        // The wrapper dismisses the dialog after forwarding a selection and also on cancel.
        dialog.setOnSelectListener(new DismissingTypeCallback(dialog, callback));

        dialog.show();
        // Preselection is applied after show(), from the indexes typeSelectionHelper builds for
        // selectedType.
        dialog.setSelectedIndexes(typeSelectionHelper.buildItems(selectedType));
    }

    private final void showEffectedTypeDialog(Context context, OnSelectListener callback) {
        if (context == null) {
            return;
        }
        SelectionDialog dialog = new SelectionDialog<PromotionEffectedType>(context);
        ChoiceAdapter typeList4Effected = new ChoiceAdapter(1);

        dialog.setTitle(typeFilterLabel);
        dialog.setAdapter(typeList4Effected, false, 0);
        dialog.setOnSelectListener(new DismissingEffectedTypeCallback(dialog, callback));

        dialog.show();
        // Preselects the entry whose description matches the current label text, using that
        // entry's code as the index.
        dialog.setSelectedIndexes(new int[]{PromotionEffectedType.Companion.findByDescription(binding.effectedTypeText.getText().toString()).getCode()});
    }

    @SuppressLint("SimpleDateFormat")
    private final void refreshList(boolean filter, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        String startTimeStr = startTime == 0L ? null : new SimpleDateFormat("yyyy/MM/dd").format(new Date(startTime));
        // An end of 0 or -1 becomes null, so an open-ended range sends only a start date;
        // startTime 0 with endTime -1 sends null for both keys.
        String endDateStr = endTime == -1 || endTime == 0L ? null : new SimpleDateFormat("yyyy/MM/dd")
                .format(new Date(endTime));
        startDateText = startTimeStr;
        endDateText = endDateStr;
        // The type code is re-read from the label text, so a label that PromotionType cannot parse
        // gives a null type.
        PromotionType promotionType = PromotionType.Companion.parseType(binding.typeText.getText().toString());
        typeCode = promotionType != null ? Integer.valueOf(promotionType.getCode()) : null;
        params.put("startDate", startTimeStr);
        params.put("endDate", endDateStr);
        params.put("type", typeCode);
        params.put("autoeffetcted", autoEffected);
        PromotionManageAdapter promotionManageAdapter = adapter;
        if (promotionManageAdapter != null) {
            ArrayList fragments = promotionManageAdapter.getFragments();
            if (fragments != null) {
                // get throws if pageIndex is past the end of the fragment list; a null entry is
                // skipped.
                PromotionRefreshFragment fragment = (PromotionRefreshFragment) fragments.get(pageIndex);
                if (fragment != null) {
                    fragment.applyFilter(filter, params);
                }
            }
        }
    }

    public final void refreshCurrentPage(int pageIndex) {
        refreshList(false, pageIndex);
    }

    public final void setAutoEffected(@Nullable Boolean autoEffected) {
        this.autoEffected = autoEffected;
    }

    public final void setSelectedType(@Nullable PromotionTypeList.PromotionTypeOption selectedType) {
        this.selectedType = selectedType;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setTypeCode(@Nullable Integer typeCode) {
        this.typeCode = typeCode;
    }

    public final boolean isSkipNextAdd() {
        return skipNextAdd;
    }

    @Nullable
    public final PromotionTypeList.PromotionTypeOption getSelectedType() {
        return selectedType;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Holds no members; the private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
