/*
 * Shows and edits the current merchant's shop details as rows of a RecyclerView, where a
 * MultiTypeAdapter picks a binder by item class. initView registers the binders and the view-model
 * LiveData observers, then starts the loads. The merchant items LiveData is the shared source: the
 * shop-business observer, the logo upload, the PicEditEvent handler and reloadMerchantItems write
 * into it, and its observer re-renders the adapter. Row taps open a logo upload or preview, an
 * hour picker for settlement time, or a start/end dialog for business hours. The fragment
 * registers with the event bus when its view is built and unregisters in onDestroy.
 */
package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.app.Activity;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.runtime.merchant.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.BussinessTipTO;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourDataSource;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.viewmodel.MerchantInfoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BlankItem;
import unnamed.BlankItemBinder;
import unnamed.Callback2;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EventBusManager;
import unnamed.EventTracker;
import unnamed.FinishPageEvent;
import unnamed.HourDialog;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.model.HourItem;
import unnamed.HourSelectCallback;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.common.ItemOffsetDecorations;
import unnamed.JsonUtils;
import unnamed.HybridRouter;
import unnamed.LogoBinder;
import unnamed.LogoItem;
import unnamed.MerchantInfoBinding;
import unnamed.MerchantItemHelper;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.PicEditEvent;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SettlementTimeTipBinder;
import unnamed.ShopInfoBinder;
import unnamed.ShopInfoItem;
import unnamed.ShopSectionBinder;
import unnamed.ShopSectionItem;
import unnamed.StringResources;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.TimeDurationChooseDialog;
import unnamed.TimeUtils;
import unnamed.BusinessTimeRecordItem;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import kotlin.Unit;

/**
 * Screen fragment whose state lives in MerchantInfoViewModel; the fragment only turns LiveData
 * changes into adapter updates and turns taps into view-model calls or dialogs.
 */
