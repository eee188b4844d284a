/*
 * Shows a floating alert as an overlay window added directly to WindowManager, set up through the
 * nested Builder. The constructor only inflates the layout and reads the screen size. show() binds
 * the builder's icon, title, message and buttons to the inflated views, hides each view whose
 * value is empty, then adds the layout as a window. dismiss() removes the window and notifies the
 * listener only while the view is attached. setMessage and setTitle take effect only after show()
 * has looked up the text views.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.sankuai.mtrasdk.MessageDialog;

public class FloatAlertWindow implements MessageDialog {

    @NonNull
    private final View alertView;
    @NonNull
    private final Builder builder;
    /**
     * Obtained once from the builder's context and used for the add, update and remove calls on
     * alertView.
     */
    private WindowManager windowManager;

    private int screenWidth;
    /**
     * Screen height in pixels, read once at construction; it is the upper bound when the drag
     * handler clamps params.y.
     */
    private int screenHeight;

    /**
     * Both stay null until show() runs, so setTitle and setMessage do nothing before then.
     */
    private TextView titleView;
    private TextView contentView;

    private DialogInterface.OnDismissListener dismissListener;

    public FloatAlertWindow(@NonNull Builder builder) {
        this.builder = builder;
        windowManager = ((WindowManager) this.builder.context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = builder.context.getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        alertView = View.inflate(builder.context, LayoutIds.float_alert_window_mtra, null);
    }

    public void show() {
        // Declared final because the touch listener below changes x and y on this same object and
        // passes it back to updateViewLayout.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android 8.0 (API 26) overlay windows must use TYPE_APPLICATION_OVERLAY, and older
        // releases use TYPE_SYSTEM_ALERT; either type needs the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0新特性

            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        params.format = PixelFormat.RGBA_8888;
        // A non-focusable window takes no key input, and touches outside its bounds go to the
        // windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With TOP and CENTER_HORIZONTAL, params.x is an offset from the horizontal centre and
        // params.y an offset down from the top; the drag code adds to both.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = StyleIds.WindowFadeStyleMtRa;

        // Each lookup returns null if the layout lacks that id, which is why every view below is
        // null-checked.
        titleView = alertView.findViewById(ViewIdRes.tvTitle);
        contentView = alertView.findViewById(ViewIdRes.tvContent);
        ImageView iconView = alertView.findViewById(ViewIdRes.ivIcon);
        Button positiveView = alertView.findViewById(ViewIdRes.btPositive);
        Button negativeView = alertView.findViewById(ViewIdRes.btNegative);

        if (iconView != null) {
            // An id of zero or less, including the builder default of 0, hides the icon.
            if (builder.iconRes <= 0) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageResource(builder.iconRes);
                if (builder.iconRotate) {
                    final Animation animation = AnimationUtils.loadAnimation(builder.context, AnimIds.anim_rotate_mtra);
                    final ImageView finalIconView = iconView;
                    // The rotation starts only once the view is attached, which happens after
                    // addView at the end of show(). Detaching clears it, so removeView in
                    // dismiss() stops it.
                    iconView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            finalIconView.startAnimation(animation);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            finalIconView.clearAnimation();
                        }
                    });
                }

            }
        }
        if (titleView != null) {
            if (TextUtils.isEmpty(builder.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(builder.title);
            }
        }
        if (contentView != null) {
            if (TextUtils.isEmpty(builder.message)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(builder.message);
            }
        }

        if (positiveView != null) {
            if (!TextUtils.isEmpty(builder.positiveText)) {
                // A background id of 0 or less keeps the layout's own button background.
                if (builder.positiveBg > 0) {
                    positiveView.setBackgroundResource(builder.positiveBg);
                }
                positiveView.setText(builder.positiveText);
                // A click does not close the window. The listener receives this window and must
                // call dismiss itself to close it.
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.positiveListener != null) {
                            builder.positiveListener.onClick(FloatAlertWindow.this, BUTTON_POSITIVE);
                        }
                    }
                });
            } else {
                positiveView.setVisibility(View.GONE);
            }
        }
        if (negativeView != null) {
            if (!TextUtils.isEmpty(builder.negativeText)) {
                negativeView.setText(builder.negativeText);
                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder.negativeListener != null) {
                            builder.negativeListener.onClick(FloatAlertWindow.this, BUTTON_NEGATIVE);
                        }
                    }
                });
            } else {
                negativeView.setVisibility(View.GONE);
            }
        }
        // Lets the window be dragged vertically and horizontally, keeping it within the screen height
        if (builder.cancelable) {
            alertView.setClickable(true);
            alertView.setFocusable(true);
            alertView.setOnTouchListener(new View.OnTouchListener() {
                // lastRawX and lastRawY hold the previous event's screen position, so each event
                // adds only the distance moved since the one before.
                float lastRawX;
                float lastRawY;
                float rawX;
                float rawY;
                float downRawX;
                float downRawY;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {

                        case MotionEvent.ACTION_DOWN:
                            lastRawX = event.getRawX();
                            downRawX = event.getRawX();

                            lastRawY = event.getRawY();
                            downRawY = event.getRawY();

                            break;

                        case MotionEvent.ACTION_MOVE:

                        // MOVE falls through into UP, so the position of the final UP event is
                        // applied as well.
                        case MotionEvent.ACTION_UP:

                            rawX = event.getRawX();
                            rawY = event.getRawY();

                            // Example: the pointer moves from rawY 500 to 530, so params.y grows
                            // by 30 and the window shifts 30 px down. The int cast drops any
                            // fractional part of each step.
                            params.x += (int) (rawX - lastRawX);
                            params.y += (int) (rawY - lastRawY);

                            // Only y is clamped, to the range 0 through screenHeight; x has no
                            // bound.
                            if (params.y < 0) {
                                params.y = 0;
                            } else if (params.y > screenHeight) {
                                params.y = screenHeight;
                            }
                            windowManager.updateViewLayout(alertView, params);

                            lastRawX = event.getRawX();
                            lastRawY = event.getRawY();

                            break;

                        default:
                            break;
                    }
                    // Returning false leaves the event unconsumed, so alertView's own touch
                    // handling still runs after this listener.
                    return false;
                }
            });

        }
        // Needs the overlay permission. Calling show() a second time without dismiss() passes a
        // view that already has a parent, which WindowManager rejects with an exception.
        windowManager.addView(alertView, params);
    }

    @Override
    public void dismiss() {
        // getParent is non-null only while the view is attached, so dismiss before show, or a
        // second dismiss, does nothing and the listener fires at most once per show.
        if (alertView.getParent() != null) {
            windowManager.removeView(alertView);
            if (dismissListener != null) {
                dismissListener.onDismiss(this);
            }
        }

    }

    @Override
    public void cancel() {
        // Has no behaviour of its own: it dismisses and fires the same dismiss listener.
        dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setMessage(@Nullable CharSequence message) {
        if (contentView != null) {
            contentView.setText(message);
        }
    }

    public void setTitle(@Nullable CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Collects settings, each setter returning the builder for chaining. The window keeps a
     * reference to the builder and reads it only in show(), so setter calls made after create()
     * still affect a later show().
     */
    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        private String title;
        private CharSequence message;
        /**
         * 0 means no icon; see the check in show().
         */
        private int iconRes = 0;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private int positiveBg = 0;
        /**
         * Defaults to false, which leaves the window fixed in place.
         */
        private boolean cancelable = false;
        private boolean iconRotate = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Also sets iconRes, so it replaces any earlier setIcon call.
         */
        public Builder setIconWithRotation(int iconRes, boolean rotation) {
            this.iconRes = iconRes;
            this.iconRotate = rotation;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        /**
         * Same as setPositiveButton plus a background id; a res of 0 or less leaves the layout's
         * background unchanged.
         */
        public Builder setPositiveButtonWithBg(String positiveText, int res, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            this.positiveBg = res;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public FloatAlertWindow create() {
            return new FloatAlertWindow(this);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
