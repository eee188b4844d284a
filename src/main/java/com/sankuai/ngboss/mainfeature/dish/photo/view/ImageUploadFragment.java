/*
 * Shows the picked dish photo while it is uploaded and recognized, then passes the outcome to the
 * navigator. onInitView reads the image URI and category id from the arguments, loads the image,
 * and wires a scan-line animation and two view-model callbacks. onFragmentAdd then starts the
 * upload. A recognized list goes to showRecognizeResult with the category id, and an upload
 * failure sends the user back to category selection. The animator is the only state released, in
 * onDestroyView.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.databinding.ImageUploadBinding;
import com.sankuai.ngboss.mainfeature.dish.photo.DishPhotoNavigator;
import com.sankuai.ngboss.mainfeature.dish.photo.model.RecognizeViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

public class ImageUploadFragment extends BaseFragment {
    private ImageUploadBinding binding;
    private ObjectAnimator animator;
    /**
     * Parsed from the "uri" argument; the same value is displayed and then uploaded.
     */
    private Uri imageUri;
    private long categoryId;
    /**
     * May stay null, in which case both result callbacks do nothing.
     */
    private DishPhotoNavigator listener;
    /**
     * startScanAnimation is called on every global layout pass, and this flag makes sure the
     * animator is built only once.
     */
    private boolean animationStarted = false;
    //图片上传地址
    private String uploadPath = "/api/v1/cashier/images/ba-token";

    protected RecognizeViewModel createViewModel() {
        return ViewModelProviders.of(this).get(RecognizeViewModel.class);
    }

    @Override
    protected BaseViewModel obtainViewModel() {
        return createViewModel();
    }

    public void setListener(DishPhotoNavigator listener) {
        this.listener = listener;
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container) {
        binding = ImageUploadBinding.inflate(inflater, container, false);
        //获取数据
        imageUri = Uri.parse(this.getArguments().getString("uri"));
        categoryId = this.getArguments().getLong("categoryId");
        //设置图片最大宽高
        binding.imageView.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
        binding.imageView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        Glide.b(getContext()).a(imageUri)
                .into(binding.imageView);
        // Layout passes that happen before the image has a size are ignored by startScanAnimation,
        // so the first pass with a nonzero image height starts the scan.
        binding.f().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startScanAnimation();
            }
        });
        //获取到识别到的菜品信息
        ((RecognizeViewModel) getViewModel()).recognizedDishes.a(this, recognizeDishListTO ->
                new Handler().post(() -> onRecognized(recognizeDishListTO)));
        ((RecognizeViewModel) getViewModel()).uploadFailed.a(this, done ->
                new Handler().post(() -> onUploadDone(done)));
        binding.a(this);
        return binding.f();
    }


    /**
     * Starts the background upload once the fragment is added, passing uploadPath as the upload
     * address.
     */
    @Override
    public void onFragmentAdd() {
        //添加之后就开始执行后台任务
        ((RecognizeViewModel) getViewModel()).uploadAndRecognize(imageUri, uploadPath);
    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the infinite repeat so the animator no longer moves the scan line of a
        // destroyed view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDestroyView();
    }

    /**
     * 监听上传结束
     */
    private void onUploadDone(Boolean failed) {
        // Only an explicit true counts as a failure; null or false leaves the screen unchanged.
        if (failed != null && failed) {
            if (listener != null)
                listener.showCategorySelection(false);
        }
    }

    /**
     * 监听识别结束
     */
    public void onRecognized(RecognizeDishListTO list) {
        // Runs from a Handler post queued by the callback in onInitView, so it executes after the
        // current message finishes; a null list is ignored.
        if (list == null) return;
        if (listener != null)
            listener.showRecognizeResult(list,categoryId);
    }


    private void startScanAnimation() {
        // A zero height means the image is not laid out yet, so the top and bottom bounds below
        // would be meaningless.
        if ((!animationStarted) && binding.imageView.getHeight() != 0) {
            binding.scanLine.setVisibility(View.VISIBLE);
            animationStarted = true;
            // The line moves from just above the image top to just above its bottom; for example,
            // top 100, bottom 900 and line height 20 give a range of 80 to 880.
            int minAnimationValue = binding.imageView.getTop() - binding.scanLine.getMeasuredHeight();
            int maxAnimationValue = binding.imageView.getBottom() - binding.scanLine.getMeasuredHeight();
            ELog.error("ImageUpload", "start animation:");
            animator = ObjectAnimator.ofFloat(binding.scanLine, "translationY", minAnimationValue, maxAnimationValue)
                    .setDuration(1500);
            // Repeats until onDestroyView cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }
}
