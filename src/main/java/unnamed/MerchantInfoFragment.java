/*
 * Shows and edits the current merchant's profile as a list of typed rows, reading and writing
 * through MerchantInfoViewModel LiveData. onInitBusinessView inflates the binding, then initView
 * registers row binders, observes the view-model streams and starts the loads. Each new items
 * value goes through refreshItems into the MultiTypeAdapter, and business-tip, shop-business, logo
 * and time-range changes rebuild rows through MerchantInfoBuilder. The save button hands the
 * edited merchant to the view model, and the loading, save-result and preview-tip observers then
 * reload data, show a toast, open BussinessTipFragment or finish. The binding must exist before
 * initView runs, and hourDialog is built in initView before any hour pick can use it.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.BussinessTipFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.ShopBusinessTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantInfoBussinessTipBinder;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel.MerchantInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantLogoPreviewFragment;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.ui.wheel.dialog.WheelConfirmListener;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * Rows live in two places: the view model's items list and the adapter's list, which several
 * handlers rewrite directly without pushing the result back to the view model.
 */
public final class MerchantInfoFragment extends BaseStateFragment<MerchantInfoViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    // Delay before scrolling to the last item when opened with ANCHOR_TO_END
    private final long anchorDelay = 100L;
    /**
     * Assigned in onInitBusinessView before initView runs; initView, refreshItems and scrollToEnd
     * read its recyclerView, and initView also reads its button.
     */
    private NgShopAndGroupInfoFragmentBinding binding;
    /**
     * Holds the rows on screen; saveMerchantInfo reads the time-range text from here, so in-place
     * edits made by setTimeRange reach the save even though view-model items are not updated.
     */
    private MultiTypeAdapter adapter;
    /**
     * Binder for BussinessTipTO rows; its callback writes the tip back into the view model, which
     * re-enters onBusinessTipChanged.
     */
    private BussinessTipAdapter settlementTimeTipBinder;
    /**
     * Built once in initView and reused on every showHourDialog call; onBusinessTipChanged closes
     * it when a new tip arrives.
     */
    private WheelBottomDialog<HourItem> hourDialog;
    /**
     * Replaced on each showTimeDurationDialog call; onTimeDurationSelected dismisses whichever
     * instance is current.
     */
    private TimeDurationChooseDialog timeDurationChooseDialog;

    @Override
    @NotNull
    public String getPageCid() {
        // Page id passed to each Analytics3.reportClick call in this class.
        return "c_eco_ng010009";
    }

    @Override
    @NotNull
    protected MerchantInfoViewModel obtainViewModel() {
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        final ViewModel viewModel = ViewModelProviders.of(this).get(MerchantInfoViewModel.class);
        return (MerchantInfoViewModel) viewModel;
    }

    /**
     * Main-thread event bus subscriber; it only receives events between register in
     * onInitBusinessView and unregister in onDestroy.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void getFinishPageTransfer(@NotNull FinishPageEvent finishTransfer) {
        // Finishing is skipped while the fragment is detached from an activity.
        if (getActivity() != null) {
            finishPage();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void getNewUrl(@NotNull PicEditEvent picEditEvent) {
        // Stores the edited logo URL first, because applyLogo reads it back from the view model;
        // setting items then reaches the screen through refreshItems.
        getViewModel().setOriginalLogoUrl(picEditEvent.getUrl());
        List<Object> items = MerchantInfoBuilder.instance.applyLogo((List) getViewModel().getItems().getValue(), getViewModel().getOriginalLogoUrl());
        if (items != null) {
            getViewModel().getItems().setValue(items);

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Chooses the page state from whether a current merchant exists: 3 without one, 1 with
        // one.
        if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() == null) {
            showStatus(3);
        } else {
            showStatus(1);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onInitBusinessView so the bus drops this fragment.
        AppEventBus.getDefault().unregister(this);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Registered before the view is built so the logo and finish events reach this fragment
        // while it is shown.
        AppEventBus.getDefault().register(this);
        setRightVisibility(false);
        // Must be assigned before initView, which reads binding.button and binding.recyclerView.
        this.binding = NgShopAndGroupInfoFragmentBinding.inflate(inflater, container, false);

        this.initView();
        final ViewDataBinding binding = this.binding;
        final View view = binding.getRoot();
        return view;
    }

    /**
     * Shop-business observer; a null value leaves the rows alone, otherwise the merged list is
     * pushed back into items and redrawn by refreshItems.
     */
    private final void applyShopBusiness(MerchantInfoFragment fragment, ShopBusinessTO shopBusinessTO) {
        if (shopBusinessTO != null) {
            final List<Object> items = MerchantInfoBuilder.instance.applyShopBusiness((List) fragment.getViewModel().getItems().getValue(), shopBusinessTO);
            if (items != null) {
                fragment.getViewModel().getItems().setValue(items);
            }
        }


    }

    /**
     * Items observer: shows the new list, then, if a tip is already loaded, rebuilds the
     * settlement rows using the saved clearing time rather than a pending one.
     */
    private final void refreshItems(MerchantInfoFragment fragment, List it) {
        if (it == null) {
            return;
        }
        fragment.adapter.setItems(it);
        final BussinessTipTO businessTip = (BussinessTipTO) fragment.getViewModel().getBusinessTip().getValue();
        if (businessTip != null) {
            final MerchantInfoBuilder instance = MerchantInfoBuilder.instance;
            final List items = fragment.adapter.getItems();
            fragment.adapter.setItems(instance.buildSettlementList(items, businessTip, fragment.getViewModel().getSavedClearingTime()));
        }

        fragment.adapter.notifyDataSetChanged();
        final Bundle arguments = fragment.getArguments();
        // Callers can pass ANCHOR_TO_END so the list jumps to its bottom after each refresh.
        if (arguments != null && arguments.getBoolean("ANCHOR_TO_END", false)) {
            final RecyclerView recyclerView = fragment.binding.recyclerView;
            // Waits anchorDelay (100 ms) so the RecyclerView can lay out the new rows before the
            // scroll starts.
            recyclerView.postDelayed(() -> scrollToEnd(fragment), fragment.anchorDelay);
        }

    }

    /**
     * Business-tip observer; a new tip follows an hour choice in showHourDialog, so the still-open
     * hour dialog is closed here.
     */
    private final void onBusinessTipChanged(MerchantInfoFragment fragment, BussinessTipTO businessTip) {
        if (businessTip != null) {
            if (fragment.hourDialog.isShowing()) {
                fragment.hourDialog.dismiss();
            }

            // An empty list means base rows are not built yet; settlement rows are added later by
            // refreshItems. This path uses the pending clearing time so the chosen hour is
            // previewed.
            if (!fragment.adapter.getItems().isEmpty()) {
                final MerchantInfoBuilder instance = MerchantInfoBuilder.instance;
                final List items = fragment.adapter.getItems();
                fragment.adapter.setItems(instance.buildSettlementList(items, businessTip, fragment.getViewModel().getClearingTime()));
                fragment.adapter.notifyDataSetChanged();
            }
        }


    }

    /**
     * Returns Unit because it backs the Kotlin Function1 given to MerchantInfoBussinessTipBinder;
     * nothing happens when no host activity exists.
     */
    private final Unit onBusinessTimeRecordClick(MerchantInfoFragment fragment, DividerItem it) {
        final Activity hostActivity = fragment.getHostActivity();
        if (hostActivity != null) {
            Analytics3.reportClick("b_eco_6adr2909_mc", fragment.getPageCid());
            KnbNavigator.open(hostActivity, "/web/fe.rms-report/h5.html#/businessTimeRecord");
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches by comparing the row title with string resources, so titles must match the
     * resource text exactly; other rows are ignored.
     */
    private final Unit onItemClick(MerchantInfoFragment fragment, ShopInfoItem it) {
        if (Objects.equals(ResourceUtils.getString(R.string.ng_shop_info_poi_logo), it.getTitle())) {
            // With no logo yet the tap starts an upload; with a logo it opens the preview page
            // with that URL.
            if (TextUtils.isEmpty(fragment.getViewModel().getOriginalLogoUrl())) {
                fragment.uploadImage();
            } else {
                final Bundle bundle = new Bundle();
                bundle.putString("url", fragment.getViewModel().getOriginalLogoUrl());
                fragment.startPage(MerchantLogoPreviewFragment.class, bundle);
            }
        } else if (Objects.equals(ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time), it.getTitle())) {
            // Authorization is set in initView: true directly for a single-poi or missing
            // merchant, otherwise through loadPermissions.
            if (fragment.getViewModel().isAuthorized()) {
                fragment.showHourDialog();

            } else {
                // Shown instead of the picker while the merchant lacks permission to change the
                // settlement time.
                fragment.showToast("总部不允许修改，请联系总部管理员");
            }
        } else if (Objects.equals(ResourceUtils.getString(R.string.ng_shop_info_poi_business_time_quantam), it.getTitle())) {
            // The description is split on " 至 ", e.g. "09:00 至 21:00" gives ["09:00", "21:00"],
            // and the first and last parts seed the dialog; fewer than two parts passes nulls,
            // which become 10:00 and 22:00.
            final List parts = StringsKt.split(it.getDescription(), new String[]{" 至 "}, false, 0);
            boolean hasParts = parts != null && !parts.isEmpty();
            if (hasParts && parts.size() >= 2) {
                fragment.showTimeDurationDialog((String) CollectionUtils.first(parts), (String) CollectionUtils.last(parts));
            } else {
                fragment.showTimeDurationDialog(null, null);
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Save-result observer: true reloads the merchant; false or null shows a failure toast.
     */
    private final void onSaveResult(MerchantInfoFragment fragment, Boolean success) {
        if (Objects.equals(Boolean.TRUE, success)) {
            fragment.getViewModel().loadMerchant();
        } else {
            fragment.showToast("保存失败");
        }


    }

    /**
     * Loading observer; value is the loading flag, and the branch taken also depends on the
     * current save result.
     */
    private final void onSaveStatusChanged(MerchantInfoFragment fragment, Boolean value) {
        Long poiId = null;
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (currentMerchant != null) {
            poiId = currentMerchant.getPoiId();
        }
        // While loading is true, a successful save shows a toast and refreshes the tip with the
        // false flag; otherwise the rows are rebuilt from the current merchant.
        if (Objects.equals(Boolean.TRUE, value)) {
            if (Objects.equals(fragment.getViewModel().getSaveResult().getValue(), Boolean.TRUE)) {
                fragment.showToast("保存成功");
                if (poiId != null) {
                    poiId.longValue();
                    fragment.getViewModel().loadBusinessTipForType(poiId, false);
                }
            } else {
                fragment.loadMerchantInfo();
            }
            // The rows are then re-stamped with settlement rows based on the saved clearing time.
            BussinessTipTO mBusinessTip = (BussinessTipTO) fragment.getViewModel().getBusinessTip().getValue();
            if (mBusinessTip != null) {

                MerchantInfoBuilder instance = MerchantInfoBuilder.instance;

                List mItems = fragment.adapter.getItems();
                fragment.adapter.setItems(instance.buildSettlementList(mItems, mBusinessTip, fragment.getViewModel().getSavedClearingTime()));


            }

            fragment.adapter.notifyDataSetChanged();
        } else if (Objects.equals(fragment.getViewModel().getSaveResult().getValue(), Boolean.TRUE)) {
            fragment.showToast("保存成功");
            if (poiId != null) {
                poiId.longValue();
                fragment.getViewModel().loadBusinessTipForType(poiId, false);
            }
        } else {
            fragment.showStatus(2);
        }


    }

    private final void onBusinessTipUpdated(MerchantInfoFragment fragment, BussinessTipTO it) {
        // Preview-tip observer; the choice between the tip page and finishing is made in
        // showBusinessTipOrFinish.
        fragment.showBusinessTipOrFinish(it);
    }

    private final void onNoticeButtonClick(MerchantInfoFragment fragment, View it) {
        // The notice button retries by loading the merchant again.
        fragment.getViewModel().loadMerchant();
    }

    private final void onSaveClick(MerchantInfoFragment fragment, View it) {
        fragment.saveMerchantInfo();

    }

    private final void scrollToEnd(MerchantInfoFragment fragment) {
        final RecyclerView recyclerView = fragment.binding.recyclerView;
        // Targets the adapter's item count so the smooth scroll runs to the bottom of the list.
        recyclerView.smoothScrollToPosition(fragment.adapter.getItemCount());
    }

    /**
     * Opens BussinessTipFragment only when a tip exists, the clearing time changed and the builder
     * reports three histories; the tip is passed as JSON under "bussiness_tip". Otherwise it
     * finishes, and it does nothing while detached.
     */
    private final void showBusinessTipOrFinish(BussinessTipTO businessTip) {
        if (getActivity() != null) {
            if (businessTip != null && getViewModel().isClearingTimeChanged() && MerchantInfoBuilder.instance.hasThreeHistories(businessTip)) {
                final Bundle bundle = new Bundle();
                bundle.putString("bussiness_tip", JsonUtils3.toJson(businessTip));
                startPage(BussinessTipFragment.class, bundle);
            } else {
                postFinishPage();
            }
        }


    }

    /**
     * Rebuilds all rows from the current merchant: POI rows combine shop business, tip and logo,
     * and headquarters rows use the merchant alone.
     */
    private final void loadMerchantInfo() {
        List<Object> items;
        final RuntimeEnv.InstanceProvider companion = RuntimeEnv.Companion;
        final MerchantTO currentMerchant = companion.getInstance().getCurrentMerchant();
        // Needs both a merchant and an existing items list; otherwise it only logs.
        if (currentMerchant == null || getViewModel().getItems().getValue() == null) {
            ELog.debug("MerchantInfoFragment", "门店信息为空！");
            return;
        }

        List oldItems = (List) getViewModel().getItems().getValue();
        // Empties the existing list in place before the new list replaces it.
        if (oldItems != null) {
            oldItems.clear();
        }
        // A null merchant logo becomes "", so onItemClick treats it as no logo and offers an
        // upload.
        getViewModel().setOriginalLogoUrl(currentMerchant.getLogo() != null ? currentMerchant.getLogo() : "");

        items = companion.getInstance().isPoi()
                ? MerchantInfoBuilder.instance.buildPoiItems(currentMerchant, (ShopBusinessTO) getViewModel().getShopBusiness().getValue(), (BussinessTipTO) getViewModel().getBusinessTip().getValue(), getViewModel().getOriginalLogoUrl())
                : MerchantInfoBuilder.instance.buildHqItems(currentMerchant);

        getViewModel().getItems().setValue(items);

    }

    private final void saveMerchantInfo() {
        Analytics3.reportClick("b_eco_amc6xxrs_mc", getPageCid());
        final RuntimeEnv.InstanceProvider companion = RuntimeEnv.Companion;
        final MerchantTO currentMerchant = companion.getInstance().getCurrentMerchant();
        if (currentMerchant == null) {
            showToast("保存失败");
            return;
        }
        final MerchantInfoBuilder instance = MerchantInfoBuilder.instance;
        // Copies the edited row values from view-model items into the merchant, while the time
        // range is read from the adapter rows, which hold the latest dialog edits.
        final MerchantTO fillMerchantFromItems = instance.fillMerchantFromItems(currentMerchant, (List) getViewModel().getItems().getValue());
        final List items = this.adapter.getItems();
        final String timeRange = instance.getTimeRangeText(items);
        getViewModel().saveMerchantInfo(timeRange, fillMerchantFromItems);
    }

    private final void onImageUploaded(MerchantInfoFragment fragment, ImageBean bean) {
        ELog.debug("MerchantInfoFragment", "onUploaded: " + bean);
        // A missing bean or URL counts as a failed upload and shows the failure toast.
        if (bean != null && bean.url != null) {
            fragment.getViewModel().setOriginalLogoUrl(bean.url != null ? bean.url : "");
            // Same logo-apply path as getNewUrl, so the row updates through refreshItems.
            final List<Object> items = MerchantInfoBuilder.instance.applyLogo((List) fragment.getViewModel().getItems().getValue(), fragment.getViewModel().getOriginalLogoUrl());
            if (items != null) {
                fragment.getViewModel().getItems().setValue(items);
            }
        } else {
            fragment.showToast(fragment.getString(R.string.ng_upload_fail));
        }

    }

    /**
     * Needs a context; a fresh dialog is built each call, and null times fall back to 10:00 and
     * 22:00.
     */
    private final void showTimeDurationDialog(String startTime, String endTime) {
        final Context context = this.getContext();
        if (context != null) {
            this.timeDurationChooseDialog = new TimeDurationChooseDialog(context);
            if (startTime != null) {
                this.timeDurationChooseDialog.setStartTime(startTime);
            } else {
                this.timeDurationChooseDialog.setStartTime("10:00");
            }

            if (endTime != null) {
                this.timeDurationChooseDialog.setEndTime(endTime);
            } else {
                this.timeDurationChooseDialog.setEndTime("22:00");
            }

            this.timeDurationChooseDialog.show();

            // Confirm goes to onTimeDurationSelected, which decides whether the dialog closes.
            this.timeDurationChooseDialog.setOnConfirmListener((start, end) -> onTimeDurationSelected(this, start, end));

        }

    }

    /**
     * Both times are parsed as HH:mm; a start after the end (e.g. 22:00 to 10:00) only shows a
     * toast and keeps the dialog open, while equal times are accepted.
     */
    private final void onTimeDurationSelected(MerchantInfoFragment fragment, String it, String it2) {
        Date parseDate = DateUtils.parseDate(it, new SimpleDateFormat("HH:mm", Locale.getDefault()));
        Date parseDate2 = DateUtils.parseDate(it2, new SimpleDateFormat("HH:mm", Locale.getDefault()));
        if (DateUtils.toMillis(parseDate) > DateUtils.toMillis(parseDate2)) {
            ToastUtils.show("开始时间需要小于结束时间，请修改");
        } else if (!StringUtils.isEmpty(it) && !StringUtils.isEmpty(it2)) {
            fragment.timeDurationChooseDialog.dismiss();

            final MerchantInfoBuilder instance = MerchantInfoBuilder.instance;

            final List items = fragment.adapter.getItems();

            // Only the adapter rows are rewritten, not the view-model items; saveMerchantInfo
            // picks the range up from the adapter.
            final List timeRange = instance.setTimeRange(items, it, it2);
            fragment.adapter.setItems(timeRange);
            fragment.adapter.notifyDataSetChanged();

        }

    }

    private final void showHourDialog() {
        if (getActivity() == null) {
            return;
        }
        String parseHour;
        int selectedHour;
        // The hour parsed from the clearing time is used as the wheel index; an empty time or a
        // null parse starts at 0, and Integer.parseInt throws if the parsed text is not an
        // integer.
        if (!TextUtils.isEmpty(getViewModel().getClearingTime()) && (parseHour = MerchantInfoBuilder.instance.parseHour(getViewModel().getClearingTime())) != null) {
            selectedHour = Integer.parseInt(parseHour);
        } else {
            selectedHour = 0;
        }
        final WheelBottomDialog<HourItem> hourDialog2 = hourDialog;
        hourDialog2.setDataSource(new HourPickerModel(), false, selectedHour);
        hourDialog2.setSelectedIndices(selectedHour);
        hourDialog2.cancelText = ResourceUtils.getString(R.string.cancel);
        hourDialog2.confirmText = ResourceUtils.getString(R.string.ng_confirm_text);

        hourDialog2.setWheelConfirmListener(new WheelConfirmListener<HourItem>() {
            @Override
            public void onConfirm(ArrayList<HourItem> datas, Dialog dialog) {
                // An empty selection leaves the clearing time unchanged.
                if (datas.isEmpty()) {
                    return;
                }

                // Builds the clearing time from the chosen hour, e.g. hour content "05" gives
                // "05:00:00"; loadBusinessTip then fetches a tip whose arrival closes this dialog
                // in onBusinessTipChanged.
                getViewModel().setClearingTime(datas.get(0).getHourContent() + ":00:00");
                MerchantInfoViewModel viewModel = getViewModel();

                MerchantTO merchantTO = RuntimeEnv.Companion.getInstance().getCurrentMerchant();

                if (merchantTO != null) {
                    Long poi = merchantTO.getPoiId();

                    if (poi != null) {
                        viewModel.loadBusinessTip(poi);

                    }

                }

            }

            @Override
            public void onCancel() {
                hourDialog.dismiss();

            }

        });
        hourDialog2.show();
    }

    /**
     * Empty holder behind the static Companion field; the DefaultConstructorMarker overload is its
     * public constructor.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final void initView() {
        final RuntimeEnv.InstanceProvider instance = RuntimeEnv.Companion;
        // Without a merchant the page shows a toast and status 2 and returns before the adapter,
        // observers or hourDialog are set up.
        if (instance.getInstance().getCurrentMerchant() == null) {
            showToast("门店异常");
            showStatus(2);
            return;
        }
        setNoticeButtonListener(view -> onNoticeButtonClick(MerchantInfoFragment.this, view));


        setTitle(ResourceUtils.getString(instance.getInstance().isPoi() ? R.string.ng_shop_info_poi_title : R.string.ng_shop_info_hq_title));
        // Tapping a tip row clears that tip's histories and pushes it back as the current business
        // tip.
        settlementTimeTipBinder = new BussinessTipAdapter(data -> {
                data.getHistories().clear();
                getViewModel().getBusinessTip().setValue(data);
                return Unit.INSTANCE;
        });
        // Only a POI merchant can save, so the button is hidden for headquarters.
        binding.button.setVisibility(
                instance.getInstance().isPoi() ? View.VISIBLE : View.GONE
        );

        this.adapter = new MultiTypeAdapter();
        final Function1<DividerItem, Unit> recordClickListener = item -> onBusinessTimeRecordClick(MerchantInfoFragment.this, item);
        this.adapter.register(DividerItem.class, new MerchantInfoBussinessTipBinder(recordClickListener));

        this.adapter.register(BussinessTipTO.class, this.settlementTimeTipBinder);

        this.adapter.register(SpaceItem.class, new SpaceItemBinder());
        final Context context = this.getContext();
        // With no context the method returns here, so the remaining row types, the RecyclerView
        // setup, the observers and the loads are all skipped.
        if (context == null) {
            return;
        }
        this.adapter.register(CounterHolder.class, new InfoTypeAdapter(context));

        final Function1<ShopInfoItem, Unit> itemClickListener = item -> onItemClick(MerchantInfoFragment.this, item);
        ShopInfoAdapter shopInfoAdapter = new ShopInfoAdapter(itemClickListener);
        this.adapter.register(ShopInfoItem.class, shopInfoAdapter);
        this.adapter.register(SectionItem.class, new SectionItemBinder());

        final RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(this.adapter);
        final RecyclerView recyclerView2 = this.binding.recyclerView;
        final Context layoutContext = this.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(layoutContext));
        this.binding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());

        this.binding.button.setOnClickListener(view -> onSaveClick(MerchantInfoFragment.this, view));
        // Observers are tied to this fragment's lifecycle; each forwards to a handler above,
        // passing this fragment.
        this.getViewModel().getSaveResult().observe(this, b -> onSaveResult(MerchantInfoFragment.this, b));
        this.getViewModel().getLoading().observe(this, b -> onSaveStatusChanged(MerchantInfoFragment.this, b));
        this.getViewModel().getShopBusiness().observe(this, b -> applyShopBusiness(MerchantInfoFragment.this, b));
        this.getViewModel().getItems().observe(this, b -> refreshItems(MerchantInfoFragment.this, b));
        this.getViewModel().getBusinessTip().observe(this, b -> onBusinessTipChanged(MerchantInfoFragment.this, b));
        this.getViewModel().getPreviewTip().observe(this, b -> onBusinessTipUpdated(MerchantInfoFragment.this, b));

        MerchantTO currentMerchant = instance.getInstance().getCurrentMerchant();
        if (currentMerchant != null) {
            Number poiId = currentMerchant.getPoiId();
            if (poiId != null) {
                long id = poiId.longValue();
                // Only POI merchants load shop business and tips; the true flag marks this first
                // load, whereas saves reload with false.
                if (instance.getInstance().isPoi()) {
                    getViewModel().loadShopBusiness(id);
                    getViewModel().loadBusinessTipForType(id, true);
                }

            }
        }

        // Created before loadMerchant so hour picks and tip updates always have a dialog to use.
        hourDialog = new WheelBottomDialog<>(requireContext());

        getViewModel().loadMerchant();
        MerchantTO merchant = instance.getInstance().getCurrentMerchant();
        // Only a non-single-poi merchant needs its edit permissions loaded
        if (!(merchant != null && !merchant.isSinglePoi())) {
            // A missing merchant also takes this branch and is treated as authorized.
            getViewModel().setAuthorized(true);
        } else {
            getViewModel().loadPermissions();
        }
    }

    private final void uploadImage() {
        final MerchantInfoFragment fragment = MerchantInfoFragment.this;
        // Opens the image selector with the builder's image parameters and upload path; the upload
        // result comes back through onImageUploaded.
        PickImageHelper.openImageSelector(getContext(), MerchantInfoBuilder.instance.buildImageParams(), "/api/v1/cashier/images/ba-token", "", null, bean -> onImageUploaded(fragment, bean));
    }
}
