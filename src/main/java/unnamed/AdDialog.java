/*
 * Shows an advertisement image in a dialog. showAd gets the image file from ImageCache, using a
 * cached file when one exists and otherwise downloading it. Once the file is ready, the dialog is
 * shown only if the Readiness handler reports ready, and the caller's callback is told the
 * outcome. Before show(), showImage creates the binding if needed and loads the file into it with
 * Glide. onCreate reuses that binding, sets its root as content, and setupViews wires the buttons.
 * A tap on the image runs the primary listener, and a tap on the close button runs the secondary
 * one; each dismisses the dialog when no listener is set.
 */
package unnamed;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;
import com.sankuai.ngboss.mainfeature.main.model.AdBean;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * 广告弹窗
 */
public final class AdDialog extends BaseDialog2 {
    @NotNull
    private final Activity activityHost;
    /**
     * Created by showImage or by onCreate, whichever runs first. Every access checks it first and
     * throws Kotlin's uninitialized-property error under the name "mBinding".
     */
    private AdDialogBinding binding;
    /**
     * When true, touching outside does not cancel the dialog and the close button is shown. When
     * false, outside touches cancel and the button is hidden.
     */
    private boolean loading;
    /**
     * When true, setupViews makes the window background transparent so only the ad layout is
     * visible.
     */
    private boolean transparentBackground;

    /**
     * Gates display in showAd: a null handler counts as not ready.
     */
    @Nullable
    private Readiness handler;
    @Nullable
    private DialogCallback confirmListener;
    @Nullable
    private DialogCallback closeListener;

    public AdDialog(@NotNull Activity activityHost) {
        super(activityHost);
        Intrinsics.checkNotNullParameter(activityHost, "activityHost");
        this.activityHost = activityHost;
        loading = true;
        transparentBackground = true;
    }

    private final void setupViews() {
        if (loading) {
            setCanceledOnTouchOutside(false);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            binding.closeButton.setVisibility(View.VISIBLE);
        } else {
            setCanceledOnTouchOutside(true);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            binding.closeButton.setVisibility(View.GONE);
        }
        if (transparentBackground) {
            Window window = this.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(ColorRes2.transparent);
            }
        }
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // Both click handlers pass this dialog to static helpers, which use the stored listeners
        // or dismiss.
        binding.adImage.setOnClickListener(view -> onConfirmClick(this, view));
        binding.closeButton.setOnClickListener(view -> onCloseClick(this, view));
    }

    private final void loadAdImage(AdBean adData, FileCallback callback) {
        ImageCache imageCache = new ImageCache();
        String url = adData.getImgUrl();
        Intrinsics.checkNotNullExpressionValue(url, "getImgUrl(...)");
        // Cache entries for ad images are grouped under the "adImgPaths" key and looked up by
        // image URL.
        File cachedFile = imageCache.getCachedFile("adImgPaths", url);

        if (cachedFile != null && cachedFile.exists()) {
            String imgUrl = adData.getImgUrl();
            Intrinsics.checkNotNullExpressionValue(imgUrl, "getImgUrl(...)");
            String absolutePath = cachedFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");

            // A hit records the URL-to-path entry into the group's loaded map again, then reports
            // the file at once without downloading.
            imageCache.saveUrl(imgUrl, absolutePath, "adImgPaths", imageCache.loadUrlMap("adImgPaths"));
            callback.onSuccess(cachedFile);
        } else {
            String imgUrl = adData.getImgUrl();
            Intrinsics.checkNotNullExpressionValue(imgUrl, "getImgUrl(...)");
            // On a miss the image is loaded with the host activity; AdImageCallback logs any
            // failure and forwards the result to callback.
            imageCache.loadImage(imgUrl, "adImgPaths", activityHost, new AdImageCallback(callback));
        }
    }

    public final void showImage(@NotNull File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // showAd calls this before show(), that is before onCreate, so the binding may not exist
        // yet; onCreate later reuses the binding made here.
        if (binding == null) {
            AdDialogBinding inflate = AdDialogBinding.inflate(LayoutInflater.from(getContext()));
            binding = inflate;
        }
        DrawableTypeRequest<File> load = Glide.with(getContext()).load(file);
        AdDialogBinding currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }
        load.into(currentBinding.adImage);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding may already exist from showImage.
        if (binding == null) {
            AdDialogBinding inflate = AdDialogBinding.inflate(LayoutInflater.from(getContext()));
            binding = inflate;
        }
        ViewDataBinding currentBinding = binding;
        ViewDataBinding contentBinding = null;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            currentBinding = null;
        }
        ViewParent parent = currentBinding.getRoot().getParent();
        ViewGroup parentGroup;
        if (parent instanceof ViewGroup) {
            parentGroup = (ViewGroup) parent;
        } else {
            parentGroup = null;
        }

        // A view can have only one parent, and setContentView would fail if the root were still
        // attached to a previous one, so it is detached first.
        if (parentGroup != null) {
            currentBinding = binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                currentBinding = null;
            }
            parentGroup.removeView(currentBinding.getRoot());
        }
        currentBinding = binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            contentBinding = currentBinding;
        }
        setContentView(contentBinding.getRoot());
        // Runs after setContentView because it configures views and the window that now hold the
        // content.
        setupViews();
    }

    /**
     * Static accessor that lets the anonymous callback in showAd read the private handler.
     */
    public static final Readiness getHandler(AdDialog dialog) {
        return dialog.handler;
    }

    private static final void onConfirmClick(AdDialog dialog, View v) {
        DialogCallback listener = dialog.confirmListener;
        if (listener != null) {
            listener.onDialog(dialog);
        } else {
            dialog.dismiss();
        }
    }

    private static final void onCloseClick(AdDialog dialog, View v) {
        DialogCallback listener = dialog.closeListener;
        if (listener != null) {
            listener.onDialog(dialog);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Listener for the close button.
     */
    public final void setSecondaryListener(@NotNull DialogCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.closeListener = listener;
    }

    /**
     * Listener for taps on the ad image.
     */
    public final void setPrimaryListener(@NotNull DialogCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.confirmListener = listener;
    }

    public final void setHandler(@NotNull Readiness handler) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        this.handler = handler;
    }

    public final void showAd(@NotNull AdBean adBean, @Nullable FileCallback callback) {
        Intrinsics.checkNotNullParameter(adBean, "adBean");
        // Readiness is checked only after the file is available, so a handler that becomes ready
        // during the download still lets the ad show.
        loadAdImage(adBean, new FileCallback() {
            @Override
            public void onSuccess(File file) {
                Intrinsics.checkNotNullParameter(file, "file");
                boolean canShow = false;
                Readiness readiness = AdDialog.getHandler(AdDialog.this);
                if (readiness != null && readiness.isReady()) {
                    canShow = true;
                }

                // When not ready, the loaded file is not shown and the caller gets a failure with
                // the fixed image-load message.
                if (!canShow) {
                    if (callback != null) {
                        callback.onFailure(new Exception("图片加载失败"));
                    }

                } else {
                    // The image is set before show(), so the binding already exists when onCreate
                    // runs.
                    showImage(file);

                    // Any throwable from show() becomes a failure carrying its message; success is
                    // reported only after show() returns.
                    try {
                        show();
                        if (callback != null) {
                            callback.onSuccess(file);
                            Unit unit = Unit.INSTANCE;
                        }
                    } catch (Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(new Exception("Dialog显示失败: " + throwable.getMessage()));
                            Unit unit = Unit.INSTANCE;
                        }
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {
                Intrinsics.checkNotNullParameter(e, "e");
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
