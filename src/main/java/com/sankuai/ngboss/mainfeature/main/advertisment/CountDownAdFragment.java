/*
 * Displays an ad image full-screen, from a File given through createWithFile or a URL stored in
 * the arguments, with a skip button that counts the duration down in seconds. onViewCreated binds
 * views, starts the image load and the timer, and wires clicks, then switches the status bar to
 * full screen after layout. Outcomes go to the listener: onIndexSelected(1) for the skip button,
 * onIndexSelected(2) when the timer ends, and onAction for an image tap, which first cancels the
 * timer. When the image, scaled to the screen width, is shorter than the screen, a bottom logo
 * area is shown. isViewDestroyed makes late timer and Glide callbacks do nothing.
 */
package com.sankuai.ngboss.mainfeature.main.advertisment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Keep;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ClickGuard;
import unnamed.DialogActionListener;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;
import unnamed.LayoutRes4;
import com.bumptech.glide.request.RequestListener;
import unnamed.StatusBarUtil2;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.request.target.Target;
import unnamed.ViewIds8;
import android.arch.lifecycle.ViewModelProviders;

@Keep
public final class CountDownAdFragment extends BaseFragment<BaseViewModel> {

    /**
     * 跳过的类型
     * 1 - 点击跳过按钮
     * 2 - 倒计时结束
     * 3 - 无跳转地址
     */
    public static final int SKIP_BY_USER = 1;
    public static final int SKIP_BY_DURATION = 2;
    public static final int SKIP_BY_NO_URL = 3;

    @NotNull
    public static final Companion Companion = new Companion();

    private DialogActionListener listener;
    private TextView countdownSkipButton;
    private CountDownTimer countDownTimer;
    /**
     * Set in onDestroyView and never reset here; it silences timer callbacks, the image-ready
     * callback and setImgFile.
     */
    private boolean isViewDestroyed = false;
    /**
     * Kept only in this field, not in the arguments, so a fragment recreated by the system has
     * none, and loadImage falls back to the URL argument.
     */
    private File imgFile;
    private ImageView adImageView;
    private View bottomLogoContainer;
    private ScrollView adScrollView;

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final CountDownAdFragment createWithFile(@NotNull File file,int duration) {
            CountDownAdFragment fragment = new CountDownAdFragment();
            Bundle args = new Bundle();
            // Duration is in seconds. setImgFile calls loadImage, but before the view exists
            // adImageView is null and it returns, so the real load happens in onViewCreated.
            args.putInt(ARG_DURATION,duration);
            fragment.setArguments(args);
            fragment.setImgFile(file);
            return fragment;
        }

        @NotNull
        public final CountDownAdFragment createWithUrl(@NotNull String imageUrl,int duration) {
            CountDownAdFragment fragment = new CountDownAdFragment();

            Bundle args = new Bundle();
            args.putString(ARG_IMAGE_URL, imageUrl);
            args.putInt(ARG_DURATION,duration);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Adds the status bar height to the layout's top margin so the button sits below the status
     * bar once the fragment makes it full screen.
     */
    private void adjustSkipButtonMargin() {
        Context context = getContext();
        if (context == null) return;

        // 获取状态栏高度并作为topMargin
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(context);
        if (statusBarHeight > 0 && countdownSkipButton != null) {
            ViewGroup.LayoutParams params = countdownSkipButton.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.topMargin += statusBarHeight;
                countdownSkipButton.setLayoutParams(marginParams);
            }
        }
    }

