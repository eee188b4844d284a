/*
 * Shows the chosen photo with a scan line animated over it while the view model recognizes the
 * image. The image uri and category id are read from the fragment arguments in onInitView, and
 * recognition starts when the fragment is added. Two LiveData outputs route the flow: a recognized
 * dish list leads to the result editor, and a failure flag leads back to category choice. The
 * animator is cancelled when the fragment is removed.
 */
package com.sankuai.ngboss.mainfeature.dish.photo.view;

import android.animation.ObjectAnimator;
import android.arch.lifecycle.ViewModelProviders;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.dish.photo.model.RecognizeViewModel;
import com.sankuai.ngboss.mainfeature.dish.photo.model.bean.RecognizeDishListTO;

import com.bumptech.glide.Glide;
import unnamed.Observer2;
import unnamed.RecognizeFragmentBinding;
import unnamed.RecognizeNavigator;

public class RecognizeFragment extends BaseFragment<RecognizeViewModel> {
    private ObjectAnimator animator;
    private RecognizeFragmentBinding binding;
    private RecognizeNavigator listener;
    private long categoryId;
    private Uri imageUri;
    /**
     * Guards startScanAnimation, which the layout listener calls on every layout pass, so only one
     * animator is created.
     */
    private boolean animationStarted = false;

    /**
     * Endpoint path handed to the view model together with the image.
     */
    private String tokenApiPath = "/api/v1/cashier/images/ba-token";

    @Override
    public void onFragmentAdd() {
        // Relies on imageUri having already been read from the arguments in onInitView.
        getViewModel().recognize(imageUri, tokenApiPath);
    }

    @Override
    public void onFragmentRemove() {
        // Stops the infinitely repeating animation when the fragment leaves.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @NonNull
    @Override
    protected RecognizeViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(RecognizeViewModel.class);
    }

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = RecognizeFragmentBinding.inflate(inflater, container, false);
        // 获取参数
        imageUri = Uri.parse(getArguments().getString("uri"));
        categoryId = getArguments().getLong("categoryId");

        // 显示照片
        binding.photoView.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
        binding.photoView.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        Glide.with(getContext())
                .load(imageUri)
                .into(binding.photoView);
        // The listener stays registered, so startScanAnimation ignores calls that arrive before
        // the photo has a height or after the animation has started.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startScanAnimation();
            }
        });

        getViewModel().recognizeResult.observe(this, new Observer2<RecognizeDishListTO>() {
            @Override
            public void onChanged(@Nullable final RecognizeDishListTO s) {
                // Posted through a Handler so the navigation, which replaces this fragment, runs
                // after the LiveData dispatch returns.
                new Handler().post(() -> onDishListRecognized(s));
            }
        });
        getViewModel().recognizeFailed.observe(this, new Observer2<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean s) {
                new Handler().post(() -> onCancelRecognize(s));
            }
        });

        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    private void startScanAnimation() {
        if (!animationStarted && binding.photoView.getHeight() != 0) {
            binding.scanLineView.setVisibility(View.VISIBLE);
            animationStarted = true;
            // The line moves from the photo's top to its bottom, each reduced by the line's
            // height. For example, top 100, bottom 900 and a line of 20 give 80 to 880, with each
            // pass taking 1500 ms.
            int h = binding.photoView.getTop() - binding.scanLineView.getMeasuredHeight();
            int h1 = binding.photoView.getBottom() - binding.scanLineView.getMeasuredHeight();
            ELog.info("ImageUpload", "start animation:");
            animator = ObjectAnimator.ofFloat(binding.scanLineView, "translationY", h, h1);
            animator.setDuration(1500);
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }

    public void setListener(RecognizeNavigator listener) {
        this.listener = listener;
    }

    public void onDishListRecognized(final RecognizeDishListTO dish) {
        // A null list is ignored. categoryId from the arguments goes along so the result editor
        // can attach it to the list.
        if (dish != null && listener != null) {
            listener.showRecognizeResult(dish, categoryId);
        }
    }

    private void onCancelRecognize(Boolean s) {
        // Only a true flag returns to category choice; null or false is ignored.
        if (s != null && s) {
            if (listener != null) {
                listener.showCategoryChoose(false);
            }
        }
    }
}
