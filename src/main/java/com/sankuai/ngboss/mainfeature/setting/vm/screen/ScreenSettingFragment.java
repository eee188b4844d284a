/*
 * Drives the second-screen settings page, showing the banner images, order-content and pay-QR
 * switches and rotation interval held in the view model's second-screen data. Clicks, uploads,
 * drags and picker choices each write a change into the view model, and the observers registered
 * in observeViewModel push the updated data back into the binding and banner grid. Turning the
 * pay-QR switch on first fetches the account status, and only an account in state 1 turns the
 * switch on; any other state opens a dialog. Banner adding and drag sorting depend on the enabled
 * flag, which is true unless a chain store's feature switch is off.
 */
package com.sankuai.ngboss.mainfeature.setting.vm.screen;

import kotlin.Unit;
import android.app.Dialog;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.setting.model.AccountStatus;
import com.sankuai.ngboss.mainfeature.setting.model.SecondScreenTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Analytics3;
import com.sankuai.ngboss.mainfeature.common.preview.PreviewImageFragment;
import unnamed.ConfirmDialog2;
import android.support.v7.widget.helper.ItemTouchHelper;
import unnamed.DrawableRes3;
import com.bumptech.glide.Glide;
import unnamed.ImageAdapter;
import com.sankuai.ngboss.mainfeature.setting.model.IntervalOptionEnum;
import unnamed.IntervalSelectListener;
import unnamed.ImagePickerFactory;
import unnamed.PickImageHelper;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SelectFilterFragment;
import unnamed.StoreFeatureSwitch;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import unnamed.CommandCallback;
import unnamed.NgBoxUtils;
import unnamed.VersionManager;
import android.arch.lifecycle.ViewModelProviders;
import unnamed.WebNavigator2;
import unnamed.ScreenSettingFragmentBinding;

/**
 * 屏显设置
 */
public class ScreenSettingFragment extends BaseStateFragment<ScreenSettingViewModel> {

    /**
     * Set in onInitBusinessView; every handler and observer here reads it, so none may run before
     * the view is built.
     */
    private ScreenSettingFragmentBinding binding;
    /**
     * Holds the banner URL list that uploads and drags change in place before handing it to the
     * view model.
     */
    private ImageAdapter bannerAdapter;

    @Override
    protected String getPageCid() {
        // Passed as the page id in every click report this fragment sends.
        return "c_eco_ng010021";
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle(getString(StringRes3.ng_screen_setting));
        // The binding must exist before initViews, which attaches listeners and the adapter to its
        // views.
        binding = ScreenSettingFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        binding.setScreenVm(this);

        initViews();

        observeViewModel();

        return binding.getRoot();
    }

    /**
     * 初始化视图
     */

    private void initViews() {
        // A retry tap reloads the same data as the initial load at the end of initViews.
        setNoticeButtonListener(this::onRetryLoadClick);
        showStatus(3);
        setTopTipsVisibility(true);
        setTopTips(2, ResourceUtils.getString(StringRes3.ng_setting_screen_top_tips));

        bannerAdapter = new ImageAdapter(getContext());
        bannerAdapter.setOnImageClickListener(this::showBannerSelector);
        bannerAdapter.setOnAddClickListener(this::onAddBannerClick);
        // Banners are laid out three per row.
        binding.secondScreenList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.secondScreenList.setAdapter(bannerAdapter);
        // Nested scrolling is turned off on the banner grid.
        binding.secondScreenList.setNestedScrollingEnabled(false);

        binding.switchLine.setOnClickListener(this::onSwitchOrderContentClick);
        binding.secondSwitchLine.setOnClickListener(this::onOrderPayQrClick);
        binding.singleLine.setOnClickListener(this::onIntervalClick);

        // The enabled flag is set before the data load starts; its observer is only attached later
        // in observeViewModel.
        getViewModel().initChainPoiSwitch();
        getViewModel().loadSecondScreen();
    }

    private void onChainPoiChanged(Boolean enabled) {
        binding.setEnabled(enabled);
        // A null flag counts as enabled, so the add button shows and drag sorting turns on.
        bannerAdapter.setShowAddButton(NgBoxUtils.booleanOrDefault(enabled, true));
        if (NgBoxUtils.booleanOrDefault(enabled, true)) {
            enableBannerDragSort();
        }
    }

    private void onRetryLoadClick(View v) {
        getViewModel().loadSecondScreen();
    }

    private void onIntervalClick(View v) {
        showIntervalOptionPicker();
    }

