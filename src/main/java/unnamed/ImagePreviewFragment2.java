/*
 * Fragment that shows an image named in its arguments at full width and lets the user pick a
 * replacement. onInitView inflates the binding, then initData reads url, type and position, then
 * initView loads url into the view; that order matters because initView reads both the binding and
 * url. Choosing an image posts an ImageEvent through EventBus2 carrying type and position, so the
 * receiver can tell which slot the result belongs to, and then closes the page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

public final class ImagePreviewFragment2 extends BaseFragment<StateViewModel> {
    @NotNull
    private String url = "";
    private int type;
    private int position;
    private TableImgPreviewFragmentBinding binding;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Fills url, type and position from the arguments bundle, using an empty string and zeros when
     * there are no arguments or a key is missing.
     */
    private final void initData() {
        Bundle arguments = this.getArguments();
        String newUrl = "";
        if (arguments != null) {
            String value = arguments.getString("url", "");
            if (value != null) {
                newUrl = value;
            }
        }

        this.url = newUrl;
        Bundle typeArguments = this.getArguments();
        this.type = typeArguments != null ? typeArguments.getInt("type", 0) : 0;
        Bundle positionArguments = this.getArguments();
        this.position = positionArguments != null ? positionArguments.getInt("position", 0) : 0;
    }

    /**
     * Each read of binding is guarded by a call that throws when onInitView has not yet assigned
     * it, so the null assignment that follows is never reached.
     */
    private final void initView() {
        TableImgPreviewFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        currentBinding.setViewModel(this);
        int screenWidth = ScreenUtils.getScreenWidth();
        // Image height is three quarters of the screen width.
        double imgHeight = screenWidth * 3 * 0.25;
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        ViewGroup.LayoutParams layoutParams = currentBinding.closeButton.getLayoutParams();
        layoutParams.width = screenWidth;
        // The cast truncates: a 1080 px screen gives 1080 * 3 * 0.25 = 810 px, while 1081 px gives
        // 810.75, stored as 810.
        layoutParams.height = (int) imgHeight;
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        currentBinding.closeButton.setLayoutParams(layoutParams);
        // Glide is bound to the fragment's context and loads the argument url into the same view
        // whose size was just set.
        DrawableTypeRequest<String> request = Glide.with(this.getContext()).load(this.url);
        currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        request.into(currentBinding.closeButton);
    }

    /**
     * Posts an empty url for this fragment's type and position, then closes the page.
     */
    private static final void postEmptyResultAndFinish(ImagePreviewFragment2 fragment) {
        EventBus2.getDefault().post(new ImageEvent("", fragment.type, fragment.position));
        fragment.finishPage();
    }

    /**
     * Closes the page only for a non-empty url. An empty url shows the upload-fail toast and
     * leaves the page open, and a null bean or null url does nothing.
     */
    private static final void onImageUploaded(ImagePreviewFragment2 fragment, ImageBean bean) {
        ELog.debug("TableImgPreviewFragment", "onUploaded: " + bean);
        if (bean != null) {
            String url = bean.url;
            if (url != null) {
                if (StringUtils2.isNotEmpty(url)) {
                    EventBus2.getDefault().post(new ImageEvent(url, fragment.type, fragment.position));
                    fragment.finishPage();
                } else {
                    fragment.showToast(fragment.getString(com.sankuai.ngboss.R.string.ng_upload_fail));
                }
            }
        }

    }

    @Override
    @NotNull
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = TableImgPreviewFragmentBinding.inflate(inflater, group, false);
        this.initData();
        this.initView();
        TableImgPreviewFragmentBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }

        View root = currentBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * Opens the image selector with merchant image params, the upload token endpoint and a string
     * resource. Its no-argument callback posts an empty result and finishes, and its one-argument
     * callback passes the uploaded ImageBean to onImageUploaded.
     */
    public final void uploadImage() {
        ImagePreviewFragment2 fragment = this;
        PickImageHelper.openImageSelector(this.getContext(), MerchantInfoBuilder.instance.buildImageParams(), "/api/v1/cashier/images/ba-token", this.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_category_delete), () -> {
            postEmptyResultAndFinish(fragment);
         }, (it) -> {
            onImageUploaded(fragment, it);
         });
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // The provider is scoped to this fragment, so calls return the same StateViewModel while
        // the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (StateViewModel) viewModel;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
