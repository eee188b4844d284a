/*
 * Shows a share panel as a DialogFragment: a five-column grid of channels from a caller-supplied
 * adapter, an optional image preview and an optional HTML title, sliding up over a fading
 * background. Setters may run before or after the view exists; they cache values in fields, and
 * onViewCreated applies whatever is cached. Every dismissal request goes through animateOut, which
 * plays a 200 ms exit animation and only then calls dismissAfterAnimation to remove the fragment
 * and, if flagged, finish the host activity. Background taps, the cancel button and back presses
 * report CANCEL with the INVALID channel to the share listener, and ShareState.dialogShowing is
 * toggled by the two animations.
 */
package com.sankuai.android.share.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.interfaces.ShareChannelListener;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ScreenUtils;
import unnamed.ShareState;

public class ShareDialog extends DialogFragment {
    View rootView;
    ImageView imageView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private Bitmap bitmap;
    private boolean fitWidth;
    private TextView titleView;
    private String title;
    private ImageListener imageListener;
    private DismissListener dismissListener;
    private ShareChannelListener shareListener;

    /**
     * Set by whichever dismiss request came last and passed to DismissListener; the final removal
     * in dismissAfterAnimation always allows state loss regardless of this value.
     */
    protected boolean stateLossAllowed;

    /**
     * Once set to true, nothing in this class clears it, so any later dismissal also finishes the
     * host activity.
     */
    protected boolean finishOnDismiss;

    /**
     * Does nothing unless the context is a FragmentActivity, because the progress fragment needs
     * its support FragmentManager.
     */
    public static void showProgress(Context context) {
        if (context instanceof FragmentActivity) {
            ProgressDialogFragment.showProgress(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    public static void hideProgress(Context context) {
        if (context instanceof FragmentActivity) {
            ProgressDialogFragment.dismissProgress(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    @Override
    public void dismiss() {
        // Play the exit animation first; the actual dismissal happens when it ends.
        stateLossAllowed = false;
        animateOut();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Records the request kind; the real dismissal is deferred to the end of the exit
        // animation.
        stateLossAllowed = true;
        animateOut();
    }

    public void dismissAnimated() {
        stateLossAllowed = false;
        animateOut();
    }

    /**
     * Same deferred dismissal, but dismissAfterAnimation will also finish the hosting activity.
     */
    public void dismissAndFinish() {
        stateLossAllowed = false;
        finishOnDismiss = true;
        animateOut();
    }

    public void animateOut() {
        // Dismissal only proceeds when the layout and background views exist, because
        // dismissAfterAnimation is reached solely through this animation's end callback.
        if (rootView != null && (rootView.findViewById(R.id.share_layout) != null) && rootView.findViewById(R.id.share_bg) != null) {
            // Slides the content from its current spot down by 100% of its own height, so it
            // leaves through the bottom edge.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f);
            animation.setDuration(200);
            // Fill-after keeps the content off screen after the animation ends, so it does not
            // flash back before the dialog is removed.
            animation.setFillAfter(true);
            animation.setFillEnabled(true);

            final View contentView = rootView.findViewById(R.id.share_layout);
            contentView.startAnimation(animation);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismissAfterAnimation();
                }
            });
            Animation bgAnimation = new AlphaAnimation(1f, 0f);
            bgAnimation.setDuration(200);
            bgAnimation.setFillAfter(true);
            bgAnimation.setFillEnabled(true);
            rootView.findViewById(R.id.share_bg).startAnimation(bgAnimation);
            ShareState.dialogShowing = false;
        }
    }

    @Override
    @NonNull
    public CancelableDialog onCreateDialog(Bundle savedInstanceState) {
        // Not registered as the dialog's dismiss listener; CancelableDialog calls it only from
        // cancel(), so a cancel becomes an animated dismissal that also finishes the activity.
        DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stateLossAllowed = true;
                finishOnDismiss = true;
                animateOut();
            }
        };
        // shareListener is captured here, so setShareListener must be called before the dialog is
        // created for back presses to be reported.
        return new CancelableDialog(getContext(), getTheme(), onDismissListener, shareListener);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Kept so onViewCreated can attach it if the RecyclerView does not exist yet.
        this.adapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run in onCreate, before onCreateDialog reads getTheme() to build the dialog.
        setStyle(STYLE_NORMAL, R.style.share_ShareDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.share_dialog_fragment, container, false);
        // The view is not attached yet; the animation starts once it is first drawn.
        animateIn();
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            // Reports whether the last request allowed state loss, before the base class finishes
            // its own teardown.
            dismissListener.onShareDismissed(dialog, stateLossAllowed);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.share_recycle);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // A no-op click listener is installed first; in fit-width mode updateImageView replaces it
        // with one that forwards taps to imageListener.
        imageView = view.findViewById(R.id.share_image);
        // Intercept clicks on the image.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (bitmap != null) {
            updateImageView(bitmap);
        }

