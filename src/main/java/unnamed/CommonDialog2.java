/*
 * A non-cancelable alert dialog built through its nested Builder, which collects a title, content
 * and up to two button labels with click listeners. create inflates the layout, wires the views it
 * finds by id, hides parts whose text is empty, and on first layout may resize the window in
 * portrait. setTitle and setMessage later change the text of the title and content views found at
 * create time.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import com.sankuai.mtrasdk.MessageDialog;

public class CommonDialog2 extends Dialog implements MessageDialog {

    private TextView titleView;
    private TextView contentView;
    private final Builder builder;

    /**
     * True only when the current configuration reports portrait; landscape, square or undefined
     * orientation all count as not portrait.
     */
    private static boolean isPortrait(Context context) {
        Configuration config = context.getResources().getConfiguration();
        return config.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * contentView is null until create assigns it, or when the layout has no tvContent view, and
     * then the call is ignored. Visibility is not changed, so content hidden at create for being
     * empty stays hidden.
     */
    @Override
    public void setMessage(@Nullable CharSequence message) {
        if (contentView != null) {
            contentView.setText(message);
        }
    }

    /**
     * Same guard as setMessage; a title hidden at create because it was empty stays hidden after
     * this call.
     */
    @Override
    public void setTitle(@Nullable CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Holds the settings until create; each setter returns this for chaining. A layoutRes of 0 or
     * a themeRes of 0 or less selects the default layout or theme.
     */
    public static class Builder {
        private String title;
        private CharSequence content;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private int layoutRes = 0;
        private int themeRes = 0;

        private Context context;
        /**
         * Applied to the dialog window only when greater than 0, together with the fade animation;
         * otherwise the window keeps its default type.
         */
        private int windowType;

        public Builder(Context context, int windowType) {
            this.context = context;
            this.windowType = windowType;
        }

        public CommonDialog2 create() {
            int themeResolved = this.themeRes > 0 ? this.themeRes: DialogStyleRes.DialogTheme;
            final CommonDialog2 dialog = new CommonDialog2(context, themeResolved, this);
            View root = View.inflate(context, layoutRes == 0 ? DialogLayoutRes.dialog_alert_pos_mtra : layoutRes, null);
            dialog.setContentView(root);
            if (windowType > 0) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setType(windowType);
                    window.setWindowAnimations(DialogStyleRes.WindowFadeStyleMtRa);
                } else {
                    Logger.log("dialog get window failed");
                }
            }
            // Neither back nor a touch outside closes the dialog, so it is dismissed only by the
            // buttons or by code.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.titleView = root.findViewById(ViewIdRes.tvTitle);
            dialog.contentView = root.findViewById(ViewIdRes.tvContent);
            Button positive = root.findViewById(ViewIdRes.btPositive);
            Button negative = root.findViewById(ViewIdRes.btNegative);

            // A null or empty title removes the view with GONE, so it takes no space.
            if (dialog.titleView != null) {
                if (TextUtils.isEmpty(title)) {
                    dialog.titleView.setVisibility(View.GONE);
                } else {
                    dialog.titleView.setText(title);
                }
            }

            if (dialog.contentView != null) {
                if (TextUtils.isEmpty(content)) {
                    dialog.contentView.setVisibility(View.GONE);
                } else {
                    dialog.contentView.setText(content);

                }
            }

            // 设置确定按钮
            if (positive != null && !TextUtils.isEmpty(positiveText)) {
                // Without positive text the button keeps its inflated label and gets no click
                // handler. The listener runs before dismiss and receives BUTTON_POSITIVE.
                positive.setText(positiveText);
                positive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            }

            // 设置取消按钮
            if (negative != null) {
                // An empty label makes the button INVISIBLE rather than GONE, so it still occupies
                // its space and the layout around it does not shift.
                if (TextUtils.isEmpty(negativeText)) {
                    negative.setVisibility(View.INVISIBLE);
                } else {
                    negative.setText(negativeText);
                    negative.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (negativeListener != null) {
                                negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }

            // Sizes the window once, on the root's first layout, when real sizes are known.
            // laidOut is set in landscape too, so a dialog first laid out in landscape is never
            // resized, even after rotation.
            root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                boolean laidOut = false;

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (laidOut) {
                        return;
                    }
                    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    if (isPortrait(context)) {
                        // Width follows the root's first child, or -1 (MATCH_PARENT) without one.
                        // Height stays -2 (WRAP_CONTENT) unless the root is taller than 80% of the
                        // screen; for example, a 1700 px root on a 2000 px screen exceeds 1600, so
                        // the height becomes 1600.
                        int width = -1;
                        if (root instanceof ViewGroup && ((ViewGroup) root).getChildAt(0) != null) {
                            width = ((ViewGroup) root).getChildAt(0).getWidth();
                        }
                        int height = -2;
                        if (v.getHeight() > metrics.heightPixels * 0.8) {
                            height = (int)(metrics.heightPixels * 0.8);
                        }
                        dialog.getWindow().setLayout(width, height);
                    }
                    laidOut = true;
                }
            });

            return dialog;
        }

        public Builder setNegativeButton(String text, OnClickListener onClickListener) {
            this.negativeText = text;
            this.negativeListener = onClickListener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener onClickListener) {
            this.positiveText = text;
            this.positiveListener = onClickListener;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setTitle2(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonDialog2(@NonNull Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        this.builder = builder;
    }
}
