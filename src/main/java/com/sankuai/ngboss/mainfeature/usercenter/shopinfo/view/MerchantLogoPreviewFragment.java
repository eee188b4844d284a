package com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AppEventBus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.sankuai.ngboss.baselibrary.upload.ImageUploader;
import unnamed.LogoUploadEvent;
import unnamed.MerchantInfoHelper;
import unnamed.MerchantLogoPreviewBinding;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.StringHelper;

public final class MerchantLogoPreviewFragment extends BaseFragment<StateViewModel> {

    @NotNull
    public static final MerchantLogoPreviewFragment.Companion Companion = new MerchantLogoPreviewFragment.Companion();

    private MerchantLogoPreviewBinding binding;

    @NotNull
    private String url = "";

    /**
     * Sizes the preview to the full screen width at a 4:3 ratio and loads url into it.
     */
    private final void initView() {
        this.binding.setFragment(this);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Height is 3/4 of the width, e.g. 1080 px wide gives 810 px; the int cast drops any
        // fraction.
        double targetHeight = (double)3 * (double)screenWidth * 0.25;

        ViewGroup.LayoutParams params = this.binding.logoImage.getLayoutParams();
        params.width = screenWidth;
        params.height = (int)targetHeight;

        this.binding.logoImage.setLayoutParams(params);
        DrawableTypeRequest<String> request = Glide.with(this.getContext()).load(this.url);

        request.into(this.binding.logoImage);
    }

    /**
     * Posts a LogoUploadEvent with an empty URL and closes the page.
     */
    private static final void onUploadCancelled(MerchantLogoPreviewFragment fragment) {
        AppEventBus.getDefault().post(new LogoUploadEvent(""));
        fragment.finishPage();
    }

    /**
     * A null image or null URL does nothing and the page stays open; an empty URL shows the
     * failure toast.
     */
    private static final void onUploaded(MerchantLogoPreviewFragment fragment, ImageBean image) {
        ELog.debug("MerchantLogoPreviewFragment", "onUploaded: " + image);
        if (image != null) {
            String imageUrl = image.url;
            if (imageUrl != null) {
                if (StringHelper.isNotEmpty(imageUrl)) {
                    AppEventBus.getDefault().post(new LogoUploadEvent(imageUrl));
                    fragment.finishPage();
                } else {
                    fragment.showToast(fragment.getString(R.string.ng_upload_fail));
                }
            }
        }
    }

    public final void uploadLogo() {
        ImageUploader.upload(this.getContext(), MerchantInfoHelper.INSTANCE.getShopId(), "/api/v1/cashier/images/ba-token", this.getResources().getString(R.string.ng_dish_category_delete), () -> {
            onUploadCancelled(this);
        }, (image) -> {
            onUploaded(this, image);
        });
    }

    @Override
    @NotNull
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewParent) {
        this.binding = MerchantLogoPreviewBinding.inflate(inflater, viewParent, false);
        this.initData();
        this.initView();

        View root = this.binding.getRoot();
        return root;
    }

    private final void initData() {
        String value = "";
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // url falls back to "" when the arguments or the "url" key are missing.
            String argument = arguments.getString("url", value);
            if (argument != null) {
                value = argument;
            }
        }

        this.url = value;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        return (StateViewModel)viewModel;
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
