package unnamed;

import com.bumptech.glide.Glide;
import android.animation.ObjectAnimator;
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
import android.arch.lifecycle.ViewModelProviders;

public class DishPhotoUploadFragment extends BaseFragment<RecognizeViewModel> {
    private Uri imageUri;
    private long categoryId;
    private boolean animationStarted = false;
    private PhotoRecognizeBinding binding;
    private String tokenPath = "/api/v1/cashier/images/ba-token";
    private RecognizeDishCallback listener;

    private ObjectAnimator animator;

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = PhotoRecognizeBinding.inflate(inflater, container, false);

        imageUri = Uri.parse(getArguments().getString("uri"));
        categoryId = getArguments().getLong("categoryId");

        binding.firstImage.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
        binding.firstImage.setMaxWidth(getResources().getDisplayMetrics().widthPixels);
        Glide.with(getContext()).load(imageUri).into(binding.firstImage);
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startAnimation();
            }
        });

        getViewModel().recognizeResult.observe(this, new DataObserver<RecognizeDishListTO>() {
            @Override
            public void onChanged(@Nullable RecognizeDishListTO state) {
                new Handler().post(() -> {
                    onRecognized(state);
                });
            }
        });
        getViewModel().failure.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean state) {
                new Handler().post(() -> {
                    onLoadingChanged(state);
                });
            }
        });

        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    private void onLoadingChanged(Boolean state) {
        if (state != null && state) {
            if (listener != null) {
                listener.setLoading(false);
            }
        }
    }

    public void onRecognized(RecognizeDishListTO recognizeDishListTO) {

        if (recognizeDishListTO != null && listener != null) {
            listener.onRecognized(recognizeDishListTO, categoryId);
        }
    }

    private void startAnimation() {
        if (!animationStarted && binding.firstImage.getHeight() != 0) {
            binding.secondImage.setVisibility(View.VISIBLE);
            animationStarted = true;
            int start = binding.firstImage.getTop() - binding.secondImage.getMeasuredHeight();
            int end = binding.firstImage.getBottom() - binding.secondImage.getMeasuredHeight();
            ELog.wtf("ImageUpload", "start animation:");
            animator = ObjectAnimator.<View>ofFloat(binding.secondImage, "translationY", start, end);
            animator.setDuration(1500).setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
        }
    }

    @Override
    public void onFragmentAdd() {
        getViewModel().uploadImage(imageUri, tokenPath);
    }

    @Override
    public void onFragmentRemove() {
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

    public void setListener(RecognizeDishCallback listener) {
        this.listener = listener;
    }
}
