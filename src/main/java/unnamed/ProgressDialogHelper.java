/*
 * A Dialog subclass with a Builder that creates one of two centered, non-cancelable dialogs. One
 * is a confirm dialog with title, message, up to two buttons and up to four icons in two rows; the
 * other is a waiting dialog with just a message. The Builder inflates the confirm layout in its
 * constructor and keeps only a weak reference to the activity. Its setters change only views the
 * current layout inflated and otherwise return unchanged. Icons load per slot, and
 * IconLoadListener shows the successful ones with their row and hides the message once no icon is
 * visible. show displays the dialog only while the activity exists and is not finishing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProgressDialogHelper extends Dialog {

    /** The dialog width. */
    private static int width = 300;

    /** The dialog height. */
    private static int height = 600;

    /**
     * Instantiates a new progress dialog helper.
     *
     * @param context the context
     * @param view the view
     * @param theme the theme
     */
    public ProgressDialogHelper(final Context context, final View view,
            final int theme) {
        this(context, width, height, view, theme);
    }

    /**
     * Instantiates a new progress dialog helper.
     *
     * @param context the context
     * @param width the width
     * @param height the height
     * @param view the view
     * @param theme the theme
     */
    public ProgressDialogHelper(final Context context, final int width, final int height, final View view,
            final int theme) {
        // Applies the theme, sets the given view as content, centers the window and wraps its
        // height to the content.
        super(context, theme);
        setContentView(view);
        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * The Class Builder.
     */
    public static class Builder {
        private TextView confirmView;
        private TextView cancelView;
        private TextView dividerView;
        private TextView messageView;
        private TextView titleView;
        private LinearLayout tipsIconsLayout;
        private LinearLayout iconLine1;
        private LinearLayout iconLine2;
        private ImageView iconTopLeft;
        private ImageView iconTopRight;
        private ImageView iconBottomLeft;
        private ImageView iconBottomRight;
        private List<ImageView> icons;
        private List<LinearLayout> iconLines;
        private List<String> iconUrls;
        /**
         * Caps the icon slots at four, matching the four ImageViews collected in
         * initConfirmDialog.
         */
        private final int maxIcons = 4;
        /**
         * Maps an icon index to its row by integer division: indices 0 and 1 fall in row 0, and
         * indices 2 and 3 fall in row 1.
         */
        private final int iconsPerLine = 2;
        private ProgressDialogHelper dialog;
        /**
         * A weak reference, so the builder does not keep the activity alive; show reads it before
         * displaying.
         */
        private WeakReference<Activity> activityRef;
        /**
         * The constructor always builds this type. A later initByType call replaces the dialog and
         * rebinds messageView for the requested type.
         */
        private DialogType type = DialogType.CONFIRM;

        /**
         * Instantiates a new builder.
         *
         * @param activity the activity
         */
        public Builder(Activity activity) {
            // With a null activity no views or dialog are created. Each setter's null checks then
            // make it a no-op, isShowing returns false, and show does nothing because activityRef
            // is null.
            if (activity == null) {
                return;
            }
            activityRef = new WeakReference<Activity>(activity);
            initByType(activity, type);
        }

        /**
         * Dismiss.
         *
         * @return the builder
         */
        public Builder dismiss() {
            if (null != dialog) {
                try {
                    // Any exception from dismissing is swallowed, so calling this on a dialog
                    // whose window is gone does not crash.
                    dialog.dismiss();
                } catch (Exception e) {
                    // ignored
                }
            }
            return this;
        }

        /**
         * Checks whether the dialog is showing.
         *
         * @return true, if is showing
         */
        public boolean isShowing() {
            if (dialog == null) {
                return false;
            }
            return dialog.isShowing();
        }

        /**
         * Sets the message.
         *
         * @param text the text
         * @param fontSize the font size, not applied
         * @return the builder
         */
        public Builder setMessage(String text, float fontSize) {
            // Always makes the message visible before setting it, even if it was hidden earlier.
            if (messageView != null) {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(text);
            }
            return this;
        }

        /**
         * 设置tips的可见性
         * @param visibility the visibility
         * @return the builder
         */
        public Builder setMessageVisibility(int visibility) {
            if (messageView != null) {
                messageView.setVisibility(visibility);
            }
            return this;
        }

        /**
         * Init by type.
         *
         * @param context the context
         * @param type the type
         * @return the builder
         */
        public Builder initByType(Context context, DialogType type) {
            // A null context or type leaves the current views and dialog untouched.
            if (context == null || type == null) {
                return this;
            }
            if (type == DialogType.CONFIRM) {
                initConfirmDialog(context);
            } else if (type == DialogType.WAITING) {
                initWaitingDialog(context);
            }
            return this;
        }

        /**
         * Init confirm dialog.
         *
         * @param context the context
         */
        private void initConfirmDialog(Context context) {
            View view = LayoutInflater.from(context).inflate(YodaLayout.yoda_common_dialog_layout, null);

            titleView = (TextView) view.findViewById(YodaIds.title);
            messageView = (TextView) view.findViewById(YodaIds.message);
            tipsIconsLayout = (LinearLayout) view.findViewById(YodaIds.tips_icons_layout);
            iconLine1 = (LinearLayout) view.findViewById(YodaIds.icon_line_1);
            iconLine2 = (LinearLayout) view.findViewById(YodaIds.icon_line_2);
            iconTopLeft = (ImageView) view.findViewById(YodaIds.icon_top_left);
            iconTopRight = (ImageView) view.findViewById(YodaIds.icon_top_right);
            iconBottomLeft = (ImageView) view.findViewById(YodaIds.icon_bottom_left);
            iconBottomRight = (ImageView) view.findViewById(YodaIds.icon_bottom_right);
            iconLines = new ArrayList<>();
            iconLines.add(iconLine1);
            iconLines.add(iconLine2);
            icons = new ArrayList<>();
            icons.add(iconTopLeft);
            icons.add(iconTopRight);
            icons.add(iconBottomLeft);
            icons.add(iconBottomRight);
            confirmView = (TextView) view.findViewById(YodaIds.confirm);
            cancelView = (TextView) view.findViewById(YodaIds.cancel);
            dividerView = (TextView) view.findViewById(YodaIds.divider);

            dialog = new ProgressDialogHelper(context, view, YodaStyle.dialog);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // The back key and outside touches cannot close it; only dismiss does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        /**
         * Init waiting dialog.
         *
         * @param context the context
         */
        private void initWaitingDialog(Context context) {
            View view = LayoutInflater.from(context)
                    .inflate(YodaLayout.yoda_waiting_dialog_layout, null);

            messageView = (TextView) view.findViewById(YodaIds.message);

            dialog = new ProgressDialogHelper(context, view, YodaStyle.dialog);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            // The waiting dialog gets a fixed 180 by 140 dp window instead of the content-wrapping
            // height of the confirm dialog.
            layoutParams.width = (int) VersionUtil.dp2px(180.0F);
            layoutParams.height = (int) VersionUtil.dp2px(140.0F);
            window.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }

        /**
         * Sets the cancel button.
         *
         * @param name the name
         * @param size the size
         * @param listener the listener
         * @return the builder
         */
        public Builder setCancelButton(final String name, final int size,
                final View.OnClickListener listener) {
            // Needs both the cancel and divider views, which only the confirm layout provides. The
            // divider is shown together with either button.
            if (cancelView != null && dividerView != null) {
                cancelView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                cancelView.setText(name);
                cancelView.setTextSize(size);
                cancelView.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Sets the confirm button.
         *
         * @param name the name
         * @param size the size
         * @param listener the listener
         * @return the builder
         */
        public Builder setConfirmButton(final String name, final int size,
                final View.OnClickListener listener) {
            if (confirmView != null && dividerView != null) {
                confirmView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                confirmView.setText(name);
                confirmView.setTextSize(size);
                confirmView.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Sets the title.
         *
         * @param text the text
         * @param fontSize the font size in sp
         * @return the builder
         */
        public Builder setTitle(String text, float fontSize) {
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(text);
                titleView.setTextSize(fontSize);
            }
            return this;
        }

        public Builder setTipsDescription(String des) {
            // Only takes effect after setIconUrls has stored a non-empty list; before that the
            // description is dropped.
            if (iconUrls != null && !iconUrls.isEmpty()) {
                if (tipsIconsLayout != null) {
                    // 无障碍控制，在本布局的第一次获取焦点的时候会播报该文案
                    tipsIconsLayout.setContentDescription(des);
                    tipsIconsLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
            return this;
        }
        /**
         * 要展示的icon图标列表，最多支持4个
         * @param urls the icon urls
         * @return the builder
         */
        public Builder setIconUrls(List<String> urls) {
            // Without an activity no views were created, so there is nothing to update.
            if (tipsIconsLayout == null) {
                return this;
            }
            if (urls == null || urls.isEmpty()) {
                hideIcons();
            } else {
                this.iconUrls = urls;
                tipsIconsLayout.setVisibility(View.VISIBLE);
                // Only the first four URLs are used, so five URLs fill slots 0 to 3. An empty URL
                // is skipped and its slot keeps its current visibility.
                for (int i = 0; i < urls.size() && i < maxIcons; ++i) {
                    String url = urls.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            // Starts loading URL i into icon i with an IconLoadListener for that
                            // same index. If this call throws, only that icon is hidden.
                            com.squareup.picasso.h.c0(dialog.getContext()).U(url).N(icons.get(i), new
                                    IconLoadListener(i));
                        } catch (Exception e) {
                            // 避免崩溃，加载异常时隐藏该图标
                            icons.get(i).setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }
                // After the loop, the accessibility description is set and the failure tips
                // message is forced visible, whatever the load results.
                setTipsDescription(VersionUtil.getString(YodaStrings.yoda_face_verify_tips_icon_content_des));
                // 强制显示Tips
                setMessage(VersionUtil.getString(YodaStrings.yoda_face_verify_fail_tips), VersionUtil.dp2px(14.0F));
            }
            return this;
        }

        /**
         * 加载结果回调 - 实现主要是为了控制加载失败的图标及关联布局的隐藏
         */
        private class IconLoadListener implements LoadCallback2 {
            private int index;

            public IconLoadListener(int index) {
                this.index = index;
            }

            @Override
            public void onSuccess() {
                // ImageView & Line显示处理，Line是2个ImageView的容器，
                // 只要有一个ImageView显示了就需要显示，这里强制显示无异议
                ImageView imageView = icons.get(index);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                // Shows the row that holds the icon; for example, index 3 gives 3 / 2 = 1, the
                // bottom row.
                iconLines.get(index / iconsPerLine).setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // ImageView显示处理
                ImageView imageView = icons.get(index);
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                // 提示文字显示处理，如果所有ImageView失败了则隐藏提示文字
                boolean hide = true;
                // Counts all four icons by their current visibility, so an icon that is still
                // loading or was never set counts as visible only if it already is.
                for (ImageView icon : icons) {
                    if (icon != null && icon.getVisibility() == View.VISIBLE) {
                        hide = false;
                    }
                }
                if (hide) {
                    setMessageVisibility(View.GONE);
                }
            }
        }

        /**
         * 隐藏所有Icon相关内容，包括容器布局、行布局、ImageView本身
         */
        private void hideIcons() {
            // Hides each icon, both rows and the container, and clears the container's description
            // so it is no longer announced.
            for (ImageView iconView : icons) {
                iconView.setVisibility(View.GONE);
            }
            for (LinearLayout line : iconLines) {
                line.setVisibility(View.GONE);
            }
            tipsIconsLayout.setVisibility(View.GONE);
            tipsIconsLayout.setContentDescription("");
        }

        /**
         * Show.
         *
         * @return the builder
         */
        public Builder show() {
            try {
                // Skips showing when there is no activity, when it has been collected, or when it
                // is finishing. Any throwable from show is swallowed.
                if (activityRef != null) {
                    Activity activity = activityRef.get();
                    if (activity != null && !activity.isFinishing()) {
                        dialog.show();
                    }
                }
            } catch (final Throwable tr) {
                // ignored
            }
            return this;
        }
    }

    /**
     * The Enum DialogType.
     */
    public enum DialogType {

        /** The CONFIRM. */
        CONFIRM,
        /** The WAITING. */
        WAITING
    }

}
