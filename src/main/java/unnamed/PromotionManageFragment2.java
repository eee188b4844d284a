/*
 * Hosts a ViewPager of promotion list pages under three filter bars: status, time range and
 * promotion type. Each bar opens a bottom dialog; a choice updates the bar's label and the
 * matching fields, then refreshData turns startTime, endTime, the type label text and autoEffected
 * into a parameter map and hands it only to the page fragment at the given position through
 * applyFilterParams. onInitBusinessView must run first, since the other methods read binding and
 * throw while it is unset. onFragmentAdd and onFragmentRemove pair the EventBus registration that
 * feeds per-tab counts into the indicator.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.promotion.view.bean.PromotionType;
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.manage.PromotionManageIndicator;
import com.sankuai.ngboss.mainfeature.promotion.viewmodel.PromotionManageViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class PromotionManageFragment2 extends LowVersionTipFragment<PromotionManageViewModel> {
    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in onInitBusinessView; every read checks it and throws an uninitialized-property
     * exception while it is still null.
     */
    private PromotionManageFragmentBinding binding;
    /**
     * 0 means no end chosen and -1 means an open end; reloadData sends a null endDate for both.
     */
    private long endTime;
    @Nullable
    private String endDateText;
    /**
     * True until the first onFragmentAdd; while true, page selections are not tracked and that
     * first add skips the reload.
     */
    private boolean firstLoad;
    @Nullable
    private SettingsFragmentAdapter pagerAdapter;
    /**
     * 0 means no start chosen; reloadData then sends a null startDate and the date picker opens at
     * the current time.
     */
    private long startTime;
    @Nullable
    private String startDateText;
    @NotNull
    private final String timeFilterTitle;
    /**
     * Wheel data for the type dialog, also used to find the index of selectedType when the dialog
     * opens.
     */
    @NotNull
    private TypeFilterAdapter typeList;
    @NotNull
    private final String typeFilterTitle;
    @Nullable
    private TypeFilterAdapter.TypeItem selectedType;
    /**
     * Set from the status dialog's description and sent under the autoeffetcted key; null until a
     * status is picked.
     */
    @Nullable
    private Boolean autoEffected;
    /**
     * reloadData overwrites this by parsing the type label text, so the value sent is the parsed
     * one.
     */
    @Nullable
    private Integer typeId;
    /**
     * Position last reported by onPageSelected, starting at 0; filter callbacks refresh this page.
     */
    private int currentPage;
    /**
     * Together with startYear, bounds the date wheel from 2019 up to the current year plus 100.
     */
    private final int futureYears = 100;
    private final int startYear = 2019;

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker just delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Nullable
    public final TypeFilterAdapter.TypeItem getSelectedType() {
        return this.selectedType;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Static access for the anonymous dialog listeners; returns null before onInitBusinessView has
     * run, which callers check.
     */
    public static final PromotionManageFragmentBinding getBinding(PromotionManageFragment2 fragment) {
        return fragment.binding;
    }

    /**
     * The two titles label the time and type dialogs; firstLoad starts true so the first
     * onFragmentAdd does not reload.
     */
    public PromotionManageFragment2() {
        this.timeFilterTitle = "\u65f6\u95f4\u7b5b\u9009";
        this.typeFilterTitle = "\u7c7b\u578b\u7b5b\u9009";
        this.typeList = new TypeFilterAdapter();
        this.firstLoad = true;
    }

    /**
     * Wires the pager, its indicator, the page-change listener and the three filter bars; it reads
     * binding, so onInitBusinessView calls it only after inflating.
     */
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    private final void initView() {
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        android.support.v4.app.FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // Page fragments are nested under the child fragment manager, so their lifecycle follows
        // this fragment.
        this.pagerAdapter = new SettingsFragmentAdapter(activity, childFragmentManager);
        PromotionManageFragmentBinding promotionManageFragmentBinding = this.binding;
        // throwUninitializedPropertyAccessException always throws, so the null assignment after it
        // never runs; each binding read below repeats this guard.
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        // Keeps two pages on each side of the current one attached instead of recreating them.
        promotionManageFragmentBinding.pager.setOffscreenPageLimit(2);
        PromotionManageFragmentBinding promotionManageFragmentBinding2 = this.binding;
        if (promotionManageFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding2 = null;
        }
        promotionManageFragmentBinding2.pager.setAdapter(this.pagerAdapter);
        PromotionManageFragmentBinding promotionManageFragmentBinding3 = this.binding;
        if (promotionManageFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding3 = null;
        }
        PromotionManageIndicator promotionManageIndicator = promotionManageFragmentBinding3.indicator;
        PromotionManageFragmentBinding promotionManageFragmentBinding4 = this.binding;
        if (promotionManageFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding4 = null;
        }
        ViewPager viewPager = promotionManageFragmentBinding4.pager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "ngVpPromotionManageMain");
        promotionManageIndicator.setViewPager(viewPager);
        PromotionManageFragmentBinding promotionManageFragmentBinding5 = this.binding;
        if (promotionManageFragmentBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding5 = null;
        }
        promotionManageFragmentBinding5.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the position first so later filter changes target the page now shown,
                // then pushes the current filters to it, since applyFilterParams reaches only one
                // page per call.
                PromotionManageFragment2.this.setCurrentPage(position);
                PromotionManageFragment2.this.refreshData(position);
                // Skips click tracking while firstLoad is true, so selections before the first
                // onFragmentAdd are not tracked.
                if (!PromotionManageFragment2.this.isFirstLoad()) {
                    Analytics3.trackClick("b_eco_oxozuqm6_mc", PromotionManageFragment2.this.getPageCid());
                }
            }
        });
        PromotionManageFragmentBinding promotionManageFragmentBinding6 = this.binding;
        if (promotionManageFragmentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding6 = null;
        }
        // The second bar opens the time filter, the third the type filter and the first the status
        // filter.
        promotionManageFragmentBinding6.containerSecond.setOnClickListener(view -> onTimeFilterClick(this, view));
        PromotionManageFragmentBinding promotionManageFragmentBinding7 = this.binding;
        if (promotionManageFragmentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding7 = null;
        }
        promotionManageFragmentBinding7.containerThird.setOnClickListener(view -> onTypeFilterClick(this, view));
        PromotionManageFragmentBinding promotionManageFragmentBinding8 = this.binding;
        if (promotionManageFragmentBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding8 = null;
        }
        promotionManageFragmentBinding8.containerFirst.setOnClickListener(view -> onStatusFilterClick(this, view));
    }

    /**
     * The picker hands its confirmed range to onTimeRangeSelected; nothing happens when the
     * fragment has no context.
     */
    private static final void onTimeFilterClick(PromotionManageFragment2 fragment, View view) {
        fragment.showDatePicker(fragment.getContext(), (start, end) -> onTimeRangeSelected(fragment, start, end));
    }

    private static final void onTimeRangeSelected(PromotionManageFragment2 fragment, long start, long end) {
        Analytics3.trackClick("b_eco_oref19pq_mc", fragment.getPageCid());
        // An end of 0 means no range, so the label and filters stay unchanged.
        if (end != 0L) {
            String startText = new SimpleDateFormat("yyyy/MM/dd").format(new Date(start));
            String endText;
            if (end == -1L) {
                // An open end date is shown with the "no exact time" text
                Context context = fragment.getContext();
                endText = String.valueOf(context != null ? context.getText(StringRes3.ng_dish_time_interval_no_exact_time) : null);
            } else {
                endText = new SimpleDateFormat("yyyy/MM/dd").format(new Date(end));
            }
            PromotionManageFragmentBinding promotionManageFragmentBinding = fragment.binding;
            if (promotionManageFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                promotionManageFragmentBinding = null;
            }
            promotionManageFragmentBinding.labelSecond.setText(startText + " - " + endText);
            fragment.startDateText = startText;
            Context context = fragment.getContext();
            // Stores an empty string when the end text is the no-exact-time text; refreshData then
            // recomputes both date texts from startTime and endTime, which onDatePickerConfirm has
            // already set.
            fragment.endDateText = Intrinsics.areEqual(String.valueOf(context != null ? context.getText(StringRes3.ng_dish_time_interval_no_exact_time) : null), endText) ? "" : endText;
            fragment.refreshData(fragment.currentPage);
        }
    }

    private static final void onTypeFilterClick(final PromotionManageFragment2 fragment, View view) {
        Analytics3.trackClick("b_eco_82zxbnjc_mc", fragment.getPageCid());
        fragment.showTypeDialog(fragment.getContext(), new ItemSelectListener<TypeFilterAdapter.TypeItem>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(@NotNull ArrayList<TypeFilterAdapter.TypeItem> datas, @NotNull Dialog dialog) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // Only the first selected item is used; an empty list would throw here.
                fragment.setSelectedType(datas.get(0));
                PromotionManageFragmentBinding promotionManageFragmentBinding = getBinding(fragment);
                if (promotionManageFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promotionManageFragmentBinding = null;
                }
                TypeFilterAdapter.TypeItem currentType = fragment.getSelectedType();
                promotionManageFragmentBinding.labelThird.setText(currentType != null ? currentType.getContent() : null);
                PromotionManageFragment2 promotionManageFragment2 = fragment;
                TypeFilterAdapter.TypeItem selectedType = promotionManageFragment2.getSelectedType();
                // The typeId set here is replaced in reloadData by the code parsed from the label
                // text just written.
                promotionManageFragment2.setTypeId(selectedType != null ? selectedType.getTypeId() : null);
                fragment.refreshData(fragment.getCurrentPage());
            }
        });
    }

    private static final void onStatusFilterClick(final PromotionManageFragment2 fragment, View view) {
        fragment.showStatusDialog(fragment.getContext(), new ItemSelectListener<ParticipationType>() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(@NotNull ArrayList<ParticipationType> datas, @NotNull Dialog dialog) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                // The first item's description drives both the label text and autoEffected through
                // parseAutoEffected.
                String description = datas.get(0).getDescription();
                PromotionManageFragmentBinding promotionManageFragmentBinding = getBinding(fragment);
                if (promotionManageFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    promotionManageFragmentBinding = null;
                }
                promotionManageFragmentBinding.labelFirst.setText(description);
                fragment.setAutoEffected(ParticipationType.companion.parseAutoEffected(description));
                fragment.refreshData(fragment.getCurrentPage());
            }
        });
    }

    /**
     * Returns without a dialog when context is null. The wrapper forwards a selection to listener
     * and then dismisses; cancel only dismisses, so listener.onCancel is never called.
     */
    private final void showTypeDialog(Context context, final ItemSelectListener<TypeFilterAdapter.TypeItem> listener) {
        if (context == null) {
            return;
        }
        final WheelBottomDialog wheelDialog = new WheelBottomDialog(context);
        wheelDialog.setTitle(this.typeFilterTitle);
        wheelDialog.setDataSource(this.typeList, false, 0);
        wheelDialog.setListener(new ItemSelectListener<TypeFilterAdapter.TypeItem>() {
            @Override
            public void onCancel() {
                wheelDialog.dismiss();
            }

            @Override
            public void onSelected(@NotNull ArrayList<TypeFilterAdapter.TypeItem> datas, @NotNull Dialog dialog) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                listener.onSelected(datas, dialog);
                wheelDialog.dismiss();
            }
        });
        wheelDialog.show();
        // Preselects the position of selectedType in typeList, after the dialog is shown.
        wheelDialog.setSelectedIndex(this.typeList.getPosition(this.selectedType));
    }

    /**
     * Same null-context and wrapper behavior as showTypeDialog, and the title reuses
     * typeFilterTitle.
     */
    private final void showStatusDialog(Context context, final ItemSelectListener<ParticipationType> listener) {
        if (context == null) {
            return;
        }
        final WheelBottomDialog wheelDialog = new WheelBottomDialog(context);
        EffectTypeTableModel effectTypeTableModel = new EffectTypeTableModel(1);
        wheelDialog.setTitle(this.typeFilterTitle);
        wheelDialog.setDataSource(effectTypeTableModel, false, 0);
        wheelDialog.setListener(new ItemSelectListener<ParticipationType>() {
            @Override
            public void onSelected(@NotNull ArrayList<ParticipationType> datas, @NotNull Dialog dialog) {
                Intrinsics.checkNotNullParameter(datas, "datas");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                listener.onSelected(datas, dialog);
                wheelDialog.dismiss();
            }

            @Override
            public void onCancel() {
                wheelDialog.dismiss();
            }
        });
        wheelDialog.show();
        // One-element array for a single wheel: fromDescription maps the current status label text
        // back to a ParticipationType, whose code is used directly as the wheel index.
        int[] iArr = new int[1];
        ParticipationType.Companion companion2 = ParticipationType.companion;
        PromotionManageFragmentBinding promotionManageFragmentBinding = this.binding;
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        iArr[0] = companion2.fromDescription(promotionManageFragmentBinding.labelFirst.getText().toString()).getCode();
        wheelDialog.setSelectedIndex(iArr);
    }

    /**
     * Does nothing without a context. The wheel spans startYear to the current year plus
     * futureYears; the start defaults to now when startTime is 0, and endTime, possibly 0 or -1,
     * is passed as is.
     */
    private final void showDatePicker(Context context, final TimeIntervalDialog.RangeListener listener) {
        if (context == null) {
            return;
        }
        final TextActionView textActionView = new TextActionView(context);
        textActionView.setTitle(this.timeFilterTitle);
        // The action button is wired to onDatePickerReset below.
        textActionView.setActionText("\u91cd\u7f6e");
        textActionView.setDataSource(new DateValueAdapter(this.startYear, Calendar.getInstance().get(1) + this.futureYears, 3));
        long initialStartTime = this.startTime;
        if (initialStartTime == 0) {
            initialStartTime = System.currentTimeMillis();
        }
        textActionView.setStartTime(initialStartTime);
        textActionView.setOnConfirmListener((start, end) -> onDatePickerConfirm(this, listener, textActionView, start, end));
        textActionView.setOnActionClickListener(view -> onDatePickerReset(this, textActionView, view));
        textActionView.setEndTime(this.endTime);
        textActionView.show();
    }

    private static final void onDatePickerConfirm(PromotionManageFragment2 fragment, TimeIntervalDialog.RangeListener listener, TextActionView dateDialog, long start, long end) {
        // An end of 0 keeps the dialog open and stores nothing.
        if (end == 0) {
            return;
        }
        // Fields are stored before calling listener, because onTimeRangeSelected refreshes through
        // reloadData, which reads them.
        fragment.startTime = start;
        fragment.endTime = end;
        listener.onSelected(start, end);
        dateDialog.dismiss();
    }

    private static final void onDatePickerReset(PromotionManageFragment2 fragment, TextActionView dateDialog, View view) {
        // Zeroing both times makes reloadData send null dates; the label falls back to the
        // all-time text and the current page is refreshed.
        fragment.startTime = 0L;
        fragment.endTime = 0L;
        dateDialog.clear();
        dateDialog.dismiss();
        PromotionManageFragmentBinding promotionManageFragmentBinding = fragment.binding;
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        promotionManageFragmentBinding.labelSecond.setText(fragment.getResources().getString(StringRes3.ng_promotion_manage_filter_time_all));
        fragment.startDateText = null;
        fragment.endDateText = null;
        fragment.refreshData(fragment.currentPage);
    }

    /**
     * Builds the filter map for one page. startDate is null for startTime 0, endDate is null for
     * endTime 0 or -1, and type is null when the type label does not parse; null values stay in
     * the map. For example, a set startTime with endTime -1 gives a yyyy/MM/dd startDate and a
     * null endDate.
     */
    @SuppressLint({"SimpleDateFormat"})
    private final void reloadData(boolean fromFragmentAdd, int viewPagerPostion) {
        String startDate;
        String endDate;
        Map hashMap = new HashMap();
        if (this.startTime == 0) {
            startDate = null;
        } else {
            startDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(this.startTime));
        }
        long endTime = this.endTime;
        if (endTime == -1 || endTime == 0) {
            endDate = null;
        } else {
            endDate = new SimpleDateFormat("yyyy/MM/dd").format(new Date(this.endTime));
        }
        // Overwrites the texts set by the time callbacks, so an open end leaves endDateText null
        // here rather than empty.
        this.startDateText = startDate;
        this.endDateText = endDate;
        PromotionManageFragmentBinding promotionManageFragmentBinding = this.binding;
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        PromotionType promotionType = PromotionType.parseType(promotionManageFragmentBinding.labelThird.getText().toString());
        this.typeId = promotionType != null ? Integer.valueOf(promotionType.getCode()) : null;
        hashMap.put("startDate", startDate);
        hashMap.put("endDate", endDate);
        hashMap.put("type", this.typeId);
        hashMap.put("autoeffetcted", this.autoEffected);
        // Only the fragment at viewPagerPostion receives the map; fragments.get throws if the
        // position is outside the list, and nothing happens when the adapter or its list is null.
        SettingsFragmentAdapter settingsFragmentAdapter = this.pagerAdapter;
        if (settingsFragmentAdapter != null) {
            ArrayList<PromotionManageFragment> fragments = settingsFragmentAdapter.getFragments();
            if (fragments != null) {
                PromotionManageFragment promotionManageFragment = fragments.get(viewPagerPostion);
                if (promotionManageFragment != null) {
                    promotionManageFragment.applyFilterParams(fromFragmentAdd, hashMap);
                }
            }
        }
    }

    @Override
    @NotNull
    protected PromotionManageViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment.
        ViewModel viewModel = ViewModelProviders.of(this).get(PromotionManageViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (PromotionManageViewModel) viewModel;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_rfn136yy";
    }

    @Override
    @NotNull
    protected Integer getServiceFloatPageId() {
        return FloatingAsrButton.PageId.PROMOTION.getCode();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        setTitle(getResources().getString(StringRes3.ng_promotion_manage_title));
        // binding is assigned before initView, which reads it; the fragment itself is set as the
        // binding's viewModel variable.
        PromotionManageFragmentBinding inflate = PromotionManageFragmentBinding.inflate(inflater, container, false);
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        inflate.setLifecycleOwner(this);
        inflate.setViewModel(this);
        initView();
        PromotionManageFragmentBinding promotionManageFragmentBinding = this.binding;
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        View root = promotionManageFragmentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Always passes fromFragmentAdd false; only onFragmentAdd passes true.
     */
    public final void refreshData(int viewPagerPostion) {
        reloadData(false, viewPagerPostion);
    }

    @Override
    public void onFragmentAdd() {
        // Loads businesses and account mode on every add. Registration must be matched by
        // onFragmentRemove, since EventBus throws when an already registered subscriber registers
        // again.
        getViewModel().loadBusinesses();
        getViewModel().loadAccountMode();
        EventBus.getDefault().register(this);
        // The first add only clears firstLoad; later adds reload the current page with
        // fromFragmentAdd true.
        if (this.firstLoad) {
            this.firstLoad = false;
        } else {
            reloadData(true, this.currentPage);
        }
    }

    @Override
    public void onFragmentRemove() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can update the indicator directly; the pair's key picks
     * the tab and its count is shown there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshItemCount(@NotNull CountPair promotionCountTransfer) {
        Intrinsics.checkNotNullParameter(promotionCountTransfer, "promotionCountTransfer");
        PromotionManageFragmentBinding promotionManageFragmentBinding = this.binding;
        if (promotionManageFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            promotionManageFragmentBinding = null;
        }
        promotionManageFragmentBinding.indicator.setTabCount(promotionCountTransfer.getKey(), promotionCountTransfer.getCount());
    }

    public final void setAutoEffected(@Nullable Boolean autoEffected) {
        this.autoEffected = autoEffected;
    }

    public final void setSelectedType(@Nullable TypeFilterAdapter.TypeItem typeItem) {
        this.selectedType = typeItem;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public final void setTypeId(@Nullable Integer typeId) {
        this.typeId = typeId;
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    /**
     * Opens a routed page URI when PromotionPageSwitch says not to use the native page, otherwise
     * starts PromotionAddFragment.
     */
    public final void jumpToPromotionEntry() {
        if (!PromotionPageSwitch.INSTANCE.useNativePage()) {
            ActivityRouter.openUri(this, "erpbosspro://www.app-vendor.example/mrn?mrn_biz=rms&mrn_entry=boss-promotion&mrn_component=boss-promotion&pageType=-1");
        } else {
            startPage(PromotionAddFragment.class, null);
        }
    }
}