    private void checkImageLayout(int width, int height) {
        if (height>0 && width>0) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Scales the image height to the screen width, keeping its aspect ratio. Example: a
            // 1080x1920 image on a 1080x2340 screen gives 1920*1080/1080 = 1920, which is less
            // than 2340, so the logo is shown.
            int finalImageHeight = height*displayMetrics.widthPixels/width;
            if (finalImageHeight < displayMetrics.heightPixels) {// 如果图片的真实高度不足以占满屏幕，需要底部显示logo
                showBottomLogo();
            }
        }
    }

    private void configureStatusBar() {
        FragmentActivity activity = getActivity();
        // The status bar change runs from a posted runnable, so the fragment may already be
        // detached.
        if (null==activity) return;
        // 使用工具类设置全屏状态栏
        StatusBarUtil2.setFullscreenStatusBar(activity, true);
    }

    private void loadImage() {
        // There is nothing to load into before the view is bound or after it is destroyed.
        if (adImageView == null || isViewDestroyed) return;

        DrawableTypeRequest<?> fileRequest = null;
        if(null!=imgFile) {
            fileRequest = Glide.with(CountDownAdFragment.this).load(imgFile);
        }else {
            Bundle args = getArguments();
            String url = args != null ? args.getString(ARG_IMAGE_URL) : null;
            if (TextUtils.isEmpty(url)){
                return;
            }
            fileRequest = Glide.with(CountDownAdFragment.this).load(url);
        }
        // The image is kept out of Glide's memory cache. Both callbacks return false so Glide
        // still sets the result on the view. A failed load changes nothing else: the timer and the
        // skip button go on as usual.
        fileRequest.skipMemoryCache(true).listener(new RequestListener<Object, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemoryCache) {
                // 防止视图已被销毁后回调导致空指针
                if (!isViewDestroyed && adImageView != null) {
                    // Intrinsic sizes can be -1 when unknown, so only positive sizes reach the
                    // layout check.
                    int imageWidth = resource != null ? resource.getIntrinsicWidth() : 0;
                    int imageHeight = resource != null ? resource.getIntrinsicHeight() : 0;
                    if (imageWidth > 0 && imageHeight > 0) {
                        checkImageLayout(imageWidth, imageHeight);
                    }
                } else {
                    // 视图已销毁，跳过处理
                    ELog.info(CountDownAdFragment.class.getSimpleName(),"视图已销毁，跳过处理图片加载结果");
                }
                return false;
            }
        }).into(adImageView);
    }

    private void setupClickListeners() {

        if (adImageView != null) {
            adImageView.setOnClickListener(v -> {
                // ClickGuard drops rapid repeat taps so the host does not get onAction twice.
                if(ClickGuard.isFastClick())return;
                // 点击广告图片
                if (countDownTimer != null) {
                    // Stopping the timer first keeps onFinish from firing a skip while the host
                    // opens the detail page.
                    countDownTimer.cancel();
                }
                if (listener != null) {
                    listener.onAction();
                }
            });
        }

        if (countdownSkipButton != null) {
            countdownSkipButton.setOnClickListener(v -> {
                if(ClickGuard.isFastClick())return;
                // 点击跳过按钮
                if (listener != null) {
                    // The timer is not cancelled here; the host finishes the activity, and
                    // onDestroyView then cancels it.
                    listener.onIndexSelected(1);
                }
            });
        }
    }

    private void setupViews(View view) {
        countdownSkipButton = (TextView) view.findViewById(ViewIds8.countdownSkipButton);
        adImageView = (ImageView) view.findViewById(ViewIds8.adImageView);
        bottomLogoContainer = view.findViewById(ViewIds8.bottomLogoContainer);
        adScrollView = (ScrollView) view.findViewById(ViewIds8.adScrollView);
        if (adScrollView != null) {
            // Consumes the touch events that reach the scroll view itself, so the user cannot
            // scroll it.
            adScrollView.setOnTouchListener((v, event) -> true);
        }

        // 动态调整跳过按钮的 topMargin(适配状态栏高度)
        adjustSkipButtonMargin();

        Bundle args = getArguments();
        // A missing argument reads as 0.
        int durationSeconds = args != null ? args.getInt(ARG_DURATION) : 0;
        // A positive duration shows "跳过 N" and starts the timer. Zero or less shows a plain "跳过"
        // with no timer, so only the button or a tap ends the ad.
        if (durationSeconds > 0) {
            // 显示倒计时
            if (countdownSkipButton != null) {
                countdownSkipButton.setVisibility(View.VISIBLE);
            }
            if (countdownSkipButton != null) {
                countdownSkipButton.setText("跳过 " + durationSeconds);
            }
            startCountDown();
        } else {
            if (countdownSkipButton != null) {
                countdownSkipButton.setVisibility(View.VISIBLE);
            }
            if (countdownSkipButton != null) {
                countdownSkipButton.setText("跳过");// 没有设置倒计时
            }
        }
    }

    private void showBottomLogo() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // 计算预期的底部logo高度
        int calculatedLogoHeight = (int)(displayMetrics.heightPixels * 0.12);
        // 设置logo容器高度
        ViewGroup.LayoutParams params = bottomLogoContainer != null ? bottomLogoContainer.getLayoutParams() : null;
        if (params != null) {
            params.height = calculatedLogoHeight;
        }
        if (bottomLogoContainer != null) {
            bottomLogoContainer.setLayoutParams(params);
        }
        // 显示logo容器
        if (bottomLogoContainer != null) {
            bottomLogoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {

        Bundle args = getArguments();
        int durationSeconds = args != null ? args.getInt(ARG_DURATION) : 0;
        if (durationSeconds <= 0) {
            return;
        }

        // Cancelling the previous timer leaves only one that can call onIndexSelected(2).
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The duration is converted from seconds to milliseconds with a tick every second.
        // Example: 5 gives 5000 ms.
        countDownTimer = new CountDownTimer(durationSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 防止视图已被销毁后回调导致空指针
                if (isViewDestroyed || countdownSkipButton == null) {
                    return;
                }

                // Integer division truncates: 4300 ms left shows "跳过 4".
                int seconds = (int) (millisUntilFinished / 1000);
                if (countdownSkipButton != null) {
                    countdownSkipButton.setText("跳过 " + seconds);
                }
            }

            @Override
            public void onFinish() {
                // 防止视图已被销毁后回调导致空指针
                if (isViewDestroyed) {
                    ELog.info(CountDownAdFragment.class.getSimpleName(),"视图已销毁，跳过倒计时结束回调");
                    return;
                }

                // 倒计时结束，触发跳过
                if (listener != null) {
                    // 2 matches SKIP_BY_DURATION.
                    listener.onIndexSelected(2);
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked by the timer and Glide callbacks, which can still arrive after the view is gone.
        isViewDestroyed = true; // 标记视图已销毁

        // 清理倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulled so an image tap after this point skips the cancel.
        countDownTimer = null;
    }

    @Nullable
    @Override
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this)
                .get(BaseViewModel.class);
    }

    @Nullable
    @Override
    protected String getPageCid() {
        // The same page id the host activity uses for its analytics events.
        return "c_eco_mtadtjvl";
    }

    @Nullable
    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(LayoutRes4.ng_countdown_ad_fragment, container, false);
    }


    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews(view);
        loadImage();
        setupClickListeners();
        // Posted so the full-screen status bar change runs after the view is attached.
        view.post(() -> {
            configureStatusBar();
        });
    }

    /**
     * Until it is set, skips and taps are dropped; the host sets it right after creating the
     * fragment.
     */
    public void setOnAdActionListener(@Nullable DialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored once the view has been destroyed.
     */
    public void setImgFile(@NotNull File file) {
        if (isViewDestroyed) {
            ELog.info(CountDownAdFragment.class.getSimpleName(),"视图已销毁，跳过加载图片");
            return;
        }
        this.imgFile = file;
        // 加载图片
        loadImage();
    }

    /**
     * Both keys match the intent extras the host activity reads: "arg_image_url" and
     * "arg_duration".
     */
    public static final String ARG_IMAGE_URL = "arg_image_url";
    public static final String ARG_DURATION = "arg_duration";
}