public final class MerchantInfoFragment extends BaseStateFragment<MerchantInfoViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the rows in display order; each render replaces its items with a list built by
     * MerchantItemHelper and then calls notifyDataSetChanged.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Created near the end of initView, after the observers are registered; the business tip
     * observer calls isShowing and dismiss on it, and showHourDialog reuses the same instance on
     * every tap.
     */
    private HourDialog<HourItem> hourDialog;
    private MerchantInfoBinding mBinding;
    private TimeDurationChooseDialog timeDurationChooseDialog;

    /**
     * Delay in milliseconds passed to postDelayed before the anchor-to-end call runs.
     */
    private final long anchorDelay = 100;

    /**
     * Kept in a field so the same binder instance is registered for BussinessTipTO rows; it
     * reports taps through the detail listener built in initView.
     */
    private SettlementTimeTipBinder mSettlementTimeTipBinder;

    private static final String TAG = "MerchantInfoFragment";

    /**
     * Scoped with ViewModelProviders.of(this), so the view model belongs to this fragment and
     * survives configuration changes.
     */
    @Override
    @NotNull
    protected MerchantInfoViewModel obtainViewModel() {
        final MerchantInfoViewModel viewModel = ViewModelProviders.of(this)
                .get(MerchantInfoViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Registered before the view exists so EventBus events can reach the @Subscribe methods
        // below; onDestroy undoes it.
        EventBusManager.getInstance().register(this);
        setRightVisibility(false);
        mBinding = MerchantInfoBinding.inflate(layoutInflater, viewGroup, false);
        MerchantInfoBinding binding = mBinding;
        // Mirrors Kotlin lateinit access: reading mBinding before it is set throws instead of
        // returning null.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Gives the layout's binding expressions a reference to this fragment.
        binding.setFragment(this);
        initView();
        MerchantInfoBinding binding2 = mBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        View root = binding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    private final void initView() {
        // With no current merchant the method stops here, so no binders, observers or loads are
        // set up and the list stays empty.
        if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() == null) {
            showToast("门店异常");
            showStatus(2);
            return;
        }

        // The retry button simply reloads through the view model.
        setNoticeButtonListener(
            view -> {
                getViewModel().refresh();
            });

        // 设置标题
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();

        // POI merchants get the POI title, all others (including a null merchant) the headquarters
        // title.
        setTitle(
            ResourceUtils
                .getString((currentMerchant != null && currentMerchant.isPoi()) ? R.string.ng_shop_info_poi_title : R.string.ng_shop_info_hq_title));

        // 初始化 adapter
        mAdapter = new MultiTypeAdapter();

        final Callback2<BussinessTipTO, Unit> detailSettlementListener =
                new Callback2<BussinessTipTO, Unit>() {
                    @Override
                    public Unit invoke(final BussinessTipTO bussinessTipTO) {
                        // Clears the tip's histories in place before publishing it; the
                        // businessTip observer then rebuilds the tip rows using getSettlementTime.
                        bussinessTipTO.getHistories().clear();
                        getViewModel().getBusinessTip().setValue(bussinessTipTO);
                        return Unit.INSTANCE;
                    }
                };
        mSettlementTimeTipBinder = new SettlementTimeTipBinder(detailSettlementListener);

        // Saving is offered only to POI merchants; headquarters accounts see a read-only list.
        mBinding.btnSave.setVisibility((currentMerchant != null && currentMerchant.isPoi()) ? View.VISIBLE : View.GONE);

        mAdapter.register(BusinessTimeRecordItem.class,
            new MerchantInfoBussinessTipBinder(
        model -> {
                    // Tapping a business time record row opens the web report page, and records
                    // the click, only while a host activity exists.
                    final Activity activity = getHostActivity();
                    if (activity != null) {
                        EventTracker.trackClick("b_eco_6adr2909_mc", this.getPageCid());
                        HybridRouter.open(activity,
                                "/web/fe.rms-report/h5.html#/businessTimeRecord");
                    }
                    return Unit.INSTANCE;
                }));
                mAdapter.register(BussinessTipTO.class, mSettlementTimeTipBinder);
                mAdapter.register(ShopSectionItem.class, new ShopSectionBinder());
                final Context context = getContext();
                // A null context ends initView here, leaving the logo, info and blank binders
                // unregistered, the RecyclerView without adapter, no observers and no loads.
                if (context == null) {
                    return;
                }
                mAdapter.register(LogoItem.class, new LogoBinder(context));
                mAdapter.register(ShopInfoItem.class,
            new ShopInfoBinder(
        (Callback2<ShopInfoItem, Unit>) model -> {

                            // Rows are told apart by comparing their title with localized strings,
                            // so a title matching none of the three branches does nothing on tap.
                            if (Intrinsics.areEqual(ResourceUtils.getString(R.string.ng_shop_info_poi_logo),
                                    model.getTitle())) {
                                // An empty logo URL starts an upload; otherwise the current logo
                                // is previewed, passed under the "url" key.
                                if (TextUtils.isEmpty(getViewModel().getLogoUrl())) {
                                    uploadLogo();
                                } else {
                                    final Bundle bundle = new Bundle();
                                    bundle.putString("url", getViewModel().getLogoUrl());
                                    startPage(MerchantLogoPreviewFragment.class, bundle);
                                }
                            } else if (Intrinsics.areEqual(
                                    ResourceUtils.getString(R.string.ng_shop_info_poi_business_settlement_time),
                                    model.getTitle())) {
                                // 门店结算时间
                                if (getViewModel().canEditSettlementTime()) {
                                    // Settlement time can only be edited when the view model
                                    // allows it; otherwise the user is told headquarters forbids
                                    // the change.
                                    showHourDialog();
                                } else {
                                    showToast("总部不允许修改，请联系总部管理员");
                                }
                            } else if (Intrinsics.areEqual(
                                    StringResources.getString(R.string.ng_shop_info_poi_business_time_quantam),
                                    model.getTitle())) {
                                // Splits the displayed range on " 至 ", e.g. "10:00 至 23:00" gives
                                // ["10:00", "23:00"]; first and last are the preset start and end,
                                // so extra parts in the middle are ignored.
                                final List<String> times = StringsKt.split(model.getContent(), new String[] {" 至 "},
                                        false, 0);// 10:00 至
                                                           // 23:00
                                if ((times == null || times.isEmpty() || times.size() < 2)) {
                                    // Fewer than two parts means no usable range, and the dialog
                                    // falls back to its defaults of 10:00 and 22:00.
                                    showTimeDurationDialog(null, null);
                                } else {
                                    showTimeDurationDialog(
                                            CollectionUtils.first(times),
                                            CollectionUtils.last(times));
                                }
                            }
                            return Unit.INSTANCE;
                        }));
                mAdapter.register(BlankItem.class, new BlankItemBinder());
                mBinding.recyclerView.setAdapter(mAdapter);
                mBinding.recyclerView
                        .setLayoutManager(new LinearLayoutManager(getContext()));
                mBinding.recyclerView.addItemDecoration(ItemOffsetDecorations.INSTANCE.createLastItemDecoration());
                mBinding.btnSave.setOnClickListener(view -> {
                    saveMerchantInfo();
                });


                getViewModel().getSaveResult().observe(this, result -> {
                    // Only an explicit TRUE counts as success; false or null shows the save-failed
                    // toast.
                    if (Intrinsics.areEqual(Boolean.TRUE, result)) {
                        getViewModel().refresh();
                    } else {
                        showToast("保存失败");
                    }
                });

                // Reacts to the business tip check: the TRUE branch first reports a save or
                // rebuilds the rows, then merges the stored tip using the saved settlement time;
                // the other branch only reports a save or changes the page status.
                getViewModel().getBusinessTipResult().observe(this,
                        mDisplayBusinessTip -> {
                            final MerchantTO mCurrentMerchant =
                                    RuntimeEnv.Companion
                                            .getInstance()
                                            .getCurrentMerchant();

                            // Stays null when there is no current merchant, in which case the
                            // settlement time is not reloaded.
                            Long mPoiId = null;
                            if (mCurrentMerchant != null) {
                                mPoiId = mCurrentMerchant.getPoiId();
                            }

                            if (Intrinsics.areEqual(Boolean.TRUE,
                                    mDisplayBusinessTip)) {
                                // A save result of TRUE means this check followed a save, so
                                // success is shown and the settlement time reloaded instead of
                                // rebuilding the rows.
                                if (Intrinsics.areEqual(getViewModel().getSaveResult().getValue(),
                                        Boolean.TRUE)) {
                                    showToast("保存成功");
                                        if (mPoiId != null) {
                                            getViewModel().loadSettlementTime(mPoiId, false);
                                        }
                                } else {
                                    reloadMerchantItems();
                                }

                                final BussinessTipTO bussinessTip =
                                        (BussinessTipTO) getViewModel()
                                                .getBusinessTip()
                                                .getValue();
                                if (bussinessTip != null) {
                                    // This path merges with getSavedSettlementTime, while the
                                    // businessTip observer below uses getSettlementTime.
                                    mAdapter.setItems(MerchantItemHelper.INSTANCE.updateBusinessTip(mAdapter.getItems(), bussinessTip,
                                            getViewModel().getSavedSettlementTime()));
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (Intrinsics.areEqual(getViewModel().getSaveResult().getValue(), Boolean.TRUE)) {
                                    showToast("保存成功");
                                    if (mPoiId != null) {
                                        getViewModel().loadSettlementTime(mPoiId, false);
                                    }
                                } else {
                                    showStatus(2);
                                }

                            }
                        });

        /**
         * 更新门店营业时间的数据变更
         */
        getViewModel().getShopBusiness().observe(this,
                shopBusinessTO -> {
                    if (shopBusinessTO != null) {
                        final List<Object> items = MerchantItemHelper.INSTANCE.updateShopBusiness(
                                getViewModel()
                                    .getMerchantItems()
                                    .getValue(),
                                shopBusinessTO);

                        // A null merge result leaves the published items unchanged.
                        if (items != null) {
                            getViewModel().getMerchantItems().setValue(items);
                        }
                    }
                });

        // 初始化门店信息
        getViewModel().getMerchantItems().observe(this, list -> {
            // Null lists are skipped so the adapter keeps its previous rows.
            if (list == null) {
                return;
            }
            // 重置 items

            mAdapter.setItems(list);

            // A tip that arrived before the items existed is merged here, so tip rows appear
            // whichever of the two loads finishes first.
            final BussinessTipTO bussinessTip =
                    getViewModel()
                            .getBusinessTip()
                            .getValue();
            if (bussinessTip != null) {
                mAdapter.setItems(MerchantItemHelper.INSTANCE.updateBusinessTip(mAdapter.getItems(), bussinessTip,
                        getViewModel().getSavedSettlementTime()));
            }
            mAdapter.notifyDataSetChanged();

            // 滚动到底部
            final Bundle args = getArguments();
            // Runs only when the page was opened with ANCHOR_TO_END set to true; the posted call
            // reads the item count when it runs, after anchorDelay.
            if ((args != null) && args.getBoolean("ANCHOR_TO_END", false)) {
                mBinding.recyclerView.postDelayed(
                        () -> mBinding.recyclerView.y1(mAdapter.getItemCount()),
                        anchorDelay);
            }
        });
        getViewModel().getBusinessTip().observe(this,
                bussinessTipTO -> {
                    if (bussinessTipTO != null) {
                        // A new tip value closes an open hour picker, which is how the picker goes
                        // away after a confirmed settlement time.
                        if (hourDialog.isShowing()) {
                            hourDialog.dismiss();
                        }
                        // With no rows yet the tip is not merged here; the merchant items observer
                        // merges it once the list arrives.
                        if (!mAdapter.getItems().isEmpty()) {
                            mAdapter.setItems(MerchantItemHelper.INSTANCE.updateBusinessTip(mAdapter.getItems(), bussinessTipTO,
                                    getViewModel().getSettlementTime()));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
        getViewModel().getBusinessTipPage().observe(this,
                data -> {
                    // Each page request goes to openBussinessTip, which either opens the tip page
                    // or finishes the flow.
                    openBussinessTip(data);

                });

        // 请求门店信息
        final MerchantTO currentMerchant2 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // Shop business and settlement time are loaded only for POI merchants with a poiId; the
        // merchant is read again at each step rather than reused.
        if (currentMerchant2 != null) {
            final Number poiId = currentMerchant2.getPoiId();
            if (poiId != null) {
                final long poiIdValue = poiId.longValue();
                final MerchantTO currentMerchant3 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();

                if ((currentMerchant3 != null && currentMerchant3.isPoi())) {
                    getViewModel().loadShopBusiness(poiIdValue);
                    getViewModel().loadSettlementTime(poiIdValue, true);
                }
            }
        }

        // 初始化小时控件
        hourDialog = new HourDialog<>(requireContext());

        // Loads run after all observers are in place, so every result is delivered to a registered
        // observer.
        getViewModel().refresh();

        final MerchantTO currentMerchant3 = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // Multi-store merchants load chain info; single stores, and a null merchant, load single
        // POI info.
        if ((currentMerchant3 != null && !currentMerchant3.isSinglePoi())) {
            getViewModel().loadChainInfo(true);
        } else {
            getViewModel().loadSinglePoiInfo();
        }
    }

    /**
     * Opens the tip page only when the data exists, tips are enabled and the helper says it should
     * show; otherwise posts a finish so the flow ends. Nothing happens while detached from an
     * activity.
     */
    private final void openBussinessTip(BussinessTipTO data) {
        if (getActivity() != null) {
            if (data != null
                    && getViewModel().isTipEnabled()
                    && MerchantItemHelper.INSTANCE.shouldShowTip(data)) {
                Bundle bundle = new Bundle();
                // The tip is handed to the next page as JSON under the "bussiness_tip" key.
                bundle.putString("bussiness_tip", JsonUtils.toJson(data));
                startPage(BussinessTipFragment.class, bundle);

            } else {
                postFinishPage();
            }
        }
    }

    /**
     * 重新获取门店 Item*/
    private final void reloadMerchantItems() {
        final MerchantTO currentMerchant =
                RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        // Needs both a merchant and an existing items list; otherwise it only logs and leaves the
        // list as is.
        if (currentMerchant != null && getViewModel().getMerchantItems().getValue() != null) {
            List<Object> list = getViewModel().getMerchantItems().getValue();
            if (list != null) {
                list.clear();
            }

            String logo = currentMerchant.getLogo();
            // A missing logo is stored as an empty string, which later makes a logo tap start an
            // upload instead of a preview.
            getViewModel().setLogoUrl(logo == null ? "" : logo);

            final List<Object> items =
                    currentMerchant.isPoi()
                            ? MerchantItemHelper.INSTANCE.buildPoiItems(
                            currentMerchant,
                            getViewModel().getShopBusiness().getValue(),
                            getViewModel().getBusinessTip().getValue(),
                            getViewModel().getLogoUrl())
                            : MerchantItemHelper.INSTANCE.buildHqItems(currentMerchant);

            getViewModel().getMerchantItems().setValue(items);
        } else {
            ELog.info("MerchantInfoFragment", "门店信息为空！");
        }
    }

    /**
     * 保存操作 */
    private final void saveMerchantInfo() {
        // 点击保存
        EventTracker.trackClick("b_eco_amc6xxrs_mc", this.getPageCid());
        // Merchant fields come from the merchantItems LiveData, while the settlement hour is read
        // from the adapter's rows, which also carry edits made through the time dialog.
        final MerchantTO merchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (merchant != null) {
            final MerchantTO updateMerchant =
                    MerchantItemHelper.INSTANCE.buildUpdatedMerchant(
                            merchant,
                            getViewModel()
                                    .getMerchantItems()
                                    .getValue());

            final String hour =
                    MerchantItemHelper.INSTANCE.getSettlementHour(mAdapter.getItems());

            // The outcome arrives through getSaveResult, whose observer refreshes on success.
            getViewModel().saveMerchantInfo(hour, updateMerchant);
        } else {
            // Without a current merchant nothing is sent and the user only sees the failure toast.
            showToast("保存失败");
        }
    }


    /**
     * Delivered on the main thread; the page finishes only while still attached to an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getFinishPageTransfer(@NotNull FinishPageEvent finishTransfer) {
        Intrinsics.checkNotNullParameter(finishTransfer, "finishTransfer");
        if (getActivity() != null) {
            finishPage();
        }
    }

    /**
     * Applies a logo edited elsewhere: stores the URL, patches the logo row and republishes the
     * items, keeping them unchanged when the helper returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void getNewUrl(@NotNull PicEditEvent picEditEvent) {
        Intrinsics.checkNotNullParameter(picEditEvent, "picEditEvent");
        getViewModel().setLogoUrl(picEditEvent.getUrl());
        List<Object> items = MerchantItemHelper.INSTANCE.updateLogo(getViewModel().getMerchantItems().getValue(),
                getViewModel().getLogoUrl());
        if (items != null) {
            getViewModel().getMerchantItems().setValue(items);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the page status once the activity exists, choosing the status by whether a current
        // merchant is present.
        if (RuntimeEnv.Companion.getInstance().getCurrentMerchant() == null) {
            showStatus(3);
        } else {
            showStatus(1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onInitBusinessView so the destroyed fragment receives no
        // more events.
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    @NotNull
    public String getPageCid() {
        // Page id passed with every trackClick call in this fragment.
        return "c_eco_ng010009";
    }

    /* 处理 uploader 回调信息*/
    private final void uploadLogo() {
        // Uploads with the helper's config to the image token endpoint; the callback either saves
        // the returned URL and patches the logo row, or shows the upload-failed toast when the
        // result or its URL is null.
        ImageUploader.upload(
                getContext(),
                MerchantItemHelper.INSTANCE.getLogoUploadConfig(),
                "/api/v1/cashier/images/ba-token",
                "",
                null,
                (bean) -> {
                    ELog.info(
                            TAG,
                            "onUploaded: " + bean);
                    if (bean != null && bean.url != null) {
                        String url = bean.url;
                        getViewModel().setLogoUrl(url == null ? "" : url);
                        List<Object> items = MerchantItemHelper.INSTANCE.updateLogo(getViewModel().getMerchantItems().getValue(),
                                getViewModel().getLogoUrl());

                        if (items != null) {
                            getViewModel().getMerchantItems().setValue(items);
                        }
                    } else {
                        showToast(getString(R.string.ng_upload_fail));
                    }
                });
    }

    /**
     * Builds a new dialog on each call, prefilled with the given times or 10:00 and 22:00; the
     * listener validates the picked range before applying it.
     */
    private void showTimeDurationDialog(String start, String end) {

        final Context context = getContext();
        if (context != null) {
            timeDurationChooseDialog = new TimeDurationChooseDialog(context);
            if (start != null) {
                timeDurationChooseDialog.setStartTime(start);
            } else {
                timeDurationChooseDialog.setStartTime("10:00");
            }

            if (end != null) {
                timeDurationChooseDialog.setEndTime(end);
            } else {
                timeDurationChooseDialog.setEndTime("22:00");
            }

            timeDurationChooseDialog.show();
            // The listener is attached after show, and the dialog stays open until a valid range
            // is chosen.
            timeDurationChooseDialog.setOnTimeChosenListener((s2, s3) -> {
                final Date startDate = TimeUtils.parse(s2,
                        new SimpleDateFormat("HH:mm", Locale.getDefault()));
                final Date endDate = TimeUtils.parse(s3,
                        new SimpleDateFormat("HH:mm", Locale.getDefault()));
                // Start must not be after end: 22:00 to 09:00 is rejected with a toast, while
                // equal times pass because the test is strictly greater.
                if (TimeUtils.toTimestamp(startDate) > TimeUtils
                        .toTimestamp(endDate)) {
                    ToastUtils.INSTANCE.show("开始时间需要小于结束时间，请修改");
                    return;
                }

                if (StringUtils.isEmpty(s2) || StringUtils.isEmpty(
                        s3)) {
                    return;
                }

                // The new range is applied to the adapter's rows only, not to the merchantItems
                // LiveData, so the next items emission replaces it.
                timeDurationChooseDialog.dismiss();
                List widgetItems =
                        mAdapter.getItems();

                mAdapter.setItems(MerchantItemHelper.INSTANCE.updateBusinessTime(widgetItems, s2, s3));
                mAdapter.notifyDataSetChanged();
            });
        }

    }

    /**
     * Opens the hour picker on the hour parsed from the current settlement time, or on index 0
     * when that time is empty or unparsable.
     */
    private void showHourDialog() {

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        int currentSelectIndex = 0;
        if (!TextUtils.isEmpty(getViewModel()
                .getSettlementTime())) {
            String mAutoPlaceboutDinningHour =
                    MerchantItemHelper.INSTANCE.parseHour(getViewModel().getSettlementTime());
            if (mAutoPlaceboutDinningHour != null) {
                // The parsed hour text becomes the list index, e.g. "8" selects index 8.
                currentSelectIndex = Integer.parseInt(mAutoPlaceboutDinningHour);
            }
        }

        hourDialog.setData(new HourDataSource(), false, currentSelectIndex);
        hourDialog.setSelection(currentSelectIndex);
        hourDialog.cancelText = ResourceUtils.getString(
                R.string.cancel);
        hourDialog.confirmText = ResourceUtils.getString(
                R.string.ng_confirm_text);
        hourDialog.setCallback(new HourSelectCallback<HourItem>() {
            @Override
            public void onConfirm(
                    ArrayList<HourItem> datas, Dialog dialog) {
                Intrinsics.checkNotNullParameter(datas,
                        "datas");
                Intrinsics.checkNotNullParameter(dialog,
                        "dialog");
                if (datas.isEmpty()) {
                    return;
                }

                // The chosen hour becomes an hour-minute-second string, e.g. hour 7 gives
                // "7:00:00".
                String hour = datas.get(0).getHour() + ":00:00";

                // The view model's settlement time changes even when no poiId is available to save
                // it; the dialog is not dismissed here but by the businessTip observer.
                getViewModel().setSettlementTime(hour);
                MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance()
                        .getCurrentMerchant();
                if (currentMerchant != null) {
                    Long poiId = currentMerchant.getPoiId();
                    if (poiId != null) {
                        getViewModel()
                                .saveSettlementTime(poiId);
                    }
                }
            }

            @Override
            public void onCancel() {
                hourDialog.dismiss();
            }
        });
        hourDialog.show();
    }

    /**
     * Empty companion holder with no members; the marker constructor only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
