/*
 * Previews the shop logo at the URL passed in the "url" argument, scaled to the full screen width
 * with a height of three quarters of that width. uploadLogo opens the image selector. A successful
 * upload posts a PicEditEvent with the new image URL and closes the page, and a cancel posts one
 * with an empty URL and also closes. The fragment binds itself into the layout, and initData must
 * set url before initView loads it.
 */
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
import unnamed.PicEditEvent;
import unnamed.MerchantInfoBuilder;
import unnamed.PickImageHelper;
import unnamed.ShopLogoPreviewFragmentBinding;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public final class MerchantLogoPreviewFragment extends BaseFragment<StateViewModel> {

    @NotNull
    public static final MerchantLogoPreviewFragment.Companion Companion = new MerchantLogoPreviewFragment.Companion();

    private ShopLogoPreviewFragmentBinding binding;

    /**
     * Never null: initData falls back to the empty string when the argument is missing.
     */
    @NotNull
    private String url = "";

    private final void initView() {
        // Binds the fragment itself as the layout's variable.
        this.binding.setViewModel(this);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The height is 0.75 of the screen width; for example, a width of 1080 gives 3 × 1080 ×
        // 0.25 = 810 pixels.
        double targetHeight = (double)3 * (double)screenWidth * 0.25;

        ViewGroup.LayoutParams params = this.binding.logoView.getLayoutParams();
        params.width = screenWidth;
        params.height = (int)targetHeight;

        this.binding.logoView.setLayoutParams(params);
        // Glide loads url into logoView; url is the empty string when no argument was passed.
        DrawableTypeRequest<String> request = Glide.with(this.getContext()).load(this.url);

        request.into(this.binding.logoView);
    }

    /**
     * Posts a PicEditEvent with an empty URL and closes the page.
     */
    private static final void onUploadCancelled(MerchantLogoPreviewFragment fragment) {
        AppEventBus.getDefault().post(new PicEditEvent(""));
        fragment.finishPage();
    }

    private static final void onUploaded(MerchantLogoPreviewFragment fragment, ImageBean image) {
        ELog.debug("MerchantLogoPreviewFragment", "onUploaded: " + image);
        // A null image or a null URL does nothing, so the page stays open with no message. An
        // empty URL shows the upload-failed toast, and the page also stays open.
        if (image != null) {
            String imageUrl = image.url;
            if (imageUrl != null) {
                if (StringUtils.isNotEmpty(imageUrl)) {
                    AppEventBus.getDefault().post(new PicEditEvent(imageUrl));
                    fragment.finishPage();
                } else {
                    fragment.showToast(fragment.getString(R.string.ng_upload_fail));
                }
            }
        }
    }

    public final void uploadLogo() {
        // Passes the builder's image parameters, the upload path and a string resource label, then
        // the cancel and result callbacks; both callbacks hand this fragment to the static
        // handlers.
        PickImageHelper.openImageSelector(this.getContext(), MerchantInfoBuilder.instance.buildImageParams(), "/api/v1/cashier/images/ba-token", this.getResources().getString(R.string.ng_dish_category_delete), () -> {
            onUploadCancelled(this);
        }, (image) -> {
            onUploaded(this, image);
        });
    }

    @Override
    @NotNull
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewParent) {
        this.binding = ShopLogoPreviewFragmentBinding.inflate(inflater, viewParent, false);
        // Must run before initView, which reads url when starting the Glide load.
        this.initData();
        this.initView();

        View root = this.binding.getRoot();
        return root;
    }

    private final void initData() {
        String value = "";
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The empty-string default plus the null check make an absent key, or a stored null,
            // leave url as "".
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

    /**
     * Has no members besides its private constructor; the only instance is the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

    }
}
