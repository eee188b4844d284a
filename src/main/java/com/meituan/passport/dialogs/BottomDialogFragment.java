/*
 * Runs a bottom sheet-style dialog fragment. A subclass supplies the content view, which is slid
 * up from below over a fading-in backdrop and slid down again before the fragment is dismissed.
 * Every exit path funnels into dismissWithAnimation: backdrop taps, and system cancels such as
 * back presses, which DismissibleDialog reroutes to it. The dismissing flag stops overlapping exit
 * animations. It is cleared only after dismissAfterAnimation has removed the fragment.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meituan.passport.R;

import unnamed.ColorParseUtils;
import unnamed.DisplayTypeResolver;

public abstract class BottomDialogFragment extends DialogFragment {
    /**
     * The inner layout that holds the subclass content and is the target of the slide animations.
     * Set in onCreateView, so the animation methods need the view to exist first.
     */
    private ViewGroup container;
    private View rootView;
    /**
     * True from the start of an exit animation until the fragment is dismissed. It makes repeated
     * dismiss requests no-ops.
     */
    private boolean dismissing = false;

    @NonNull
    @Override
    public DismissibleDialog onCreateDialog(final Bundle savedInstanceState) {
        // Passes onDialogDismissed as the listener, so cancelling the dialog animates out instead
        // of closing at once.
        return new DismissibleDialog(getContext(),
                getTheme(),
                this::onDialogDismissed);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.passport_fragment_dialog_bottom, container, false);
        // Assigns the field, not the container parameter of onCreateView.
        this.container = rootView.findViewById(R.id.passport_more_other_layout);
        this.container.addView(createContentView(inflater, this.container));
        // Started before the view is attached; it plays once the view is first drawn.
        animateIn();
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setBackgroundColor(getBackgroundColor());
        // Tapping the backdrop first runs the onBackgroundClicked hook and then animates out.
        // Subclasses may replace this listener.
        view.findViewById(R.id.passport_more_other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundClicked();
                dismissWithAnimation();
            }
        });
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent);

    protected void onBackgroundClicked() {

    }

    /**
     * Runs on every dismiss request, including ones ignored because an exit is already in
     * progress.
     */
    @CallSuper
    protected void onBeforeDismiss() {

    }

    @CallSuper
    protected void dismissAfterAnimation() {
        // Uses the state-loss-tolerant dismiss, because the call comes from an animation callback
        // that may fire after the host has saved its state.
        super.dismissAllowingStateLoss();
        dismissing = false;
    }

    protected void animateIn() {
        // Moves the container from one full own height below its place (1.0 of its own size) up to
        // its place (0.0).
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(200L);
        // Fill-after keeps the final position after the 200 ms end, so the content does not snap
        // back.
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        translateAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        container.startAnimation(translateAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        // The backdrop fades in over the same 200 ms as the slide.
        rootView.findViewById(R.id.passport_more_other_bg).startAnimation(alphaAnimation);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display type 3 selects the operator login theme; every other value uses the default
        // passport dialog theme.
        if (DisplayTypeResolver.getDisplayType() == 3) {
            setStyle(STYLE_NORMAL,
                    R.style.OperatorLoginDialogTheme);
        } else {
            setStyle(STYLE_NORMAL, R.style.PassportDialogFragment);
        }
    }

    @ColorInt
    protected int getBackgroundColor() {
        // Color.WHITE is the fallback value passed in case the string does not parse. Subclasses
        // can override this to tint the root view.
        return ColorParseUtils.parseColorOrDefault("#66000000", Color.WHITE);
    }

    public void dismissWithAnimation() {
        onBeforeDismiss();
        // The check comes after onBeforeDismiss, so the hook runs even when this request is
        // dropped.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The reverse of animateIn: slides the container from its place (0.0) down by its full
        // height (1.0).
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 1.0F);
        translateAnimation.setDuration(200L);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        container.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the slide's end triggers removal. The backdrop fade has the same 200 ms and
                // no listener.
                dismissAfterAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200L);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        rootView.findViewById(R.id.passport_more_other_bg).startAnimation(alphaAnimation);
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(BottomDialogFragment.this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Invoked through DismissibleDialog.cancel; the dialog argument is not used.
     */
    private void onDialogDismissed(final DialogInterface dialog) {
        dismissWithAnimation();
    }

    private static class DismissibleDialog extends Dialog {
        private DialogInterface.OnDismissListener dismissListener;

        DismissibleDialog(@NonNull final Context context,
                          @StyleRes final int themeResId,
                          final DialogInterface.OnDismissListener onDismissListener) {
            super(context, themeResId);
            this.dismissListener = onDismissListener;
        }

        // Routes cancel through the listener so the exit animation runs first.
        @Override
        public void cancel() {
            if (dismissListener != null) {
                // With a listener, super.cancel is never called, so removal happens only through
                // the exit animation.
                dismissListener.onDismiss(this);
            } else {
                super.cancel();
            }
        }
    }
}
