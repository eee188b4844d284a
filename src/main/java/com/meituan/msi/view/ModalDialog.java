/*
 * Shows a modal built from the msi_modal_dialog layout. Its ModalParam fixes at construction
 * whether the body is an editable field or a scrolling message, and whether the body is shown at
 * all. Callers then set the title, message and up to two buttons. Each button click runs its
 * optional listener and then dismisses the dialog. show and dismiss swallow framework exceptions,
 * and show sizes the window to the screen width minus a fixed padding.
 */
package com.meituan.msi.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.msi.R;
import com.meituan.msi.api.dialog.ModalParam;
import com.meituan.msi.util.ColorParser;
import com.meituan.msi.util.ScreenUtils;

public class ModalDialog extends Dialog {

    /**
     * Holds the latest message text: first from ModalParam, then replaced by setMessage.
     */
    private String content;
    private TextView titleText;
    private TextView messageText;
    /**
     * Only set in editable mode and null otherwise; messageText is the reverse, so exactly one of
     * the two is non-null after initViews.
     */
    public EditText editText;
    /**
     * Subtracted from the screen width, e.g. a 1080 px screen with 120 px padding gives a 960 px
     * window.
     */
    private int horizontalPadding;

    private View titleView;
    private View buttonContainer;
    private TextView leftButton;
    private TextView rightButton;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public ModalDialog(Context context, ModalParam modalParam) {
        this(context, R.style.ModalDialog, modalParam);
    }

    public ModalDialog(Context context, int theme, ModalParam modalParam) {
        super(context, theme);
        initViews(context, modalParam);
    }

    /**
     * Content visibility is decided here from modalParam.content (and, when editable, the
     * placeholder); a later setMessage fills
     * the text but never shows a content area hidden here.
     */
    private void initViews(Context context, ModalParam modalParam) {
        View root = View.inflate(context, R.layout.msi_modal_dialog, null);
        View content = root.findViewById(R.id.dlg_content);
        horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.modal_lr_padding);
        titleView = root.findViewById(R.id.dlg_title_view);
        buttonContainer = root.findViewById(R.id.dlg_btn_view);
        titleText = root.findViewById(R.id.dlg_title);
        // setTextSize(float) reads this integer as sp.
        titleText.setTextSize(context.getResources().getInteger(R.integer.action_sheet_item_text_sp));
        this.content = modalParam.content;
        if (modalParam.editable) {
            editText = root.findViewById(R.id.dlg_edit_msg);
            // The hint applies only when there is no initial content. With content "abc" and a
            // placeholder, no hint is set and the text stays visible.
            if (!TextUtils.isEmpty(modalParam.placeholderText) && TextUtils.isEmpty(modalParam.content)) {
                editText.setHint(modalParam.placeholderText);
            }
            // The body is hidden only when both content and placeholder are empty.
            if (TextUtils.isEmpty(this.content) && TextUtils.isEmpty(modalParam.placeholderText)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                editText.setVisibility(View.VISIBLE);
            }
        } else {
            messageText = root.findViewById(R.id.dlg_msg);
            // Lets a message taller than the view scroll inside the TextView.
            messageText.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (TextUtils.isEmpty(this.content)) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                messageText.setVisibility(View.VISIBLE);
            }
        }
        leftButton = root.findViewById(R.id.dlg_left_btn);
        rightButton = root.findViewById(R.id.dlg_right_btn);
        // The listener field is read at click time, so a setLeftButton call made after
        // construction still takes effect. The dismiss runs even with no listener.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rightClickListener != null) {
                    rightClickListener.onClick(view);
                }
                dismiss();
            }
        });
        // Must come last, after every view reference above has been taken from root.
        setContentView(root);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    /**
     * A null or empty title hides the whole title bar rather than showing an empty one.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
            return;
        }
        titleText.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        // The cast means message must be a String or null; another CharSequence type throws
        // ClassCastException.
        this.content = (String) message;
        if (messageText != null) {
            messageText.setText(message);
        } else if (editText != null) {
            editText.setText(message);
        }
    }

    public void setLeftTextColor(String color) {
        // If the color can't be parsed, the button keeps its previous color.
        try {
            int parsedColor = ColorParser.parseColor(color);
            leftButton.setTextColor(parsedColor);
        } catch (Exception e) {
        }
    }

    public void setRightTextColor(String color) {
        try {
            int parsedColor = ColorParser.parseColor(color);
            rightButton.setTextColor(parsedColor);
        } catch (Exception e) {
        }
    }

    /**
     * Reveals the button row as well as the button. A null listener still leaves a button that
     * dismisses the dialog.
     */
    public void setLeftButton(String label, View.OnClickListener listener) {
        buttonContainer.setVisibility(View.VISIBLE);
        leftButton.setText(label);
        leftButton.setVisibility(View.VISIBLE);
        leftClickListener = listener;
    }

    public void setRightButton(String label, View.OnClickListener listener) {
        buttonContainer.setVisibility(View.VISIBLE);
        rightButton.setText(label);
        rightButton.setVisibility(View.VISIBLE);
        rightClickListener = listener;
    }

    /**
     * Shows or hides the left (cancel) button, e.g. View.GONE for a modal without a cancel button.
     */
    public void setCancelVisibility(int visibility) {
        leftButton.setVisibility(visibility);
    }

    /**
     * Sets the window width again from the current screen width, as show() does (after a
     * configuration change).
     */
    public void updateLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // The attributes are changed and set back, because the window applies changes only through
        // setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - horizontalPadding;
        window.setAttributes(layoutParams);
    }

    @Override
    public void show() {
        // A failed show is swallowed, and the window width below is still applied.
        try {
            super.show();
        } catch (Exception e) {
        }

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - horizontalPadding;
        window.setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // An exception from dismissing, such as one from a window that is already gone, is
        // ignored.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

}