        // Tapping the dimmed background acts as cancel but, unlike a dialog cancel(), does not set
        // finishOnDismiss, so the activity stays open.
        view.findViewById(R.id.share_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareResult(ShareChannels.Channel2.INVALID, ShareListener2.ShareStatus.CANCEL);
                }
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.onShareResult(ShareChannels.Channel2.INVALID, ShareListener2.ShareStatus.CANCEL);
                }
                dismissAllowingStateLoss();
            }
        });

        titleView = view.findViewById(R.id.share_title);
        titleView.setOnClickListener(null);
        // Applies a title that was set before the view existed.
        updateTitle();
    }

    public void setImage(Bitmap bitmap, boolean fitWidth) {
        this.bitmap = bitmap;
        this.fitWidth = fitWidth;
        // Before the view exists, the values are only cached; onViewCreated applies them later.
        if (imageView == null) {
            return;
        }
        updateImageView(bitmap);
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    /**
     * Scales the bitmap so its width equals the screen width, then keeps only the bottom 96 dp.
     * Example: screen 1080 px, bitmap 540x2000, factor 2.0 gives 1080x4000; at density 3 the
     * height is 288 px, so rows 3712 to 4000 are kept, giving 1080x288. Returns null without a
     * context or for an empty bitmap.
     */
    private Bitmap cropBitmap(Bitmap originBitmap) {
        if (getContext() == null || originBitmap == null || originBitmap.getHeight() <= 0 || originBitmap.getWidth() <= 0) {
            return null;
        }

        Bitmap resultBitmap = originBitmap;
        int height = DensityUtils.dp2px(getContext(), 96f);
        float cropFactor = ScreenUtils.getScreenWidth(getContext()) / ((float) resultBitmap.getWidth());
        Matrix matrix = new Matrix();
        matrix.postScale(cropFactor, cropFactor);
        resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, false);

        // If the scaled image is no taller than 96 dp, it is returned uncropped.
        if (resultBitmap != null && resultBitmap.getHeight() > height) {
            Bitmap tempBitmap = Bitmap.createBitmap(resultBitmap, 0, resultBitmap.getHeight() - height, resultBitmap.getWidth(), height, null, false);
            // createBitmap may return its source unchanged, so the scaled copy is recycled only
            // when it is neither the result nor the caller's original.
            if (resultBitmap != tempBitmap && resultBitmap != originBitmap) {
                resultBitmap.recycle();
            }
            resultBitmap = tempBitmap;
        }
        return resultBitmap;
    }

    /**
     * Returns null for null or empty input, which clears the title text.
     */
    private Spanned parseHtmlTitle(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        Spanned parseResult;
        // On API 24 and up, flag 0 selects the legacy parsing mode, matching the older
        // single-argument call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            parseResult = Html.fromHtml(str, 0);
        } else {
            parseResult = Html.fromHtml(str);
        }
        // Remove all styles except color.
        if (parseResult instanceof SpannableStringBuilder) {
            Object[] objects = parseResult.getSpans(0, str.length(), Object.class);
            if (objects != null) {
                for (Object singleObj : objects) {
                    if (!(singleObj instanceof ForegroundColorSpan)) {
                        ((SpannableStringBuilder) parseResult).removeSpan(singleObj);
                    }
                }
            }
        }
        return parseResult;
    }

    private void updateTitle() {
        // No-op until the view exists; onViewCreated calls this again.
        if (titleView == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(parseHtmlTitle(title));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void updateImageView(final Bitmap bitmap) {
        // Skips the update while the fragment is detached, since the dp conversions and view
        // changes need a live context.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (bitmap == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        ViewGroup.LayoutParams originParams = imageView.getLayoutParams();
        // The margins and gravity below need FrameLayout params; any other parent leaves the image
        // untouched.
        if (!(originParams instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) originParams;
        // Fit-width shows the cropped strip edge to edge at its exact pixel height; otherwise the
        // whole bitmap is centred with small margins.
        if (fitWidth) {
            Bitmap tempBitmap = cropBitmap(bitmap);
            if (tempBitmap == null) {
                return;
            }
            if (imageListener != null) {
                // Fired each time a crop succeeds, before the cropped bitmap is shown.
                imageListener.onBitmapCropped();
            }
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = tempBitmap.getHeight();
            params.topMargin = 0;
            params.bottomMargin = 0;
            params.leftMargin = 0;
            params.rightMargin = 0;
            imageView.setImageBitmap(tempBitmap);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageListener != null) {
                        imageListener.onClick();
                    }
                }
            });
        } else {
            params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // In this mode the click listener stays the no-op one from onViewCreated.
            params.gravity = Gravity.CENTER;
            params.topMargin = DensityUtils.dp2px(getContext(), 8f);
            params.bottomMargin = DensityUtils.dp2px(getContext(), 10f);
            params.leftMargin = DensityUtils.dp2px(getContext(), 8f);
            params.rightMargin = DensityUtils.dp2px(getContext(), 8f);
            imageView.setImageBitmap(bitmap);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setVisibility(View.VISIBLE);
    }

    public void animateIn() {
        if (rootView != null && (rootView.findViewById(R.id.share_image) != null) && rootView.findViewById(R.id.share_bg) != null) {
            // Slides the content up from one full height below its resting place, decelerating as
            // it arrives.
            final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            animation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
            rootView.findViewById(R.id.share_layout).startAnimation(animation);
            Animation bgAnimation = new AlphaAnimation(0f, 1f);
            bgAnimation.setDuration(200);
            bgAnimation.setFillAfter(true);
            bgAnimation.setFillEnabled(true);
            rootView.findViewById(R.id.share_bg).startAnimation(bgAnimation);
            ShareState.dialogShowing = true;
        }
    }

    public void dismissAfterAnimation() {
        // Calls the base implementation directly, because this class's dismissAllowingStateLoss
        // would start the exit animation again instead of removing the fragment.
        super.dismissAllowingStateLoss();
        if (finishOnDismiss && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShareListener(ShareChannelListener listener) {
        // A null argument is ignored, keeping any previously set listener.
        if (listener != null) this.shareListener = listener;
    }

    /**
     * Dialog whose cancel() runs the fragment's animated dismissal instead of closing at once.
     */
    private static class CancelableDialog extends Dialog {
        private ShareChannelListener shareListener;
        private OnDismissListener dismissListener;

        CancelableDialog(@NonNull Context context, @StyleRes int themeResId,
                         OnDismissListener listener, ShareChannelListener shareListener) {
            super(context, themeResId);
            this.dismissListener = listener;
            this.shareListener = shareListener;
        }

        @Override
        public void cancel() {
            // With a listener, the base cancel is skipped, so the dialog stays visible until the
            // exit animation ends and dismissAfterAnimation removes it.
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            } else {
                super.cancel();
            }
        }

        @Override
        public void onBackPressed() {
            if (shareListener != null) {
                shareListener.onShareResult(ShareChannels.Channel2.INVALID, ShareListener2.ShareStatus.CANCEL);
            }
            // The base implementation cancels the dialog when it is cancelable, which leads into
            // cancel() above.
            super.onBackPressed();
        }
    }

    /**
     * Callbacks used only in fit-width image mode.
     */
    public interface ImageListener {
        void onBitmapCropped();

        void onClick();
    }

    public interface DismissListener {
        /**
         * Receives the dialog and the stateLossAllowed flag from the most recent dismiss request.
         */
        void onShareDismissed(DialogInterface dialogInterface, boolean isStateLossAllowed);
    }
}
