/*
 * Shows a full-screen preview of one image, loaded with Glide, and reports when the user confirms.
 * onInitBusinessView inflates the binding, reads the arguments and wires up the title and buttons.
 * When there is no image URL, the page closes at once. Only the confirm button delivers a result,
 * with type 2, to an OperationListener if one is set, or otherwise to the activity result as JSON.
 * The window is made full-screen when the fragment is added, and its flags are changed again when
 * it is removed.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.dishicon;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ng.commonutils.GsonUtils;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewCompleteBean;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.IconPreviewV2ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import unnamed.CategoryIconGifPreviewBinding;
import unnamed.DrawableRes3;
import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import unnamed.NgBoxUtils;
import unnamed.StatusBarUtils2;
import unnamed.StringUtils2;
import android.arch.lifecycle.ViewModelProviders;

@Keep
public final class CategoryIconGifPreviewFragment extends BaseStateFragment<IconPreviewV2ViewModel> {

    /**
     * Keeps "1:1" only when there is no arguments bundle. A bundle without "fixedRatio" sets it to
     * "".
     */
    @NotNull
    private String fixedRatio = "1:1";
    @Nullable
    private String name;
    private boolean fromBridge;
    @NotNull
    private final DishIconPreviewVO dishIconPreviewVO = new DishIconPreviewVO();
    @NotNull
    private final DishIconPreviewCompleteBean dishIconPreviewCompleteBean = new DishIconPreviewCompleteBean();

    @Nullable
    private CategoryIconGifPreviewBinding mBinding;
    @Nullable
    private OperationListener operationListener;

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_wlx5o3y4";
    }

    /**
     * With no arguments bundle, all fields keep their initial values.
     */
    private final void initArguments() {
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            return;
        } else {
            this.name = arguments.getString("name");
            String fixedRatio = arguments.getString("fixedRatio");
            this.fixedRatio = fixedRatio != null ? fixedRatio : "";
            arguments.getBoolean("fromBridge");
            // "fromBridge" is read as a string and parsed into a boolean.
            this.fromBridge = NgBoxUtils.parseBooleanValue(arguments.getString("fromBridge"));
            this.name = arguments.getString("name");
            this.dishIconPreviewVO.setUrl(arguments.getString("imageUrl"));
            // The image bean is filled only when none is set, so an existing bean keeps its own
            // URL.
            if (this.dishIconPreviewCompleteBean.getImageBean() == null) {
                ImageBean imageBean = new ImageBean();
                imageBean.url = this.dishIconPreviewVO.getUrl();
                this.dishIconPreviewCompleteBean.setImageBean(imageBean);
            }

            this.dishIconPreviewCompleteBean.setMultimedias(this.dishIconPreviewVO.getMultimedias());
        }
    }

    /**
     * Every view access is guarded against a null binding. The close and cancel buttons call the
     * inherited finishPage(), which does not run the result delivery in finishPage(int).
     */
    private final void initView() {
        this.setTitleBarVisibility(false);
        CategoryIconGifPreviewBinding mBinding = this.mBinding;
        TextView textView;
        if (mBinding != null) {
            textView = mBinding.titleView;
            if (textView != null) {
                textView.setText("查看图片");
            }
        }

        mBinding = this.mBinding;
        ImageView closeButton;
        if (mBinding != null) {
            closeButton = mBinding.closeButton;
            if (closeButton != null) {
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        CategoryIconGifPreviewFragment.this.finishPage();
                    }
                });
            }
        }

        mBinding = this.mBinding;
        if (mBinding != null) {
            textView = mBinding.confirmButton;
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Type 2 marks a confirmed preview in the result.
                        CategoryIconGifPreviewFragment.this.finishPage(2);
                    }
                });
            }
        }

        mBinding = this.mBinding;
        if (mBinding != null) {
            textView = mBinding.cancelButton;
            if (textView != null) {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        CategoryIconGifPreviewFragment.this.finishPage();
                    }
                });
            }
        }

        // An empty URL leaves nothing to preview, so the page closes right away.
        if (StringUtils2.isNotEmpty(this.dishIconPreviewVO.getUrl())) {
            String url = this.dishIconPreviewVO.getUrl();
            Intrinsics.checkNotNullExpressionValue(url, "getUrl(...)");
            this.showImage(url);
        } else {
            this.finishPage();
        }

    }

    private final void showImage(final String imageUrl) {
        CategoryIconGifPreviewBinding mBinding = this.mBinding;
        if (mBinding != null) {
            ImageView imageView = mBinding.imageView;
            if (imageView != null) {
                // View.post defers the Glide request until the view is attached and can run on the
                // UI thread.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The drawable target lets a GIF drawable play in the view, and the
                        // placeholder shows until loading finishes.
                        GlideDrawableImageViewTarget target = new GlideDrawableImageViewTarget(mBinding.imageView);
                        Glide.with(getContext())
                                .load(imageUrl)
                                .placeholder(DrawableRes3.ng_image_loading_place_holder_black)
                                .into(target);
                    }
                });
            }
        }

    }

    /**
     * The listener is called once and then cleared, so a second call falls back to the activity
     * result. On the listener path, type is passed as an argument and not written into the bean.
     */
    public final void finishPage(int type) {
        if (this.operationListener != null) {
            OperationListener listener = this.operationListener;
            Intrinsics.checkNotNull(listener);
            listener.onOperation(type, this.dishIconPreviewCompleteBean);
            this.operationListener = null;
        } else {
            Intent intent = new Intent();
            this.dishIconPreviewCompleteBean.setType(type);
            intent.putExtra("result", GsonUtils.toJson(this.dishIconPreviewCompleteBean));
            Activity activity = this.getActivity();
            if (activity != null) {
                // A result code of -1 is the value of Activity.RESULT_OK.
                activity.setResult(-1, intent);
            }
        }

        // The page closes after either delivery path.
        super.finishPage();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        if (this.getActivity() != null) {
            Activity activity = this.getActivity();
            Intrinsics.checkNotNull(activity);
            Window window = activity.getWindow();
            StatusBarUtils2.setFullScreen(this.getContext(), window);
        }
    }

    @Override
    public void onFragmentRemove() {
        super.onFragmentRemove();
        // This runs only while an activity exists, and it changes the window flags and system UI
        // visibility with the constants below.
        if (this.getActivity() != null) {
            Activity activity = this.getActivity();
            Intrinsics.checkNotNull(activity);
            Window window = activity.getWindow();
            window.clearFlags(1024);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(2048);
        }
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding must exist before initView, and initArguments must run before initView,
        // because initView reads the URL those steps set.
        this.mBinding = CategoryIconGifPreviewBinding.inflate(inflater, container, false);
        CategoryIconGifPreviewBinding binding = this.mBinding;
        Intrinsics.checkNotNull(binding);
        // Binding the lifecycle to this fragment lets data-bound values update while the fragment
        // is active.
        binding.setLifecycleOwner(this);
        this.initArguments();
        this.initView();
        ViewDataBinding dataBinding = this.mBinding;
        Intrinsics.checkNotNull(dataBinding);
        View root = dataBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    protected IconPreviewV2ViewModel obtainViewModel() {
        // The view model is scoped to this fragment.
        return ViewModelProviders.of(this).get(IconPreviewV2ViewModel.class);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * A null listener throws here. A listener that is set fires at most once.
     */
    public final void setOperationListener(@NotNull OperationListener operationListener) {
        Intrinsics.checkNotNullParameter(operationListener, "operationListener");
        this.operationListener = operationListener;
    }
}
