/*
 * Shows a dialog whose content slides up from the bottom over a tinted, fading background, and
 * animates back down before closing. Subclasses supply the content through createContentView,
 * which onCreateView places inside the inflated bottom layout before starting the enter animation.
 * Taps on the background and cancel calls on the dialog, such as back presses, all go through
 * dismissAnimated, where the isDismissing flag keeps a second request from restarting the exit
 * animation. onDismissed runs when the slide-out ends and clears that flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * 是从底部向上弹起的dialog
 */

public abstract class BaseBottomDialogFragment extends DialogFragment {

    private View rootView; //根布局
    private ViewGroup contentLayout;
    /**
     * Set in dismissAnimated and cleared only in onDismissed, so an override of onDismissed that
     * skips super leaves every later dismissAnimated call doing nothing.
     */
    private boolean isDismissing = false; //是否已经进入dismissing状态，防止多次触发dismiss

    @NonNull
    @Override
    public BottomDialog onCreateDialog(Bundle savedInstanceState) {
        // This listener is how cancel() on BottomDialog reaches dismissAnimated instead of closing
        // the window at once.
        return new BottomDialog(getContext(), o4(), (dialogInterface) -> {
            onDialogDismiss(dialogInterface);
        });
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        //dialog被取消时也走带动画的dismissAnimated()
        dismissAnimated();
    }


    /**
     * dialog消失时回调这个方法,在调用onDismissed()前回调
     */
    @CallSuper
    protected void onDismissStart() {
    }

    /**
     * dialog消失时回调这个方法,这里千万要注意，必须显示的调用父类的onDismissed()
     */
    @CallSuper
    protected void onDismissed() {
        super.k4();
        // Resetting here lets the same instance run the exit animation again when it is shown
        // anew.
        isDismissing = false;
    }

    /**
     * 点击外层灰色透明部分回调
     */
    protected void onOutsideClick() {

    }

    /**
     * 从底部滑入的进入动画
     */
    protected void playEnterAnimation() {
        // Starts one full content height below its final place (from-y 1.0 relative to self) and
        // moves to 0 over 200 ms; fillAfter keeps the end position.
        Animation slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(200);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setFillEnabled(true);
        slideInAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        // contentLayout and rootView must already be set, which is why onCreateView calls this
        // only after inflating and looking them up.
        contentLayout.startAnimation(slideInAnimation);

        Animation alphaInAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaInAnimation.setDuration(200);
        alphaInAnimation.setFillAfter(true);
        alphaInAnimation.setFillEnabled(true);
        rootView.findViewById(IdRes2.passport_more_other_bg).startAnimation(alphaInAnimation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display type 3 selects a separate dialog theme; every other value uses the default
        // passport dialog theme.
        if (DisplayTypeResolver.getDisplayType() == 3) {
            setStyle(STYLE_NORMAL, PassportStyleIds.OperatorLoginDialogTheme);
        } else {
            setStyle(STYLE_NORMAL, PassportStyleIds.PassportDialogFragment);
        }

    }

    /**
     * 创建View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes3.passport_fragment_dialog_bottom, container, false);
        contentLayout = (ViewGroup) rootView.findViewById(IdRes2.passport_more_other_layout);

        View contentView = createContentView(inflater, contentLayout);
        contentLayout.addView(contentView);

        playEnterAnimation();


        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setBackgroundColor(getBackgroundColor());
        // An outside tap first notifies onOutsideClick and then closes with the same animation
        // used for cancel.
        view.findViewById(IdRes2.passport_more_other_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOutsideClick();
                dismissAnimated();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If the normal show throws, the fragment is added by a transaction committed with
        // commitAllowingStateLoss, so the exception does not reach the caller.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @ColorInt
    protected int getBackgroundColor() { //默认背景色
        // "#66000000" is black with alpha 0x66, about 40%; subclasses override this to change the
        // tint set on the root view in onViewCreated.
        return ColorParser2.parseColor("#66000000", 0xffffffff);
    }

    /**
     * 子类在这里创建需要实现的界面
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public void dismissAnimated() {
        //每次dismiss前都会回调这个方法，留给子类处理
        onDismissStart();
        // onDismissStart runs before this check, so subclasses get it on every call, including
        // repeats while the exit is already under way.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        slideAnimation.setFillEnabled(true);
        contentLayout.startAnimation(slideAnimation);
        // onDismissed is triggered only from the slide's end; the fade below runs for the same 200
        // ms without a listener of its own.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                onDismissed();
            }
        });
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillEnabled(true);
        rootView.findViewById(IdRes2.passport_more_other_bg).startAnimation(alphaAnimation);
    }

    /**
     * A cancel goes to the listener when one is set; only without a listener does the normal
     * Dialog cancel run.
     */
    private static class BottomDialog extends Dialog {
        private DialogInterface.OnDismissListener dismissListener;

        BottomDialog(@NonNull Context context, @StyleRes int themeResId, DialogInterface.OnDismissListener listener) {
            super(context, themeResId);
            dismissListener = listener;
        }

        @Override
        public void cancel() {
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            } else {
                super.cancel();
            }
        }
    }
}