    private void refreshBannerAdapter() {
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定 banner 数据
     *
     * @param secondScreen 屏显数据
     */

    private void bindSecondScreen(SecondScreenTO secondScreen) {
        // A null value, such as one pushed while no data is loaded, leaves the page as it was.
        if (secondScreen == null) {
            return;
        }
        binding.setSecondScreen(secondScreen);

        // The interval number gets a seconds suffix, so 5 shows as "5秒".
        binding.singleLine.setText(secondScreen.getIntervalOptionType() + "秒");

        bannerAdapter.setImageUrls(secondScreen.getBannerUrls());
        // The adapter refresh is posted to the current thread's looper, so it runs after this
        // binding pass finishes.
        new Handler().post(this::refreshBannerAdapter);

        try {
            MerchantTO merchant = RuntimeEnv.ins().getCurrentMerchant();
            if (merchant != null) {
                binding.titleText.setText(merchant.getName());
                Glide.with(getContext())
                    .load(merchant.getLogo())
                    .placeholder(DrawableRes3.ng_boss_brand_default_shop_logo)
                    .error(DrawableRes3.ng_boss_brand_default_shop_logo)
                    .into(binding.closeImage);
            }
        } catch (Exception e) {
            // Any failure reading the merchant blanks the title; the logo is left as it was.
            binding.titleText.setText("");
        }
    }

    private void onAccountStatusChanged(AccountStatus status) {
        if (status != null) {
            // Only state 1 turns the QR switch on; any other non-null state opens the account
            // dialog, and null is ignored.
            if (status.getState() == 1) {
                getViewModel().updateOrderPayQrSwitch(true);
            } else {
                showAccountNotOpenedDialog();
            }
        }
    }

    private ImageParams buildImagePickerParams() {
        // Pick exactly one image with no cropping, scaled to at most 400×320 and compressed at
        // quality 80.
        return ImagePickerFactory.newBuilder()
            .setNeedClip(false)
            // 图片最大的宽
            .setMaxWidth(400)
            // 图片最大的高
            .setMaxHeight(320)
            // 图片的压缩质量(0~100)
            .setCompression(80)
            // 选择的数量
            .setMaxNum(1)
            .build();
    }

    private void removeBannerUrl(List list, String s, int i) {
        // An empty URL does nothing; otherwise the first equal entry is removed and the shortened
        // list is sent to the view model.
        if (StringUtils2.isEmpty(s)) {
            return;
        }
        list.remove(s);
        getViewModel().updateBannerUrls(list);
    }

    /**
     * Opens the preview page on the given list and position; its select callback removes the
     * returned URL from that same list.
     */
    private Unit showBannerSelector(List list, Integer count) {
        ((PreviewImageFragment) startPage(PreviewImageFragment.class, null))
            .setImages(list, count)
            .setImageSelectListener(((lastUrl, currentPos) -> removeBannerUrl(list, lastUrl, currentPos)));

        return null;
    }


    private Unit onAddBannerClick() {
        // Each tap on the add tile is reported before the picker opens.
        Analytics3.reportClick("b_eco_ng010067_mc", getPageCid());
        uploadImage();
        return null;
    }

    private void onSwitchOrderContentClick(View v) {
        Analytics3.reportClick("b_eco_3m17kkan_mc", getPageCid());
        // Sends the opposite of the switch's current state, so a switch showing on asks the view
        // model to turn it off.
        getViewModel().updateOrderContentSwitch(!binding.switchLine.isSwitchOn());
    }

    private void onOrderPayQrClick(View v) {

        // Turning the QR off takes effect at once; turning it on waits for the account status
        // check.
        if (binding.secondSwitchLine.isSwitchOn()) {
            // 关闭二维码
            Analytics3.reportClick("b_eco_ng010063_mc", getPageCid());
            getViewModel().updateOrderPayQrSwitch(false);
        } else {
            // 判断账户状态
            Analytics3.reportClick("b_eco_ng010062_mc", getPageCid());
            getViewModel().loadAccountStatus();
        }
    }

    private void showAccountNotOpenedDialog() {

        Analytics3.reportClick("b_eco_ng010064_mc", getPageCid());

        ConfirmDialog2.builder()
            .setTitle("请先开通收款账户")
            .setCancelText("暂不开通")
            .setConfirmText("去开通")
            .setCancelListener(this::onCancelAccountDialog)
            .setConfirmListener(this::onOpenAccountDialog)
            .build(getContext())
            .show();
    }

    private void onCancelAccountDialog(Dialog dialog) {
        Analytics3.reportClick("b_eco_ng010066_mc", getPageCid());
        dialog.dismiss();
    }

    private void onOpenAccountDialog(Dialog dialog) {
        Analytics3.reportClick("b_eco_ng010065_mc", getPageCid());
        // Opens the account page in a web view, then closes the dialog.
        WebNavigator2.open(getActivity(), "/mobileAcountInput.html");
        dialog.dismiss();
    }

    private void onImageUploaded(ImageBean bean) {
        ELog.debug("ScreenSettingFragment", "onUploaded: " + bean);
        // A null result is ignored; a result with an empty URL shows the upload-failure toast.
        if (bean == null) {
            return;
        }

        if (StringUtils2.isNotEmpty(bean.url)) {
            // The URL is added to the adapter's own list, and that list is sent to the view model.
            bannerAdapter.getImageUrls().add(bean.url);
            getViewModel().updateBannerUrls(bannerAdapter.getImageUrls());
        } else {
            showToast(getString(StringRes3.ng_upload_fail));
        }
    }

    private void enableBannerDragSort() {
        // 实现拖动排序逻辑
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(15, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Drag starts from a long press.
                return true;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when a drag ends, so the reordered list goes to the view model once per
                // drag rather than on every step.
                super.clearView(recyclerView, viewHolder);

                // 结束 drag 后更新数据
                getViewModel().updateBannerUrls(bannerAdapter.getImageUrls());
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Each step swaps the two tiles in the adapter's list and animates the move.
                int fromPosition = viewHolder.getAdapterPosition();
                // 获取要交换的目标位置
                int toPosition = target.getAdapterPosition();
                // 交换下列表中的数据
                bannerAdapter.swapItems(fromPosition, toPosition);
                // 交换下 adapter 条目
                bannerAdapter.notifyItemMoved(fromPosition, toPosition);
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            }
        }).attachToRecyclerView(binding.secondScreenList);
    }

    /**
     * Lets code outside the class apply a picked interval through the private applyIntervalOption.
     */
    public static void applyIntervalSelection(ScreenSettingFragment fragment,
                                              CommandCallback commandCallback) {
        fragment.applyIntervalOption(commandCallback);
    }


    @NonNull
    @Override
    protected ScreenSettingViewModel obtainViewModel() {
        // Scoped to this fragment, so the view model lives only as long as this page.
        return ViewModelProviders.of(this).get(ScreenSettingViewModel.class);
    }

    public void observeViewModel() {
        // Each observer is tied to this fragment's lifecycle.
        getViewModel().secondScreenData.observe(this, this::bindSecondScreen);
        getViewModel().accountStatusData.observe(this, this::onAccountStatusChanged);
        getViewModel().enabledData.observe(this, this::onChainPoiChanged);
    }


    /**
     * 显示时间间隔选择
     */
    public void showIntervalOptionPicker() {
        Analytics3.reportClick("b_eco_afily0a2_mc", getPageCid());
        // With no data loaded the picker is not opened.
        SecondScreenTO currentData = getViewModel().secondScreenData.getValue();

        if (currentData == null) {
            return;
        }

        SelectFilterFragment filterFragment = startPage(SelectFilterFragment.class, null);
        CommandCallback<IntervalOptionEnum> commandCallback = new CommandCallback<>();
        // Every interval enum value is offered, and the one matching the current interval type is
        // preselected.
        commandCallback.setOptions(new ArrayList<>(Arrays.asList(IntervalOptionEnum.values())));
        commandCallback.setSelected(IntervalOptionEnum.getTypeById(currentData.getIntervalOptionType()));

        filterFragment.setItemsAndTitle(commandCallback, getString(StringRes3.ng_setting_screen_interval_option));
        filterFragment.setListener(new IntervalSelectListener(this, commandCallback));
    }

    private void applyIntervalOption(CommandCallback commandCallback) {
        // The picked option must be an IntervalOptionEnum; its type is what the view model stores.
        getViewModel().updateIntervalOption(((IntervalOptionEnum) commandCallback.getSelected()).getType());
    }

    public void registerListener(StoreFeatureSwitch func) {
        // A null switch does nothing; any other is passed to the version check together with this
        // fragment.
        if(func== null) {
        }else{
            VersionManager.Companion.getInstance().checkAndNotify(this,func);
        }
    }

    public boolean isNotRegistered(StoreFeatureSwitch func){
        // True when the version manager has no valid URL for this switch.
        return !VersionManager.Companion.getInstance().hasValidUrl(func);
    }

    /**
     * 图片上传
     */
    public void uploadImage() {
        // Uploads the picked image to the image endpoint; onImageUploaded receives the result.
        PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder()
            .context(requireContext())
            .params(buildImagePickerParams())
            .destUrl("/api/v1/cashier/images/ba-token")
            .onUploadImageListener(this::onImageUploaded)
            .build());
    }

}
